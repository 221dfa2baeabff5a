// Stand-in for PictureSelector 2.x (that version is not served; 2.7.3 changed the API): picks the media kind a picker lists.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    private PictureMimeType() {
    }
}
