/*
 * Lombok data holder for one online chat room user: ids, avatar, nickname and VIP level.
 */
package com.melbelia.playtogether.dto.chatroom;

import lombok.Data;

/**
 * @description: 聊天室在线用户
 */
@Data
public class UserDto {
    private long userId;
    //环信id
    private String hxId;
    private String avatar;
    private String nickname;
    private int vipLevel;
}
