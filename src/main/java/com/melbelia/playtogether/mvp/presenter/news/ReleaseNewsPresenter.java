/*
 * Serves the release-article screen: two lookups (article categories and game categories) plus the
 * final submit. Each method posts one request under HttpHelper.BaseHostUrl. It reports the DTO, or
 * the failure's code and display message, to ReleaseNewsView. releaseNews posts whatever Params
 * the caller built, so the form's keys and values are put together outside this class.
 */
package com.melbelia.playtogether.mvp.presenter.news;

import com.melbelia.playtogether.dto.NewClassifyDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.mvp.view.news.ReleaseNewsView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class ReleaseNewsPresenter extends BasePresenter<ReleaseNewsView> {


    /*获取资讯分类*/
    public void getArticleInfoClassify() {

        // No parameters are sent, and the whole article classification comes back in one
        // NewClassifyDto.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/getArticleInfoClassify.json"))
                .perform(new DialogCallback<NewClassifyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<NewClassifyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showNewClassify(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void loadHomeGameClassify() {
        // Same request as NewsPresenter.loadHomeGameClassify, with type fixed at 2.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getGameClassifyLevelList.json"))
                .param("type", 2)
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

    /*发布资讯*/
    public void releaseNews(Params build) {

        // The Params object is posted untouched and this method adds no keys, so every field the
        // endpoint needs must already be in build.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/addArticleInfo.json"))
                .params(build)
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.releseSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }


}
