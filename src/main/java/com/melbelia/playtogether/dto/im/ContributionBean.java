package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ContributionBean implements Serializable {

    @Data
    public static class DataBean implements Serializable {

        @Data
        public static class ContributeRankDayBean implements Serializable {
        }

        @Data
        public static class ContributeRankMoonthBean implements Serializable {
        }

        @Data
        public static class ContributeRankWeekBean implements Serializable {
        }
    }
}
