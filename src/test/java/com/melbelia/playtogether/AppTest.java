package com.melbelia.playtogether;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.melbelia.playtogether.utils.PlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: does what the Android system does and Robolectric does not, binding the
 * app's bound services to the screens that ask for them.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    @Before
    public void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayService.class), service.onBind(new Intent(app, PlayService.class)));
    }

    /** Runs what the main thread still has queued, such as ButterKnife re-enabling clicks. */
    @After
    public void drainMainLooper() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds: server answers arrive from other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
