/*
 * Attaches a status overlay next to a content view. The constructor builds a grey frame with a
 * centred progress bar and message, inserts it into the content's parent right after the content
 * with copied layout params, and leaves it hidden. Each show method records the state, sets the
 * message and swaps visibility between the two views; showSuccessLayout clears the state. The
 * overlay's click handler reads the state to choose a callback, so taps during loading or success
 * call nothing. If the content has no parent at construction, the overlay is not attached
 * anywhere.
 */
package com.norsarix.library.widget.statuslayout;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Switches a content view between its content (success) and a loading, empty or error state.
 * The states are drawn by one view placed next to the content in the same parent, with the same
 * layout parameters; only one of the two is visible. A tap on the error state calls
 * {@link OnStatusChildClickListener#onErrorChildClick}, a tap on the empty state
 * {@link OnStatusChildClickListener#onEmptyChildClick}.
 */
public class StatusLayoutManager {

    private final View contentView;
    private final FrameLayout statusView;
    private final ProgressBar progress;
    private final TextView message;
    private final OnStatusChildClickListener listener;
    /**
     * -1 means no status is shown; the other values are LOADING, EMPTY and ERROR.
     */
    private int state = -1;

    private static final int LOADING = 0;
    private static final int EMPTY = 1;
    private static final int ERROR = 2;

    public StatusLayoutManager(View contentView, OnStatusChildClickListener listener) {
        this.contentView = contentView;
        this.listener = listener;
        statusView = new FrameLayout(contentView.getContext());
        statusView.setBackgroundColor(0xFFF5F5F5);
        statusView.setVisibility(View.GONE);
        // Clickable in every state, so the overlay consumes taps even when the handler ignores
        // them.
        statusView.setClickable(true);

        LinearLayout box = new LinearLayout(contentView.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progress = new ProgressBar(contentView.getContext());
        box.addView(progress);
        message = new TextView(contentView.getContext());
        message.setTextColor(0xFF999999);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setGravity(Gravity.CENTER);
        box.addView(message);
        statusView.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        statusView.setOnClickListener(v -> {
            // With a null listener, taps are consumed but have no effect.
            if (this.listener == null) {
                return;
            }
            if (state == ERROR) {
                this.listener.onErrorChildClick(v);
            } else if (state == EMPTY) {
                this.listener.onEmptyChildClick(v);
            }
        });

        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(contentView);
            // Index + 1 places the overlay right after the content. In a LinearLayout it takes the
            // content's slot once the content is GONE, and in a FrameLayout it draws on top.
            parent.addView(statusView, index + 1, copy(contentView.getLayoutParams()));
        }
    }

    /**
     * Copies through the most specific known type so that margins, weights, gravity or constraints
     * carry over. ConstraintLayout.LayoutParams and the other specific types are checked before
     * MarginLayoutParams because they all extend it. Null params fall back to match-parent in both
     * directions.
     */
    private static ViewGroup.LayoutParams copy(ViewGroup.LayoutParams params) {
        if (params instanceof ConstraintLayout.LayoutParams) {
            return new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) params);
        } else if (params instanceof RelativeLayout.LayoutParams) {
            return new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) params);
        } else if (params instanceof LinearLayout.LayoutParams) {
            return new LinearLayout.LayoutParams((LinearLayout.LayoutParams) params);
        } else if (params instanceof FrameLayout.LayoutParams) {
            return new FrameLayout.LayoutParams((FrameLayout.LayoutParams) params);
        } else if (params instanceof ViewGroup.MarginLayoutParams) {
            return new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) params);
        } else if (params != null) {
            return new ViewGroup.LayoutParams(params);
        }
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The view that shows the loading, empty and error states.
     */
    public View getStatusView() {
        return statusView;
    }

    private void show(int newState, String text) {
        state = newState;
        // The spinner shows only while loading; the empty and error states show just the text.
        progress.setVisibility(newState == LOADING ? View.VISIBLE : View.GONE);
        message.setText(text);
        contentView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    public void showLoadingLayout() {
        show(LOADING, "加载中...");
    }

    public void showEmptyLayout() {
        show(EMPTY, "暂无数据");
    }

    public void showErrorLayout() {
        show(ERROR, "加载失败，点击重试");
    }

    public void showSuccessLayout() {
        // Resetting the state means taps on the now hidden overlay do nothing.
        state = -1;
        statusView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }
}
