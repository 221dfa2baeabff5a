package com.melbelia.playtogether.mvp.presenter.home.chatroom;

import com.melbelia.playtogether.dto.chatroom.ChatRoomCateDto;
import com.melbelia.playtogether.mvp.view.home.chatroom.ChatRoomSettingView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class ChatRoomSettingPresenter extends BasePresenter<ChatRoomSettingView> {

    public void loadRoomCate() {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/chatRoomClassify.json"))
                .param("type", 2)
                .perform(new DialogCallback<List<ChatRoomCateDto>>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<List<ChatRoomCateDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showRoomCate(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void setChatRoom(long roomId, long classifyId, String pwd, String notice, String coverImage, String title) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/setChatRoom.json"))
                .param("title", title)
                .param("classifyId", classifyId)
                .param("roomId", roomId)
                .param("pwd", pwd)
                .param("notice", notice)
                .param("coverImage", coverImage)
                .perform(new SimpleCallback<EmptyDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.setChatRoomSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    //清空陪玩礼物信息
    public void setGiftZero(long roomId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/clearRealTimeGiftStatistic.json"))
                .param("roomId", roomId)
                .perform(new SimpleCallback<EmptyDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.setChatRoomSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    //设置陪玩礼物信息是否显示
    public void setGiftIsOpen(long roomId, int realTimeStatistic) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/switchRealTimeGiftStatistic.json"))
                .param("roomId", roomId)
                .param("realTimeStatistic", realTimeStatistic)
                .perform(new SimpleCallback<EmptyDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.setChatRoomSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
