/*
 * Registers a new account end to end: LoginActivity's register button leads to
 * VerifyPhoneActivity, and a verified code leads to SettPasswordActivity. Each step is first tried
 * with bad input: no phone, a short phone, no agreement, a wrong code, a short password and
 * mismatched passwords. Local refusals are asserted at once, and server replies are awaited with
 * waitToast. The final checks tie together the new server user row, its password and city, the
 * Hawk keys and EMClient's current user.
 */
package com.melbelia.playtogether.ui.auth;

import android.Manifest;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.orhanobut.hawk.Hawk;

import com.melbelia.playtogether.utils.ShadowAMapLocationClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.State;

import static com.melbelia.playtogether.ui.auth.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: register with an SMS code and set a password (LoginActivity → VerifyPhone → SettPassword). */
public class RegisterTest extends AppTest {

    /**
     * Waits for this exact toast text, for replies that come back after a server round trip.
     */
    private static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerWithSmsCodeThenPassword() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String phone = "13900000301";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_register);
        Intent next = shadowOf(login).getNextStartedActivity();
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, next).setup().get();

        tap(verify, R.id.btn_getcode);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of the phone used below, so the format check refuses it.
        type(verify, R.id.et_phone, "1390000030");
        tap(verify, R.id.btn_getcode);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_phone, phone);
        tap(verify, R.id.btn_getcode);
        assertEquals("请同意协议后再进行注册", ShadowToast.getTextOfLatestToast());
        // Without agreement the request never reaches the server, so the sms table has no code for
        // this phone.
        assertNull(sms(phone, "register"));

        tap(verify, R.id.radio_iv);
        tap(verify, R.id.btn_getcode);
        waitToast("验证码已发送，请注意查收");
        String code = sms(phone, "register");
        // wrong() differs from the real code, so the server's rejection toast appears before the
        // real code is typed.
        type(verify, R.id.et_code, wrong(code));
        tap(verify, R.id.btn_register);
        waitToast("验证码错误或已过期");
        type(verify, R.id.et_code, code);
        tap(verify, R.id.btn_register);
        // peek keeps the intent queued for getNextStartedActivity below.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);

        SettPasswordActivity password = Robolectric.buildActivity(SettPasswordActivity.class,
                shadowOf(verify).getNextStartedActivity()).setup().get();
        // Five characters is below the minimum of six that the toast names, so the length check
        // fails before the match check.
        type(password, R.id.et_passowrd, "abc12");
        type(password, R.id.et_passowrd_agian, "abc12");
        tap(password, R.id.btn_register);
        assertEquals("6-16位数字、英文及下划线", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_passowrd, "abc123");
        // Both passwords pass the length check but differ in their last character, so the mismatch
        // toast follows.
        type(password, R.id.et_passowrd_agian, "abc124");
        tap(password, R.id.btn_register);
        assertEquals("两次输入的密码不一致，请检查", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_passowrd_agian, "abc123");
        tap(password, R.id.btn_register);

        // Both conditions are needed: the flag shows the login happened, and finishing shows the
        // screen closed afterwards.
        waitFor(() -> Hawk.get("is_login", false) && password.isFinishing());
        State.Row user = user(phone);
        assertNotNull(user);
        assertTrue(server.AccountApi.checkPassword(user, "password", "abc123"));
        // The city equals what ShadowAMapLocationClient reports, so registration saved the
        // device's city on the account.
        assertEquals(ShadowAMapLocationClient.CITY, user.str("city"));
        assertEquals(phone, Hawk.get("phone"));
        assertEquals(user.str("hxId"), Hawk.get("hx_id"));
        assertEquals(user.str("hxId"), EMClient.getInstance().getCurrentUser());
    }
}
