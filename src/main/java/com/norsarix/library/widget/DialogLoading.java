/*
 * Builds its whole layout in code: a dark rounded box holding a spinner above white text, in a
 * window with no title, a transparent background and no dimming. An outside touch never cancels
 * it, and show(boolean) decides for each showing whether the back key does.
 */
package com.norsarix.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small centred "loading" box with a spinner; not cancelable by touching outside.
 */
public class DialogLoading extends Dialog {

    public DialogLoading(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the dialog; cancelable says whether the back key closes it.
     */
    public void show(boolean cancelable) {
        // Set just before show, so each call can change the back-key behaviour for that showing.
        setCancelable(cancelable);
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is called later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 20 dp of padding, truncated: at density 2.75 that is 55 pixels.
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // Black with alpha 0xCC, which is 204 out of 255, about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        box.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, (int) (8 * density), 0, 0);
        box.addView(text);
        setContentView(box);
        Window window = getWindow();
        if (window != null) {
            // Without a transparent window background, the default dialog frame would show around
            // the rounded box.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }
}
