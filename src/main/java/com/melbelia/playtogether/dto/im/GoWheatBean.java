/*
 * Wraps an action string with a data part that holds only a notice_type string.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

@Data
public class GoWheatBean implements Serializable {

    private String action;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable{

        private String notice_type;
    }
}
