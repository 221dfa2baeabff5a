package com.lxj.pay;

import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.norsarix.library.activity.MBaseActivity;

import java.util.Map;

/**
 * Alipay: pays an order string (signed by the server) with the Alipay SDK on a background thread,
 * then reports the result status to the PayCallBack on the main thread.
 */
public class ExternalPartner {

    private final MBaseActivity activity;
    private final PayCallBack payCallBack;

    public ExternalPartner(MBaseActivity activity, PayCallBack payCallBack) {
        this.activity = activity;
        this.payCallBack = payCallBack;
    }

    public void pay(String orderInfo) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result == null ? null : result.get("resultStatus");
            main.post(() -> new PayCallBackEvent(PayType.ALIPAY, status).payAction(payCallBack));
        }, "alipay").start();
    }
}
