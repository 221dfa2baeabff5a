package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Dress-up items owned by the user (api/mall/decks_list): heaven is the days left.
 */
@Data
public class MyDressBean implements Serializable {

    private String code;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String image;
        private int gold;
        private int heaven;
    }
}
