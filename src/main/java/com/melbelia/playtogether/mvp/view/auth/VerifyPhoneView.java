/*
 * Carries phone verification results to the screen: a no-argument signal that a code was
 * requested, the checked token id as a String, article success or failure, and a LoginInfoDto
 * after a third-party bind.
 */
package com.melbelia.playtogether.mvp.view.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.LoginInfoDto;
import com.norsarix.library.base.BaseView;

public interface VerifyPhoneView extends BaseView {
    void getRegisterPhoneCodeSuccess();

    void checkRegisterPhoneCodeSuccess(String verifyTokenId);

    void article(ArticleDto articleDto);

    void articleFailure();

    void bindThirdSucess(LoginInfoDto infoDto);
}
