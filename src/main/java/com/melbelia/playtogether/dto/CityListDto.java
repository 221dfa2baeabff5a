package com.melbelia.playtogether.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description: 城市列表，由 assets/city.json 读入：{"RECORDS":[{"adCode":"110100","name":"北京市"}, ...]}
 */
@Data
public class CityListDto {

    /**
     * The upper-case field name is the JSON key; Lombok names its getter getRECORDS.
     */
    private List<RECORDSBean> RECORDS;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RECORDSBean {
        /**
         * adCode : 110100
         * name : 北京市
         */
        private String adCode;
        private String name;
    }
}
