/*
 * Seeds articles and checks the news tab end to end: liking then unliking the top article in the
 * all-articles page, a category page that lists only its tutorial, and a title search that refuses
 * an empty query with a toast. article() inserts an info_articles row under a category found by
 * name, and other news tests reuse it. tab() switches the ViewPager and returns the page whose
 * "type" argument is the index plus one.
 */
package com.melbelia.playtogether.ui.news;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.dynamic.DynamicFeedTest.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 46: the 资讯 tab's lists by category, liking an article, and searching by title. */
public class NewsListTest extends AppTest {

    public static State.Row article(long userId, String classify, String title) {
        // Takes the first category with this name; if none matches, cl is null and the insert
        // below throws.
        State.Row cl = TestServer.SERVER.state.table("info_classifies").first(r -> classify.equals(r.str("classifyName")));
        // articleInfoType 1, an empty cover and link, the title wrapped in a paragraph as content,
        // and the current time as createTime.
        return TestServer.SERVER.state.table("info_articles").insert(new State.Row().with("userId", userId)
                .with("classifyId", cl.num("id")).with("title", title).with("coverImg", "").with("content", "<p>" + title + "</p>")
                .with("articleInfoType", 1).with("articleUrl", "").with("address", "北京市").with("isSameCity", 2)
                .with("createTime", System.currentTimeMillis()));
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) at(list, row).itemView.findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Setting the page and idling creates the page's fragment. Index 0 maps to type 1 and index 3
     * to type 4; an index with no such page throws AssertionError.
     */
    private static NewListFragment tab(Fragment news, int index) {
        ((ViewPager) news.getView().findViewById(R.id.acty_main_vp)).setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == index + 1) return (NewListFragment) f;
        }
        throw new AssertionError("no tab " + index);
    }

    @Test
    public void categoriesLikeAndSearch() {
        long me = loginAs("13800000006");
        // Seeded before MainActivity is built, so the first load already includes it; the test
        // expects it in row 0.
        State.Row mine = article(5, "攻略", "资讯点赞测试");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_news).performClick();
        ShadowLooper.idleMainLooper();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("main_tab_3");

        RecyclerView all = tab(news, 0).mListview;
        waitFor(() -> all.getAdapter().getItemCount() > 0);
        assertEquals("资讯点赞测试", title(all, 0));
        at(all, 0).itemView.findViewById(R.id.ll_diggNum).performClick();
        // The shown count is read again from row 0 on every poll, because the row may be rebound
        // after the like.
        waitFor(() -> "1".equals(((TextView) at(all, 0).itemView.findViewById(R.id.tv_diggNum)).getText().toString()));
        State.Table praises = TestServer.SERVER.state.table("praises");
        assertEquals(1, praises.where(r -> r.num("targetType") == 2 && r.num("targetId") == mine.num("id") && r.num("userId") == me).size());
        ShadowLooper.idleMainLooper();
        at(all, 0).itemView.findViewById(R.id.ll_diggNum).performClick();
        waitFor(() -> "0".equals(((TextView) at(all, 0).itemView.findViewById(R.id.tv_diggNum)).getText().toString()));
        // The check after the second click has no userId filter, so no praise at all may remain
        // for this article.
        assertTrue(praises.where(r -> r.num("targetType") == 2 && r.num("targetId") == mine.num("id")).isEmpty());

        // 教程: only tutorials.
        RecyclerView tutorials = tab(news, 3).mListview;
        waitFor(() -> tutorials.getAdapter() != null && tutorials.getAdapter().getItemCount() > 0);
        // The fourth page is expected to hold exactly one row, a tutorial from the seeded data.
        assertEquals(1, tutorials.getAdapter().getItemCount());
        assertEquals("露娜连招教学", title(tutorials, 0));

        // Search from the tab's search box.
        news.getView().findViewById(R.id.view_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, next).setup().get();
        EditText words = search.findViewById(R.id.et_keyWord);
        // With an empty box the search is refused with a toast, and no list is expected yet.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // "野区" is expected to match exactly one seeded title.
        words.setText("野区");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.list);
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("野区开局路线推荐", title(found, 0));
    }
}
