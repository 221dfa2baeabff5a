/*
 * Holds one notification. The type value decides what targetId points to and how content is read;
 * for chat-room dispatch, content holds JSON that must be parsed.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 通知消息
 */
@Data
public class NotificationDto {
    //消息id
    private long id;
    /**
     * 消息类型。订单消息：1=派单通知，2=评价通知，3=退款通知；系统消息：5=公会邀请，6=聊天室派单，其他=普通系统消息
     */
    private int type;
    //关联对象id（订单、动态、新闻、公会邀请）
    private long targetId;
    //是否已处理/已读：1=是
    private int readStatus;
    private String title;
    //副标题
    private String viceTitle;
    //内容；聊天室派单时为聊天室信息的 json
    private String content;
    private long createTime;
}
