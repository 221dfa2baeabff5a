// Stand-in for SuspensionIndexBar's IndexBar (library not served): a vertical A-Z/# letter bar; touching a
// letter shows it in the hint TextView and scrolls the list to the first item of that letter's group.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexBar extends View {

    private static final List<String> ALL_LETTERS = Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final List<String> mIndexDatas = new ArrayList<>(ALL_LETTERS);
    private List<?> mSourceDatas;
    private boolean isNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private int mHeaderViewCount = 0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Styled attributes are not read in this stub: text size and colours are fixed, unlike the
     * library, which reads its indexBar attributes.
     */
    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /** true: show only the letters that occur in the data. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        rebuildIndex();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * The library converts the items to pinyin, fills their index tags and sorts the list here;
     * this stub keeps the list in its given order and reads tags through tagOf.
     */
    public IndexBar setmSourceDatas(List<?> sourceDatas) {
        mSourceDatas = sourceDatas;
        rebuildIndex();
        return this;
    }

    private void rebuildIndex() {
        mIndexDatas.clear();
        if (!isNeedRealIndex || mSourceDatas == null) {
            mIndexDatas.addAll(ALL_LETTERS);
        } else {
            for (Object item : mSourceDatas) {
                String tag = ISuspensionInterface.tagOf(item);
                if (!mIndexDatas.contains(tag)) {
                    mIndexDatas.add(tag);
                }
            }
            mIndexDatas.sort((a, b) -> Integer.compare(order(a), order(b)));
        }
        requestLayout();
        invalidate();
    }

    private static int order(String tag) {
        int i = ALL_LETTERS.indexOf(tag);
        return i < 0 ? ALL_LETTERS.size() : i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) {
            return;
        }
        int top = getPaddingTop();
        float gap = (getHeight() - top - getPaddingBottom()) / (float) mIndexDatas.size();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            mPaint.setColor(i == mPressedIndex ? Color.BLACK : Color.GRAY);
            float baseline = top + gap * i + gap / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mIndexDatas.get(i), x, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIndexDatas.isEmpty()) {
                    return true;
                }
                float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
                int index = gap <= 0 ? 0 : (int) ((event.getY() - getPaddingTop()) / gap);
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                if (index != mPressedIndex) {
                    mPressedIndex = index;
                    onIndexPressed(mIndexDatas.get(index));
                    invalidate();
                }
                return true;
            default:
                mPressedIndex = -1;
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
    }

    private void onIndexPressed(String letter) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(letter);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (letter.equals(ISuspensionInterface.tagOf(mSourceDatas.get(i)))) {
                mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                return;
            }
        }
    }
}
