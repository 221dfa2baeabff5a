/*
 * Checks a one-to-one text chat in both directions through the test server. The static helpers
 * open ChatActivity for a peer and reach into its fragment by child position, with child 0 the
 * message list and child 1 the input bar. Other tests in the package reuse these helpers, and the
 * Fragment overloads serve screens that keep the fragment in another container. The test also
 * checks read state on the relay and the notification that opens this chat.
 */
package com.melbelia.playtogether.ui.home.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.message.ImPeer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 52: a text typed in the chat reaches the other user, whose reply shows in the chat and raises a notification. */
public class ChatTest extends AppTest {

    /**
     * Builds the chat with the peer's id, IM id, nickname, an empty avatar and isFollow false,
     * then runs the activity through setup.
     */
    static ChatActivity openChat(ImPeer with) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", with.id()).putExtra("userChatId", with.hxId)
                .putExtra("userName", with.user.str("nickname")).putExtra("userAvatar", "").putExtra("isFollow", false);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    static void type(ChatActivity chat, String text) {
        type(chat.getSupportFragmentManager().findFragmentById(R.id.container), text);
    }

    /**
     * Fills child 0 of the input bar and clicks child 1, the send button.
     */
    static void type(androidx.fragment.app.Fragment chat, String text) {
        ViewGroup root = (ViewGroup) chat.getView();
        ViewGroup input = (ViewGroup) root.getChildAt(1);
        ((EditText) input.getChildAt(0)).setText(text);
        input.getChildAt(1).performClick();
    }

    static ListView messages(ChatActivity chat) {
        return messages(chat.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /**
     * The message list is the first child of the fragment's root view.
     */
    static ListView messages(androidx.fragment.app.Fragment chat) {
        return (ListView) ((ViewGroup) chat.getView()).getChildAt(0);
    }

    @Test
    public void textTravelsBothWays() {
        ImPeer me = ImPeer.fresh("小明"), peer = ImPeer.fresh("小红");
        loginAs(me.phone());
        me.loginApp();
        ChatActivity chat = openChat(peer);

        type(chat, "晚上一起开黑");
        waitFor(() -> TestServer.SERVER.state.table("im_messages").first(r -> peer.hxId.equals(r.str("owner"))
                && r.str("body").contains("晚上一起开黑")) != null);
        // The peer is fresh, so the first row it owns is the message just sent.
        State.Row inbox = TestServer.SERVER.state.table("im_messages").first(r -> peer.hxId.equals(r.str("owner")));
        assertEquals(me.hxId, inbox.str("from"));
        // The relay stores the message as unread until the peer reads it.
        assertEquals(Boolean.TRUE, inbox.get("unread"));

        peer.send(me.hxId, "好啊");
        ListView list = messages(chat);
        waitFor(() -> list.getAdapter().getCount() == 2);
        EMMessage reply = (EMMessage) list.getAdapter().getItem(1);
        assertEquals("好啊", ((EMTextMessageBody) reply.getBody()).getMessage());
        // Shown in the open chat: read, here and on the relay.
        assertFalse(reply.isUnread());
        // The relay row owned by this user with direction RECEIVE must turn unread FALSE once the
        // open chat has shown the reply.
        waitFor(() -> Boolean.FALSE.equals(TestServer.SERVER.state.table("im_messages").first(r -> me.hxId.equals(r.str("owner"))
                && "RECEIVE".equals(r.str("direct"))).get("unread")));

        // The app-wide listener looked the sender up and raised a notification that opens this chat.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("小红", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("好啊", n.extras.getString(Notification.EXTRA_TEXT));
        // The notification's PendingIntent carries the peer's IM id as userChatId, so tapping it
        // opens this chat.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(peer.hxId, open.getStringExtra("userChatId"));
    }
}
