/*
 * Opens NewsDetailsActivity directly for a seeded article and checks, against the test server's
 * tables, that a like, a collect toggle and a comment each reach the server and show on screen. A
 * second test checks that the author sees a delete button that removes the article. open builds
 * the launch intent from the row's id, and text reads a TextView on the screen.
 */
package com.melbelia.playtogether.ui.news;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.dynamic.DynamicDetailsTest.press;
import static com.melbelia.playtogether.ui.dynamic.DynamicDetailsTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** Job 47: read an article; like, comment, collect; delete one's own article. */
public class NewsDetailsTest extends AppTest {

    private static NewsDetailsActivity open(State.Row article) {
        // isShowDelete is always false here, yet the second test still expects the delete icon for
        // the author, so that test relies on the article's owner, not on this extra.
        Intent i = new Intent().putExtra("newsId", article.num("id")).putExtra("position", 0).putExtra("isShowDelete", false);
        return Robolectric.buildActivity(NewsDetailsActivity.class, i).setup().get();
    }

    private static String text(NewsDetailsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void likeCommentAndCollectAnotherUsersArticle() {
        long me = loginAs("13800000004");
        // The author is user 5, not the logged-in user, so the delete icon must stay hidden.
        State.Row article = NewsListTest.article(5, "资讯", "详情测试资讯");
        NewsDetailsActivity screen = open(article);
        // The collect label appearing marks that the details have loaded.
        waitFor(() -> "收藏".equals(text(screen, R.id.tv_collect)));
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.iv_delete).getVisibility());

        screen.findViewById(R.id.ll_diggn).performClick();
        waitFor(() -> "1".equals(text(screen, R.id.tv_diggNum_detail)));
        // A like on an article is stored as a praise with targetType 2 and the article's id as
        // targetId.
        assertEquals(1, TestServer.SERVER.state.table("praises").where(r -> r.num("targetType") == 2
                && r.num("targetId") == article.num("id") && r.num("userId") == me).size());

        // Idling before each click lets the previous response's UI updates finish first.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "已收藏".equals(text(screen, R.id.tv_collect)));
        State.Table collects = TestServer.SERVER.state.table("collects");
        assertEquals(1, collects.where(r -> r.num("userId") == me && r.num("articleId") == article.num("id")).size());
        ShadowLooper.idleMainLooper();
        // A second click removes the collect row, so the count returns to 0.
        screen.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "收藏".equals(text(screen, R.id.tv_collect)));
        assertEquals(0, collects.where(r -> r.num("userId") == me && r.num("articleId") == article.num("id")).size());

        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.ll_comment).performClick();
        send("写得好");
        RecyclerView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Article comments go to the same dynamic_comments table, marked with targetType 2.
        assertEquals("写得好", TestServer.SERVER.state.table("dynamic_comments").first(r -> r.num("targetType") == 2
                && r.num("targetId") == article.num("id")).str("content"));
    }

    @Test
    public void ownArticleCanBeDeleted() {
        long me = loginAs("13800000004");
        // The logged-in user is the author here, which should make the delete icon visible.
        State.Row article = NewsListTest.article(me, "教程", "自己的资讯");
        NewsDetailsActivity screen = open(article);
        waitFor(() -> screen.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.iv_delete).performClick();
        press("确定");
        waitFor(screen::isFinishing);
        // byId returning null shows the row was removed from the server.
        assertNull(TestServer.SERVER.state.table("info_articles").byId(article.get("id")));
    }
}
