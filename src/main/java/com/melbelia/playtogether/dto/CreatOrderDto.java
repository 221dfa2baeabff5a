package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 下单结果，用于跳转支付
 */
@Data
public class CreatOrderDto {
    //订单id
    private long orderId;
    //订单金额，原样显示在支付页
    private String orderPrice;
}
