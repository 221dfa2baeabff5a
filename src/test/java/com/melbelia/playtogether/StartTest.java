/*
 * Checks the launch flow with Robolectric. A first run goes from SplashActivity to GuideActivity,
 * then to MainActivity with its home tab visible. A later run goes from SplashActivity straight to
 * MainActivity. Each step reads the intent the previous activity started and builds the next
 * activity from it, so the screens are linked as they are on a device. The first_in flag in Hawk
 * decides which path the splash takes, and the guide sets it to false.
 */
package com.melbelia.playtogether;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.auth.GuideActivity;
import com.melbelia.playtogether.ui.auth.SplashActivity;
import com.melbelia.playtogether.ui.home.HomeFragment;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launcher opens the guide on the first run, the guide opens the main tabs. */
public class StartTest extends AppTest {

    @Test
    public void firstRunGoesThroughGuideToMainTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time lets the splash's delayed work start the next activity
        // before the intent is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        androidx.viewpager.widget.ViewPager pager = guide.findViewById(R.id.view_pager);
        // The pager jumps to its last page; the dialog that then appears is accepted before
        // confirm is pressed.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_private_complete_ok_btn).performClick();
        guide.findViewById(R.id.btn_confirm).performClick();
        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default of true means this passes only if false was stored, not if the key is simply
        // missing.
        assertFalse(Hawk.get("first_in", true));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("我的", ((TextView) main.findViewById(R.id.tv_main_mine)).getText().toString());
        Fragment shown = null;
        // The last visible fragment found is kept; it must be HomeFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown = f;
        }
        assertNotNull(shown);
        assertEquals(HomeFragment.class, shown.getClass());
    }

    @Test
    public void laterRunOpensMainTabsDirectly() {
        Robolectric.buildActivity(SplashActivity.class).get();
        Hawk.put("first_in", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Only 200 ms of looper time runs, so on a later run MainActivity must be started within
        // that time.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
