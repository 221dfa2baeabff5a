/*
 * Runs one round of the undercover word game in a room the host opened, against the shared test
 * server state. The test opens a room for the host and seats two players by writing straight into
 * the server's room_seats rows, then expects starting the game to be refused. After a third player
 * is seated, the start must create a word_games row. The test then finds the seat of the player
 * stored as wd_uid, taps that seat on the host screen and mutes it, and expects the game to end
 * with a popup that names that player.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.content.Intent;
import android.widget.EditText;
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

/** Job 67: the host of a 娱乐 room opened through 申请直播 deals the words of "who is undercover" and mutes the undercover out. */
public class UndercoverGameTest extends AppTest {

    /**
     * Indexed by seat key, so SEAT_VIEWS[key] is the view for seat key, from key 0 to key 7.
     */
    private static final int[] SEAT_VIEWS = {R.id.number_one, R.id.number_two, R.id.number_three, R.id.number_four,
            R.id.number_five, R.id.number_six, R.id.number_seven, R.id.number_eight};

    /**
     * Set from the intent before seat() is first called; seat() calls roomId.equals inside its
     * predicate, so a call made earlier would throw NullPointerException.
     */
    private String roomId;

    private State.Row seat(int key) {
        return TestServer.SERVER.state.table("room_seats").first(r -> roomId.equals(r.str("room_id")) && r.num("key") == key);
    }

    /**
     * Opens the game popup, fills both word fields and presses start; idling the main looper runs
     * whatever the click posted before the caller checks the outcome.
     */
    private static void startGame(EntertainmentRoomActivity host) {
        host.findViewById(R.id.participate_in).performClick();
        ((EditText) PopUtils.findViewById(R.id.pm_vocabulary)).setText("苹果");
        ((EditText) PopUtils.findViewById(R.id.wd_vocabulary)).setText("梨");
        PopUtils.findViewById(R.id.start_game).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void hostMutesTheUndercoverOut() throws Exception {
        // The first two phones are seated before the first start and the third only after it is
        // refused.
        String[] players = {"13800000001", "13800000004", "13800000005"};
        Intent intent = GuardFansMusicTest.openOwnRoom("13800000008", "周末派对");
        // The room id arrives as an int extra and is kept as a string because seat rows are
        // matched with str("room_id").
        roomId = String.valueOf(intent.getExtras().getInt("room_id"));
        EntertainmentRoomActivity host = Robolectric.buildActivity(EntertainmentRoomActivity.class, intent).setup().get();
        waitFor(() -> "周末派对".contentEquals(((TextView) host.findViewById(R.id.anchor_room_name)).getText()));
        try {
            // Fills key 5 with players[0] (i = 0) and key 6 with players[1] (i = 1).
            for (int i = 0; i < 2; i++) seat(5 + i).put("uid", GuardFansMusicTest.user(players[i]).str("id"));
            // three players at least
            startGame(host);
            waitFor(() -> "人数不足，无法开始游戏".equals(GuardFansMusicTest.toastText()));
            seat(7).put("uid", GuardFansMusicTest.user(players[2]).str("id"));
            startGame(host);
            State.Table games = TestServer.SERVER.state.table("word_games");
            // An open game for this room (over == 0) shows the start took effect; the row is then
            // fetched again because waitFor only checks the predicate.
            waitFor(() -> games.first(r -> roomId.equals(r.str("room_id")) && r.num("over") == 0) != null);
            State.Row game = games.first(r -> roomId.equals(r.str("room_id")) && r.num("over") == 0);
            // wd_uid points at the undercover player; its users row gives the id to find on the
            // seats and the nickname for the final title.
            State.Row wd = TestServer.SERVER.state.table("users").byId(game.get("wd_uid"));

            long seen = System.currentTimeMillis() + 2500; // the host's seats come with the next roomShow
            waitFor(() -> System.currentTimeMillis() > seen);
            int key = 5;
            while (!wd.str("id").equals(seat(key).str("uid"))) key++;
            host.findViewById(SEAT_VIEWS[key]).performClick();
            PopUtils.findViewById(R.id.forbidden_speech).performClick();
            waitFor(() -> game.num("over") == 1);
            waitFor(() -> PopUtils.popView() != null && PopUtils.findViewById(R.id.title_wd) != null);
            // The title must be the undercover's nickname followed by 是卧底.
            assertEquals(wd.str("nickname") + "是卧底", ((TextView) PopUtils.findViewById(R.id.title_wd)).getText().toString());
        } finally {
            // Runs even when an assertion fails, so seats 5 to 7 and this room's bans do not carry
            // into other tests that share TestServer.SERVER.
            for (int k = 5; k < 8; k++) seat(k).put("uid", "");
            TestServer.SERVER.state.table("room_bans").remove(r -> roomId.equals(r.str("room_id")));
        }
    }
}
