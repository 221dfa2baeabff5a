/*
 * Decorates a RecyclerView by reserving height pixels below each item in getItemOffsets and
 * painting a filled rectangle into that gap in onDraw, so both methods must use the same height.
 * The line spans the list's inner width minus the extra left and right insets. Only a bottom gap
 * is used, so it suits items stacked vertically.
 */
package com.norsarix.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A light grey line of the given height (pixels) under every row of a vertical list, optionally
 * inset on the left and right.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int height) {
        this(context, height, 0, 0);
    }

    public RecycleViewDivider(Context context, int height, int paddingLeft, int paddingRight) {
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        paint.setColor(0xFFF0F0F0);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adds the gap below every item, the last one included; a height of 0 reserves and draws
        // nothing.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        // Example: width 1080, list paddings 0, insets 30 and 30 give a line from x 30 to x 1050.
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below the bottom margin puts the line exactly in the space reserved by
            // getItemOffsets; onDraw paints before the items, so they cover any overlap.
            int top = child.getBottom() + params.bottomMargin;
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
