/*
 * Callbacks a presenter calls on the chat settings screen when blocking, reporting, loading the
 * report reasons and the do-not-disturb requests finish. The int sign given to addBlackSucess and
 * changeDisturbList is passed through unchanged, and this interface sets no range for it.
 */
package com.melbelia.playtogether.mvp.view.home.chat;

import com.melbelia.playtogether.dto.IsBlackUserDto;
import com.melbelia.playtogether.dto.IsDisturbDto;
import com.melbelia.playtogether.dto.ReportDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface ChatSettingView extends BaseView {
    //拉黑或取消
    void addBlackSucess(int sign);

    //举报成功
    void complainSuccess();

    //显示投诉列表
    void showComplainList(List<ReportDto> dataList);

    //判断用户是否被拉黑
    void isBlackUser(IsBlackUserDto user);

    //消息免打扰
    void isDisturb(IsDisturbDto dto);

    //更改免打扰
    void changeDisturbList(int sign);
}
