/*
 * Clips the whole draw pass, background included, to a circle that is rebuilt on every draw from
 * the view's current size.
 */
package com.norsarix.library.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture (and background) is drawn clipped to the largest centred circle.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Reused across draws so no new Path is allocated for each frame, and reset before each use.
     */
    private final Path clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before the view has a size there is no circle to clip to, so it draws normally.
        if (width == 0 || height == 0) {
            super.draw(canvas);
            return;
        }
        clip.reset();
        // The radius is half the shorter side: for a 200x120 view the circle is centred at
        // (100,60) with radius 60, so the wider sides are cut off.
        clip.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // Restoring to this save count removes the clip, so later drawing on the same canvas is
        // not clipped.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
