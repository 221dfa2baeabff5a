/*
 * Checks the three feeds on the main screen's second tab, and liking and unliking a post. The test
 * inserts a post with an address and coordinates, grants location permission and sets a GPS
 * last-known location close to it, then opens MainActivity. feed() finds a feed fragment by its
 * title argument under the tab fragment. at() scrolls and lays out a RecyclerView so a row's
 * holder exists, and rowOf uses it to find a post by content. The like count is checked both in
 * the row's text and in the server's praises table.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 42: the 动态 tab's hot, following and nearby feeds, and liking a post. */
public class DynamicFeedTest extends AppTest {

    private static DynamicListFragment feed(MainActivity main, String title) {
        // The fragment tagged main_tab_2 holds the feeds as its child fragments.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof DynamicListFragment && title.equals(f.getArguments().getString("title"))) return (DynamicListFragment) f;
        }
        // The error names the missing title instead of failing later on a null.
        throw new AssertionError("no feed " + title);
    }

    /** The row at position i, scrolled into view as a user would. */
    public static RecyclerView.ViewHolder at(RecyclerView list, int i) {
        // scrollToPosition only asks for a layout; the measure and layout calls at the list's
        // current size run it now.
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // This returns null when the row was not laid out, which rowOf skips.
        return list.findViewHolderForAdapterPosition(i);
    }

    private static int rowOf(RecyclerView list, String content) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = at(list, i);
            // endsWith, not equals, so a row whose text has something before the content still
            // matches.
            if (h != null && ((TextView) h.itemView.findViewById(R.id.tv_content)).getText().toString().endsWith(content)) return i;
        }
        // Returns -1 when no laid-out row matches, which is how the following feed proves the post
        // is absent.
        return -1;
    }

    private static TextView likes(RecyclerView list, int row) {
        return at(list, row).itemView.findViewById(R.id.tv_diggNum);
    }

    @Test
    public void feedsShowPostsAndLikeToggles() {
        long me = loginAs("13800000003");
        State.Table dynamics = TestServer.SERVER.state.table("dynamics");
        // Posted by user 4 at coordinates near the location set below, so it comes first in the
        // nearby feed.
        State.Row post = dynamics.insert(new State.Row().with("userId", 4).with("topicId", 0).with("content", "点赞测试动态")
                .with("dynamicType", 1).with("url", "").with("thumbnail", "").with("address", "深圳市南山区")
                .with("locLat", 22.54).with("locLng", 113.93).with("createTime", System.currentTimeMillis()));
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // 0.01° north and 0.01° east of the post is about 1.1 km plus 1.0 km on the two axes,
        // roughly 1.5 km in a line.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.55);
        here.setLongitude(113.94);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_dynamic).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView hot = feed(main, "热门").mListview;
        waitFor(() -> rowOf(hot, "点赞测试动态") >= 0);
        int row = rowOf(hot, "点赞测试动态");
        // The new post starts with no likes.
        assertEquals("0", likes(hot, row).getText().toString());

        at(hot, row).itemView.findViewById(R.id.ll_diggNum).performClick();
        State.Table praises = TestServer.SERVER.state.table("praises");
        // The count text updates only after the server replies, so the test waits for it.
        waitFor(() -> "1".equals(likes(hot, row).getText().toString()));
        assertEquals(1, praises.where(r -> r.num("targetId") == post.num("id") && r.num("targetType") == 1
                && r.num("userId") == me).size());
        // Idling lets the second click through after the first.
        ShadowLooper.idleMainLooper();
        at(hot, row).itemView.findViewById(R.id.ll_diggNum).performClick();
        waitFor(() -> "0".equals(likes(hot, row).getText().toString()));
        // After unliking, the post has no praise row from any user.
        assertTrue(praises.where(r -> r.num("targetId") == post.num("id") && r.num("targetType") == 1).isEmpty());

        // 关注: only the followed user's (小鹿乱撞, id 1) posts.
        ViewPager pager = main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getView().findViewById(R.id.acty_main_vp);
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView following = feed(main, "关注").mListview;
        waitFor(() -> following.getAdapter() != null && following.getAdapter().getItemCount() > 0);
        assertTrue(rowOf(following, "周末有没有一起开黑的小伙伴？") >= 0);
        // The test post's author is not followed, so it is absent from this feed.
        assertEquals(-1, rowOf(following, "点赞测试动态"));

        // 附近: nearest first, with the distance.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        RecyclerView nearby = feed(main, "附近").mListview;
        waitFor(() -> nearby.getAdapter() != null && nearby.getAdapter().getItemCount() > 0);
        // Row 0 shows the nearby feed puts the closest post first.
        assertEquals(0, rowOf(nearby, "点赞测试动态"));
        String info = ((TextView) at(nearby, 0).itemView.findViewById(R.id.iv_info)).getText().toString();
        // The message argument prints the actual text if it lacks the address or does not end in
        // km.
        assertTrue(info, info.contains("深圳市南山区") && info.endsWith("km"));
    }
}
