/*
 * Holds the room helpers the other room tests share and checks the newer room screen,
 * ChatRoomDetailTwoActivity. roomOf creates a room through the server and marks it audited on its
 * row, and enter opens the screen with the room's ids and a fixed classify name. members reads the
 * IM room's member list from the server's im_rooms table, and shows scans the on-screen message
 * list by text. The tests cover entering, who can close the room, and muting, with looper time
 * advanced to fire delayed work.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.message.ImPeer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.melbelia.playtogether.widget.CommentDialog;

import java.util.List;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 55: a listener enters an owner's room: details, membership of the IM room, the room's text chat. */
public class ChatRoomEnterTest extends AppTest {

    /** A room the owner made through the server, passed by the reviewer. */
    public static State.Row roomOf(ImPeer owner, String title) {
        // Creates the room under classifyId 3 with a cover and zero coordinates; the response's
        // data object returns the new roomId.
        JsonObject made = owner.call("home/createChatRoom", "title", title, "classifyId", "3", "coverImage", "cover.png",
                "locLat", "0", "locLng", "0");
        State.Row room = TestServer.SERVER.state.table("chat_rooms").byId(made.getAsJsonObject("data").get("roomId").getAsLong());
        // auditStatus 2 is written straight onto the server row, so later requests see the room as
        // passed.
        room.put("auditStatus", 2);
        return room;
    }

    /**
     * Uses the same extras as the legacy screen plus isCloseRoom false. The classify name is
     * always "交友", so every expected title starts with "[交友]".
     */
    static ChatRoomDetailTwoActivity enter(State.Row room) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomDetailTwoActivity.class)
                .putExtra("roomId", room.num("id")).putExtra("chatRoomId", room.str("chatRoomId"))
                .putExtra("classifyName", "交友").putExtra("title", room.str("title")).putExtra("isCloseRoom", false);
        return Robolectric.buildActivity(ChatRoomDetailTwoActivity.class, intent).setup().get();
    }

    /** Whether the room's message list holds a line with this text. */
    static boolean shows(ListView messages, String text) {
        for (int i = 0; i < messages.getAdapter().getCount(); i++) {
            // String.valueOf lets any item type be matched by its text.
            if (String.valueOf(messages.getAdapter().getItem(i)).contains(text)) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static List<String> members(State.Row room) {
        // The im_rooms row is matched on the room's chatRoomId, not on its numeric id.
        return (List<String>) TestServer.SERVER.state.table("im_rooms").first(r -> room.str("chatRoomId").equals(r.str("roomId"))).get("members");
    }

    @Test
    public void listenerEntersAndReadsTheRoomChat() {
        ImPeer owner = ImPeer.fresh("主持人"), me = ImPeer.fresh("听众");
        State.Row room = roomOf(owner, "深夜电台");
        loginAs(me.phone());
        me.loginApp();
        ChatRoomDetailTwoActivity screen = enter(room);

        waitFor(() -> members(room).contains(me.hxId));
        TextView title = screen.findViewById(R.id.chat_room_detail_title);
        waitFor(() -> "[交友]深夜电台".equals(title.getText().toString()));
        // The screen asks for the details again every 30 s: by then the listener is counted.
        ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
        // The count is read only after the time advance, since the first details load came before
        // the listener was counted.
        waitFor(() -> ((TextView) screen.findViewById(R.id.detail_online_count)).getText().toString().equals("当前在线人数:1"));

        owner.say(room.str("chatRoomId"), "欢迎来到电台");
        ListView messages = screen.findViewById(R.id.lv_message);
        waitFor(() -> shows(messages, "欢迎来到电台"));
        // The owner shows up as a member after speaking in the room.
        assertTrue(members(room).contains(owner.hxId));
    }

    /** A picture in a private chat and a listener's "closing" line leave the room open; the owner's closing line closes it. */
    @Test
    public void onlyTheOwnerClosesTheRoom() {
        ImPeer owner = ImPeer.fresh("正主"), me = ImPeer.fresh("围观者"), other = ImPeer.fresh("起哄者");
        State.Row room = roomOf(owner, "守门房");
        loginAs(me.phone());
        me.loginApp();
        ChatRoomDetailTwoActivity screen = enter(room);
        waitFor(() -> members(room).contains(me.hxId));

        other.trySend(me.hxId, "IMAGE", "{\"url\":\"none.png\",\"filename\":\"none.png\"}");
        other.say(room.str("chatRoomId"), "主播退出房间");
        owner.say(room.str("chatRoomId"), "节目继续");
        ListView messages = screen.findViewById(R.id.lv_message);
        waitFor(() -> shows(messages, "节目继续"));
        // Six seconds covers the five-second close delay, so an unwanted close would already have
        // finished the screen.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(screen.isFinishing());

        owner.say(room.str("chatRoomId"), "主播退出房间");
        // Only the owner's closing line raises this toast and starts the delayed close.
        waitFor(() -> "主播退出直播间，房间将在5秒后解散".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void memberSpeaksUntilTheOwnerMutesThem() {
        ImPeer owner = ImPeer.fresh("房管"), me = ImPeer.fresh("话痨");
        State.Row room = roomOf(owner, "闲聊室");
        // The owner speaks before the listener enters.
        owner.say(room.str("chatRoomId"), "开播了");
        loginAs(me.phone());
        me.loginApp();
        ChatRoomDetailTwoActivity screen = enter(room);
        waitFor(() -> members(room).contains(me.hxId));

        screen.findViewById(R.id.iv_fayan).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommentDialog && ShadowDialog.getLatestDialog().isShowing());
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.btn_input);
        input.setText("主播好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> TestServer.SERVER.state.table("im_messages").first(r -> owner.hxId.equals(r.str("owner"))
                && me.hxId.equals(r.str("from")) && r.str("body").contains("主播好")) != null);

        // Status "2000000" is the success reply to the owner's mute call.
        assertEquals("2000000", owner.call("user/mute", "chatRoomId", room.str("chatRoomId"), "hxIdsStr", me.hxId).get("status").getAsString());
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.iv_fayan).performClick();
        // Once muted, the speak button shows a toast instead of the dialog.
        waitFor(() -> "你已被禁言!".equals(ShadowToast.getTextOfLatestToast()));
        // Only the owner mutes.
        assertEquals("50001705", me.call("user/deleteMute", "chatRoomId", room.str("chatRoomId"), "hxIdsStr", me.hxId).get("status").getAsString());
    }
}
