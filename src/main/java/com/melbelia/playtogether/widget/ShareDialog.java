/*
 * Builds a bottom sheet in code: a grey caption, one row of equally wide text targets made from a
 * fixed name array, a grey band, and a cancel row. Each target's number comes from its index in
 * that array, so the array order is the numbering the listener sees. The listener is read at tap
 * time, so it can be set before or after show.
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
 * Bottom sheet with the share targets. A tap closes the sheet and hands the target to the
 * listener: 1 微信, 2 朋友圈, 3 QQ, 4 QQ空间, 5 微博. What each target does is up to the caller.
 */
public class ShareDialog extends Dialog {

    /**
     * Index i is reported as type i + 1: the first name gives 1 and the fifth gives 5. Reordering
     * or inserting names changes the numbers that callers receive.
     */
    private static final String[] TARGETS = {"微信", "朋友圈", "QQ", "QQ空间", "微博"};

    public interface onItemClickListener {
        void onClick(int type);
    }

    private onItemClickListener listener;

    public ShareDialog(Context context) {
        super(context);
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rounds to the nearest whole pixel: 64 dp at density 2.5 gives 160 px.
     */
    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(getContext());
        title.setText("分享到");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF999999);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < TARGETS.length; i++) {
            // Copied into a final local so each lambda captures its own number; the changing loop
            // counter cannot be captured.
            final int type = i + 1;
            TextView item = new TextView(getContext());
            item.setText(TARGETS[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(0xFF333333);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Dismisses before telling the listener, so the sheet is closing when the caller acts;
            // with no listener set, the tap only closes it.
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onClick(type);
                }
            });
            // A width of 0 with weight 1 splits the row evenly among the five targets, whatever
            // the length of their text.
            row.addView(item, new LinearLayout.LayoutParams(0, dp(64), 1));
        }
        root.addView(row);

        View line = new View(getContext());
        line.setBackgroundColor(0xFFF0F0F0);
        // An 8 dp grey band that separates the targets from cancel.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(8)));
        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(0xFF333333);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // The transparent background drops the default dialog frame. Bottom gravity with full
            // width and content height makes the window sit as a sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
