/*
 * Checks the current phone before a change. getChangePhoneCode asks the server for a code for that
 * phone. checkRegisterPhoneCode then posts the phone and code and hands the returned TokenDto to
 * the view. Each call reports failure through showErrorMessage.
 */
package com.melbelia.playtogether.mvp.presenter.auth;

import com.melbelia.playtogether.dto.TokenDto;
import com.melbelia.playtogether.mvp.view.auth.CheckOldPhoneView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class CheckOldPhonePresenter extends BasePresenter<CheckOldPhoneView> {
    public void getChangePhoneCode(String phone) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getChangePhoneCode.json"))
                .param("phone", phone)
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.getChangePhoneCodeSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void checkRegisterPhoneCode(String phone, String authCode) {
        // Despite the method's name, this posts to verifyChangePhone.json, with authCode sent as
        // "code".
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/verifyChangePhone.json"))
                .param("phone", phone)
                .param("code", authCode)
                .perform(new DialogCallback<TokenDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<TokenDto, APIException> response) {
                        if (response.isSucceed()) {
                            // The token returned on success is passed to the view as is; it is not
                            // stored here.
                            mView.checkRegisterPhoneCode(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
