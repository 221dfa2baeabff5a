/*
 * Settings screen that shows the stored phone number masked and sends each row tap to its own
 * settings screen. The phone number comes from Hawk storage once, in init. Logging out goes
 * through a confirmation dialog, and confirming only sends a "login_out" broadcast that carries a
 * toast text; this class does nothing more on logout.
 */
package com.melbelia.playtogether.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.mine.SettingPresenter;
import com.melbelia.playtogether.mvp.view.mine.SettingView;
import com.melbelia.playtogether.ui.auth.VerifyPhoneActivity;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.widget.HintDialog;

public class SettingActivity extends MBaseActivity<SettingPresenter> implements SettingView {

    @BindView(R.id.tv_resetPhone)
    TextView mTvRestPhone;
    /**
     * Created on the first logout tap and reused on later taps, so at most one dialog instance
     * exists per screen.
     */
    HintDialog hintDialog = null;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("设置");
        // Hawk returns whatever object was saved under "phone", cast here to String; a missing key
        // gives null, which the next check treats as empty.
        String phone = (String) Hawk.get("phone");

        if (ObjectUtils.isNotEmpty(phone)) {
            // Only an 11-digit number is shown masked
            if (phone.length() != 11)
                mTvRestPhone.setText(null);
            else
                mTvRestPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
        } else {
            // An empty or missing number leaves the row blank instead of showing stale text.
            mTvRestPhone.setText(null);
        }
    }

    @Override
    protected void initListener() {

    }

    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, SettingActivity.class);
    }

    @OnClick(
            {R.id.fl_resetPhone, R.id.fl_resetPwd, R.id.fl_resetPayPwd, R.id.fl_notice, R.id.fl_videoSett,
                    R.id.fl_privacy, R.id.fl_black_list, R.id.btn_loginOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_resetPhone:
                CheckOldPhoneActivity.open(mContext);
                break;
            case R.id.fl_resetPwd:
                CheckOldPwdActivity.open(mContext);
                break;
            case R.id.fl_resetPayPwd:
                // Opens phone verification with two fixed arguments and no result handling in this
                // class.
                VerifyPhoneActivity.open(mContext, 1003, 20);
                break;
            case R.id.fl_notice:
                NotifiSettActivity.open(mContext);
                break;
            case R.id.fl_videoSett:
                VideoSettActivity.open(mContext);
                break;
            case R.id.fl_privacy:
                PrivacyActivity.open(mContext);
                break;
            case R.id.fl_black_list:
                BlackListActivity.open(mContext);
                break;
            case R.id.btn_loginOut:
                // Lazy creation means the title, message and button labels are fixed by the first
                // tap.
                if (hintDialog == null) {
                    hintDialog = new HintDialog(this, "提示", "你确定要退出登录吗？", new
                            String[]{"取消", "确定"});
                }
                // The callback is set again on every tap, which replaces the one set on an earlier
                // tap.
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        // Confirming builds an intent with action "login_out" and a "toast" extra
                        // and sends it as a broadcast; any logout work happens in whatever
                        // receives it.
                        Intent intent = new Intent();
                        intent.setAction("login_out");
                        intent.putExtra("toast", "退出登录");
                        mContext.sendBroadcast(intent);

                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();
                break;
        }
    }
}
