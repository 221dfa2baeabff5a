package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 是否接收派单推送
 */
@Data
public class ReceivePushOrderDto {
    //是否接收：1=接收，其他=不接收
    private int acceptDispatch;
}
