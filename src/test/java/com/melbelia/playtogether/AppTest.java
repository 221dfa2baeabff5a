package com.melbelia.playtogether;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.melbelia.playtogether.utils.PlayService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
}
