/*
 * Binds each level-one category bean into item_level1_category, showing its classify name in
 * tv_name and marking the l_item view selected whenever the bean's isSelect flag is set.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import com.miritix.kira.kiralibrary.BaseRecyclerAdapter;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.GameClassifyDto2;

public class Level1CategoryAdapter extends BaseRecyclerAdapter<GameClassifyDto2.GameClassListBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_level1_category;
    }

    @Override
    public void onBindViewHolder(CommonHolder commonHolder, int position) {
        commonHolder.setText(R.id.tv_name, getItem(position).getClassifyName());
        commonHolder.getView(R.id.l_item).setSelected(getItem(position).isSelect());
    }
}
