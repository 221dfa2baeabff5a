/*
 * Opens a companion's and a mentor's detail pages as freshly registered viewers and checks them
 * against the server tables. Price labels, order counts, review counts, label filtering and the
 * deposit text are all recomputed from the State rows rather than hard-coded. Following is checked
 * from both sides: the follows table and the button text. A second, stale mentor page shows that a
 * repeated follow adds no row and leaves that page unchanged. The reviews screen is opened from
 * the intent that each detail page starts.
 */
package com.melbelia.playtogether.ui.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.DepositDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import server.AccountApi;
import server.Seed;
import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: a companion's and a mentor's detail page, their reviews, following and the deposit rules. */
public class ProviderDetailTest extends AppTest {

    /**
     * Reads one table of the in-process server's state directly.
     */
    private static State.Table table(String name) {
        return TestServer.SERVER.state.table(name);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Starts the reviews screen from the intent the detail page launched and returns the list in
     * the fragment at index page, once that list holds at least one review.
     */
    private static RecyclerView commentList(Intent intent, int page) {
        ManitoCommentActivity comments = Robolectric.buildActivity(ManitoCommentActivity.class, intent).setup().get();
        Fragment f = comments.getSupportFragmentManager().getFragments().get(page);
        RecyclerView list = f.getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void companionDetailFollowToggleAndReviews() {
        // A freshly registered viewer has no follow row for the provider before the toggle.
        AccountApi.newUser(TestServer.SERVER, "13900200001", Seed.PASSWORD, "看客甲", "", 1, "上海市");
        long me = loginAs("13900200001");
        // Any skill with auditStatus 2 and chargeStatus 2 will do, and its owner is the provider
        // shown.
        State.Row skill = table("play_auths").first(r -> r.num("auditStatus") == 2 && r.num("chargeStatus") == 2);
        long provider = skill.num("userId");
        Intent open = new Intent().putExtra("authId", skill.num("id")).putExtra("userId", provider);
        HManitoDetailActivity screen = Robolectric.buildActivity(HManitoDetailActivity.class, open).setup().get();
        String name = table("users").byId(provider).str("nickname");
        waitFor(() -> name.equals(text(screen, R.id.tv_manito_detail_name)));
        // The price label is the skill's minPrice followed by 币起.
        assertEquals(skill.num("minPrice") + "币起", text(screen, R.id.tv_manito_detail_price));
        // The count shown includes only this skill's companion orders (orderType 1) in status 4.
        int done = table("orders").where(r -> r.num("authId") == skill.num("id") && r.num("orderType") == 1 && r.num("status") == 4).size();
        assertEquals("接单" + done + "次", text(screen, R.id.tv_manito_detail_order_number));

        // Follow, then unfollow: the server row comes and goes, the button follows it.
        screen.findViewById(R.id.tv_manito_detail_follow).performClick();
        waitFor(() -> "已关注".equals(text(screen, R.id.tv_manito_detail_follow)));
        assertNotNull(table("follows").first(r -> r.num("userId") == me && r.num("followUserId") == provider));
        // Lets the first toggle's posted work finish before the second tap.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_manito_detail_follow).performClick();
        waitFor(() -> "关注TA".equals(text(screen, R.id.tv_manito_detail_follow)));
        assertNull(table("follows").first(r -> r.num("userId") == me && r.num("followUserId") == provider));

        // Reviews: all of the provider's companion reviews, then those of one label.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.ll_manito_detail_evaluate).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        RecyclerView list = commentList(next, 0);
        assertEquals(table("comments").where(r -> r.num("authUserId") == provider && r.num("type") == 1).size(),
                list.getAdapter().getItemCount());
        // The label tags sit in the reviews page's layout, two levels above the list.
        ViewGroup tags = (ViewGroup) ((View) list.getParent().getParent()).findViewById(R.id.flow_comment);
        State.Row label = table("comment_labels").first(r -> "声音好听".equals(r.str("labelName")));
        // The label's position among the type-1 labels is taken as its position in the tag layout.
        int index = table("comment_labels").where(r -> r.num("type") == 1).indexOf(label);
        int withLabel = table("comments").where(r -> r.num("authUserId") == provider && r.num("type") == 1
                && ((List<?>) r.get("labelIds")).contains(label.get("id"))).size();
        // The label must match fewer reviews than the full list, or the filter check below could
        // pass without any filtering.
        assertTrue(withLabel < list.getAdapter().getItemCount());
        tags.getChildAt(index).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == withLabel);
    }

    @Test
    public void mentorDetailDepositReviewsAndStaleFollow() {
        // A freshly registered viewer, so the mentor is not yet followed.
        AccountApi.newUser(TestServer.SERVER, "13900200002", Seed.PASSWORD, "看客乙", "", 2, "北京市");
        long me = loginAs("13900200002");
        State.Row service = table("master_auths").first(r -> r.num("auditStatus") == 2);
        long mentor = service.num("userId");
        Intent open = new Intent().putExtra("authId", service.num("id")).putExtra("userId", mentor);
        MasterDetailNewActivity screen = Robolectric.buildActivity(MasterDetailNewActivity.class, open).setup().get();
        waitFor(() -> service.str("title").equals(text(screen, R.id.tv_headline)));
        // Mentor prices are shown as minPrice followed by 元/次.
        assertEquals(service.num("minPrice") + "元/次", text(screen, R.id.tv_price));

        screen.findViewById(R.id.iv_deposit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DepositDialog);
        // The dialog text must equal the server's deposit_intro system value.
        assertEquals(table("system_values").first(r -> "deposit_intro".equals(r.str("tKey"))).str("tValue"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());

        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.ll_master_detail_evaluate).performClick();
        RecyclerView list = commentList(shadowOf(screen).getNextStartedActivity(), 0);
        assertEquals(table("comments").where(r -> r.num("authUserId") == mentor && r.num("type") == 2).size(),
                list.getAdapter().getItemCount());

        // A second page opened before the follow still offers to follow: the server refuses the repeat.
        MasterDetailNewActivity stale = Robolectric.buildActivity(MasterDetailNewActivity.class, open).setup().get();
        waitFor(() -> service.str("title").equals(text(stale, R.id.tv_headline)));
        screen.findViewById(R.id.tv_master_detail_follow).performClick();
        waitFor(() -> "已关注".equals(text(screen, R.id.tv_master_detail_follow)));
        // True when exactly one follow row exists for this viewer and mentor.
        BooleanSupplier oneRow = () -> table("follows").where(r -> r.num("userId") == me && r.num("followUserId") == mentor).size() == 1;
        assertTrue(oneRow.getAsBoolean());
        ShadowLooper.idleMainLooper();
        stale.findViewById(R.id.tv_master_detail_follow).performClick();
        long until = System.currentTimeMillis() + 1500;   // the refusal shows nothing: give it time to arrive
        waitFor(() -> System.currentTimeMillis() > until);
        // The repeated follow adds no second row, and the stale page's button stays on 关注TA.
        assertTrue(oneRow.getAsBoolean());
        assertEquals("关注TA", text(stale, R.id.tv_master_detail_follow));
    }
}
