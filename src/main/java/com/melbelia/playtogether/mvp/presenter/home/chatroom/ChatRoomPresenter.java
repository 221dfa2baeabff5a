/*
 * Loads the chat room home screen's data with three separate Kalle POSTs: opening a room, an ad
 * set for a position, and the room categories. Each callback passes the parsed reply to its own
 * ChatRoomView method on success or to showErrorMessage on failure. No state is shared between the
 * calls beyond the inherited mView and mContext, and their callbacks use mView without first
 * checking it.
 */
package com.melbelia.playtogether.mvp.presenter.home.chatroom;

import com.melbelia.playtogether.dto.HomeAdDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomClasifyDtp;
import com.melbelia.playtogether.dto.chatroom.ChatRoomOpenDto;
import com.melbelia.playtogether.mvp.view.home.chatroom.ChatRoomView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class ChatRoomPresenter extends BasePresenter<ChatRoomView> {

    /**
     * Sends no parameters. The ChatRoomOpenDto returned by the server goes straight to
     * mView.openChatRoom.
     */
    public void openChatRoom() {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/openChatRoom.json"))
                .perform(new SimpleCallback<ChatRoomOpenDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<ChatRoomOpenDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.openChatRoom(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }




    /**
     * position is the only parameter sent, and the whole HomeAdDto reply goes to showAdList.
     */
    public void loadHomeAd(int position) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getAd.json"))
                .param("position", position)
                .perform(new SimpleCallback<HomeAdDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<HomeAdDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showAdList(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void loadChatClassify() {
        // The category request always sends type 1. The returned list of ChatRoomClasifyDtp goes
        // unchanged to showChatClassify.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/chatRoomClassify.json"))
                .param("type", 1)
                .perform(new SimpleCallback<List<ChatRoomClasifyDtp>>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<List<ChatRoomClasifyDtp>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showChatClassify(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
