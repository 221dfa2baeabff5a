/*
 * One user invited by the current user: id and name.
 */
package com.melbelia.playtogether.dto.invite;

import lombok.Data;

/**
 * @description: 我邀请的用户
 */
@Data
public class InviteUserDto {
    private long userId;
    private String userName;
}
