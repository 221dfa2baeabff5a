package com.melbelia.playtogether.mvp.presenter.home.chatroom;

import com.melbelia.playtogether.dto.chatroom.ChatRoomCharmRankDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomDevoteRankDto;
import com.melbelia.playtogether.mvp.view.home.chatroom.ChatRoomRankView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class ChatRoomRankPresenter extends BasePresenter<ChatRoomRankView> {


    public void getDevoteRank(String chatRoomId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getChatRoomContributeRank.json"))
                .param("chatRoomId", chatRoomId)
                .perform(new SimpleCallback<ChatRoomDevoteRankDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<ChatRoomDevoteRankDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.getDevoteRank(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void getCharmRank(String chatRoomId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getChatRoomGlamourRank.json"))
                .param("chatRoomId", chatRoomId)
                .perform(new SimpleCallback<ChatRoomCharmRankDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<ChatRoomCharmRankDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.getCharmRank(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
