/*
 * Creates profile test users with phone numbers unique within a run. It also provides view
 * helpers: click the first view showing a text, collect the visible texts of a freshly bound list
 * item, and insert a follow between two users.
 */
package com.melbelia.playtogether.ui.mine;

import java.util.concurrent.atomic.AtomicInteger;

import server.AccountApi;
import server.Seed;
import server.State;
import server.TestServer;

/** Fresh accounts for the profile tests, so that no test depends on another's leftovers. */
public final class Users {
    /**
     * Shared across all tests in the run, so numbers are never reused even when tests create users
     * in any order.
     */
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    private Users() {
    }

    public static State.Row fresh(String nickname) {
        // Four zero-padded digits follow 1390000; the first user gets 13900000001.
        String phone = "1390000" + String.format("%04d", NEXT.getAndIncrement());
        State.Row u = AccountApi.newUser(TestServer.SERVER, phone, Seed.PASSWORD, nickname, "", 2, "上海市");
        u.put("intro", nickname + "的简介");
        return u;
    }

    /** Clicks the first view under root whose text is text (dialogs built in code have no ids). */
    public static boolean clickText(android.view.View root, String text) {
        // Compares toString of the text, and the search is depth-first; returns whether a click
        // listener ran.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The texts an item of a list shows, bound the way the list binds it, joined by "|". */
    @SuppressWarnings("unchecked")
    public static String itemText(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> a =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) list.getAdapter();
        // Creates and binds a new holder instead of reading a laid-out child, so it works for any
        // position, even one not on screen.
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(holder, position);
        StringBuilder sb = new StringBuilder();
        texts(holder.itemView, sb);
        return sb.toString();
    }

    private static void texts(android.view.View v, StringBuilder sb) {
        // Checks only the view's own visibility, so a visible TextView inside a hidden group is
        // still collected.
        if (v instanceof android.widget.TextView && v.getVisibility() == android.view.View.VISIBLE) {
            sb.append(((android.widget.TextView) v).getText()).append('|');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), sb);
        }
    }

    /**
     * Writes a follow row directly on the server.
     */
    public static void follow(State.Row from, State.Row to) {
        TestServer.SERVER.state.table("follows").insert(new State.Row().with("userId", from.get("id"))
                .with("followUserId", to.get("id")).with("createTime", System.currentTimeMillis()));
    }
}
