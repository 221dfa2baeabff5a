/*
 * Drives the mentor lesson order screen from start to payment. A fresh mentor with a lesson
 * service priced 88 is created. A different user opens the screen with the mentor's id and
 * nickname, views the trade notice fetched from the server, picks the first lesson and pays. The
 * started intent and the new orders row are then checked against the mentor's service.
 */
package com.melbelia.playtogether.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.TradeNoticeDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.State;

import static com.melbelia.playtogether.ui.mine.OrderRows.masterAuth;
import static com.melbelia.playtogether.ui.mine.OrderRows.table;
import static com.melbelia.playtogether.ui.mine.OrderRows.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: order a mentor's lessons; the trade notice comes from the server. */
public class MasterOrderTest extends AppTest {

    @Test
    public void ordersLessonsAndGoesToPayment() {
        State.Row mentor = user("13900001401", "王老师", 0);
        State.Row auth = masterAuth(mentor, 88);
        long me = loginAs("13800000006");
        Bundle b = new Bundle();
        b.putLong("userId", mentor.num("id"));
        b.putString("nickname", mentor.str("nickname"));
        MasterOrderNewActivity screen = Robolectric.buildActivity(MasterOrderNewActivity.class, new Intent().putExtras(b))
                .setup().get();
        // Lesson tags arrive asynchronously, and both the notice and the tag taps need them
        // loaded.
        waitFor(() -> ((TagFlowLayout) screen.findViewById(R.id.tf_cate)).getChildCount() > 0);

        screen.findViewById(R.id.btn_notice).performClick();
        // The notice dialog appears only after the server answers, so the test waits for it and
        // dismisses it before tapping a tag.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TradeNoticeDialog);
        ShadowDialog.getLatestDialog().dismiss();

        ((TagFlowLayout) screen.findViewById(R.id.tf_cate)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The amount and headline shown come from the masterAuth row created with price 88.
        assertEquals("88币", ((TextView) screen.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(auth.get("title"), ((TextView) screen.findViewById(R.id.tv_headline)).getText().toString());
        screen.findViewById(R.id.tv_pay_order).performClick();

        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("88", pay.getStringExtra("amount"));
        State.Row order = table("orders").byId(pay.getLongExtra("orderId", 0));
        // A lesson order is expected with orderType 2 and serviceMode 1, and its authId ties it to
        // the mentor's service.
        assertEquals(2, order.num("orderType"));
        assertEquals(me, order.num("userId"));
        assertEquals(auth.num("id"), order.num("authId"));
        assertEquals(1, order.num("serviceMode"));
        // The order screen is expected to close itself once it has started payment.
        assertTrue(screen.isFinishing());
    }
}
