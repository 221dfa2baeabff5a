/*
 * Holds the mic-queue reply: the waiting count, the own rank, and servre_list with each queued
 * user's uid, identifier, nickname, avatar and is_my value, all kept under the field names as they
 * stand.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Mic queue (WebSocket serveList reply): servre_count users wait, ranks is the own place.
 */
@Data
public class UpperPersonalBean implements Serializable {

    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int servre_count;
        private int ranks;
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
