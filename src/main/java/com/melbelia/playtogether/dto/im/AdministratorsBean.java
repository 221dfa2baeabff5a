/*
 * Serializable Lombok holder for the administrator list reply: a code string plus a data object
 * that wraps the room_role_data list.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Room administrators (api/chatrooms/room_admin_list).
 */
@Data
public class AdministratorsBean implements Serializable {

    private String code;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        /**
         * The field keeps its snake_case name, so Lombok names the accessors getRoom_role_data and
         * setRoom_role_data.
         */
        private List<RoomRoleDataBean> room_role_data;

        @Data
        public static class RoomRoleDataBean implements Serializable {

            private int uid;
            private String avatar;
            private String nickname;
        }
    }
}
