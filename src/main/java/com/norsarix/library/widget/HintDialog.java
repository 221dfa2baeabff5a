/*
 * Builds its layout in code when the dialog is created: an optional title, the message view from
 * createContentView, a thin line, then a row of equal-width buttons, all inside a white rounded
 * panel 80% of the screen wide. Subclasses replace only the message view by overriding
 * createContentView, and the protected title, content and buttons fields are there for them to
 * read. Each button dismisses the dialog before calling the callback, which can be set at any time
 * before a click.
 */
package com.norsarix.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirmation dialog: title, message and one or two buttons. With two buttons the first calls
 * Callback.cancle and the second Callback.callback; a single button calls callback. Every button
 * closes the dialog.
 */
public class HintDialog extends Dialog {

    /**
     * Only callback has to be implemented; cancle has an empty default.
     */
    public interface Callback {
        void callback();

        default void cancle() {
        }
    }

    protected final String title;
    protected final String content;
    protected final String[] buttons;
    /**
     * May stay null, in which case the buttons only close the dialog.
     */
    private Callback callback;

    public HintDialog(Context context, String title, String content, String[] buttons) {
        super(context);
        this.title = title;
        this.content = content;
        // A null or empty array becomes a single 确定 button, so there is always at least one
        // button.
        this.buttons = buttons == null || buttons.length == 0 ? new String[]{"确定"} : buttons;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    protected int dp(float value) {
        // Converts dp to pixels, rounded: 10 at density 2.75 gives 28.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The view that shows the message; HintDialog2 shows it as scrollable HTML.
     */
    protected View createContentView() {
        TextView text = new TextView(getContext());
        text.setText(content);
        text.setTextColor(0xFF666666);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER);
        text.setPadding(dp(20), dp(10), dp(20), dp(20));
        return text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, which is further down in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        // A null or empty title adds no title row, so the message then sits at the top.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextColor(0xFF333333);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(dp(20), dp(20), dp(20), dp(6));
            root.addView(titleView);
        }
        root.addView(createContentView());

        View line = new View(getContext());
        line.setBackgroundColor(0xFFE5E5E5);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < buttons.length; i++) {
            // A 1-pixel vertical divider goes before every button except the first.
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0xFFE5E5E5);
                bar.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView button = new TextView(getContext());
            button.setText(buttons[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Only the last button confirms; with three or more buttons, every earlier button
            // calls cancle.
            boolean confirm = i == buttons.length - 1;
            button.setTextColor(confirm ? 0xFFFF5A8C : 0xFF999999);
            // dismiss runs first, so the callback can open another dialog or close the screen
            // after this dialog has been dismissed.
            button.setOnClickListener(v -> {
                dismiss();
                if (callback != null) {
                    if (confirm) {
                        callback.callback();
                    } else {
                        callback.cancle();
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally among the buttons, each 48 dp high.
            bar.addView(button, new LinearLayout.LayoutParams(0, dp(48), 1));
        }
        root.addView(bar);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is 80% of the screen: 1080 pixels gives 864. The height follows the
            // content.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
