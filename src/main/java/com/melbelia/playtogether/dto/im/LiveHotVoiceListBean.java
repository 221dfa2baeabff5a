/*
 * Wraps a String code and a DataBean whose rooms_list holds one RoomsListBean per room, each with
 * id, name, cover, status, owner uid and nickname, counts and a lock flag; all three classes are
 * Lombok @Data and Serializable.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 直播大厅-热门声音发现
 */
@Data
public class LiveHotVoiceListBean implements Serializable {

    private String code;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        /**
         * Nothing initialises this list, so it stays null until set.
         */
        private List<RoomsListBean> rooms_list;

        @Data
        public static class RoomsListBean implements Serializable {

            private int id;
            private String name;
            private String cover;
            private int room_status;
            private int uid;
            private String nickname;
            private int vt_id;
            private String vt_name;
            private String l_name;
            private int people_count;
            private int rd;
            private int is_lock;

        }
    }
}
