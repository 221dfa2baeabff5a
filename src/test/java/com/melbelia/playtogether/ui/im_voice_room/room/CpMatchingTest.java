package com.melbelia.playtogether.ui.im_voice_room.room;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.im.PopUtils;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.State;
import server.TestServer;
import server.VoiceRoomGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 67: a CP round in room CP交友; the guests who pick each other are shown as a pair. */
public class CpMatchingTest extends AppTest {

    /** Another phone on the room socket. */
    static class Phone extends WebSocketClient implements AutoCloseable {
        final LinkedBlockingQueue<JSONObject> frames = new LinkedBlockingQueue<>();

        Phone(String uid, int roomId) throws Exception {
            super(new URI("ws://127.0.0.1:" + (TestServer.SERVER.port() + 1)));
            connectBlocking(5, TimeUnit.SECONDS);
            assertEquals(0, send("enterRoom", "{\"room_id\":" + roomId + ",\"uid\":\"" + uid + "\"}").getInt("code"));
        }

        /** Sends an action and answers the reply to it. */
        JSONObject send(String action, String data) throws Exception {
            send("{\"action\":\"" + action + "\",\"data\":" + data + "}");
            while (true) {
                JSONObject f = frames.poll(5, TimeUnit.SECONDS);
                if (f == null || action.equals(f.optString("action"))) return f;
            }
        }

        @Override public void onMessage(String message) {
            try {
                frames.add(new JSONObject(message));
            } catch (org.json.JSONException ignored) {
            }
        }
        @Override public void onOpen(ServerHandshake h) { }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception ex) { }
    }

    private static State.Row seat(int key) {
        State.Table seats = TestServer.SERVER.state.table("room_seats");
        if (seats.first(r -> "7".equals(r.str("room_id"))) == null) {
            for (int k = 0; k < 8; k++) seats.insert(new State.Row().with("room_id", 7L).with("key", k).with("uid", "").with("banned", 0));
        }
        return seats.first(r -> "7".equals(r.str("room_id")) && r.num("key") == key);
    }

    @Test
    public void guestsWhoPickEachOtherArePaired() throws Exception {
        State.Row room = TestServer.SERVER.state.table("voice_rooms").byId(7);
        String a = GuardFansMusicTest.user("13800000004").str("id"), b = GuardFansMusicTest.user("13800000005").str("id");
        room.put("room_status", 1);
        VoiceRoomGames.exchangeSeconds = 1;
        try (Phone host = new Phone(room.str("uid"), 7)) {
            seat(0).put("uid", a);
            // a round needs two guests on the seats
            assertEquals(6019, host.send("startCouples", "{}").getInt("code"));
            seat(1).put("uid", b);

            PlaceCPctivity screen = Robolectric.buildActivity(PlaceCPctivity.class, GuardFansMusicTest.enterRoom("13800000004", 7, null)).setup().get();
            waitFor(() -> "CP交友".contentEquals(((TextView) screen.findViewById(R.id.anchor_room_name)).getText()));
            assertEquals(0, host.send("startCouples", "{}").getInt("code"));
            waitFor(() -> "请选择一位让你心动的人员".equals(GuardFansMusicTest.toastText()));

            // my own seat is no choice; the guest of seat 2 is
            screen.findViewById(R.id.number_one_img).performClick();
            waitFor(() -> "不能选择自己".equals(GuardFansMusicTest.toastText()));
            ShadowLooper.idleMainLooper();
            screen.findViewById(R.id.number_two_img).performClick();
            waitFor(() -> TestServer.SERVER.state.table("cp_votes").first(r -> a.equals(r.str("uid")) && b.equals(r.str("target_uid"))) != null);
            try (Phone other = new Phone(b, 7)) {
                assertEquals(0, other.send("voteCouples", "{\"key\":\"0\"}").getInt("code"));
                waitFor(() -> PopUtils.popView() != null && PopUtils.findViewById(R.id.cp_result_recycler) != null);
                RecyclerView pairs = PopUtils.findViewById(R.id.cp_result_recycler);
                assertEquals(1, pairs.getAdapter().getItemCount());
                assertNotNull(TestServer.SERVER.state.table("cp_pairs").first(r -> a.equals(r.str("uid")) && b.equals(r.str("two_uid"))));
            }
        } finally {
            VoiceRoomGames.exchangeSeconds = 60;
            room.put("room_status", 0);
            seat(0).put("uid", "");
            seat(1).put("uid", "");
        }
    }
}
