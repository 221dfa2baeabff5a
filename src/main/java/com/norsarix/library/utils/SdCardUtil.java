package com.norsarix.library.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's folders for pictures, voice and downloads, under its private files folder.
 */
public class SdCardUtil {

    private static final String[] DIRS = {"image", "voice", "video", "download"};

    public static void initFileDir(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        for (String name : DIRS) {
            File dir = new File(root, name);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }
}
