package com.melbelia.playtogether.ui.home.chat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small store for the chat module's own settings (the phone number last used to log in). It is
 * set up once with init, from the application, before getInstance is used.
 */
public class Preferences {

    private static final String NAME = "chat_preferences";
    private static final String KEY_LOGIN_ACCOUNT = "login_account";

    private static Preferences instance;

    private final SharedPreferences sp;

    private Preferences(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        instance = new Preferences(context);
    }

    public static Preferences getInstance() {
        return instance;
    }

    /** The phone number of the last account login, or null when there was none. */
    public String getLoginAccount() {
        return sp.getString(KEY_LOGIN_ACCOUNT, null);
    }

    public void setLoginAccount(String account) {
        sp.edit().putString(KEY_LOGIN_ACCOUNT, account).apply();
    }
}
