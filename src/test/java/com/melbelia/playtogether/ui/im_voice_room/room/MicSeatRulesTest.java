/*
 * Tests the seat-queue rules of room 1 against the server tables. A row in room_bans must keep a
 * member's 上麦 tap from adding a queue entry. A queued member who applies again sees the same place
 * and gets no second entry. As host, with all eight seats filled by new users, approving the
 * queued member must leave its queue entry and put it on no seat. Both tests write rows straight
 * into the shared tables and clear them in finally.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.view.View;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.im.PopUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import androidx.recyclerview.widget.RecyclerView;

import server.AccountApi;
import server.Seed;
import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;

/** Job 64 rules: a banned member is not queued; a queued member applying again is shown its place; no seat when all are taken. */
public class MicSeatRulesTest extends AppTest {

    private static int queued(String uid) {
        // Counts this user's entries in room 1's queue; a duplicate application would make it more
        // than 1.
        return TestServer.SERVER.state.table("serve_queue").where(r -> "1".equals(r.str("room_id")) && uid.equals(r.str("uid"))).size();
    }

    /**
     * Enters room 1 with the given phone and waits until the anchor name is shown, so the screen
     * has loaded its room data.
     */
    private static IntoEntertainmentRoomActivity enter(String phone) {
        IntoEntertainmentRoomActivity room = Robolectric.buildActivity(IntoEntertainmentRoomActivity.class,
                GuardFansMusicTest.enterRoom(phone, 1, null)).setup().get();
        waitFor(() -> "清风徐来".contentEquals(((TextView) room.findViewById(R.id.anchor_name)).getText()));
        return room;
    }

    /** Taps 上麦 and waits for the queue popup that follows. */
    private static String applyAndSeeQueue(IntoEntertainmentRoomActivity room) {
        // The previous popup is kept so the wait can tell a new popup from one left open by an
        // earlier tap.
        View before = PopUtils.popView();
        room.findViewById(R.id.go_wheat).performClick();
        waitFor(() -> PopUtils.popView() != before && PopUtils.findViewById(R.id.current_position) != null
                && ((TextView) PopUtils.findViewById(R.id.current_position)).getText().length() > 0);
        return ((TextView) PopUtils.findViewById(R.id.current_position)).getText().toString();
    }

    @Test
    public void bannedMemberIsRefusedAndQueuedMemberSeesItsPlace() {
        State.Table bans = TestServer.SERVER.state.table("room_bans");
        String banned = GuardFansMusicTest.user("13800000005").str("id"), member = GuardFansMusicTest.user("13800000001").str("id");
        // The ban row stores numeric ids; lookups compare them as strings through str.
        bans.insert(new State.Row().with("room_id", 1L).with("uid", Long.parseLong(banned)));
        try {
            enter("13800000005").findViewById(R.id.go_wheat).performClick();
            // A refused application gives nothing to wait for, so 1.5 seconds pass before the
            // queue is checked.
            long answered = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > answered);
            assertEquals(0, queued(banned));

            IntoEntertainmentRoomActivity room = enter("13800000001");
            String first = applyAndSeeQueue(room);
            assertEquals(1, queued(member));
            // applying again (4061) shows the same place and queues nothing more
            ShadowLooper.idleMainLooper();
            assertEquals(first, applyAndSeeQueue(room));
            assertEquals(1, queued(member));
        } finally {
            // Cleanup runs even on failure, so the ban and queue entries stay out of later tests
            // on the shared server.
            bans.remove(r -> "1".equals(r.str("room_id")) && banned.equals(r.str("uid")));
            TestServer.SERVER.state.table("serve_queue").remove(r -> "1".equals(r.str("room_id")) && member.equals(r.str("uid")));
        }
    }

    @Test
    public void hostCannotSeatAnyoneWhenAllSeatsAreTaken() throws Exception {
        State.Table seats = TestServer.SERVER.state.table("room_seats"), queue = TestServer.SERVER.state.table("serve_queue");
        String member = GuardFansMusicTest.user("13800000001").str("id");
        EntertainmentRoomActivity host = Robolectric.buildActivity(EntertainmentRoomActivity.class,
                GuardFansMusicTest.enterRoom("13800000002", 1, null)).setup().get();
        waitFor(() -> "清风徐来".contentEquals(((TextView) host.findViewById(R.id.anchor_name)).getText()));
        try {
            // Fills seat keys 0 to 7 of room 1 with fresh users; if a key has no seat row, first()
            // returns null and put throws.
            for (int k = 0; k < 8; k++) {
                // The phone number ends in k, so each pass creates a distinct account.
                long uid = AccountApi.newUser(TestServer.SERVER, "1390000065" + k, Seed.PASSWORD, "嘉宾" + k, "", 1, "上海市").num("id");
                int key = k;
                seats.first(r -> "1".equals(r.str("room_id")) && r.num("key") == key).put("uid", String.valueOf(uid));
            }
            queue.insert(new State.Row().with("room_id", 1L).with("uid", Long.parseLong(member)).with("time", System.nanoTime()));
            host.findViewById(R.id.go_wheat).performClick();
            // The host's apply popup is read from its private field through reflection.
            java.lang.reflect.Field f = EntertainmentRoomActivity.class.getDeclaredField("popupWindowMaiApply");
            f.setAccessible(true);
            // The lambda wraps the checked IllegalAccessException in an AssertionError so it can
            // serve as the wait condition.
            waitFor(() -> { try { return f.get(host) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
            RecyclerView line = ((android.widget.PopupWindow) f.get(host)).getContentView().findViewById(R.id.current_line_personal);
            line.measure(0, 0);
            line.layout(0, 0, 1080, 600);
            // Taps the right_status view of the first row in the queue list, which holds the
            // member inserted above.
            line.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_status).performClick();
            long answered = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > answered);
            assertEquals(1, queued(member));
            // After the tap the member is still queued and holds no seat in room 1.
            assertEquals(0, seats.where(r -> "1".equals(r.str("room_id")) && member.equals(r.str("uid"))).size());
        } finally {
            // Every seat in room 1 is emptied, not set back to its earlier value.
            seats.where(r -> "1".equals(r.str("room_id"))).forEach(r -> r.put("uid", ""));
            queue.remove(r -> "1".equals(r.str("room_id")) && member.equals(r.str("uid")));
        }
    }
}
