/*
 * Holds one shared public string constant, APP_ID, for payment code.
 */
package com.lxj.pay;

/**
 * @Description 支付相关信息常量维护
 */
public class Constants {

    public static final String APP_ID = "YOUR_WX_APP_ID";


}
