/*
 * Receives the result of subscribing to a conference stream and only logs it, so a failed
 * subscription shows up only as a log line with its code and message.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import com.hyphenate.EMValueCallBack;
import com.norsarix.library.http.Logger;

class ChatRoomDetailActivity$4$2 implements EMValueCallBack<String> {
    final ChatRoomDetailActivity$4 outer;

   ChatRoomDetailActivity$4$2(ChatRoomDetailActivity$4 outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(String s) {
        Logger.e("JIA----订阅流 success =  " + s);
    }

    @Override
    public void onError(int i, String s) {
        Logger.e("JIA----订阅流 failed: error=" + i + ", msg=" + s);
    }
}
