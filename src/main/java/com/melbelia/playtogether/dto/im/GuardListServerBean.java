package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GuardListServerBean implements Serializable {

    @Data
    public static class DataBean implements Serializable {

        @Data
        public static class GuardListBean implements Serializable {
        }
    }
}
