package com.melbelia.playtogether.ui.home.chat;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps what the chat module needs from the application: its context and the screen that is
 * opened to reach the chats (set with setChatClz, the app's main screen).
 */
public class DemoHelper {

    private static DemoHelper instance;

    private Context appContext;
    private Class<? extends Activity> chatClz;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setChatClz(Class<? extends Activity> chatClz) {
        this.chatClz = chatClz;
    }

    public Class<? extends Activity> getChatClz() {
        return chatClz;
    }
}
