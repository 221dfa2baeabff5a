/*
 * Supports a screen for updating a play authentication. It loads the authentication's price data,
 * posts an update for it, fetches a system article by position and reads the authentication's
 * current status. The four requests are separate asynchronous POSTs. Each success goes to its own
 * view method, and each failure goes to showErrorMessage with the server's code and display
 * message.
 */
package com.melbelia.playtogether.mvp.presenter.mine.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.CurrentStatusDto;
import com.melbelia.playtogether.dto.PlayAuthPriceDto;
import com.melbelia.playtogether.mvp.view.mine.auth.UpdateGameAuthView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class HUpdateGameAuthPresenter extends BasePresenter<UpdateGameAuthView> {


    /**
     * The id arrives as playAuthId but is posted under the field name authId. resetGameAuth posts
     * its id as plAuthId, so the form field names differ between these endpoints and must not be
     * swapped.
     */
    public void getPlayPrice(long playAuthId) {
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/home/getPlayAuthById.json"))
                .param("authId", playAuthId)
                .perform(new DialogCallback<PlayAuthPriceDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<PlayAuthPriceDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        }else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Only type and the id are posted. On success resetSuccess is called with no data, since the
     * EmptyDto body is ignored.
     */
    public void resetGameAuth(int type, long plAuthId) {
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/home/updatePlayAuth.json"))
                .param("plAuthId", plAuthId)
                .param("type", type)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.resetSuccess();
                        }else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * position is posted as a request field but not passed back to the view.
     * MasterAuthListPresenter.getSystemArticle, by contrast, also hands position to its view with
     * the article.
     */
    public void getSystemArticle(int position) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getSystemArticle.json"))
                .param("position", position)
                .perform(new DialogCallback<ArticleDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<ArticleDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.article(response.succeed());
                        }else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }


    /**
     * authId uses the same field name as in getPlayPrice. The parsed CurrentStatusDto goes to
     * currentStatus as it is.
     */
    public void getCurrentStatus(long authId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getCurrentStatus.json"))
                .param("authId",authId)
                .perform(new DialogCallback<CurrentStatusDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<CurrentStatusDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.currentStatus(response.succeed());
                        }else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
