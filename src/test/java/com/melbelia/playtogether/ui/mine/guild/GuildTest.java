/*
 * Seeds a guild with its owner as a role-3 member, one role-1 member, and one gift to each, made
 * at different times, then opens the guild screen as manager. It checks the member count, the
 * notice on the notice tab, and the statistics tab. There the day view ranks the owner, who
 * received the recent gift, first, and the week view ranks the member, who received the larger
 * two-day-old gift, first.
 */
package com.melbelia.playtogether.ui.mine.guild;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.mine.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;

/** Job 41: a guild manager sees the members, the notice, and the gifts they received per day and per week. */
public class GuildTest extends AppTest {

    /**
     * Adds the user to the guild with the given role; the gift and order proportions are the same
     * fixed values for every member.
     */
    private static void join(State.Row guild, State.Row user, int role) {
        TestServer.SERVER.state.table("guild_members").insert(new State.Row().with("guildId", guild.get("id"))
                .with("userId", user.get("id")).with("role", role).with("giftProportion", "60%").with("orderProportion", "80%"));
    }

    /**
     * Records a gift from user 1 to the given user, with number and price both set to price,
     * created at time in epoch milliseconds.
     */
    private static void gift(State.Row to, int price, long time) {
        TestServer.SERVER.state.table("gift_records").insert(new State.Row().with("userId", 1).with("targetUserId", to.get("id"))
                .with("giftId", 1).with("number", price).with("price", price).with("createTime", time));
    }

    @Test
    public void managerSeesMembersAndProfit() {
        State.Row boss = Users.fresh("会长"), singer = Users.fresh("歌手");
        State.Row guild = TestServer.SERVER.state.table("guilds").insert(new State.Row().with("guildName", "夜莺公会")
                .with("topImage", "").with("notice", "欢迎新人").with("ownerId", boss.get("id")));
        join(guild, boss, 3);
        join(guild, singer, 1);
        long now = System.currentTimeMillis();
        // The owner's gift is a minute old, so it falls within the day; the member's is two days
        // old, so it counts only for the week.
        gift(boss, 1, now - 60_000);
        gift(singer, 15, now - 2 * 24 * 3600_000L);
        loginAs(boss.str("phone"));

        // isManager is passed as a long extra with the value 1.
        GuildActivity screen = Robolectric.buildActivity(GuildActivity.class, new Intent().putExtra("isManager", 1L)).setup().get();
        ListView members = screen.findViewById(R.id.lu_member_list_view);
        waitFor(() -> members.getAdapter().getCount() == 2);

        screen.findViewById(R.id.lu_bar_notice).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("欢迎新人", ((TextView) screen.findViewById(R.id.guild_notice_text)).getText().toString());
        TextView first = screen.findViewById(R.id.lu_sts_1st_nickname), profit = screen.findViewById(R.id.lu_sts_1st_profit);
        // The ranking loads asynchronously; for today only the owner has received a gift.
        waitFor(() -> "会长".equals(first.getText().toString()));
        screen.findViewById(R.id.lu_bar_statistics).performClick();
        ShadowLooper.idleMainLooper();
        // The day's profit is the price, 1, of the owner's gift.
        assertEquals("1", profit.getText().toString());
        screen.findViewById(R.id.lu_sts_week).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("歌手", first.getText().toString());
        // Over the week, the member's 15 outranks the owner's 1.
        assertEquals("15", profit.getText().toString());
    }
}
