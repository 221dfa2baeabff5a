/*
 * Handles the result of a chat login attempt: both outcomes hide the loading indicator first, then
 * success schedules room setup and failure shows an error toast.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import com.melbelia.playtogether.ui.home.chat.AuthHelper;

class ChatRoomDetailActivity$10 implements AuthHelper.AuthCallback {
    final ChatRoomDetailActivity activity;

    final String isNew;

    final String conferenceId;

   ChatRoomDetailActivity$10(final ChatRoomDetailActivity activity, final String isNew, final String conferenceId) {
        this.activity = activity;
        this.isNew = isNew;
        this.conferenceId = conferenceId;
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
        // Room setup runs 5000 ms later on the activity's handler, using the isNew and
        // conferenceId values captured at construction.
        activity.handler.postDelayed(() -> activity.initChatRoom(isNew,conferenceId),5000L);
    }

    @Override
    public void onError() {
        activity.dismissLoading();
        activity.showToast("登录环信失败，请重新登录app");
    }
}
