/*
 * Opens the search screen from the home tab's search box and searches by pressing the keyboard's
 * search action. An empty keyword gives a toast, and 王者 must find exactly one user and one game.
 * Tapping the user opens that user's home page with their id. A second screen then shows that a
 * search with no match empties both the user list and the game grid.
 */
package com.melbelia.playtogether.ui.home;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.mine.personhome.HPersonHomePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: search from the home tab finds users by nickname and games by name; no match gives empty lists. */
public class SearchManitoTest extends AppTest {

    /**
     * Types the text and fires the IME search action, which is how this screen starts a search.
     */
    private static void search(SearchManitoActivity screen, String text) {
        EditText box = screen.findViewById(R.id.et_keyWord);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFindsUsersAndGames() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The search box lives in the home tab's fragment, and tapping it starts the search
        // screen.
        HomeTabTest.homeMaster(main).getView().findViewById(R.id.view_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        SearchManitoActivity screen = Robolectric.buildActivity(SearchManitoActivity.class, next).setup().get();
        RecyclerView users = screen.findViewById(R.id.list);
        AdapterView<?> games = screen.findViewById(R.id.gv_cate);

        search(screen, "");
        // An empty keyword is refused on the screen with a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search(screen, "王者");
        waitFor(() -> users.getAdapter().getItemCount() > 0);
        State.Row king = TestServer.SERVER.state.table("users").first(r -> "王者归来".equals(r.str("nickname")));
        // Only 王者归来 among the users matches.
        assertEquals(1, users.getAdapter().getItemCount());
        assertEquals(1, games.getAdapter().getCount());   // 王者荣耀
        AddressListTest.row(users, 0).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(HPersonHomePageActivity.class.getName(), page.getComponent().getClassName());
        // Tapping the user row opens that user's home page with the user's id.
        assertEquals(king.num("id"), page.getLongExtra("userId", 0));

        // No match: both lists are emptied.
        SearchManitoActivity again = Robolectric.buildActivity(SearchManitoActivity.class, next).setup().get();
        search(again, "王者");
        RecyclerView list2 = again.findViewById(R.id.list);
        // Waiting for the single hit first ensures that the later empty list comes from the
        // no-match search and not from an adapter that has not loaded yet.
        waitFor(() -> list2.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();
        search(again, "查无此人");
        waitFor(() -> list2.getAdapter().getItemCount() == 0);
        // The game grid is emptied as well.
        assertEquals(0, ((AdapterView<?>) again.findViewById(R.id.gv_cate)).getAdapter().getCount());
    }
}
