/*
 * Gives a fresh user one gift record and one finished order on the server, then opens the level
 * screen. It checks the experience text, level, nickname and stored vipLevel worked out from that
 * spending. It also checks that the level list has one item per row of the levels table.
 */
package com.melbelia.playtogether.ui.mine;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;

/** Job 36: my level, from what I spent (gifts sent, finished orders), and the level table. */
public class PersonLevelTest extends AppTest {

    @Test
    public void levelComesFromSpending() {
        State.Row me = Users.fresh("升级者"), other = Users.fresh("收礼者");
        // The gift record has price 120 and number 2.
        TestServer.SERVER.state.table("gift_records").insert(new State.Row().with("userId", me.get("id"))
                .with("targetUserId", other.get("id")).with("giftId", 2).with("number", 2).with("price", 120)
                .with("createTime", System.currentTimeMillis()));
        // Status 4 is a finished order; its price 30 also counts as spending.
        TestServer.SERVER.state.table("orders").insert(new State.Row().with("userId", me.get("id"))
                .with("authUserId", other.get("id")).with("status", 4).with("price", 30));
        loginAs(me.str("phone"));

        PersonLevelActivity screen = Robolectric.buildActivity(PersonLevelActivity.class).setup().get();
        TextView exp = screen.findViewById(R.id.person_level_experience);
        // 150 is the gift's 120 plus the order's 30, so the gift counts by its price once, not
        // price times number. The 500 after the slash is the total shown for the level.
        waitFor(() -> "150/500".equals(exp.getText().toString()));
        assertEquals("V 1", ((TextView) screen.findViewById(R.id.person_level_cur_level)).getText().toString());
        assertEquals("升级者", ((TextView) screen.findViewById(R.id.person_level_nickname)).getText().toString());
        // Loading the screen also stores the computed level, 1, on the user row.
        assertEquals(1L, me.num("vipLevel"));
        RecyclerView levels = screen.findViewById(R.id.person_level_recycler_view);
        int rows = TestServer.SERVER.state.table("levels").all().size();
        waitFor(() -> levels.getAdapter().getItemCount() == rows);
    }
}
