/*
 * From the news tab, the tv_receiver view opens a sheet whose "发布图文资讯" entry starts
 * ReleaseNewsActivity. The test checks the started intent, builds that activity from it and
 * presses release with nothing filled in. The refusal is proven by its toast and by the
 * info_articles row count staying the same.
 */
package com.melbelia.playtogether.ui.news;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

import static com.melbelia.playtogether.ui.dynamic.DynamicDetailsTest.press;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 48 (part): the 资讯 tab's publish sheet opens the article editor; an article without a game
 * category is refused before anything is sent. (A whole article: PublishArticleTest.)
 */
public class ReleaseNewsTest extends AppTest {

    @Test
    public void publishSheetOpensEditorAndIncompleteArticleIsRefused() {
        loginAs("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_news).performClick();
        ShadowLooper.idleMainLooper();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
        tab.getView().findViewById(R.id.tv_receiver).performClick();
        ShadowLooper.idleMainLooper();
        press("发布图文资讯");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseNewsActivity.class.getName(), next.getComponent().getClassName());

        ReleaseNewsActivity editor = Robolectric.buildActivity(ReleaseNewsActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // Counting before the click makes the check independent of how many rows were seeded.
        int before = TestServer.SERVER.state.table("info_articles").all().size();
        editor.findViewById(R.id.btn_release).performClick();
        // Title and body are empty too, but the game category check is expected to fire first.
        assertEquals("请选择游戏分类", ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestServer.SERVER.state.table("info_articles").all().size());
    }
}
