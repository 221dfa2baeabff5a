/*
 * HTTP callback for the closeErrorChatRoomVoice request sent when a member leaves. It reloads the
 * voice list for the activity's roomId through the presenter without checking whether the response
 * succeeded.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.content.Context;

import com.melbelia.playtogether.mvp.presenter.home.chatroom.ChatRoomDetailsPresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

class ChatRoomDetailTwoActivity$5$1 extends SimpleCallback<EmptyDto> {
    final ChatRoomDetailTwoActivity$5 parent;
    ChatRoomDetailTwoActivity$5$1(ChatRoomDetailTwoActivity$5 parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
        ((ChatRoomDetailsPresenter) parent.activity.getPresenter()).loadVoiceList(parent.activity.roomId);

    }
}
