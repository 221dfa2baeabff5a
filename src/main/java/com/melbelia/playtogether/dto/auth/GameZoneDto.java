/*
 * Lombok data holder for one game server zone: its id and name.
 */
package com.melbelia.playtogether.dto.auth;

import lombok.Data;

/**
 * @description: 游戏服务区
 */
@Data
public class GameZoneDto {
    private long id;
    //服务区名称
    private String name;
}
