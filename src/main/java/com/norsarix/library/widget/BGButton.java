/*
 * Every setter shares one GradientDrawable: it changes one property, then applyBackground installs
 * the drawable as the view's background on first use or redraws it on later calls. Until a setter
 * runs, the view keeps the background from its style or layout.
 */
package com.norsarix.library.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button whose background is drawn in code: a solid colour, an optional stroke and
 * rounded corners, each settable at run time.
 */
public class BGButton extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();
    /**
     * Tracks whether the drawable is currently the view's background; setBackgroundColor clears it
     * so the next setter installs the drawable again.
     */
    private boolean backgroundSet;

    public BGButton(Context context) {
        this(context, null);
    }

    public BGButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BGButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centres the text unless the layout sets android:gravity itself.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        // Made clickable so the view takes touches and shows a pressed state like a button.
        setClickable(true);
    }

    private void applyBackground() {
        if (!backgroundSet) {
            setBackground(background);
            backgroundSet = true;
        } else {
            // Once the drawable is installed, invalidateSelf is enough to redraw it with the
            // changed property.
            background.invalidateSelf();
        }
    }

    public void setNormalSolid(int color) {
        background.setColor(color);
        applyBackground();
    }

    /**
     * @param width stroke width in pixels
     */
    public void setNormalStroke(int width, int color) {
        background.setStroke(width, color);
        applyBackground();
    }

    /**
     * @param radius corner radius in dp
     */
    public void setRadii(int radius) {
        // The radius is not rounded: 8 dp at density 3 gives a 24-pixel radius.
        background.setCornerRadius(radius * getResources().getDisplayMetrics().density);
        applyBackground();
    }

    @Override
    public void setBackgroundColor(int color) {
        // A plain colour replaces the drawable as the background, so the flag is reset.
        backgroundSet = false;
        super.setBackgroundColor(color);
    }
}
