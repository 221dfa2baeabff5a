/*
 * Checks the topic tab and a topic's page. The test inserts a topic with 25 posts into the server
 * state, opens the fourth page of the 动态 tab's ViewPager and clicks the first topic row. It then
 * builds the detail screen from the started intent and pages its posts: 20 first, then 5 more on
 * load more. The static has helper is also used by the picture post test.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.norsarix.library.widget.CoustomRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 45: the 话题 tab lists topics; a topic's page shows its posts, 20 a page. */
public class TopicTest extends AppTest {

    /**
     * Depth-first search for any TextView whose text contains the given text, hidden views
     * included; a substring is enough, so "话题动态2" also matches a view showing "话题动态24".
     */
    static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void topicTabOpensATopicAndPagesItsPosts() {
        loginAs("13800000002");
        long now = System.currentTimeMillis();
        // The inserted row receives an id, which links the posts below to this topic.
        State.Row topic = TestServer.SERVER.state.table("topics").insert(new State.Row().with("typeId", 1L)
                .with("topicName", "分页测试话题").with("topicDescription", "二十五条动态").with("coverImage", "")
                .with("userId", 5L).with("createTime", now));
        for (int i = 0; i < 25; i++) {
            // Each post's createTime is now plus i, so post 24 is the newest and post 0 the
            // oldest.
            DynamicDetailsTest.post(5, "话题动态" + i).with("topicId", topic.num("id")).put("createTime", now + i);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_dynamic).performClick();
        ShadowLooper.idleMainLooper();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        ((ViewPager) tab.getView().findViewById(R.id.acty_main_vp)).setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        RecyclerView topics = tab.getView().findViewById(R.id.topic_recycler_view);
        waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder row = DynamicFeedTest.at(topics, 0);
        assertTrue(has(row.itemView, "分页测试话题"));
        row.itemView.performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailTwoActivity.class.getName(), next.getComponent().getClassName());
        TopicDetailTwoActivity detail = Robolectric.buildActivity(TopicDetailTwoActivity.class, next).setup().get();
        // The header count matches the 25 posts inserted for this topic.
        assertTrue(has(detail.getWindow().getDecorView(), "25人参与该话题"));
        RecyclerView posts = detail.findViewById(R.id.topic_detail_recycler_view);
        // 21 rows means the header plus a first page of 20 posts.
        waitFor(() -> posts.getAdapter().getItemCount() == 21); // the topic header is row 0
        // Row 1, the first post row, holds post 24, so posts are listed newest first.
        assertTrue(has(DynamicFeedTest.at(posts, 1).itemView, "话题动态24"));
        ((CoustomRefreshView) detail.findViewById(R.id.topic_detail_ref)).startLoadMore();
        // Load more adds the remaining 5 posts for 26 rows, with the oldest, post 0, at row 25.
        waitFor(() -> posts.getAdapter().getItemCount() == 26);
        assertTrue(has(DynamicFeedTest.at(posts, 25).itemView, "话题动态0"));
    }
}
