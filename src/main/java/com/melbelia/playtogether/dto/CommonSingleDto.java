package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 只带一个值的通用结果，各接口只填自己的那一项
 */
@Data
public class CommonSingleDto {
    //校验通过后的凭证（验证码、旧密码校验）
    private String token;
    //是否已设置支付密码
    private int payPassword;
    //待接单数
    private int unAcceptCount;
}
