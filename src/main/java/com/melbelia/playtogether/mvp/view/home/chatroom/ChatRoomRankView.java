/*
 * Receives the room's two leaderboards through separate callbacks, one carrying a charm-ranking
 * DTO and the other a contribution-ranking DTO.
 */
package com.melbelia.playtogether.mvp.view.home.chatroom;

import com.melbelia.playtogether.dto.chatroom.ChatRoomCharmRankDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomDevoteRankDto;
import com.norsarix.library.base.BaseView;

public interface ChatRoomRankView extends BaseView {
    //魅力
    void getCharmRank(ChatRoomCharmRankDto charmRankDtoList);
    //贡献
    void getDevoteRank(ChatRoomDevoteRankDto devoteRankDto);
}
