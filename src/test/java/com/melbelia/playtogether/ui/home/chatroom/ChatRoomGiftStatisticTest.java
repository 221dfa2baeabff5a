/*
 * Exercises the owner's gift statistic screen against the in-process test server. Gifts are sent
 * through the API first. The screen must then show the top receiver and value. The owner then
 * switches the statistic off and clears it, and each step is checked both on screen and in the
 * server's room row or API reply.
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import server.State;

import static org.junit.Assert.assertEquals;

/** Job 58: the owner's gift statistic: received gifts per member, switched off and cleared from the screen. */
public class ChatRoomGiftStatisticTest extends AppTest {

    @Test
    public void ownerSeesSwitchesAndClearsTheStatistic() {
        ImPeer owner = ImPeer.fresh("统计房主"), a = ImPeer.fresh("收礼甲"), b = ImPeer.fresh("收礼乙"), c = ImPeer.fresh("收礼丙");
        State.Row room = ChatRoomEnterTest.roomOf(owner, "统计房");
        // The owner pays for both sends below, so the balance must be set before them.
        owner.user.put("balance", new BigDecimal("1000"));
        owner.call("home/sendGiftToUsers", "roomId", room.str("id"), "giftId", "3", "number", "1", "userIds", a.user.str("id"));
        // One request with two comma-separated ids gives the gift to both b and c. At gift 2's
        // value of 5 in the other gift tests, each receives 10, well under a's 100.
        owner.call("home/sendGiftToUsers", "roomId", room.str("id"), "giftId", "2", "number", "2", "userIds", b.user.str("id") + "," + c.user.str("id"));
        loginAs(owner.phone());
        ChatRoomGiftActivity screen = Robolectric.buildActivity(ChatRoomGiftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatRoomGiftActivity.class).putExtra("roomId", room.num("id"))).setup().get();
        TextView first = screen.findViewById(R.id.chat_room_gift_1st_nickname);
        // The list is fetched after setup, so the test polls until the first row names a instead
        // of reading it at once.
        waitFor(() -> "收礼甲".equals(first.getText().toString()));
        assertEquals("100", ((TextView) screen.findViewById(R.id.chat_room_gift_1st_total_gift)).getText().toString());
        // The button names the action it offers, so this label means the statistic is still on.
        assertEquals("关闭统计", ((TextView) screen.findViewById(R.id.chat_room_gift_open_close_sts)).getText().toString());

        screen.findViewById(R.id.chat_room_gift_open_close_sts).performClick();
        waitFor(() -> "已关闭统计".equals(ShadowToast.getTextOfLatestToast()));
        // The label flips only after the server accepts the switch, so it is polled like the
        // toast.
        waitFor(() -> "开启统计".equals(((TextView) screen.findViewById(R.id.chat_room_gift_open_close_sts)).getText().toString()));
        assertEquals(1L, room.num("closeStatistic"));

        // Runs the main-thread work queued by the switch before the next tap, so the two actions
        // do not overlap.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.chat_room_gift_clear_data).performClick();
        waitFor(() -> "已清空统计".equals(ShadowToast.getTextOfLatestToast()));
        // A member who is not the owner asks for the same statistic and must get exactly this
        // status instead of a list.
        assertEquals("50001705", a.call("home/getChatRoomGiftStatistic", "roomId", room.str("id")).get("status").getAsString());
        // The owner's reply still succeeds but holds no rows once the data is cleared.
        assertEquals(0, owner.call("home/getChatRoomGiftStatistic", "roomId", room.str("id"))
                .getAsJsonObject("data").getAsJsonArray("giftStatistic").size());
    }
}
