package com.melbelia.playtogether.ui.mine.personhome;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.mine.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 33: a user's fans from their home page, and my own following list; both computed from the follows. */
public class FansOrFollowListTest extends AppTest {

    @Test
    public void fansOfAUserAndMyFollowing() {
        State.Row me = Users.fresh("我自己"), idol = Users.fresh("人气王"), other = Users.fresh("路人丁");
        Users.follow(other, idol);
        Users.follow(me, idol);
        Users.follow(idol, other);
        loginAs(me.str("phone"));

        // Uses the same pageType, 2, that the home page tests use for another user's page.
        HPersonHomePageActivity page = PersonHomePageTest.open(idol.num("id"), 2);
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.ll_person_homepage_fans).performClick();
        // Builds the fans screen from the intent the page started, so it receives the page's
        // extras.
        Intent next = shadowOf(page).getNextStartedActivity();
        FansOrFollowListActivity fans = Robolectric.buildActivity(FansOrFollowListActivity.class, next).setup().get();
        assertEquals("Ta的粉丝", fans.getTitle().toString());
        RecyclerView list = fans.findViewById(R.id.list);
        // The idol's two followers must be listed.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        String both = Users.itemText(list, 0) + "\n" + Users.itemText(list, 1);
        assertTrue(both, both.contains("我自己|"));
        // (?s) lets .* cross the newline that joins the two rows, so the check holds whichever
        // order the rows come in.
        assertTrue(both, both.matches("(?s).*路人丁\\|.*路人丁的简介\\|回关\\|.*"));

        // My following list is opened directly with FOLLOW_LIST and my id.
        Intent mine = new Intent().putExtra("listType", FansOrFollowListActivity.FOLLOW_LIST).putExtra("userId", me.num("id"));
        FansOrFollowListActivity following = Robolectric.buildActivity(FansOrFollowListActivity.class, mine).setup().get();
        RecyclerView mineList = following.findViewById(R.id.list);
        waitFor(() -> mineList.getAdapter().getItemCount() == 1);
        assertTrue(Users.itemText(mineList, 0).matches("人气王\\|.*已关注\\|"));
    }
}
