/*
 * Serializable Lombok holder for a room's guard list: a code plus a data object that wraps
 * guard_list. Each entry holds a guard's nickname, avatar, tier name and end time.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Guards of a room.
 */
@Data
public class GuardListServerBean implements Serializable {

    private String code;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private List<GuardListBean> guard_list;

        @Data
        public static class GuardListBean implements Serializable {

            private String nickname;
            private String avatar;
            private String guard_name;
            /**
             * The end time is kept as a raw string; nothing here parses it into a date.
             */
            private String end_time;
        }
    }
}
