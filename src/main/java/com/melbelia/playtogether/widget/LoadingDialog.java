/*
 * Keeps one loading dialog at a time behind a weak static reference. getInstance returns the
 * cached dialog when it was made for the very same context object. Otherwise it dismisses the old
 * dialog if that is showing, then builds and caches a new one. The constructor builds the whole
 * layout in code; back cancels the dialog, a touch outside does not.
 */
package com.melbelia.playtogether.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Small modal "加载中..." box with a spinner. getInstance keeps one dialog per context and makes a
 * new one when asked for another context.
 */
public class LoadingDialog extends Dialog {

    /**
     * Weak, so the static field does not keep a dialog and its context alive; once the dialog is
     * collected, the next call builds a new one.
     */
    private static WeakReference<LoadingDialog> instance;

    public static LoadingDialog getInstance(Context context) {
        LoadingDialog current = instance != null ? instance.get() : null;
        // Contexts are compared by identity, not equals, so only the exact same object reuses the
        // dialog.
        if (current == null || current.getOwnerContext() != context) {
            if (current != null && current.isShowing()) {
                // Any failure while dismissing is ignored, so a new dialog is still returned.
                try {
                    current.dismiss();
                } catch (Exception ignored) {
                }
            }
            current = new LoadingDialog(context);
            instance = new WeakReference<>(current);
        }
        return current;
    }

    private final Context ownerContext;

    private LoadingDialog(Context context) {
        super(context);
        this.ownerContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20dp truncated to whole pixels; at density 3 that is 60px on each side.
        int pad = (int) (20 * density);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(text);
        setContentView(layout);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // A transparent window background leaves only the rounded translucent box visible.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private Context getOwnerContext() {
        return ownerContext;
    }
}
