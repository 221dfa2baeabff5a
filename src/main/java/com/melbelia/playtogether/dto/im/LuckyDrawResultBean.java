package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * Result of a lucky-wheel spin (api/mall/turntable): id is the prize slot, gold the coins won.
 */
@Data
public class LuckyDrawResultBean implements Serializable {

    private String code;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private int gold;
    }
}
