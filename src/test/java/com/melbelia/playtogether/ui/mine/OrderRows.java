/*
 * Helpers shared by the order tests. They write their own users, mentor services and orders
 * straight into the test server's tables, then find a given order's row in a RecyclerView and
 * press a button on the latest dialog by its text. Rows are returned live, so tests can both read
 * them and change them behind the screen.
 */
package com.melbelia.playtogether.ui.mine;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;

import server.AccountApi;
import server.Seed;
import server.State;
import server.TestServer;

/** Shared set-up of the order tests: their own users and orders on the server, and the confirm dialogs. */
public final class OrderRows {

    private OrderRows() {
    }

    /**
     * Gives direct access to a table of the running test server's state; inserts there are seen by
     * the app's next request.
     */
    public static State.Table table(String name) {
        return TestServer.SERVER.state.table(name);
    }

    /** A new account (password Seed.PASSWORD) with this balance. */
    public static State.Row user(String phone, String nickname, int balance) {
        // The balance is set after creation, overwriting whatever value newUser gave the row.
        State.Row u = AccountApi.newUser(TestServer.SERVER, phone, Seed.PASSWORD, nickname, "", 1, "上海市");
        u.put("balance", balance);
        return u;
    }

    /** A mentor service of the provider, on the first game. */
    public static State.Row masterAuth(State.Row provider, int price) {
        // Uses whichever game classification comes first in the table, so the seeded data must
        // hold at least one.
        State.Row game = table("game_classifies").all().get(0);
        return table("master_auths").insert(new State.Row().with("userId", provider.get("id"))
                .with("classifyId", game.get("id")).with("title", provider.get("nickname") + "的课")
                .with("detailDescription", "").with("topImage", "").with("minPrice", price).with("chargeStatus", 2)
                .with("serviceType", "7天").with("labelList", java.util.List.of("耐心")).with("isHome", false)
                .with("auditStatus", 2).with("createTime", System.currentTimeMillis()));
    }

    /** A paid order of the buyer with the provider, in the given state. */
    public static State.Row order(State.Row buyer, State.Row provider, State.Row auth, int orderType, int status, int price) {
        // Subtracting the number of orders already present gives each new order a distinct,
        // earlier createTime; with 2 orders stored, it is the current time minus 2 ms.
        long now = System.currentTimeMillis() - table("orders").all().size();
        // orderSn is unique per call through nanoTime and is what row() matches on. Type 2 orders
        // get priceType 3 and no play time; other types get priceType 2 and a play time one minute
        // before createTime.
        return table("orders").insert(new State.Row().with("orderSn", "T" + System.nanoTime()).with("orderType", orderType)
                .with("status", status).with("userId", buyer.get("id")).with("authUserId", provider.get("id"))
                .with("authId", auth.get("id")).with("classifyId", auth.get("classifyId")).with("price", price)
                .with("priceType", orderType == 2 ? 3 : 2).with("number", 1).with("chargeStatus", 2)
                .with("playTime", orderType == 2 ? "" : String.valueOf(now - 60_000)).with("createTime", now)
                .with("isUserComplete", 0).with("isCommented", 0).with("payStatus", 1).with("payType", 1)
                .with("serverType", 2).with("isPlayComplete", 0));
    }

    public static BigDecimal balance(State.Row user) {
        // Going through String.valueOf accepts a balance stored as Integer or any other number
        // type and compares as an exact decimal.
        return new BigDecimal(String.valueOf(user.get("balance")));
    }

    /** The list row showing the order (found by its number), scrolled into view; null when not listed. */
    public static View row(RecyclerView list, State.Row order) {
        // Drains the looper first so that a pending adapter update is counted.
        ShadowLooper.idleMainLooper();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // Scrolling to each position makes its holder laid out; a position still without a
            // holder is skipped.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h == null) continue;
            TextView number = h.itemView.findViewById(com.melbelia.playtogether.R.id.tv_orderNumber);
            // Matched with endsWith because the shown number may carry text before the orderSn.
            if (number.getText().toString().endsWith(order.str("orderSn"))) return h.itemView;
        }
        return null;
    }

    /** Taps the button with this text on the latest dialog (HintDialog's 确定). */
    public static void tap(String text) {
        // Searches the latest dialog's whole view tree, since the dialog's buttons are looked up
        // by text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) throw new AssertionError("no " + text + " on the dialog");
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static View find(View v, String text) {
        // contentEquals compares against any CharSequence, including styled text. The search is
        // depth-first and returns the first match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
