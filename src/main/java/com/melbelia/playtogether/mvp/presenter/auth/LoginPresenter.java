/*
 * Runs phone-and-password login, third-party login and a system-article fetch as Kalle POSTs. Both
 * login paths deliver a LoginInfoDto to loginSuccess. On one specific failure code, third-party
 * login hands the parameters it sent to loginThirdError instead of showing an error, so the view
 * can reuse them.
 */
package com.melbelia.playtogether.mvp.presenter.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.LoginInfoDto;
import com.melbelia.playtogether.mvp.view.auth.LoginView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class LoginPresenter extends BasePresenter<LoginView> {

    public void userLogin( String phone, String loginPwd) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/login.json"))
                .param("phone", phone)
                .param("password", loginPwd)
                .perform(new DialogCallback<LoginInfoDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<LoginInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.loginSuccess(response.succeed());
                        } else {
                            // A failed login both reports the error to the view and shows a toast,
                            // which requires mContext to be an MBaseActivity or the cast throws
                            // ClassCastException.
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                            ((MBaseActivity) mContext).showToast(response.failed().getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * position is posted as is and chooses which article the server returns.
     */
    public void getSystemArticle(int position) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getSystemArticle.json"))
                .param("position", position)
                .perform(new DialogCallback<ArticleDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<ArticleDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.article(response.succeed());
                        } else {
                            // A failure calls articleFailure with no code or message, unlike the
                            // login methods.
                            mView.articleFailure();
                        }
                    }
                });
    }

    /**
     * @param openId  token
     * @param name    昵称
     * @param avatar  头像
     * @param sex     性别
     * @param account 第三方类型
     */
    public void thirdLogin(String openId, String name, String avatar, int sex, int account) {
        // The builder is kept in a local variable because the failure callback builds the same
        // parameters again from it.
        Params.Builder builder = Params.newBuilder();
        builder.add("token", openId);
        builder.add("avatar", avatar);//头像
        builder.add("nickname", name);//昵称
        builder.add("sex", sex);//性别
        builder.add("third", account);//登陆类型
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/thirdLogin.json"))
                .params(builder.build())
                .perform(new DialogCallback<LoginInfoDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<LoginInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.loginSuccess(response.succeed());
                        } else {
                            // Only this one failure code goes to loginThirdError, with a fresh
                            // build of exactly the parameters that were sent; any other code goes
                            // to showErrorMessage.
                            if (response.failed().getCode().equals("50000013")) {
                                mView.loginThirdError(builder.build());
                            } else {
                                mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                            }
                        }
                    }
                });
    }

}
