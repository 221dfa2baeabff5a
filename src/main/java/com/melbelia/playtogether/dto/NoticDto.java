/*
 * Holds one announcement row in the chat-room message list: its type and text.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 聊天室消息列表中的公告行
 */
@Data
public class NoticDto {
    //1=系统公告，2=群公告
    private int type;
    private String content;
}
