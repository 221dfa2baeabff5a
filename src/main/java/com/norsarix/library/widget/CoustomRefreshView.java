package com.norsarix.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * The app's pull-to-refresh list container (the list is its child in the layout), with the calls
 * the screens use: enabelRefresh / enableLoadMore switch the gestures, finishRefresh /
 * finishRefreshLoadingMore end a running refresh or load-more, and onLoad(count) ends both after
 * a page arrived. A page with no rows (count 0, or -1 for "nothing loaded") turns load-more off
 * until the next refresh, so the list does not keep asking for pages past its end.
 */
public class CoustomRefreshView extends TwinklingRefreshLayout {

    private boolean loadMoreEnabled = true;
    private boolean hasMore = true;

    public CoustomRefreshView(Context context) {
        super(context);
    }

    public CoustomRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoustomRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        super.setOnRefreshListener(listener == null ? null : new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                hasMore = true;
                updateLoadMore();
                listener.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                listener.onLoadMore(refreshLayout);
            }
        });
    }

    private void updateLoadMore() {
        setEnableLoadmore(loadMoreEnabled && hasMore);
    }

    public void enabelRefresh(boolean enable) {
        setEnableRefresh(enable);
    }

    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        updateLoadMore();
    }

    /**
     * Ends a refresh; a load-more in progress goes on.
     */
    public void finishRefresh() {
        finishRefreshing();
    }

    /**
     * Ends both a refresh and a load-more.
     */
    public void finishRefreshLoadingMore() {
        finishRefreshing();
        finishLoadmore();
    }

    /**
     * A page arrived with count rows (-1: nothing was loaded): ends refresh and load-more, and
     * with no rows stops load-more until the next refresh.
     */
    public void onLoad(int count) {
        finishRefreshLoadingMore();
        hasMore = count > 0;
        updateLoadMore();
    }
}
