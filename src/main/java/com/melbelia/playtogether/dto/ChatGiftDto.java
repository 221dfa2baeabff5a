/*
 * Holds the current balance and a list of gift entries. Each entry carries an image, name, price,
 * animation and numeric id, and Lombok generates the accessors.
 */
package com.melbelia.playtogether.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ChatGiftDto {

    /**
     * 当前用户余额
     */
    private BigDecimal balance;
    /**
     * 礼物列表
     */
    private List<GiftListBean> giftList;

    @Data
    public static class GiftListBean {
        /**
         * 礼物图片
         */
        private String giftImage;
        /**
         * 礼物名称
         */
        private String giftName;
        /**
         * 礼物价格
         */
        private BigDecimal giftPrice;
        /**
         * 礼物动画
         */
        private String giftMovie;
        private long id;

    }

}
