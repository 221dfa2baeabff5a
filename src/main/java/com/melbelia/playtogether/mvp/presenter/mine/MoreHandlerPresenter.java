/*
 * Fetches update and article data for a settings-style screen and hands each result to
 * MoreHandlerView. Both methods post form parameters with Kalle to a path under
 * HttpHelper.BaseHostUrl. In each callback, a successful body goes to a view method, and a
 * failure's code and display message go to showErrorMessage. The methods keep no state of their
 * own beyond the inherited mContext and mView.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.DeviceVersionDto;
import com.melbelia.playtogether.mvp.view.mine.MoreHandlerView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class MoreHandlerPresenter extends BasePresenter<MoreHandlerView> {

    /**
     * Sends the device and version numbers as form parameters, then passes the returned
     * DeviceVersionDto unchanged to the view's checkVersion. Whether an update exists is decided
     * by the server, not by this code.
     */
    public void checkVersion(int device, int version){
        Kalle.post(HttpHelper.BaseHostUrl + "api/common/checkUpdate.json")
                .param("version",version)
                .param("device",device)
                .perform(new DialogCallback<DeviceVersionDto>(mContext,false) {
                    @Override
                    public void onResponse(SimpleResponse<DeviceVersionDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.checkVersion(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }


    /**
     * The article type is sent under the parameter name position, not articleType, so callers'
     * values must match what the server expects for position.
     */
    public void getSystemArticle(int articleType){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getSystemArticle.json")
                .param("position",articleType)
                .perform(new DialogCallback<ArticleDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<ArticleDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.article(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }



}
