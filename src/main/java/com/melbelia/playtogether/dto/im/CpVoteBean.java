package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * WebSocket request, sent as {"action":…,"data":…}.
 * Action voteCouples votes for seat key.
 */
@Data
public class CpVoteBean implements Serializable {

    private String action;
    private data data;

    @Data
    public static class data implements Serializable {

        private String key;
    }
}
