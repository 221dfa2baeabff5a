package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class LiveRoomDetailsBean implements Serializable {

    @Data
    public static class DataBean implements Serializable {

        @Data
        public static class AudienceListBean implements Serializable {
        }

        @Data
        public static class MaiWeiDataBean implements Serializable {

            @Data
            public static class SeatListBean implements Serializable {
            }
        }

        @Data
        public static class RoomDataBean implements Serializable {
        }
    }
}
