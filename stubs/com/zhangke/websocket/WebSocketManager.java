// Stand-in for the zhangke WebSocket library's WebSocketManager (not served): one connection over
// Java-WebSocket's client to the setting's URL; texts sent while it is still connecting are queued and sent
// once it opens; every event goes to the registered SocketListeners on the main thread.
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import com.zhangke.websocket.response.ErrorResponse;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class WebSocketManager {

    private enum State { DISCONNECTED, CONNECTING, OPEN }

    private final WebSocketSetting setting;
    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> pending = new ArrayList<>();
    private State state = State.DISCONNECTED;
    private Client client;

    WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    public void addListener(SocketListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SocketListener listener) {
        listeners.remove(listener);
    }

    /** Sends a text frame; while connecting it waits in a queue, when disconnected it is reported as a send error. */
    public void send(String text) {
        ErrorResponse error = null;
        synchronized (this) {
            if (state == State.CONNECTING) {
                pending.add(text);
                return;
            }
            if (state == State.OPEN) {
                try {
                    client.send(text);
                } catch (RuntimeException e) {
                    error = new ErrorResponse(ErrorResponse.ERROR_SEND, text, e);
                }
            } else {
                error = new ErrorResponse(ErrorResponse.ERROR_NO_CONNECT, text, null);
            }
        }
        if (error != null) {
            ErrorResponse response = error;
            dispatch(l -> l.onSendDataError(response));
        }
    }

    /** Whether the connection is open. */
    public synchronized boolean isConnect() {
        return state == State.OPEN;
    }

    /** Connects when not connected or connecting. */
    public synchronized void reconnect() {
        if (state != State.DISCONNECTED) {
            return;
        }
        state = State.CONNECTING;
        client = new Client(URI.create(setting.getConnectUrl()));
        client.setConnectionLostTimeout(setting.getConnectionLostTimeout());
        client.connect();
    }

    /** Closes the connection; listeners get onDisconnect. */
    public void disConnect() {
        Client closing;
        List<String> dropped;
        synchronized (this) {
            if (state == State.DISCONNECTED) {
                return;
            }
            closing = client;
            client = null;
            state = State.DISCONNECTED;
            dropped = new ArrayList<>(pending);
            pending.clear();
        }
        closing.close();
        for (String text : dropped) {
            dispatch(l -> l.onSendDataError(new ErrorResponse(ErrorResponse.ERROR_NO_CONNECT, text, null)));
        }
        dispatch(SocketListener::onDisconnect);
    }

    private void dispatch(Consumer<SocketListener> event) {
        mainHandler.post(() -> {
            for (SocketListener listener : listeners) {
                event.accept(listener);
            }
        });
    }

    private class Client extends WebSocketClient {
        private Exception error;
        private boolean opened;

        Client(URI uri) {
            super(uri, new Draft_6455(), Collections.emptyMap(), setting.getConnectTimeout());
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            List<String> queued;
            synchronized (WebSocketManager.this) {
                if (client != this) {
                    return;
                }
                opened = true;
                state = State.OPEN;
                queued = new ArrayList<>(pending);
                pending.clear();
                for (String text : queued) {
                    send(text);
                }
            }
            dispatch(SocketListener::onConnected);
        }

        @Override
        public void onMessage(String message) {
            dispatch(l -> l.onMessage(message, null));
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            dispatch(l -> l.onMessage(bytes, null));
        }

        @Override
        public void onWebsocketPing(WebSocket conn, Framedata f) {
            super.onWebsocketPing(conn, f);
            dispatch(l -> l.onPing(f));
        }

        @Override
        public void onWebsocketPong(WebSocket conn, Framedata f) {
            super.onWebsocketPong(conn, f);
            dispatch(l -> l.onPong(f));
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            List<String> dropped;
            synchronized (WebSocketManager.this) {
                if (client != this) {
                    return; // closed by disConnect(), already reported
                }
                client = null;
                state = State.DISCONNECTED;
                dropped = new ArrayList<>(pending);
                pending.clear();
            }
            for (String text : dropped) {
                dispatch(l -> l.onSendDataError(new ErrorResponse(ErrorResponse.ERROR_NO_CONNECT, text, null)));
            }
            // This stub never reconnects by itself after a lost or failed connection; only a new
            // reconnect() call connects again, unlike the library, whose setting can schedule
            // reconnect attempts.
            if (opened) {
                dispatch(SocketListener::onDisconnect);
            } else {
                Throwable cause = error != null ? error : new IOException("connect failed: " + code + " " + reason);
                dispatch(l -> l.onConnectFailed(cause));
            }
        }

        @Override
        public void onError(Exception ex) {
            error = ex;
        }
    }
}
