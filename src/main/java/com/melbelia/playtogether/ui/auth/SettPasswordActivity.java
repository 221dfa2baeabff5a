/*
 * Lets the user type a new password twice, then sends it to SettPasswordPresenter for one of four
 * flows chosen by requestType: register, forgotten password, reset, or bind. open packs
 * requestType and authCode into the bundle, onGetBundle reads them back, and init sets the title
 * from requestType. onViewClicked toggles visibility for each field, and on submit it checks
 * length and equality before choosing the presenter call. The register and bind flows first fetch
 * the city through LocationUtil. Results come back through the SettPasswordView callbacks, and
 * errors are shown as toasts by showErrorMessage.
 */
package com.melbelia.playtogether.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.LoginInfoDto;
import com.melbelia.playtogether.mvp.presenter.auth.SettPasswordPresenter;
import com.melbelia.playtogether.mvp.view.auth.SettPasswordView;
import com.melbelia.playtogether.ui.home.chat.AuthHelper;
import com.melbelia.playtogether.utils.LocationUtil;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.CheckUtil;
import com.yanzhenjie.kalle.Kalle;

@CreatePresenter(presenter = SettPasswordPresenter.class)
public class SettPasswordActivity extends MBaseActivity<SettPasswordPresenter> implements SettPasswordView {
    /**
     * These are values for requestType, separate from the activity-result request code; open takes
     * both.
     */
    public static final int REQUEST_CODE_REGISTER = 17;
    public static final int REQUEST_CODE_FORGET_PASSWORD = 18;
    public static final int REQUEST_CODE_RESET_PASSWORD = 19;
    public static final int REQUEST_CODE_BIND_PASSWORD = 20;

