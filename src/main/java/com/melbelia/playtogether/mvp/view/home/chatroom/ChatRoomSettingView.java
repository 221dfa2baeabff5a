/*
 * Results of room-setting requests: turning gifts off, turning background gifts off and saving
 * room changes, plus the list of room categories to choose from.
 */
package com.melbelia.playtogether.mvp.view.home.chatroom;

import com.melbelia.playtogether.dto.chatroom.ChatRoomCateDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface ChatRoomSettingView extends BaseView {
    //关闭礼物
    void setGiftIsOpenSuccess();

    //获取聊天室分类
    void showRoomCate(List<ChatRoomCateDto> dto);

    //修改聊天室
    void setChatRoomSuccess();

    //关闭背景礼物
    void setGiftZeroSuccess();
}
