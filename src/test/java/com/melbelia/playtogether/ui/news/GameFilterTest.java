/*
 * Drives the news tab of a Robolectric-built MainActivity, picks the second entry in the game
 * filter sheet, and checks that both the all-articles list and a later search show only articles
 * tied to that game. viewIn is a depth-first search of a view tree, used here and in
 * PublishArticleTest to reach widgets inside dialogs, and title reads a list row's text. The test
 * waits for the unfiltered list to load before opening the sheet. It seeds its two articles only
 * after reading the chosen game's id from the sheet's adapter.
 */
package com.melbelia.playtogether.ui.news;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.widget.GameDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.dynamic.DynamicFeedTest.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 46: the 资讯 tab's game filter narrows the list, and a search from there keeps the game. */
public class GameFilterTest extends AppTest {

    /** The first view of this kind under v, or null. */
    static <T extends View> T viewIn(View v, Class<T> kind) {
        // Pre-order: v is tested before its children, so an outer match wins over one nested
        // inside it.
        if (kind.isInstance(v)) return kind.cast(v);
        // A leaf that is not a ViewGroup fails the instanceof test, so the loop body never runs
        // for it.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = viewIn(((ViewGroup) v).getChildAt(i), kind);
            if (found != null) return found;
        }
        // No view of that kind anywhere in the subtree; callers dereference the result, so a miss
        // surfaces as a NullPointerException.
        return null;
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) at(list, row).itemView.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void gameFilterNarrowsListAndSearch() {
        loginAs("13800000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_news).performClick();
        ShadowLooper.idleMainLooper();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
        NewListFragment allTab = null;
        // Child pages carry a "type" argument; type 1 is the all-articles page. If no page
        // matches, allTab stays null and the next line throws.
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == 1) allTab = (NewListFragment) f;
        }
        RecyclerView all = allTab.mListview;
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() > 0);
        // Idling after the first load lets pending main-thread work finish before the filter is
        // clicked.
        ShadowLooper.idleMainLooper();

        news.getView().findViewById(R.id.ll_cate).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof GameDialog && sheet.isShowing());
        ListView games = viewIn(sheet.getWindow().getDecorView(), ListView.class);
        GameClassifyDto.GameClassifyBean game = (GameClassifyDto.GameClassifyBean) games.getAdapter().getItem(1);
        State.Table articles = TestServer.SERVER.state.table("info_articles");
        // Two articles with the same category, one under the chosen game and one under another id,
        // so only the filter can tell them apart.
        NewsListTest.article(2, "攻略", "筛选游戏的攻略").put("gameClassifyId", game.getId());
        NewsListTest.article(2, "攻略", "别的游戏的攻略").put("gameClassifyId", 987654L);

        // Choosing position 1 is expected to close the sheet, show the game name and reload the
        // list.
        games.performItemClick(games.getChildAt(1), 1, 1);
        assertFalse(sheet.isShowing());
        assertEquals(game.getClassifyName(), ((TextView) news.getView().findViewById(R.id.tv_cate_name)).getText().toString());
        // The expected count comes from the server table rather than a fixed number, because
        // seeded data may already hold articles for this game. Comparing as text matches the id
        // whether it is stored as a number or a string.
        int ofGame = articles.where(a -> String.valueOf(game.getId()).equals(a.str("gameClassifyId"))).size();
        waitFor(() -> all.getAdapter().getItemCount() == ofGame);
        assertEquals("筛选游戏的攻略", title(all, 0));

        // Search from the filtered tab: only that game's articles match.
        news.getView().findViewById(R.id.view_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, next).setup().get();
        EditText words = search.findViewById(R.id.et_keyWord);
        words.setText("游戏的攻略");
        // The keyword matches both seeded titles, so a single hit shows that the game filter
        // carried into the search, not the keyword, excluded the other.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.list);
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("筛选游戏的攻略", title(found, 0));
    }
}
