/*
 * Lombok data holder for one user row in a fans or following list: profile basics plus a follow
 * flag.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 粉丝/关注列表用户
 */
@Data
public class UserFansOrFollowDto {
    private long userId;
    private String avatar;
    private String nickname;
    private int sex;
    private int age;
    //个性签名
    private String introduction;
    //是否已关注：1=已关注，2=未关注
    private int follow;
}
