/*
 * Covers the visit list opened with type 1 (visitors) and type 2 (mentors). Two visits by one user
 * must appear as a single item with a count, and opening the list marks them all read. Ending the
 * only mentorship through the item's release button and the 确定 dialog empties the list and deletes
 * the server row.
 */
package com.melbelia.playtogether.ui.mine;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 35: my visitors (grouped, marked read), my mentors, and ending a mentorship. */
public class VisitListTest extends AppTest {

    /**
     * The type extra picks which list the screen shows: 1 for visitors and 2 for mentors in these
     * tests.
     */
    private static VisitListActivity open(int type) {
        return Robolectric.buildActivity(VisitListActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void visitorsAndEndingMentorship() {
        State.Row me = Users.fresh("被访者"), visitor = Users.fresh("常客"), master = Users.fresh("师父");
        State.Table visits = TestServer.SERVER.state.table("visits");
        // Two unread visits from the same visitor, the second one a minute older.
        for (int i = 0; i < 2; i++) {
            visits.insert(new State.Row().with("userId", visitor.get("id")).with("visitedUserId", me.get("id"))
                    .with("readStatus", 0).with("createTime", System.currentTimeMillis() - i * 60_000));
        }
        State.Table mentorships = TestServer.SERVER.state.table("apprenticeships");
        mentorships.insert(new State.Row().with("masterAuthId", 0).with("masterUserId", master.get("id"))
                .with("apprenticeUserId", me.get("id")).with("createTime", System.currentTimeMillis()));
        loginAs(me.str("phone"));

        VisitListActivity visitors = open(1);
        assertEquals("来访列表", visitors.getTitle().toString());
        RecyclerView list = visitors.findViewById(R.id.list);
        // Both visits collapse into one item.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        String row = Users.itemText(list, 0);
        // The item shows the nickname, the visit count of 2 and the visitor's ID; the row text is
        // the failure message.
        assertTrue(row, row.contains("常客|") && row.contains("已访问2次|") && row.contains("ID:" + visitor.get("id")));
        // Opening the visitor list set readStatus to 1 on every visit to this user.
        assertTrue(visits.where(r -> r.num("visitedUserId") == me.num("id")).stream().allMatch(r -> r.num("readStatus") == 1));

        VisitListActivity masters = open(2);
        RecyclerView masterList = masters.findViewById(R.id.list);
        // Waits for a laid-out child, not just the adapter count, because that child's button is
        // clicked next.
        waitFor(() -> masterList.getChildCount() == 1);
        assertTrue(Users.itemText(masterList, 0).contains("师父|"));
        ShadowLooper.idleMainLooper();
        masterList.getChildAt(0).findViewById(R.id.item_release).performClick();
        Users.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> masterList.getAdapter().getItemCount() == 0);
        // Releasing deletes the apprenticeship row rather than flagging it.
        assertNull(mentorships.first(r -> r.num("apprenticeUserId") == me.num("id")));
    }
}
