/*
 * Saves a recording URL to the user's profile and tells the view what changed. uploadVoice posts
 * the URL under the key videoUrl to the profile edit endpoint. On success it passes a map holding
 * that same key and value to resetSuccess.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.mvp.view.mine.RecordingView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.HashMap;
import java.util.Map;

public class RecordingPresenter extends BasePresenter<RecordingView> {
    public void uploadVoice(String url) {
        // The map mirrors the posted field, so the view learns of the change without reading the
        // UserInfoDto in the reply, which is ignored.
        Map<String, Object> params = new HashMap<>();
        params.put("videoUrl", url);
        Params.Builder builder = Params.newBuilder();
        builder.add("videoUrl", url);
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/editPerson.json")
                .params(builder.build())
                .perform(new DialogCallback<UserInfoDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.resetSuccess(params);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

}
