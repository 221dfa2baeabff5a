package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * WebSocket request, sent as {"action":…,"data":…}.
 * Action roomShow asks for the details of room_id.
 */
@Data
public class LiveDetailsBean implements Serializable {

    private String action;
    private data data;

    @Data
    public static class data implements Serializable {

        private int room_id;
    }
}
