// Stand-in for TwinklingRefreshLayout's listener adapter (library not served): override what you need.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** Called when a refresh starts (pull down released, or startRefresh()). */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** Called when a load-more starts (pull up released, list scrolled to its end, or startLoadMore()). */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
