package com.norsarix.library.http;

import android.content.Context;

import java.io.File;

/**
 * The app's file folders, all under the app's private cache folder.
 */
public class AppConfig {

    private static AppConfig instance;

    /** Folder for the HTTP client's cache. */
    public final String PATH_APP_CACHE;

    private AppConfig(Context context) {
        PATH_APP_CACHE = new File(context.getCacheDir(), "http").getAbsolutePath();
    }

    public static synchronized AppConfig get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String cache = new File(app.getCacheDir(), "http").getAbsolutePath();
        if (instance == null || !instance.PATH_APP_CACHE.equals(cache)) {
            instance = new AppConfig(app);
        }
        return instance;
    }

    /**
     * Creates the folders that do not exist yet.
     */
    public void initFileDir() {
        File dir = new File(PATH_APP_CACHE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
