/*
 * Plain data holders with public mutable fields for rooms, users, room-creation parameters and
 * seats, each with a toString for logging.
 */
package com.melbelia.playtogether.widget.im_voice_room.model;

import java.util.List;

public class TRTCVoiceRoomDef {

    public static class RoomInfo {
        public int    roomId;        // 房间 ID
        public String roomName;      // 房间名称
        public String coverUrl;      // 封面地址
        public String ownerId;       // 群主 ID
        public String ownerName;     // 群主名称
        public int    memberCount;   // 房间人数
        /**
         * Not included in toString.
         */
        public boolean needRequest;

        @Override
        public String toString() {
            // The printed label is TXRoomInfo, and needRequest is left out.
            return "TXRoomInfo{" +
                    "roomId=" + roomId +
                    ", roomName='" + roomName + '\'' +
                    ", coverUrl='" + coverUrl + '\'' +
                    ", ownerId='" + ownerId + '\'' +
                    ", ownerName='" + ownerName + '\'' +
                    ", memberCount=" + memberCount +
                    '}';
        }
    }

    public static class UserInfo {
        public String userId;
        public String userName;
        public String userAvatar;

        public UserInfo() {

        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userAvatar='" + userAvatar + '\'' +
                    '}';
        }
    }

    public static class RoomParam {
        public String         roomName;      // 房间名称
        public String         coverUrl;      // 封面地址
        public boolean        needRequest;   // 进房是否需要申请
        public List<SeatInfo> seatInfoList;  // 默认麦位
        /**
         * Not printed by toString, unlike the other fields.
         */
        public int            seatCount;  // 房间座位

        @Override
        public String toString() {
            return "RoomParam{" +
                    "roomName='" + roomName + '\'' +
                    ", coverUrl='" + coverUrl + '\'' +
                    ", needRequest=" + needRequest +
                    ", seatInfoList=" + seatInfoList +
                    '}';
        }
    }

    public static class SeatInfo {
        /**
         * transient has no effect on static fields; these constants only name the values stored in
         * status.
         */
        public static transient final int STATUS_UNUSED = 0;
        public static transient final int STATUS_USED   = 1;
        public static transient final int STATUS_CLOSE  = 2;
        /**
         * Nothing here enforces that status holds one of the three constants.
         */
        public int status;  // 麦位的初始状态 0 - 空闲 1- 占用 2- 关闭
        public boolean mute;    // 是否静音
        public String  userId;  // 用户 Id

        @Override
        public String toString() {
            // userId is printed without quotes, unlike in the other classes, so a null id shows as
            // null.
            return "TXSeatInfo{" +
                    "status=" + status +
                    ", mute=" + mute +
                    ", userId=" + userId +
                    '}';
        }
    }


}
