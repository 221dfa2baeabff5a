/*
 * Sets up a user with one fan, one followed user and one unread visit directly in the server's
 * tables. It then opens the mine tab of MainActivity and checks the name, ID and each count it
 * shows against those rows. Tapping the user-info area must start HPersonHomePageActivity with the
 * signed-in user's own id.
 */
package com.melbelia.playtogether.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.mine.personhome.HPersonHomePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 31 (Mine dashboard): the 我的 tab shows the signed-in user's counts, computed by the server. */
public class MineTest extends AppTest {

    @Test
    public void mineTabShowsCountsAndOpensOwnHomePage() {
        State.Row me = Users.fresh("看板用户"), fan = Users.fresh("粉丝甲"), idol = Users.fresh("偶像乙");
        // Users.follow(a, b) makes a follow b, so me ends up with one fan and one followed user.
        Users.follow(fan, me);
        Users.follow(me, idol);
        // readStatus 0 leaves the visit unread, which the unread counter in tv_nowVisit is
        // expected to show as 1.
        TestServer.SERVER.state.table("visits").insert(new State.Row().with("userId", fan.get("id"))
                .with("visitedUserId", me.get("id")).with("readStatus", 0).with("createTime", System.currentTimeMillis()));
        long id = loginAs(me.str("phone"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_mine).performClick();
        // Runs pending main-thread work so the tab switch commits and the fragment's view exists.
        ShadowLooper.idleMainLooper();
        View mine = main.getSupportFragmentManager().findFragmentByTag("main_tab_5").getView();
        TextView name = mine.findViewById(R.id.tv_name);
        // Name, visit count and unread count are polled, since each may arrive at its own time;
        // the fan and follow counts are then read directly.
        waitFor(() -> "看板用户".equals(name.getText().toString()));
        TextView visits = mine.findViewById(R.id.tv_visitNum);
        waitFor(() -> "1".equals(visits.getText().toString()));
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_fansNum)).getText().toString());
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_followNum)).getText().toString());
        assertEquals("ID : " + me.str("userNo"), ((TextView) mine.findViewById(R.id.tv_idNum)).getText().toString());
        TextView unread = mine.findViewById(R.id.tv_nowVisit);
        waitFor(() -> "1".equals(unread.getText().toString()));

        mine.findViewById(R.id.cl_userinfo).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HPersonHomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getLongExtra("userId", 0));
    }
}
