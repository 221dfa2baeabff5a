/*
 * A single callback that hands a fetched list of ChatRoomDto entries to the chat room list screen.
 */
package com.melbelia.playtogether.mvp.view.home.chatroom;

import com.melbelia.playtogether.dto.chatroom.ChatRoomDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface ChatRoomListView extends BaseView {
    //显示聊天室列表
    void showData(List<ChatRoomDto> dataList);
}
