// Stand-in for the zhangke WebSocket library's SocketListener (not served): events of a WebSocketManager,
// delivered on the main thread.
package com.zhangke.websocket;

import com.zhangke.websocket.response.ErrorResponse;

import org.java_websocket.framing.Framedata;

import java.nio.ByteBuffer;

public interface SocketListener {

    void onConnected();

    void onConnectFailed(Throwable e);

    void onDisconnect();

    void onSendDataError(ErrorResponse errorResponse);

    /** A text frame; {@code data} is always null here (no response parser is configured). */
    <T> void onMessage(String message, T data);

    <T> void onMessage(ByteBuffer bytes, T data);

    void onPing(Framedata framedata);

    void onPong(Framedata framedata);
}
