/*
 * Holds a server reply made of a code string and a nested data object carrying an order_info
 * string, with Lombok accessors and no-argument constructors.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class PointIntroduceBean implements java.io.Serializable {

    private String code;
    private DataBean data;

    @Data
    @NoArgsConstructor
    public static class DataBean implements Serializable {

        private String order_info;
    }
}
