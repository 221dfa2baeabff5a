/*
 * Binds a list of T to RecyclerView rows. Subclasses pick a layout per view type;
 * onCreateViewHolder inflates it into a CommonHolder and wires a click that reports the row's
 * current position. getItem and getItemCount read the same data list that setNewData swaps.
 */
package com.miritix.kira.kiralibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list with one layout per view type (getItemLayoutId) and a
 * generic holder that finds views by id. Row taps go to the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.CommonHolder> {

    /**
     * Never null: it starts empty and setNewData replaces null with a new empty list, so
     * getItemCount does not fail.
     */
    private List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public abstract int getItemLayoutId(int viewType);

    public List<T> getData() {
        return data;
    }

    /**
     * Shows another list (the adapter keeps this list itself).
     */
    public void setNewData(List<T> data) {
        // The given list is stored, not copied, so the caller's later changes appear after the
        // next notify call.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        CommonHolder holder = new CommonHolder(view);
        view.setOnClickListener(v -> {
            // Read at tap time, since a bound position shifts as rows are inserted or removed;
            // NO_POSITION during a pending change is ignored.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(parent, holder, position);
            }
        });
        return holder;
    }

    /**
     * A holder that looks views up by id (and remembers them).
     */
    public static class CommonHolder extends RecyclerView.ViewHolder {

        private final android.util.SparseArray<View> views = new android.util.SparseArray<>();

        public CommonHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // Each id is searched once per holder and then served from the cache across rebinds;
            // an id that is not found is stored as null and so searched again on the next call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public CommonHolder setText(int id, CharSequence text) {
            TextView view = getView(id);
            view.setText(text);
            return this;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, CommonHolder holder, int position);
    }
}
