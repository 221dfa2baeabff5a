/*
 * Lists the companion orders this user received, plus a flag marking the first order.
 */
package com.melbelia.playtogether.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * @description: 我接的陪玩订单
 */
@Data
public class ReceivPlayDto {
    //是否首次接单：1=是（提示超时未接单会自动拒绝）
    private int isFirstOrder;
    private List<OrderListBean> orderList;

    @Data
    public static class OrderListBean {
        //订单id
        private long id;
        //订单编号
        private String orderSn;
        //订单状态：1=待接单，2=待开始，3=服务中，4=已完成，5=已拒绝，6=已取消，-1=退款中，7、8=退款结果
        private int status;
        //下单用户
        private UserInfoBean userInfo;
        private String gameClassify;
        //技能类型名称
        private String skillTypeName;
        //下单时间、约定的开始时间（毫秒）
        private long createTime;
        /**
         * Here playTime is milliseconds, unlike the text playTime in OrderListDto.
         */
        private long playTime;
        //单价，可能为null
        private BigDecimal price;
        //计价方式：1=小时，2=局
        private int serverType;
        /**
         * This counts units of serverType; for example, serverType 2 with number 3 means three
         * rounds.
         */
        private int number;
        //陪玩方是否已确认完成：1=是
        private int isPlayComplete;
    }

    /**
     * Unlike ReceivaApprenticeDto.UserInfoBean, this adds isFollow.
     */
    @Data
    public static class UserInfoBean {
        private long userId;
        //环信id
        private String hxId;
        private String avatar;
        private String nickname;
        //性别：2=女，其他=男
        private int sex;
        //是否已关注：1=已关注
        private int isFollow;
    }
}
