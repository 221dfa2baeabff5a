/*
 * Audience listing: a String code, then a DataBean with audience_count and one AudienceDataBean
 * per user, each holding identity, avatar, role and queue flags; Lombok @Data supplies accessors.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 观众
 */
@Data
public class OnLinePersonalBean implements Serializable {

    private String code;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int audience_count;
        private List<AudienceDataBean> audience_data;

        @Data
        public static class AudienceDataBean implements Serializable {

            private int uid;
            private String identifier;
            private String nickname;
            private String avatar;
            private String avatar_frame;
            private int role;
            private int is_queue;
            private int is_my;
            /**
             * Lombok drops the is prefix for this boolean, so its accessors are isChecked() and
             * setChecked().
             */
            private boolean isChecked;
        }
    }
}
