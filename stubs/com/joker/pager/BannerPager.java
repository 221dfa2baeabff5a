// Stand-in for the joker BannerPager (library not served): a ViewPager of pages made by a ViewHolderCreator,
// with dot indicators and timed auto-turning.
package com.joker.pager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.joker.pager.holder.ViewHolder;
import com.joker.pager.holder.ViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class BannerPager<T> extends RelativeLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private PagerOptions options;
    private final List<T> pages = new ArrayList<>();
    private ViewHolderCreator<T> creator;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
                postDelayed(this, options().turnDuration);
            }
        }
    };

    public BannerPager(Context context) {
        this(context, null);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    private PagerOptions options() {
        if (options == null) {
            options = new PagerOptions.Builder(getContext()).build();
        }
        return options;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public BannerPager<T> setPagerOptions(PagerOptions options) {
        this.options = options;
        viewPager.setPageMargin(options.pagePadding);
        viewPager.setPadding(options.prePagerWidth, 0, options.prePagerWidth, 0);
        viewPager.setClipToPadding(options.prePagerWidth == 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(options.indicatorAlign);
        lp.bottomMargin = options.indicatorMarginBottom;
        indicatorLayout.setLayoutParams(lp);
        return this;
    }

    public BannerPager<T> setPages(List<T> data, ViewHolderCreator<T> creator) {
        this.pages.clear();
        if (data != null) {
            this.pages.addAll(data);
        }
        this.creator = creator;
        viewPager.setAdapter(new Adapter());
        buildIndicator();
        return this;
    }

    public void startTurning() {
        stopTurning();
        turning = true;
        postDelayed(turnTask, options().turnDuration);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, options().turnDuration);
        }
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        if (pages.size() < 2) {
            return;
        }
        int size = options().indicatorSize;
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            indicatorLayout.addView(dot, lp);
        }
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? options().indicatorSelectedColor : options().indicatorNormalColor);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ViewHolder<T> holder = creator.createViewHolder();
            View view = holder.itemView;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.onBindView(view, pages.get(position), position);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
