/*
 * Tests withdrawing from the wallet: a valid amount moves money on the server, and an empty amount
 * or one over the balance is refused. open inserts a verified real-name record with a payout
 * account for the user, sets the user's auth status, logs in and goes from the wallet to
 * WithDrawDepositActivity, waiting until it shows the 100 balance and the saved account. Checks
 * read the user row and the server's withdrawals table.
 */
package com.melbelia.playtogether.ui.mine.wallet;

import android.widget.EditText;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.mine.MineSteps.click;
import static com.melbelia.playtogether.ui.mine.MineSteps.freshUser;
import static com.melbelia.playtogether.ui.mine.MineSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 24: withdrawal — the server takes the amount off the balance and records the request. */
public class WithDrawTest extends AppTest {

    /** The withdrawal screen of a verified user, once it shows the balance and the saved Alipay account. */
    private WithDrawDepositActivity open(State.Row user) {
        // Status 2 on the record and authStatus 2 on the user together mark the user as verified;
        // the screen reads the name and account from this record.
        TestServer.SERVER.state.table("real_name_auths").insert(new State.Row().with("userId", user.get("id"))
                .with("realName", "张三").with("idCard", "110101199001011234").with("alipayAccount", "zs@alipay.com")
                .with("alipayName", "张三").with("status", 2));
        user.put("authStatus", 2);
        loginAs(user.str("phone"));
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        click(wallet, R.id.btn_tixian);
        WithDrawDepositActivity screen = next(wallet, WithDrawDepositActivity.class);
        TextView balance = screen.findViewById(R.id.tv_balance);
        waitFor(() -> balance.getText().toString().contains("100币"));
        EditText account = screen.findViewById(R.id.et_inputAccount);
        waitFor(() -> "zs@alipay.com".equals(account.getText().toString()));
        return screen;
    }

    @Test
    public void withdrawalMovesTheBalance() {
        State.Row user = freshUser("13912000021", 100);
        WithDrawDepositActivity screen = open(user);
        assertEquals("张三", ((EditText) screen.findViewById(R.id.et_inputName)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_inputPrice)).setText("40.5");
        click(screen, R.id.btn_tixian);
        // On success the screen finishes and starts WithDrawSuccessActivity.
        waitFor(screen::isFinishing);
        next(screen, WithDrawSuccessActivity.class);
        // 100 minus 40.5 leaves 59.5; decimal amounts are kept.
        assertEquals("59.5", String.valueOf(user.get("balance")));
        State.Row w = TestServer.SERVER.state.table("withdrawals").first(r -> user.get("id").equals(r.get("userId")));
        // The request stores the amount and the account shown on the screen.
        assertEquals("40.5", w.str("amount"));
        assertEquals("zs@alipay.com", w.str("alipayAccount"));
    }

    @Test
    public void emptyAmountAndAmountOverBalance() {
        State.Row user = freshUser("13912000022", 100);
        WithDrawDepositActivity screen = open(user);
        click(screen, R.id.btn_tixian);
        // An empty amount is refused at once, with no server call.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        EditText amount = screen.findViewById(R.id.et_inputPrice);
        amount.setText(".");   // a decimal amount being typed
        assertEquals(".", amount.getText().toString());
        amount.setText("500");
        // The field caps what is typed at the balance it loaded, so 500 becomes 100.
        assertEquals("100", amount.getText().toString());
        user.put("balance", 30);   // spent elsewhere after the screen loaded
        click(screen, R.id.btn_tixian);
        // The field still shows 100, but the server now holds 30, so it refuses with "余额不足",
        // leaves the balance at 30 and records no withdrawal.
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, user.num("balance"));
        assertTrue(TestServer.SERVER.state.table("withdrawals").where(r -> user.get("id").equals(r.get("userId"))).isEmpty());
    }
}
