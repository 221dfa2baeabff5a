/*
 * Same shape as ChatRoomCharmRankDto, but the three ChatRoomRankData lists sit under
 * contributeRank day, week and Moonth names.
 */
package com.melbelia.playtogether.dto.chatroom;

import java.util.List;

import lombok.Data;

@Data
public class ChatRoomDevoteRankDto {
    private List<ChatRoomRankData> contributeRankDay;
    private List<ChatRoomRankData> contributeRankWeek;
    private List<ChatRoomRankData> contributeRankMoonth;
}
