/*
 * Lombok @Data holder for a chat room: its room ids, classification name, title and an isChating
 * integer.
 */
package com.melbelia.playtogether.dto.chatroom;

import lombok.Data;

@Data
public class InChatRoomDto {
    private int isChating;
    private long roomId;
    private String chatRoomId;
    private String chatRoomClassifyName;
    private String title;//标题
}
