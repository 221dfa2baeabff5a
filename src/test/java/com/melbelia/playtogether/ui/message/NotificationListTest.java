/*
 * Tests the notification box screen against rows written straight into the server's messages
 * table. notice() inserts an unread row for a given box and time, and row() lays the list out and
 * picks a TextView from a row's nested layouts. The first test gives the system box two notices
 * and the order box one. It expects only the two system notices, newest first. Opening details
 * must start WebViewActivity and mark only that notice read. Delete must remove the other row on
 * the server, and opening a notice removed meanwhile must show a toast. The second test expects
 * listing the order and dynamic boxes to mark their notices read, while the system notice stays
 * unread.
 */
package com.melbelia.playtogether.ui.message;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 51: a notification box lists the user's notices; details mark them read, 删除 removes them. */
public class NotificationListTest extends AppTest {

    /**
     * targetType picks the box, as these tests use it: 1 system, 2 order, 3 dynamic. time becomes
     * createTime, and a larger value is listed first. MessageCenterTest also uses this method.
     */
    static State.Row notice(long userId, int targetType, String title, long time) {
        return TestServer.SERVER.state.table("messages").insert(new State.Row().with("userId", userId)
                .with("targetType", targetType).with("type", 0).with("targetId", 0).with("readStatus", 0)
                .with("title", title).with("viceTitle", "").with("content", "<p>" + title + "的内容</p>").with("createTime", time));
    }

    /**
     * Lays out before findViewHolderForAdapterPosition, which finds no holder before layout. A
     * negative child returns the first TextView of the first inner layout, the title. Otherwise it
     * returns the child-th view of the third inner layout; 0 opens the details and 1 deletes.
     */
    private static TextView row(RecyclerView list, int position, int child) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        LinearLayout item = (LinearLayout) list.findViewHolderForAdapterPosition(position).itemView;
        if (child < 0) return (TextView) ((LinearLayout) item.getChildAt(0)).getChildAt(0);
        return (TextView) ((LinearLayout) item.getChildAt(2)).getChildAt(child);
    }

    @Test
    public void systemBoxShowsDetailsMarksReadAndDeletes() {
        ImPeer me = ImPeer.fresh("通知用户");
        loginAs(me.phone());
        State.Row old = notice(me.id(), 1, "平台公告", 1000L);
        State.Row latest = notice(me.id(), 1, "活动通知", 2000L);
        notice(me.id(), 2, "派单通知", 3000L);

        NotificationListActivity screen = Robolectric.buildActivity(NotificationListActivity.class,
                new Intent().putExtra("notificaType", NotificationListActivity.NOTIFICA_SYSTEM_TYPE)).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        // Two rows, because the order-box notice is left out of the system box.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 holds the notice with time 2000L, the newer of the two.
        assertEquals("活动通知", row(list, 0, -1).getText().toString());

        row(list, 0, 0).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the notice that was opened is marked read; the older one stays at 0.
        assertEquals(1L, latest.num("readStatus"));
        assertEquals(0L, old.num("readStatus"));

        ShadowLooper.idleMainLooper();
        // Row 1 is the older notice; pressing delete must shrink the list to one row and remove
        // the row from the table.
        row(list, 1, 1).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNull(TestServer.SERVER.state.table("messages").byId(old.get("id")));

        // A notice deleted elsewhere meanwhile: its details are refused and the screen says so.
        TestServer.SERVER.state.table("messages").remove(r -> r == latest);
        ShadowLooper.idleMainLooper();
        // The screen was not refreshed, so row 0 still shows the removed notice, and opening it
        // must give the 消息不存在 toast.
        row(list, 0, 0).performClick();
        waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Listing the order or the dynamic box reads its notices; the system box's stay until opened. */
    @Test
    public void listingOrderAndDynamicBoxesReadsThem() {
        ImPeer me = ImPeer.fresh("读通知");
        loginAs(me.phone());
        State.Row order = notice(me.id(), 2, "订单已完成", 1000L), dynamic = notice(me.id(), 3, "有人赞了你", 2000L);
        State.Row system = notice(me.id(), 1, "平台公告", 3000L);
        // Each box in turn; waiting for its one row makes sure the list request finished before
        // readStatus is read.
        for (int box : new int[]{NotificationListActivity.NOTIFICA_ORDER_TYPE, NotificationListActivity.NOTIFICA_DYNAMICTYPE}) {
            RecyclerView list = Robolectric.buildActivity(NotificationListActivity.class, new Intent().putExtra("notificaType", box))
                    .setup().get().findViewById(R.id.list);
            waitFor(() -> list.getAdapter().getItemCount() == 1);
        }
        assertEquals(1L, order.num("readStatus"));
        assertEquals(1L, dynamic.num("readStatus"));
        // The system notice stays unread because its box was never listed.
        assertEquals(0L, system.num("readStatus"));
    }
}
