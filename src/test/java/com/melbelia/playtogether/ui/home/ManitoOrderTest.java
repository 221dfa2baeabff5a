/*
 * Drives the companion order screen under Robolectric against the in-process test server. The open
 * method starts the screen from a provider row's id, nickname and avatar. The tapTag and orderNow
 * methods then fill in the time, game, service and price. Each test checks either the toast shown
 * or the orders row written. The screen loads its game tags asynchronously, so every test waits
 * for tf_cate to have children before it taps. Provider rows are set up, and results checked, by
 * reading and editing the State tables directly.
 */
package com.melbelia.playtogether.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.State;

import static com.melbelia.playtogether.ui.mine.OrderRows.table;
import static com.melbelia.playtogether.ui.mine.OrderRows.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: order a companion's service from the order screen (game, service, price, count, time). */
public class ManitoOrderTest extends AppTest {

    /**
     * Starts the activity through setup, so it is created, started and resumed before the tests
     * touch its views; the extras come from the provider row's id, nickname and avatar columns.
     */
    static ManitoOrderActivity open(State.Row provider) {
        Bundle b = new Bundle();
        b.putLong("userId", provider.num("id"));
        b.putString("nickName", provider.str("nickname"));
        b.putString("avatar", provider.str("avatar"));
        Intent intent = new Intent().putExtras(b);
        return Robolectric.buildActivity(ManitoOrderActivity.class, intent).setup().get();
    }

    static void tapTag(ManitoOrderActivity screen, int layout, int position) {
        ((TagFlowLayout) screen.findViewById(layout)).getChildAt(position).performClick();
        // Runs the work the click posted to the main looper, so the selection is applied before
        // the next tap or check.
        ShadowLooper.idleMainLooper();
    }

    /** Picks 现在 as the time, the first game and the given service and price tags, and taps 下单. */
    private static void orderNow(ManitoOrderActivity screen, int service, int price) {
        // Tags can be tapped only once the game list has arrived from the server.
        waitFor(() -> ((TagFlowLayout) screen.findViewById(R.id.tf_cate)).getChildCount() > 0);
        screen.findViewById(R.id.ll_choose_time).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        tapTag(screen, R.id.tf_cate, 0);
        tapTag(screen, R.id.tf_service, service);
        tapTag(screen, R.id.tf_price, price);
        screen.findViewById(R.id.tv_pay_order).performClick();
    }

    @Test
    public void ordersTwoGamesAndGoesToPayment() {
        // The seeded user with this phone is the companion, and a different seeded user places the
        // order; the buyer's id is kept to check the order row.
        State.Row provider = table("users").first(r -> "13800000003".equals(r.str("phone")));
        long me = loginAs("13800000004");
        ManitoOrderActivity screen = open(provider);
        waitFor(() -> ((TagFlowLayout) screen.findViewById(R.id.tf_cate)).getChildCount() > 0);

        // Paying before a time is chosen is refused on the screen with a toast.
        screen.findViewById(R.id.tv_pay_order).performClick();
        assertEquals("请选择陪玩时间", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.ll_choose_time).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("现在", ((TextView) screen.findViewById(R.id.tv_play_time)).getText().toString());

        tapTag(screen, R.id.tf_cate, 0);
        tapTag(screen, R.id.tf_service, 0);
        tapTag(screen, R.id.tf_price, 0);
        // Raises the count once; the total of 24 and the order row's number of 2 below check that
        // the step reached both the screen and the server.
        screen.findViewById(R.id.tv_SumAdd).performClick();
        assertEquals("24币", ((TextView) screen.findViewById(R.id.tv_amount)).getText().toString());
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_pay_order).performClick();

        // The order row already exists when the payment screen is started, so the intent carries
        // its id and the total.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        State.Row order = table("orders").byId(pay.getLongExtra("orderId", 0));
        assertEquals("24", pay.getStringExtra("amount"));
        assertEquals(me, order.num("userId"));
        assertEquals(provider.num("id"), order.num("authUserId"));
        // The new order is expected with these exact codes: status 1, payStatus 0, number 2 and
        // priceType 2.
        assertEquals(1, order.num("status"));
        assertEquals(0, order.num("payStatus"));
        assertEquals(2, order.num("number"));
        assertEquals(2, order.num("priceType"));
    }

    @Test
    public void restingCompanionTakesNoOrder() {
        // The new provider gets a copy of an approved skill (auditStatus 2) so the screen has
        // games to show; the id is removed so the copy does not carry the source row's id.
        State.Row provider = user("13900001301", "休息的大神", 0);
        State.Row auth = table("play_auths").first(r -> r.num("auditStatus") == 2);
        State.Row copy = new State.Row();
        copy.putAll(auth);
        copy.remove("id");
        copy.put("userId", provider.get("id"));
        table("play_auths").insert(copy);
        // playStatus 3 is the state that must be refused, with the toast waited on below.
        provider.put("playStatus", 3);
        loginAs("13800000004");
        ManitoOrderActivity screen = open(provider);
        orderNow(screen, 0, 1);
        waitFor(() -> "大神休息中，暂不接单".equals(ShadowToast.getTextOfLatestToast()));
        // No order may reach the server for the resting provider.
        assertEquals(0, table("orders").where(r -> provider.str("id").equals(r.str("authUserId"))).size());
    }

    /** The service tapped (the second, 上分, at its own price) is the one ordered. */
    @Test
    @SuppressWarnings("unchecked")
    public void ordersTheChosenService() {
        State.Row provider = user("13900001302", "上分大神", 0);
        State.Row auth = new State.Row();
        // The source skill must have both auditStatus 2 and chargeStatus 2.
        auth.putAll(table("play_auths").first(r -> r.num("auditStatus") == 2 && r.num("chargeStatus") == 2));
        auth.remove("id");
        auth.put("userId", provider.get("id"));
        // The prices list is copied before it is edited, so the change lands only on the new row;
        // the second entry keeps its skillTypeId and gets gamePrice 50 and hourPrice 80.
        List<Map<String, Object>> prices = new ArrayList<>((List<Map<String, Object>>) auth.get("prices"));
        prices.set(1, Map.of("skillTypeId", prices.get(1).get("skillTypeId"), "gamePrice", 50, "hourPrice", 80));
        table("play_auths").insert(auth.with("prices", prices));
        loginAs("13800000004");
        ManitoOrderActivity screen = open(provider);
        // Service tag 1 with price tag 0: the expected price of 50 means the first price tag takes
        // that service's gamePrice, not its hourPrice of 80.
        orderNow(screen, 1, 0);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        State.Row order = table("orders").byId(shadowOf(screen).getNextStartedActivity().getLongExtra("orderId", 0));
        assertEquals("50", order.str("price"));
        assertEquals("上分", order.str("skillTypeName"));
    }
}
