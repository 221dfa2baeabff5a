/*
 * Publishes a new post and fetches the hot topics, reporting each result to a ReleaseDynamicView.
 * Both methods send a Kalle POST and forward either the result or the server's error code and
 * message to mView.
 */
package com.melbelia.playtogether.mvp.presenter.dynamic;

import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.melbelia.playtogether.mvp.view.dynamic.ReleaseDynamicView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.Logger;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;
import java.util.Map;

public class ReleaseDynamicPresenter extends BasePresenter<ReleaseDynamicView> {



    /**
     * Each entry of params becomes a string parameter through toString, so every value must be
     * non-null. A null value throws a NullPointerException before any request is sent. Keys are
     * logged one by one and added in the map's iteration order.
     */
    public void releaseDynamic(Map<String, Object> params) {
        Params.Builder builder = Params.newBuilder();
        for (String str : params.keySet()) {
            Logger.e("------str :" + str);
            builder.add(str, params.get(str).toString());
        }
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/addDynamic.json"))
                .params(builder.build())
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.releaseDynamicSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Sends no parameters; the returned topic list goes unchanged to the view's
     * getHotTopicInfoList.
     */
    public void getHotTopicInfoList(){
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/getHotTopicInfoList.json"))
                .perform(new DialogCallback<List<TopicDto>>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<List<TopicDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.getHotTopicInfoList(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

}
