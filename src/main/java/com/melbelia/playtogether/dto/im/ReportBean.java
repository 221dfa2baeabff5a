/*
 * Holds the report-reason list: data is a list of entries, each an id and the wordName shown.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Report reasons (api/user/getComplainWordList.json).
 */
@Data
public class ReportBean implements Serializable {

    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String wordName;
    }
}
