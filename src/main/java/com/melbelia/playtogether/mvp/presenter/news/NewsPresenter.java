/*
 * Loads the game category tree for the news screen with one post to the game classify endpoint,
 * with type fixed at 2. It passes the result to showGameClassify, or the failure's code and
 * display message to showErrorMessage. ReleaseNewsPresenter issues the same request with the same
 * type.
 */
package com.melbelia.playtogether.mvp.presenter.news;

import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.mvp.view.news.NewsView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 资讯
 */
public class NewsPresenter extends BasePresenter<NewsView> {


    public void loadHomeGameClassify() {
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
}
