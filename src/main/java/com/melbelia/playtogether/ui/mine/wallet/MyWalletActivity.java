/*
 * Shows the wallet balance and opens the recharge, withdraw, gift list and balance-detail screens
 * from its buttons. The balance is requested in init and requested again whenever a MessageEvent
 * with code 500009 arrives, which RechargeActivity posts after a successful payment. The screen
 * uses its own back button instead of the base title bar.
 */
package com.melbelia.playtogether.ui.mine.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.BalanceDto;
import com.melbelia.playtogether.mvp.presenter.mine.MyWalletPresenter;
import com.melbelia.playtogether.mvp.view.mine.MyWalletView;
import com.melbelia.playtogether.ui.mine.BalanceDetailsActivity;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;

import java.math.BigDecimal;

/**
 * 我的钱包
 */
@CreatePresenter(presenter = MyWalletPresenter.class)
public class MyWalletActivity extends MBaseActivity<MyWalletPresenter> implements MyWalletView {
    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, MyWalletActivity.class);
    }

    @BindView(R.id.tv_mount)
    TextView mTvMount;


    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    /**
     * One handler sends every bound click by view id; the back button calls finish itself because
     * isUseBaseTitleBar returns false.
     */
    @OnClick({R.id.btn_chongzhi, R.id.tv_right,R.id.btn_tixian,R.id.fl_gift,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_chongzhi: //充值
               RechargeActivity.open(mContext);
                break;
            case R.id.btn_tixian: //提现
                WithDrawDepositActivity.open(mContext);
                break;
            case R.id.fl_gift: //礼物
            ChatGiftActivity.open(mContext);
                break;
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.tv_right: //收支明细
                BalanceDetailsActivity.open(mContext);
                break;
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The result arrives in showBalance.
        getPresenter().getBalance();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    public void showBalance(BalanceDto succeed) {
        // A null balance is shown as 0, and toPlainString avoids exponent form, so a value of 1E+2
        // is printed as 100.
        BigDecimal price= ObjectUtils.getOrDefault(succeed.getBalance(),new BigDecimal("0"));
        mTvMount.setText(price.toPlainString());
    }

    @Override
    public void onEvent(MessageEvent event) {
        // The base handling runs before the code check.
        super.onEvent(event);
        // 充值成功后刷新余额
        if(event.getCode()==500009){
            // The code matches the event that RechargeActivity posts in onPaySuccess.
            getPresenter().getBalance();
        }
    }
}
