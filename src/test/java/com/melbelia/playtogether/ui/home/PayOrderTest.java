/*
 * Tests the order payment screen. The open method creates a buyer with a given balance and pay
 * password 135790, a mentor, and an unpaid order at the given price. It then starts the screen and
 * waits until the wallet option shows the balance. The payWith method taps pay, waits for the
 * password dialog and submits a password. The tests check the toast, the order's payStatus, the
 * buyer's server balance and, for WeChat and Alipay, the payment rows left unpaid.
 */
package com.melbelia.playtogether.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.InputPayWordDialog;
import com.melbelia.playtogether.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import server.AccountApi;
import server.State;

import static com.melbelia.playtogether.ui.mine.OrderRows.balance;
import static com.melbelia.playtogether.ui.mine.OrderRows.masterAuth;
import static com.melbelia.playtogether.ui.mine.OrderRows.order;
import static com.melbelia.playtogether.ui.mine.OrderRows.table;
import static com.melbelia.playtogether.ui.mine.OrderRows.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: pay an order from the balance with the pay password; WeChat and Alipay answer unpaid. */
public class PayOrderTest extends AppTest {

    /**
     * Set by open and read by the tests afterwards; each call to open replaces both.
     */
    private State.Row buyer;
    private State.Row order;

    private PayOrderActivity open(String phone, int balance, int price) {
        // The nickname ends with the phone's last two digits, e.g. 13900001501 gives 买家01.
        buyer = user(phone, "买家" + phone.substring(9), balance);
        AccountApi.setPassword(buyer, "payPassword", "135790");
        // The mentor's phone replaces the tenth digit with 9, so 13900001501 gives 13900001591,
        // which differs from the buyer's.
        State.Row mentor = user(phone.substring(0, 9) + "9" + phone.substring(10), "导师", 0);
        order = order(buyer, mentor, masterAuth(mentor, price), 2, 1, price);
        // payStatus is forced to 0 so every test starts from an unpaid order.
        order.put("payStatus", 0);
        loginAs(phone);
        Bundle b = new Bundle();
        b.putInt("orderType", PayOrderActivity.PAY_CREAT_PLAY_ORDER);
        b.putLong("orderId", order.num("id"));
        b.putString("amount", String.valueOf(price));
        PayOrderActivity screen = Robolectric.buildActivity(PayOrderActivity.class, new Intent().putExtras(b)).setup().get();
        RadioButton wallet = screen.findViewById(R.id.rb_pay_wallet);
        // The wallet label changes only once the balance has loaded, and the tests rely on it
        // being shown.
        waitFor(() -> wallet.getText().toString().contains("可用余额"));
        return screen;
    }

    private void payWith(PayOrderActivity screen, String password) {
        // Runs pending main-looper work before the click, so an earlier dialog or toast has been
        // handled.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_pay).performClick();
        // The dialog must be both the latest and showing, because a dismissed dialog from an
        // earlier attempt can still be the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InputPayWordDialog && ShadowDialog.getLatestDialog().isShowing());
        InputPayWordDialog dialog = (InputPayWordDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mPswEditText)).setText(password);
        dialog.findViewById(R.id.commit).performClick();
    }

    @Test
    public void balancePaymentWithThePayPassword() {
        PayOrderActivity screen = open("13900001501", 100, 30);
        assertEquals("余额(可用余额100币)", ((RadioButton) screen.findViewById(R.id.rb_pay_wallet)).getText().toString());

        payWith(screen, "000000");
        // A wrong password leaves the order unpaid.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order.num("payStatus"));

        payWith(screen, "135790");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, order.num("payStatus"));
        // A balance of 100 minus the price of 30 leaves 70; compareTo is used so the check ignores
        // BigDecimal scale.
        assertEquals(0, new BigDecimal(70).compareTo(balance(buyer)));
    }

    @Test
    public void insufficientBalanceIsRefusedOnTheScreenAndByTheServer() {
        PayOrderActivity screen = open("13900001502", 20, 30);
        screen.findViewById(R.id.tv_pay).performClick();
        // With 20 against a price of 30, the screen refuses before asking for a password.
        assertEquals("抱歉，余额不足", ShadowToast.getTextOfLatestToast());

        screen = open("13900001503", 50, 30);
        // The screen has loaded a balance of 50, which covers 30; lowering the server's balance to
        // 10 afterwards leaves the refusal to the server alone.
        buyer.put("balance", 10);
        payWith(screen, "135790");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order.num("payStatus"));
        // The refused payment leaves the balance at 10 and the order unpaid.
        assertEquals(0, BigDecimal.TEN.compareTo(balance(buyer)));
    }

    @Test
    public void wechatAndAlipayAnswerUnpaid() {
        PayOrderActivity screen = open("13900001504", 0, 30);
        screen.findViewById(R.id.rb_pay_wechat).performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_pay).performClick();
        // The WeChat entry activity is started from the application context, so its intent is read
        // from the application's shadow.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        // Setting up the entry activity delivers its result, which is expected to show 取消支付.
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));

        // Clears the WeChat toast, so the wait below can be met only by the Alipay attempt.
        ShadowToast.reset();
        screen.findViewById(R.id.rb_pay_alipay).performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order.num("payStatus"));
        // Each attempt leaves its own payments row, so two rows are expected, both with status 0.
        assertEquals(2, table("payments").where(r -> order.str("id").equals(r.str("orderId"))).size());
        assertTrue(table("payments").where(r -> order.str("id").equals(r.str("orderId"))).stream()
                .allMatch(r -> r.num("status") == 0));
    }
}
