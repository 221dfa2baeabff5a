package com.melbelia.playtogether.ui.im_voice_room.room;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.im.PopUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 64: an audience member queues for a seat, the host seats and kicks; taken seats and queues are refused. */
public class MicSeatsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static List<State.Row> queue() {
        return TestServer.SERVER.state.table("serve_queue").where(r -> "1".equals(r.str("room_id")));
    }

    private static State.Row seat(int key) {
        return TestServer.SERVER.state.table("room_seats").first(r -> "1".equals(r.str("room_id")) && r.num("key") == key);
    }

    private static PopupWindow hostPopup(EntertainmentRoomActivity host) {
        try {
            java.lang.reflect.Field f = EntertainmentRoomActivity.class.getDeclaredField("popupWindowMaiApply");
            f.setAccessible(true);
            return (PopupWindow) f.get(host);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void audienceQueuesHostSeatsThenKicks() {
        Intent intent = GuardFansMusicTest.enterRoom("13800000003", 1, null);
        String audience = Hawk.get("txy_user_id");
        IntoEntertainmentRoomActivity room = Robolectric.buildActivity(IntoEntertainmentRoomActivity.class, intent).setup().get();
        waitFor(() -> "清风徐来".contentEquals(((TextView) room.findViewById(R.id.anchor_name)).getText()));
        room.findViewById(R.id.go_wheat).performClick();
        waitFor(() -> PopUtils.popView() != null && PopUtils.findViewById(R.id.current_position) != null
                && "有1用户排队上麦，您排在第1位".contentEquals(((TextView) PopUtils.findViewById(R.id.current_position)).getText()));
        assertEquals(audience, queue().get(0).str("uid"));
        // applying again while queued adds nothing
        ShadowLooper.idleMainLooper();
        room.findViewById(R.id.go_wheat).performClick();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, queue().size());

        // the host opens the queue and agrees to its first entry
        EntertainmentRoomActivity host = Robolectric.buildActivity(EntertainmentRoomActivity.class, GuardFansMusicTest.enterRoom("13800000002", 1, null)).setup().get();
        waitFor(() -> "清风徐来".contentEquals(((TextView) host.findViewById(R.id.anchor_name)).getText()));
        host.findViewById(R.id.go_wheat).performClick();
        // both screens listen on the app's one socket here, so the host's own popup is taken from the host
        waitFor(() -> hostPopup(host) != null);
        RecyclerView line = hostPopup(host).getContentView().findViewById(R.id.current_line_personal);
        line.measure(0, 0);
        line.layout(0, 0, 1080, 600);
        line.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_status).performClick();
        waitFor(() -> audience.equals(seat(0).str("uid")));
        assertTrue(queue().isEmpty());

        // the host taps seat 1 and kicks its user
        long refreshed = System.currentTimeMillis() + 2500; // the host's seats come with the next roomShow
        waitFor(() -> System.currentTimeMillis() > refreshed);
        host.findViewById(R.id.number_one).performClick();
        PopUtils.findViewById(R.id.kicking).performClick();
        waitFor(() -> seat(0).str("uid").isEmpty());
    }

    /**
     * In a 轻声点单 room the 老板 seat says whether someone sits on it. Once that screen is gone, the
     * next room's updates no longer reach it.
     */
    @Test
    public void bossSeatShowsWhetherItIsTaken() {
        State.Row room = TestServer.SERVER.state.table("voice_rooms").byId(3);
        room.put("room_status", 1);
        try {
            ActivityController<InPointListActivity> audience = Robolectric.buildActivity(InPointListActivity.class,
                    GuardFansMusicTest.enterRoom("13800000001", 3, null)).setup();
            TextView boss = audience.get().findViewById(R.id.boss_status);
            waitFor(() -> "等待上麦".contentEquals(boss.getText()));
            bossSeat().put("uid", GuardFansMusicTest.user("13800000005").str("id"));
            waitFor(() -> "已上麦".contentEquals(boss.getText()));
            audience.destroy();
        } finally {
            room.put("room_status", 0);
            bossSeat().put("uid", "");
        }
        // room 1 has no 老板 seat
        IntoEntertainmentRoomActivity next = Robolectric.buildActivity(IntoEntertainmentRoomActivity.class,
                GuardFansMusicTest.enterRoom("13800000001", 1, null)).setup().get();
        waitFor(() -> "清风徐来".contentEquals(((TextView) next.findViewById(R.id.anchor_name)).getText()));
    }

    private static State.Row bossSeat() {
        return TestServer.SERVER.state.table("room_seats").first(r -> "3".equals(r.str("room_id")) && r.num("key") == 8);
    }
}
