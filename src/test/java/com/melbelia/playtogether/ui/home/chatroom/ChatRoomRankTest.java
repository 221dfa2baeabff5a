/*
 * Checks a room's charm ranking (gift value received) and contribution ranking (value sent). Gift
 * records are written straight into the server's table with chosen prices and ages. The test then
 * reads the top rows and switches tabs. It recreates the activity and checks that both rankings
 * load again.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.content.Intent;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.message.ImPeer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;

/** Job 59: a room's charm and contribution rankings, counted from the gifts sent there. */
public class ChatRoomRankTest extends AppTest {

    /**
     * Inserts a gift record directly, bypassing balances and the send API. Its time is now minus
     * ago milliseconds, so callers can place a gift inside or outside the counted period.
     */
    private static void gift(State.Row room, ImPeer from, ImPeer to, int price, long ago) {
        TestServer.SERVER.state.table("gift_records").insert(new State.Row().with("roomId", room.get("id")).with("userId", from.id())
                .with("targetUserId", to.id()).with("giftId", 1).with("number", 1).with("price", new BigDecimal(price))
                .with("createTime", System.currentTimeMillis() - ago));
    }

    /**
     * Looks the view up through the controller on every call, because after recreate() the
     * controller holds a new activity and a cached view would belong to the old one.
     */
    private static String text(RoomRank screen, int id) {
        return ((TextView) screen.controller.get().findViewById(id)).getText().toString();
    }

    /**
     * Keeps the controller rather than the activity, so the test can recreate the screen and still
     * reach the current instance.
     */
    private static final class RoomRank {
        final ActivityController<ChatRoomRankActivity> controller;

        RoomRank(State.Row room) {
            controller = Robolectric.buildActivity(ChatRoomRankActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ChatRoomRankActivity.class).putExtra("roomId", room.num("id")).putExtra("chatRoomId", room.str("chatRoomId"))
                    .putExtra("classifyName", "交友").putExtra("title", room.str("title"))).setup();
        }
    }

    @Test
    public void todaysTopSenderAndReceiver() {
        ImPeer owner = ImPeer.fresh("榜单房主"), a = ImPeer.fresh("土豪甲"), b = ImPeer.fresh("土豪乙"), c = ImPeer.fresh("土豪丙");
        State.Row room = ChatRoomEnterTest.roomOf(owner, "榜单房");
        // Charm totals today are owner 100, c 50 and b 5, so b is third. Contribution totals are a
        // 100, b 50 and c 5, so c is third.
        gift(room, a, owner, 100, 0);
        gift(room, b, c, 50, 0);
        gift(room, c, b, 5, 0);
        // The 40L keeps the product in long arithmetic: 40 × 24 × 3600 × 1000 is 3,456,000,000,
        // past the int range. Counted, this gift would put a first in charm and c first in
        // contribution.
        gift(room, c, a, 1000, 40L * 24 * 3600 * 1000); // over a month ago: counted nowhere
        loginAs(a.phone());
        RoomRank screen = new RoomRank(room);
        waitFor(() -> "榜单房主".equals(text(screen, R.id.fm_chat_room_charm_1st_nickname)));
        assertEquals("100", text(screen, R.id.fm_chat_room_charm_1st_total));
        assertEquals("土豪乙", text(screen, R.id.fm_chat_room_charm_3th_nickname));
        screen.controller.get().findViewById(R.id.room_rank_change_devote).performClick();
        waitFor(() -> "土豪甲".equals(text(screen, R.id.fm_chat_room_devote_1st_nickname)));
        assertEquals("土豪丙", text(screen, R.id.fm_chat_room_devote_3th_nickname));

        // Turning the phone makes the system build the screen and its rankings again.
        screen.controller.recreate();
        // The recreated screen reloads from the server, so the test polls again before reading
        // either tab.
        waitFor(() -> "土豪甲".equals(text(screen, R.id.fm_chat_room_devote_1st_nickname)));
        assertEquals("榜单房主", text(screen, R.id.fm_chat_room_charm_1st_nickname));
    }
}
