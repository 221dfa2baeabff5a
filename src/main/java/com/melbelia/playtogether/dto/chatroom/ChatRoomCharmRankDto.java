/*
 * Holds three ChatRoomRankData lists, one per field named for day, week and Moonth, with
 * Lombok-generated accessors.
 */
package com.melbelia.playtogether.dto.chatroom;

import java.util.List;

import lombok.Data;

@Data
public class ChatRoomCharmRankDto {
    private List<ChatRoomRankData> glamourRankDay;
    private List<ChatRoomRankData> glamourRankWeek;
    private List<ChatRoomRankData> glamourRankMoonth;
}
