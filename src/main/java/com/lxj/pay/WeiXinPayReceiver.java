package com.lxj.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the WeChat pay result to the screen that paid. The WeChat result screen sends it as a
 * broadcast with action {@link #ACTION} and the result code (as text, e.g. "0") in extra
 * {@link #EXTRA_CODE}.
 */
public class WeiXinPayReceiver extends BroadcastReceiver {

    public static final String ACTION = "WEI_XI_PAY_CALLBACK";
    public static final String EXTRA_CODE = "code";

    private WeiXinPayCallBack weiXinPayCallBack;

    public void setWeiXinPayCallBack(WeiXinPayCallBack weiXinPayCallBack) {
        this.weiXinPayCallBack = weiXinPayCallBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (weiXinPayCallBack != null && ACTION.equals(intent.getAction())) {
            weiXinPayCallBack.onWXPay(intent.getStringExtra(EXTRA_CODE));
        }
    }
}
