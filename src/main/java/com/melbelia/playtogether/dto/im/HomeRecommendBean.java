/*
 * Holds a code and a data part whose room_list has one RoomListBean per room, each with two ids,
 * names, an avatar and an is_lock int.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HomeRecommendBean implements Serializable {

    private String code;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private List<RoomListBean> room_list;

        @Data
        public static class RoomListBean  implements Serializable {

            /**
             * Lombok keeps snake_case in accessor names, so this is read through getRoom_id().
             */
            private int room_id;
            private int vt_id;
            private String nickname;
            private String avatar;
            private String vt_name;
            private int is_lock;
        }
    }
}
