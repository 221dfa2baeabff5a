/*
 * Checks that logging out from SettingActivity tears down the session state the app keeps: the
 * Hawk login keys, HttpHelper's session id, the Kalle sessionId header and the Hyphenate IM login.
 * The IM login is made by hand through AuthHelper first, so the test can prove that logout ends
 * it. Cancelling the confirm dialog must leave the login untouched. Only confirming logs out,
 * finishes the settings screen and starts LoginActivity.
 */
package com.melbelia.playtogether.ui.mine;

import com.hyphenate.chat.EMClient;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.home.chat.AuthHelper;
import com.norsarix.library.http.HttpHelper;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.kalle.Kalle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.melbelia.playtogether.ui.auth.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: log out from the settings screen; every stored login key and the IM login are gone. */
public class LogoutTest extends AppTest {

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        newUser("13900000601");
        loginAs("13900000601");
        String hxId = Hawk.get("hx_id");
        // Logs the IM client in with the hx_id stored for this account, so there is an IM session
        // for logout to end.
        AuthHelper.getInstance().login(RuntimeEnvironment.getApplication(), hxId, null, (AuthHelper.AuthCallback) null);
        waitFor(() -> hxId.equals(EMClient.getInstance().getCurrentUser()));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The bound phone is shown with its middle four digits masked.
        assertEquals("139****0601", ((android.widget.TextView) setting.findViewById(R.id.tv_resetPhone)).getText().toString());
        tap(setting, R.id.btn_loginOut);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog, "取消");
        assertTrue(Hawk.get("is_login", false));
        tap(setting, R.id.btn_loginOut);
        tap(ShadowDialog.getLatestDialog(), "确定");

        // Polled because the IM logout completes asynchronously; the remaining checks run after
        // it.
        waitFor(() -> EMClient.getInstance().getCurrentUser() == null);
        assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(Hawk.get("is_login", false));
        assertNull(Hawk.get("authentication"));
        assertNull(Hawk.get("userId"));
        assertEquals("", HttpHelper.sessionId);
        assertNull(Kalle.getConfig().getHeaders().getFirstValue("sessionId"));
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
