/*
 * Checks the list the owner sees when tapping the gift button in their own room. Two members send
 * gifts through the API, and an older gift is inserted directly into the records table. The list
 * must then hold only this week's senders, ordered by the value they sent.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.message.ImPeer;
import com.melbelia.playtogether.widget.chatroom.CreaterGiftDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;

/** Job 57, the owner's side: the gift button shows the room's senders of the week, by the value they sent. */
public class CreaterGiftTest extends AppTest {

    /**
     * Asks the adapter for a fresh row view at the given position, so no layout pass is needed to
     * read it.
     */
    private static String text(ListView list, int row, int id) {
        View item = list.getAdapter().getView(row, null, list);
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void ownerSeesTheWeeksSenders() {
        ImPeer owner = ImPeer.fresh("收礼房主"), a = ImPeer.fresh("小送"), b = ImPeer.fresh("大送");
        State.Row room = ChatRoomEnterTest.roomOf(owner, "礼物榜房");
        a.user.put("balance", new BigDecimal("10"));
        b.user.put("balance", new BigDecimal("500"));
        a.call("home/sendGift", "roomId", room.str("id"), "giftId", "2", "userId", owner.user.str("id"));
        // Gift 3 at 100 each, times two, makes 200. The 500 balance covers it, while a's 10 only
        // covers a single gift 2 worth 5.
        b.call("home/sendGift", "roomId", room.str("id"), "giftId", "3", "number", "2", "userId", owner.user.str("id"));
        // Sent to the room eight days ago: not this week.
        TestServer.SERVER.state.table("gift_records").insert(new State.Row().with("roomId", room.get("id")).with("userId", a.id())
                .with("targetUserId", owner.id()).with("giftId", 4).with("number", 1).with("price", new BigDecimal("520"))
                .with("createTime", System.currentTimeMillis() - 8L * 24 * 3600 * 1000));
        loginAs(owner.phone());
        owner.loginApp();
        ChatRoomDetailTwoActivity screen = ChatRoomEnterTest.enter(room);
        waitFor(() -> ChatRoomEnterTest.members(room).contains(owner.hxId));

        screen.findViewById(R.id.iv_gift).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreaterGiftDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Two rows, not three, since the eight-day-old record falls outside the week even though a
        // also sent this week.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("大送", text(list, 0, R.id.item_char_room_rank_name));
        // b's 200 beats a's 5, so b is first. The value excludes a's older 520 gift.
        assertEquals("200", text(list, 0, R.id.item_char_room_rank_value));
        assertEquals("小送", text(list, 1, R.id.item_char_room_rank_name));
        assertEquals("5", text(list, 1, R.id.item_char_room_rank_value));
    }
}
