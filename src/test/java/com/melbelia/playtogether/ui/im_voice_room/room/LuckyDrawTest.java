/*
 * Spins the lucky-draw wheel in room 1 as a member and follows the accounting, then opens the draw
 * records and rules screens from the wheel popup. One spin must write one turntable log and change
 * the balance by the logged prize minus the 20-gold cost. With the balance lowered to 10, a second
 * spin must leave both the log count and the balance unchanged. The user row is the server's own
 * row, so balances are read straight from it.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.im_voice_room.IntroductionToRulesActivity;
import com.melbelia.playtogether.ui.im_voice_room.ParticipationRecordActivity;
import com.melbelia.playtogether.widget.im.PopUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 65: the lucky-draw wheel in a room, its rules and the room's draw records; a draw needs the balance. */
public class LuckyDrawTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Waits for and consumes the next recorded activity start, so each call returns a new screen's
     * intent.
     */
    private Intent next() {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void drawShowsThePrizeAndTheRecordsAndRules() {
        ActivityController<IntoEntertainmentRoomActivity> controller =
                Robolectric.buildActivity(IntoEntertainmentRoomActivity.class, GuardFansMusicTest.enterRoom("13800000005", 1, null)).setup();
        // The stored user id selects this user's server row.
        State.Row me = TestServer.SERVER.state.table("users").byId(Hawk.get("txy_user_id"));
        long before = me.num("balance");
        controller.get().findViewById(R.id.luck_draw).performClick();
        waitFor(() -> PopUtils.popView() != null && PopUtils.findViewById(R.id.wheelSurfView) != null);
        ViewGroup wheel = PopUtils.findViewById(R.id.wheelSurfView);
        wheel.getChildAt(1).performClick(); // the wheel's centre button
        waitFor(() -> logs(me).size() == 1);
        // The log row carries the prize in gold, read once the row exists.
        long gold = logs(me).get(0).num("gold");
        // Advances the main looper by four seconds of scheduled work before the balance check.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // For example, a balance of 100 and a prize of 5 give 100 - 20 + 5 = 85.
        waitFor(() -> me.num("balance") == before - 20 + gold);

        PopUtils.findViewById(R.id.participation_record).performClick();
        ParticipationRecordActivity records = Robolectric.buildActivity(ParticipationRecordActivity.class, next()).setup().get();
        RecyclerView list = records.findViewById(R.id.participation_record);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // A fixed layout creates view holders so the first record's text can be read.
        list.layout(0, 0, 1080, 1000);
        assertEquals("姓名：王者归来", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id)).getText().toString());

        // The room screen is paused and resumed, as happens when the user returns to it from the
        // records screen.
        controller.pause().resume();
        PopUtils.findViewById(R.id.rule_introduce).performClick();
        IntroductionToRulesActivity rules = Robolectric.buildActivity(IntroductionToRulesActivity.class, next()).setup().get();
        TextView explain = rules.findViewById(R.id.rules_explain);
        waitFor(() -> explain.getText().toString().contains("每次抽奖消耗20金币"));

        // without enough gold the server refuses the turn: nothing is taken, nothing recorded
        me.put("balance", 10);
        wheel.getChildAt(1).performClick();
        // A refusal gives nothing to wait for, so the test simply lets one second pass.
        long waited = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > waited);
        assertEquals(1, logs(me).size());
        assertEquals(10, me.num("balance"));
    }

    private static List<State.Row> logs(State.Row user) {
        return TestServer.SERVER.state.table("turntable_logs").where(r -> user.str("id").equals(r.str("uid")));
    }
}
