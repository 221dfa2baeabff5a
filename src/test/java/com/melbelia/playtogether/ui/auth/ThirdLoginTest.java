/*
 * Covers WeChat and QQ sign-in followed by binding a phone by SMS. signInWith taps an icon on
 * LoginActivity before and after agreeing, then returns the VerifyPhoneActivity that shows the
 * bind title. enterCode requests a code with purpose "third", tries a wrong one, then sends the
 * real one. A new phone ends signed in with a fresh user; a phone that is already registered leads
 * on to SettPasswordActivity. binding reads the third_accounts row by token, so each test can
 * check which user that identity now points to.
 */
package com.melbelia.playtogether.ui.auth;

import android.Manifest;

import com.hyphenate.chat.EMClient;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AccountApi;
import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.auth.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: WeChat / QQ login. The sign-in stand-in hands a local account; the server has no phone for
 * it (50000013), so the user binds one by SMS: a new phone makes an account, a registered phone
 * (50000014) goes on to set the password of that account.
 */
public class ThirdLoginTest extends AppTest {

    /**
     * Waits for this exact toast text after a server reply.
     */
    private static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a third-party icon on the login screen and returns the bind-phone screen it leads to. */
    private static VerifyPhoneActivity signInWith(int icon) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, icon);
        // The first tap must be refused for lack of agreement; the second tap, after the radio is
        // ticked, goes on.
        assertEquals("请同意协议后再进行登录", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.radio_iv);
        tap(login, icon);
        // The next screen starts only after the sign-in completes, so the test waits for the
        // intent before taking it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // The tv text shows that VerifyPhoneActivity was opened in bind mode rather than for
        // registration.
        assertEquals("绑定账号", ((android.widget.TextView) verify.findViewById(R.id.tv)).getText().toString());
        return verify;
    }

    private static void enterCode(VerifyPhoneActivity verify, String phone) {
        type(verify, R.id.et_phone, phone);
        tap(verify, R.id.btn_getcode);
        waitToast("验证码已发送，请注意查收");
        // Codes for this flow are stored under purpose "third", apart from the "register" and
        // "forget" codes.
        String code = sms(phone, "third");
        type(verify, R.id.et_code, wrong(code));
        tap(verify, R.id.btn_register);
        waitToast("验证码错误或已过期");
        type(verify, R.id.et_code, code);
        tap(verify, R.id.btn_register);
    }

    /**
     * Looks up the binding by the token the sign-in used, such as "wechat-local-user"; the result
     * is null if no binding exists.
     */
    private static State.Row binding(String token) {
        return TestServer.SERVER.state.table("third_accounts").first(r -> token.equals(r.str("token")));
    }

    @Test
    public void wechatBindsANewPhoneAndSignsIn() {
        String phone = "13900000501";
        VerifyPhoneActivity verify = signInWith(R.id.iv_bind_wechat);
        enterCode(verify, phone);
        waitFor(() -> Hawk.get("is_login", false) && verify.isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        State.Row user = user(phone);
        assertEquals("本机用户", user.str("nickname"));
        // Both ids are read with str, so a number and a string holding the same id still compare
        // equal.
        assertEquals(user.str("id"), binding("wechat-local-user").str("userId"));
        // Here the raw values are compared, so Hawk's userId must have the same type as the row's
        // id.
        assertEquals(user.get("id"), Hawk.get("userId"));
        assertEquals(user.str("hxId"), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void qqBindsARegisteredPhoneBySettingItsPassword() {
        String phone = "13900000502";
        // The phone is registered up front, so enterCode leads to the registered-phone branch.
        State.Row user = newUser(phone);
        VerifyPhoneActivity verify = signInWith(R.id.iv_bind_qq);
        enterCode(verify, phone);
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        SettPasswordActivity password = Robolectric.buildActivity(SettPasswordActivity.class,
                shadowOf(verify).getNextStartedActivity()).setup().get();
        // This title differs from the one on the reset screen, which shows SettPasswordActivity
        // was opened for binding.
        assertEquals("设置密码", password.getTitle().toString());
        type(password, R.id.et_passowrd, "qqpass1");
        type(password, R.id.et_passowrd_agian, "qqpass1");
        tap(password, R.id.btn_register);
        waitFor(() -> Hawk.get("is_login", false) && password.isFinishing());
        assertNotNull(binding("qq-local-user"));
        assertEquals(user.str("id"), binding("qq-local-user").str("userId"));
        // The new password is set on the existing user, and the binding points at that same user.
        assertTrue(AccountApi.checkPassword(user, "password", "qqpass1"));
        assertEquals(phone, Hawk.get("phone"));
    }
}
