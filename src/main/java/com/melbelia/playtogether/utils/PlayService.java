package com.melbelia.playtogether.utils;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.IOException;

/**
 * Bound service that plays one voice intro (a URL or file path) at a time. Screens bind it and
 * keep it in AppCache. While a track plays, the progress listener is told the duration and the
 * position (ms) about every 200 ms; at the end the play-over listener is called, and a track
 * that cannot be played reaches the error listener. Listeners may be called off the screen's
 * view code, so callers post view changes themselves.
 */
public class PlayService extends Service {

    private static final long PROGRESS_INTERVAL = 200;

    private final PlayBinder binder = new PlayBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaPlayer mediaPlayer;
    private boolean playing;

    private OnPlayOverListener onPlayOverListener;
    private OnPlayErrorListener onPlayErrorListener;
    private OnPlayProgressListener onPlayProgressListener;

    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    public interface OnPlayOverListener {
        void onQuit();
    }

    public interface OnPlayErrorListener {
        void onError(Throwable throwable);
    }

    public interface OnPlayProgressListener {
        void onProgress(int duration, int currentPosition);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setOnPlayOverListener(OnPlayOverListener onPlayOverListener) {
        this.onPlayOverListener = onPlayOverListener;
    }

    public void setOnPlayErrorListener(OnPlayErrorListener onPlayErrorListener) {
        this.onPlayErrorListener = onPlayErrorListener;
    }

    public void setOnPlayProgressListener(OnPlayProgressListener onPlayProgressListener) {
        this.onPlayProgressListener = onPlayProgressListener;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Stops what is playing and starts url once it is prepared. */
    public void play(String url) {
        stop();
        if (url == null || url.isEmpty()) {
            fail(new IllegalArgumentException("no voice url"));
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        player.setOnPreparedListener(mp -> {
            if (mediaPlayer != mp) {
                return;
            }
            mp.start();
            playing = true;
            handler.post(progressTask);
        });
        player.setOnCompletionListener(mp -> {
            if (mediaPlayer != mp) {
                return;
            }
            release();
            if (onPlayOverListener != null) {
                onPlayOverListener.onQuit();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mediaPlayer == mp) {
                fail(new IOException("play error " + what + "/" + extra));
            }
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
            playing = true;
        } catch (IOException | RuntimeException e) {
            fail(e);
        }
    }

    /** Stops the current track, if any; no listener is called. */
    public void stop() {
        release();
    }

    /** Stops for good, when the screen that bound the service goes away. */
    public void stopPlaying() {
        release();
        handler.removeCallbacksAndMessages(null);
    }

    private void fail(Throwable throwable) {
        release();
        if (onPlayErrorListener != null) {
            onPlayErrorListener.onError(throwable);
        }
    }

    private void release() {
        handler.removeCallbacks(progressTask);
        playing = false;
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
        }
    }

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = mediaPlayer;
            if (player == null || !playing) {
                return;
            }
            try {
                if (onPlayProgressListener != null) {
                    onPlayProgressListener.onProgress(player.getDuration(), player.getCurrentPosition());
                }
            } catch (IllegalStateException ignored) {
                // released meanwhile
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    @Override
    public void onDestroy() {
        stopPlaying();
        super.onDestroy();
    }
}
