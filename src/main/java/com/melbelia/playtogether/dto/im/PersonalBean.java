/*
 * Holds the own-user-info reply: a code and a data object, of which only sex is mapped.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * Own user info (api/users/your_info).
 */
@Data
public class PersonalBean implements Serializable {

    private String code;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int sex;
    }
}
