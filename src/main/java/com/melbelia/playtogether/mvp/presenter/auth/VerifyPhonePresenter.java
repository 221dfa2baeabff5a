/*
 * Sends phone-verification requests to the backend and routes each reply to the attached
 * VerifyPhoneView. Every method builds a Kalle form POST against HttpHelper.BaseHostUrl and
 * performs it with a DialogCallback created from the inherited mContext. On the reply, it calls
 * one success method on the inherited mView or, on failure, showErrorMessage with the server's
 * code and display message. The code-requesting calls for registration, forgotten password, pay
 * password and third-party binding all report through getRegisterPhoneCodeSuccess. The
 * verification calls all report a string through checkRegisterPhoneCodeSuccess, so the view gets
 * no hint of which flow replied.
 */
package com.melbelia.playtogether.mvp.presenter.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.CommonSingleDto;
import com.melbelia.playtogether.dto.LoginInfoDto;
import com.melbelia.playtogether.mvp.view.auth.VerifyPhoneView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.Map;
import java.util.Set;

/**
 * Has no fields of its own and relies on the inherited mContext and mView. mContext is read when
 * each request starts, and mView only when its reply arrives.
 */
public class VerifyPhonePresenter extends BasePresenter<VerifyPhoneView> {

    /**
     * Asks the server to send a code to a phone for a new registration. The reply body is an
     * EmptyDto and is ignored, so success only triggers getRegisterPhoneCodeSuccess.
     */
    public void getRegisterPhoneCode(String phone) {
        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/user/getNewCode.json")
                .param("phone", phone))
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.getRegisterPhoneCodeSuccess();
                        } else {
                            // This failure path repeats in every method below except
                            // getSystemArticle and the one special code in checkThirdBindPhone.
                            // The server's code and display message go to the view, with false as
                            // the last argument in every call in this class.
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }

    /**
     * Submits phone and code to the registration endpoint. The success body is decoded as a plain
     * String and passed unchanged to checkRegisterPhoneCodeSuccess.
     */
    public void checkRegisterPhoneCode(String phone, String code) {
        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/user/registerByPhone.json")
                .param("phone", phone)
                .param("code", code))
                .perform(new DialogCallback<String>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<String, APIException> response) {
                        if (response.isSucceed()) {
                            mView.checkRegisterPhoneCodeSuccess(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }

                });

    }

    /**
     * @param phone 电话号码
     */
    public void getForgetPwdPhoneCode(String phone) {
        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/user/getOldCode.json")
                .param("phone", phone))
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            // Reuses the registration callback, so the view handles a
                            // forgotten-password code in the same method as a registration code.
                            mView.getRegisterPhoneCodeSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }

    /**
     * Same shape as checkRegisterPhoneCode, but it posts to the forgotten-password verification
     * endpoint. Its String result goes to the same view method.
     */
    public void checkForgetPhoneCode(String phone, String code) {
        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/user/getOldCodeVerification.json")
                .param("phone", phone)
                .param("code", code))
                .perform(new DialogCallback<String>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<String, APIException> response) {
                        if (response.isSucceed()) {
                            mView.checkRegisterPhoneCodeSuccess(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }

                });

    }


    /**
     * Requests a code for changing the pay password. Success is reported through
     * getRegisterPhoneCodeSuccess, like the other code requests.
     */
    public void getChangePayPwCode(String phone) {
        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/user/getChangePayPwCode.json")
                .param("phone", phone))
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.getRegisterPhoneCodeSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }


    /**
     * 忘记支付密码
     */
    public void verifyChangePayPw(String phone, String code) {
        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/user/verifyChangePayPw.json")
                .param("phone", phone)
                .param("code", code))
                .perform(new DialogCallback<CommonSingleDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<CommonSingleDto, APIException> response) {
                        if (response.isSucceed()) {
                            // Unlike the other verification calls, the body is a CommonSingleDto
                            // and only its token reaches the view, so
                            // checkRegisterPhoneCodeSuccess gets a token string rather than the
                            // whole body.
                            mView.checkRegisterPhoneCodeSuccess(response.succeed().getToken());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }

    /**
     * 第三方获取激活码
     *
     * @param phone 手机号
     * @param third 第三方id
     */
    public void getBindThirdPhone(String phone, String third) {
        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/user/getThirdNewCode.json")
                .param("phone", phone)
                .param("third", third))
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            // The third-party id is sent alongside the phone, but the view is told
                            // only that the code request succeeded.
                            mView.getRegisterPhoneCodeSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }

    /**
     * 第三方绑定手机号
     */
    public void checkThirdBindPhone(Map<String, Object> params) {

        // Copies the caller's map into Kalle form params, sending each value as its toString form;
        // for example, a Long 42 becomes "42". Every value must be non-null, since toString is
        // called on each one.
        final Params.Builder builder = Params.newBuilder();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            builder.add(key, params.get(key).toString());
        }

        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/user/thirdCompleteRegister.json")
                .params(builder.build()))
                .perform(new DialogCallback<LoginInfoDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<LoginInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.bindThirdSucess(response.succeed());
                        } else {
                            // One failure code is not shown as an error. When the server answers
                            // with "50000014", its display data goes to
                            // checkRegisterPhoneCodeSuccess, the method the verification calls use
                            // for their results. The constant is on the left, so a null code
                            // simply fails the test, and every other code falls through to
                            // showErrorMessage.
                            if ("50000014".equals(response.failed().getCode())) {
                                mView.checkRegisterPhoneCodeSuccess(response.failed().getDisplayData());
                            } else {
                                mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);

                            }

                        }
                    }
                });

    }

    /**
     * 获取协议信息
     *
     * @param position 层序
     */
    public void getSystemArticle(int position) {
        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/user/getSystemArticle.json")
                .param("position", position))
                .perform(new DialogCallback<ArticleDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<ArticleDto, APIException> response) {
                        // position is sent as an int form param. On failure only articleFailure is
                        // called, so neither the server code nor its message reaches the view,
                        // unlike the other methods here.
                        if (response.isSucceed()) {
                            mView.article(response.succeed());
                        } else {
                            mView.articleFailure();
                        }
                    }
                });

    }
}
