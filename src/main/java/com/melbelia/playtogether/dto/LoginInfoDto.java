package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 登录/注册/绑定第三方账号成功后的用户凭证
 */
@Data
public class LoginInfoDto {
    //登录凭证，之后的请求带在 sessionId 头里
    private String sessionId;
    //用户id
    private long id;
    //环信id
    private String hxId;
    private String nickname;
    private String avatar;
    private String phone;
}
