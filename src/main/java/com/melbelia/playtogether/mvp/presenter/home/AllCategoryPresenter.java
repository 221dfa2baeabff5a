/*
 * Fetches the game classification list for the all-category screen and hands it to
 * AllCategoryView. Calling loadHomeGameClassify starts one asynchronous Kalle post. When the reply
 * arrives, the callback sends a success to showGameClassify and a failure, with its code and
 * display message, to showErrorMessage.
 */
package com.melbelia.playtogether.mvp.presenter.home;

import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.mvp.view.home.AllCategoryView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class AllCategoryPresenter extends BasePresenter<AllCategoryView> {
    public AllCategoryPresenter() {
    }

    /**
     * The type argument is forwarded unchanged as the only form parameter; no local check limits
     * its value.
     */
    public void loadHomeGameClassify(int type) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getGameClassifyLevelList.json"))
                .param("type", type)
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
