/*
 * Pairs a deposit order id with its value, which is held as a string.
 */
package com.melbelia.playtogether.dto;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DepositOrderIdDto {

    private long depositOrderId;
    private String depositValue;

   }
