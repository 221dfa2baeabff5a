/*
 * Binds a new phone number in two server calls. getChangeNewPhoneCode posts the new phone together
 * with registerToken to request a code. verifyChangeNewPhone then posts the new phone with that
 * code. Each call reports success through its own argument-free view method, and reports failure
 * through showErrorMessage with the server code and message.
 */
package com.melbelia.playtogether.mvp.presenter.auth;

import com.melbelia.playtogether.mvp.view.auth.BindNewPhoneView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class BindNewPhonePresenter extends BasePresenter<BindNewPhoneView> {
    public void getChangeNewPhoneCode(String phone, String registerToken) {
        // registerToken is posted under the key "token", not under the argument's own name.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getChangeNewPhoneCode.json"))
                .param("newPhone", phone)
                .param("token", registerToken)
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.getChangeNewPhoneCodeSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void verifyChangeNewPhone(String newPhone, String code) {
        // Only the phone and the code are sent here; no token goes with this request.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/verifyChangeNewPhone.json"))
                .param("newPhone", newPhone)
                .param("code", code)
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            // A success carries no data, so the view is only told that
                            // verification passed.
                            mView.verifyChangeNewPhone();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
