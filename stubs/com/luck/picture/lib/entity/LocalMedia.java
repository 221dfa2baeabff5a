// Stand-in for PictureSelector 2.x (that version is not served; 2.7.3 changed the API): one picked image or video.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    /** Original file path. */
    private String path;
    /** Compressed copy, set when the picker was asked to compress. */
    private String compressPath;
    /** Cropped copy, set when the picker was asked to crop. */
    private String cutPath;
    /** MIME type such as "image/jpeg" or "video/mp4". */
    private String pictureType;

    public LocalMedia() {
    }

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}
