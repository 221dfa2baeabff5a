/*
 * Shows a centred card built in code: a title, the notice body parsed from HTML inside a scroll
 * area, and a single button that closes the card. The content is fixed at construction and parsed
 * once in onCreate. A null content shows an empty body.
 */
package com.melbelia.playtogether.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melbelia.playtogether.R;

/**
 * Shows the trade notice text (it may hold simple HTML) with a 我知道了 button that closes it.
 */
public class TradeNoticeDialog extends Dialog {

    private final String content;

    public TradeNoticeDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    /**
     * Rounds to the nearest whole pixel: 20 dp at density 3 gives 60 px.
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
        root.setPadding(dp(20), dp(16), dp(20), dp(8));

        TextView title = new TextView(getContext());
        title.setText("交易须知");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(title);

        ScrollView scroll = new ScrollView(getContext());
        TextView text = new TextView(getContext());
        text.setTextColor(0xFF666666);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Adds 4 dp of extra space between lines; the multiplier 1 leaves the normal line height
        // unchanged.
        text.setLineSpacing(dp(4), 1f);
        // The two-argument fromHtml exists from API level 24, so that is the lowest level this
        // line can run on.
        text.setText(content == null ? "" : Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        scroll.addView(text);
        // With weight 1, the scroll area is the part that gives up height when the text is taller
        // than the window allows. The title and button keep their size while the text scrolls.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        scrollParams.topMargin = dp(12);
        root.addView(scroll, scrollParams);

        TextView ok = new TextView(getContext());
        ok.setText("我知道了");
        ok.setGravity(Gravity.CENTER);
        ok.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The only way out besides the back key or a tap outside, which a plain Dialog allows by
        // default.
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The card is 85 percent of the screen width: 1080 px gives 918 px. Its height follows
            // the content.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
