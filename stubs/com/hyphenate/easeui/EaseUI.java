// Stand-in for the EaseUI kit's EaseUI (not served as a library): remembers the application; starts EMClient when given options.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private Context appContext;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** With null options the app has already initialised EMClient itself. */
    public synchronized boolean init(Context context, EMOptions options) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (options != null) EMClient.getInstance().init(appContext, options);
        return true;
    }

    public Context getContext() {
        return appContext;
    }
}
