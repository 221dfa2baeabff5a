// Stand-in for DKVideoPlayer's VideoViewManager (library not served): the global config and the one VideoView
// that is playing (starting another one releases it).
package com.dueeeke.videoplayer.player;

public class VideoViewManager {

    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private static VideoViewConfig config;

    private VideoView current;

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public static void setConfig(VideoViewConfig videoViewConfig) {
        config = videoViewConfig;
    }

    public static VideoViewConfig getConfig() {
        if (config == null) {
            config = VideoViewConfig.newBuilder().build();
        }
        return config;
    }

    void setCurrentVideoView(VideoView videoView) {
        if (current != null && current != videoView) {
            VideoView previous = current;
            current = null;
            previous.release();
        }
        current = videoView;
    }

    void clearCurrentVideoView(VideoView videoView) {
        if (current == videoView) {
            current = null;
        }
    }

    public VideoView getCurrentVideoView() {
        return current;
    }

    /** Releases the playing VideoView, if any. */
    public void release() {
        if (current != null) {
            VideoView playing = current;
            current = null;
            playing.release();
        }
    }

    /** Leaves full screen if the playing VideoView is in it; true when the back press was used for that. */
    public boolean onBackPressed() {
        return current != null && current.onBackPressed();
    }
}
