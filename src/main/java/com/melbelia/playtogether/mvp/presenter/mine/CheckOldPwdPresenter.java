/*
 * Sends the entered old password to the server for verification and, when it is accepted, passes
 * the token from the reply on to CheckOldPwdView.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.CommonSingleDto;
import com.melbelia.playtogether.mvp.view.mine.CheckOldPwdView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * Describe: 修改密码，验证旧密码
 */
public class CheckOldPwdPresenter extends BasePresenter<CheckOldPwdView> {
    /**
     * The password string is sent as given in the oldPw form field. A rejected password comes back
     * as a failed response and is shown with the last flag set to false.
     */
    public void checkOldPwd(String password) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/verifyOldPassword.json")
                .param("oldPw", password)
                .perform(new DialogCallback<CommonSingleDto>(mContext, false) {
                    @Override
                    public void onResponse(final SimpleResponse<CommonSingleDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.checkSuccess(response.succeed().getToken());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }
}
