/*
 * Has a listener send the owner a gift from the room's panel, then checks the gift record, the
 * lower balance and the IM message that announces it. A dearer gift is then stopped in the panel
 * itself, which opens the recharge screen. The send API refuses it too, and only one record is
 * left.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.widget.GridView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.message.ImPeer;
import com.melbelia.playtogether.ui.mine.wallet.RechargeActivity;
import com.melbelia.playtogether.widget.chatroom.ChatGiftDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 57: a listener sends the owner a gift from the room's gift panel; the balance pays for it and no more. */
public class RoomGiftTest extends AppTest {

    @Test
    public void giftMovesTheBalanceAndStopsAtIt() {
        ImPeer owner = ImPeer.fresh("收礼主播"), me = ImPeer.fresh("送礼人");
        State.Row room = ChatRoomEnterTest.roomOf(owner, "礼物房");
        // The owner has spoken in the room before the listener enters.
        owner.say(room.str("chatRoomId"), "谢谢捧场");
        me.user.put("balance", new BigDecimal("10"));
        loginAs(me.phone());
        me.loginApp();
        ChatRoomDetailTwoActivity screen = ChatRoomEnterTest.enter(room);
        waitFor(() -> ChatRoomEnterTest.members(room).contains(me.hxId));

        screen.findViewById(R.id.iv_gift).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChatGiftDialog && ShadowDialog.getLatestDialog().isShowing());
        ChatGiftDialog panel = (ChatGiftDialog) ShadowDialog.getLatestDialog();
        GridView gifts = panel.findViewById(R.id.gv_gift);
        // Position 1 is the gift whose price takes the balance from 10 to 5.
        gifts.performItemClick(null, 1, 1);
        panel.findViewById(R.id.btn_send).performClick();
        // The record comes from the server after an asynchronous send, so the test polls for it.
        waitFor(() -> TestServer.SERVER.state.table("gift_records").first(r -> r.num("userId") == me.id()) != null);
        State.Row record = TestServer.SERVER.state.table("gift_records").first(r -> r.num("userId") == me.id());
        // No recipient was chosen in the panel, yet the record names the owner.
        assertEquals(owner.id(), record.num("targetUserId"));
        // Uses compareTo instead of equals, because BigDecimal.equals also compares scale, so 5.00
        // would not equal 5.
        assertEquals(0, new BigDecimal("5").compareTo(new BigDecimal(me.user.str("balance"))));
        // The room hears of it (the gift animation's message).
        waitFor(() -> TestServer.SERVER.state.table("im_messages").first(r -> owner.hxId.equals(r.str("owner"))
                && r.str("body").contains("送礼物")) != null);

        // More than the balance: the panel sends to the recharge screen and the server would refuse too.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        gifts.performItemClick(null, 2, 2);
        panel.findViewById(R.id.btn_send).performClick();
        // Asserted without waiting, since the panel refuses from the local balance before any
        // request is sent.
        assertEquals("余额不足,请充值", ShadowToast.getTextOfLatestToast());
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The same refusal from the send API, with the server's own wording.
        assertEquals("余额不足，请先充值", me.call("home/sendGift", "roomId", room.str("id"), "giftId", "3",
                "userId", owner.user.str("id")).get("message").getAsString());
        // Still one record: neither refused attempt stored a gift.
        assertEquals(1, TestServer.SERVER.state.table("gift_records").where(r -> r.num("userId") == me.id()).size());
    }
}
