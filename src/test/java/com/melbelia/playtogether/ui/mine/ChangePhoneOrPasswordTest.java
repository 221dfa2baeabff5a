/*
 * Walks the two account-security flows from the settings screen under Robolectric: rebinding the
 * phone through two SMS-verified screens, and changing the password after checking the old one.
 * Each screen is built from the Intent the previous one started, captured by next, so the chain
 * breaks if a screen fails its validation. Each step first feeds bad input and checks the toast
 * before feeding good input. Both flows end in a forced logout, which assertLoggedOutTo verifies
 * through the is_login flag in Hawk, the last toast and a started LoginActivity.
 */
package com.melbelia.playtogether.ui.mine;

import android.app.Activity;
import android.content.Intent;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.auth.SettPasswordActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AccountApi;
import server.State;

import static com.melbelia.playtogether.ui.auth.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 68: change the bound phone (old phone by SMS, then new phone by SMS) or the login password. */
public class ChangePhoneOrPasswordTest extends AppTest {

    /**
     * Polls because server-side rejections arrive asynchronously; client-side checks in the tests
     * are asserted directly instead.
     */
    private static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until the screen has queued a start, then takes that Intent off the shadow's queue so
     * the next call sees the following one.
     */
    private static Intent next(Activity screen) {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * The flag is polled first because logout follows a server reply; the LoginActivity launch is
     * read from the application's shadow rather than from an activity's.
     */
    private static void assertLoggedOutTo(String toast) {
        waitFor(() -> !Hawk.get("is_login", false));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeBoundPhone() {
        String oldPhone = "13900006801", newPhone = "13900006802";
        State.Row user = newUser(oldPhone);
        loginAs(oldPhone);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.fl_resetPhone);
        CheckOldPhoneActivity check = Robolectric.buildActivity(CheckOldPhoneActivity.class, next(setting)).setup().get();
        // A well-formed number that is not the user's own, so the check against the bound phone
        // fails.
        type(check, R.id.et_phone, "13800000001");
        tap(check, R.id.btn_getcode);
        waitToast("请输入当前绑定的手机号");
        type(check, R.id.et_phone, oldPhone);
        tap(check, R.id.btn_getcode);
        waitToast("验证码已发送，请注意查收");
        String code = sms(oldPhone, "changePhone");
        tap(check, "下一步");
        assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());
        type(check, R.id.et_code, wrong(code));
        tap(check, "下一步");
        waitToast("验证码错误或已过期");
        type(check, R.id.et_code, code);
        tap(check, "下一步");

        BindNewPhoneActivity bind = Robolectric.buildActivity(BindNewPhoneActivity.class, next(check)).setup().get();
        // Ten digits, one short, so the format check rejects it and the toast is asserted without
        // waiting.
        type(bind, R.id.et_phone, "1390000680");
        tap(bind, R.id.btn_getcode);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // An already registered number, so the server answers with the registered toast instead of
        // sending a code.
        type(bind, R.id.et_phone, "13800000002");
        tap(bind, R.id.btn_getcode);
        waitToast("该手机号已注册");
        type(bind, R.id.et_phone, newPhone);
        tap(bind, R.id.btn_getcode);
        waitToast("验证码已发送，请注意查收");
        type(bind, R.id.et_code, sms(newPhone, "newPhone"));
        tap(bind, "绑定");

        ChangePhoneSuccessActivity done = Robolectric.buildActivity(ChangePhoneSuccessActivity.class, next(bind)).setup().get();
        // The user row is checked directly, showing the server changed the phone by the time the
        // success screen is built.
        assertEquals(newPhone, user.str("phone"));
        done.onBackPressed();
        assertLoggedOutTo("请重新登录");
    }

    @Test
    public void changeLoginPassword() {
        String phone = "13900006803";
        State.Row user = newUser(phone);
        loginAs(phone);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.fl_resetPwd);
        CheckOldPwdActivity check = Robolectric.buildActivity(CheckOldPwdActivity.class, next(setting)).setup().get();
        tap(check, R.id.btn_next);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        // On this screen the old password goes into the field with id et_phone.
        type(check, R.id.et_phone, "wrong-pw");
        tap(check, R.id.btn_next);
        waitToast("原密码错误");
        type(check, R.id.et_phone, server.Seed.PASSWORD);
        tap(check, R.id.btn_next);

        SettPasswordActivity password = Robolectric.buildActivity(SettPasswordActivity.class, next(check)).setup().get();
        type(password, R.id.et_passowrd, "changed1");
        type(password, R.id.et_passowrd_agian, "changed2");
        tap(password, R.id.btn_register);
        assertEquals("两次输入的密码不一致，请检查", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_passowrd_agian, "changed1");
        tap(password, R.id.btn_register);
        assertLoggedOutTo("修改密码成功，请使用新密码重新登录");
        // Both checks together show the stored password was replaced, not merely added to.
        assertTrue(AccountApi.checkPassword(user, "password", "changed1"));
        assertFalse(AccountApi.checkPassword(user, "password", server.Seed.PASSWORD));
    }
}
