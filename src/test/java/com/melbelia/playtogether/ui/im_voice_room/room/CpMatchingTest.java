/*
 * Plays one CP round from the host's screen while two simulated guest phones vote over the room's
 * WebSocket. The host opens its own room through the apply-live flow, and the test writes guest
 * ids straight into the server's seat rows. A first tap on start must fail with too few guests
 * before the second guest is seated. The phones then pick each other's seat keys, and the test
 * checks that the result popup lists one pair and that the server stored it. The static exchange
 * interval is shortened for the round and restored in finally.
 */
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

/** Job 67: the host of CP交友, opened through 申请直播, starts a CP round; the guests who pick each other are shown as a pair. */
public class CpMatchingTest extends AppTest {

    /** A guest's phone on the room socket. */
    static class Phone extends WebSocketClient implements AutoCloseable {
        /**
         * Every frame the socket delivers lands here, including pushes that are not replies; send
         * skips those by their action name.
         */
        final LinkedBlockingQueue<JSONObject> frames = new LinkedBlockingQueue<>();

        Phone(String uid, int roomId) throws Exception {
            // The room socket listens one port above the test server's HTTP port.
            super(new URI("ws://127.0.0.1:" + (TestServer.SERVER.port() + 1)));
            // Blocks up to five seconds for the handshake, and the enterRoom reply must carry code
            // 0 or construction fails.
            connectBlocking(5, TimeUnit.SECONDS);
            assertEquals(0, send("enterRoom", "{\"room_id\":" + roomId + ",\"uid\":\"" + uid + "\"}").getInt("code"));
        }

        /** Sends an action and answers the reply to it. */
        JSONObject send(String action, String data) throws Exception {
            send("{\"action\":\"" + action + "\",\"data\":" + data + "}");
            // Frames for other actions are discarded while waiting; five seconds of silence
            // returns null, so a caller's getInt then throws instead of hanging.
            while (true) {
                JSONObject f = frames.poll(5, TimeUnit.SECONDS);
                if (f == null || action.equals(f.optString("action"))) return f;
            }
        }

        @Override public void onMessage(String message) {
            try {
                // Frames that are not JSON objects are dropped silently.
                frames.add(new JSONObject(message));
            } catch (org.json.JSONException ignored) {
            }
        }
        @Override public void onOpen(ServerHandshake h) { }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception ex) { }
    }

    /**
     * Finds the seat row with the given key in room 7, the same room the phones enter below; it
     * returns null if no such seat exists.
     */
    private static State.Row seat(int key) {
        return TestServer.SERVER.state.table("room_seats").first(r -> "7".equals(r.str("room_id")) && r.num("key") == key);
    }

    @Test
    public void guestsWhoPickEachOtherArePaired() throws Exception {
        String a = GuardFansMusicTest.user("13800000004").str("id"), b = GuardFansMusicTest.user("13800000005").str("id");
        // One second keeps the round's waits short; the finally block puts back 60 so later tests
        // see the usual value.
        VoiceRoomGames.exchangeSeconds = 1;
        try {
            PlaceCPctivity host = Robolectric.buildActivity(PlaceCPctivity.class, GuardFansMusicTest.openOwnRoom("13800000007", "CP交友")).setup().get();
            waitFor(() -> "CP交友".contentEquals(((TextView) host.findViewById(R.id.anchor_room_name)).getText()));
            // Writing the uid into the server row seats guest a directly, with no client action.
            seat(0).put("uid", a);
            // a round needs two guests on the seats
            host.findViewById(R.id.participate_in).performClick();
            waitFor(() -> "人数不足无法开始游戏".equals(GuardFansMusicTest.toastText()));
            seat(1).put("uid", b);
            // Flushes the main looper so the first tap's handling and toast are done before the
            // second tap.
            ShadowLooper.idleMainLooper();
            host.findViewById(R.id.participate_in).performClick();
            waitFor(() -> "请选择一位让你心动的人员".equals(GuardFansMusicTest.toastText()));

            // the guests pick each other on their phones; the host is shown the pair
            try (Phone one = new Phone(a, 7); Phone two = new Phone(b, 7)) {
                // Guest a votes for key 1, where b sits, and b votes for key 0, where a sits, so
                // the votes are mutual.
                assertEquals(0, one.send("voteCouples", "{\"key\":\"1\"}").getInt("code"));
                assertEquals(0, two.send("voteCouples", "{\"key\":\"0\"}").getInt("code"));
                waitFor(() -> PopUtils.popView() != null && PopUtils.findViewById(R.id.cp_result_recycler) != null);
                RecyclerView pairs = PopUtils.findViewById(R.id.cp_result_recycler);
                assertEquals(1, pairs.getAdapter().getItemCount());
                // The stored pair has a as uid and b as two_uid.
                assertNotNull(TestServer.SERVER.state.table("cp_pairs").first(r -> a.equals(r.str("uid")) && b.equals(r.str("two_uid"))));
            }
        } finally {
            VoiceRoomGames.exchangeSeconds = 60;
        }
    }
}
