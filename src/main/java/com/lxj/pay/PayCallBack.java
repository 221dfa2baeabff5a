package com.lxj.pay;

/**
 * The outcome of a WeChat or Alipay payment (see PayCallBackEvent for the result codes).
 */
public interface PayCallBack {

    void onPaySuccess(PayType payType);

    void onPayFail(PayType payType);

    void onPayCancel(PayType payType);
}
