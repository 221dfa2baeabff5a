/*
 * Tests that the wallet shows the balance, the transaction list, the earnings list and the gifts
 * received. The test fills the server's orders and gift_logs tables for a user with a balance of
 * 150, logs in, and follows the wallet's buttons into BalanceDetailsActivity, its two
 * DetailsTableActivity lists and ChatGiftActivity. Each list is read as one string through texts,
 * where the assertions treat "|" as the end of each item's text.
 */
package com.melbelia.playtogether.ui.mine.wallet;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.mine.BalanceDetailsActivity;
import com.melbelia.playtogether.ui.mine.DetailsTableActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.mine.MineSteps.click;
import static com.melbelia.playtogether.ui.mine.MineSteps.freshUser;
import static com.melbelia.playtogether.ui.mine.MineSteps.next;
import static com.melbelia.playtogether.ui.mine.MineSteps.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 22: the wallet shows the balance, the transactions, the earnings and the gifts received. */
public class MyWalletTest extends AppTest {

    /**
     * orderSn is "T" plus the time, so the three orders, created 1000 ms apart, get distinct
     * numbers.
     */
    private static State.Row order(long buyer, long provider, int orderType, int status, int price, long time) {
        return TestServer.SERVER.state.table("orders").insert(new State.Row().with("orderSn", "T" + time)
                .with("orderType", orderType).with("status", status).with("userId", buyer).with("authUserId", provider)
                .with("classifyId", 1).with("price", price).with("createTime", time));
    }

    @Test
    public void walletShowsBalanceRecordsAndGifts() {
        State.Row me = freshUser("13912000001", 150);
        State.Row buyer = freshUser("13912000002", 0);
        long id = me.num("id"), other = buyer.num("id"), now = System.currentTimeMillis();
        order(other, id, 1, 4, 30, now - 3000);   // companion order done for me
        order(other, id, 2, 4, 99, now - 2000);   // mentor order done for me
        order(id, other, 1, 2, 12, now - 1000);   // an order I paid
        // A single gift log: five "玫瑰" at price 2 each, from the second user to me.
        TestServer.SERVER.state.table("gift_logs").insert(new State.Row().with("userId", other)
                .with("receiverUserId", id).with("giftName", "玫瑰").with("giftImage", "").with("giftPrice", 2)
                .with("giftCount", 5).with("createTime", now));
        loginAs("13912000001");

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView mount = wallet.findViewById(R.id.tv_mount);
        // The balance comes from the server asynchronously, so the test waits for "150".
        waitFor(() -> "150".equals(mount.getText().toString()));

        click(wallet, R.id.tv_right);
        BalanceDetailsActivity details = next(wallet, BalanceDetailsActivity.class);
        click(details, R.id.tv_jiaoyi);
        DetailsTableActivity trades = next(details, DetailsTableActivity.class);
        RecyclerView list = trades.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        String shown = texts(list);
        assertTrue(shown, shown.startsWith("下单 王者荣耀|"));
        assertTrue(shown, shown.contains("-12|") && shown.contains("+99|") && shown.contains("+30|"));

        click(details, R.id.tv_peiwan);
        DetailsTableActivity earnings = next(details, DetailsTableActivity.class);
        RecyclerView earned = earnings.findViewById(R.id.list);
        waitFor(() -> earned.getAdapter().getItemCount() == 1);
        shown = texts(earned);
        assertTrue(shown, shown.contains("陪玩收益") && shown.contains("+30|"));
        // The earnings list has only the type-1 order (+30); the type-2 order of 99 is left out.
        assertFalse(shown, shown.contains("99"));

        click(wallet, R.id.fl_gift);
        ChatGiftActivity gifts = next(wallet, ChatGiftActivity.class);
        RecyclerView giftList = gifts.findViewById(R.id.listView);
        waitFor(() -> giftList.getAdapter().getItemCount() == 1);
        shown = texts(giftList);
        // The five gifts show as one item with their count.
        assertTrue(shown, shown.contains("玫瑰 x5|来自 用户0002"));
    }
}
