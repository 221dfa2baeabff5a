/*
 * Lombok data holder for one weekly gift-ranking row; giftPrice is BigDecimal, so contribution
 * values keep exact decimals.
 */
package com.melbelia.playtogether.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * @description: 聊天室本周礼物贡献榜的一行
 */
@Data
public class WeekGiftDto {
    private long userId;
    private String avatar;
    private String nickname;
    //性别：1=男，其他=女
    private int sex;
    //贡献礼物价值
    private BigDecimal giftPrice;
}
