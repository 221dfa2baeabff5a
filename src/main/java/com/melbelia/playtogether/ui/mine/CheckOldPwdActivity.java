/*
 * Asks for the current password before it may be changed. The eye icon switches the field between
 * masked and plain text. The next button sends a non-empty entry to the presenter. On success the
 * returned token is handed to SettPasswordActivity together with the fixed values 1001 and 19.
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
import com.melbelia.playtogether.mvp.presenter.mine.CheckOldPwdPresenter;
import com.melbelia.playtogether.mvp.view.mine.CheckOldPwdView;
import com.melbelia.playtogether.ui.auth.SettPasswordActivity;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CheckUtil;

@CreatePresenter(presenter = CheckOldPwdPresenter.class)
public class CheckOldPwdActivity extends MBaseActivity<CheckOldPwdPresenter> implements CheckOldPwdView {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_eye1)
    ImageView mIvEye1;
    /**
     * Starts false. The eye handler treats false as masked and flips the flag after each click.
     */
    private boolean isPwdShow;

    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, CheckOldPwdActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_check_old_pwd;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("验证原密码");
    }

    @Override
    protected void initListener() {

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

    @OnClick({R.id.iv_eye1, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                //验证原密码
                String pass = getPwdFirst();
                // An empty entry stops here with a toast, and nothing is sent to the presenter.
                if (CheckUtil.isNull(pass)) {
                    showToast("请输入原密码");
                    return;
                }
                getPresenter().checkOldPwd(pass);

                break;
            case R.id.iv_eye1:
                //显示密码眼睛
                if (isPwdShow) {
                    mEtPhone.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvEye1.setImageResource(R.mipmap.password_icon_closeeyes_default);
                } else {
                    mEtPhone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvEye1.setImageResource(R.mipmap.password_icon_eyes_default);
                }
                isPwdShow = !isPwdShow;
                // Changing the transformation method can move the caret, so it is put back at the
                // end of the text. This is skipped when the field is empty.
                if (getPwdFirst().length() > 0) {
                    mEtPhone.setSelection(getPwdFirst().length());
                }
                break;
        }
    }


    @Override
    public void checkSuccess(String token) {
        // Passes on the token from the check together with 1001 and 19, unchanged.
        SettPasswordActivity.open(mContext, token, 1001, 19);
    }

    private String getPwdFirst() {
        return mEtPhone.getText().toString();
    }
}
