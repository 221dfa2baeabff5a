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

    public static void follow(State.Row from, State.Row to) {
        TestServer.SERVER.state.table("follows").insert(new State.Row().with("userId", from.get("id"))
                .with("followUserId", to.get("id")).with("createTime", System.currentTimeMillis()));
    }
}
