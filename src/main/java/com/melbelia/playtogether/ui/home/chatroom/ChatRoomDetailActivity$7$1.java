/*
 * Callback for moving a member to the Audience role in the conference. On success it tells the
 * presenter, on the UI thread, to close that member's voice seat with the room id, user id, hx id,
 * the outer voiceType and 1. On error it only logs, so closeChatRoomVoice is not called.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import com.blankj.utilcode.util.LogUtils;
import com.melbelia.playtogether.mvp.presenter.home.chatroom.ChatRoomDetailsPresenter;
import com.hyphenate.EMValueCallBack;

class ChatRoomDetailActivity$7$1 implements EMValueCallBack<String> {
    final ChatRoomDetailActivity$7 outer;

    final long userId;

    final String hxId;

   ChatRoomDetailActivity$7$1(final ChatRoomDetailActivity$7 outer, final long userId, final String hxId) {
        this.outer = outer;
        this.userId = userId;
        this.hxId = hxId;
    }

    @Override
    public void onSuccess(String s) {
        outer.activity.runOnUiThread(() -> {
            ((ChatRoomDetailsPresenter) outer.activity.getPresenter()).closeChatRoomVoice(outer.activity.roomId, userId, hxId, outer.voiceType, 1);
        });
        LogUtils.e("getOut-onSuccess：" + s);
    }

    @Override
    public void onError(int i, String s) {
        LogUtils.e("getOut-onError：" + s);
    }
}
