/*
 * Result callback for subscribing to a remote conference stream. It logs the returned value on
 * success, or the error code and message on failure; a failed subscription is not retried here.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import com.hyphenate.EMValueCallBack;
import com.norsarix.library.http.Logger;

class ChatRoomDetailTwoActivity$5$2 implements EMValueCallBack<String> {
        final ChatRoomDetailTwoActivity$5 parent;
    ChatRoomDetailTwoActivity$5$2(ChatRoomDetailTwoActivity$5 parent) {
            this.parent = parent;
        }

        @Override
        public void onSuccess(String value) {
            Logger.e("JIA----订阅流 success =  " + value);

        }

        @Override
        public void onError(int error, String errorStr) {
            Logger.e("JIA----订阅流 failed: error=" + error + ", msg=" +errorStr);

        }
    }
