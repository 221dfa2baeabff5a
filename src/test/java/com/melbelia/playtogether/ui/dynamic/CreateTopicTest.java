/*
 * Creates a topic from the topic square, then checks it in the server tables and back in the
 * square. square() builds TopicSquareActivity and waits until its pager has more than one page.
 * tab() switches to a page and waits for that page's list to fill. The test picks a cover through
 * a faked album result and waits for the upload to reach the files table. It then tries to commit
 * without a type, chooses the second type from the popup, and commits. Helpers from
 * DynamicDetailsTest, DynamicFeedTest, TopicTest and PictureDynamicTest find views and press
 * dialog buttons.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.mine.MineSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 45: the topic square's add button opens the create-topic form; the new topic is listed under its type. */
public class CreateTopicTest extends AppTest {

    /**
     * Waiting for more than one page means the type tabs have loaded, not just the first page.
     */
    private static TopicSquareActivity square() {
        TopicSquareActivity square = Robolectric.buildActivity(TopicSquareActivity.class).setup().get();
        ViewPager pager = square.findViewById(R.id.topic_square_main_vp);
        AppTest.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        return square;
    }

    /** The list of the square's tab at this index, once loaded. */
    private static RecyclerView tab(TopicSquareActivity square, int index) {
        ((ViewPager) square.findViewById(R.id.topic_square_main_vp)).setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        // The fragment is taken at the same index as the page selected above.
        Fragment f = square.getSupportFragmentManager().getFragments().get(index);
        RecyclerView list = f.getView().findViewById(R.id.topic_recycler_view);
        // Waits for at least one row, so callers can read position 0 straight away.
        AppTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void createTopicWithCoverAndType() throws Exception {
        long me = loginAs("13800000004");
        TopicSquareActivity square = square();
        // The add button is reached by position: it is the last child of the bar that holds the
        // title text.
        ViewGroup bar = (ViewGroup) DynamicDetailsTest.find(square.getWindow().getDecorView(), "话题广场").getParent();
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Intent next = shadowOf(square).getNextStartedActivity();
        assertEquals(CreateTopicActivity.class.getName(), next.getComponent().getClassName());
        CreateTopicActivity form = Robolectric.buildActivity(CreateTopicActivity.class, next).setup().get();

        // Cover from the album, uploaded.
        MineSteps.grantPictures(form);
        form.findViewById(R.id.create_topic_upload_img).performClick();
        DynamicDetailsTest.press("从相册选择");
        // The album pick is started for a result; the test answers it below with receiveResult, so
        // no real picker runs.
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        // The file count is taken before the result arrives, so the wait below can see a new row
        // appear.
        int files = TestServer.SERVER.state.table("files").all().size();
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(List.of(PictureDynamicTest.picture("cover"))));
        // The upload is done once the files table grows past the count taken before.
        waitFor(() -> TestServer.SERVER.state.table("files").all().size() > files);
        long until = System.currentTimeMillis() + 500;   // the upload host's answer reaching the screen
        waitFor(() -> System.currentTimeMillis() > until);

        ((EditText) form.findViewById(R.id.et_title)).setText("新建测试话题");
        ((EditText) form.findViewById(R.id.create_topic_content)).setText("大家来聊聊");
        // Idling between clicks lets the next click be taken, as Steps.tap does for ButterKnife.
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.btn_commit).performClick();
        // A missing type is refused locally, so the toast is checked without waiting.
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.create_topic_classify_ll).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Index 1 is the second entry, and its text is kept to compare with the type name the
        // server stores.
        String typeName = types.getAdapter().getItem(1).toString();
        // performItemClick at position 1 with id 1 selects that entry as a tap on it would.
        types.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.btn_commit).performClick();
        waitFor(form::isFinishing);
        // The toast is read after the form finishes, so it is the commit's reply and not the
        // earlier refusal.
        assertEquals("创建话题成功，后台审核后在列表显示", ShadowToast.getTextOfLatestToast());

        // The topic is found by name, because the server assigns its id.
        State.Row topic = TestServer.SERVER.state.table("topics").first(t -> "新建测试话题".equals(t.str("topicName")));
        assertNotNull(topic);
        assertEquals(me, topic.num("userId"));
        assertEquals("大家来聊聊", topic.str("topicDescription"));
        assertEquals(typeName, TestServer.SERVER.state.table("topic_types").byId(topic.get("typeId")).str("typeName"));
        // The message argument prints the actual URL if it lacks the uploaded-file path.
        assertTrue(topic.str("coverImage"), topic.str("coverImage").contains("/files/android_bxpw_"));

        // Back in the square, its type's tab lists it first.
        RecyclerView list = tab(square(), 1);
        assertTrue(TopicTest.has(DynamicFeedTest.at(list, 0).itemView, "新建测试话题"));
    }
}
