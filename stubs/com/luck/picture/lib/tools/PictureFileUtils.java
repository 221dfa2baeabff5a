// Stand-in for PictureSelector 2.x (that version is not served; 2.7.3 changed the API): the picker's cache folder (compressed, cropped and camera files).
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private static final String CACHE_DIR = "picture_cache";

    /** The folder the picker writes its compressed/cropped/camera files to; created on demand. */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Deletes every file the picker left in its cache folder. */
    public static void deleteCacheDirFile(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    private PictureFileUtils() {
    }
}
