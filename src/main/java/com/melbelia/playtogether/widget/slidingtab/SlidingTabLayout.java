/*
 * Keeps a row of TextView tabs in step with a ViewPager. setViewPager registers this view as the
 * pager's page listener and builds one tab per adapter page through notifyDataSetChanged. From
 * then on currentTab and currentPositionOffset are the shared state: the three pager callbacks,
 * setCurrentTab and rebuilds write them, and updateTabStyles, scrollToCurrentTab and onDraw read
 * them. onPageScrolled moves the underline and the scroll position continuously during a swipe,
 * while text styles change only in onPageSelected or when scrolling goes idle. onMeasure chooses
 * between natural tab widths and equal weights on every pass.
 */
package com.melbelia.playtogether.widget.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Tab strip for a ViewPager: one tab per page, titled with the adapter's page title. The selected
 * tab is dark, bold and underlined; the others are grey. Tapping a tab first asks the
 * OnTabViewClickListener (returning true keeps the current page), then selects that page (a tap
 * on the current tab is reported as a reselect). Every page change, by tap or swipe, moves the
 * selection, scrolls the tab into view and is reported to onTabSelect. When all tabs fit, they
 * share the width equally.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");
    private static final int INDICATOR_COLOR = Color.parseColor("#FFC000");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentTab;
    /**
     * Fraction, from 0 up to below 1, of the way the pager has moved from page currentTab toward
     * the next one; it is nonzero only mid-swipe.
     */
    private float currentPositionOffset;
    private OnTabSelectListener onTabSelectListener;
    private OnTabViewClickListener onTabViewClickListener;
    private final float density;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        // fillViewport lets the container span the whole view width when the tabs are narrower,
        // which the equal-share layout in onMeasure relies on.
        setFillViewport(true);
        // Needed because a scroll view skips onDraw by default, and the underline is painted
        // there.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: at density 2.75, dp(15) is 41.25 + 0.5 = 41.75, cast to 41.
        return (int) (value * density + 0.5f);
    }

    /**
     * Builds the tabs from the pager's adapter, which must be set first.
     */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        // Detaching from the previous pager, and removing before adding on the new one, keeps this
        // view registered at most once, even when the same pager is passed twice.
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = vp;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs after the adapter's pages changed.
     */
    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, so anything set on views returned by getTitleView is lost
        // after each call.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab rather than a skipped position, so tab index
            // always equals page index.
            addTab(i, title == null ? "" : title.toString());
        }
        // Reads the pager's page so the selection survives the rebuild; a stale currentTab could
        // otherwise point past the new tab count.
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
        requestLayout();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(dp(15), 0, dp(15), 0);
        tab.setOnClickListener(v -> {
            // The tab's index is looked up at tap time; a view dropped by a later rebuild gives
            // -1, and the tap is ignored.
            int index = tabsContainer.indexOfChild(v);
            if (index < 0) return;
            // The listener gets the title this tab was built with, as captured by the lambda.
            if (onTabViewClickListener != null && onTabViewClickListener.onTabClick(title, v)) {
                return;
            }
            if (viewPager.getCurrentItem() != index) {
                // onPageSelected reports the new tab.
                viewPager.setCurrentItem(index);
            } else if (onTabSelectListener != null) {
                onTabSelectListener.onTabReselect(index);
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // First measure with natural widths; if the tabs fit, give them equal shares instead.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabsContainer.getChildAt(i).getLayoutParams();
            // Reset to natural widths on every pass; otherwise weights from an earlier pass would
            // make the fit check measure the shares instead of the text.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Example: three tabs with natural widths 80, 90 and 100 in a 360-pixel viewport fit, so
        // each gets 120; the count check keeps an empty strip on the first measure.
        if (tabsContainer.getMeasuredWidth() <= available && tabsContainer.getChildCount() > 0) {
            for (int i = 0; i < tabsContainer.getChildCount(); i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabsContainer.getChildAt(i).getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            // A second measure is needed for the new weights to take effect.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        // With a pager, changing its page also calls onPageSelected, which reports onTabSelect;
        // without one, only the field and styles change.
        if (viewPager != null) viewPager.setCurrentItem(currentTab);
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabsContainer.getChildAt(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    public void setOnTabViewClickListener(OnTabViewClickListener listener) {
        this.onTabViewClickListener = listener;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setSelected(selected);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        int offset = (int) (currentPositionOffset * tab.getWidth());
        // Centres the tab, shifted by the swipe fraction: a tab at left 300 and width 100 with
        // offset 0.5 in a 400-wide view gives 300 + 50 - 150 = 200.
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        // Negative targets, near the first tabs, are clamped to 0.
        smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) return;
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Mid-swipe, both edges move toward the next tab: tab 0..100, next 100..220 and offset 0.5
        // give left 50 and right 160.
        if (currentPositionOffset > 0f && next != null) {
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2f;
        float halfWidth = dp(10);
        float height = dp(3);
        float bottom = getHeight() - getPaddingBottom() - dp(4);
        // The underline is 20 dp wide and 3 dp tall, centred under the interpolated tab and 4 dp
        // above the bottom padding, with fully rounded ends.
        canvas.drawRoundRect(center - halfWidth, bottom - height, center + halfWidth, bottom, height / 2, height / 2, indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page, so when swiping back from page 2 it reads 1 with
        // an offset falling from near 1; the interpolation in onDraw covers both directions.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        // Styles are left alone here; only the underline and the scroll follow the finger.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        // The offset is cleared so the underline snaps onto the selected tab.
        currentPositionOffset = 0;
        updateTabStyles();
        if (onTabSelectListener != null) onTabSelectListener.onTabSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            // Once scrolling stops, the pager's page is read again so selection, styles and
            // underline agree with it, whatever the last onPageScrolled left.
            currentTab = viewPager.getCurrentItem();
            currentPositionOffset = 0;
            updateTabStyles();
        }
    }

    /**
     * Asked before a tapped tab is selected; returning true keeps the current page.
     */
    public interface OnTabViewClickListener {
        boolean onTabClick(String title, View view);
    }
}
