package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * Reply to taking a mic seat: maihao is the seat index.
 */
@Data
public class MaiBean implements Serializable {

    private String code;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int maihao;
    }
}
