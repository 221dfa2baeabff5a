/*
 * Seeds a buyer, a provider and paid orders in chosen states on the test server, then drives the
 * buyer's order list. It opens details, cancels, confirms completion, buys again and deletes,
 * asserting both the server rows and the row texts. The second test changes an order's status on
 * the server behind the screen's back, so the server refuses the cancel and the screen must show
 * that refusal.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.home.ManitoOrderActivity;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: my orders — the list, the details, cancel, confirm done and delete. */
public class OrderCenterTest extends AppTest {

    /**
     * Takes the first fragment the manager holds; the tests rely on it listing orders of every
     * status, since waiting, serving and done all appear in it.
     */
    static RecyclerView list(OrderCenterActivity screen) {
        Fragment all = screen.getSupportFragmentManager().getFragments().get(0);
        return all.getView().findViewById(R.id.list);
    }


    @Test
    public void cancelConfirmAndDeleteFromTheList() {
        State.Row me = user("13900001601", "订单买家", 0);
        State.Row provider = user("13900001602", "接单大神", 0);
        State.Row auth = masterAuth(provider, 20);
        State.Row waiting = order(me, provider, auth, 1, 1, 20);
        State.Row serving = order(me, provider, auth, 1, 2, 20);
        State.Row done = order(me, provider, auth, 1, 4, 20);
        loginAs("13900001601");
        OrderCenterActivity screen = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
        RecyclerView list = list(screen);
        // All three orders must be listed, and row() must find the done order; row() scrolls as it
        // searches, so the last item is also bound.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && row(list, done) != null);

        assertEquals("服务中", ((TextView) row(list, serving).findViewById(R.id.tv_orderStatus)).getText().toString());
        row(list, serving).performClick();
        // Consumes the intent started by tapping the serving row and builds the details screen
        // from it, so the details load that same order.
        android.content.Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        TextView status = details.findViewById(R.id.tv_paly_orderStatus);
        waitFor(() -> "服务中".equals(status.getText().toString()));
        details.finish();

        row(list, waiting).findViewById(R.id.btn_cancel).performClick();
        tap("确定");
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Status 6 is the cancelled state, and the buyer, who started at 0, gets the price of 20
        // back.
        assertEquals(6, waiting.num("status"));
        assertEquals(20, balance(me).intValue());
        assertEquals("已取消", ((TextView) row(list, waiting).findViewById(R.id.tv_orderStatus)).getText().toString());

        row(list, serving).findViewById(R.id.btn_commit).performClick();
        tap("确定");
        // Confirming marks the buyer's side done (isUserComplete 1), moves status to 3 and
        // relabels the button while the provider still has to confirm.
        waitFor(() -> serving.num("isUserComplete") == 1);
        waitFor(() -> "等待大神确认完成".equals(((TextView) row(list, serving).findViewById(R.id.btn_commit)).getText().toString()));
        assertEquals(3, serving.num("status"));

        View buyAgain = row(list, done).findViewById(R.id.btn_buyagain);
        assertTrue(buyAgain.isShown());
        buyAgain.performClick();
        // Buy again, shown only on a finished order, opens the order screen of the home package.
        assertEquals(ManitoOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        row(list, done).findViewById(R.id.btn_delete_1).performClick();
        tap("确定");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting only sets the buyer's userDeleted flag on the row, yet the order must drop out
        // of the list.
        assertEquals(1, done.num("userDeleted"));
        assertNull(row(list, done));
    }

    @Test
    public void refusedTransitionReachesTheScreen() {
        State.Row me = user("13900001603", "订单买家2", 0);
        State.Row provider = user("13900001604", "接单大神2", 0);
        State.Row waiting = order(me, provider, masterAuth(provider, 20), 1, 1, 20);
        loginAs("13900001603");
        OrderCenterActivity screen = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
        RecyclerView list = list(screen);
        waitFor(() -> row(list, waiting) != null);
        // The list still shows this order as waiting, so cancel is offered, but the server now
        // holds status 5 and must refuse.
        waiting.put("status", 5);
        row(list, waiting).findViewById(R.id.btn_cancel).performClick();
        tap("确定");
        waitFor(() -> "订单当前状态不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, waiting.num("status"));
        // The refusal leaves the status as it was and refunds nothing, so the balance stays 0.
        assertEquals(0, balance(me).intValue());
    }
}
