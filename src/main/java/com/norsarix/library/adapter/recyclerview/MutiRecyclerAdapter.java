package com.norsarix.library.adapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list whose rows are BaseViewHolders: subclasses create the
 * holders, the adapter hands each holder its item (build) and reports row taps to the
 * OnItemListener. RecyclerView binds through the three-argument onBindViewHolder, so rows are
 * bound even where a subclass overrides the two-argument one (SkillAdapter, with an empty body).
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
