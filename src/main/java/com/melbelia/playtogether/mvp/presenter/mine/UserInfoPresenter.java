/*
 * Reads the user's profile and writes changes to it, reporting each result to the view.
 * loadUserInfo fetches the whole profile as a UserInfoDto. The three edit methods all post to the
 * same profile edit endpoint and differ only in how they build the fields to send. Each edit
 * ignores the UserInfoDto in the reply and instead gives resetSuccess the map of fields it sent,
 * so the view updates from its own request data.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.mvp.view.mine.UserInfoView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    // 用户个人资料
    public void loadUserInfo() {
        // No parameters are posted, and the reply goes whole to showUserInfo.
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getPerson.json")
                .perform(new DialogCallback<UserInfoDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showUserInfo(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    //修改个人资料
    public void resetVideoInfo(String key, String info) {
        // Both values go out under the fixed keys personelVideoUrl and thumbnail, and the same two
        // pairs are kept in the map for resetSuccess.
        Map<String, Object> params = new HashMap<>();
        params.put("personelVideoUrl", key);
        params.put("thumbnail", info);
        // 提交表单
        Params.Builder builder = Params.newBuilder();
        builder.add("personelVideoUrl", key);
        builder.add("thumbnail", info);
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

    //修改个人资料
    public void resetInfo(String key, String info) {
        // key is used directly as the posted field name, so this one method can edit any single
        // field the endpoint accepts; the map holds just that one pair.
        Map<String, Object> params = new HashMap<>();
        params.put(key, info);
        // 提交表单
        Params.Builder builder = Params.newBuilder();
        builder.add(key, info);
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

    //修改个人资料
    public void resetInfo(Map<String, Object> params) {
        // 提交表单
        Params.Builder builder = Params.newBuilder();
        // Entries with a null key or a null value are skipped, and every other value is sent as
        // its toString(). resetSuccess still receives the caller's whole map, skipped entries
        // included: given {a=1, b=null}, only a=1 is posted but the view gets both.
        Set<String> strings = params.keySet();
        for (String key : strings) {
            if (key != null && params.get(key) != null) {
                builder.add(key, params.get(key).toString());
            }

        }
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
