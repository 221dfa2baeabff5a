/*
 * Loads the current prices of one play authentication and posts edited prices back to the server,
 * reporting each outcome to mView. The two calls share no state: resetGameAuth needs only the ids
 * and values the caller passes, and both send failures to showErrorMessage.
 */
package com.melbelia.playtogether.mvp.presenter.mine.auth;

import com.melbelia.playtogether.dto.PlayAuthPriceDto;
import com.melbelia.playtogether.mvp.view.mine.auth.UpdateGameAuthView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class UpdateGameAuthPresenter extends BasePresenter<UpdateGameAuthView> {
    /**
     * The play authentication id travels as authId, and the PlayAuthPriceDto is passed whole to
     * showData.
     */
    public void getPlayPrice(long playAuthId) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getPlayAuthById.json")
                .param("authId", playAuthId)
                .perform(new DialogCallback<PlayAuthPriceDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<PlayAuthPriceDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Prices are sent as the caller's strings without parsing, so a value typed as "12.50" reaches
     * the server as typed; the id goes under plAuthId and type as an int, and success calls
     * resetSuccess with no data.
     */
    public void resetGameAuth(String gamePrice, String hourPrice, int type, long plAuthId) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/updatePlayAuth.json")
                .param("plAuthId", plAuthId)
                .param("type", type)
                .param("gamePrice", gamePrice)
                .param("hourPrice", hourPrice)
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
