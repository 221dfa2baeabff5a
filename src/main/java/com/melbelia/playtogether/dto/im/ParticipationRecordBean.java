/*
 * Holds the lucky-wheel record reply: a data object wrapping tllist, whose entries give the
 * player's avatar and nickname plus the prize text and the time text.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lucky-wheel records (api/mall/turntable_log_list): t_info is the prize, time_desc the time.
 */
@Data
public class ParticipationRecordBean implements Serializable {

    /**
     * The class declares no code field, so only data is mapped.
     */
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private List<TllistBean> tllist;

        @Data
        public static class TllistBean implements Serializable {

            private String avatar;
            private String nickname;
            private String t_info;
            private String time_desc;
        }
    }
}
