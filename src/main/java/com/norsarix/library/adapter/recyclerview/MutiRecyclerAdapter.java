package com.norsarix.library.adapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list whose rows are BaseViewHolders: subclasses create the
 * holders, the adapter hands each holder its item (build) and reports row taps to the
 * OnItemListener.
 */
public abstract class MutiRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mData;
    protected OnItemListener itemListener;

    public MutiRecyclerAdapter(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public void setOnItemClickListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (itemListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION && itemListener != null) {
                    itemListener.onItem(v, current);
                }
            });
        }
        ((BaseViewHolder<T>) holder).build(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
