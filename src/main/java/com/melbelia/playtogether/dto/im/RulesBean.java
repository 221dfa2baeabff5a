/*
 * Holds a server reply made of a code string and a nested data object whose turntable_desc string
 * gets Lombok-generated accessors.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

@Data
public class RulesBean implements Serializable {

    private String code;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String turntable_desc;
    }
}
