/*
 * Sends main-screen requests with Kalle, each a POST to HttpHelper.BaseHostUrl joined with an
 * endpoint path. Some replies go to the MainView held in mView, which the callback checks for null
 * first. Others are written into Hawk storage under "disturb_list" or "is_live". The two
 * room-leaving requests never report to the view. The callbacks rely on mContext and mView
 * inherited from BasePresenter.
 */
package com.melbelia.playtogether.mvp.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.melbelia.playtogether.dto.DeviceVersionDto;
import com.melbelia.playtogether.dto.DisturbListDto;
import com.melbelia.playtogether.dto.UnReadOrderCountDto;
import com.melbelia.playtogether.mvp.view.MainView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class MainPresenter extends BasePresenter<MainView> {


    public void checkVersion(int device, int versionCode) {
        // versionCode and device are posted as form parameters, and the reply is parsed into
        // DeviceVersionDto.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/common/checkUpdate.json"))
                .param("version", versionCode)
                .param("device", device)
                .perform(new DialogCallback<DeviceVersionDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<DeviceVersionDto, APIException> response) {
                        // The view may have detached before the reply arrives; returning early
                        // avoids calling methods on null.
                        if (mView == null) return;
                        if (response.isSucceed()) {
                            mView.checkVersion(response.succeed());
                        } else {
                            // A failure passes the server's code and display message to the view,
                            // with false as the third argument.
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void getDisturbList() {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getDisturbList.json"))
                .perform(new SimpleCallback<List<DisturbListDto>>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<List<DisturbListDto>, APIException> response) {
                        if (response.isSucceed()) {
                            // The list is stored under "disturb_list" for later reads; on failure
                            // the previously stored value stays and nothing is reported.
                            Hawk.put("disturb_list", response.succeed());

                        }
                    }
                });
    }

    /**
     * 离开房间
     */
    public void levelChat(long roomId) {
        LogUtils.i("levelChat====api/home/userLeaveRoom.json");
        // The reply is ignored entirely, so a failed leave produces no feedback.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/userLeaveRoom.json"))
                .param("roomId", roomId)//房间id
                .perform(new SimpleCallback<EmptyDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {

                    }
                });
    }

    /**
     * 获取未读消息条数
     */
    public void getUnReadMessageCount() {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getUnReadMessageCount.json"))
                .perform(new SimpleCallback<UnReadOrderCountDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<UnReadOrderCountDto, APIException> response) {
                        // Same detached-view guard as in checkVersion.
                        if (mView == null) return;
                        // Only a success reaches the view; a failure is dropped without a message.
                        if (response.isSucceed()) {
                            mView.getUnReadMessageCount(response.succeed());
                        }
                    }
                });
    }

    /**
     * 主播离开聊天室
     */
    public void levelChatByCrater(long roomId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/leaveRoom.json"))
                .param("roomId", roomId)//房间id
                .perform(new SimpleCallback<EmptyDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        // Runs on every response, success or failure, so "is_live" becomes false
                        // locally even when the server call failed.
                        Hawk.put("is_live", false);
                        LogUtils.i("主播离开聊天室");
                    }
                });
    }

}
