/*
 * Lombok data holder for one game rank: its id and rank name.
 */
package com.melbelia.playtogether.dto.auth;

import lombok.Data;

/**
 * @description: 游戏段位
 */
@Data
public class GameLevelDto {
    private long id;
    //段位名称
    private String skillName;
}
