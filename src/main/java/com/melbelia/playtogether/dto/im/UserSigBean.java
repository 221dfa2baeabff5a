/*
 * Holds a server reply made of a code string and a nested data object carrying a userSig string,
 * with Lombok accessors.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserSigBean implements Serializable {

    private String code;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String userSig;

    }
}
