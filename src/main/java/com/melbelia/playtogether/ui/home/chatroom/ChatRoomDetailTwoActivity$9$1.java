/*
 * Result callback for a conference call made for one user. On success it logs the value and,
 * through runOnUiThread, asks the presenter to closeChatRoomVoice. It passes roomId, the captured
 * userId and hxId, the parent's voiceType and 1. On failure it only logs the message.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import com.blankj.utilcode.util.LogUtils;
import com.melbelia.playtogether.mvp.presenter.home.chatroom.ChatRoomDetailsPresenter;
import com.hyphenate.EMValueCallBack;

class ChatRoomDetailTwoActivity$9$1 implements EMValueCallBack<String> {
        final ChatRoomDetailTwoActivity$9 parent;
        final long userId;
        final String hxId;
        ChatRoomDetailTwoActivity$9$1(ChatRoomDetailTwoActivity$9 parent, long userId, String hxId) {
            this.parent = parent;
            this.userId=userId;
            this.hxId=hxId;
        }

        @Override
        public void onSuccess(String value) {
            parent.activity.runOnUiThread(() ->
            {
                ((ChatRoomDetailsPresenter) parent.activity.getPresenter()).closeChatRoomVoice(parent.activity.roomId, userId, hxId,parent.voiceType,1);

            });




            LogUtils.e("getOut-onSuccess：" + value);
        }

        @Override
        public void onError(int error, String errorMsg) {

            LogUtils.e("getOut-onError：" + errorMsg);
        }
    }
