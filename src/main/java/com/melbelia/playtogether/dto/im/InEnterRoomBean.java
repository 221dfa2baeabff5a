/*
 * Room-entry payload with an int code, an action string and a nested DataBean; Lombok @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

@Data
public class InEnterRoomBean implements Serializable {

    private int code;
    private String action;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int room_id;
        private int is_follow;
        private String car;
        private String car_name;
    }
}
