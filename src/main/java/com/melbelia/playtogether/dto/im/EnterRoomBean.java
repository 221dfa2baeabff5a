package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * WebSocket request, sent as {"action":…,"data":…}.
 * Action enterRoom; password only for locked rooms.
 */
@Data
public class EnterRoomBean implements Serializable {

    private String action;
    private data data;

    @Data
    public static class data implements Serializable {

        private int room_id;
        private String uid;
        private String password;
    }
}
