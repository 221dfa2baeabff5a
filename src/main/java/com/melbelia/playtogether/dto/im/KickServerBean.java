package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * WebSocket request, sent as {"action":…,"data":…}.
 * Action kickSever frees seat key.
 */
@Data
public class KickServerBean implements Serializable {

    private String action;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int key;
    }
}
