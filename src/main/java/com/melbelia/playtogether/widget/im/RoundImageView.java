/*
 * Draws the image through a circular clip, centred, whose diameter is the smaller side of the
 * view, then strokes an optional ring on top. setRoundBorderImageView stores the width and colour
 * and redraws. A width of 0 or less draws no ring.
 */
package com.melbelia.playtogether.widget.im;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to a circle, with an optional ring drawn around the edge by
 * setRoundBorderImageView(width in px, color).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // CENTER_CROP fills the whole view, so the circle is covered by the image instead of
        // leaving empty bands.
        setScaleType(ScaleType.CENTER_CROP);
        // The paint only strokes, so the ring is an outline rather than a filled disc.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setRoundBorderImageView(int width, int color) {
        this.borderWidth = width;
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 100x60 view gives centre (50,30) and radius 30.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restore limit the clip to the image, so the ring drawn afterwards is not
        // clipped by it.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // A stroke is centred on its path. Shrinking the radius by half the width keeps the
            // whole ring inside the circle: width 4 at radius 30 is drawn at 28 and covers 26 to
            // 30.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
