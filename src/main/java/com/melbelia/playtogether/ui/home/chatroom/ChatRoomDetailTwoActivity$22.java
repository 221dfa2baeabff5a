/*
 * Handles three actions from the chat user list dialog for one selected user: promote, kick and
 * mute. Promotion runs on a new thread, since the chat room admin and fetch calls are synchronous
 * and can throw HyphenateException. That thread updates the activity's mEMChatRoom and isAdmin
 * before it grants the conference Admin role. Kick and mute find the user in the current
 * conference member list. A member matches when its memberName equals the hxId or ends with an
 * underscore followed by it.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melbelia.playtogether.dto.chatroom.UserDto;
import com.melbelia.playtogether.mvp.presenter.home.chatroom.ChatRoomDetailsPresenter;
import com.melbelia.playtogether.widget.chatroom.ChatUserListDialog;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

class ChatRoomDetailTwoActivity$22 implements ChatUserListDialog.onItemClickOnWheat {
    final ChatRoomDetailTwoActivity activity;
    ChatRoomDetailTwoActivity$22( ChatRoomDetailTwoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAgree(UserDto itemObject) {

        LogUtils.i("成为管理员"+itemObject.getNickname());


        //设置管理员
        Thread thread = new Thread(() -> {
            try {

                EMChatRoom chatRoom;

                // addChatRoomAdmin runs while isAdmin is true, and otherwise for a member who is
                // not an admin yet; in that case the existing mEMChatRoom is read, so it must
                // already be set.
                if (activity.isAdmin || !activity.mEMChatRoom.getAdminList().contains(itemObject.getHxId())){
                    //移为管理员
                    activity.mEMChatRoom = EMClient.getInstance().chatroomManager()
                            .addChatRoomAdmin(activity.chatRoomId, itemObject.getHxId());
                }

                // isAdmin stays true only while the admin list is empty.
                if (activity.mEMChatRoom.getAdminList().size() ==0){
                    activity.isAdmin=true;
                }else {
                   activity.isAdmin =false;
                }

                 // A fresh copy is fetched after the admin change, so the grant callback gets the
                 // room as the server now reports it rather than mEMChatRoom.
                 chatRoom = EMClient.getInstance().chatroomManager()
                        .fetchChatRoomFromServer(activity.chatRoomId);

                // getChatMember turns the hxId into the conference member that grantRole needs.
                // The result arrives asynchronously in ChatRoomDetailTwoActivity$22$1.
                EMClient.getInstance().conferenceManager().grantRole(activity.conference.getConferenceId(),
                        activity.getChatMember(itemObject.getHxId()), EMConferenceManager.EMConferenceRole.Admin, new ChatRoomDetailTwoActivity$22$1(this,
                                chatRoom));
            } catch (HyphenateException e) {
                e.printStackTrace();
                LogUtils.i(e.toString());
            }
        });
        thread.start();

    }

    @Override
    public void onOut(UserDto itemObject) {


        LogUtils.i("踢出"+itemObject.getNickname());
        // info holds the hxId first, then the memberId of each conference member whose name
        // matches. For example, hxId "u7" with members "u7" (id 3) and "pre_u7" (id 9) gives
        // ["u7", "3", "9"].
        List<String> info = new ArrayList<>();
        info.add(itemObject.getHxId());

        List<EMConferenceMember> UserList = EMClient.getInstance().conferenceManager().getConferenceMemberList();
        //语音聊天室被踢出
            for (int i = 0; i < UserList.size(); i++) {
                EMConferenceMember data = UserList.get(i);
                LogUtils.i("闭麦=" + data.memberName);
                // Because the suffix test includes the underscore, hxId "7" does not match
                // memberName "pre_17".
                if (data.memberName.equals(itemObject.getHxId()) || data.memberName.endsWith("_" + itemObject.getHxId())){
                    info.add(data.memberId+"");
                }
        }

        // kickMember reports back asynchronously to ChatRoomDetailTwoActivity$22$2, which only
        // logs. This method changes no local state.
        EMClient.getInstance().conferenceManager().kickMember(activity.conference.getConferenceId(), info, new ChatRoomDetailTwoActivity$22$2(this));

    }

    @Override
    public void onShutUp(UserDto itemObject) {

        List<EMConferenceMember> UserList = EMClient.getInstance().conferenceManager().getConferenceMemberList();
        {
            // Every member whose name ends with the hxId is muted. The presenter update and the
            // toast after the loop run even when nothing matched.
            for (int i = 0; i < UserList.size(); i++) {
                EMConferenceMember info = UserList.get(i);
                LogUtils.i("闭麦=" + info.memberName);
                if (info.memberName.equals(itemObject.getHxId()) || info.memberName.endsWith("_" + itemObject.getHxId())){
                    // muteMember takes the memberId and runs once per matching entry, so a user
                    // listed under both name forms gets two calls.
                    EMClient.getInstance().conferenceManager().muteMember(info.memberId);
                    LogUtils.i("闭麦="+info.memberId);
                    LogUtils.i("闭麦="+info.memberName);
                    LogUtils.i("闭麦="+itemObject.getNickname());

                }
            }
            ((ChatRoomDetailsPresenter) activity.getPresenter()).setIsVoiceStater(activity.roomId + "", itemObject.getUserId() + "");
            ToastUtils.showShort("闭麦=" + itemObject.getNickname());
        }
    }
}
