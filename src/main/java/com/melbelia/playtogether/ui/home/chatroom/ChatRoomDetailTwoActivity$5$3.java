/*
 * Callback for leaving the conference after being kicked. On success it shows a toast saying the
 * user was removed from the chat room; errors are ignored.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMValueCallBack;

//被提出聊天室
class ChatRoomDetailTwoActivity$5$3 implements EMValueCallBack {
    final ChatRoomDetailTwoActivity$5 parent;
    ChatRoomDetailTwoActivity$5$3(ChatRoomDetailTwoActivity$5 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object value) {
        ToastUtils.showShort("你已被提出聊天室");

    }

    @Override
    public void onError(int error, String errorMsg) {

    }
}
