/*
 * Walks from the settings screen into the notification, privacy and video screens and checks where
 * each choice is stored. The order-dispatch switch is checked on the user's server row. The sound,
 * new-message, privacy and video choices are checked in Hawk. Each screen is then rebuilt from
 * scratch to show that it reads those stored values back.
 */
package com.melbelia.playtogether.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.State;

import static com.melbelia.playtogether.ui.auth.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 69: notification switches (dispatch on the server, the rest in Hawk), privacy and video autoplay. */
public class NoticePrivacyVideoSettingsTest extends AppTest {

    /**
     * Waits until the screen has recorded an activity start, then takes it. peek leaves the intent
     * in place, while get consumes it, so a later call sees only the next start.
     */
    private static Intent next(Activity screen) {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void notificationSwitches() {
        State.Row user = newUser("13900006901");
        loginAs("13900006901");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.fl_notice);
        NotifiSettActivity notice = Robolectric.buildActivity(NotifiSettActivity.class, next(setting)).setup().get();
        CheckBox dispatch = notice.findViewById(R.id.cb_receive_push_order);
        // The box starts checked only after the user's dispatch setting has loaded from the
        // server, so the test waits before tapping.
        waitFor(dispatch::isChecked);
        tap(dispatch);
        // Unchecking is sent to the server and shows up as acceptDispatch 2 on the user row.
        waitFor(() -> user.num("acceptDispatch") == 2);
        tap(notice, R.id.cb_voice);
        // The default of true makes this pass only if a false value was actually written to Hawk.
        assertFalse(Hawk.get("is_open_sound", true));
        tap(notice, R.id.cb_newMsg);
        assertFalse(Hawk.get("is_open_notifier", true));

        // A fresh instance, built without an intent, must restore its boxes from Hawk. Vibration
        // was never touched, so it stays checked.
        NotifiSettActivity again = Robolectric.buildActivity(NotifiSettActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.cb_voice)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_newMsg)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_vibration)).isChecked());
    }

    @Test
    public void privacyAndVideoChoicesAreKept() {
        loginAs("13800000004");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.fl_privacy);
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next(setting)).setup().get();
        assertTrue(((RadioButton) privacy.findViewById(R.id.cb_default)).isChecked());
        tap(privacy, R.id.cb_show_address);
        // The default of 1 means the value 2 can only come from the tap storing it.
        assertEquals(2, (int) Hawk.get("is_show_yinsi", 1));
        assertFalse(((RadioButton) privacy.findViewById(R.id.cb_default)).isChecked());

        tap(setting, R.id.fl_videoSett);
        VideoSettActivity video = Robolectric.buildActivity(VideoSettActivity.class, next(setting)).setup().get();
        assertTrue(((RadioButton) video.findViewById(R.id.rb_wifi)).isChecked());
        tap(video, R.id.rb_close);
        // rb_wifi starts checked; with a default of 3, reading 1 proves that the close choice was
        // stored.
        assertEquals(1, (int) Hawk.get("video_setting", 3));

        // New instances must show the stored choices rather than their defaults.
        PrivacyActivity privacyAgain = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertTrue(((RadioButton) privacyAgain.findViewById(R.id.cb_show_address)).isChecked());
        VideoSettActivity videoAgain = Robolectric.buildActivity(VideoSettActivity.class).setup().get();
        assertTrue(((RadioButton) videoAgain.findViewById(R.id.rb_close)).isChecked());
    }
}
