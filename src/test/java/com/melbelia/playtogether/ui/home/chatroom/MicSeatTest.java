/*
 * Covers the mic-seat flow through both the API and the owner's list. A guest's application is
 * recorded once and shown to the owner, who approves it on screen. The guest is then refused
 * again, and leaving removes the seat row. A second test approves eight guests through the API and
 * checks that a ninth is refused.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.widget.ListView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.message.ImPeer;
import com.melbelia.playtogether.widget.chatroom.OnWheatDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;

/** Job 56: a listener asks for a mic seat and the owner lets them on from the 上麦 list; seats are not given twice. */
public class MicSeatTest extends AppTest {

    /**
     * Returns the guest's seat row in this room, or null when there is none.
     */
    private static State.Row seat(State.Row room, ImPeer who) {
        return TestServer.SERVER.state.table("room_voices").first(r -> r.num("roomId") == room.num("id") && r.num("userId") == who.id());
    }

    @Test
    public void ownerApprovesAnApplication() {
        ImPeer owner = ImPeer.fresh("麦主"), guest = ImPeer.fresh("想上麦");
        State.Row room = ChatRoomEnterTest.roomOf(owner, "K歌房");
        loginAs(owner.phone());
        owner.loginApp();
        ChatRoomDetailTwoActivity screen = ChatRoomEnterTest.enter(room);
        // The owner opened the voice conference and told the server its id.
        waitFor(() -> !room.str("conferenceId").isEmpty());

        // The first application must return this status code. The second, sent at once, gets the
        // message that one is already pending.
        assertEquals("2000000", guest.call("home/applyChatRoomVoice", "roomId", room.str("id"), "voiceType", "3").get("status").getAsString());
        assertEquals("已申请上麦，请等待房主同意",
                guest.call("home/applyChatRoomVoice", "roomId", room.str("id"), "voiceType", "3").get("message").getAsString());

        screen.findViewById(R.id.chat_room_shangmai).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OnWheatDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView applications = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Exactly one row shows, because the repeated application did not add a second one.
        waitFor(() -> applications.getAdapter().getCount() == 1);
        applications.getAdapter().getView(0, null, applications).findViewById(R.id.item_shangmai_confirm).performClick();
        waitFor(() -> "已同意该用户上麦,等待用户加入".equals(ShadowToast.getTextOfLatestToast()));
        // After approval the seat row moves to status 2.
        assertEquals(2L, seat(room, guest).num("status"));

        // On the mic already: another application is refused; leaving frees the seat.
        assertEquals("你已在麦上", guest.call("home/applyChatRoomVoice", "roomId", room.str("id"), "voiceType", "3").get("message").getAsString());
        // Leaving deletes the row instead of changing its status, as the null check below shows.
        guest.call("home/cancelChatRoomVoice", "roomId", room.str("id"));
        assertEquals(null, seat(room, guest));
    }

    @Test
    public void noSeatWhenAllAreTaken() {
        ImPeer owner = ImPeer.fresh("满麦房主");
        State.Row room = ChatRoomEnterTest.roomOf(owner, "满员房");
        // All eight are applied and approved through the API only; the owner never opens the room
        // screen here.
        for (int i = 0; i < 8; i++) {
            ImPeer p = ImPeer.fresh("麦上" + i);
            p.call("home/applyChatRoomVoice", "roomId", room.str("id"), "voiceType", "3");
            owner.call("home/agreeChatRoomVoice", "id", seat(room, p).str("id"));
        }
        ImPeer late = ImPeer.fresh("迟到者");
        // The ninth applicant is refused once the eighth approval has gone through.
        assertEquals("麦位已满", late.call("home/applyChatRoomVoice", "roomId", room.str("id"), "voiceType", "3").get("message").getAsString());
    }
}
