package com.melbelia.playtogether.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.CityListDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;

import java.util.List;

/**
 * City names, one item_city row each. Row taps go to the OnItemListener with the position in the
 * RecyclerView's own adapter (so behind a header wrapper it counts the header rows too).
 */
public class CityAdapter extends MutiRecyclerAdapter<CityListDto.RECORDSBean> {

    public CityAdapter(List<CityListDto.RECORDSBean> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
    }

    static class CityHolder extends BaseViewHolder<CityListDto.RECORDSBean> {
        final TextView mTvName;

        CityHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void build(CityListDto.RECORDSBean object, int position) {
            mTvName.setText(object.getName());
        }
    }
}
