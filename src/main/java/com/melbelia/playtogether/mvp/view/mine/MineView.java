/*
 * Callbacks for the "mine" page. Three of them take a UserInfoDto: own profile, unread visitor
 * count and visitor count. They are separate methods, so each can refresh its own part of the
 * screen. The others deliver personal page data and the master/apprentice list.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.MasterListDto;
import com.melbelia.playtogether.dto.PersonalPageInfoDto;
import com.melbelia.playtogether.dto.UserInfoDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface MineView extends BaseView {
    //获取自己的个人信息
    void showUserInfo(UserInfoDto userInfo);

    //获取最新访客数量
    void showUnreadVisitCount(UserInfoDto userInfo);
    //显示数据
    void showData(PersonalPageInfoDto infoDto);

    //显示访客数量
    void showVisitCount(UserInfoDto userInfo);
    //展示徒弟和师傅
    void showMaster(List<MasterListDto> dataList);

}
