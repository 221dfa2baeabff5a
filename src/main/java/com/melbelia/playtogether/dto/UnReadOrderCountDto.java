package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 未读订单消息条数; the message tab's points also read the other boxes' counts
 */
@Data
public class UnReadOrderCountDto {
    private int unReadOrderCount;
    private int unReadSystemCount;
    private int unReadDynamicCount;
    private int unReadNewsCount;
}
