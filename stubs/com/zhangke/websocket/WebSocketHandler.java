// Stand-in for the zhangke WebSocket library's WebSocketHandler (not served): holds the app's default
// WebSocketManager.
package com.zhangke.websocket;

public class WebSocketHandler {

    private static WebSocketManager defaultManager;

    /**
     * Creates the default manager for this setting and starts connecting. If one exists already it is
     * kept (connecting it again when it was disconnected) and returned.
     */
    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (defaultManager == null) {
            defaultManager = new WebSocketManager(setting);
        }
        defaultManager.reconnect();
        return defaultManager;
    }

    public static synchronized WebSocketManager getDefault() {
        return defaultManager;
    }
}
