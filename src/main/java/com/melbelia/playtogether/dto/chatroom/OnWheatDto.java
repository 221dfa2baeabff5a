/*
 * Lombok @Data holder for a user's profile fields (nickname, avatar, age, sex, level, ids,
 * numbers) plus a voiceType integer.
 */
package com.melbelia.playtogether.dto.chatroom;

import lombok.Data;

@Data
public class OnWheatDto {
    private int level;
    private int age;
    private String avatar;
    private String hxId;
    private long id;
    private String nickname;
    private int sex;
    private long userId;
    private String userNo;
    private int voiceType;
}
