/*
 * Carries a long roomId alongside a string chatRoomId, classify name and title.
 */
package com.melbelia.playtogether.dto.chatroom;

import lombok.Data;

@Data
public class ChatRoomOpenDto {
    private long roomId;
    private String chatRoomId;
    private String classifyName;
    private String title;
}
