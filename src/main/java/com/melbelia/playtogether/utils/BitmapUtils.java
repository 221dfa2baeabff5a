package com.melbelia.playtogether.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.melbelia.playtogether.app.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves bitmaps as JPEG files named "&lt;name&gt;.jpg" in the app's cache folder and deletes them
 * by the same name.
 */
public class BitmapUtils {

    private static File dir() {
        Context context = AppApplication.sApplicationContext != null
                ? AppApplication.sApplicationContext : com.blankj.utilcode.util.Utils.getApp();
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /**
     * Writes the bitmap and returns the file's absolute path, or null when the bitmap is null or
     * cannot be written.
     */
    public static String saveBitmap(String name, Bitmap bitmap) {
        if (bitmap == null) return null;
        File file = new File(dir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Deletes the file saveBitmap wrote under this name, if there is one.
     */
    public static boolean deleteFile(String name) {
        File file = new File(dir(), name + ".jpg");
        return file.exists() && file.delete();
    }
}
