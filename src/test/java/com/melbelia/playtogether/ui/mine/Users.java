package com.melbelia.playtogether.ui.mine;

import java.util.concurrent.atomic.AtomicInteger;

import server.AccountApi;
import server.Seed;
import server.State;
import server.TestServer;

/** Fresh accounts for the profile tests, so that no test depends on another's leftovers. */
public final class Users {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    private Users() {
    }

    public static State.Row fresh(String nickname) {
        String phone = "1390000" + String.format("%04d", NEXT.getAndIncrement());
        State.Row u = AccountApi.newUser(TestServer.SERVER, phone, Seed.PASSWORD, nickname, "", 2, "上海市");
        u.put("intro", nickname + "的简介");
        return u;
    }

    /** Clicks the first view under root whose text is text (dialogs built in code have no ids). */
    public static boolean clickText(android.view.View root, String text) {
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

    public static void follow(State.Row from, State.Row to) {
        TestServer.SERVER.state.table("follows").insert(new State.Row().with("userId", from.get("id"))
                .with("followUserId", to.get("id")).with("createTime", System.currentTimeMillis()));
    }
}
