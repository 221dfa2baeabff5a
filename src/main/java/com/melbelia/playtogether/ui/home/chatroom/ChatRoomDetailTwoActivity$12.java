/*
 * Login callback for the chat SDK. On success it hides the loading indicator and schedules
 * initChatRoom with the captured isNew and conferenceId. On failure it hides the indicator and
 * shows a toast asking the user to log in to the app again.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import com.melbelia.playtogether.ui.home.chat.AuthHelper;

class ChatRoomDetailTwoActivity$12 implements AuthHelper.AuthCallback {
    final ChatRoomDetailTwoActivity activity;
    final String isNew;
    final String conferenceId;
    ChatRoomDetailTwoActivity$12(ChatRoomDetailTwoActivity activity,String isnew, String conferenceId) {
        this.activity=activity;
        this.isNew=isnew;
        this.conferenceId=conferenceId;
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
        // The call goes through the activity's handler, so initChatRoom runs on that handler's
        // thread 5000 ms after onSuccess.
        activity.handler.postDelayed(() ->
                activity.initChatRoom(isNew, conferenceId), 5000);

    }

    @Override
    public void onError() {
        activity.dismissLoading();
        activity.showToast("登录环信失败，请重新登录app");
    }
}
