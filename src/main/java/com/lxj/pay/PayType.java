package com.lxj.pay;

/**
 * The payment channel a result belongs to.
 */
public enum PayType {
    ALIPAY,
    WXPAY
}
