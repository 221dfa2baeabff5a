package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.UserFansOrFollowDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

/**
 * Description ：粉丝
 */
public interface FansOrFollowListView extends BaseView {
    //显示列表
    void showDataList(List<UserFansOrFollowDto> dataList, int sign);

    //关注和取消关注的刷新
    void followSuccess(int position);
}
