/*
 * Draws an image view through a rounded-rectangle clip that covers the whole view. The clip path
 * is rebuilt on every draw so size changes are followed, and pictures are center-cropped to fill
 * it.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to a rectangle with rounded corners (8 dp).
 */
public class RoundImageParentView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundImageParentView(Context context) {
        this(context, null);
    }

    public RoundImageParentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is in pixels: density 3.0 gives 24 px, and density 1.5 gives 12 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
        // Set after super, so this replaces any scaleType given in XML.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Save and restore keep the clip from applying to drawing after this view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
