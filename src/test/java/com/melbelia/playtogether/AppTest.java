package com.melbelia.playtogether;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbelia.playtogether.utils.PlayService;
import com.norsarix.library.http.HttpHelper;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.kalle.Kalle;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.Seed;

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
        long end = System.currentTimeMillis() + 30_000;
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

    /**
     * Starts a test as a signed-in user: logs in on the server with the seeded password and keeps the
     * session the way the login screens do. Returns the user id.
     */
    protected static long loginAs(String phone) {
        Request request = new Request.Builder().url(HttpHelper.BaseHostUrl + "api/user/login.json")
                .post(new FormBody.Builder().add("phone", phone).add("password", Seed.PASSWORD).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            long userId = data.get("id").getAsLong();
            Hawk.put("is_login", true);
            Hawk.put("authentication", data.get("sessionId").getAsString());
            Hawk.put("userId", userId);
            Hawk.put("hx_id", data.get("hxId").getAsString());
            Hawk.put("nick_name", data.get("nickname").getAsString());
            Hawk.put("avatar", data.get("avatar").getAsString());
            Hawk.put("phone", phone);
            HttpHelper.sessionId = data.get("sessionId").getAsString();
            Kalle.getConfig().getHeaders().set("sessionId", HttpHelper.sessionId);
            return userId;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
