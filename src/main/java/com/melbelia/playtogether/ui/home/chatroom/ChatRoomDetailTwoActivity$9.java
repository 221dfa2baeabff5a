/*
 * Lets the room owner act on one chat room member chosen in a dialog, using the Hyphenate chat and
 * conference managers and the presenter. Each action works from the enclosing activity's shared
 * state (chatRoomId, conference, isAdmin, mEMChatRoom). getOut hands its result to a separate
 * callback object, cantInput and xiamai pass the work to the presenter or the activity, and
 * setAdmin runs its blocking admin calls on a worker thread and then writes its result back into
 * the activity.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import com.blankj.utilcode.util.LogUtils;
import com.melbelia.playtogether.mvp.presenter.home.chatroom.ChatRoomDetailsPresenter;
import com.melbelia.playtogether.widget.chatroom.OwnerOptDialog;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.exceptions.HyphenateException;
import java.util.Collections;

class ChatRoomDetailTwoActivity$9 implements OwnerOptDialog.Callback {
    final ChatRoomDetailTwoActivity activity;
    final int voiceType;

    ChatRoomDetailTwoActivity$9(ChatRoomDetailTwoActivity activity, int i) {
        this.activity = activity;
        this.voiceType = i;
    }

    @Override
    public void getOut(long uid, String hxId) {
        // Moves the member to the Audience role in the activity's current conference, finding the
        // member with getChatMember(hxId); success and failure go to
        // ChatRoomDetailTwoActivity$9$1, which gets the same uid and hxId.
        EMClient.getInstance().conferenceManager().grantRole(this.activity.conference.getConferenceId(), this.activity.getChatMember(hxId), EMConferenceManager.EMConferenceRole.Audience, new ChatRoomDetailTwoActivity$9$1(this, uid, hxId));
    }

    @Override
    public void shutUp(final long uid, final String hxId) {
        try {
            // Mutes only this one member in the room, passing a duration of 0; a
            // HyphenateException is only printed and logged, so the dialog gets no sign that the
            // call failed.
            EMClient.getInstance().chatroomManager().muteChatRoomMembers(this.activity.chatRoomId, Collections.singletonList(hxId), 0L);
        } catch (HyphenateException e) {
            e.printStackTrace();
            LogUtils.i(e.toString());
        }
    }

    @Override
    public void cantInput(String hxId, boolean cantInput) {
        // A true flag takes the deleteCantInput path and false takes setUserCantInput; both send
        // the activity's chatRoomId and the member's hxId to the presenter.
        if (cantInput) {
            ((ChatRoomDetailsPresenter) this.activity.getPresenter()).deleteCantInput(this.activity.chatRoomId, hxId);
        } else {
            ((ChatRoomDetailsPresenter) this.activity.getPresenter()).setUserCantInput(this.activity.chatRoomId, hxId);
        }
    }

    @Override
    public void xiamai(final long uid, final String hxId, final int opt) {
        this.activity.ownerOptUserXiamai(uid, hxId, opt);
    }

    @Override
    public void setAdmin(final long uid, final String hxId) {
        LogUtils.i("hxId==" + hxId);
        // Runs on a new thread because these chatroom manager calls return results directly and
        // declare HyphenateException; the activity fields below are written from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMChatRoom mEMChatRoom;
                    // isAdmin picks the action: true adds hxId as an admin and false removes it.
                    if (ChatRoomDetailTwoActivity$9.this.activity.isAdmin) {
                        mEMChatRoom = EMClient.getInstance().chatroomManager().addChatRoomAdmin(ChatRoomDetailTwoActivity$9.this.activity.chatRoomId, hxId);
                    } else {
                        mEMChatRoom = EMClient.getInstance().chatroomManager().removeChatRoomAdmin(ChatRoomDetailTwoActivity$9.this.activity.chatRoomId, hxId);
                    }
                    ChatRoomDetailTwoActivity$9.this.activity.mEMChatRoom = mEMChatRoom;
                    // isAdmin is worked out again from the returned room's admin list and not
                    // simply flipped: if one admin was just added, size is 1, so isAdmin becomes
                    // false and the next call removes; once the list is empty it becomes true
                    // again.
                    if (ChatRoomDetailTwoActivity$9.this.activity.mEMChatRoom.getAdminList().size() == 0) {
                        ChatRoomDetailTwoActivity$9.this.activity.isAdmin = true;
                    } else {
                        ChatRoomDetailTwoActivity$9.this.activity.isAdmin = false;
                    }
                    // Fetches the room again only to log its admin list; the result is not stored.
                    EMChatRoom chatRoom = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(ChatRoomDetailTwoActivity$9.this.activity.chatRoomId);
                    LogUtils.i("mEMChatRoom=" + chatRoom.getAdminList().toString());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    LogUtils.i(e.toString());
                }
            }
        }).start();
    }
}
