/*
 * View contract for tag settings: it delivers the tag data, then reports user and auth tag
 * additions, and deletions identified by position and sex.
 */
package com.melbelia.playtogether.mvp.view.mine.auth;

import com.melbelia.playtogether.dto.PlatAuthTagDto;
import com.norsarix.library.base.BaseView;

public interface GameTagSettingView extends BaseView {

    void showData(PlatAuthTagDto dto);

    void addUserSuccess(PlatAuthTagDto.GetLabelListByPlAuthBean.UserSuccessLabelsBean userSuccessLabelsBean);

    void addAuthSuccess(String listStr);

    void deleteSuccess(int position, int sex);

}
