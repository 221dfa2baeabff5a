package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GiftWebBean implements Serializable {

    @Data
    public static class data implements Serializable {

        @Data
        public static class dataBean implements Serializable {
        }
    }
}
