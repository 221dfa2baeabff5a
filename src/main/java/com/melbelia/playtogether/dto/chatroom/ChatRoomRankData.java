/*
 * A single ranking row, the element type of the charm, devote and gift lists, holding user details
 * plus int contribute and glamour values.
 */
package com.melbelia.playtogether.dto.chatroom;

import lombok.Data;

@Data
public class ChatRoomRankData {
    private int chatRoomId;
    private int contribute;
    private int glamour;
    private int roomLogId;
    private String userAvatar;
    private int userId;
    private int userLevel;
    private String userName;
}
