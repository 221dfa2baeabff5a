/*
 * Checks that a guild invitation in the system box can be accepted once, and that accepting it
 * adds the user to the guild's members. The test writes a guild, its owner's membership, a pending
 * invitation and a system message that points at the invitation straight into the server tables,
 * then logs in as the invited user. The first accept must set the invitation's status and the
 * message's readStatus to 1. A second tap on the row, which the screen still shows, must be
 * refused with a toast. Last, the guild screen must list two members, matching two guild_members
 * rows.
 */
package com.melbelia.playtogether.ui.message;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.mine.Users;
import com.melbelia.playtogether.ui.mine.guild.GuildActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 41: a guild invitation in the system box is accepted; the user is then listed among the members. */
public class GuildInvitationTest extends AppTest {

    /**
     * Shortcut to one named table of the shared test server's state.
     */
    private static State.Table table(String name) {
        return TestServer.SERVER.state.table(name);
    }

    /**
     * Lays the list out at a fixed 1080x1920 first, because findViewHolderForAdapterPosition finds
     * no holder before layout. It then taps the first child of row 0's third child and presses the
     * 加入 text in the newest dialog; the assert fails if the dialog has no such text.
     */
    private static void join(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        LinearLayout item = (LinearLayout) list.findViewHolderForAdapterPosition(0).itemView;
        ((LinearLayout) item.getChildAt(2)).getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Users.clickText(dialog.getWindow().getDecorView(), "加入"));
    }

    @Test
    public void acceptInvitationOnceAndBeListed() {
        State.Row boss = Users.fresh("月光会长"), me = Users.fresh("新成员");
        State.Row guild = table("guilds").insert(new State.Row().with("guildName", "月光公会").with("topImage", "")
                .with("notice", "").with("ownerId", boss.get("id")));
        // The owner is inserted as a member with role 3, so the guild starts with one member and
        // must have two after the invitation is accepted.
        table("guild_members").insert(new State.Row().with("guildId", guild.get("id")).with("userId", boss.get("id"))
                .with("role", 3).with("giftProportion", "60%").with("orderProportion", "80%"));
        State.Row inv = table("guild_invitations").insert(new State.Row().with("guildId", guild.get("id"))
                .with("userId", me.get("id")).with("status", 0).with("createTime", System.currentTimeMillis()));
        // targetType 1 puts the notice in the system box, and targetId ties it to the invitation
        // row it accepts.
        State.Row notice = table("messages").insert(new State.Row().with("userId", me.get("id")).with("targetType", 1)
                .with("type", 5).with("targetId", inv.get("id")).with("readStatus", 0).with("title", "公会邀请")
                .with("viceTitle", "").with("content", "月光公会邀请您加入").with("createTime", System.currentTimeMillis()));
        // Logs in as the invited user before any screen is built.
        loginAs(me.str("phone"));

        NotificationListActivity screen = Robolectric.buildActivity(NotificationListActivity.class,
                new Intent().putExtra("notificaType", NotificationListActivity.NOTIFICA_SYSTEM_TYPE)).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        // The list fills in the background; a count of one means the invitation notice has
        // arrived.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        join(list);
        waitFor(() -> "已成功加入公会".equals(ShadowToast.getTextOfLatestToast()));
        // inv and notice are read again here, and the server is expected to have set both to 1 on
        // these rows.
        assertEquals(1L, inv.num("status"));
        assertEquals(1L, notice.num("readStatus"));

        // The screen still shows the notice unhandled: a second permit is refused.
        ShadowLooper.idleMainLooper();
        // Joins again on the same row, which was not refreshed; the server must answer that the
        // invitation is already handled.
        join(list);
        waitFor(() -> "该邀请已处理".equals(ShadowToast.getTextOfLatestToast()));

        // Passes isManager as the long 0.
        GuildActivity guildScreen = Robolectric.buildActivity(GuildActivity.class, new Intent().putExtra("isManager", 0L)).setup().get();
        ListView members = guildScreen.findViewById(R.id.lu_member_list_view);
        // The adapter stays null until the member list loads, hence the null check; 2 is the owner
        // plus the new member.
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
        // Compares ids as strings, so a numeric id and its string form still match.
        assertEquals(2, table("guild_members").where(r -> String.valueOf(guild.get("id")).equals(r.str("guildId"))).size());
    }
}
