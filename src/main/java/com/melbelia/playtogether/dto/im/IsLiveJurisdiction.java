/*
 * Carries a String code plus a DataBean with two int flags, is_sat and is_bq; Lombok supplies
 * accessors.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

@Data
public class IsLiveJurisdiction implements Serializable {

    private String code;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int is_sat;
        private int is_bq;
    }
}
