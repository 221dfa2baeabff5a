/*
 * Holds one top-up option: its id and amount text.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 充值金额选项
 */
@Data
public class RechargeDto {
    private long id;
    //充值金额，原样作为参数提交
    private String price;
}
