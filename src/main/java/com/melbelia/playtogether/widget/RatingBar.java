/*
 * Draws five stars by building one path per cell and painting it twice: grey in full, then gold
 * clipped to the filled fraction. starSize and gap derive the cell geometry from the current view
 * size, and onDraw and onTouchEvent both use them, so a touch maps onto the drawn cells. setStar
 * clamps the value and redraws; the touch path calls it and then the listener.
 */
package com.melbelia.playtogether.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars drawn in code. setStar fills them (a fraction fills part of a star, e.g.
 * 3.5 gives three and a half stars). When an OnRatingChangeListener is set, a tap or drag picks
 * a whole number of stars (1 to 5) and reports it; without one the bar only displays.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int FILL_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#E0E0E0");

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * The shown rating, kept within 0..5 by setStar.
     */
    private float starCount;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(FILL_COLOR);
        fillPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(EMPTY_COLOR);
        emptyPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Sets the shown rating, clamped to 0..5.
     */
    public void setStar(float star) {
        if (star < 0) star = 0;
        if (star > STAR_COUNT) star = STAR_COUNT;
        starCount = star;
        invalidate();
    }

    public float getStar() {
        return starCount;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size asked for under wrap_content: 16dp stars with 4dp gaps; at density 2 that is 5 * 32
        // + 4 * 8 = 192 wide and 32 tall, plus padding.
        int defaultStar = (int) (16 * density());
        int defaultGap = (int) (4 * density());
        int wantW = getPaddingLeft() + getPaddingRight() + STAR_COUNT * defaultStar + (STAR_COUNT - 1) * defaultGap;
        int wantH = getPaddingTop() + getPaddingBottom() + defaultStar;
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    /** Side of one star cell: the content height, limited so five cells with gaps fit the width. */
    private float starSize() {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        // A gap is a quarter of a star, so five cells and four gaps span six star widths. Width
        // 240 and height 50 give byWidth 40, so the star size is 40 and the gap 10.
        float byWidth = w / (STAR_COUNT + (STAR_COUNT - 1) * 0.25f);
        return Math.max(0, Math.min(h, byWidth));
    }

    private float gap() {
        return starSize() * 0.25f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        // Nothing is drawn when the view has no content room.
        if (size <= 0) return;
        float gap = gap();
        // The row of stars is centered vertically in the content height.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // Star i is filled by starCount - i, limited to 0..1. A rating of 3.5 fills stars 0 to
            // 2 fully, star 3 by half and star 4 not at all.
            float fill = Math.max(0f, Math.min(1f, starCount - i));
            if (fill > 0f) {
                canvas.save();
                // Clipping to the filled width before drawing the gold path leaves the rest grey;
                // save and restore keep the clip from reaching the next star.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /** Five-pointed star inside the square (left, top, size). */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        // Ten vertices 36 degrees apart, starting straight up at -90, alternate between the outer
        // radius and 0.4 of it, so even vertices are the points and odd ones the inner corners.
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float r = (i % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) starPath.moveTo(x, y);
            else starPath.lineTo(x, y);
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener, or when disabled, the event goes to View's own handling, so the bar
        // only displays.
        if (onRatingChangeListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = starSize();
                // The event is still consumed when there is no room to map it.
                if (size <= 0) return true;
                float x = event.getX() - getPaddingLeft();
                // The cell index comes from x divided by the cell pitch. With size 40 and gap 10,
                // x = 75 gives 75 / 50 = 1, so the rating is 2. A touch in a gap counts toward the
                // star on its left; touches before the first star become 1 and past the last
                // become 5.
                int star = (int) (x / (size + gap())) + 1;
                if (star < 1) star = 1;
                if (star > STAR_COUNT) star = STAR_COUNT;
                // The listener fires only when the value changes, so a drag within one star
                // reports once.
                if (starCount != star) {
                    setStar(star);
                    onRatingChangeListener.onRatingChange(star);
                }
                // performClick on release lets accessibility services and click listeners see the
                // tap.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                // Other actions, such as cancel, are consumed without changing the rating.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Receives the new rating after a tap or drag changes it.
     */
    public interface OnRatingChangeListener {
        /**
         * Called with a whole number from 1 to 5, passed as a float.
         */
        void onRatingChange(float RatingCount);
    }
}
