package com.norsarix.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView/GridView adapter over a list, one layout per row: newView is called once for each
 * freshly inflated row (to attach a holder), holderView every time a row shows an item.
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;
    private final int layoutId;

    public MBaseAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data == null ? new ArrayList<>() : data;
        this.layoutId = layoutId;
    }

    /**
     * Shows another list (the adapter keeps this list itself).
     */
    public void setData(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            newView(convertView, position);
        }
        holderView(convertView, getItem(position), position);
        return convertView;
    }

    protected abstract void newView(View convertView, int position);

    protected abstract void holderView(View convertView, T itemObject, int position);
}
