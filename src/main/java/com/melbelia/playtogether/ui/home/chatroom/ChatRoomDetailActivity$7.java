/*
 * Carries out the room owner's actions on a member picked in OwnerOptDialog. Removal first moves
 * the member to Audience in the conference and closes the voice seat only after that succeeds.
 * Muting goes to the chat room manager, input blocking goes to the presenter, and xiamai is passed
 * to the activity.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import com.melbelia.playtogether.mvp.presenter.home.chatroom.ChatRoomDetailsPresenter;
import com.melbelia.playtogether.widget.chatroom.OwnerOptDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;

 class ChatRoomDetailActivity$7 implements OwnerOptDialog.Callback {
    final ChatRoomDetailActivity activity;

    final int voiceType;

   ChatRoomDetailActivity$7(ChatRoomDetailActivity activity, int voiceType) {
        this.activity = activity;
        this.voiceType = voiceType;
    }

    @Override
    public void getOut(long userId, String hxId) {
        // activity.conference must be set before this is called, since its id names the
        // conference.
        EMClient.getInstance().conferenceManager().grantRole(activity.conference.getConferenceId(), activity.getChatMember(hxId), EMConferenceManager.EMConferenceRole.Audience, new ChatRoomDetailActivity$7$1(this, userId, hxId));
    }

    @Override
    public void shutUp(long userId, String hxId) {
        try {
            // A HyphenateException is caught and only printed, so a failed mute gives the user no
            // feedback.
            EMClient.getInstance().chatroomManager().muteChatRoomMembers(activity.chatRoomId, Collections.singletonList(hxId), 0L);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cantInput(String hxId, boolean isCant) {
        // isCant true leads to deleteCantInput, false to setUserCantInput.
        if (isCant) {
            ((ChatRoomDetailsPresenter) activity.getPresenter()).deleteCantInput(activity.chatRoomId, hxId);
        } else {
            ((ChatRoomDetailsPresenter) activity.getPresenter()).setUserCantInput(activity.chatRoomId, hxId);
        }
    }

    @Override
    public void xiamai(long userId, String hxId, int voiceType) {
        activity.ownerOptUserXiamai(userId, hxId, voiceType);
    }

    @Override
    public void setAdmin(long userId, String hxId) {

    }
}
