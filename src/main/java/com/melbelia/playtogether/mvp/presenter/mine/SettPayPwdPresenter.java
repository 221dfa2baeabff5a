/*
 * Changes the payment password by posting a token and the new password, then tells the view
 * whether the change succeeded.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.mvp.view.mine.SettPayPwdView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class SettPayPwdPresenter extends BasePresenter<SettPayPwdView> {
    public void setPwd(String token, String password) {
        // The password goes under the key newPayPw together with token. Neither value is checked
        // here, so any length or format rule must be enforced by the caller or the server. The
        // empty reply only triggers setSuccess.
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/changePayPassword.json")
                .param("token", token)
                .param("newPayPw", password)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.setSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }
}
