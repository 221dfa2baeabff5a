package com.melbelia.playtogether.mvp.view.home;

import com.melbelia.playtogether.dto.HomeAdDto;
import com.melbelia.playtogether.dto.HomeDataListDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto2;
import com.melbelia.playtogether.dto.chatroom.ChatRoomDetailsDto;
import com.melbelia.playtogether.dto.chatroom.HomeOpenChatRoomDto;
import com.melbelia.playtogether.dto.chatroom.HomeQuickChatRoomDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

/**
 * Feeds the play-with home screen through separate callbacks, so each section can be filled
 * independently. Its sections are ads, quick chat rooms, a HomeDataListDto list, an opened chat
 * room, two game classification shapes and chat room details.
 */
public interface PlayWithView extends BaseView {
    void showAdList(HomeAdDto homeAdList);

    void showQuickCharRoom(List<HomeQuickChatRoomDto> data);

    void showData(List<HomeDataListDto> data);

    /**
     * Opening a chat room yields a HomeOpenChatRoomDto, which is a different type from the
     * ChatRoomDetailsDto given to showChatRoomDetails.
     */
    void openCharRoom(HomeOpenChatRoomDto modelAccessInfo);

    void showGameClassify(GameClassifyDto gameClassifyDto);

    void showChatRoomDetails(ChatRoomDetailsDto chatRoomDetailsDto);

    /**
     * GameClassifyDto2 is a different type from GameClassifyDto, so the two classification
     * callbacks cannot share a handler signature.
     */
    void showGameClassify2(GameClassifyDto2 data);
}
