/*
 * Holds one blocked user's app id, chat id and profile fields for the blacklist screen.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 黑名单用户
 */
@Data
public class BlackListDto {
    private long userId;
    //环信id，移出黑名单时一并从环信黑名单移除
    private String hxId;
    private String avatar;
    private String nickname;
    private int sex;
    private int age;
}
