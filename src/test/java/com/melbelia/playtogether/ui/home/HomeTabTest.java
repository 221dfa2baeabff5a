/*
 * Checks the home tab against the test server: the mentor list, the game category grid, the news
 * ticker and a banner of three pages. The third banner page starts a WebViewActivity, and that
 * page's url is then fetched over HTTP with OkHttp to check its content. A mentor row starts the
 * detail screen with an authId and userId that match one master_auths row. homeMaster and
 * findWebView walk the fragment and view trees and are reused by other tests.
 */
package com.melbelia.playtogether.ui.home;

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
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.widget.ProgressWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the home tab shows banners, categories, the news ticker and the mentor list; a web banner opens its page. */
public class HomeTabTest extends AppTest {

    /** The home tab's mentor page inside the main screen. */
    static HomeMasterFragment homeMaster(MainActivity main) {
        // Looks through the main screen's fragments for the HomeFragment, then its children for
        // the mentor page, and returns the first match.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof HomeMasterFragment) return (HomeMasterFragment) c;
                }
            }
        }
        // An AssertionError makes a missing tab show up as a test failure rather than a null.
        throw new AssertionError("no home tab");
    }

    @Test
    public void homeTabShowsServerDataAndOpensBannerPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = homeMaster(main).getView();
        RecyclerView list = home.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Counts approved mentors (auditStatus 2); the list must show exactly that many.
        int mentors = TestServer.SERVER.state.table("master_auths").where(r -> r.num("auditStatus") == 2).size();
        assertEquals(mentors, list.getAdapter().getItemCount());
        ViewGroup grid = home.findViewById(R.id.gv_cate);
        // Only game_classifies of type 1 are expected in the grid.
        int games = TestServer.SERVER.state.table("game_classifies").where(r -> r.num("type") == 1).size();
        waitFor(() -> ((android.widget.AdapterView<?>) grid).getAdapter().getCount() == games);
        waitFor(() -> ((TextView) home.findViewById(R.id.tv_news1)).getText().toString().contains("清风徐来"));

        // The third home ad is a web page served by the server.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.bannerlayout)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // Switching without animation puts the pager's scroll at its final offset at once.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset; only
            // that child is clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertTrue(url.startsWith(TestServer.SERVER.baseUrl() + "/pages/ad/"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // findWebView searches depth first and gives null when the tree holds no ProgressWebView.
        ProgressWebView webView = findWebView(page.getWindow().getDecorView());
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // A real HTTP request reads the page from the test server; try-with-resources closes the
        // response.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertTrue(r.body().string().contains("周末陪玩节"));
        }

        // A mentor row opens that mentor's detail page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MasterDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        long authId = detail.getLongExtra("authId", 0);
        // The default of -1 makes a missing userId extra fail against the stored userId.
        assertEquals(TestServer.SERVER.state.table("master_auths").byId(authId).num("userId"), detail.getLongExtra("userId", -1));
    }

    static ProgressWebView findWebView(View v) {
        if (v instanceof ProgressWebView) return (ProgressWebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ProgressWebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
