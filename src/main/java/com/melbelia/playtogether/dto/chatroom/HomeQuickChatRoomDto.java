/*
 * Lombok @Data holder for a chat room entry: its classification name and icon, several ids and a
 * numeric status.
 */
package com.melbelia.playtogether.dto.chatroom;

import lombok.Data;

@Data
public class HomeQuickChatRoomDto {
    private String iconUrl;
    private String chatRoomClassifyName;
    private long id;
    private long chatRoomClassifyId;
    private long roomId;
    private long status;

}
