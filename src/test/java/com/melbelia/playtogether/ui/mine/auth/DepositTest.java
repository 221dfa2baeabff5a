/*
 * Pays a mentor deposit up to the point of the payment SDK. The deposit order is written to the
 * server and its screen opened by id. The test checks the price, the need to accept the terms, and
 * the hand-off to the payment screen. There Alipay is chosen and the SDK reports a cancelled
 * payment, which leaves the order unpaid and the balance untouched.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.home.PayOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.mine.MineSteps.click;
import static com.melbelia.playtogether.ui.mine.MineSteps.freshUser;
import static com.melbelia.playtogether.ui.mine.MineSteps.next;
import static org.junit.Assert.assertEquals;

/** Job 30: paying the mentor deposit — the order is offered to the payment SDK, which answers unpaid. */
public class DepositTest extends AppTest {

    @Test
    public void depositIsOfferedToThePaymentAndStaysUnpaid() {
        State.Row user = freshUser("13912000051", 500);
        // The deposit starts with payType 0 and status 1; its value is the string 200.
        State.Row deposit = TestServer.SERVER.state.table("deposit_orders").insert(new State.Row()
                .with("userId", user.get("id")).with("masterAuthId", 0).with("value", "200").with("payType", 0)
                .with("status", 1).with("createTime", System.currentTimeMillis()));
        loginAs("13912000051");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterSubmitAuthInfo3Activity.class)
                .putExtra("depositOrderId", deposit.num("id"));
        MasterSubmitAuthInfo3Activity screen = Robolectric.buildActivity(MasterSubmitAuthInfo3Activity.class, intent).setup().get();
        TextView price = screen.findViewById(R.id.tv_price);
        // The screen loads the order by depositOrderId and shows the value with a ￥ sign.
        waitFor(() -> "￥200".equals(price.getText().toString()));

        click(screen, R.id.btn_pay);
        // Without the terms box checked, paying only shows a toast and starts nothing.
        assertEquals("请先同意师父服务条款", ShadowToast.getTextOfLatestToast());
        ((CheckBox) screen.findViewById(R.id.cb_aggree)).setChecked(true);
        click(screen, R.id.btn_pay);
        PayOrderActivity pay = next(screen, PayOrderActivity.class);
        // Chooses Alipay, so the payment goes through the SDK and not the balance.
        click(pay, R.id.rb_pay_alipay);
        click(pay, R.id.tv_pay);
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));

        // The chosen pay type, 2, was recorded on the order, but status stays 1 and the balance of
        // 500 is not charged.
        assertEquals(2, deposit.num("payType"));
        assertEquals(1, deposit.num("status"));
        assertEquals(500, user.num("balance"));
    }
}
