package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * WebSocket request, sent as {"action":…,"data":…}.
 * Action banWheat closes seat bit_id.
 */
@Data
public class BanWheatBean implements Serializable {

    private String action;
    private data data;

    @Data
    public static class data implements Serializable {

        private String bit_id;
    }
}
