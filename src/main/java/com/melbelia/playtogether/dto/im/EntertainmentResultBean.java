package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Result of the "who is undercover" game: is_wd 1 marks the undercover player.
 */
@Data
public class EntertainmentResultBean implements Serializable {

    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private List<GamesDataBean> games_data;

        @Data
        public static class GamesDataBean implements Serializable {

            private String nickname;
            private int is_wd;
        }
    }
}
