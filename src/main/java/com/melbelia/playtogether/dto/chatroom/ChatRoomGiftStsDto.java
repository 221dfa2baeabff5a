/*
 * Pairs an int closeStatistic with a list of ChatRoomRankData entries under Lombok accessors.
 */
package com.melbelia.playtogether.dto.chatroom;

import java.util.List;

import lombok.Data;

@Data
public class ChatRoomGiftStsDto {
    private int closeStatistic;
    private List<ChatRoomRankData> giftStatistic;
}
