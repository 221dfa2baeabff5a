/*
 * Tests the recharge screen: choosing an amount, checking the amount, and the help link. open
 * creates a user with a balance of 20, logs in, and goes from the wallet to RechargeActivity once
 * its price grid has all seven items. A chosen amount creates a recharge_orders row on the server,
 * while the balance stays as it was and the app shows "取消充值". Wrong or missing amounts only show
 * toasts and create no order.
 */
package com.melbelia.playtogether.ui.mine.wallet;

import android.widget.EditText;
import android.widget.GridView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.mine.MineSteps.click;
import static com.melbelia.playtogether.ui.mine.MineSteps.freshUser;
import static com.melbelia.playtogether.ui.mine.MineSteps.next;
import static com.melbelia.playtogether.ui.mine.MineSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: recharge — the server records the order, the billing stand-in answers unpaid. */
public class RechargeTest extends AppTest {

    private RechargeActivity open(String phone) {
        freshUser(phone, 20);
        loginAs(phone);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        click(wallet, R.id.btn_chongzhi);
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        GridView grid = recharge.findViewById(R.id.nv_price);
        // Waits until the grid holds all seven choices, so every test can click any of them.
        waitFor(() -> grid.getAdapter().getCount() == 7);
        return recharge;
    }

    private static List<State.Row> recharges(long userId) {
        return TestServer.SERVER.state.table("recharge_orders").where(r -> r.num("userId") == userId);
    }

    @Test
    public void rechargeRecordsAnUnpaidOrderAndKeepsTheBalance() {
        RechargeActivity recharge = open("13912000011");
        GridView grid = recharge.findViewById(R.id.nv_price);
        String shown = texts(grid);
        // The preset amounts come first and "自定义" is last.
        assertTrue(shown, shown.startsWith("6币|30币|68币") && shown.endsWith("自定义|"));
        // Position 1 is "30币".
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        click(recharge, R.id.btn_recharge);
        waitFor(() -> "取消充值".equals(ShadowToast.getTextOfLatestToast()));

        long me = TestServer.SERVER.state.table("users").first(r -> "13912000011".equals(r.str("phone"))).num("id");
        List<State.Row> orders = recharges(me);
        assertEquals(1, orders.size());
        // One order for 30 with status 1, and the balance is still 20.
        assertEquals("30", orders.get(0).str("price"));
        assertEquals(1, orders.get(0).num("status"));
        assertEquals(20, TestServer.SERVER.state.table("users").byId(me).num("balance"));
    }

    @Test
    public void amountMustBeChosenOrTyped() {
        RechargeActivity recharge = open("13912000012");
        click(recharge, R.id.btn_recharge);
        // With nothing chosen, the check happens at once, with no server call.
        assertEquals("请选择充值的金额", ShadowToast.getTextOfLatestToast());
        GridView grid = recharge.findViewById(R.id.nv_price);
        texts(grid);
        // Position 6 is the last item, "自定义", which needs a typed amount.
        grid.performItemClick(grid.getChildAt(6), 6, 6);
        click(recharge, R.id.btn_recharge);
        assertEquals("请输入充值的金额", ShadowToast.getTextOfLatestToast());

        ((EditText) recharge.findViewById(R.id.et_inputPrice)).setText("0");
        click(recharge, R.id.btn_recharge);
        // An amount of 0 is refused with a format message.
        waitFor(() -> "金额格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // Pending work runs before the check, so a late order would be caught.
        ShadowLooper.idleMainLooper();
        long me = TestServer.SERVER.state.table("users").first(r -> "13912000012".equals(r.str("phone"))).num("id");
        assertTrue(recharges(me).isEmpty());
    }

    @Test
    public void helpLinkOpensTheRechargeArticle() {
        RechargeActivity recharge = open("13912000013");
        click(recharge, R.id.tv_bangzhu);
        // Opening the help link is asynchronous, so the test waits until an activity has been
        // queued.
        waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        assertEquals("充值协议", shadowOf(recharge).getNextStartedActivity().getStringExtra("title"));
    }
}
