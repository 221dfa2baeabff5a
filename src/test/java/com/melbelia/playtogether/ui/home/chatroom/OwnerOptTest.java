/*
 * Checks the owner's actions on a seated member through the dialog that opens from the seat. The
 * guest is seated through the API before the owner enters. The test then mutes, unmutes and kicks
 * the guest. Each step is checked in the IM room's mute map or in the seat table, and the kick is
 * also checked on the seat view.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.message.ImPeer;
import com.melbelia.playtogether.widget.chatroom.OwnerOptDialog;
import com.melbelia.playtogether.widget.chatroom.SeatView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 56: the owner taps a member's seat and mutes, unmutes and kicks them through OwnerOptDialog. */
public class OwnerOptTest extends AppTest {

    /** Taps the seat; the dialog loads the member and the room's mutes. */
    private static OwnerOptDialog open(SeatView seat) {
        // Runs the main-thread work from the previous step before tapping, so the tap does not
        // overtake it.
        ShadowLooper.idleMainLooper();
        seat.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OwnerOptDialog);
        // The card shows no progress while it loads the member; the owner waits a moment before choosing.
        long loaded = System.currentTimeMillis() + 1500;
        // Waits on wall-clock time rather than a condition, because the dialog shows nothing the
        // test could poll.
        waitFor(() -> System.currentTimeMillis() > loaded);
        return (OwnerOptDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The mute map is stored untyped on the IM room row; it is keyed by IM id.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Long> mutes(State.Row room) {
        return (Map<String, Long>) TestServer.SERVER.state.table("im_rooms").first(r -> room.str("chatRoomId").equals(r.str("roomId"))).get("mutes");
    }

    @Test
    public void ownerMutesUnmutesAndKicksAMemberOnASeat() {
        ImPeer owner = ImPeer.fresh("管理房主"), guest = ImPeer.fresh("麦上嘉宾");
        State.Row room = ChatRoomEnterTest.roomOf(owner, "管理房");
        guest.call("home/applyChatRoomVoice", "roomId", room.str("id"), "voiceType", "3");
        // The guest is already seated when the owner's screen loads, so the first seat view shows
        // them.
        owner.call("home/agreeChatRoomVoice", "id", TestServer.SERVER.state.table("room_voices")
                .first(r -> r.num("userId") == guest.id()).str("id"));
        loginAs(owner.phone());
        owner.loginApp();
        ChatRoomDetailTwoActivity screen = ChatRoomEnterTest.enter(room);
        waitFor(() -> !room.str("conferenceId").isEmpty());
        SeatView seat = screen.findViewById(R.id.detail_mm_seat_1);
        // Seat 1 fills asynchronously, so the test polls for the guest's IM id before tapping.
        waitFor(() -> guest.hxId.equals(seat.getHxId()));

        open(seat).findViewById(R.id.owner_opt_no_input).performClick();
        waitFor(() -> "禁言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(mutes(room).containsKey(guest.hxId));

        // The same button toggles. Reopening shows the unmute label, because the dialog reloads
        // the room's mutes.
        OwnerOptDialog again = open(seat);
        assertEquals("解除禁言", ((TextView) again.findViewById(R.id.owner_opt_no_input)).getText().toString());
        again.findViewById(R.id.owner_opt_no_input).performClick();
        waitFor(() -> "解除禁言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mutes(room).containsKey(guest.hxId));

        open(seat).findViewById(R.id.owner_opt_get_out).performClick();
        waitFor(() -> "已踢出用户".equals(ShadowToast.getTextOfLatestToast()));
        // The server side of the kick is checked first, then the seat view.
        assertNull(TestServer.SERVER.state.table("room_voices").first(r -> r.num("userId") == guest.id()));
        // Advances the main looper's clock by two seconds, so delayed work queued by the kick can
        // run before the seat is checked.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        waitFor(() -> seat.getHxId() == null || seat.getHxId().isEmpty());
    }
}
