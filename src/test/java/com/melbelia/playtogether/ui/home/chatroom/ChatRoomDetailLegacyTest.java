/*
 * Runs the older room screen, ChatRoomDetailActivity, through entering a room, ignoring unrelated
 * messages and sending a line. The room comes from ChatRoomEnterTest.roomOf, and that class's
 * members and shows helpers check IM membership and the message list. The sent line is confirmed
 * in the owner's rows of the server's im_messages table.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.message.ImPeer;
import com.melbelia.playtogether.widget.CommentDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertFalse;

/** Job 55, the older room screen: a listener enters, reads the owner's message and answers in the room chat. */
public class ChatRoomDetailLegacyTest extends AppTest {

    @Test
    public void listenerEntersAndChats() {
        ImPeer owner = ImPeer.fresh("老房主"), me = ImPeer.fresh("老听众");
        State.Row room = ChatRoomEnterTest.roomOf(owner, "老电台");
        loginAs(me.phone());
        me.loginApp();
        // Unlike ChatRoomEnterTest.enter, this intent carries no isCloseRoom extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomDetailActivity.class)
                .putExtra("roomId", room.num("id")).putExtra("chatRoomId", room.str("chatRoomId"))
                .putExtra("classifyName", "交友").putExtra("title", room.str("title"));
        ChatRoomDetailActivity screen = Robolectric.buildActivity(ChatRoomDetailActivity.class, intent).setup().get();
        waitFor(() -> ChatRoomEnterTest.members(room).contains(me.hxId));
        TextView title = screen.findViewById(R.id.chat_room_detail_title);
        // The title appears as the classify name in brackets before the room title.
        waitFor(() -> "[交友]老电台".equals(title.getText().toString()));

        // A picture in a private chat and a listener's "closing" line leave the room open.
        ImPeer other = ImPeer.fresh("老起哄者");
        // Sends an image with a placeholder URL to this user privately, not into the room.
        other.trySend(me.hxId, "IMAGE", "{\"url\":\"none.png\",\"filename\":\"none.png\"}");
        other.say(room.str("chatRoomId"), "主播退出房间");
        owner.say(room.str("chatRoomId"), "老朋友们好");
        ListView messages = screen.findViewById(R.id.lv_message);
        waitFor(() -> ChatRoomEnterTest.shows(messages, "老朋友们好"));
        // Six seconds covers the five-second close delay announced in ChatRoomEnterTest, so a
        // close would have finished by now.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.iv_fayan).performClick();
        // The speak button opens a CommentDialog, and its input is read only once that dialog is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommentDialog && ShadowDialog.getLatestDialog().isShowing());
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.btn_input);
        input.setText("晚上好");
        // The send action on the dialog's input submits the line, as the keyboard's send key
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> TestServer.SERVER.state.table("im_messages").first(r -> owner.hxId.equals(r.str("owner"))
                && me.hxId.equals(r.str("from")) && r.str("body").contains("晚上好")) != null);
    }
}
