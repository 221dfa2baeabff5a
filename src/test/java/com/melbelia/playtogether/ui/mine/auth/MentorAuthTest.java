/*
 * Drives the mentor-application screens under Robolectric against an in-memory test server, whose
 * tables the tests seed and then inspect. verifiedUser seeds a real-name-verified user and logs
 * in. openList walks from the skill screen into the mentor list and waits for its single game. The
 * first test fills the application form one field at a time, checking each validation toast before
 * supplying what is missing, and then asserts the stored master_auths row and its deposit order.
 * The second test seeds an already passed application and cancels it from the list.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.mine.MineSteps.answerPicker;
import static com.melbelia.playtogether.ui.mine.MineSteps.click;
import static com.melbelia.playtogether.ui.mine.MineSteps.clickInDialog;
import static com.melbelia.playtogether.ui.mine.MineSteps.find;
import static com.melbelia.playtogether.ui.mine.MineSteps.freshUser;
import static com.melbelia.playtogether.ui.mine.MineSteps.grantPictures;
import static com.melbelia.playtogether.ui.mine.MineSteps.next;
import static com.melbelia.playtogether.ui.mine.MineSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 29: a verified user applies to be a mentor for a game; the application waits for review. */
public class MentorAuthTest extends AppTest {

    /**
     * Overwrites the text of a view on the form; the id must belong to an EditText, or the cast
     * throws ClassCastException.
     */
    private static void type(MasterSubmitAuthInfo2NewActivity s, int id, String text) {
        ((EditText) s.findViewById(id)).setText(text);
    }

    /**
     * Seeds a user as already verified: authStatus 2 on the user row plus a real_name_auths row
     * with status 2. loginAs runs only after both rows are written.
     */
    private static State.Row verifiedUser(String phone) {
        State.Row user = freshUser(phone, 0);
        user.put("authStatus", 2);
        TestServer.SERVER.state.table("real_name_auths").insert(new State.Row().with("userId", user.get("id"))
                .with("realName", "孙七").with("idCard", "110101199001011234").with("idCardImage1", "a")
                .with("idCardImage2", "b").with("alipayAccount", "sq@alipay.com").with("alipayName", "孙七").with("status", 2));
        loginAs(phone);
        return user;
    }

    /** The mentor list, reached from the skill screen, with the real-name answer in. */
    private static MasterAuthListNewActivity openList() {
        AuthSkillActivity skill = Robolectric.buildActivity(AuthSkillActivity.class).setup().get();
        click(skill, R.id.iv_master);
        // The click starts the next activity asynchronously, so this polls until Robolectric has
        // recorded a started intent for next() to pick up.
        waitFor(() -> shadowOf(skill).peekNextStartedActivity() != null);
        MasterAuthListNewActivity list = next(skill, MasterAuthListNewActivity.class);
        GridView games = list.findViewById(R.id.gv_mine);
        // Exactly one game is expected in the grid before the list is used.
        waitFor(() -> games.getAdapter().getCount() == 1);
        // The wait polls a wall-clock deadline rather than a condition, so the list is returned
        // only after at least 800 ms have passed.
        long until = System.currentTimeMillis() + 800;   // the real-name answer (no view shows it)
        waitFor(() -> System.currentTimeMillis() > until);
        return list;
    }

    @Test
    public void mentorApplicationIsStoredWithItsDeposit() throws Exception {
        State.Row user = verifiedUser("13912000081");
        MasterAuthListNewActivity list = openList();
        ((GridView) list.findViewById(R.id.gv_mine)).performItemClick(null, 0, 0);
        // Item 0 is the only game; next() builds the form from the intent that the item click
        // started.
        MasterSubmitAuthInfo2NewActivity form = next(list, MasterSubmitAuthInfo2NewActivity.class);

        // An untouched form must be rejected with the missing-conditions toast before anything is
        // filled in.
        click(form, R.id.btn_next);
        assertEquals("请完善认证信息条件", ShadowToast.getTextOfLatestToast());
        // Opens the service-type dialog and picks the first entry of its list.
        click(form, R.id.fl_serve_type);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        type(form, R.id.et_title, "三天学会打野");
        type(form, R.id.et_detail, "野区路线与节奏");
        // 0.001 is below the 0.01 minimum, so submitting it must give the price toast; 66 then
        // passes that check.
        type(form, R.id.et_price, "0.001");
        click(form, R.id.btn_next);
        assertEquals("价格不能小于0.01元", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_price, "66");
        click(form, R.id.btn_next);
        // With the text fields valid, the submit now stops on the missing cover picture; this
        // answer arrives asynchronously, so it is polled.
        waitFor(() -> "请先完善认证资料".equals(ShadowToast.getTextOfLatestToast()));

        // Grants picture access before the cover picker is opened.
        grantPictures(form);
        GridView top = form.findViewById(R.id.gv_top);
        texts(top);
        top.getChildAt(0).findViewById(R.id.iv_cover).performClick();
        // answerPicker completes the picker and uses waitFor to poll its asynchronous steps.
        answerPicker(form, c -> waitFor(c));
        // Records the toast count so the wait below can tell a new toast from the earlier ones.
        int toasts = ShadowToast.shownToastCount();
        click(form, R.id.btn_next);
        // Stops on whichever comes first: a new toast (the submit failed) or a master_auths row
        // for this user.
        waitFor(() -> ShadowToast.shownToastCount() > toasts
                || TestServer.SERVER.state.table("master_auths").first(r -> user.get("id").equals(r.get("userId"))) != null);
        State.Row auth = TestServer.SERVER.state.table("master_auths").first(r -> user.get("id").equals(r.get("userId")));
        // If no row was stored, the assertion message is the latest toast, which explains the
        // failure.
        assertNotNull(ShadowToast.getTextOfLatestToast(), auth);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("三天学会打野", auth.str("title"));
        // auditStatus 1 marks the application as waiting for review, unlike the 2 seeded for
        // passed records.
        assertEquals(1, auth.num("auditStatus"));
        // minPrice keeps the typed value, 66, as a string.
        assertEquals("66", auth.str("minPrice"));
        // The cover was uploaded: its stored URL points at a file under /files/ with the
        // android_bxpw_ prefix.
        assertTrue(auth.str("topImage"), auth.str("topImage").contains("/files/android_bxpw_"));
        // The deposit order is linked to the application through masterAuthId and must be in
        // status 1.
        State.Row deposit = TestServer.SERVER.state.table("deposit_orders").first(r -> auth.get("id").equals(r.get("masterAuthId")));
        assertEquals(1, deposit.num("status"));
    }

    @Test
    public void passedMentorCertificationIsCancelled() {
        // Seeds an application that has already passed (auditStatus 2) for the game looked up by
        // its display name.
        State.Row user = verifiedUser("13912000082");
        State.Row game = TestServer.SERVER.state.table("game_classifies").first(r -> "王者荣耀".equals(r.str("classifyName")));
        State.Row auth = TestServer.SERVER.state.table("master_auths").insert(new State.Row().with("userId", user.get("id"))
                .with("classifyId", game.get("id")).with("title", "上分课").with("auditStatus", 2));
        MasterAuthListNewActivity list = openList();
        GridView games = list.findViewById(R.id.gv_mine);
        // A passed application shows the cancel action in its grid cell.
        assertTrue(texts(games).contains("注销"));
        find(games, "注销").performClick();
        // Waits for the confirmation dialog and for its confirm button to be present.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        clickInDialog("确定");
        waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling deletes the master_auths row rather than changing its status.
        assertNull(TestServer.SERVER.state.table("master_auths").byId(auth.get("id")));
    }
}
