/*
 * Withdrawal form that shows the balance, prefills the Alipay account and name, limits the typed
 * amount to the balance and submits through WithDrawDepositPresenter. init asks the presenter for
 * the balance and the real-name data, and the replies arrive in showBalance and isRealNameAuth.
 * balanceDto stays null until showBalance runs, and until then the amount is not limited. A
 * successful withdrawal opens WithDrawSuccessActivity, posts event 500009 and closes this screen.
 */
package com.melbelia.playtogether.ui.mine.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.BalanceDto;
import com.melbelia.playtogether.dto.auth.IsRealNameAuthDto;
import com.melbelia.playtogether.mvp.presenter.mine.WithDrawDepositPresenter;
import com.melbelia.playtogether.mvp.view.mine.WithDrawDepositView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.CheckUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现
 */
@CreatePresenter(presenter = WithDrawDepositPresenter.class)
public class WithDrawDepositActivity extends MBaseActivity<WithDrawDepositPresenter> implements WithDrawDepositView {

    /**
     * Passes no extras, which is why onGetBundle is empty.
     */
    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, WithDrawDepositActivity.class);
    }

    @BindView(R.id.et_inputPrice)
    EditText mEtInputPrice;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.rb_pay_wechat)
    RadioButton mRbPayWechat;
    @BindView(R.id.rb_pay_alipay)
    RadioButton mRbPayAlipay;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.et_inputAccount)
    EditText mEtInputAccount;
    @BindView(R.id.et_inputName)
    EditText mEtInputName;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("提现");
        // Both requests start together; neither reply depends on the other.
        getPresenter().getBalance();
        getPresenter().isRealNameAuth();
    }

    @Override
    protected void initListener() {
        mEtInputPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String price = s.toString();
                // Skipped while the text is empty or the balance has not arrived yet.
                if (!CheckUtil.isNull(price) && balanceDto != null) {
                    // A null balance counts as zero, so any positive amount typed is replaced with
                    // "0".
                    BigDecimal b = ObjectUtils.getOrDefault(balanceDto.getBalance(), new BigDecimal("0"));
                    BigDecimal a;
                    try {
                        a = new BigDecimal(price);
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", is left as typed.
                        return;
                    }
                    // An amount above the balance is replaced by the balance: with a balance of
                    // 12.50, typing 13 gives 12.50, with the cursor at the end.
                    if (a.compareTo(b) > 0) {
                        // setText fires this watcher again, but the new text equals the balance,
                        // so compareTo returns 0 and the loop stops.
                        mEtInputPrice.setText(b.toPlainString());
                        mEtInputPrice.setSelection(b.toPlainString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @OnClick({R.id.btn_tixian})
    public void onViewClicked() {
        // All three fields are read as typed; checks run in order, and only the first failure is
        // shown.
        String withDrawFee = mEtInputPrice.getText().toString();
        String alipayAccount = mEtInputAccount.getText().toString();
        String realName = mEtInputName.getText().toString();
        if (TextUtils.isEmpty(withDrawFee)) {
            showToast("请输入提现金额");
            return;
        }
        if (TextUtils.isEmpty(alipayAccount)) {
            showToast("请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            showToast("请输入支付宝真实姓名");
            return;
        }
        // The amount is parsed only to reject zero, negatives and non-numbers; the original string
        // is what gets sent.
        try {
            double price = Double.parseDouble(withDrawFee);
            if (price <= 0) {
                showToast("提现金额不能为0");
                return;
            }
        } catch (Exception e) {
            showToast("请输入提现金额");
            return;
        }

        // The account and name come from the editable fields, so the user can change the prefilled
        // values.
        getPresenter().whitDraw(withDrawFee, alipayAccount, realName);
    }

    /**
     * Set by showBalance and read by the amount watcher to cap the input.
     */
    private BalanceDto balanceDto;

    @Override
    public void showBalance(BalanceDto succeed) {
        balanceDto = succeed;
        BigDecimal balance = ObjectUtils.getOrDefault(succeed.getBalance(), new BigDecimal("0"));
        // The same figure is printed as both the coin and yuan amounts, e.g. "当前余额 : 8 币 = 8元".
        mTvBalance.setText("当前余额 : " + balance.toPlainString() + "币 = " + balance.toPlainString() + "元");
    }

    @Override
    public void whitSuccess() {
        WithDrawSuccessActivity.open(mContext);
        // Event 500009 goes out after the success screen is started and before this one closes.
        EventBus.getDefault().post(new MessageEvent(500009, "刷新金额"));
        finish();
    }

    @Override
    public void isRealNameAuth(IsRealNameAuthDto isRealNameAuthDto) {
        mEtInputAccount.setText(isRealNameAuthDto.getAlipayAccount());
        mEtInputName.setText(isRealNameAuthDto.getAlipayName());
    }
}
