package com.norsarix.library.adapter.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A row holder whose @BindView fields are bound in the constructor, so subclasses can use them
 * right after super(itemView). mContext is not set here; holders that need it assign it.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows one item.
     */
    public abstract void build(T object, int position);
}
