// Stand-in for the zhangke WebSocket library's WebSocketSetting (not served): where and how to connect.
package com.zhangke.websocket;

public class WebSocketSetting {

    private String connectUrl;
    private int connectTimeout;
    private int connectionLostTimeout = 60;
    private int reconnectFrequency;
    private boolean processDataOnBackground;

    public String getConnectUrl() {
        return connectUrl;
    }

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /** Milliseconds. */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectionLostTimeout() {
        return connectionLostTimeout;
    }

    /** Seconds between heartbeat pings; a connection silent for longer is closed. */
    public void setConnectionLostTimeout(int connectionLostTimeout) {
        this.connectionLostTimeout = connectionLostTimeout;
    }

    public int getReconnectFrequency() {
        return reconnectFrequency;
    }

    public void setReconnectFrequency(int reconnectFrequency) {
        this.reconnectFrequency = reconnectFrequency;
    }

    public boolean isProcessDataOnBackground() {
        return processDataOnBackground;
    }

    public void setProcessDataOnBackground(boolean processDataOnBackground) {
        this.processDataOnBackground = processDataOnBackground;
    }
}
