/*
 * Second step of changing the phone number. It is opened with a token from the old-phone check and
 * asks for a new number plus its SMS code. The get-code button validates the phone and sends it
 * with the token to the presenter. Success starts a 60-second countdown that locks that button.
 * The title bar's right button validates phone and code and asks the presenter to bind them.
 * Success opens ChangePhoneSuccessActivity.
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
import com.melbelia.playtogether.mvp.presenter.auth.BindNewPhonePresenter;
import com.melbelia.playtogether.mvp.view.auth.BindNewPhoneView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.widget.BGButton;

@CreatePresenter(presenter = BindNewPhonePresenter.class)
public class BindNewPhoneActivity extends MBaseActivity<BindNewPhonePresenter> implements BindNewPhoneView {
    /**
     * Read from the launching bundle in onGetBundle. It is sent only with the code request, not
     * with the bind request.
     */
    private String token;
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


    public static void open(MBaseActivity context, String token) {
        Bundle bundle = new Bundle();
        // Stored under the "token" key, which onGetBundle reads back.
        bundle.putString("token", token);
        context.startActivity(bundle, BindNewPhoneActivity.class);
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
        // Cancelling stops later ticks from touching the button once the activity is gone. The
        // field is then nulled, so nothing may use mTimer after this.
        mTimer.cancel();
        mTimer = null;
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_bind_new_phone;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        token = bundle.getString("token");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("绑定新手机号");
        //设置右上角按钮名称
        mTvRight.setText("绑定");
        // The base title bar's right text view becomes the bind action, shown as dark 14sp text on
        // a transparent background.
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
            // shows a toast and stops, so the presenter only ever gets a well-formed phone and a
            // non-empty code.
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
            // On success the presenter calls verifyChangeNewPhone, which moves on to the success
            // screen. Failures come back through showErrorMessage as a toast.
            getPresenter().verifyChangeNewPhone(phone, code);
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

        // The phone has already passed both checks, so the code request never goes out with an
        // empty or malformed number. The token read in onGetBundle is sent with it.
        switch (view.getId()) {
            case R.id.btn_getcode:
                getPresenter().getChangeNewPhoneCode(phone, token);
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Every error is only toasted and isShowErrorLayout is ignored. The countdown is not
        // started, so the user can ask again at once.
        showToast(message);
    }

    @Override
    public void getChangeNewPhoneCodeSuccess() {
        showToast("验证码已发送，请注意查收");
        // The timer starts here rather than on click, so the button locks only after the presenter
        // reports that the code was sent.
        mTimer.start();
    }

    @Override
    public void verifyChangeNewPhone() {
        ChangePhoneSuccessActivity.open(mContext);
    }
}
