/*
 * Checks two host tools on a room opened through the apply-live flow: setting the second
 * background and making a member an admin. A second user enters the room first, so it appears in
 * the online list, and its id is taken from the stored sign-in. The host then signs in again,
 * because the one app holds a single session. The background is confirmed by matching the second
 * back_imgs row, and the admin by a room_admins row for that member.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.OnLinePersonalBean;
import com.melbelia.playtogether.ui.im_voice_room.SettingAdministratorsActivity;
import com.melbelia.playtogether.widget.im.PopUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 66: the host of a room opened through 申请直播 changes its background and makes a member an admin. */
public class HostToolsTest extends AppTest {

    /** BRVAH's own item click needs RecyclerView 1.2; the build has 1.1, so the tap goes to the screen's listener. */
    private static void tap(BaseQuickAdapter<?, ?> adapter, int position) {
        // Only the position reaches the screen's handler; the view argument is null.
        adapter.getOnItemClickListener().onItemClick(adapter, null, position);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void hostSetsBackgroundAndAdmin() throws Exception {
        Intent intent = GuardFansMusicTest.openOwnRoom("13800000008", "周末派对");
        // The room id arrives as an int extra and is kept as a string, because the server rows are
        // compared with str.
        String roomId = String.valueOf(intent.getExtras().getInt("room_id"));
        GuardFansMusicTest.enterRoom("13800000006", Integer.parseInt(roomId), null);
        // The member's id is read from the stored sign-in before the host's sign-in replaces it.
        String member = Hawk.get("txy_user_id");
        GuardFansMusicTest.voiceTab("13800000008"); // the one app signs the host in again
        EntertainmentRoomActivity host = Robolectric.buildActivity(EntertainmentRoomActivity.class, intent).setup().get();
        // This is the server's row itself, so it is read again later to see the saved background.
        State.Row room = TestServer.SERVER.state.table("voice_rooms").byId(roomId);

        host.findViewById(R.id.share_identity).performClick();
        PopUtils.findViewById(R.id.bg_manager).performClick();
        waitFor(() -> PopUtils.findViewById(R.id.bg_recycler) != null
                && ((RecyclerView) PopUtils.findViewById(R.id.bg_recycler)).getAdapter() != null);
        // Position 1 is the second background, matched below against the second back_imgs row.
        tap((BaseQuickAdapter<?, ?>) ((RecyclerView) PopUtils.findViewById(R.id.bg_recycler)).getAdapter(), 1);
        PopUtils.findViewById(R.id.save_bg).performClick();
        String second = TestServer.SERVER.state.table("back_imgs").all().get(1).str("img");
        // Saving reaches the server asynchronously, so the room row is polled until its back_img
        // matches.
        waitFor(() -> second.equals(room.str("back_img")));

        ShadowLooper.idleMainLooper();
        // Clears recorded starts so next() returns the admins screen opened by the tap below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        host.findViewById(R.id.share_identity).performClick();
        PopUtils.findViewById(R.id.administrators).performClick();
        SettingAdministratorsActivity admins = Robolectric.buildActivity(SettingAdministratorsActivity.class, GuardFansMusicTest.next()).setup().get();
        RecyclerView online = admins.findViewById(R.id.on_line_recycler);
        waitFor(() -> online.getAdapter() != null && online.getAdapter().getItemCount() > 0);
        List<OnLinePersonalBean.DataBean.AudienceDataBean> shown =
                ((BaseQuickAdapter<OnLinePersonalBean.DataBean.AudienceDataBean, ?>) online.getAdapter()).getData();
        // Finds the member's row by uid; if the member is not listed, the scan runs past the end
        // and throws.
        int row = 0;
        while (!member.equals(String.valueOf(shown.get(row).getUid()))) row++;
        tap((BaseQuickAdapter<?, ?>) online.getAdapter(), row);
        // The test waits for the admins screen to finish before it reads the table.
        waitFor(admins::isFinishing);
        assertNotNull(TestServer.SERVER.state.table("room_admins")
                .first(r -> roomId.equals(r.str("room_id")) && member.equals(r.str("uid"))));
    }
}
