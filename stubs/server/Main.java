// Part of the replacement server (stubs/server): starts it on its own, seeded (the start command uses it).
package server;

public class Main {

    /** args[0]: the HTTP port (default 8085); the room WebSocket listens on the next port. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        StubServer s = StubServer.start(port);
        Seed.fill(s);
        System.out.println("Server: " + s.baseUrl() + "/bxpw/ (voice rooms " + s.baseUrl() + "/api/, room socket ws://127.0.0.1:" + (s.port() + 1) + ")");
    }
}
