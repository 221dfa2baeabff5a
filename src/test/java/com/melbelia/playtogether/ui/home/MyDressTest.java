/*
 * Checks the dress-up list reached from the mine tab. Two items are inserted into the server's
 * decks table for a fresh user: one expires just under three days from now and one expired a day
 * ago. Only the first may be listed, with its name, days left and gold.
 */
package com.melbelia.playtogether.ui.home;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.mine.Users;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 40: my dress-up items from the voice-room server, those not yet expired, with the days left. */
public class MyDressTest extends AppTest {

    /**
     * Contacts.TOKEN is static and outlives a test, so it is emptied after each one; the test
     * waits for it to become non-empty again.
     */
    @After
    public void forgetToken() {
        Contacts.TOKEN = "";
    }

    @Test
    public void myDressShowsItemsNotExpired() {
        State.Row me = Users.fresh("爱打扮");
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        State.Table decks = TestServer.SERVER.state.table("decks");
        decks.insert(new State.Row().with("userId", me.get("id")).with("name", "金色头像框").with("image", "")
                .with("gold", 520).with("expireTime", now + 3 * day - 60_000));
        decks.insert(new State.Row().with("userId", me.get("id")).with("name", "过期座驾").with("image", "")
                .with("gold", 100).with("expireTime", now - day));
        loginAs(me.str("phone"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The voice-room token is fetched after MainActivity starts, and the dress list is opened
        // only once it is set.
        waitFor(() -> !Contacts.TOKEN.isEmpty());
        main.findViewById(R.id.tv_main_mine).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.cl_guild).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyDressActivity.class.getName(), next.getComponent().getClassName());

        MyDressActivity dress = Robolectric.buildActivity(MyDressActivity.class, next).setup().get();
        RecyclerView list = dress.findViewById(R.id.my_dress_recycler);
        // A count of exactly one shows that the expired item was left out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        String item = Users.itemText(list, 0);
        assertTrue(item, item.contains("金色头像框|") && item.contains("3天|") && item.contains("520|"));
    }
}
