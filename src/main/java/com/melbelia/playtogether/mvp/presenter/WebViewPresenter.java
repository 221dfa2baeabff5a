/*
 * Deletes one item on the server by posting its id as "objId" with a fixed "type" of 2. It then
 * tells the WebWebView either that the deletion succeeded or the error code and message.
 */
package com.melbelia.playtogether.mvp.presenter;

import com.melbelia.playtogether.mvp.view.WebWebView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class WebViewPresenter extends BasePresenter<WebWebView> {
    public void deleteNews(long id) {
        // The reply is parsed as EmptyDto because only success or failure matters here.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/deleteInformation.json"))
                .param("objId", id)
                .param("type", 2)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.deleteNewsSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
