/*
 * Loads data for a game-authentication table screen: the user's real-name authentication state and
 * the list of game certifications. The two requests are separate asynchronous POSTs with no form
 * parameters. Each sends a success to its own view method and a failure to showErrorMessage with
 * the server's code and display message.
 */
package com.melbelia.playtogether.mvp.presenter.mine.auth;

import com.melbelia.playtogether.dto.auth.GameCertificationDto;
import com.melbelia.playtogether.dto.auth.IsRealNameAuthDto;
import com.melbelia.playtogether.mvp.view.mine.auth.GameAuthTableView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class GameAuthTablePresenter extends BasePresenter<GameAuthTableView> {

    public void isRealNameAuth(){
        // AuthSkillPresenter and MasterAuthListPresenter call the same endpoint and handle it the
        // same way, so a change to IsRealNameAuthDto affects all three.
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/user/isRealNameAuth.json"))
                .perform(new DialogCallback<IsRealNameAuthDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<IsRealNameAuthDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.isRealNameAuth(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }

                    }
                });
    }

    public void loadGameAuth() {
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/home/getGameCertificationList.json"))
                .perform(new DialogCallback<GameCertificationDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<GameCertificationDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
