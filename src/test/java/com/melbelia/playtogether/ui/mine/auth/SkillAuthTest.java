/*
 * Tests skill applications by a verified user: one for a game-companion skill and one for an
 * entertainment skill. verifiedUser seeds the verified state, and table() opens the certification
 * table from the skill screen. open() taps the first item of a grid until the form starts, and
 * application() finds the resulting play_auths row by user and classify name. Each test first
 * trips the form's validation toasts, then fills the remaining fields, uploads pictures and a
 * voice clip, and checks that the stored row waits for review with the prices that were typed.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.mine.MineSteps.click;
import static com.melbelia.playtogether.ui.mine.MineSteps.freshUser;
import static com.melbelia.playtogether.ui.mine.MineSteps.next;
import static com.melbelia.playtogether.ui.mine.MineSteps.pickFirstOption;
import static com.melbelia.playtogether.ui.mine.MineSteps.pickPicture;
import static com.melbelia.playtogether.ui.mine.MineSteps.recordVoice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: a verified user applies for a game-companion skill and an entertainment skill. */
public class SkillAuthTest extends AppTest {

    /**
     * Seeds a verified user: authStatus 2 on the user row plus a real_name_auths row with status
     * 2, and logs in only after both are written.
     */
    private State.Row verifiedUser(String phone) {
        State.Row user = freshUser(phone, 0);
        user.put("authStatus", 2);
        TestServer.SERVER.state.table("real_name_auths").insert(new State.Row().with("userId", user.get("id"))
                .with("realName", "赵六").with("idCard", "110101199001011234").with("idCardImage1", "a")
                .with("idCardImage2", "b").with("alipayAccount", "zl@alipay.com").with("alipayName", "赵六").with("status", 2));
        loginAs(phone);
        return user;
    }

    /** The certification table, reached from the skill screen, with its lists loaded. */
    private GameAuthTableNewActivity table() {
        AuthSkillActivity skill = Robolectric.buildActivity(AuthSkillActivity.class).setup().get();
        click(skill, R.id.iv_peiwan);
        // next() is called directly after the click, without polling for a started activity first.
        GameAuthTableNewActivity table = next(skill, GameAuthTableNewActivity.class);
        GridView games = table.findViewById(R.id.gv_cate);
        // The game grid must have loaded all three of its classifies.
        waitFor(() -> games.getAdapter().getCount() == 3);
        return table;
    }

    /** Taps the first classify of a list until the real-name answer has arrived and the form opens. */
    private static void open(GameAuthTableNewActivity table, int gridId) {
        GridView grid = table.findViewById(gridId);
        // Each poll clicks again and then runs the pending main-thread work, so a tap that does
        // not start the form is simply retried on the next poll.
        waitFor(() -> {
            grid.performItemClick(null, 0, 0);
            ShadowLooper.idleMainLooper();
            return shadowOf(table).peekNextStartedActivity() != null;
        });
    }

    private static State.Row application(State.Row user, String classifyName) {
        // Returns null when the user has no play_auths row for that classify; the classify name
        // must exist, since g is dereferenced for each of the user's rows.
        State.Row g = TestServer.SERVER.state.table("game_classifies").first(r -> classifyName.equals(r.str("classifyName")));
        return TestServer.SERVER.state.table("play_auths").first(r -> user.get("id").equals(r.get("userId"))
                && g.get("id").equals(r.get("classifyId")));
    }

