/*
 * Drives the view for a master-authentication form by posting requests with Kalle to endpoints
 * under HttpHelper.BaseHostUrl and routing each reply back to mView. Every method has the same
 * shape: build parameters, perform asynchronously with a DialogCallback bound to mContext, then
 * either hand the parsed DTO to one view method or pass the error code and display message to
 * showErrorMessage with false. The methods share no state beyond the inherited mContext and mView,
 * and none needs another to be called first. auditMaster and resetMasterAuth both turn a
 * caller-built map into form parameters the same way.
 */
package com.melbelia.playtogether.mvp.presenter.mine.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.DepositOrderIdDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.dto.auth.GamePictureDto;
import com.melbelia.playtogether.dto.auth.MasterDetailDto;
import com.melbelia.playtogether.mvp.view.mine.auth.MasterSubmitAuthInfo2View;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.Map;
import java.util.Set;

public class MasterSubmitAuthInfo2Presenter extends BasePresenter<MasterSubmitAuthInfo2View> {

    /**
     * Posts with no parameters and passes the parsed GameClassifyDto to showGameClassify, so the
     * view receives the categories only when the request completes, not when this method returns.
     */
    public void loadHomeGameClassify() {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getMasterGameClassifyList.json")
                .perform(new DialogCallback<GameClassifyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<GameClassifyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showGameClassify(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * type is not sent to the server; the callback captures it and hands it back unchanged with
     * the result, so the view can tell which of its requests a picture answers.
     */
    public void getGamePicture(final long gameId, final int type) {
        // A gameId of 0 sends nothing and calls back nothing, so the view gets neither a picture
        // nor an error for it.
        if (0 == gameId) return;
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getGamePicture.json")
                .param("gameId", gameId)
                .perform(new DialogCallback<GamePictureDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<GamePictureDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.getGamePicture(response.succeed(), type);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * position selects which system article the server returns, and the ArticleDto is passed whole
     * to article; unlike the lookups above, this callback is built with true as its second
     * argument.
     */
    public void getSystemArticle(int position) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getSystemArticle.json")
                .param("position", position)
                .perform(new DialogCallback<ArticleDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<ArticleDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.article(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Converts the map to form parameters: each entry with a non-null key and a non-null value is
     * sent as its toString() text, so a Long 12 becomes "12", and an entry mapped to null is left
     * out rather than sent empty.
     */
    public void auditMaster(Map<String, Object> params) {
        Params.Builder builder = Params.newBuilder();
        Set<String> paramSet = params.keySet();
        for (String key : paramSet) {
            if (null != key && null != params.get(key)) {
                builder.add(key, params.get(key).toString());
            }
        }
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/auditMaster.json")
                .params(builder.build())
                .perform(new DialogCallback<DepositOrderIdDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<DepositOrderIdDto, APIException> response) {
                        if (response.isSucceed()) {
                            // Only the deposit order id is taken from the reply and passed to
                            // authMaster; the rest of the DepositOrderIdDto is not used here.
                            mView.authMaster(response.succeed().getDepositOrderId());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Fetches the stored details for the authentication record with the given authId; this
     * endpoint sits under api/home, while the submit and update calls in this class use api/user.
     */
    public void getMasterAuthDetails(long authId) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getMasterDetail.json")
                .param("authId", authId)
                .perform(new DialogCallback<MasterDetailDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<MasterDetailDto, APIException> response) {
                        // A successful response goes to showData; a failed one goes to
                        // showErrorMessage.
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Same map conversion as auditMaster, but posted to the update endpoint with an empty reply
     * body, so success only triggers resetMasterAuthSuccess and carries no data.
     */
    public void resetMasterAuth(Map<String, Object> params) {
        Params.Builder builder = Params.newBuilder();
        Set<String> paramSet = params.keySet();
        for (String key : paramSet) {
            if (null != key && null != params.get(key)) {
                builder.add(key, params.get(key).toString());
            }
        }
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/updateMasterAuthV2.json")
                .params(builder.build())
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.resetMasterAuthSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
