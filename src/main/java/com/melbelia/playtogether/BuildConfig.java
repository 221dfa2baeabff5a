package com.melbelia.playtogether;

import java.net.URI;

/**
 * Written by hand (this build has no Gradle), with the members the code reads. SERVER_URL is the one
 * setting that every server address of the app comes from: the system property
 * {@code playtogether.server}, by default the replacement server on this machine. The voice-room
 * WebSocket listens on the next port.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.melbelia.playtogether";
    public static final String SERVER_URL = System.getProperty("playtogether.server", "http://127.0.0.1:8085/");
    public static final String WS_URL = "ws://" + URI.create(SERVER_URL).getHost() + ":" + (URI.create(SERVER_URL).getPort() + 1);

    private BuildConfig() {
    }
}
