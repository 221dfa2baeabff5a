package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 创建聊天室结果（创建后需审核）
 */
@Data
public class CreateChatRoomSuccessDto {
    //聊天室id
    private long roomId;
    //房间id
    private String chatRoomId;
}
