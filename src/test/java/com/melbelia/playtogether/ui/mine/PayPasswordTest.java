/*
 * Sets the payment password through two screens. A verify screen sends an SMS code to the typed
 * phone and checks it; on success it opens the password screen, which takes the password twice.
 * The code is read straight from the server's sms table, so the test can type it right or
 * deliberately wrong. Success is checked by hashing against the user row; refusals leave
 * payPassword unset.
 */
package com.melbelia.playtogether.ui.mine;

import android.widget.EditText;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.auth.VerifyPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.AccountApi;
import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.mine.MineSteps.click;
import static com.melbelia.playtogether.ui.mine.MineSteps.freshUser;
import static com.melbelia.playtogether.ui.mine.MineSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 25: setting the payment password after an SMS code to the bound phone. */
public class PayPasswordTest extends AppTest {

    /**
     * Logs in, opens verification from settings, requests a code, types the right or a wrong one
     * and submits; returns the verify screen for the caller to follow.
     */
    private VerifyPhoneActivity verifyWithCode(String phone, boolean rightCode) {
        loginAs(phone);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.fl_resetPayPwd);
        VerifyPhoneActivity verify = next(setting, VerifyPhoneActivity.class);
        ((EditText) verify.findViewById(R.id.et_phone)).setText(phone);
        click(verify, R.id.btn_getcode);
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the server stored for this phone rather than any code shown in the app.
        String code = TestServer.SERVER.state.table("sms").first(r -> phone.equals(r.str("phone"))).str("code");
        // A wrong code is the right one plus one, wrapped and zero-padded to six digits: 123456
        // becomes 123457, 999999 becomes 000000.
        String typed = rightCode ? code : String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        ((EditText) verify.findViewById(R.id.et_code)).setText(typed);
        click(verify, R.id.btn_register);
        return verify;
    }

    @Test
    public void smsCodeThenPasswordSetsThePayPassword() {
        State.Row user = freshUser("13912000031", 0);
        VerifyPhoneActivity verify = verifyWithCode("13912000031", true);
        // On success the verify screen starts the password screen; waits until that start is
        // recorded.
        waitFor(() -> org.robolectric.Shadows.shadowOf(verify).peekNextStartedActivity() != null);
        SettPayPwdActivity pwd = next(verify, SettPayPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.et_phone)).setText("135790");
        ((EditText) pwd.findViewById(R.id.et_code)).setText("135790");
        click(pwd, R.id.btn_commit);
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pwd.isFinishing());
        // The stored value is checked through AccountApi's password check, not compared as plain
        // text.
        assertTrue(AccountApi.checkPassword(user, "payPassword", "135790"));
    }

    @Test
    public void wrongCodeAndMismatchedPasswordAreRefused() {
        State.Row user = freshUser("13912000032", 0);
        verifyWithCode("13912000032", false);
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

        VerifyPhoneActivity verify = verifyWithCode("13912000032", true);
        waitFor(() -> org.robolectric.Shadows.shadowOf(verify).peekNextStartedActivity() != null);
        SettPayPwdActivity pwd = next(verify, SettPayPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.et_phone)).setText("135790");
        ((EditText) pwd.findViewById(R.id.et_code)).setText("135791");
        click(pwd, R.id.btn_commit);
        // Asserted at once, without waiting, because the mismatch is caught before any request is
        // sent.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.et_code)).setText("13579");
        ((EditText) pwd.findViewById(R.id.et_phone)).setText("13579");
        click(pwd, R.id.btn_commit);
        // Five matching digits are refused with the six-digit message.
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        // Neither refusal wrote a payment password to the user row.
        assertNull(user.get("payPassword"));
    }
}
