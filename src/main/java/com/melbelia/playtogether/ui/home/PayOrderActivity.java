/*
 * Shows a payment screen for one order and carries the payment out by wallet balance, WeChat or
 * Alipay. open packs the order type, id and amount into a Bundle, which onGetBundle reads back.
 * init picks the default method, fetches the balance for play orders and registers a receiver for
 * WeChat results. Tapping pay checks the chosen method, then asks the presenter either to verify
 * the pay password (wallet) or to create the payment. Presenter replies arrive in showBalance,
 * checkPassowrd, clienPayInfo and clienPaySuccess, and both success callbacks open
 * PaySuccessActivity.
 */
package com.melbelia.playtogether.ui.home;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.BalanceDto;
import com.melbelia.playtogether.mvp.presenter.home.PayOrderPresenter;
import com.melbelia.playtogether.mvp.view.home.PayOrderView;
import com.melbelia.playtogether.ui.auth.VerifyPhoneActivity;
import com.melbelia.playtogether.widget.InputPayWordDialog;
import com.lxj.pay.PayCallBack;
import com.lxj.pay.PayCallBackEvent;
import com.lxj.pay.PayType;
import com.lxj.pay.PayUtils;
import com.lxj.pay.PayWeixinDto;
import com.lxj.pay.WeiXinPayCallBack;
import com.lxj.pay.WeiXinPayReceiver;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.http.JsonUtil;
import com.norsarix.library.widget.HintDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

@CreatePresenter(presenter = PayOrderPresenter.class)
public class PayOrderActivity extends MBaseActivity<PayOrderPresenter> implements PayOrderView, PayCallBack, WeiXinPayCallBack {

    @BindView(R.id.rb_pay_wallet)
    RadioButton mRbPayWallet;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    private long orderId; //订单id
    private String amount; //订单金额
    /**
     * Changed only by the radio group listener and by init for master orders; it is sent to the
     * presenter as the pay method.
     */
    private int payType = 1;  //1-余额支付  2-微信支付 3-支付宝支付
    /**
     * Compared against PAY_CREAT_PLAY_ORDER and PAY_MASTER; any other value makes the pay button
     * do nothing.
     */
    private int orderType;//18.订单支付, 17.大师认证,
    public static final int PAY_CREAT_PLAY_ORDER = 18;
    public static final int PAY_MASTER = 17;
    private IWXAPI api;
    private InputPayWordDialog mDialog;
    private PayUtils payUtils;
    /**
     * Stays null until showBalance runs, and never gets set for master orders because init skips
     * the balance request.
     */
    private BalanceDto balance;
    private WeiXinPayReceiver receiver;

