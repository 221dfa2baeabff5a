package com.melbelia.playtogether.ui.im_voice_room.room;

import android.view.View;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.im.PopUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;

/** Job 64 rules: a member banned from the seats is not queued; a queued member applying again is shown its place. */
public class MicSeatRulesTest extends AppTest {

    private static int queued(String uid) {
        return TestServer.SERVER.state.table("serve_queue").where(r -> "1".equals(r.str("room_id")) && uid.equals(r.str("uid"))).size();
    }

    private static IntoEntertainmentRoomActivity enter(String phone) {
        IntoEntertainmentRoomActivity room = Robolectric.buildActivity(IntoEntertainmentRoomActivity.class,
                GuardFansMusicTest.enterRoom(phone, 1, null)).setup().get();
        waitFor(() -> "清风徐来".contentEquals(((TextView) room.findViewById(R.id.anchor_name)).getText()));
        return room;
    }

    /** Taps 上麦 and waits for the queue popup that follows. */
    private static String applyAndSeeQueue(IntoEntertainmentRoomActivity room) {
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
        bans.insert(new State.Row().with("room_id", 1L).with("uid", Long.parseLong(banned)));
        try {
            enter("13800000005").findViewById(R.id.go_wheat).performClick();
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
            bans.remove(r -> "1".equals(r.str("room_id")) && banned.equals(r.str("uid")));
            TestServer.SERVER.state.table("serve_queue").remove(r -> "1".equals(r.str("room_id")) && member.equals(r.str("uid")));
        }
    }
}
