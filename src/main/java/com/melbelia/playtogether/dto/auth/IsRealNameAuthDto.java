/*
 * Lombok data holder for a user's real-name verification: the status, identity data, two ID-card
 * images and an Alipay account.
 */
package com.melbelia.playtogether.dto.auth;

import lombok.Data;

/**
 * @description: 实名认证信息
 */
@Data
public class IsRealNameAuthDto {
    //实名认证状态：0=未认证，1=认证成功，2=审核中，3=认证失败
    private int isRealNameAuth;
    //真实姓名
    private String realName;
    //身份证号
    private String idCard;
    //身份证正反面照片
    private String idCardImage1;
    private String idCardImage2;
    //支付宝账号及姓名
    private String alipayAccount;
    private String alipayName;
}
