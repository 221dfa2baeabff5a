// Part of the joker BannerPager stand-in: makes one ViewHolder per banner page.
package com.joker.pager.holder;

public interface ViewHolderCreator<T> {

    ViewHolder<T> createViewHolder();
}
