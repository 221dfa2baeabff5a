/*
 * Drives the customer-service path end to end. A fresh user logs in, opens the message tab of the
 * main screen and taps the service box, and the test checks which screen that requests. The test
 * then builds that screen from the captured intent and types a question through ChatTest's
 * fragment helpers. After the question shows in the test server's im_messages table, the service
 * account replies through ImPeer, and the reply must appear as the second list item.
 */
package com.melbelia.playtogether.ui.home.chat;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.message.ImPeer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 54: the 客服 box opens the chat with the service account; a question reaches it and its answer comes back. */
public class BizChatTest extends AppTest {

    @Test
    public void questionReachesServiceAndAnswerComesBack() {
        ImPeer me = ImPeer.fresh("求助者");
        ImPeer service = ImPeer.imAccount(Constant.DEFAULT_CUSTOMER_ACCOUNT);
        loginAs(me.phone());
        me.loginApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_message).performClick();
        // Polls until the fragment tagged main_tab_4 is found and has a view, so the lookup just
        // below cannot return null.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("main_tab_4") != null
                && main.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView() != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView();
        tab.findViewById(R.id.kefu_box).performClick();
        // Robolectric only records the started intent, so the screen is built just below from that
        // same intent and receives whatever extras the box set.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BizChatActivity.class.getName(), open.getComponent().getClassName());

        BizChatActivity biz = Robolectric.buildActivity(BizChatActivity.class, open).setup().get();
        // This screen holds its chat fragment in fl_fragment_container rather than container, so
        // ChatTest's Fragment overloads are used here.
        Fragment chat = biz.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        ChatTest.type(chat, "订单怎么退款");
        // Matches the row owned by the service account, sent by this user, whose body holds the
        // question, which is the copy in the service's inbox.
        waitFor(() -> TestServer.SERVER.state.table("im_messages").first(r -> service.hxId.equals(r.str("owner"))
                && me.hxId.equals(r.str("from")) && r.str("body").contains("订单怎么退款")) != null);

        service.send(me.hxId, "您好，请在订单详情申请退款");
        ListView list = ChatTest.messages(chat);
        // Two items: the question at index 0 and the service reply at index 1.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("您好，请在订单详情申请退款", ((EMTextMessageBody) ((EMMessage) list.getAdapter().getItem(1)).getBody()).getMessage());
    }
}
