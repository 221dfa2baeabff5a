/*
 * Creates an unpaid order between two new users, opens PayOrderActivity as the buyer, picks WeChat
 * and pays with the WeChat API set to answer "paid". The test waits for the application-level
 * start of WXPayEntryActivity, builds it from that intent and checks that it finishes at once. It
 * then expects the paying screen to start PaySuccessActivity.
 */
package com.melbelia.playtogether.wxapi;

import android.app.Application;
import android.content.Intent;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.home.PayOrderActivity;
import com.melbelia.playtogether.ui.home.PaySuccessActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.State;

import static com.melbelia.playtogether.ui.mine.OrderRows.masterAuth;
import static com.melbelia.playtogether.ui.mine.OrderRows.order;
import static com.melbelia.playtogether.ui.mine.OrderRows.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job S3: WeChat's "paid" answer reaches the paying screen through WXPayEntryActivity and WEI_XI_PAY_CALLBACK. */
public class WXPayEntryTest extends AppTest {

    @Test
    public void paidAnswerOpensPaySuccess() {
        State.Row buyer = user("13900190101", "微信买家", 0), mentor = user("13900190102", "微信导师", 0);
        State.Row order = order(buyer, mentor, masterAuth(mentor, 30), 2, 1, 30);
        // order() sets its own payStatus; it is overwritten with 0 before the pay screen loads the
        // order.
        order.put("payStatus", 0);
        loginAs("13900190101");
        PayOrderActivity screen = Robolectric.buildActivity(PayOrderActivity.class, new Intent()
                .putExtra("orderType", PayOrderActivity.PAY_CREAT_PLAY_ORDER).putExtra("orderId", order.num("id"))
                .putExtra("amount", "30")).setup().get();
        screen.findViewById(R.id.rb_pay_wechat).performClick();
        ShadowLooper.idleMainLooper();
        // The next payment request made through the WeChat API is set to answer "paid".
        WXAPIFactory.setNextResultPaid(true);
        screen.findViewById(R.id.tv_pay).performClick();

        Application app = RuntimeEnvironment.getApplication();
        // The entry activity is started from the application context, so the application's shadow
        // is watched. peek leaves the intent in place for getNextStartedActivity below.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // WXPayEntryActivity is expected to finish during setup, after it has handled the answer.
        assertTrue(entry.isFinishing());
        // Idling delivers the WEI_XI_PAY_CALLBACK work to the paying screen on the main looper
        // before its started activity is checked.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
    }
}