    /**
     * requestCode goes to startForResult for the caller, while requestType picks the flow and
     * should be one of the REQUEST_CODE_ constants; any other value still passes validation, but
     * submit then calls no presenter method.
     */
    public static void open(MBaseActivity context, String authCode,int requestCode,int requestType) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestType", requestType);
        bundle.putString("authCode", authCode);
        context.startForResult(bundle,requestCode,SettPasswordActivity.class);
    }

    @BindView(R.id.et_passowrd)
    EditText etPassword;
    @BindView(R.id.iv_eye1)
    ImageView ivEye1;
    @BindView(R.id.et_passowrd_agian)
    EditText etPasswordAgain;
    @BindView(R.id.iv_eye2)
    ImageView ivEye2;
    /**
     * True once the matching eye icon has switched that field to plain text.
     */
    private boolean isPwdShow;
    private boolean isPwd2Show;
    private int requestType;
    private String authCode;

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_sett_password;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        requestType = bundle.getInt("requestType");
        authCode = bundle.getString("authCode");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Register and bind get the plain title; forgotten password, reset and any other value get
        // the new-password title.
        if (requestType != REQUEST_CODE_REGISTER && requestType != REQUEST_CODE_BIND_PASSWORD) {
            setTitle("设置新密码");
        } else {
            setTitle("设置密码");
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_eye1, R.id.iv_eye2, R.id.btn_register})
    public void onViewClicked(View view) {
        String password1 = etPassword.getText().toString();
        String password2 = etPasswordAgain.getText().toString();
        switch (view.getId()) {
            case R.id.iv_eye1:
                if(isPwdShow){
                    // Masks the field again and shows the closed-eye icon; the else branch shows
                    // plain text with the open-eye icon, and the flag is then flipped.
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye1.setImageResource(R.mipmap.password_icon_closeeyes_default);
                }else{
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye1.setImageResource(R.mipmap.password_icon_eyes_default);
                }
                isPwdShow = !isPwdShow;
                // Puts the cursor back at the end of the text after the switch; this is skipped
                // for empty text.
                if (password1.length() > 0)
                    etPassword.setSelection(password1.length());
                break;
            case R.id.iv_eye2:
                if(isPwd2Show){
                    etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye2.setImageResource(R.mipmap.password_icon_closeeyes_default);
                }else{
                    etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye2.setImageResource(R.mipmap.password_icon_eyes_default);
                }
                isPwd2Show = !isPwd2Show;
                if (password2.length() > 0)
                    etPasswordAgain.setSelection(password2.length());
                break;
            case R.id.btn_register:
                // The checks run in order: an empty first field, then a length outside 6..16 (for
                // example 5 or 17 characters), then a mismatch with the second field. Each one
                // stops with a toast before any request is sent.
                if (CheckUtil.isNull(password1)) {
                    showToast("6-16位数字、英文及下划线");
                    return;
                } else if (password1.length() > 16 || password1.length() < 6) {
                    showToast("6-16位数字、英文及下划线");
                    return;
                } else if (!CheckUtil.checkEqual(password1, password2)) {
                    showToast("两次输入的密码不一致，请检查");
                    return;
                } else {
                    if(requestType == REQUEST_CODE_REGISTER){
                        showLoading(false);
                        // The city from the location fix is sent with the registration. Location
                        // is stopped on the first callback, so the lookup runs once, and a null
                        // fix is treated as missing location permission.
                        LocationUtil.get().getLocation(new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation aMapLocation) {
                                LocationUtil.get().stopLocation();
                                dismissLoading();
                                if(aMapLocation != null){
                                    getPresenter().settRegisterPassword(password1, authCode,aMapLocation.getCity());
                                }else{
                                    mContext.showToast("您未打开定位权限，请前往打开定位权限");
                                }
                            }
                        });

                    }else if (requestType == REQUEST_CODE_FORGET_PASSWORD) {
                        // The forgotten-password and reset flows need no location and call the
                        // presenter directly.
                        getPresenter().settForgetPassword(password1, authCode);
                    }else if(requestType == REQUEST_CODE_BIND_PASSWORD){
                        showLoading(false);
                        LocationUtil.get().getLocation(new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation aMapLocation) {
                                LocationUtil.get().stopLocation();
                                dismissLoading();
                                if(aMapLocation != null){
                                    getPresenter().setbindThirdPassword(password1, authCode,aMapLocation.getCity());
                                }else{
                                    mContext.showToast("您未打开定位权限，请前往打开定位权限");
                                }
                            }
                        });

                    }else if (requestType == REQUEST_CODE_RESET_PASSWORD) {
                        getPresenter().resetPassword(password1, authCode);
                    }
                }
                break;
            default:
        }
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
    public void registerSuccess(LoginInfoDto result) {
        // Shows the loader, then waits 600 ms before logging in through AuthHelper with the
        // returned hxId; the password is the hxId with a fixed suffix appended.
        showLoading(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AuthHelper.getInstance().login(mContext, result.getHxId(), result.getHxId().concat("HX_PASSWORD_SUFFIX"), new AuthHelper.AuthCallback() {
                    @Override
                    public void onSuccess() {
                        dismissLoading();
                        SettPasswordActivity.this.showToast("绑定成功");
                        // Session and profile fields are saved to Hawk only after the AuthHelper
                        // login succeeds. The sessionId is also set on HttpHelper and as a Kalle
                        // default header, so later requests carry it.
                        Hawk.put("is_login", true);

                        Hawk.put("authentication", result.getSessionId());
                        Hawk.put("userId", result.getId());
                        Hawk.put("hx_id", result.getHxId());
                        Hawk.put("nick_name", result.getNickname());
                        Hawk.put("avatar", result.getAvatar());
                        Hawk.put("phone",result.getPhone());
                        HttpHelper.sessionId = result.getSessionId();
                        Kalle.getConfig().getHeaders().set("sessionId", HttpHelper.sessionId);
                        finishResult(null);
                    }

                    @Override
                    public void onError() {
                        dismissLoading();
                        // On failure nothing is saved and the screen stays open.
                        SettPasswordActivity.this.showToast("登录环信失败，请联系管理员");
                    }
                });
            }
        }, 600);
    }

    @Override
    public void findOutSuccess() {
        // Ends the forgotten-password flow through finishResult with no data.
        finishResult(null);
    }

    @Override
    public void resetSuccess() {
        // Reset does not finish this screen; it broadcasts a login_out action with a toast text as
        // an extra, and acting on it is left to the receivers.
        Intent intent = new Intent();
        intent.setAction("login_out");
        intent.putExtra("toast","修改密码成功，请使用新密码重新登录");
        mContext.sendBroadcast(intent);
    }
}
