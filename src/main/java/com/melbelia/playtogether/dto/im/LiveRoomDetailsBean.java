/*
 * Serializable Lombok holder for the room details reply, where data groups three parts. room_data
 * describes the room and its anchor. mai_wei_data holds the seat list and an end time.
 * audience_list holds the viewers. Every nested class implements Serializable, so the whole tree
 * can go through Java serialization.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Room details (WebSocket roomShow reply).
 */
@Data
public class LiveRoomDetailsBean implements Serializable {

    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        /**
         * Snake_case field names give Lombok accessors such as getRoom_data, getMai_wei_data and
         * getAudience_list.
         */
        private RoomDataBean room_data;
        private MaiWeiDataBean mai_wei_data;
        private List<AudienceListBean> audience_list;

        @Data
        public static class RoomDataBean implements Serializable {

            private String uid;
            private String identifier;
            private String name;
            private String placard;
            private String back_imgs;
            private String anchor_avatar;
            private String anchor_nickname;
            /**
             * The viewer count and heat are int, while the anchor uid is a string.
             */
            private int people_count;
            private int heat;
        }

        @Data
        public static class MaiWeiDataBean implements Serializable {

            private String end_time;
            private List<SeatListBean> seat_list;

            @Data
            public static class SeatListBean implements Serializable {

                private String uid;
                private String nickname;
                private String avatar;
                /**
                 * Boolean field named isChecked, so Lombok names its accessors isChecked() and
                 * setChecked().
                 */
                private boolean isChecked;
            }
        }

        @Data
        public static class AudienceListBean implements Serializable {

            private String nickname;
            private String avatar;
        }
    }
}
