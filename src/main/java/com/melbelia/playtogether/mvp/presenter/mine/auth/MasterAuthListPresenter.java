/*
 * Supports a master-authentication list screen. It loads a leveled game classification for the
 * stored user, checks real-name authentication, fetches a system article and cancels an
 * authentication. The requests are separate asynchronous POSTs whose results go to different view
 * methods. Only the classification request checks for a null view before using it.
 */
package com.melbelia.playtogether.mvp.presenter.mine.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto2;
import com.melbelia.playtogether.dto.auth.IsRealNameAuthDto;
import com.melbelia.playtogether.mvp.view.mine.auth.MasterAuthListView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class MasterAuthListPresenter extends BasePresenter<MasterAuthListView> {

    public void loadHomeGameClassify2(int type) {
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/home/getGameClassifyLevelList.json"))
                .param("type", type)
                .param("userId", Hawk.get("userId", 0L).longValue())
                .perform(new DialogCallback<GameClassifyDto2>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<GameClassifyDto2, APIException> response) {
                        // If mView is null when the response arrives, this returns without
                        // touching it, so neither the data nor an error is shown.
                        if (mView == null) {
                            return;
                        }
                        if (response.isSucceed()) {
                            mView.showGameClassify2(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }


    public void isRealNameAuth() {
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

    public void getSystemArticle(int position) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getSystemArticle.json"))
                .param("position", position)
                .perform(new DialogCallback<ArticleDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<ArticleDto, APIException> response) {
                        if (response.isSucceed()) {
                            // position is both posted and handed back with the article, so a
                            // response for one position arrives already tagged with that position.
                            mView.article(response.succeed(), position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * authId is an int here, while the other presenters take authentication ids as long. position
     * is not sent and goes back to deleteSuccess only after the cancellation succeeds.
     */
    public void deleteAuth(int authId, int position) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/cancelMasterAuth.json"))
                .param("authId", authId)
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.deleteSuccess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }
}
