/*
 * Gift statistics view. It takes gift list data, switches the day range, receives room gift
 * statistics and is told to clear them.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.MyGiftListDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomGiftStsDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

/**
 * Description ：礼物信息
 */
public interface ChatGiftView extends BaseView {
    //展示数据
    void showDatas(List<MyGiftListDto> infos);
    //切换礼物统计的天数
    void switchGiftStatistic(int day);

    /**
     * Receives the room gift statistics as one DTO.
     */
    void getChatRoomGiftStatistic(ChatRoomGiftStsDto giftDto);

    /**
     * Tells the view to clear the gift statistics it shows.
     */
    void clearGiftStatistic();

}
