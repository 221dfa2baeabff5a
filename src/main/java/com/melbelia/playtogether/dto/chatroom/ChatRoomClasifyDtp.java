package com.melbelia.playtogether.dto.chatroom;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description: 聊天室分类（标签页）
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ChatRoomClasifyDtp {
    //分类名称
    private String classifyName;
    //分类id
    private long id;
}
