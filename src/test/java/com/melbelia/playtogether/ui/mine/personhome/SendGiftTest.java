/*
 * Tests sending a gift from another user's home page against the test server. openGifts opens the
 * gift dialog and checks the balance it shows, and send selects a gift by name and presses send.
 * The test gives the sender a balance of 10, sends one gift, and checks the lower balance and a
 * single gift_records row. It then tries a gift the remaining balance cannot pay for and checks
 * that nothing changes.
 */
package com.melbelia.playtogether.ui.mine.personhome;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.mine.Users;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;

/** Job 38: send a gift from a user's home page; the price leaves the sender's balance, a gift over it is refused. */
public class SendGiftTest extends AppTest {

    private static Dialog openGifts(HPersonHomePageActivity page, String balance) {
        // Pending main-thread work runs first so the send-gift button is ready before it is
        // clicked.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.fl_send_gift).performClick();
        // The dialog can appear before its grid is filled in, so the wait checks for both the
        // shown dialog and its gift grid.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.gv_gift) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only digits and dots are kept, so a label such as "余额 10币" compares as "10".
        assertEquals(balance, ((TextView) dialog.findViewById(R.id.tv_balance)).getText().toString().replaceAll("[^0-9.]", ""));
        return dialog;
    }

    private static void send(Dialog dialog, String giftName) {
        GridView grid = dialog.findViewById(R.id.gv_gift);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView with a null view builds a new row just to read its name; every item whose
            // name matches is clicked.
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.gift_name);
            if (giftName.equals(name.getText().toString())) grid.performItemClick(null, i, i);
        }
        dialog.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void giftMovesBalanceAndOverBalanceIsRefused() {
        State.Row me = Users.fresh("送礼人"), star = Users.fresh("收礼人");
        // The sender starts with 10; the first gift brings the balance to 5, so that gift's price
        // is 5.
        me.put("balance", 10);
        loginAs(me.str("phone"));
        HPersonHomePageActivity page = PersonHomePageTest.open(star.num("id"), 2);

        send(openGifts(page, "10"), "棒棒糖");
        waitFor(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5L, me.num("balance"));
        List<State.Row> logs = TestServer.SERVER.state.table("gift_records").where(r -> r.num("userId") == me.num("id"));
        assertEquals(1, logs.size());
        assertEquals(star.num("id"), logs.get(0).num("targetUserId"));
        assertEquals("棒棒糖", TestServer.SERVER.state.table("gifts").byId(logs.get(0).get("giftId")).str("giftName"));

        // With 5 left, this gift is refused: the toast appears, the balance stays 5 and the record
        // count stays 1.
        send(openGifts(page, "5"), "跑车");
        waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5L, me.num("balance"));
        assertEquals(1, TestServer.SERVER.state.table("gift_records").where(r -> r.num("userId") == me.num("id")).size());
    }
}
