/*
 * Drives the provider's status screen against the in-process test server. A fresh user is logged
 * in, and the screen first shows the taking-orders and taking-apprentices buttons checked. Each
 * radio press is then checked twice: by the 状态已更新 toast, and by the numeric playStatus and
 * masterStatus fields on that user's server row.
 */
package com.melbelia.playtogether.ui.mine;

import android.widget.RadioButton;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.State;

import static com.melbelia.playtogether.ui.mine.OrderRows.user;
import static org.junit.Assert.assertEquals;

/** Job 20: the provider sets whether they take orders and apprentices. */
public class MyReceiverStatusTest extends AppTest {

    /**
     * Wraps the click in a pressed state, then drains the main looper so work queued by the click
     * runs before the caller starts waiting on a toast.
     */
    private static void press(MyReceiverStatusActivity screen, int id) {
        RadioButton button = screen.findViewById(id);
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void restAndStopTakingApprentices() {
        State.Row me = user("13900002001", "状态大神", 0);
        loginAs("13900002001");
        MyReceiverStatusActivity screen = Robolectric.buildActivity(MyReceiverStatusActivity.class).setup().get();
        waitFor(() -> ((RadioButton) screen.findViewById(R.id.rb_now)).isChecked()
                && ((RadioButton) screen.findViewById(R.id.rb_agree_shoutu)).isChecked());

        press(screen, R.id.rb_rest);
        waitFor(() -> "状态已更新".equals(ShadowToast.getTextOfLatestToast()));
        // Going to rest changes only playStatus, to 3, while masterStatus keeps its starting value
        // of 1.
        assertEquals(3, me.num("playStatus"));
        assertEquals(1, me.num("masterStatus"));

        // Clears the first toast so the next wait cannot be met by the same 状态已更新 text left over
        // from the rest press.
        ShadowToast.reset();
        press(screen, R.id.rb_no_shotu);
        waitFor(() -> "状态已更新".equals(ShadowToast.getTextOfLatestToast()));
        // Refusing apprentices leaves playStatus at 3 and moves only masterStatus, from 1 to 2.
        assertEquals(3, me.num("playStatus"));
        assertEquals(2, me.num("masterStatus"));
    }
}
