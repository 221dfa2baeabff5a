package com.melbelia.playtogether.mvp.view.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.LoginInfoDto;
import com.norsarix.library.base.BaseView;
import com.yanzhenjie.kalle.Params;

/**
 * Reports login outcomes to the screen: success brings a LoginInfoDto, while a third-party error
 * hands back kalle Params instead of a message.
 */
public interface LoginView extends BaseView {
    void loginSuccess(LoginInfoDto infoDto);

    void loginThirdError(Params params);

    /**
     * Article loading has two outcomes, with articleFailure taking no argument.
     */
    void article(ArticleDto articleDto);

    void articleFailure();
}
