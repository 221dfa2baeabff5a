/*
 * Checks that the home key moves an open room to a floating window over the app, and that clicking
 * the window reopens the room and removes it. The test grants overlay permission, enters a room
 * through ChatRoomEnterTest and sends the broadcast the home key would raise. It then reads the
 * window from the decor view of a newly built main screen.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.message.ImPeer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 55: the home key minimises the room to the floating window, which shows over the app and reopens the room. */
public class ChatRoomFloatTest extends AppTest {

    @Test
    public void homeKeyMinimisesAndTheFloatReopens() {
        ImPeer owner = ImPeer.fresh("悬浮房主"), me = ImPeer.fresh("悬浮听众");
        State.Row room = ChatRoomEnterTest.roomOf(owner, "悬浮房");
        loginAs(me.phone());
        me.loginApp();
        // Overlay permission is granted before entering, since the floating window is drawn over
        // other screens.
        ShadowSettings.setCanDrawOverlays(true);
        ChatRoomDetailTwoActivity screen = ChatRoomEnterTest.enter(room);
        TextView title = screen.findViewById(R.id.chat_room_detail_title);
        waitFor(() -> "[交友]悬浮房".equals(title.getText().toString()));

        Application app = RuntimeEnvironment.getApplication();
        // The test sends the system-dialogs-closing broadcast itself, standing in for the home key
        // press.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        ShadowLooper.idleMainLooper();
        // The room goes on in the background: back on the main screen, the window shows its title and host.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The window is searched in the main screen's decor view because it sits over that
        // screen's window.
        TextView floatTitle = main.getWindow().getDecorView().findViewById(R.id.tv_chat_room_title);
        assertEquals("[交友]悬浮房", floatTitle.getText().toString());
        assertEquals("[主持]悬浮房主", ((TextView) main.getWindow().getDecorView().findViewById(R.id.tv_chat_room_host)).getText().toString());

        while (shadowOf(app).getNextStartedActivity() != null) ;
        View window = (View) floatTitle.getParent();
        window.performClick();
        assertEquals(ChatRoomDetailTwoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // After the click the window's title view is gone from the main screen.
        assertNull(main.getWindow().getDecorView().findViewById(R.id.tv_chat_room_title));
    }
}
