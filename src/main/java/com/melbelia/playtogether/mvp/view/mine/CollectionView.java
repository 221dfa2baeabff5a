package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.CollectInfoDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

/**
 * Description ：收藏列表
 */
public interface CollectionView extends BaseView {
    //数据展示
    void showDataList(List<CollectInfoDto> dataList, int sign);

    //删除成功
    void removeSuccess(int position);
    //关注成功
    void followSuccess(int position);
}
