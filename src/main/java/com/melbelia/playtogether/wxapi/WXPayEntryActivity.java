package com.melbelia.playtogether.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lxj.pay.Constants;
import com.lxj.pay.WeiXinPayReceiver;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat comes back here with the result of a payment. The result code ("0" paid, "-1" failed,
 * "-2" cancelled) goes to the paying screen as the WEI_XI_PAY_CALLBACK broadcast, then this
 * screen closes. It shows nothing itself.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The paying screens register the receiver as not exported, so the broadcast names this
        // app's package.
        Intent intent = new Intent(WeiXinPayReceiver.ACTION);
        intent.setPackage(getPackageName());
        intent.putExtra(WeiXinPayReceiver.EXTRA_CODE, String.valueOf(resp.errCode));
        sendBroadcast(intent);
        finish();
    }
}
