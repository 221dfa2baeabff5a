/*
 * Seeds a passed game-companion skill with a zone, a level, two priced skill types and one label,
 * then drives its edit screen under Robolectric. The test switches taking orders off, adds an
 * existing label and a new one on the tag screen, proposes a label of its own, and finally
 * reapplies through the upload form prefilled from the stored data. Each step waits for the toast
 * that shows the server has answered, then asserts on the inserted row object, in which the
 * server's updates become visible.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.app.Activity;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.mine.MineSteps.click;
import static com.melbelia.playtogether.ui.mine.MineSteps.clickInDialog;
import static com.melbelia.playtogether.ui.mine.MineSteps.find;
import static com.melbelia.playtogether.ui.mine.MineSteps.freshUser;
import static com.melbelia.playtogether.ui.mine.MineSteps.next;
import static com.melbelia.playtogether.ui.mine.MineSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 28: a provider edits a passed skill — taking orders on or off, its labels, applying again. */
public class SkillSettingsTest extends AppTest {

    /**
     * Returns the first row of the table whose column equals value, or null; value must not be
     * null, since equals is called on it.
     */
    private static State.Row first(String table, String column, Object value) {
        return TestServer.SERVER.state.table(table).first(r -> value.equals(r.get(column)));
    }

    /**
     * Joins the texts of the given views, each one followed by '|'. For example, views showing 陪玩
     * and 10 give 陪玩|10|. Every id must belong to a TextView.
     */
    private static String shown(Activity a, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(((TextView) a.findViewById(id)).getText()).append('|');
        return sb.toString();
    }

    @Test
    public void serviceSwitchAndLabelsAreStored() {
        State.Row user = freshUser("13912000071", 0);
        user.put("authStatus", 2);
        State.Row game = first("game_classifies", "classifyName", "王者荣耀");
        State.Row zone = TestServer.SERVER.state.table("game_zones").first(r -> game.get("id").equals(r.get("classifyId")));
        State.Row level = TestServer.SERVER.state.table("game_levels").first(r -> game.get("id").equals(r.get("classifyId")));
        // The game needs at least two skill types, because the seeded prices index entries 0 and
        // 1.
        List<State.Row> types = TestServer.SERVER.state.table("skill_types").where(r -> game.get("id").equals(r.get("classifyId")));
        String pic = game.str("classifyImage");
        // The skill is seeded as passed (auditStatus 2) and online (isOnline 1), with prices 10
        // per game and 30 per hour for the first type and 18 and 50 for the second. prices and
        // labelList are wrapped in ArrayList because List.of lists cannot be modified.
        State.Row auth = TestServer.SERVER.state.table("play_auths").insert(new State.Row().with("userId", user.get("id"))
                .with("classifyId", game.get("id")).with("gameZoneId", zone.get("id")).with("skillLevelId", level.get("id"))
                .with("remark", "稳").with("voice", pic).with("skillLevelImage1", pic).with("skillLevelImage2", pic)
                .with("chargeStatus", 2).with("timesPrice", "10").with("halfHourPrice", "15")
                .with("prices", new ArrayList<>(List.of(Map.of("skillTypeId", types.get(0).get("id"), "gamePrice", 10, "hourPrice", 30),
                        Map.of("skillTypeId", types.get(1).get("id"), "gamePrice", 18, "hourPrice", 50))))
                .with("labelList", new ArrayList<>(List.of("技术好"))).with("auditStatus", 2).with("isOnline", 1));
        loginAs("13912000071");

        AuthSkillActivity skill = Robolectric.buildActivity(AuthSkillActivity.class).setup().get();
        click(skill, R.id.iv_peiwan);
        GameAuthTableNewActivity table = next(skill, GameAuthTableNewActivity.class);
        GridView mine = table.findViewById(R.id.gv_mine);
        // gv_mine lists the user's own passed skills, and this skill must be its only item.
        waitFor(() -> mine.getAdapter().getCount() == 1);
        mine.performItemClick(null, 0, 0);
        HResetGameAuthActivity edit = next(table, HResetGameAuthActivity.class);
        EditText area = edit.findViewById(R.id.et_area);
        // The edit screen has loaded when the area field shows the seeded zone's name.
        waitFor(() -> zone.get("name").equals(area.getText().toString()));

        // Toggling the service box turns taking orders off, which is stored as isOnline 0.
        click(edit, R.id.cb_isService);
        waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, auth.num("isOnline"));

        click(edit, R.id.tv_select_tag);
        GameTagSettingActivity tags = next(edit, GameTagSettingActivity.class);
        ViewGroup all = tags.findViewById(R.id.all_tag);
        // More than three children must exist, so that indices 0 to 2 used below are present.
        waitFor(() -> all.getChildCount() > 3);
        String shown = texts(tags.findViewById(R.id.my_tag));
        assertEquals("技术好|", shown);
        all.getChildAt(1).performClick();            // 技术好, already on the skill
        clickInDialog("确定");
        // The duplicate is refused, and its toast is checked at once, without waiting.
        assertEquals("此标签已添加过了", ShadowToast.getTextOfLatestToast());
        all.getChildAt(2).performClick();            // 声音甜
        clickInDialog("确定");
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new label is appended after the existing one, in that order.
        assertEquals(List.of("技术好", "声音甜"), auth.get("labelList"));

        all.getChildAt(0).performClick();            // a label of one's own
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_content)).setText("带飞");
        // Idles the main looper between typing the label and clicking commit.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        waitFor(() -> "提交成功，审核需要时间，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        State.Row proposed = TestServer.SERVER.state.table("skill_labels").first(r -> "带飞".equals(r.str("labelName")));
        assertNotNull(proposed);
        // The proposed label is stored in skill_labels with auditStatus 1, waiting for review.
        assertEquals(1, proposed.num("auditStatus"));

        find(edit.getWindow().getDecorView(), "重新认证").performClick();   // apply again with the stored data
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        // Reapplying opens the same upload form that is used for a new application.
        UpLoadGameAuthActivity again = next(edit, UpLoadGameAuthActivity.class);
        TextView shownLevel = again.findViewById(R.id.et_duanwei);
        // The form has been filled from the stored data once the level name appears.
        waitFor(() -> level.get("skillName").equals(shownLevel.getText().toString()));
        // The prefilled rows match the seeded prices: the first type at 10 and 30, the second at
        // 18 and 50.
        assertEquals("陪玩|10|30|上分|18|50|", shown(again, R.id.tv_gameUp, R.id.et_game_upper_score_every,
                R.id.et_game_upper_score_hour, R.id.tv_gameAssist, R.id.et_game_assist_every, R.id.et_game_assist_hour));
        ((EditText) again.findViewById(R.id.et_game_assist_hour)).setText("40");
        ((CheckBox) again.findViewById(R.id.cb_aggree)).setChecked(true);
        // Only the second type's hourly price has changed, to 40, and the agreement box is ticked
        // so the submit goes through.
        click(again, R.id.btn_comfir);
        waitFor(() -> "提交成功\n审核需要时间，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        StringBuilder stored = new StringBuilder();
        // Flattens the stored prices into id:game/hour entries, in list order, for comparison with
        // the expected string.
        for (Map<?, ?> p : (List<Map<?, ?>>) auth.get("prices")) {
            stored.append(p.get("skillTypeId")).append(':').append(p.get("gamePrice")).append('/').append(p.get("hourPrice")).append(' ');
        }
        // The first type is unchanged at 10/30, and the second keeps 18 per game with its new
        // hourly price of 40.
        assertEquals(types.get(0).get("id") + ":10/30 " + types.get(1).get("id") + ":18/40 ", stored.toString());
    }
}
