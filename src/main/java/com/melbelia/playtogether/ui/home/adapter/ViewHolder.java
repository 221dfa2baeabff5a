/*
 * Wraps an inflated row and caches its child views by id in a SparseArray, so each lookup by id
 * runs findViewById once per holder. createViewHolder inflates a layout into a new holder. The
 * setters find views through getView and return the holder so calls can be chained.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * General RecyclerView holder for header rows: finds views by id once and offers setters by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * The cache is keyed by view id. An id that is not found is stored as null and searched for
     * again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        this.convertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // The layout is inflated with parent for layout params but not attached; RecyclerView
        // attaches it.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setText(int viewId, String text) {
        // viewId must name a TextView in this row, or the cast or the call fails.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
