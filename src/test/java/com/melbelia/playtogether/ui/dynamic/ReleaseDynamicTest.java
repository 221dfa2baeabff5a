/*
 * Walks from the main screen's 动态 tab through its publish sheet to the picture post screen. There
 * it checks that the first hot topic is the topic with the most posts in the server's tables. It
 * then picks a topic through a faked topic square result and checks that text alone cannot be
 * published. Each step builds on the last: the intent started by one screen opens the next, and
 * the dynamics count is taken before the refused publish.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 44 (part): the 动态 tab's publish sheet opens the picture post screen with the hot topics; a topic
 * is picked from the topic square; a post without pictures is refused. (Posts with pictures or a
 * video: PictureDynamicTest.)
 */
public class ReleaseDynamicTest extends AppTest {

    @Test
    public void publishSheetHotTopicsTopicPickAndNoEmptyPost() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_dynamic).performClick();
        // Runs pending main-thread work so the tab fragment exists before it is looked up.
        ShadowLooper.idleMainLooper();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        tab.getView().findViewById(R.id.tv_receiver).performClick();
        ShadowLooper.idleMainLooper();
        DynamicDetailsTest.press("发布图片动态");
        // The sheet does not open the screen itself here; the started intent is read back and used
        // to build it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseDynamicActivity.class.getName(), next.getComponent().getClassName());

        ReleaseDynamicActivity screen = Robolectric.buildActivity(ReleaseDynamicActivity.class, next).setup().get();
        TextView hot1 = screen.findViewById(R.id.release_dynamic_topic_hot_1);
        waitFor(() -> hot1.getText().toString().startsWith("#"));
        // The expected top topic is the one whose id appears most often as a dynamics topicId,
        // compared as strings; on a tie Stream.max keeps the earlier topic.
        State.Row top = TestServer.SERVER.state.table("topics").all().stream()
                .max(java.util.Comparator.comparingInt(t -> TestServer.SERVER.state.table("dynamics")
                        .where(d -> t.str("id").equals(d.str("topicId"))).size())).get();
        // The label wraps the name in "#" on both sides, for example "#name#".
        assertEquals("#" + top.str("topicName") + "#", hot1.getText().toString());

        screen.findViewById(R.id.release_dynamic_topic_select_layout).performClick();
        Intent square = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicSquareActivity.class.getName(), square.getComponent().getClassName());
        // The topic square is never run; its result is faked with the chosen topic's id, as an
        // int, and its name.
        shadowOf(screen).receiveResult(square, Activity.RESULT_OK,
                new Intent().putExtra("topicId", (int) top.num("id")).putExtra("topicName", top.str("topicName")));
        assertEquals("#" + top.str("topicName") + "#", ((TextView) screen.findViewById(R.id.tv_topTitle)).getText().toString());

        // Text alone is not a picture post: refused on the screen, nothing stored.
        int before = TestServer.SERVER.state.table("dynamics").all().size();
        ((EditText) screen.findViewById(R.id.et_content)).setText("只有文字");
        View release = DynamicDetailsTest.find(screen.getWindow().getDecorView(), "发布");
        release.performClick();
        // The toast is checked straight after the click, before idling, so the refusal happens on
        // the screen itself.
        assertEquals("未选择图片", ShadowToast.getTextOfLatestToast());
        // Idling lets any pending work run, so a late upload would show in the count.
        ShadowLooper.idleMainLooper();
        assertEquals(before, TestServer.SERVER.state.table("dynamics").all().size());
        ((EditText) screen.findViewById(R.id.et_content)).setText("");
        // Once the content is emptied again, the publish button is disabled.
        assertFalse(release.isEnabled());
        assertTrue(screen.findViewById(R.id.iv_chooseImage).isShown());
    }
}
