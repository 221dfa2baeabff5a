/*
 * Lombok data holder for one chat room category: its id and name.
 */
package com.melbelia.playtogether.dto.chatroom;

import lombok.Data;

/**
 * @description: 聊天室分类（创建/设置聊天室时选择）
 */
@Data
public class ChatRoomCateDto {
    private long id;
    private String classifyName;
}
