// Stand-in for MZBannerView (library not served): a ViewPager banner whose pages come from an
// MZHolderCreator, turning by itself between start() and pause(), reporting page clicks.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private static final int DELAYED_TIME = 3000;

    private final ViewPager viewPager;
    private final List<T> datas = new ArrayList<>();
    private MZHolderCreator<?> holderCreator;
    private BannerPageClickListener pageClickListener;
    private boolean running;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (running && datas.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size(), true);
                postDelayed(this, DELAYED_TIME);
            }
        }
    };

    public MZBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void setPages(List<T> datas, MZHolderCreator<?> creator) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        this.holderCreator = creator;
        viewPager.setAdapter(new Adapter());
    }

    public void start() {
        pause();
        running = true;
        postDelayed(loopTask, DELAYED_TIME);
    }

    public void pause() {
        running = false;
        removeCallbacks(loopTask);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The page count is just the list size, so swiping stops at both ends and the
            // auto-turn jumps from the last page back to page 0; MZBannerView, by default, pages
            // endlessly through a much larger count.
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MZViewHolder<T> holder = (MZViewHolder<T>) holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            container.addView(view);
            holder.onBind(container.getContext(), position, datas.get(position));
            view.setOnClickListener(v -> {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(v, position);
                }
            });
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
