// Stand-in for DKVideoPlayer's state listener (library not served): screen mode (10 normal, 11 full screen)
// and play state (see VideoView.STATE_*) changes.
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {

    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
