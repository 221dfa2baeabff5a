/*
 * Drives the phone-and-password login screens under Robolectric against the in-process test
 * server, and checks what each outcome leaves behind. The open helper builds AccountLoginActivity,
 * fills in phone and password, and clicks login. Each test then waits on Hawk's is_login flag or
 * reads a toast. On success, three values must agree: the stored authentication value,
 * HttpHelper.sessionId and a row in the server's sessions table. The last test starts at
 * LoginActivity and passes the agreement check and the empty-field checks before signing in to IM.
 */
package com.melbelia.playtogether.ui.auth;

import android.Manifest;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.norsarix.library.http.HttpHelper;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: log in with phone and password; the server's envelope reaches the screen either way. */
public class AccountLoginTest extends AppTest {

    private AccountLoginActivity open(String phone, String password) {
        // The permission is granted before setup(), so the activity starts with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AccountLoginActivity screen = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_passowrd)).setText(password);
        // The click only starts the login; callers wait on Hawk or a toast for the result rather
        // than reading anything here.
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    @Test
    public void loginStoresTheSessionAndOpensMainTabs() {
        open("13800000001", "123456");
        // Nothing below is read until is_login is true, so the session and the started activity
        // are in place first.
        waitFor(() -> Hawk.get("is_login", false));
        String session = Hawk.get("authentication", "");
        assertEquals(session, HttpHelper.sessionId);
        // The server must also hold this session id, which proves the app stored an id the server
        // issued.
        assertNotNull(TestServer.SERVER.state.table("sessions").first(r -> session.equals(r.str("sessionId"))));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        open("13800000001", "654321");
        // This message comes back from the server, so the test waits for a toast here, unlike the
        // malformed-phone case.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login must leave the flag at its default of false.
        assertFalse(Hawk.get("is_login", false));
    }

    @Test
    public void malformedPhoneIsRefusedBeforeAnyRequest() {
        open("12345", "123456");
        // This is asserted with no wait, because the format check answers before any request is
        // sent.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginScreenAsksForAgreementThenSignsInToIm() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        // Idling lets the posted work run, so the toast is recorded before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("请同意协议后再进行登录", ShadowToast.getTextOfLatestToast());
        // Ticking the agreement lets the second tap start AccountLoginActivity, and that intent is
        // passed to buildActivity.
        login.findViewById(R.id.radio_iv).performClick();
        login.findViewById(R.id.btn_login).performClick();
        AccountLoginActivity screen = Robolectric.buildActivity(AccountLoginActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        // An empty phone is refused first; the password check is only reached after a phone is
        // typed.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000005");
        screen.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_passowrd)).setText("123456");
        screen.findViewById(R.id.btn_login).performClick();
        waitFor(() -> Hawk.get("is_login", false));
        assertEquals("13800000005", Hawk.get("phone"));
        // The hx_id stored in Hawk equals EMClient's current user, which shows login also signed
        // in to IM with that id.
        assertEquals(Hawk.get("hx_id"), EMClient.getInstance().getCurrentUser());
    }
}
