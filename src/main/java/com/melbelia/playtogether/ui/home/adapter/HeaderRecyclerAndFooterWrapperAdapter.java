package com.melbelia.playtogether.ui.home.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a RecyclerView adapter and puts header rows before its rows. Each header is a layout id
 * plus a data object; setHeaderView(index, layoutId, data) sets header index (replacing one
 * already there). Header rows are bound by onBindHeaderHolder, which a subclass overrides; the
 * inner adapter's rows follow, at positions shifted by getHeaderViewCount().
 */
public class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types of headers are offset from the inner adapter's view types. */
    private static final int BASE_HEADER_TYPE = 1000000;

    private final RecyclerView.Adapter innerAdapter;
    private final SparseArray<int[]> headerLayouts = new SparseArray<>();
    private final SparseArray<Object> headerDatas = new SparseArray<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderViewCount(), itemCount);
            }
        });
    }

    public void setHeaderView(int index, int layoutId, Object data) {
        headerLayouts.put(index, new int[]{layoutId});
        headerDatas.put(index, data);
    }

    public int getHeaderViewCount() {
        return headerLayouts.size();
    }

    private boolean isHeader(int position) {
        return position < getHeaderViewCount();
    }

    /**
     * Binds header row headerPos; layoutId tells which header layout it is and o is the data
     * given to setHeaderView. The default does nothing.
     */
    protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return BASE_HEADER_TYPE + position;
        }
        return innerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= BASE_HEADER_TYPE && viewType < BASE_HEADER_TYPE + getHeaderViewCount()) {
            int layoutId = headerLayouts.valueAt(viewType - BASE_HEADER_TYPE)[0];
            return ViewHolder.createViewHolder(parent.getContext(), parent, layoutId);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            onBindHeaderHolder((ViewHolder) holder, position, headerLayouts.valueAt(position)[0], headerDatas.valueAt(position));
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + innerAdapter.getItemCount();
    }
}
