package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Prizes of the lucky wheel (api/mall/turntable_list), one sector each.
 */
@Data
public class LuckyDrawListBean implements Serializable {

    private String code;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int gold;
    }
}
