/*
 * Shows a centred card built in code that offers an update: a title, the notes text, and one or
 * two equal-width buttons. The force flag is set once in the constructor from an int. It hides the
 * later button and also blocks cancelling by the back key or an outside tap, so the user can close
 * a forced card only through the update button. The update button calls the listener first and
 * then dismisses.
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

import androidx.core.content.ContextCompat;

import com.melbelia.playtogether.R;

/**
 * Offers a new app version: its update notes, 立即更新 (tells the listener, then closes) and
 * 以后再说 (closes). A forced update (isForce 1) has no later button and cannot be cancelled.
 */
public class VersionDialog extends Dialog {

    /**
     * Called with no arguments when the update button is tapped, just before the card dismisses.
     */
    public interface onClickListenter {
        void onClick();
    }

    private final String content;
    private final boolean isForce;
    private onClickListenter listenter;

    public VersionDialog(Context context, String content, int isForce) {
        super(context);
        this.content = content;
        // Only exactly 1 counts as forced; 0, 2 or -1 all give a normal card.
        this.isForce = isForce == 1;
        // setCancelable covers the back key, and setCanceledOnTouchOutside covers taps outside the
        // card. Both are set here, before show.
        setCancelable(!this.isForce);
        setCanceledOnTouchOutside(!this.isForce);
    }

    public void setListenter(onClickListenter listenter) {
        this.listenter = listenter;
    }

    /**
     * Rounds to the nearest whole pixel: 48 dp at density 2 gives 96 px.
     */
    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Sets only the text, centring, colour and size; the caller adds the weighted layout params
     * when it places the button.
     */
    private TextView button(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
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
        // There is no bottom padding, so the button row sits on the card's lower edge.
        root.setPadding(dp(20), dp(16), dp(20), 0);

        TextView title = new TextView(getContext());
        title.setText("发现新版本");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(title);

        TextView text = new TextView(getContext());
        text.setText(content);
        text.setTextColor(0xFF666666);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(12);
        textParams.bottomMargin = dp(12);
        root.addView(text, textParams);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Added before update, so when present it sits on the left. Without it, the one weighted
        // update button fills the whole row.
        if (!isForce) {
            TextView later = button("以后再说", 0xFF999999);
            later.setOnClickListener(v -> dismiss());
            buttons.addView(later, new LinearLayout.LayoutParams(0, dp(48), 1));
        }
        TextView update = button("立即更新", ContextCompat.getColor(getContext(), R.color.main_color));
        // The listener runs before dismiss, and the card closes after the tap even in forced mode.
        update.setOnClickListener(v -> {
            if (listenter != null) {
                listenter.onClick();
            }
            dismiss();
        });
        buttons.addView(update, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The card is 85 percent of the screen width: 720 px gives 612 px. Its height follows
            // the content.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
