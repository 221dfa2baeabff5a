package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Room backgrounds (api/mall/back_img_list); is_use 0 means not in use. isChecked is the
 * local selection state.
 */
@Data
public class RoomBgBean implements Serializable {

    private String code;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String image;
        private int is_use;
        private boolean isChecked;
    }
}
