/*
 * Wraps a single explanatory text for deposit and transaction notes in one nested object.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 押金/交易须知说明
 */
@Data
public class DepositIntruductionDto {
    /**
     * This stays null unless set, so check it before reading tValue.
     */
    private DepositIntruductionBean depositIntruduction;

    @Data
    public static class DepositIntruductionBean {
        //说明文字，Lombok 的访问方法为 getTValue/setTValue
        private String tValue;
    }
}
