// Stand-in for zzhoujay's RichText (HTML text library, not served): only the cache set-up the app calls.
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public class RichText {

    private static File cacheDir;

    /** Sets up the folder RichText keeps its image cache in (the app's cache folder). */
    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }
}
