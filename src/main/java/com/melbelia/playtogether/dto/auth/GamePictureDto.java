package com.melbelia.playtogether.dto.auth;

import lombok.Data;

/**
 * @description: 认证示例图片
 */
@Data
public class GamePictureDto {
    //示例图1
    private String example1;
    //示例图2
    private String example2;
}
