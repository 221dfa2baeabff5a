/*
 * Same room fields as ChatRoomOpenDto plus an int classifyId; Lombok @Data generates accessors,
 * equals, hashCode and toString.
 */
package com.melbelia.playtogether.dto.chatroom;

import lombok.Data;

@Data
public class HomeOpenChatRoomDto {
    private String classifyName;//分类名称
    private int classifyId;
    private long roomId;//聊天室id
    private String chatRoomId;//房间id
    private String title;//标题
}