    @Test
    public void gameSkillApplicationIsStoredForReview() throws Exception {
        State.Row user = verifiedUser("13912000061");
        GameAuthTableNewActivity table = table();
        open(table, R.id.gv_cate);
        UpLoadGameAuthActivity form = next(table, UpLoadGameAuthActivity.class);
        TextView up = form.findViewById(R.id.tv_gameUp);
        // The form is ready once it shows its first skill type.
        waitFor(() -> "陪玩".contentEquals(up.getText()));

        // Submitting before the level and zone are chosen gives the incomplete-data toast.
        click(form, R.id.btn_comfir);
        assertEquals("请先完善认证资料", ShadowToast.getTextOfLatestToast());

        click(form, R.id.ll_duanwei);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // pickFirstOption picks the first entry of the latest dialog, here the level list and then
        // the zone list.
        pickFirstOption();
        click(form, R.id.ll_fenqu);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        pickFirstOption();
        // Selects the shown skill type's row, then types its per-game price of 12 and per-hour
        // price of 36.
        click(form, R.id.ll_gameUp);
        ((EditText) form.findViewById(R.id.et_game_upper_score_every)).setText("12");
        ((EditText) form.findViewById(R.id.et_game_upper_score_hour)).setText("36");
        ((EditText) form.findViewById(R.id.et_skill_description)).setText("稳定上分，不坑队友");
        pickPicture(form, R.id.iv_image_1, c -> waitFor(c));
        pickPicture(form, R.id.iv_image_2, c -> waitFor(c));
        // recordVoice records a clip through the voice row and polls with waitFor until it is
        // done.
        recordVoice(form, R.id.ll_yuyin, c -> waitFor(c));

        click(form, R.id.btn_comfir);
        // With every field filled, only the unticked agreement box blocks the submit.
        assertEquals("请同意《快易豆接单协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.cb_aggree)).setChecked(true);
        click(form, R.id.btn_comfir);
        waitFor(() -> "提交成功\n审核需要时间，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));

        State.Row auth = application(user, "王者荣耀");
        assertNotNull(auth);
        // auditStatus 1 means the application is stored and waiting for review.
        assertEquals(1, auth.num("auditStatus"));
        assertEquals("稳定上分，不坑队友", auth.str("remark"));
        // timesPrice holds the per-game price, 12, as text.
        assertEquals("12", auth.str("timesPrice"));
        // The voice clip was uploaded: its URL points at a file under /files/ with the
        // android_bxpw_ prefix.
        assertTrue(auth.str("voice"), auth.str("voice").contains("/files/android_bxpw_"));
    }

    @Test
    public void entertainmentSkillApplicationIsStoredForReview() throws Exception {
        State.Row user = verifiedUser("13912000062");
        GameAuthTableNewActivity table = table();
        GridView ents = table.findViewById(R.id.gv_ent);
        // The entertainment grid loads separately from the game grid, so its two items are awaited
        // before one is tapped.
        waitFor(() -> ents.getAdapter().getCount() == 2);
        open(table, R.id.gv_ent);
        UploadEntAuthActivity form = next(table, UploadEntAuthActivity.class);

        click(form, R.id.ll_duanwei);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pickFirstOption();
        ((EditText) form.findViewById(R.id.et_numPrice)).setText("20");
        ((EditText) form.findViewById(R.id.et_timePrice)).setText("30");
        // Level and prices alone are not enough: the description, picture and voice are still
        // missing.
        click(form, R.id.btn_comfir);
        assertEquals("请先完善认证资料", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_skill_description)).setText("点歌哄睡都可以");
        pickPicture(form, R.id.iv_image_1, c -> waitFor(c));
        recordVoice(form, R.id.ll_yuyin, c -> waitFor(c));
        click(form, R.id.btn_comfir);
        waitFor(() -> "提交成功\n审核需要时间，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));

        // open taps item 0 of gv_ent, so the application is expected under the classify with this
        // name.
        State.Row auth = application(user, "唱歌");
        assertEquals(1, auth.num("auditStatus"));
        // The per-time price of 30 is stored as halfHourPrice.
        assertEquals("30", auth.str("halfHourPrice"));
        // The recorded voice ends up as an uploaded file URL in voiceImage.
        assertTrue(auth.str("voiceImage"), auth.str("voiceImage").contains("/files/android_bxpw_"));
    }
}
