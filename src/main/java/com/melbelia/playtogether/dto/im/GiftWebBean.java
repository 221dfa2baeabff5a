package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * WebSocket request, sent as {"action":…,"data":…}.
 * Action customize_notice with notice_type send_gift tells the
 * room about a gift; the inner fields match GiftReceiveBean.DataBean.
 */
@Data
public class GiftWebBean implements Serializable {

    private String action;
    private data data;

    @Data
    public static class data implements Serializable {

        private int code;
        private String notice_type;
        private dataBean data;

        @Data
        public static class dataBean implements Serializable {

            private String avatar;
            private String giftImage;
            private String giftName;
            private String identifier;
            private int is_anchor;
            private String nickname;
            private String reciverName;
            private int type;
        }
    }
}
