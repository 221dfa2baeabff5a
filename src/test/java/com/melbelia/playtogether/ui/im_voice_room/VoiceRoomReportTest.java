/*
 * Drives the report screen end to end against the test server. A fresh user signs in through the
 * main screen, and the test waits until the voice-room token is stored. It then opens the report
 * screen for a second fresh user, picks the third reason in the grid and submits. The assertions
 * read the server's complaint table back and compare the stored target and content with the third
 * row of the reason table, so the grid's order must match that table's order.
 */
package com.melbelia.playtogether.ui.im_voice_room;

import android.content.Intent;
import android.widget.GridView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.message.ImPeer;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;

/** Job 61, the voice rooms' report screen: the chosen reason reaches the server under the voice-room sign-in. */
public class VoiceRoomReportTest extends AppTest {

    @Test
    public void reportsTheAnchorWithTheChosenReason() {
        ImPeer me = ImPeer.fresh("语音举报人"), anchor = ImPeer.fresh("被举报主播");
        loginAs(me.phone());
        Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen signs in to the voice rooms; the rooms' menus then open the report screen with the anchor.
        waitFor(() -> !Hawk.get("txy_token", "").isEmpty());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("anchor_id", anchor.user.str("id"));
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        GridView reasons = screen.findViewById(R.id.tag_grid_view);
        // The five reasons load asynchronously, so the test waits until the adapter exists and
        // holds all of them before it clicks.
        waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 5);
        // Position 2 is the third reason; only the position and id reach the grid's listener, so
        // the view argument can be null.
        reasons.performItemClick(null, 2, 2);
        screen.findViewById(R.id.submit).performClick();
        // The complaint is written asynchronously, so the test polls for a row keyed by the
        // reporter's id before reading it.
        waitFor(() -> TestServer.SERVER.state.table("complains").first(r -> r.num("userId") == me.id()) != null);
        State.Row complaint = TestServer.SERVER.state.table("complains").first(r -> r.num("userId") == me.id());
        assertEquals(anchor.id(), complaint.num("targetUserId"));
        State.Row third = TestServer.SERVER.state.table("complain_words").all().get(2);
        assertEquals(third.str("wordName"), complaint.str("content"));
    }
}
