/*
 * Draws a player overlay from views built in code and stacked in the controller in the order they
 * are added: the cover at the back, then the title strip at the top, the round play button in the
 * centre, and the bar at the bottom. The base class reports state through setPlayState and
 * setPlayerState, and those only toggle visibility and labels. Taps act through mMediaPlayer, the
 * player stored by the base class, and each tap handler does nothing while no player is attached.
 * The mute flag is shared by the sound button, updateVoice and setMediaPlayer, so the label
 * matches the player once one is attached.
 */
package com.melbelia.playtogether.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Controls over a RotateVideoView: the cover picture (getThumb) and a play button while the video
 * is not playing; a tap on the video pauses or resumes it; a bar at the bottom with the sound
 * switch and the full-screen switch; the title (setTitle) shown in full screen. The sound switch
 * carries the new mute state as its tag (Boolean) and goes to the listener given to
 * setOnVoiceClick, or, without one, mutes the player itself.
 */
public class RotateInFullscreenController extends BaseVideoController {

    private final ImageView thumb;
    private final TextView play;
    private final TextView title;
    private final TextView voice;
    private final TextView fullScreen;
    private OnClickListener onVoiceClick;
    /**
     * Starts true so the label reads muted before any player is attached; setMediaPlayer replaces
     * it with the player's own state.
     */
    private boolean mute = true;

    public RotateInFullscreenController(@NonNull Context context) {
        this(context, null);
    }

    public RotateInFullscreenController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateInFullscreenController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Computed once after super, because dp reads the view's resources.
        int dp8 = dp(8);

        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setBackgroundColor(Color.BLACK);
        // Added first so it lies beneath the title, button and bar, covering the video area until
        // the playing state hides it.
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setSingleLine(true);
        title.setPadding(dp8 * 2, dp8 * 2, dp8 * 2, dp8);
        // Stays hidden until setPlayerState reports full screen.
        title.setVisibility(GONE);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        play = new TextView(context);
        play.setText("▶");
        play.setTextColor(Color.WHITE);
        play.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        play.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#66000000"));
        play.setBackground(circle);
        addView(play, new LayoutParams(dp(48), dp(48), Gravity.CENTER));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        bar.setPadding(dp8, dp8 / 2, dp8, dp8 / 2);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The order of these two calls sets the order in the bar: sound left of full screen, and
        // the bar's END gravity pushes both to the right edge.
        voice = barButton(context, bar);
        fullScreen = barButton(context, bar);
        // Needs voice to be assigned already, so it comes after barButton.
        updateVoice();
        fullScreen.setText("全屏");

        thumb.setOnClickListener(v -> togglePlay());
        play.setOnClickListener(v -> togglePlay());
        // Also catches taps on the controller surface outside its children, so a tap anywhere on
        // the video pauses or resumes it once the cover is gone.
        setOnClickListener(v -> togglePlay());
        // Flips mute first and then tags the view, so a listener reading v.getTag() sees the state
        // just chosen, for example true after turning sound off. When a listener is set, the
        // controller leaves the player alone and the listener decides what to do.
        voice.setOnClickListener(v -> {
            mute = !mute;
            updateVoice();
            v.setTag(mute);
            if (onVoiceClick != null) {
                onVoiceClick.onClick(v);
            } else if (mMediaPlayer != null) {
                mMediaPlayer.setMute(mute);
            }
        });
        // Only switches the mode; the label and title change later, when the player reports its
        // new state through setPlayerState.
        fullScreen.setOnClickListener(v -> {
            if (mMediaPlayer == null) return;
            if (mMediaPlayer.isFullScreen()) {
                mMediaPlayer.stopFullScreen();
            } else {
                mMediaPlayer.startFullScreen();
            }
        });
    }

    /**
     * Rounds to the nearest whole pixel: 8 dp at density 3 gives 24 px.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Appends the button to the bar and returns it, so the caller sets its text and click handler.
     */
    private TextView barButton(Context context, LinearLayout bar) {
        TextView button = new TextView(context);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        button.setPadding(dp(8), dp(4), dp(8), dp(4));
        bar.addView(button);
        return button;
    }

    /**
     * Keeps the tag equal to the mute flag, so the tag holds a Boolean even before the first tap.
     */
    private void updateVoice() {
        voice.setText(mute ? "静音" : "声音");
        voice.setTag(mute);
    }

    /**
     * The choice rests only on isPlaying, so paused, idle and completed players all get start.
     */
    private void togglePlay() {
        if (mMediaPlayer == null) return;
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.start();
        }
    }

    /**
     * The cover picture, shown until playback starts.
     */
    public ImageView getThumb() {
        return thumb;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnVoiceClick(OnClickListener onVoiceClick) {
        this.onVoiceClick = onVoiceClick;
    }

    @Override
    public void setMediaPlayer(VideoView mediaPlayer) {
        // The base class stores the player first, and then the label copies that player's mute
        // state. A null player leaves the old label in place.
        super.setMediaPlayer(mediaPlayer);
        if (mediaPlayer != null) {
            mute = mediaPlayer.isMute();
            updateVoice();
        }
    }

    @Override
    public void setPlayState(int playState) {
        // Once hidden, the cover stays hidden through pauses; only the default branch shows it
        // again. The preparing and prepared states hide the button and leave the cover as it was.
        switch (playState) {
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                play.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                play.setText("▶");
                play.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
                play.setVisibility(GONE);
                break;
            default:
                // idle, completed, error: back to the cover
                thumb.setVisibility(VISIBLE);
                play.setText("▶");
                play.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        // Every player state other than full screen, such as the normal one, counts as not full
        // screen.
        boolean full = playerState == VideoView.PLAYER_FULL_SCREEN;
        title.setVisibility(full ? VISIBLE : GONE);
        fullScreen.setText(full ? "退出全屏" : "全屏");
    }
}
