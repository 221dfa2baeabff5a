/*
 * Lombok data holder that wraps a list of muted users, each a nested bean of profile fields such
 * as avatar, nickname, fans count and video URL.
 */
package com.melbelia.playtogether.dto.chatroom;

import java.util.List;

import lombok.Data;

@Data
public class ChatRoomCantInputUserDto {
    private List<CantInputUserBean> mutedUsers;

    @Data
    public static class CantInputUserBean {
        private String avatar;
        private int fansCount;
        /**
         * Held as a long while the other numeric fields are int.
         */
        private long loginTime;
        private String nickname;
        private int sex;
        private int userId;
        private String userNo;
        private String videoUrl;
    }
}
