// Stand-in for the EaseUI kit's EaseChatRoomListener (not served as a library): a chat room listener whose events do nothing until overridden.
package com.hyphenate.easeui.ui;

import com.hyphenate.EMChatRoomChangeListener;

import java.util.List;

public abstract class EaseChatRoomListener implements EMChatRoomChangeListener {
    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
    }

    @Override
    public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
    }

    @Override
    public void onMuteListAdded(String chatRoomId, List<String> mutes, long expireTime) {
    }

    @Override
    public void onMuteListRemoved(String chatRoomId, List<String> mutes) {
    }

    @Override
    public void onWhiteListAdded(String chatRoomId, List<String> whitelist) {
    }

    @Override
    public void onWhiteListRemoved(String chatRoomId, List<String> whitelist) {
    }

    @Override
    public void onAllMemberMuteStateChanged(String chatRoomId, boolean isMuted) {
    }

    @Override
    public void onAdminAdded(String chatRoomId, String admin) {
    }

    @Override
    public void onAdminRemoved(String chatRoomId, String admin) {
    }

    @Override
    public void onOwnerChanged(String chatRoomId, String newOwner, String oldOwner) {
    }

    @Override
    public void onAnnouncementChanged(String chatRoomId, String announcement) {
    }
}
