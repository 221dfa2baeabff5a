// Stand-in for TwinklingRefreshLayout (library not served): a FrameLayout around one content view that
// starts a refresh on pull-down / startRefresh() and a load-more on pull-up or when the list reaches its end.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the library, which draws animated header and footer views and lets the app set their
 * heights, this stub shows only a plain ProgressBar at the top or bottom. Its threshold is fixed:
 * the content follows the finger at half the distance, and a release triggers only past 60 dp. At
 * density 3 the finger must travel more than 180 px, by which point the content has moved 90 px.
 * The content snaps back at once, with no animation, on release, finishRefreshing() or
 * finishLoadmore().
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;

    private View contentView;
    private ProgressBar headerProgress;
    private ProgressBar footerProgress;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private boolean dragging;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureIndicators();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (contentView == null && child != headerProgress && child != footerProgress) {
            setContentView(child);
        }
    }

    private void setContentView(View view) {
        contentView = view;
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        checkReachedEnd();
                    }
                }
            });
        } else {
            view.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY) {
                    checkReachedEnd();
                }
            });
        }
    }

    private void ensureIndicators() {
        if (headerProgress != null) {
            return;
        }
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        headerProgress = new ProgressBar(getContext());
        headerProgress.setVisibility(GONE);
        addView(headerProgress, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        footerProgress = new ProgressBar(getContext());
        footerProgress.setVisibility(GONE);
        addView(footerProgress, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    private void checkReachedEnd() {
        if (autoLoadMore && contentView != null && !contentView.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Shows the refresh indicator and calls the listener's onRefresh. */
    public void startRefresh() {
        if (!enableRefresh || refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        ensureIndicators();
        headerProgress.setVisibility(VISIBLE);
        headerProgress.bringToFront();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** Shows the load-more indicator and calls the listener's onLoadMore. */
    public void startLoadMore() {
        if (!enableLoadmore || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        ensureIndicators();
        footerProgress.setVisibility(VISIBLE);
        footerProgress.bringToFront();
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerProgress != null) {
            headerProgress.setVisibility(GONE);
        }
        resetContent();
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (footerProgress != null) {
            footerProgress.setVisibility(GONE);
        }
        resetContent();
    }

    private void resetContent() {
        if (contentView != null) {
            contentView.setTranslationY(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (contentView != null && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && enableRefresh && !contentView.canScrollVertically(-1)) {
                        dragging = true;
                    } else if (dy < 0 && enableLoadmore && !contentView.canScrollVertically(1)) {
                        dragging = true;
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging || contentView == null) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                contentView.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                contentView.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy > triggerDistance) {
                        startRefresh();
                    } else if (-dy > triggerDistance) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
