package com.lxj.pay;

/**
 * Receives WeChat's result code ("0" paid, "-1" failed, "-2" cancelled) through
 * WeiXinPayReceiver.
 */
public interface WeiXinPayCallBack {

    void onWXPay(String code);
}
