/*
 * Builds a bottom sheet in code with two stacked choice rows and a cancel row, and turns a tap on
 * either choice into one listener call made after the sheet starts closing. The constructor fixes
 * which pair of labels is shown. The listener is read only at tap time, so it can be set before or
 * after show.
 */
package com.melbelia.playtogether.widget;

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
 * Bottom sheet that asks what to publish: pictures (posType 1) or a video (posType 2). With
 * isNews the choices are for an article, otherwise for a feed post. A choice closes the sheet
 * and is handed to the listener.
 */
public class ReleaseNesDialog extends Dialog {

    /**
     * Receives 1 from the pictures row or 2 from the video row; a tap on cancel never reaches it.
     */
    public interface onClickItemListener {
        void onItemClick(int posType);
    }

    private final boolean isNews;
    private onClickItemListener onClickItemListener;

    public ReleaseNesDialog(Context context, boolean isNews) {
        super(context);
        this.isNews = isNews;
    }

    public void setOnClickItemListener(onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest one: at density 2.75, 50 dp gives 137.5
     * + 0.5, which truncates to 138 px.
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
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return view;
    }

    /**
     * Dismisses before calling the listener, so the sheet is already closing when the caller
     * reacts; with no listener set, a choice only closes the sheet.
     */
    private void choose(int posType) {
        dismiss();
        if (onClickItemListener != null) {
            onClickItemListener.onItemClick(posType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF0F0F0);
        root.addView(item(isNews ? "发布图文资讯" : "发布图片动态", v -> choose(1)));
        // A bare 1 px view between the two choices; the root's grey background shows through it as
        // a divider line.
        root.addView(new View(getContext()), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(item(isNews ? "发布视频资讯" : "发布视频动态", v -> choose(2)));
        // The cast on the next line holds because item already gave the row LinearLayout params.
        // The 8 dp top margin shows the grey background as a gap above cancel.
        TextView cancel = item("取消", v -> dismiss());
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = dp(8);
        root.addView(cancel);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The transparent background removes the default dialog frame. Bottom gravity with
            // full width and content height makes the window sit as a sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
