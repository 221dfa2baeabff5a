/*
 * Checks that choosing a service city filters the home mentor list. The test counts approved
 * mentors (auditStatus 2) in the server state, opens the city picker from the main screen,
 * searches, and taps the only match. It expects the choice in Hawk storage, in the main label and
 * as a shorter list. Tapping the first city row of a fresh picker clears the choice and restores
 * the full list. The static row helper lays out a RecyclerView so its holders exist;
 * ManitoListTest reuses it.
 */
package com.melbelia.playtogether.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: picking a service city narrows the home mentor list to that city; 全国 lifts the filter. */
public class AddressListTest extends AppTest {

    static View row(RecyclerView list, int position) {
        // Measures 480 px wide and at most 8000 px tall, then lays out, because
        // findViewHolderForAdapterPosition returns null for rows never bound; a row that does not
        // fit still yields null and the call throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickedCityFiltersTheHomeList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeMasterFragment home = HomeTabTest.homeMaster(main);
        RecyclerView list = home.getView().findViewById(R.id.listview);
        // Only mentors with auditStatus 2 count; this is the unfiltered list size.
        int all = TestServer.SERVER.state.table("master_auths").where(r -> r.num("auditStatus") == 2).size();
        waitFor(() -> list.getAdapter().getItemCount() == all);

        main.findViewById(R.id.tv_service).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());
        AddressListActivity picker = Robolectric.buildActivity(AddressListActivity.class, next).setup().get();
        ((EditText) picker.findViewById(R.id.et_search)).setText("杭州");
        RecyclerView found = picker.findViewById(R.id.search_listView);
        // The search for 杭州 must yield exactly one city row.
        assertEquals(1, found.getAdapter().getItemCount());
        row(found, 0).performClick();
        assertTrue(picker.isFinishing());
        // The choice is stored in Hawk under choose_address as well as shown on the main label.
        assertEquals("杭州市", Hawk.get("choose_address"));
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.tv_service)).getText().toString());

        long inCity = TestServer.SERVER.state.table("master_auths")
                .where(r -> r.num("auditStatus") == 2 && "杭州市".equals(r.str("city"))).size();
        // Guards the data: the city must hold some but not all mentors, otherwise the filter would
        // not change the count.
        assertTrue(inCity > 0 && inCity < all);
        waitFor(() -> list.getAdapter().getItemCount() == inCity);

        // The 全国 row clears the choice and the whole list comes back.
        AddressListActivity again = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        // Row 0 of rv_city is the 全国 entry, and the click goes to its tv_name child.
        row(again.findViewById(R.id.rv_city), 0).findViewById(R.id.tv_name).performClick();
        assertFalse(Hawk.contains("choose_address"));
        assertEquals("全国", ((TextView) main.findViewById(R.id.tv_service)).getText().toString());
        waitFor(() -> list.getAdapter().getItemCount() == all);
    }
}
