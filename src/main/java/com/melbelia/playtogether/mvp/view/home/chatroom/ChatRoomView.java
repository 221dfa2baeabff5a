/*
 * Feeds the chat-room home screen with three independent results: data for opening another room,
 * the classification list used for sorting and the advertisement images.
 */
package com.melbelia.playtogether.mvp.view.home.chatroom;

import com.melbelia.playtogether.dto.HomeAdDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomClasifyDtp;
import com.melbelia.playtogether.dto.chatroom.ChatRoomOpenDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface ChatRoomView extends BaseView {
    //打开其他聊天室的数据封装
    void openChatRoom(ChatRoomOpenDto dto);

    //排序数据封装
    void showChatClassify(List<ChatRoomClasifyDtp> dtpList);

    //广告图
    void showAdList(HomeAdDto homeAdDto);
}
