/*
 * Lays out one ImageView per picture URL in a grid. setUrlList rebuilds the children and starts
 * their Glide loads. onMeasure and onLayout use the same columns and cellSize helpers, so the
 * measured height matches where the cells are placed. dispatchDraw compares the URL count with the
 * child count to paint the overflow mark. setIsShowAll takes effect only at the next setUrlList
 * call, because the children are counted there.
 */
package com.melbelia.playtogether.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.utils.OnItemPictureClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of pictures for a post. One picture is shown large (2/3 of the width, square); four are
 * shown 2 x 2; any other count in rows of three. Unless setIsShowAll(true), at most nine are
 * shown and the ninth carries a "+N" mark for the hidden rest. Child i is the ImageView of
 * picture i. A tap reports the picture's index, URL, the full URL list and the ImageView.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_SHOW = 9;

    /**
     * Holds every non-empty URL, including those past the nine shown; taps pass this full list to
     * the listener.
     */
    private final List<String> urlList = new ArrayList<>();
    private boolean isShowAll = false;
    private OnItemPictureClickListener listener;
    /**
     * 4dp gap between cells, used both across and down.
     */
    private final int spacing;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
        maskPaint.setColor(Color.parseColor("#66000000"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        setWillNotDraw(false);
    }

    public void setListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    /**
     * Replaces the shown pictures. Empty entries are skipped.
     */
    public void setUrlList(List<String> urls) {
        urlList.clear();
        if (urls != null) {
            for (String url : urls) {
                if (url != null && url.trim().length() > 0) urlList.add(url);
            }
        }
        // Old children are removed first, so repeated calls replace the grid rather than adding to
        // it.
        removeAllViews();
        int count = shownCount();
        for (int i = 0; i < count; i++) {
            // The index is captured for each pass, so every click listener reports its own
            // picture.
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemPictureClick(index, urlList.get(index), urlList, (ImageView) v);
                }
            });
            addView(imageView);
            // default_image shows while a picture loads and stays if the load fails.
            Glide.with(getContext()).load(urlList.get(i)).placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image).centerCrop().into(imageView);
        }
        requestLayout();
        invalidate();
    }

    private int shownCount() {
        // For 12 URLs this gives 9 normally and 12 with show-all.
        return isShowAll ? urlList.size() : Math.min(MAX_SHOW, urlList.size());
    }

    /**
     * Any count other than 1 or 4 uses three columns; 2 pictures sit in one row with the third
     * slot empty.
     */
    private int columns(int count) {
        if (count == 1) return 1;
        if (count == 4) return 2;
        return 3;
    }

    private int cellSize(int width, int count) {
        if (count == 1) return width * 2 / 3;
        // 2 x 2 uses the same cell size as three columns, so the grid does not look oversized.
        return (width - spacing * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width inside the padding, which the cell size is based on.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count > 0 && width > 0) {
            int cell = cellSize(width, count);
            // Ceiling division: 5 pictures in 3 columns give (5 + 2) / 3 = 2 rows. With width 300
            // and spacing 8, the cell is (300 - 16) / 3 = 94 and the height is 2 * 94 + 8 = 196.
            int rows = (count + columns(count) - 1) / columns(count);
            height = rows * cell + (rows - 1) * spacing;
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        // The width is always the full spec size; the height is resolved against the parent's
        // spec, so an exact or at-most limit can cut the grid short.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) return;
        // The cell is worked out again from the laid-out width, so it matches onMeasure when the
        // final width equals the measured one.
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(width, count);
        int columns = columns(count);
        for (int i = 0; i < count; i++) {
            // Cells fill row by row: in a 2 x 2 grid, index 3 is row 1, column 1.
            int row = i / columns;
            int col = i % columns;
            int left = getPaddingLeft() + col * (cell + spacing);
            int top = getPaddingTop() + row * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Positive only when the list was capped: 12 URLs with 9 children give "+3" over the ninth
        // cell.
        int hidden = urlList.size() - getChildCount();
        if (hidden > 0 && getChildCount() > 0) {
            View last = getChildAt(getChildCount() - 1);
            canvas.drawRect(last.getLeft(), last.getTop(), last.getRight(), last.getBottom(), maskPaint);
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centers the text vertically in the cell.
            float y = last.getTop() + last.getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText("+" + hidden, last.getLeft() + last.getWidth() / 2f, y, textPaint);
        }
    }
}
