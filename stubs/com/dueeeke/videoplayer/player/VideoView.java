// Stand-in for DKVideoPlayer's VideoView (IjkPlayer-based, native, not served): a FrameLayout that keeps the
// URL, controller, mute/scale settings, play state and screen mode, and reports each change to its listener
// and controller. Nothing is decoded or drawn: start() goes preparing -> prepared -> playing at once.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.Map;

public class VideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    private String url;
    private BaseVideoController controller;
    private OnVideoViewStateChangeListener stateChangeListener;
    private int currentPlayState = STATE_IDLE;
    private int currentPlayerState = PLAYER_NORMAL;
    private boolean mute;
    private int screenScale;

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The stand-in fetches nothing, so the headers are not used. */
    public void setUrl(String url, Map<String, String> headers) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setVideoController(BaseVideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(currentPlayState);
            controller.setPlayerState(currentPlayerState);
        }
    }

    public void setOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void start() {
        if (currentPlayState == STATE_PAUSED) {
            resume();
            return;
        }
        if (currentPlayState != STATE_IDLE && currentPlayState != STATE_PLAYBACK_COMPLETED
                && currentPlayState != STATE_ERROR) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setPlayState(STATE_ERROR);
            return;
        }
        VideoViewManager.instance().setCurrentVideoView(this);
        setPlayState(STATE_PREPARING);
        setPlayState(STATE_PREPARED);
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (currentPlayState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (currentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        VideoViewManager.instance().clearCurrentVideoView(this);
        if (currentPlayerState == PLAYER_FULL_SCREEN) {
            stopFullScreen();
        }
        if (currentPlayState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public boolean isPlaying() {
        return currentPlayState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return currentPlayState;
    }

    /**
     * Only the screen mode is recorded and reported here; unlike the library's VideoView, nothing
     * is moved onto or stretched over the whole screen.
     */
    public void startFullScreen() {
        if (currentPlayerState != PLAYER_FULL_SCREEN) {
            setPlayerState(PLAYER_FULL_SCREEN);
        }
    }

    public void stopFullScreen() {
        if (currentPlayerState != PLAYER_NORMAL) {
            setPlayerState(PLAYER_NORMAL);
        }
    }

    public boolean isFullScreen() {
        return currentPlayerState == PLAYER_FULL_SCREEN;
    }

    /** Leaves full screen; true when it was in full screen (the back press is used up). */
    public boolean onBackPressed() {
        if (isFullScreen()) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    /**
     * The flag is only stored, since no sound plays; the library's VideoView applies it to its
     * player's volume.
     */
    public void setMute(boolean isMute) {
        this.mute = isMute;
    }

    public boolean isMute() {
        return mute;
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
    }

    public int getScreenScale() {
        return screenScale;
    }

    private void setPlayState(int playState) {
        currentPlayState = playState;
        if (controller != null) {
            controller.setPlayState(playState);
        }
        if (stateChangeListener != null) {
            stateChangeListener.onPlayStateChanged(playState);
        }
    }

    private void setPlayerState(int playerState) {
        currentPlayerState = playerState;
        if (controller != null) {
            controller.setPlayerState(playerState);
        }
        if (stateChangeListener != null) {
            stateChangeListener.onPlayerStateChanged(playerState);
        }
    }
}
