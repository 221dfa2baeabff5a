package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * Reply to the anchor agreeing to a mic request: maihao is the seat index.
 */
@Data
public class AnchorAgreeUpperMaiBean implements Serializable {

    private String code;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int maihao;
    }
}
