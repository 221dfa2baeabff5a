/*
 * Lombok data holder for a chat room's details. It covers the host's profile and follow flag, the
 * category, title and cover, the password, the session and conference ids, the notices, the
 * counters and the share link.
 */
package com.melbelia.playtogether.dto.chatroom;

import lombok.Data;

/**
 * @description: 聊天室详情（含主持人信息）
 */
@Data
public class ChatRoomDetailsDto {
    //主持人（房主）
    private long userId;
    private String avatar;
    private String nickname;
    //是否已关注主持人：1=已关注，2=未关注
    private int isFollow;
    //分类
    private long classifyId;
    private String classifyName;
    //标题
    private String title;
    //封面图
    private String coverImage;
    //房间密码
    private String meetingPwd;
    //本场聊天记录id
    private long roomLogId;
    //语音会议id
    private String conferenceId;
    //群公告、系统公告
    private String chatRoomNotice;
    private String systemNotice;
    //在线人数、人气值
    private int onLineCount;
    private int popularityCount;
    //分享链接
    private String shareUrl;
}
