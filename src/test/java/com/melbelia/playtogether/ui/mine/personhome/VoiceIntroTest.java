/*
 * Tests recording a voice intro, uploading it through the profile, and playing it on the user's
 * home page. The recorder is started as the profile would start it, a 3.2-second press is
 * simulated on its button, the clip is submitted, and the result is passed back to the profile,
 * which saves the file URL in the user's videoUrl column. Robolectric's media player is then told
 * the clip lasts 3000 ms, so the home page shows its length, and tapping the label must start
 * PlayService.
 */
package com.melbelia.playtogether.ui.mine.personhome;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.mine.RecordingActivity;
import com.melbelia.playtogether.ui.mine.Users;
import com.melbelia.playtogether.utils.AppCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 32 (voice intro): record, upload and save a voice intro; my home page plays it through PlayService. */
public class VoiceIntroTest extends AppTest {

    @Test
    public void recordedVoiceIsSavedAndPlays() {
        State.Row me = Users.fresh("好声音");
        loginAs(me.str("phone"));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> "好声音".equals(((TextView) info.findViewById(R.id.tv_nickname)).getText().toString()));

        // The 声音 row asks RxPermissions first, which needs RxJava 2's reactive-streams (not on the
        // build's class path yet); granted, it opens the recorder exactly so.
        RecordingActivity.open(info, "");
        // Reads the for-result request that open queued; its intent is reused both to build the
        // recorder and to return the result.
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(RecordingActivity.class.getName(), request.intent.getComponent().getClassName());
        RecordingActivity recorder = Robolectric.buildActivity(RecordingActivity.class, request.intent).setup().get();
        View button = recorder.findViewById(R.id.iv_recording);
        long t = SystemClock.uptimeMillis();
        // Both events carry their own times; the up event is 3200 ms after the down event, so the
        // recording lasts 3.2 s.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 3_200, MotionEvent.ACTION_UP, 10, 10, 0));
        // 3.2 s is shown as "00:03".
        assertEquals("00:03", ((TextView) recorder.findViewById(R.id.tv_recordingTime)).getText().toString());
        // The play button appears once a recording exists, and submitting relies on that.
        waitFor(() -> recorder.findViewById(R.id.iv_play).getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper();
        Users.clickText(recorder.getWindow().getDecorView(), "提交");
        assertTrue(recorder.isFinishing());
        // Passing the recorder's result back lets the profile upload the clip and save its URL.
        shadowOf(info).receiveResult(request.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        waitFor(() -> me.str("videoUrl").contains("/files/android_bxpw_"));

        // Without registered media info, the shadow player cannot prepare this URL; a duration of
        // 3000 ms makes the home page show "3″".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(me.str("videoUrl")), new ShadowMediaPlayer.MediaInfo(3_000, 0));
        HPersonHomePageActivity page = PersonHomePageTest.open(me.num("id"), 1);
        TextView voice = page.findViewById(R.id.tv_person_homepage_voice);
        waitFor(() -> "3″".equals(voice.getText().toString()));
        // Runs pending main-thread work so the label's click handler is in place.
        ShadowLooper.idleMainLooper();
        voice.performClick();
        // Playback is checked through the app's shared PlayService, not the view.
        waitFor(() -> AppCache.getPlayService().isPlaying());
    }
}
