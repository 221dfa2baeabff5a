// Stand-in for the Easemob conference SDK's EMConferenceListener (native audio SDK not runnable on the JVM): conference events of the device stand-in.
package com.hyphenate;

import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.chat.EMStreamStatistics;

import java.util.List;

public interface EMConferenceListener {

    enum ConferenceState {
        STATE_NORMAL, STATE_DISCONNECTION, STATE_RECONNECTION, STATE_POOR_QUALITY
    }

    default void onMemberJoined(EMConferenceMember member) {
    }

    default void onMemberJoined(String username) {
    }

    default void onMemberExited(EMConferenceMember member) {
    }

    default void onMemberExited(String username) {
    }

    default void onStreamAdded(EMConferenceStream stream) {
    }

    default void onStreamRemoved(EMConferenceStream stream) {
    }

    default void onStreamUpdate(EMConferenceStream stream) {
    }

    default void onPassiveLeave(int error, String message) {
    }

    default void onConferenceState(ConferenceState state) {
    }

    default void onStreamStatistics(EMStreamStatistics statistics) {
    }

    default void onStreamSetup(String streamId) {
    }

    default void onSpeakers(List<String> speakers) {
    }

    default void onReceiveInvite(String confId, String password, String extension) {
    }

    default void onRoleChanged(EMConferenceManager.EMConferenceRole role) {
    }

    default void onMute(String adminId, String memId) {
    }

    default void onUnMute(String adminId, String memId) {
    }

    default void onAdminAdded(String streamId) {
    }

    default void onAdminRemoved(String streamId) {
    }

    default void onConferenceError(int errorCode, String errorMsg) {
    }

    default void onReceiveCustomMessage(String from, String message) {
    }

    default void onReceiveSetAdmin(String memberName) {
    }

    default void onReceiveRemoveAdmin(String memberName) {
    }
}
