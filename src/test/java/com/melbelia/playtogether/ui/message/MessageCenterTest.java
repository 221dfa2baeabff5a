/*
 * Tests the message tab of MainActivity against the test server and the IM relay: the conversation
 * list, each box's red point and the unread badge on the tab bar. Each test makes fresh accounts
 * with ImPeer, inserts notices into the messages table or sends IM texts from a peer, then builds
 * MainActivity and waits for the views to change. In the first test one unread order notice gives
 * a badge of 1 and one unread chat adds 1 more, making 2; marking the notice read and calling
 * refreshUnreadMessage brings it back to 1. Two tests pause and stop the tabs while a chat or box
 * screen reads messages, then resume the tabs and expect the badge to be gone. A conversation with
 * the customer service account must open BizChatActivity.
 */
package com.melbelia.playtogether.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseConversationList;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.home.chat.BizChatActivity;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.home.chat.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 50: the 消息 tab shows the conversations, the boxes' red points and the unread badge. */
public class MessageCenterTest extends AppTest {

    @Test
    public void conversationsPointsAndBadgeFollowTheServer() {
        // me is the screens' user; peer sends it the chat later.
        ImPeer me = ImPeer.fresh("小白"), peer = ImPeer.fresh("阿紫");
        loginAs(me.phone());
        // loginApp blocks until the app's IM client is connected, or fails after 30 seconds, so
        // conversations can load when the tab opens.
        me.loginApp();
        // An unread notice with targetType 2, which is the box whose order_msg_point is checked
        // below.
        State.Row order = TestServer.SERVER.state.table("messages").insert(new State.Row().with("userId", me.id())
                .with("targetType", 2).with("type", 1).with("targetId", 1).with("readStatus", 0)
                .with("title", "派单通知").with("viceTitle", "").with("content", "有新订单").with("createTime", 1L));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the tab adds the fragment under the tag main_tab_4; the wait below is needed
        // because the fragment appears only after its transaction runs.
        main.findViewById(R.id.tv_main_message).performClick();
        TextView badge = main.findViewById(R.id.tv_main_unread);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("main_tab_4") instanceof MessageFragment);
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView();
        waitFor(() -> tab.findViewById(R.id.order_msg_point).getVisibility() == View.VISIBLE);
        // One unread notice and no chats yet, so the badge reads 1.
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // send throws AssertionError unless the relay answers with code 200.
        peer.send(me.hxId, "在吗");
        EaseConversationList list = tab.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The badge now counts the notice and the chat: 1 + 1 = 2.
        assertEquals("2", badge.getText().toString());

        // The order box was read elsewhere: its point and the badge go down with the server's count.
        order.put("readStatus", 1);
        // Only the server row changed, so the screen is asked to refresh; the badge must fall to
        // 1, which is the chat alone.
        main.refreshUnreadMessage();
        waitFor(() -> "1".equals(badge.getText().toString()));
        assertEquals(View.GONE, tab.findViewById(R.id.order_msg_point).getVisibility());

        // Runs pending main-thread work so the list's rows exist before the first one is clicked.
        ShadowLooper.idleMainLooper();
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent must carry the peer's IM id, nickname and numeric id.
        assertEquals(peer.hxId, chat.getStringExtra("userChatId"));
        assertEquals("阿紫", chat.getStringExtra("userName"));
        assertEquals(peer.id(), chat.getLongExtra("userId", 0));
    }

    /** A conversation read in the chat no longer counts when the user comes back to the tabs. */
    @Test
    public void badgeDropsWhenTheChatIsRead() {
        ImPeer me = ImPeer.fresh("回来者"), peer = ImPeer.fresh("留言者");
        // The message is sent before the app logs in, so the unread chat already exists when the
        // tabs are built; that is why the badge is checked right after setup without waiting.
        peer.send(me.hxId, "看到回我");
        loginAs(me.phone());
        me.loginApp();
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tabs.get();
        TextView badge = main.findViewById(R.id.tv_main_unread);
        assertEquals("1", badge.getText().toString());

        // The tabs are paused and stopped as if the chat screen now covered them.
        tabs.pause().stop();
        Robolectric.buildActivity(ChatActivity.class, new Intent(main, ChatActivity.class).putExtra("userId", peer.id())
                .putExtra("userChatId", peer.hxId).putExtra("userName", "留言者")).setup();
        // Waits until the server's copy of the message for me has unread set to false, meaning
        // that opening the chat read it.
        waitFor(() -> Boolean.FALSE.equals(TestServer.SERVER.state.table("im_messages").first(r -> me.hxId.equals(r.str("owner"))).get("unread")));
        // Resuming the tabs must hide the badge at once, with no wait.
        tabs.restart().start().resume();
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * Opens the message tab and returns the fragment's view once the fragment exists.
     */
    private static View messageTab(MainActivity main) {
        main.findViewById(R.id.tv_main_message).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("main_tab_4") instanceof MessageFragment);
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView();
    }

    /** Each box's point shows while it has unread rows: reading the order box clears its point and the badge. */
    @Test
    public void readingABoxClearsItsPointAndTheBadge() {
        ImPeer me = ImPeer.fresh("读信人");
        loginAs(me.phone());
        // One order notice (targetType 2) and one dynamic notice (targetType 3), and none for the
        // system box, so its point must stay hidden.
        NotificationListTest.notice(me.id(), 2, "派单通知", 1L);
        NotificationListTest.notice(me.id(), 3, "动态通知", 2L);
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = messageTab(tabs.get());
        TextView badge = tabs.get().findViewById(R.id.tv_main_unread);
        waitFor(() -> tab.findViewById(R.id.dynamic_msg_point).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.order_msg_point).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.system_msg_point).getVisibility());
        assertEquals("1", badge.getText().toString());

        // Robolectric records the started activity instead of launching it, so the box screen is
        // built by hand from that intent.
        tab.findViewById(R.id.order_msg_box).performClick();
        Intent box = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        tabs.pause().stop();
        // Listing the order box reads its notice; one row means the list request finished.
        RecyclerView list = Robolectric.buildActivity(NotificationListActivity.class, box).setup().get().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tabs.restart().start().resume();
        // After resume the badge must hide; the order point goes too, and the dynamic point stays
        // because that box was never opened.
        waitFor(() -> badge.getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, tab.findViewById(R.id.order_msg_point).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.system_msg_point).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.dynamic_msg_point).getVisibility());
    }

    @Test
    public void serviceConversationOpensTheServiceChat() {
        ImPeer me = ImPeer.fresh("问客服");
        // The customer service account sends the first message, so the only conversation is with
        // it.
        ImPeer.imAccount(Constant.DEFAULT_CUSTOMER_ACCOUNT).send(me.hxId, "您好,有什么可以帮您");
        loginAs(me.phone());
        me.loginApp();
        EaseConversationList list = messageTab(Robolectric.buildActivity(MainActivity.class).setup().get()).findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(BizChatActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
