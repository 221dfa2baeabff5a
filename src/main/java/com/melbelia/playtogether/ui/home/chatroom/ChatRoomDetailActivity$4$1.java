/*
 * HTTP callback for the request that reports a departed voice member to the server. It does not
 * inspect the response and always asks the presenter to reload the voice list for the current
 * room.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.content.Context;

import com.melbelia.playtogether.mvp.presenter.home.chatroom.ChatRoomDetailsPresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

class ChatRoomDetailActivity$4$1 extends SimpleCallback<EmptyDto> {
    final ChatRoomDetailActivity$4 outer;

   /**
    * The context is passed to SimpleCallback, and outer gives access to the activity's presenter
    * and roomId.
    */
   ChatRoomDetailActivity$4$1(ChatRoomDetailActivity$4 outer, Context context) {
        super(context);
        this.outer = outer;
    }

    @Override
    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
        //重新获取连麦数据
        ((ChatRoomDetailsPresenter) outer.activity.getPresenter()).loadVoiceList(outer.activity.roomId);
    }
}
