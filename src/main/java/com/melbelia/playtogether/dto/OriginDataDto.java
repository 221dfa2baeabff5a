package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * Raw user data a third-party login returns; for WeChat the unionid stands in as the open id.
 */
@Data
public class OriginDataDto {
    private String unionid;
    private String openid;
    private String nickname;
    private String headimgurl;
    private int sex;
}
