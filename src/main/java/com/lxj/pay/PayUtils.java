/*
 * Starts a payment through one of two channels. A WeChat call builds a PayReq from the
 * server-supplied PayWeixinDto, registers the app id and sends the request through a fresh IWXAPI.
 * An Alipay call goes to the ExternalPartner made in the constructor; an exception there is logged
 * and reported to the callback as an ALIPAY failure. The req and wxAPI fields are replaced on
 * every WeChat call.
 */
package com.lxj.pay;

import android.util.Log;

import com.norsarix.library.activity.MBaseActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Starts WeChat or Alipay payments from one activity; the callback given here is passed to the
 * Alipay partner and also hears when an Alipay payment fails to start.
 */
public class PayUtils {
    private MBaseActivity activity;
    private PayReq req;
    private IWXAPI wxAPI;
    private ExternalPartner alipay;
    private PayCallBack payCallBack;

    public PayUtils(MBaseActivity activity, PayCallBack payCallBack) {
        this.activity = activity;
        this.payCallBack = payCallBack;
        // Each instance makes one partner, which shares the callback used for the failure report
        // below.
        alipay = new ExternalPartner(activity, payCallBack);
    }

    /**
     * 设置微信充值，开始支付
     *
     * @param result
     */
    public void payByWXPay(PayWeixinDto result) {
        // A null DTO starts nothing and reports nothing to the callback.
        if (result == null) {
            return;
        }

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxAPI = WXAPIFactory.createWXAPI(activity, null);
        // 将该app注册到微信
        wxAPI.registerApp(result.getAppid());

        // 生成转帐信息实体类
        genPayReq(result);
        // 将该app注册到微信
        wxAPI.registerApp(result.getAppid());
        wxAPI.sendReq(req);
    }


    /**
     * 生成微信转帐信息实体类
     *
     * @param result
     */
    private void genPayReq(PayWeixinDto result) {
        req = new PayReq();
        req.appId = result.getAppid();
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = result.getNoncestr();
        // PayReq takes the timestamp as text, so 1500000000 becomes "1500000000".
        req.timeStamp = String.valueOf(result.getTimestamp());
        // 使用后台生成的签名
        req.sign = result.getPaySign();
    }

    private String genSign(PayWeixinDto result) {
        // Joins the fields as key=value pairs in alphabetical key order, each ending with "&",
        // then appends the merchant key; the digest of those bytes is upper-cased.
        String appid = "appid=" + result.getAppid() + "&";
        String noncestr = "noncestr=" + result.getNoncestr() + "&";
        String packages = "package=Sign=WXPay&";
        String partnerid = "partnerid=" + result.getPartnerid() + "&";
        String prepayid = "prepayid=" + result.getPrepayid() + "&";
        String timestamp = "timestamp=" + result.getTimestamp() + "&";
        String key = "key=YOUR_API_KEY";// 商户API密钥
        StringBuilder sb = new StringBuilder();
        sb.append(appid).append(noncestr).append(packages).append(partnerid).append(prepayid).append(timestamp).append(key);
        String data = sb.toString();
        String appSign = SignUtils.getMessageDigest(data.getBytes()).toUpperCase();
        return appSign;
    }

    /**
     * 发起支付宝支付
     *
     * @param result
     */
    public void payByAliPay(String result) {
        try {
            alipay.pay(result);
        } catch (Exception e) {
            Log.e("PayUtils", "Alipay payment failed to start", e);
            // Without a callback the failure is only logged.
            if (payCallBack != null) {
                payCallBack.onPayFail(PayType.ALIPAY);
            }
        }
    }

}
