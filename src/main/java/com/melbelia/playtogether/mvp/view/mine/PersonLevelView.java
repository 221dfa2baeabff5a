/*
 * Shows a user's level: one DTO with the current level info and a list of level parameters.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.LevelParamDto;
import com.melbelia.playtogether.dto.PersonLevelDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface PersonLevelView extends BaseView {
    //显示等级信息
    void showLevelInfo(PersonLevelDto infoDto);
    //显示等级参数
    void showLevelParam(List<LevelParamDto> paramDtoList);
}
