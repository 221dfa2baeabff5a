package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * CP pairing results of the room (WebSocket reply, data is an array of pairs).
 */
@Data
public class CPResultBean implements Serializable {

    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String avatar;
        private String nickname;
        private String two_avatar;
        private String two_nickname;
    }
}
