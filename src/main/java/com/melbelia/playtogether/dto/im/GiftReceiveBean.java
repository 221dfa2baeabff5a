/*
 * Carries a code, a notice_type and a data part describing a gift with avatar, nickname,
 * identifier and reciverName fields.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

@Data
public class GiftReceiveBean implements Serializable {

    private int code;
    private DataBean data;
    /**
     * Lombok keeps snake_case in accessor names, giving getNotice_type() and setNotice_type().
     */
    private String notice_type;

    @Data
    public static class DataBean implements Serializable{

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
