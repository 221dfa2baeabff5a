/*
 * Sends four password-related POSTs and reports each result to the SettPasswordView.
 * completeRegister and setThirdPassword send the same three parameters and both pass a
 * LoginInfoDto to registerSuccess. setPassword reports findOutSuccess without data. changePassword
 * sends the new password with a token and reports resetSuccess. Every failure goes to
 * showErrorMessage with the server code and message.
 */
package com.melbelia.playtogether.mvp.presenter.auth;

import com.melbelia.playtogether.dto.LoginInfoDto;
import com.melbelia.playtogether.mvp.view.auth.SettPasswordView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class SettPasswordPresenter extends BasePresenter<SettPasswordView> {
    public void settRegisterPassword(String password, String authCode, String city) {
        // authCode is posted as "registerCode", and city travels with the password.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/completeRegister.json"))
                .param("password", password)
                .param("registerCode", authCode)
                .param("city", city)
                .perform(new DialogCallback<LoginInfoDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<LoginInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.registerSuccess(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void settForgetPassword(String password, String authCode) {
        // Here password is posted as "newPassword" and authCode as "ignoreCode".
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/setPassword.json"))
                .param("newPassword", password)
                .param("ignoreCode", authCode)
                .perform(new DialogCallback<LoginInfoDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<LoginInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            // The LoginInfoDto in the reply is parsed but not passed on.
                            mView.findOutSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void setbindThirdPassword(String password, String authCode, String city) {
        // Same parameters and view callback as settRegisterPassword, only the endpoint differs, so
        // registerSuccess cannot tell which call completed.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/setThirdPassword.json"))
                .param("password", password)
                .param("registerCode", authCode)
                .param("city", city)
                .perform(new DialogCallback<LoginInfoDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<LoginInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.registerSuccess(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void resetPassword(String password, String authCode) {
        // authCode is posted under the key "token" here, and password as "newPw".
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/changePassword.json"))
                .param("newPw", password)
                .param("token", authCode)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.resetSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
