package com.norsarix.library.widget;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A HintDialog for long HTML text (such as an agreement): the message is rendered from HTML in a
 * scrolling box of at most half the screen height.
 */
public class HintDialog2 extends HintDialog {

    public HintDialog2(Context context, String title, String content, String[] buttons) {
        super(context, title, content, buttons);
    }

    @Override
    protected View createContentView() {
        TextView text = new TextView(getContext());
        text.setText(content == null ? "" : Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        text.setTextColor(0xFF666666);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setPadding(dp(20), dp(10), dp(20), dp(20));
        final int maxHeight = getContext().getResources().getDisplayMetrics().heightPixels / 2;
        ScrollView scroll = new ScrollView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            }
        };
        scroll.addView(text);
        return scroll;
    }
}
