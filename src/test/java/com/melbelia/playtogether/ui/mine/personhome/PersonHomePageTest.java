/*
 * Opens a user's home page from an intent that carries userId and pageType; open is shared with
 * the fans test. The first test visits a seeded user and compares the page with counts taken from
 * the server tables: fans, posts, and the one mentor service with its price. Tapping the service
 * must start its detail page with authId, and the visit must be recorded. The second test puts a
 * user into a chat room through an IM peer and checks that the page's in-room strip starts the
 * room activity with both room ids.
 */
package com.melbelia.playtogether.ui.mine.personhome;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.home.MasterDetailNewActivity;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomDetailTwoActivity;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomEnterTest;
import com.melbelia.playtogether.ui.message.ImPeer;
import com.melbelia.playtogether.ui.mine.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 31 (a user's home page): profile, counts, posts and skills from the server, a skill opens its page; the visit is recorded. */
public class PersonHomePageTest extends AppTest {

    /**
     * Builds and sets up the page activity for userId with the given pageType.
     */
    static HPersonHomePageActivity open(long userId, int pageType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HPersonHomePageActivity.class);
        intent.putExtra("userId", userId).putExtra("pageType", pageType);
        return Robolectric.buildActivity(HPersonHomePageActivity.class, intent).setup().get();
    }

    @Test
    public void otherUsersPageShowsProfilePostsAndRecordsVisit() {
        State.Row me = Users.fresh("访客丙");
        loginAs(me.str("phone"));
        State.Row owner = TestServer.SERVER.state.table("users").byId(2); // 清风徐来: posts, skills, a mentor service

        HPersonHomePageActivity page = open(owner.num("id"), 2);
        TextView name = page.findViewById(R.id.tv_person_homepage_name);
        waitFor(() -> "清风徐来".equals(name.getText().toString()));
        // The fan count shown must equal the number of follows whose followUserId is the owner.
        long fans = TestServer.SERVER.state.table("follows").where(r -> r.num("followUserId") == owner.num("id")).size();
        assertEquals(String.valueOf(fans), ((TextView) page.findViewById(R.id.tv_person_homepage_fans_amount)).getText().toString());
        assertEquals(owner.str("intro"), ((TextView) page.findViewById(R.id.tv_person_homepage_intro)).getText().toString());
        // The visitor does not follow the owner yet, so the follow button offers to follow.
        assertEquals("关注TA", ((TextView) page.findViewById(R.id.tv_person_homepage_follow)).getText().toString());

        RecyclerView posts = page.findViewById(R.id.rv_person_homepage_dynamic);
        waitFor(() -> posts.getAdapter().getItemCount() > 0);
        long ownPosts = TestServer.SERVER.state.table("dynamics").where(r -> r.num("userId") == owner.num("id")).size();
        // Every post of the owner is listed; the int item count widens to long for the comparison.
        assertEquals(ownPosts, posts.getAdapter().getItemCount());
        RecyclerView masterSkills = page.findViewById(R.id.rv_person_homepage_master_skill);
        waitFor(() -> masterSkills.getAdapter().getItemCount() == 1);
        State.Row service = TestServer.SERVER.state.table("master_auths").first(r -> r.num("userId") == owner.num("id"));
        // Measures and lays out the list at 1080x1920 so that item views exist;
        // findViewHolderForAdapterPosition finds only laid-out items.
        masterSkills.measure(0, 0);
        masterSkills.layout(0, 0, 1080, 1920);
        View row = masterSkills.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(service.str("title"), ((TextView) row.findViewById(R.id.tv_skill_type)).getText().toString());
        // The price text is the stored minPrice followed by the 币/次 suffix.
        assertEquals(service.str("minPrice") + "币/次", ((TextView) row.findViewById(R.id.tv_skill_price)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(MasterDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        // The service id is passed as authId; a missing extra would read as 0.
        assertEquals(service.num("id"), detail.getLongExtra("authId", 0));

        // The visit is written asynchronously, so the test polls for any visit by me, then checks
        // that it points at the owner.
        waitFor(() -> TestServer.SERVER.state.table("visits").first(r -> r.num("userId") == me.num("id")) != null);
        assertNotNull(TestServer.SERVER.state.table("visits")
                .first(r -> r.num("userId") == me.num("id") && r.num("visitedUserId") == owner.num("id")));
    }

    /** A user in a chat room: their page shows the in-room strip, which leads into that room. */
    @Test
    public void pageOfAUserInAChatRoomLeadsIntoIt() {
        ImPeer owner = ImPeer.fresh("夜聊房主"), guest = ImPeer.fresh("夜聊听众");
        State.Row room = ChatRoomEnterTest.roomOf(owner, "夜聊房");
        // The guest enters the room through the chatRoomDetail call with the room's id.
        guest.call("home/chatRoomDetail", "roomId", room.str("id"));
        // A third fresh user views the guest's page.
        loginAs(Users.fresh("跟随者").str("phone"));
        HPersonHomePageActivity page = open(guest.id(), 2);
        View strip = page.findViewById(R.id.person_chat_ing);
        // The strip gets its click listener only once the page knows the guest is in a room.
        waitFor(strip::hasOnClickListeners);
        strip.performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent room2 = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatRoomDetailTwoActivity.class.getName(), room2.getComponent().getClassName());
        // Both the numeric roomId and the chatRoomId string must be passed on to the room
        // activity.
        assertEquals(room.num("id"), room2.getLongExtra("roomId", 0));
        assertEquals(room.str("chatRoomId"), room2.getStringExtra("chatRoomId"));
    }
}
