/*
 * Drives a block-then-unblock flow end to end under Robolectric against the in-process TestServer.
 * A fresh user follows another, opens that user's home page and taps the shielding control, then
 * opens BlackListActivity and removes the entry through its confirm dialog. Each UI step is
 * checked against the server's own blacklists and follows rows rather than only against what the
 * screens show. waitFor polls because the screens load over asynchronous requests, and the order
 * matters: the blacklist screen can only list a row once the block has landed.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.mine.personhome.HPersonHomePageActivity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 34: block a user from their home page, see them in the blacklist, unblock them there. */
public class BlackListTest extends AppTest {

    @Test
    public void blockFromHomePageThenRemoveInBlackList() {
        State.Row me = Users.fresh("拉黑者"), other = Users.fresh("被拉黑者");
        // The follow is set up first so the later assert proves that blocking removes it, not that
        // it never existed.
        Users.follow(me, other);
        loginAs(me.str("phone"));
        State.Table blacklists = TestServer.SERVER.state.table("blacklists");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HPersonHomePageActivity.class)
                .putExtra("userId", other.num("id")).putExtra("pageType", 2);
        HPersonHomePageActivity page = Robolectric.buildActivity(HPersonHomePageActivity.class, intent).setup().get();
        TextView shielding = page.findViewById(R.id.tv_person_homepage_shielding);
        // Waiting for the initial label means the page has loaded the relation before the click,
        // so the tap toggles from a known state.
        waitFor(() -> "加入黑名单".equals(shielding.getText().toString()));
        page.findViewById(R.id.fl_person_homepage_shielding).performClick();
        waitFor(() -> "已拉黑".equals(shielding.getText().toString()));
        assertTrue(blacklists.first(r -> r.num("userId") == me.num("id") && r.num("blackUserId") == other.num("id")) != null);
        assertNull("blocking ends the follow", TestServer.SERVER.state.table("follows")
                .first(r -> r.num("userId") == me.num("id") && r.num("followUserId") == other.num("id")));

        BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listview);
        waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 1);
        View row = listView.getAdapter().getView(0, null, listView);
        // Runs pending main-thread tasks so the freshly built row reacts to the click.
        ShadowLooper.idleMainLooper();
        Users.clickText(row, "移除");
        Users.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> listView.getAdapter().getCount() == 0);
        assertNull(blacklists.first(r -> r.num("userId") == me.num("id")));
    }
}
