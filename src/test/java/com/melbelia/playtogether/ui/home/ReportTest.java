/*
 * Reports a chat-room user from the report screen. Two fresh chat users are created, and the
 * reporter logs in and opens the screen with the room ids and the target's id. The test picks the
 * fourth of the five reasons loaded from the server and taps 完成. It then checks the toast and the
 * room_reports row, including the reason's word name and the room log id passed in.
 */
package com.melbelia.playtogether.ui.home;

import android.content.Intent;
import android.widget.ListView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.message.ImPeer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;

/** Job 61: reporting a user met in a chat room, with a reason from the server's list. */
public class ReportTest extends AppTest {

    @Test
    public void reportStoresTheChosenReason() {
        ImPeer me = ImPeer.fresh("举报人"), bad = ImPeer.fresh("违规者");
        loginAs(me.phone());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("roomLogId", 7L)
                .putExtra("userId", bad.id()).putExtra("roomId", 1L).putExtra("chatRoomId", "1").putExtra("isFromChatRoom", true);
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ListView reasons = screen.findViewById(R.id.lv_report);
        // The reasons come from the server, and five are expected.
        waitFor(() -> reasons.getAdapter().getCount() == 5);
        // Position 3 is the fourth reason, expected to be 辱骂攻击 in complain_words.
        reasons.performItemClick(null, 3, 3);
        byText(screen.getWindow().getDecorView(), "完成").performClick();
        // The screen is expected to close itself once the report is accepted.
        waitFor(screen::isFinishing);
        assertEquals("感谢您的举报，我们将会对该用户进行监督", ShadowToast.getTextOfLatestToast());
        State.Row report = TestServer.SERVER.state.table("room_reports").first(r -> r.num("userId") == me.id());
        assertEquals(bad.id(), report.num("targetUserId"));
        assertEquals("辱骂攻击", TestServer.SERVER.state.table("complain_words").byId(report.get("complainWordId")).str("wordName"));
        // The long extra 7 is read back as the string 7 through str.
        assertEquals("7", report.str("roomLogId"));
    }

    /** The title bar's right button carries no id: it is found by its text. */
    private static android.view.View byText(android.view.View v, String text) {
        // Searches depth-first in child order and returns the first view whose text equals the
        // given text, or null if none does; contentEquals compares against any CharSequence, such
        // as a Spannable.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = byText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
