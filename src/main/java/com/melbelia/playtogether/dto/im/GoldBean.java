package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Guard tiers that can be bought (gold, silver, bronze in that order).
 */
@Data
public class GoldBean implements Serializable {

    private String code;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private List<GuardListBean> guard_list;

        @Data
        public static class GuardListBean implements Serializable {

            private int id;
            private int is_open;
        }
    }
}
