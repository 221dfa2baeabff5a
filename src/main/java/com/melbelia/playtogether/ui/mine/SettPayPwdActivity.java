/*
 * Lets the user set a six-digit payment password by typing it twice, with an eye icon on each
 * field that shows or hides its text. The phone verification code received through open() is kept
 * in phoneCode and sent with the password to the presenter's setPwd once both entries pass the
 * local checks. When the presenter reports success through setSuccess, the screen finishes and
 * returns a result to the activity that started it for a result.
 */
package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.mine.SettPayPwdPresenter;
import com.melbelia.playtogether.mvp.view.mine.SettPayPwdView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;

@CreatePresenter(presenter = {SettPayPwdPresenter.class})
public class SettPayPwdActivity extends MBaseActivity<SettPayPwdPresenter> implements SettPayPwdView {

    // Holds the first payment-password entry, whatever the id says; getPwdFirst reads it and the
    // first eye icon masks or reveals it.
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    // Holds the confirmation entry; getPwdSecond reads it and the second eye icon toggles it.
    @BindView(R.id.et_code)
    EditText mEtCode;
    // True while the first field shows plain text; it starts false, so the first tap on its eye
    // reveals the text.
    private boolean isPwdShow;
    private boolean isPwd2Show;
    @BindView(R.id.iv_eye1)
    ImageView mIvEye1;
    @BindView(R.id.iv_eye2)
    ImageView mIvEye2;

    // Verification code from the starting bundle, passed to setPwd unchanged; it is null if the
    // bundle has no "phoneCode" entry.
    private String phoneCode;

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
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_pay_password;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        phoneCode = bundle.getString("phoneCode");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("支付密码");
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_eye1, R.id.iv_eye2, R.id.btn_commit})
    public void onViewClicked(View view) {
        int length;
        switch (view.getId()) {
            case R.id.iv_eye1:
                // If the text is visible, mask it and show the closed-eye icon; otherwise reveal
                // it and show the open eye, then flip the flag to match.
                if (isPwdShow) {
                    mEtPhone.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                    mIvEye1.setImageResource(R.mipmap.password_icon_closeeyes_default);
                } else {
                    mEtPhone.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                    mIvEye1.setImageResource(R.mipmap.password_icon_eyes_default);
                }
                isPwdShow = !isPwdShow;
                // Swapping the transformation method can move the cursor, so put it back after the
                // last character; an empty field is skipped.
                length = getPwdFirst().length();
                if (length > 0) {
                    mEtPhone.setSelection(getPwdFirst().length());
                }
                break;
            case R.id.iv_eye2:
                // Same toggle as the first field, driven by its own flag so each field's
                // visibility changes on its own.
                if (isPwd2Show) {
                    mEtCode.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                    mIvEye2.setImageResource(R.mipmap.password_icon_closeeyes_default);
                } else {
                    mEtCode.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                    mIvEye2.setImageResource(R.mipmap.password_icon_eyes_default);
                }
                isPwd2Show = !isPwd2Show;
                length = getPwdSecond().length();
                if (length > 0) {
                    mEtCode.setSelection(getPwdSecond().length());
                }
                break;
            case R.id.btn_commit:
                // Only the character count is checked, so any six characters pass, for example
                // "123456" passes while "12345" stops here with a toast.
                if (getPwdFirst().length()!=6){
                    showToast("请输入6位支付密码");
                    return;
                }
                // Checked only after the length rule, so a short first entry never reaches this
                // comparison.
                if (!getPwdFirst().equals(getPwdSecond())) {
                    showToast("两次密码输入不一致");
                    return;
                }
                // Both checks passed; the presenter gets the stored verification code together
                // with the first entry.
                getPresenter().setPwd(phoneCode,getPwdFirst());
                break;
        }
    }

    private String getPwdFirst() {
        return mEtPhone.getText().toString();
    }

    private String getPwdSecond() {
        return mEtCode.getText().toString();
    }

    @Override
    public void setSuccess() {
        showToast("设置成功");
        // Ends the screen with a result, which the caller started through open with its request
        // code.
        finishResult(null);
    }

    // Starts this screen for a result, putting the verification code under the key that
    // onGetBundle reads back.
    public static void open(MBaseActivity mContext, String code, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("phoneCode", code);
        mContext.startForResult(bundle, requestCode, SettPayPwdActivity.class);
    }
}
