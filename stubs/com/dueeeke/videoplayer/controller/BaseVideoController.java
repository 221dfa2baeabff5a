// Stand-in for DKVideoPlayer's controller base (library not served): the overlay a VideoView shows over its
// (empty) picture; it is told the play state and screen mode and can drive the player it is attached to.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.player.VideoView;

public abstract class BaseVideoController extends FrameLayout {

    protected VideoView mMediaPlayer;

    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaPlayer(VideoView mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    /** Play state changed, one of VideoView.STATE_*. */
    public void setPlayState(int playState) {
    }

    /** Screen mode changed: VideoView.PLAYER_NORMAL or PLAYER_FULL_SCREEN. */
    public void setPlayerState(int playerState) {
    }
}
