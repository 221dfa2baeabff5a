package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 未读订单消息条数
 */
@Data
public class UnReadOrderCountDto {
    private int unReadOrderCount;
}
