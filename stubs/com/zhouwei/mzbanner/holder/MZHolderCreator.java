// Stand-in for MZBannerView's holder factory (library not served): makes one MZViewHolder per page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
