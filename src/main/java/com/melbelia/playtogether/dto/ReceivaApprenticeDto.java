/*
 * Lists the tutor orders this user received from apprentices, each with status, category, time and
 * price.
 */
package com.melbelia.playtogether.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * @description: 我接的收徒（导师）订单
 */
@Data
public class ReceivaApprenticeDto {
    private List<OrderListBean> orderList;

    @Data
    public static class OrderListBean {
        //订单id
        private long id;
        //订单编号
        private String orderSn;
        //订单状态：1=待接单，2=待开始，3=服务中，4=已完成，5=已拒绝，6=已取消，-1=退款中，7..13=退款/仲裁结果
        private int status;
        //下单用户（徒弟）
        private UserInfoBean userInfo;
        private String gameClassify;
        //下单时间（毫秒）
        private long createTime;
        //收费状态：1=免费
        private int chargeStatus;
        /**
         * The price is a BigDecimal that stays null if unset; check chargeStatus, where 1 means
         * free, before formatting it.
         */
        private BigDecimal price;
    }

    /**
     * This has the same shape as the user in ReceivPlayDto, minus isFollow.
     */
    @Data
    public static class UserInfoBean {
        private long userId;
        private String hxId;
        private String avatar;
        private String nickname;
        //性别：2=女，其他=男
        private int sex;
    }
}
