// Stand-in for the Easemob superrtc ScreenCaptureManager (native media SDK, not served): screen sharing state; this device never shares.
package com.superrtc.mediamanager;

public class ScreenCaptureManager {

    public enum State {IDLE, RUNNING}

    private static final ScreenCaptureManager INSTANCE = new ScreenCaptureManager();

    public volatile State state = State.IDLE;

    private ScreenCaptureManager() {
    }

    public static ScreenCaptureManager getInstance() {
        return INSTANCE;
    }

    public void stop() {
        state = State.IDLE;
    }
}
