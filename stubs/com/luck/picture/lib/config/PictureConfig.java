// Stand-in for PictureSelector 2.x (that version is not served; 2.7.3 changed the API): the picker constants the app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Media kinds, as returned by PictureMimeType.ofImage()/ofVideo(). */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /** Selection modes. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
