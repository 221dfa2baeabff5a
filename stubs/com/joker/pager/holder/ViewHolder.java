// Stand-in for the joker BannerPager page holder (library not served): one page view and how to bind it.
package com.joker.pager.holder;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ViewHolder<T> {

    public final View itemView;

    public ViewHolder(@NonNull View itemView) {
        this.itemView = itemView;
    }

    public abstract void onBindView(View view, T data, int position);
}
