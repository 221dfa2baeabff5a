/*
 * Result callback for granting the conference Admin role. On success it logs the admin list of the
 * chat room passed in at construction, logs the returned value and shows that value in a short
 * toast. On failure it only logs the message.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;

//移为管理员
    class ChatRoomDetailTwoActivity$22$1 implements EMValueCallBack<String> {
        final ChatRoomDetailTwoActivity$22 parent;
        final EMChatRoom chatRoom;
        ChatRoomDetailTwoActivity$22$1(ChatRoomDetailTwoActivity$22 parent,EMChatRoom chatRoom){
            this.parent = parent;
            this.chatRoom=chatRoom;
        }

        @Override
        public void onSuccess(String value) {

            // chatRoom was fetched from the server after addChatRoomAdmin and before grantRole, so
            // this logs that snapshot, not the activity's current room.
            LogUtils.i("mEMChatRoom="+chatRoom.getAdminList().toString());
            LogUtils.e("getOut-onSuccess：" + value);
            ToastUtils.showShort(value);
        }

        @Override
        public void onError(int error, String errorMsg) {
            LogUtils.e("getOut-onError：" + errorMsg);

        }
    }
