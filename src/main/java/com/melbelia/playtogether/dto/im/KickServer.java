package com.melbelia.playtogether.dto.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * WebSocket request, sent as {"action":…,"data":…}.
 * Action kickSever frees seat key. Callers set the payload through
 * setDataBean; it is still sent under "data" like KickServerBean.
 */
@Data
public class KickServer implements Serializable {

    private String action;
    @SerializedName("data")
    private data dataBean;

    @Data
    public static class data implements Serializable {

        private int key;
    }
}
