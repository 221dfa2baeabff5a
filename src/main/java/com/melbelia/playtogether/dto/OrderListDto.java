/*
 * Holds one row of the user's order list; its status and priceType codes decide what the row shows
 * and which actions apply.
 */
package com.melbelia.playtogether.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * @description: 我的订单列表项（我下的单）
 */
@Data
public class OrderListDto {
    //订单id
    private long id;
    //订单编号
    private String orderSn;
    //订单类型：1=陪玩（游戏），2=导师，3=娱乐
    private int orderType;
    //订单状态：1=待接受，2=已接受/待开始，3=服务中，4=已完成，5=已拒绝，6=已取消，-1=退款中，7..13=退款/仲裁结果
    private int status;
    //服务方（大神/导师）
    private AuthUserBean authUser;
    /**
     * In this class createTime is milliseconds and playTime is text, the reverse of
     * OrderDetailsDto, so code shared between the two must convert.
     */
    private String gameClassifyName;
    //下单时间（毫秒）
    private long createTime;
    //约定的开始时间（毫秒，文字形式），未约定时为空
    private String playTime;
    //收费状态：1=免费
    private int chargeStatus;
    //单价
    private BigDecimal price;
    //计价方式：1=小时/半小时，2=局/次，3=7天，4=15天，5=30天
    private int priceType;
    //数量
    private int number;
    //用户是否已确认完成：1=是
    private int isUserComplete;
    //是否已评价：1=是
    private int isCommented;

    /**
     * This lacks the commentScore that the detail view's AuthUserBean carries.
     */
    @Data
    public static class AuthUserBean {
        //服务方用户id
        private long id;
        private String avatar;
        private String nickname;
        //性别：2=女，其他=男
        private int sex;
    }
}
