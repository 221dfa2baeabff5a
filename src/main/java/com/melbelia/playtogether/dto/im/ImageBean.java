package com.melbelia.playtogether.dto.im;

import java.io.Serializable;

import lombok.Data;

/**
 * Reply of an image upload: data.url is the stored image.
 */
@Data
public class ImageBean implements Serializable {

    private String code;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String url;
    }
}
