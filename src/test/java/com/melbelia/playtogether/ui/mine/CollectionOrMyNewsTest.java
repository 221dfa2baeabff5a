/*
 * Exercises CollectionOrMyNewsActivity in both modes chosen by the fromType extra: the signed-in
 * user's collections, and the articles they wrote. Collection rows are inserted straight into the
 * server's collects table, one for a real article and one for an article id that has no article.
 * The test checks that the screen drops the dangling one after its notice is dismissed and removes
 * the other when it is uncollected. The my-articles mode is checked against the count the server
 * holds for the user.
 */
package com.melbelia.playtogether.ui.mine;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.news.NewsListTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.dynamic.DynamicDetailsTest.press;
import static com.melbelia.playtogether.ui.dynamic.DynamicFeedTest.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 49: my collections (a deleted article is dropped once seen; uncollect) and my articles. */
public class CollectionOrMyNewsTest extends AppTest {

    private static RecyclerView open(int fromType) {
        Intent i = new Intent().putExtra("fromType", fromType);
        return Robolectric.buildActivity(CollectionOrMyNewsActivity.class, i).setup().get().findViewById(R.id.list);
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) at(list, row).itemView.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void collectionsAndMyArticles() {
        long me = loginAs("13800000005");
        State.Row kept = NewsListTest.article(2, "资讯", "收藏着的资讯");
        State.Table collects = TestServer.SERVER.state.table("collects");
        // Timestamps are a second apart so the dangling entry is the newer one; the asserts expect
        // it at row 0.
        long now = System.currentTimeMillis();
        collects.insert(new State.Row().with("userId", me).with("articleId", kept.num("id")).with("title", "收藏着的资讯")
                .with("createTime", now - 1000));
        // 987654 is an article id the test never creates, giving a collection that points at
        // nothing.
        collects.insert(new State.Row().with("userId", me).with("articleId", 987654L).with("title", "被作者删除的资讯")
                .with("createTime", now));

        RecyclerView list = open(CollectionOrMyNewsActivity.COLLECT_NEWS);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("被作者删除的资讯", title(list, 0));
        at(list, 0).itemView.performClick();
        press("知道了");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(collects.where(r -> r.num("articleId") == 987654L).isEmpty());

        assertEquals("收藏着的资讯", title(list, 0));
        // Lets pending main-thread work run before tapping the collect icon on the remaining row.
        ShadowLooper.idleMainLooper();
        at(list, 0).itemView.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(collects.where(r -> r.num("userId") == me).isEmpty());

        NewsListTest.article(me, "攻略", "我写的攻略");
        RecyclerView mine = open(CollectionOrMyNewsActivity.MY_NEWS);
        waitFor(() -> mine.getAdapter().getItemCount() > 0);
        assertEquals("我写的攻略", title(mine, 0));
        // Compares against the server's own count so other articles by this user do not break the
        // test.
        assertEquals(TestServer.SERVER.state.table("info_articles").where(r -> r.num("userId") == me).size(),
                mine.getAdapter().getItemCount());
    }
}