    /**
     * The keys written here must match the ones onGetBundle reads, or the fields keep their zero
     * or null defaults.
     */
    public static void open(MBaseActivity context, int orderType, long orderId, String amount) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        bundle.putLong("orderId", orderId);
        bundle.putString("amount", amount);
        context.startActivity(bundle, PayOrderActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the unregister in case init never ran, so the receiver was never created.
        if (receiver != null){
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void showLoading() {

    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        // The WeChat check runs before the order type branch, so it applies to play and master
        // orders alike.
        if (payType == 2) {
            if (!isWXAppInstalledAndSupported()) {
                showToast("您未安装微信或版本过低");
                return;
            }
        }
        if (orderType == PAY_CREAT_PLAY_ORDER) {
            if (payType == 1) {
                // A missing balance counts as zero, so a wallet payment is refused until
                // showBalance has stored a positive balance.
                BigDecimal balanceValue = ObjectUtils.getOrDefault(balance == null ? null : balance.getBalance(), new BigDecimal("0"));
                // amount must be a decimal string; null or non-numeric text makes the BigDecimal
                // constructor throw.
                BigDecimal amountValue = new BigDecimal(amount);
                // Refuses the payment only when the balance is strictly less than the amount, so
                // paying exactly the whole balance is allowed.
                if (balanceValue.compareTo(amountValue) < 0) {
                    showToast("抱歉，余额不足");
                    return;
                }
                // The presenter replies through checkPassowrd, which collects the password before
                // payOrder is called.
                getPresenter().checkPayPassword();
            } else {
                // WeChat and Alipay need no pay password, so an empty string is sent; the
                // presenter replies through clienPayInfo.
                getPresenter().payOrder(orderId, "", payType, orderType);
            }
        } else if (orderType == PAY_MASTER) {
            getPresenter().payOrder(orderId, "", payType, orderType);
        }
    }

    private boolean isWXAppInstalledAndSupported() {
        // Builds a separate API instance just for this check, registers it, and reports true only
        // if WeChat is installed and supports the API.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        boolean sIsWXAppInstalledAndSupported =
                msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_payorder;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        orderType = bundle.getInt("orderType");
        orderId = bundle.getLong("orderId");
        amount = bundle.getString("amount");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("支付");
        // Master certification can only be paid through WeChat, so the wallet option is hidden and
        // no balance is requested.
        if (orderType == PAY_MASTER) {
            payType = 2;
            mRadioGroup.check(R.id.rb_pay_wechat);
            mRbPayWallet.setVisibility(View.GONE);
        } else {
            getPresenter().getBalance();
        }
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        payUtils = new PayUtils(this, this);

        receiver = new WeiXinPayReceiver();
        receiver.setWeiXinPayCallBack(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("WEI_XI_PAY_CALLBACK");
        // The overload that takes an export flag exists from API 33; RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver,filter);
        }
    }

    @Override
    protected void initListener() {
        // The title bar back icon goes through onBackPressed, so it also shows the cancel prompt.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves payType unchanged.
                if (checkedId == R.id.rb_pay_wallet) {
                    payType = 1;
                } else if (checkedId == R.id.rb_pay_wechat) {
                    payType = 2;
                } else if (checkedId == R.id.rb_pay_alipay) {
                    payType = 3;
                }
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    /**
     * Called for third-party (WeChat or Alipay) results; clienPaySuccess handles the same outcome
     * the same way.
     */
    @Override
    public void onPaySuccess(PayType payType) {
        if (orderType == PAY_MASTER) {
            showToast("支付成功,请耐心等待审核");
        }
        PaySuccessActivity.open(mContext);
    }

    @Override
    public void onPayFail(PayType payType) {
        showToast("支付失败");
    }

    @Override
    public void onPayCancel(PayType payType) {
        showToast("取消支付");
    }

    @Override
    public void onWXPay(String code) {
        // Hands the code the receiver got to PayCallBackEvent together with this activity, which
        // also implements PayCallBack.
        new PayCallBackEvent(PayType.WXPAY, code).payAction(this);
    }

    @Override
    public void showBalance(BalanceDto succeed) {
        this.balance = succeed;
        // With a balance of 12.50, the label becomes "余额(可用余额12.50币)".
        BigDecimal orDefault = ObjectUtils.getOrDefault(succeed.getBalance(), new BigDecimal("0"));
        mRbPayWallet.setText("余额(可用余额" + orDefault.toPlainString() + "币)");
        ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources().getColor(R.color.text_999999));
        Spannable span = new SpannableString(mRbPayWallet.getText().toString());
        // Index 2 skips the two characters of "余额", so only the bracketed part is styled;
        // AbsoluteSizeSpan(36) is in pixels.
        span.setSpan(new AbsoluteSizeSpan(36), 2, mRbPayWallet.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(graySpan, 2, mRbPayWallet.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRbPayWallet.setText(span);
    }

    @Override
    public void checkPassowrd(int payPassword) {
        // A value of 1 means a pay password exists, so the dialog collects it and passes it to
        // payOrder with the current payType and orderType.
        if (payPassword == 1) {
            mDialog = new InputPayWordDialog(mContext);
            mDialog.setCallback(new InputPayWordDialog.Callback() {
                @Override
                public void callback(String password) {
                    getPresenter().payOrder(orderId, password, payType, orderType);
                }
            });
            mDialog.show();
        } else {
            showToast("请先设置支付密码");
            VerifyPhoneActivity.open(mContext, 1003, 20);
        }
    }

    @Override
    public void clienPaySuccess() {
        if (orderType == PAY_MASTER) {
            showToast("支付成功,请耐心等待审核");
        }
        PaySuccessActivity.open(mContext);
    }

    @Override
    public void clienPayInfo(Object succeed, int type) {
        // Type 2 treats the payload as WeChat order parameters and converts it to PayWeixinDto;
        // any other type passes its string form to Alipay.
        if (type == 2) {
            PayWeixinDto dto = JsonUtil.fromObject(succeed, PayWeixinDto.class);
            payUtils.payByWXPay(dto);
        } else {
            payUtils.payByAliPay(succeed.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen needs the user to confirm; the dismiss button
        // does nothing.
        HintDialog hintDialog = new HintDialog(mContext, "提示", "您确定要取消支付吗?", new String[]{"取消", "确定"});
        hintDialog.setCallback(new HintDialog.Callback() {
            @Override
            public void callback() {
                finish();
            }

            @Override
            public void cancle() {

            }
        });
        hintDialog.show();
    }
}
