/*
 * Plays the mentor's side of apprentice orders (orderType 2). The order center's badge counts the
 * three waiting orders, and its right-hand button opens the receiving list. There one order is
 * accepted, one refused, and one, cancelled on the server behind the screen, is refused
 * acceptance. Finally the mentor detail screen, opened for the accepted order after the buyer has
 * confirmed, finishes it and credits the mentor.
 */
package com.melbelia.playtogether.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.home.MasterOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.State;

import static com.melbelia.playtogether.ui.mine.OrderRows.balance;
import static com.melbelia.playtogether.ui.mine.OrderRows.masterAuth;
import static com.melbelia.playtogether.ui.mine.OrderRows.order;
import static com.melbelia.playtogether.ui.mine.OrderRows.row;
import static com.melbelia.playtogether.ui.mine.OrderRows.tap;
import static com.melbelia.playtogether.ui.mine.OrderRows.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: a mentor takes orders — accepts, refuses, finishes; an order the buyer cancelled cannot be accepted. */
public class OrderReceivingTest extends AppTest {


    @Test
    public void acceptRefuseAndFinish() {
        State.Row mentor = user("13900001901", "接单导师", 0);
        State.Row auth = masterAuth(mentor, 50);
        State.Row buyer = user("13900001902", "徒弟甲", 0);
        // The three orders are identical (type 2, status 1, price 50), so only their order numbers
        // tell the rows apart.
        State.Row taken = order(buyer, mentor, auth, 2, 1, 50);
        State.Row refused = order(buyer, mentor, auth, 2, 1, 50);
        State.Row cancelled = order(buyer, mentor, auth, 2, 1, 50);
        loginAs("13900001901");
        OrderCenterActivity center = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
        TextView badge = center.findViewById(R.id.tv_orderNum);
        // The badge must read 3, one for each waiting order.
        waitFor(() -> "3".equals(badge.getText().toString()));
        // The right-hand button starts the receiving screen, whose intent is consumed and used to
        // build it.
        center.findViewById(R.id.tv_right).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        OrderReceivingActivity screen = Robolectric.buildActivity(OrderReceivingActivity.class, next).setup().get();
        RecyclerView list = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        waitFor(() -> row(list, cancelled) != null && row(list, taken) != null && row(list, refused) != null);

        row(list, taken).findViewById(R.id.btn_receiver_tudi).performClick();
        tap("确定");
        waitFor(() -> "订单已接受，请尽快联系玩家".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, taken.num("status"));

        row(list, refused).findViewById(R.id.btn_refuse_tudi).performClick();
        tap("确定");
        waitFor(() -> "订单已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        // Refusing sets status 5 and gives the 50 back to the buyer, who started at 0.
        assertEquals(5, refused.num("status"));
        assertEquals(50, balance(buyer).intValue());

        // The screen still shows this order as acceptable, but the server now holds status 6, so
        // acceptance must be refused and the status left alone.
        cancelled.put("status", 6);
        row(list, cancelled).findViewById(R.id.btn_receiver_tudi).performClick();
        tap("确定");
        waitFor(() -> "订单当前状态不能接单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, cancelled.num("status"));

        // Marking the buyer's completion first makes the detail screen offer 确认完成 on its
        // right-hand button.
        taken.put("isUserComplete", 1);
        Bundle b = new Bundle();
        b.putLong("orderId", taken.num("id"));
        b.putInt("pageType", MasterOrderDetailActivity.TYPE_MASTER);
        MasterOrderDetailActivity detail = Robolectric.buildActivity(MasterOrderDetailActivity.class,
                new Intent().putExtras(b)).setup().get();
        View finish = detail.findViewById(R.id.btn_right);
        waitFor(() -> "确认完成".equals(((TextView) finish).getText().toString()));
        finish.performClick();
        tap("确定");
        // Status 4 means finished, and the mentor, who started at 0, is paid the order's 50.
        waitFor(() -> taken.num("status") == 4);
        assertEquals(50, balance(mentor).intValue());
        waitFor(() -> "已完成".equals(((TextView) detail.findViewById(R.id.tv_status)).getText().toString()));
    }
}
