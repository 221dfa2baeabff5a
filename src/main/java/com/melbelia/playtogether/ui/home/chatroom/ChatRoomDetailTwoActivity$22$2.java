/*
 * Result callback for removing members from the conference. Success logs the returned value and
 * failure logs the error code and message; nothing else changes.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import com.blankj.utilcode.util.LogUtils;
import com.hyphenate.EMValueCallBack;

//踢出聊天室
    class ChatRoomDetailTwoActivity$22$2 implements EMValueCallBack<String> {
        final ChatRoomDetailTwoActivity$22 parent;
        ChatRoomDetailTwoActivity$22$2(ChatRoomDetailTwoActivity$22 parent) {
            this.parent = parent;
        }

        @Override
        public void onSuccess(String value) {
            LogUtils.i("聊天室踢人回调="+value);
        }

        @Override
        public void onError(int error, String errorMsg) {
            LogUtils.i("聊天室踢人回调失败="+error+"="+errorMsg);

        }
    }
