// Stand-in for SuspensionIndexBar's SuspensionDecoration (library not served): draws a title bar above
// the first item of each tag group and keeps the current group's title pinned at the top of the list.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<?> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private int mTitleHeight;
    private int mColorTitleBg = Color.parseColor("#FFDFDFDF");
    private int mColorTitleFont = Color.parseColor("#FF999999");
    private final int mPaddingLeft;
    private int mHeaderViewCount = 0;

    /**
     * Unlike the library, whose list must hold ISuspensionInterface items, this stub accepts any
     * items and falls back to tagOf for the others.
     */
    public SuspensionDecoration(Context context, List<?> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mPaddingLeft = (int) (10 * density);
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setmDatas(List<?> datas) {
        mDatas = datas;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /** Index into the data list, or -1 for header rows and positions outside it. */
    private int dataIndex(int adapterPosition) {
        int index = adapterPosition - mHeaderViewCount;
        return mDatas == null || index < 0 || index >= mDatas.size() ? -1 : index;
    }

    private boolean startsGroup(int index) {
        if (index < 0 || !ISuspensionInterface.showsTitle(mDatas.get(index))) {
            return false;
        }
        return index == 0 || !ISuspensionInterface.tagOf(mDatas.get(index))
                .equals(ISuspensionInterface.tagOf(mDatas.get(index - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int index = dataIndex(parent.getChildAdapterPosition(view));
        outRect.set(0, startsGroup(index) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int index = dataIndex(parent.getChildAdapterPosition(child));
            if (startsGroup(index)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - mTitleHeight, right, bottom, ISuspensionInterface.tagOf(mDatas.get(index)));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int index = dataIndex(parent.getChildAdapterPosition(first));
        if (index < 0 || !ISuspensionInterface.showsTitle(mDatas.get(index))) {
            return;
        }
        String tag = ISuspensionInterface.tagOf(mDatas.get(index));
        int top = parent.getPaddingTop();
        // push the pinned title up while the next group's first item scrolls in under it
        if (index + 1 < mDatas.size() && !tag.equals(ISuspensionInterface.tagOf(mDatas.get(index + 1)))
                && first.getBottom() < top + mTitleHeight) {
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + mTitleHeight, tag);
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        c.drawText(tag, left + mPaddingLeft, top + (bottom - top) / 2f + mBounds.height() / 2f, mPaint);
    }
}
