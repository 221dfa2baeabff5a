/*
 * Lombok data holder for a chat room list item; roomId is numeric while chatRoomId is a string.
 */
package com.melbelia.playtogether.dto.chatroom;

import lombok.Data;

/**
 * @description: 聊天室列表项
 */
@Data
public class ChatRoomDto {
    private long roomId;
    private String chatRoomId;
    private String title;
    private String classifyName;
    private String coverImage;
}
