/*
 * Requests one page of chat rooms through Kalle and hands it to ChatRoomListView.showData, or
 * reports the error code and message. The request carries a fixed page size, the caller's
 * coordinates and category, and any address saved in Hawk under "choose_address".
 */
package com.melbelia.playtogether.mvp.presenter.home.chatroom;

import com.melbelia.playtogether.dto.chatroom.ChatRoomDto;
import com.melbelia.playtogether.mvp.view.home.chatroom.ChatRoomListView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.CheckUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class ChatRoomListPresenter extends BasePresenter<ChatRoomListView> {
    public void loadData(double locLat, double locLng, long classifyId, int pageNumber) {
        Params.Builder builder = Params.newBuilder();
        // Page size is fixed at 20, so pageNumber 3 asks the server for the third block of up to
        // 20 rooms.
        builder.add("pageSize", 20);
        builder.add("pageNumber", pageNumber);
        // Hawk.get returns "" when nothing is stored, and the "address" parameter is added only
        // when CheckUtil.isNull rejects that value.
        if (!CheckUtil.isNull((String) Hawk.get("choose_address", ""))){
            builder.add("address",Hawk.get("choose_address", ""));
        }
        builder.add("locLng", locLng);
        builder.add("locLat", locLat);

        builder.add("classifyId", classifyId);
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/chatRoomList.json")).params(builder.build())
                .perform(new DialogCallback<List<ChatRoomDto>>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<List<ChatRoomDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
