/*
 * Serializable Lombok holder for the mic-seat request queue: data wraps servre_list, with one
 * entry per waiting user.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Queue of users asking for a mic seat (WebSocket serveList reply).
 */
@Data
public class AnchorMaiWeiApplyBean implements Serializable {

    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        /**
         * Lombok derives getServre_list and setServre_list from this snake_case field name as
         * written.
         */
        private List<ServreListBean> servre_list;

        @Data
        public static class ServreListBean implements Serializable {

            private int uid;
            private String identifier;
            private String nickname;
            private String avatar;
            private int is_my;
        }
    }
}
