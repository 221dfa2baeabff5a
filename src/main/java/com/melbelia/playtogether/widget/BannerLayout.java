/*
 * A carousel built entirely in code. The constructor adds a full-size ViewPager and a dot row
 * along the bottom, and a page-change listener keeps the dots in step with the page. The setters
 * only store the loader, pictures and listener. start() installs a new adapter over the stored
 * list, rebuilds the dots and schedules autoPlay on a main-thread Handler. The playing flag and
 * the posted Runnable together drive paging: touches, detachment and stopAutoPlay clear both,
 * while lifting a touch and re-attaching schedule them again.
 */
package com.melbelia.playtogether.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a ViewPager of images with a row of dots. setImages gives the pictures, the
 * image loader draws each one, start() shows them and pages on every 3 seconds (wrapping from the
 * last to the first) while the banner is attached and not being touched. A tap reports the
 * picture's position to the OnBannerListener.
 */
public class BannerLayout extends FrameLayout {

    /**
     * Wait in ms both before the first page turn after startAutoPlay and between later ones.
     */
    private static final long DELAY_MILLIS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // A late run after stopAutoPlay, or with fewer than two pictures, ends the chain
            // without rescheduling.
            if (!playing || images.size() < 2) return;
            // Wraps to the first page after the last: with 3 pictures the pages go 0, 1, 2, 0.
            int next = (viewPager.getCurrentItem() + 1) % images.size();
            // The wrap back to 0 jumps without smooth scrolling, so it does not animate back
            // across every page; forward steps animate.
            viewPager.setCurrentItem(next, next != 0);
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // The view hierarchy saves and restores state by id, so the pager is given a unique one.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 8 dp at density 2.75 gives 8 × 2.75 + 0.5 = 22.5, truncated
        // to 22 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public BannerLayout setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * Sets the pictures (URLs, files or resource ids, whatever the image loader accepts). They
     * are shown on the next start().
     */
    public BannerLayout setImages(List<?> imageUrls) {
        // The items are copied into the banner's own list, so later changes to the caller's list
        // do not reach it.
        images.clear();
        if (imageUrls != null) images.addAll(imageUrls);
        return this;
    }

    public BannerLayout setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
        return this;
    }

    /**
     * Shows the pictures from the first one and starts paging.
     */
    public BannerLayout start() {
        // Clears any pending paging first, so a restart never leaves two chains running.
        stopAutoPlay();
        // A new adapter makes the pager build its pages again from the current list.
        viewPager.setAdapter(new BannerAdapter());
        buildIndicator();
        viewPager.setCurrentItem(0, false);
        // Set explicitly because the pager may not report a page change when it is already at 0,
        // which would leave every dot unselected.
        updateIndicator(0);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        stopAutoPlay();
        // With one or no picture there is nothing to page, and playing stays false.
        if (images.size() > 1) {
            playing = true;
            handler.postDelayed(autoPlay, DELAY_MILLIS);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(autoPlay);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        // No dots for fewer than two pictures, so updateIndicator then has nothing to colour.
        if (images.size() < 2) return;
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others semi-transparent white.
            drawable.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicator.getChildAt(i).setBackground(drawable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Pausing on ACTION_DOWN keeps the timer from turning the page under the finger. ACTION_UP
        // or ACTION_CANCEL restarts a full 3-second wait.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        // The event is still passed on, so swipes and taps reach the pager and its images.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only once start() has set an adapter, so attaching a banner that was never
        // started does not page.
        if (viewPager.getAdapter() != null) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView, which instantiateItem returns and
            // destroyItem removes.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without a loader the page stays an empty ImageView.
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), images.get(position), imageView);
            }
            // position is captured per page, so a tap reports that picture's index in images.
            imageView.setOnClickListener(v -> {
                if (onBannerListener != null) onBannerListener.OnBannerClick(position);
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Draws one banner picture into its ImageView.
     */
    public interface ImageLoader {
        /**
         * Called once each time the pager creates a page, with that page's element from setImages
         * as path.
         */
        void displayImage(Context context, Object path, ImageView imageView);
    }
}
