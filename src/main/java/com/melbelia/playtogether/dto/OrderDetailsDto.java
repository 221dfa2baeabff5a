/*
 * Holds one order the user placed: the provider, category, times, price and completion and review
 * flags, with refuseReason filled for refused refunds. The price is a unit price that is
 * multiplied by number only for hourly or per-round pricing. For example, priceType 2 with price
 * 10 and number 3 gives 30, while priceType 3 uses the price as it stands.
 */
package com.melbelia.playtogether.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * @description: 订单详情（我下的单）
 */
@Data
public class OrderDetailsDto {
    //订单id
    private long id;
    //订单编号
    private String orderSn;
    //订单类型：1=陪玩（游戏），其他=娱乐/导师
    private int orderType;
    //订单状态，同 OrderListDto
    private int status;
    //服务方
    private AuthUserBean authUser;
    /**
     * In this class createTime is formatted text and playTime is milliseconds, the reverse of
     * OrderListDto.
     */
    private String gameClassifyName;
    //下单时间，已格式化
    private String createTime;
    //约定的开始时间（毫秒）
    private long playTime;
    //收费状态：1=免费
    private int chargeStatus;
    //单价（按小时/按局时乘以数量）
    private BigDecimal totalPrice;
    //计价方式：1=小时，2=局，3=7天，4=15天，5=30天
    private int priceType;
    //数量
    private int number;
    //用户是否已确认完成：1=是
    private int isUserComplete;
    //是否已评价：1=是
    private int isCommented;
    //拒绝退款的理由
    private String refuseReason;

    /**
     * This has the same fields as OrderListDto.AuthUserBean plus commentScore, yet it is a
     * separate type.
     */
    @Data
    public static class AuthUserBean {
        //服务方用户id
        private long id;
        private String avatar;
        private String nickname;
        //性别：2=女，其他=男
        private int sex;
        //评分
        private int commentScore;
    }
}
