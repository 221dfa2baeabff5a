/*
 * View contract for the skill-authentication screen: implementers receive the user's profile, the
 * list of master authentications and the real-name check result.
 */
package com.melbelia.playtogether.mvp.view.mine.auth;

import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.dto.auth.IsRealNameAuthDto;
import com.melbelia.playtogether.dto.auth.MasterAuthDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface AuthSkillView extends BaseView {

    void showUserInfo(UserInfoDto userInfoDto);

    void masterAuthlist(List<MasterAuthDto> list);

    void isRealNameAuth(IsRealNameAuthDto dto);
}
