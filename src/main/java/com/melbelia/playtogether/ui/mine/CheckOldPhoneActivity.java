/*
 * First step of changing the phone number: it proves the user owns the current phone. The get-code
 * button validates the number and asks the presenter for a code. Success starts a 60-second
 * countdown that locks the button. The right "下一步" title button validates phone and code and sends
 * them for checking. The TokenDto returned on success carries a token into BindNewPhoneActivity.
 */
package com.melbelia.playtogether.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.TokenDto;
import com.melbelia.playtogether.mvp.presenter.auth.CheckOldPhonePresenter;
import com.melbelia.playtogether.mvp.view.auth.CheckOldPhoneView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.widget.BGButton;

@CreatePresenter(presenter = CheckOldPhonePresenter.class)
public class CheckOldPhoneActivity extends MBaseActivity<CheckOldPhonePresenter> implements CheckOldPhoneView {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_getcode)
    BGButton mBtnGetcode;

    //倒计时
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetcode.setText(millisUntilFinished / 1000 + "s后重新获取");
            mBtnGetcode.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
            mBtnGetcode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            mBtnGetcode.setText("重新获取");
            mBtnGetcode.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            mBtnGetcode.setEnabled(true);
        }
    };

    public static void open(MBaseActivity context) {
        // An empty bundle is passed, and onGetBundle reads nothing from it.
        Bundle bundle = new Bundle();
        context.startActivity(bundle, CheckOldPhoneActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to views in this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from touching the button after destruction. The nulled field must not be
        // used afterwards.
        mTimer.cancel();
        mTimer = null;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_check_old_phone;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("验证手机号");
        //设置右上角按钮名称
        mTvRight.setText("下一步");
        // The base title bar's right text view becomes the next-step action, shown as dark 14sp
        // text on a transparent background.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setBackgroundColor(Color.TRANSPARENT);
        mTvRight.setTextColor(ColorUtils.string2Int("#232323"));
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    @Override
    protected void initListener() {
        //点击验证
        mTvRight.setOnClickListener(view -> {
            // The checks run in order: empty phone, malformed phone, empty code. The first failure
            // toasts and stops before the presenter is called.
            String phone = mEtPhone.getText().toString();
            if (CheckUtil.isNull(phone)) {
                showToast("请输入手机号码");
                return;
            }
            if (!StringUtil.isMobile(phone)) {
                showToast("请输入正确的手机号码");
                return;
            }

            String code = mEtCode.getText().toString();
            if (CheckUtil.isNull(code)) {
                showToast("请输入手机验证码");
                return;
            }
            // On success the presenter calls checkRegisterPhoneCode with a TokenDto, and failures
            // arrive as a toast.
            getPresenter().checkRegisterPhoneCode(phone, code);
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @OnClick(R.id.btn_getcode)
    public void onViewClicked(View view) {
        String phone = mEtPhone.getText().toString();
        if (CheckUtil.isNull(phone)) {
            showToast("请输入手机号码");
            return;
        }
        if (!StringUtil.isMobile(phone)) {
            showToast("请输入正确的手机号码");
            return;
        }

        switch (view.getId()) {
            case R.id.btn_getcode:
                // Only the phone is sent. Unlike the new-phone screen there is no token, because
                // this step is the one that yields it.
                getPresenter().getChangePhoneCode(phone);
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Every error is only toasted and isShowErrorLayout is ignored. The countdown stays off
        // after a failed code request.
        showToast(message);
    }

    @Override
    public void getChangePhoneCodeSuccess() {
        showToast("验证码已发送，请注意查收");
        // The timer starts only after the presenter reports the code was sent, so a failed request
        // never locks the button.
        mTimer.start();
    }

    @Override
    public void checkRegisterPhoneCode(TokenDto result) {
        // The token from this check is all that BindNewPhoneActivity receives, and it sends that
        // token with its own code request.
        BindNewPhoneActivity.open(mContext, result.getToken());
    }
}
