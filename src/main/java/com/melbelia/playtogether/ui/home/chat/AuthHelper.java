package com.melbelia.playtogether.ui.home.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * Logs the app user into and out of the IM service. The IM account is the user's hxId and its
 * password is always the hxId followed by {@link #PASSWORD_SUFFIX}; the password argument the
 * callers pass is not used, so every screen logs into the same account the same way. Callbacks
 * arrive on the main thread.
 */
public class AuthHelper {

    public static final String PASSWORD_SUFFIX = "2121";

    private static final AuthHelper INSTANCE = new AuthHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface AuthCallback {
        void onSuccess();

        void onError();
    }

    /** The same callback under the other spelling some screens use. */
    public interface AuthCallBack extends AuthCallback {
    }

    private AuthHelper() {
    }

    public static AuthHelper getInstance() {
        return INSTANCE;
    }

    public void login(Context context, String hxId, String password, AuthCallback callback) {
        login(context, hxId, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Logs in as hxId. Already logged in as hxId counts as success; logged in as someone else,
     * that account is logged out first.
     */
    public void login(Context context, String hxId, String password, EMCallBack callback) {
        EMClient client = EMClient.getInstance();
        String current = client.getCurrentUser();
        if (current != null && current.equals(hxId) && client.isConnected()) {
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onSuccess();
                }
            });
            return;
        }
        if (current != null && !current.equals(hxId)) {
            client.logout(true);
        }
        client.login(hxId, hxId == null ? null : hxId + PASSWORD_SUFFIX, new EMCallBack() {
            @Override
            public void onSuccess() {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onError(code, error);
                    }
                });
            }
        });
    }

    /** Logs out of the IM service; the callback (may be null) is told when it is done. */
    public void logout(Context context, AuthCallback callback) {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onError();
                    }
                });
            }
        });
    }
}
