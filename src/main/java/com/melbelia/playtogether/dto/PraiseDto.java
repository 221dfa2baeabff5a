/*
 * Holds one user who liked a post, with profile fields and the time of the like.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 点赞用户
 */
@Data
public class PraiseDto {
    private long userId;
    private String avatar;
    private String nickname;
    private int sex;
    private int age;
    private long createTime;
}
