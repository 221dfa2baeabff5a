/*
 * Serializable Lombok holder for a room's contribution ranking, with separate day, week and month
 * lists under data. The three entry classes have identical fields, an avatar and a contribution
 * count, yet they are distinct types. Code cannot put entries from different periods into one
 * typed list without converting them.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Contribution ranking of a room, per day, week and month.
 */
@Data
public class ContributionBean implements Serializable {

    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private List<ContributeRankDayBean> contributeRankDay;
        private List<ContributeRankWeekBean> contributeRankWeek;
        private List<ContributeRankMoonthBean> contributeRankMoonth;

        /**
         * Day entry; the week and month classes below repeat the same two fields.
         */
        @Data
        public static class ContributeRankDayBean implements Serializable {

            private String userAvatar;
            private int contribute;
        }

        @Data
        public static class ContributeRankWeekBean implements Serializable {

            private String userAvatar;
            private int contribute;
        }

        @Data
        public static class ContributeRankMoonthBean implements Serializable {

            private String userAvatar;
            private int contribute;
        }
    }
}
