package com.melbelia.playtogether.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * @description: 钱包余额
 */
@Data
public class BalanceDto {
    //可用余额，可能为null
    private BigDecimal balance;
}
