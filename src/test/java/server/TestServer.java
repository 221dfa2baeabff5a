package server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;

/**
 * The replacement server of the test run, started once on free ports, with the app's one server
 * setting pointed at it. Its package is shared with Robolectric's sandbox, so tests read its state.
 */
public final class TestServer {
    public static final StubServer SERVER = start();

    private TestServer() {
    }

    private static StubServer start() {
        for (int i = 0; i < 20; i++) {
            try {
                int port;
                try (ServerSocket probe = new ServerSocket(0)) {
                    port = probe.getLocalPort();
                }
                try (ServerSocket next = new ServerSocket(port + 1)) {
                    // the WebSocket takes the next port: it must be free too
                }
                StubServer s = StubServer.start(port);
                Seed.fill(s);
                System.setProperty("playtogether.server", "http://127.0.0.1:" + port + "/");
                return s;
            } catch (IOException e) {
                // one of the two ports was taken: try another pair
            }
        }
        throw new UncheckedIOException(new IOException("no free port pair for the replacement server"));
    }
}
