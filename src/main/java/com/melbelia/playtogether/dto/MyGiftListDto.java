/*
 * Holds one received-gift record: the gift, its price and count, the sender and the time. The
 * month label repeats across records from the same month, so rows can be grouped by it.
 */
package com.melbelia.playtogether.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * @description: 收到的礼物记录
 */
@Data
public class MyGiftListDto {
    //所属月份
    private String month;
    private String giftName;
    private String giftImage;
    private BigDecimal giftPrice;
    private int giftCount;
    //送礼人
    private long userId;
    private String nickname;
    private String avatar;
    private String createTime;
}
