/*
 * Builds a choice sheet in code and anchors it to the bottom of the screen. It has two labelled
 * rows split by a 1-pixel line, then a cancel row set apart by an 8 dp top margin, over a
 * transparent full-width window. Tapping either choice dismisses the dialog, then calls the
 * matching onClickItem method if a listener is set; cancel only dismisses. The public constructor
 * uses the default pair of labels, and subclasses can pass others through the protected one.
 */
package com.norsarix.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom sheet with two choices, 拍照 (onOneClick) and 从相册选择 (onTwoClick), and 取消.
 * Each choice closes the sheet first.
 */
public class SelectPhotoDialog extends Dialog {

    public interface onClickItem {
        void onOneClick();

        void onTwoClick();
    }

    /**
     * Optional; with null, taps only close the sheet. It is read at tap time, so it may be set
     * after the dialog is shown.
     */
    private onClickItem onClickItem;
    private final String firstChoice;
    private final String secondChoice;

    public SelectPhotoDialog(Context context) {
        this(context, "拍照", "从相册选择");
    }

    /** The same sheet with other labels for the two choices. */
    protected SelectPhotoDialog(Context context, String firstChoice, String secondChoice) {
        super(context);
        this.firstChoice = firstChoice;
        this.secondChoice = secondChoice;
    }

    public void setOnClickItem(onClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * Converts dp to pixels, rounding to nearest: 50 dp at density 2.75 is 137.5, plus 0.5 gives
     * 138.
     */
    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF333333);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setBackgroundColor(Color.WHITE);
        view.setOnClickListener(listener);
        // Each row is full width and 50 dp tall; the cancel row casts these params to
        // LinearLayout.LayoutParams to add its top margin.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF0F0F0);
        root.addView(item(firstChoice, v -> {
            // The dismiss happens before the callback runs, so the sheet is already closing when
            // the listener acts.
            dismiss();
            if (onClickItem != null) {
                onClickItem.onOneClick();
            }
        }));
        View line = new View(getContext());
        // The divider view has no colour of its own; the root's grey background showing through
        // this 1-pixel gap forms the line.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(item(secondChoice, v -> {
            dismiss();
            if (onClickItem != null) {
                onClickItem.onTwoClick();
            }
        }));
        TextView cancel = item("取消", v -> dismiss());
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = dp(8);
        root.addView(cancel);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent background, bottom gravity and match-parent width make the sheet run
            // along the bottom edge rather than float as a framed, centred dialog.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
