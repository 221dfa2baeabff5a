/*
 * User info screen: it shows a UserInfoDto and confirms a profile update.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.UserInfoDto;
import com.norsarix.library.base.BaseView;

import java.util.Map;

/**
 * Description ：用户信息
 */
public interface UserInfoView extends BaseView {
    /**
     * Passes the params map back, so the view can see which values were saved.
     */
    void resetSuccess(Map<String, Object> params);

    //信息展示
    void showUserInfo(UserInfoDto infoDto);
}
