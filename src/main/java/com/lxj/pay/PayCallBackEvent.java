/*
 * Maps a payment result code to one listener call. The constructor fixes the channel and the code.
 * payAction stores the listener, matches the code against that channel's table and calls a helper,
 * which passes payType on only when a listener exists. Some codes match nothing and fire no
 * callback.
 */
package com.lxj.pay;

import android.text.TextUtils;

import com.norsarix.library.utils.CheckUtil;

/**
 * 根据支付结果码分发支付回调
 */
public class PayCallBackEvent {

    private PayCallBack mPayCallBack;
    private PayType payType;
    private String payFlag;

    public PayCallBackEvent(PayType payType, String payFlag) {
        this.payType = payType;
        this.payFlag = payFlag;
    }

    public void payAction() {
        payAction(null);
    }


    public void payAction(PayCallBack payCallBack) {
        this.mPayCallBack = payCallBack;

        // When CheckUtil flags payFlag, dispatch stops before any callback.
        if (CheckUtil.isNull(payFlag)) {
            return;
        }

        switch (payType) {
            case ALIPAY:
                // For Alipay, "9000" succeeds, "6001" cancels, and "4000" or any unlisted code
                // such as "1234" fails, while "8000" and "6002" report nothing.
                if (TextUtils.equals(payFlag, "9000")) {
                    //支付成功
                    paySuccess();
                } else if (TextUtils.equals(payFlag, "8000")) {//支付结果确认中
                } else if (TextUtils.equals(payFlag, "4000")) {//支付失败
                    payFail();
                } else if (TextUtils.equals(payFlag, "6001")) {//用户中途取消
                    payCancel();
                } else if (TextUtils.equals(payFlag, "6002")) {//网络连接出错
                } else {
                    payFail();
                }
                break;
            case WXPAY:
                // For WeChat, "0", "-1" and "-2" map to success, fail and cancel; any other code,
                // such as "-3", reports nothing.
                if (payFlag.equalsIgnoreCase("0")) {
                    //支付成功
                    paySuccess();
                } else if (payFlag.equalsIgnoreCase("-1")) {
                    //支付失败
                    payFail();
                } else if (payFlag.equalsIgnoreCase("-2")) {
                    //用户中途取消
                    payCancel();
                }
                break;
        }

    }


    private void paySuccess() {
        if (mPayCallBack != null) {
            mPayCallBack.onPaySuccess(payType);
        }
    }

    private void payFail() {
        if (mPayCallBack != null) {
            mPayCallBack.onPayFail(payType);
        }
    }

    private void payCancel() {
        if (mPayCallBack != null) {
            mPayCallBack.onPayCancel(payType);
        }
    }

}
