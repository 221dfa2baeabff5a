/*
 * Checks how anchors reach their own rooms and how a new user applies to become one. openOwnRoom
 * returns the intent the app starts for a phone and room name. The first test checks the room
 * stored by the server for one account. The second checks three more accounts by their host screen
 * class. The third sends a new user's application, then reopens the apply screen to find it under
 * review.
 */
package com.melbelia.playtogether.ui.im_voice_room;

import android.content.Intent;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.im_voice_room.room.InteractionActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.LiveBroadcastActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.PointListActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.RadioStationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.AccountApi;
import server.Seed;
import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.im_voice_room.room.GuardFansMusicTest.applyLive;
import static com.melbelia.playtogether.ui.im_voice_room.room.GuardFansMusicTest.openOwnRoom;
import static com.melbelia.playtogether.ui.im_voice_room.room.GuardFansMusicTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 63: an anchor opens its own room from the 语音房 tab and hosts it; others apply first. */
public class OpenOwnRoomTest extends AppTest {

    @Test
    public void anchorOpensItsRoomWithLabelAndCover() throws Exception {
        // For this account the host screen is the radio one, and the intent carries the new room's
        // id.
        Intent roomIntent = openOwnRoom("13800000001", "周五夜话");
        assertEquals(RadioStationActivity.class.getName(), roomIntent.getComponent().getClassName());
        State.Row room = TestServer.SERVER.state.table("voice_rooms").byId(roomIntent.getExtras().getInt("room_id"));
        assertEquals(1, room.num("room_status"));
        assertEquals("周五夜话", room.str("name"));
        // The placard is the room name with a fixed greeting in front, which the test spells out
        // in full.
        assertEquals("欢迎光临周五夜话", room.str("placard"));
        assertEquals("3", room.str("la_id"));
        // The cover is stored as a path ending in /files/, digits, -cover, digits and .png.
        assertTrue(room.str("cover").matches(".*/files/\\d+-cover\\d+\\.png"));

        RadioStationActivity host = Robolectric.buildActivity(RadioStationActivity.class, roomIntent).setup().get();
        TextView name = host.findViewById(R.id.anchor_room_name);
        // The host screen loads the room name after setup, so the test polls for it.
        waitFor(() -> "周五夜话".contentEquals(name.getText()));
    }

    /** 娱乐, 点唱 and 处CP have host tests of their own and 电台 is above: the other types' owners. */
    @Test
    public void ownersOfTheOtherTypesReachTheirHostScreens() throws Exception {
        // owners[i] pairs with screens[i]; both arrays must have the same length, since the loop
        // runs over owners.
        String[] owners = {"13800000004", "13800000009", "13800000010"};
        Class<?>[] screens = {PointListActivity.class, InteractionActivity.class, LiveBroadcastActivity.class};
        for (int i = 0; i < owners.length; i++) {
            // The suffix i gives each owner a distinct room name.
            assertEquals(screens[i].getName(), openOwnRoom(owners[i], "今晚开播" + i).getComponent().getClassName());
        }
    }

    @Test
    public void newUserAppliesAndWaitsForReview() {
        // A fresh account is created directly on the server, so it has no earlier application.
        long uid = AccountApi.newUser(TestServer.SERVER, "13900000063", Seed.PASSWORD, "新主播", "", 1, "上海市").num("id");
        Intent intent = applyLive("13900000063");
        assertEquals(ApplyLiveHomeActivity.class.getName(), intent.getComponent().getClassName());
        ApplyLiveHomeActivity apply = Robolectric.buildActivity(ApplyLiveHomeActivity.class, intent).setup().get();
        apply.findViewById(R.id.immediately_open).performClick();
        // The screen finishes itself once the application is accepted.
        waitFor(apply::isFinishing);
        assertEquals("申请成功", toastText());
        // The application row stores uid as a string, so the id is compared in that form.
        State.Row row = TestServer.SERVER.state.table("live_applies").first(r -> String.valueOf(uid).equals(r.str("uid")));
        assertEquals(1, row.num("status"));

        // under review: the screen shows it and sends nothing more
        ApplyLiveHomeActivity again = Robolectric.buildActivity(ApplyLiveHomeActivity.class, applyLive("13900000063")).setup().get();
        TextView button = again.findViewById(R.id.immediately_open);
        // A pending application turns the button into a disabled status label, so no second
        // request can be sent from it.
        assertEquals("正在审核", button.getText().toString());
        assertFalse(button.isEnabled());
    }
}
