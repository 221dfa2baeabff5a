/*
 * Walks from the main screen's voice-room tab into a room as audience. Signing in stores the
 * voice-room credentials in Hawk, and the tab lists the open rooms. Tapping the first room starts
 * the entertainment room screen with its id, and the server records the user as a member. That
 * screen then shows the room's anchor and name.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.IntoEntertainmentRoomActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 62: the 语音房 tab lists the open rooms; tapping one enters it as audience over the WebSocket. */
public class VoiceRoomBrowseTest extends AppTest {

    @Test
    public void tabListsRoomsAndEntersOneAsAudience() {
        // loginAs returns the user's id, which is compared below as a string against Hawk and the
        // member table.
        long me = loginAs("13800000004");
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before MainActivity starts, so entering a room does not stop
        // at a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the voice-room sign-in keeps its token for the rooms
        waitFor(() -> !Hawk.get("txy_user_sig", "").isEmpty());
        // The stored user id is the account id as a string.
        assertEquals(String.valueOf(me), Hawk.get("txy_user_id"));

        main.findViewById(R.id.tv_main_chat_room).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rooms = main.findViewById(R.id.chat_recycler);
        // Polls for three rooms, since the list loads from the server after the tab is shown.
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 3);
        // The RecyclerView is measured and laid out by hand, so its first view holder exists to be
        // found.
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1080, 400);
        RecyclerView.ViewHolder first = rooms.findViewHolderForAdapterPosition(0);
        // the hottest open room is 深夜电台陪你聊 of 清风徐来
        assertEquals("清风徐来", ((TextView) first.itemView.findViewById(R.id.live_name)).getText().toString());
        // BRVAH's own item click needs RecyclerView 1.2 (getBindingAdapterPosition); the build has 1.1,
        // so the tap goes to the listener the screen set, as BRVAH would pass it on.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rooms.getAdapter();
        // Passes the adapter, the row view and position 0, as BRVAH would for a tap on the first
        // row.
        adapter.getOnItemClickListener().onItemClick(adapter, first.itemView, 0);

        // Peeks first so the wait does not use up the intent, which is then taken once.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(IntoEntertainmentRoomActivity.class.getName(), intent.getComponent().getClassName());
        // The room id travels as an int extra, while the member table stores room_id and uid as
        // strings, so both sides are compared as strings.
        int roomId = intent.getExtras().getInt("room_id");
        assertEquals("深夜电台陪你聊", TestServer.SERVER.state.table("voice_rooms").byId(roomId).str("name"));
        assertNotNull(TestServer.SERVER.state.table("room_members")
                .first(r -> String.valueOf(roomId).equals(r.str("room_id")) && String.valueOf(me).equals(r.str("uid"))));

        IntoEntertainmentRoomActivity room = Robolectric.buildActivity(IntoEntertainmentRoomActivity.class, intent).setup().get();
        TextView anchor = room.findViewById(R.id.anchor_name);
        // Compares the CharSequence directly, so no toString is needed while polling.
        waitFor(() -> "清风徐来".contentEquals(anchor.getText()));
        assertEquals("深夜电台陪你聊", ((TextView) room.findViewById(R.id.anchor_room_name)).getText().toString());
    }
}
