// Stand-in for the old WeChat SDK (libammsdk, not served) - a billing stand-in: no payment is ever made.
// sendReq(PayReq) answers UNPAID (errCode -2, cancelled by the user) the way WeChat answers: it opens the
// app's <package>.wxapi.WXPayEntryActivity, whose IWXAPI.handleIntent(...) then hands the PayResp to its
// IWXAPIEventHandler.onResp. When the app declares no such activity, the result goes straight out as the app's
// "WEI_XI_PAY_CALLBACK" broadcast (extra "code"). Only a test may make the next answer "paid" (0) with
// setNextResultPaid(true).
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    static final String EXTRA_COMMAND = "_wxstub_command_type";
    static final String EXTRA_ERR_CODE = "_wxstub_err_code";
    static final String EXTRA_ERR_STR = "_wxstub_err_str";
    static final String EXTRA_PREPAY_ID = "_wxstub_prepay_id";
    static final String EXTRA_EXT_DATA = "_wxstub_ext_data";
    static final String EXTRA_TRANSACTION = "_wxstub_transaction";

    private static boolean nextResultPaid;

    /** Test hook only: the next payment answer is "paid" (errCode 0) instead of "cancelled" (-2). */
    public static synchronized void setNextResultPaid(boolean paid) {
        nextResultPaid = paid;
    }

    private static synchronized int takeResultCode() {
        int code = nextResultPaid ? BaseResp.ERR_OK : BaseResp.ERR_USER_CANCEL;
        nextResultPaid = false;
        return code;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            PayReq pay = (PayReq) req;
            int code = takeResultCode();
            String errStr = code == BaseResp.ERR_OK ? "" : "user cancelled";
            Intent entry = new Intent()
                    .setComponent(new ComponentName(context.getPackageName(),
                            context.getPackageName() + ".wxapi.WXPayEntryActivity"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX)
                    .putExtra(EXTRA_ERR_CODE, code)
                    .putExtra(EXTRA_ERR_STR, errStr)
                    .putExtra(EXTRA_PREPAY_ID, pay.prepayId)
                    .putExtra(EXTRA_EXT_DATA, pay.extData)
                    .putExtra(EXTRA_TRANSACTION, pay.transaction);
            if (entry.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(entry);
            } else {
                context.sendBroadcast(new Intent("WEI_XI_PAY_CALLBACK")
                        .setPackage(context.getPackageName())
                        .putExtra("code", String.valueOf(code)));
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null
                    || intent.getIntExtra(EXTRA_COMMAND, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ERR_USER_CANCEL);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
