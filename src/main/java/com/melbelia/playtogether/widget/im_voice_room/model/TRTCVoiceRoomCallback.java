/*
 * Callback interfaces for voice-room operations that report a result code and a message, and for
 * two of them a list of rooms or users.
 */
package com.melbelia.playtogether.widget.im_voice_room.model;

import java.util.List;

public class TRTCVoiceRoomCallback {
    public interface ActionCallback {
        // 返回错误码和错误信息
        void onCallback(int code, String message);
    }

    public interface RoomInfoCallback {
        // 返回错误码、错误信息和房间列表
        void onCallback(int code, String message, List<TRTCVoiceRoomDef.RoomInfo> list);
    }

    public interface UserListCallback {
        // 返回错误码、错误信息和用户列表
        void onCallback(int code, String message, List<TRTCVoiceRoomDef.UserInfo> list);
    }
}
