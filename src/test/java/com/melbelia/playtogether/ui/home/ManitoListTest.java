/*
 * Checks the provider list screen by game category. The first test reaches it from the home grid
 * for mentors and from the all-categories screen for companions, compares row counts with approved
 * master_auths and play_auths rows, and opens a companion's detail. The second inserts a category
 * with 23 companions, 8 of them free and one under review. It then checks paging by 20, the free
 * filter, the high-to-low price sort and an empty category showing 暂无数据. open waits for rows or
 * the empty text; shows also serves assertions.
 */
package com.melbelia.playtogether.ui.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import server.AccountApi;
import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: companions and mentors by game category; paging, the free/paid filter and an empty category. */
public class ManitoListTest extends AppTest {

    private static State.Table table(String name) {
        return TestServer.SERVER.state.table(name);
    }

    private static ManitoListActivity open(Intent intent) {
        // After setup the helper waits for either rows or the shown empty text, so it returns for
        // empty categories too.
        ManitoListActivity screen = Robolectric.buildActivity(ManitoListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getItemCount() > 0 || shows(screen.getWindow().getDecorView(), "暂无数据"));
        return screen;
    }

    /** Whether a shown TextView under root has this text. */
    static boolean shows(View root, String text) {
        // A view that is not VISIBLE ends the search for its whole subtree; contentEquals needs
        // the full text to match, unlike TopicTest.has.
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void categoryGridsOpenProvidersOfThatGame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = HomeTabTest.homeMaster(main).getView();
        AdapterView<?> grid = home.findViewById(R.id.gv_cate);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        // Clicks grid position 0; the started intent's extras give the category id and name.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent mentors = shadowOf(main).getNextStartedActivity();
        long game = mentors.getLongExtra("classifyId", 0);
        assertEquals("王者荣耀", mentors.getStringExtra("classifyName"));
        ManitoListActivity mentorList = open(mentors);
        // The expected count is the approved mentors of the clicked game.
        assertEquals(table("master_auths").where(r -> r.num("classifyId") == game && r.num("auditStatus") == 2).size(),
                ((RecyclerView) mentorList.findViewById(R.id.listview)).getAdapter().getItemCount());

        // All categories, companion side: the same game lists its approved companions.
        Intent i = new Intent().putExtra("type", 1);
        AllCategoryActivity all = Robolectric.buildActivity(AllCategoryActivity.class, i).setup().get();
        AdapterView<?> games = all.findViewById(R.id.gv_cate);
        waitFor(() -> games.getAdapter().getCount() > 0);
        AdapterView<?> fun = all.findViewById(R.id.gv_ent);
        // gv_ent is expected to hold the type 2 categories.
        assertEquals(table("game_classifies").where(r -> r.num("type") == 2).size(), fun.getAdapter().getCount());
        // No view is passed; the position alone drives the click.
        games.performItemClick(null, 0, 0);
        ManitoListActivity players = open(shadowOf(all).getNextStartedActivity());
        RecyclerView list = players.findViewById(R.id.listview);
        List<State.Row> approved = table("play_auths").where(r -> r.num("classifyId") == game && r.num("auditStatus") == 2);
        assertEquals(approved.size(), list.getAdapter().getItemCount());
        AddressListTest.row(list, 0).performClick();
        Intent detail = shadowOf(players).getNextStartedActivity();
        assertEquals(HManitoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row's detail carries the id of the first approved play_auths row in table
        // order.
        assertEquals(approved.get(0).num("id"), detail.getLongExtra("authId", 0));
    }

    @Test
    public void pagingFilterAndEmptyCategory() {
        long game = table("game_classifies").insert(new State.Row().with("classifyName", "测试棋牌")
                .with("classifyImage", "").with("type", 2).with("sort", 99)).num("id");
        for (int k = 0; k < 23; k++) {
            // Phone numbers run from "13900101000" to "13900101022", one per k, so each user is
            // new.
            State.Row u = AccountApi.newUser(TestServer.SERVER, "1390010" + (1000 + k), "123456", "棋手" + k, "", 1, "上海市");
            // k 0 to 7 are free at price 0; k 8 to 22 are paid at 5 plus k, from 13 to 27.
            boolean free = k < 8;
            table("play_auths").insert(new State.Row().with("userId", u.get("id")).with("classifyId", game)
                    .with("gameZoneId", 0).with("skillLevelId", 0).with("remark", "下棋").with("voice", "")
                    .with("chargeStatus", free ? 1 : 2).with("minPrice", free ? 0 : 5 + k).with("timesPrice", "5")
                    .with("labelList", List.of()).with("prices", List.of()).with("auditStatus", k == 22 ? 1 : 2)
                    .with("isOnline", 1).with("createTime", 0L));
        }
        Intent intent = new Intent().putExtra("classifyName", "测试棋牌").putExtra("classifyId", game).putExtra("type", 1);
        ManitoListActivity screen = open(intent);
        RecyclerView list = screen.findViewById(R.id.listview);
        // open already waited for rows, so the first page of 20 can be checked at once.
        assertEquals(20, list.getAdapter().getItemCount());
        ((TwinklingRefreshLayout) screen.findViewById(R.id.ref_layout)).startLoadMore();
        // Load more adds the last 2 approved companions, for 22 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 22);   // the one under review is not listed

        View free = screen.findViewById(R.id.rb_man);
        // The pressed state is held only around the click, as a touch would leave it.
        free.setPressed(true);
        free.performClick();
        free.setPressed(false);
        // Only the 8 free companions remain.
        waitFor(() -> list.getAdapter().getItemCount() == 8);

        // Sort 价格从高到低 (third option) drops the filter: the dearest approved companion comes first.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.rb_synthesize).performClick();
        // The sort options are read from the latest popup window the application showed.
        android.widget.ListView options = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        // Position 2 is the third option, price high to low.
        options.performItemClick(null, 2, 2);
        // 20 rows means the free filter is gone and the first page is back.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        TextView price = AddressListTest.row(list, 0).findViewById(R.id.iv_price);
        // The dearest approved companion is k 21, at 5 plus 21, that is 26, shown as "26.0币起"; k
        // 22 would cost 27 but is under review.
        assertEquals("26.0币起", price.getText().toString());

        long empty = table("game_classifies").insert(new State.Row().with("classifyName", "无人分类")
                .with("classifyImage", "").with("type", 2).with("sort", 100)).num("id");
        ManitoListActivity none = open(new Intent().putExtra("classifyName", "无人分类").putExtra("classifyId", empty).putExtra("type", 1));
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.listview)).getAdapter().getItemCount());
        // An empty category shows the 暂无数据 text in a visible view.
        assertTrue(shows(none.getWindow().getDecorView(), "暂无数据"));
    }
}
