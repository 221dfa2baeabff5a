package com.melbelia.playtogether.widget.im_voice_room.model;

import java.util.List;

/**
 * What a voice room tells the screen showing it. Calls arrive on the main thread.
 */
public interface TRTCVoiceRoomDelegate {

    /** Something failed; code and message say what. */
    void onError(int code, String message);

    void onWarning(int code, String message);

    void onDebugLog(String message);

    /** The owner closed the room. */
    void onRoomDestroy(String roomId);

    /** The room's name, cover or owner changed, or the room was just entered. */
    void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo);

    /** The whole seat list, after any seat changed. */
    void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList);

    /** user took seat index. */
    void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user);

    /** user left seat index. */
    void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user);

    /** Seat index was muted or unmuted by the owner. */
    void onSeatMute(int index, boolean isMute);

    /** Seat index was closed or opened by the owner. */
    void onSeatClose(int index, boolean isClose);

    void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo);

    void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo);

    /** How loud userId speaks now, 0 to 100. */
    void onUserVolumeUpdate(String userId, int volume);

    void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo);

    void onRecvRoomCustomMsg(String cmd, String message, TRTCVoiceRoomDef.UserInfo userInfo);

    /** inviter invites this user (cmd, content as sent); answer with acceptInvitation. */
    void onReceiveNewInvitation(String id, String inviter, String cmd, String content);

    void onInviteeAccepted(String id, String invitee);

    void onInviteeRejected(String id, String invitee);

    void onInvitationCancelled(String id, String inviter);
}
