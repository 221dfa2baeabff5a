package com.norsarix.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * The app's pull-to-refresh container around one list (its child in the layout). Pulling down
 * at the top of the list calls the listener's onRefresh; pulling up at the bottom, or scrolling
 * a RecyclerView to its end, calls onLoadMore. One request at a time: no new refresh or
 * load-more starts until the screen calls onLoad / finishRefreshLoadingMore / finishRefresh.
 * onLoad(count) also ends load-more for good (until the next refresh) when a page came back
 * with no rows (count 0, or -1 for "nothing loaded").
 * The gestures are handled here; the listener given to setOnRefreshListener is kept here too.
 */
public class CoustomRefreshView extends TwinklingRefreshLayout {

    private RefreshListenerAdapter listener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean hasMore = true;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private final int pullDistance;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;
    private View content;

    public CoustomRefreshView(Context context) {
        this(context, null);
    }

    public CoustomRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void enabelRefresh(boolean enable) {
        refreshEnabled = enable;
    }

    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    /**
     * Ends a refresh; a load-more in progress goes on.
     */
    public void finishRefresh() {
        refreshing = false;
    }

    /**
     * Ends both a refresh and a load-more.
     */
    public void finishRefreshLoadingMore() {
        refreshing = false;
        loadingMore = false;
    }

    /**
     * A page arrived with count rows (-1: nothing was loaded). Ends refresh and load-more; with
     * no rows there is nothing more to load until the next refresh.
     */
    public void onLoad(int count) {
        finishRefreshLoadingMore();
        hasMore = count > 0;
    }

    private void startRefresh() {
        if (!refreshEnabled || refreshing || listener == null) {
            return;
        }
        refreshing = true;
        loadingMore = false;
        hasMore = true;
        listener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!loadMoreEnabled || !hasMore || loadingMore || refreshing || listener == null) {
            return;
        }
        loadingMore = true;
        listener.onLoadMore(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        boolean scrolling = child instanceof RecyclerView || child instanceof AbsListView
                || child instanceof ScrollView || child instanceof NestedScrollView;
        if (content == null || scrolling && !isScrolling(content)) {
            content = child;
        }
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private static boolean isScrolling(View view) {
        return view instanceof RecyclerView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof NestedScrollView;
    }

    private boolean canScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && refreshEnabled && !canScroll(-1)) {
                    pulling = 1;
                } else if (dy < -touchSlop && loadMoreEnabled && hasMore && !canScroll(1)) {
                    pulling = -1;
                }
                break;
            default:
                break;
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (pulling == 1 && dy >= pullDistance) {
                    startRefresh();
                } else if (pulling == -1 && -dy >= pullDistance) {
                    startLoadMore();
                }
                pulling = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = 0;
                return true;
            default:
                return pulling != 0 || super.onTouchEvent(ev);
        }
    }
}
