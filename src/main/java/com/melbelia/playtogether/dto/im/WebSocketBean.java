package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * WebSocket request, sent as {"action":…,"data":…}.
 * Action openRoom opens a room; password only when locked.
 */
@Data
public class WebSocketBean implements Serializable {

    private String action;
    private data data;

    @Data
    public static class data implements Serializable {

        private String uid;
        private String name;
        private String cover;
        private String la_id;
        private String password;
        private String placard;
    }
}
