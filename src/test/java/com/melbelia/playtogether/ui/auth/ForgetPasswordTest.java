/*
 * Walks the forgotten-password flow from LoginActivity through VerifyPhoneActivity to
 * SettPasswordActivity, building each screen from the intent the previous one started. newUser
 * first gives the test an account of its own. The code request is then tried with an unregistered
 * phone and afterwards with the real one. The code is read from the server's sms table under
 * purpose "forget". Success is judged on the server row: the new password checks and the seeded
 * one no longer does.
 */
package com.melbelia.playtogether.ui.auth;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.AccountApi;
import server.State;

import static com.melbelia.playtogether.ui.auth.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: reset a forgotten password by SMS (LoginActivity btn_forget → VerifyPhone → SettPassword). */
public class ForgetPasswordTest extends AppTest {

    /**
     * Waits until the latest toast is exactly this text, for messages that arrive after a server
     * round trip.
     */
    private static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resetPasswordWithSmsCode() {
        String phone = "13900000401";
        State.Row user = newUser(phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_forget);
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        type(verify, R.id.et_phone, "13900000499");
        tap(verify, R.id.btn_getcode);
        waitToast("该手机号未注册");
        type(verify, R.id.et_phone, phone);
        tap(verify, R.id.btn_getcode);
        waitToast("验证码已发送，请注意查收");
        tap(verify, R.id.btn_register);
        // An empty code is refused with no wait, so that toast is already the latest one.
        assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());
        String code = sms(phone, "forget");
        // wrong() never returns the sent code, so this takes the server's rejection path before
        // the real code is typed.
        type(verify, R.id.et_code, wrong(code));
        tap(verify, R.id.btn_register);
        waitToast("验证码错误或已过期");
        type(verify, R.id.et_code, code);
        tap(verify, R.id.btn_register);
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);

        SettPasswordActivity password = Robolectric.buildActivity(SettPasswordActivity.class,
                shadowOf(verify).getNextStartedActivity()).setup().get();
        assertEquals("设置新密码", password.getTitle().toString());
        type(password, R.id.et_passowrd, "newpass1");
        type(password, R.id.et_passowrd_agian, "newpass1");
        tap(password, R.id.btn_register);
        // Finishing the screen marks the reset as done before the server row is checked.
        waitFor(password::isFinishing);
        assertTrue(AccountApi.checkPassword(user, "password", "newpass1"));
        assertFalse(AccountApi.checkPassword(user, "password", server.Seed.PASSWORD));
    }
}
