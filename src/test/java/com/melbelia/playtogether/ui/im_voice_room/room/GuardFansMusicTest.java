package com.melbelia.playtogether.ui.im_voice_room.room;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.HomeRecommendBean;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.widget.im.PopUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 66: a member joins a room's fan group and becomes another's guard; a host plays a song of the library. */
public class GuardFansMusicTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs in and enters room roomId from the 语音房 tab; answers the room screen's intent. */
    @SuppressWarnings("unchecked")
    static Intent enterRoom(String phone, int roomId, String password) {
        Application app = RuntimeEnvironment.getApplication();
        loginAs(phone);
        Hawk.delete("txy_user_sig");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !Hawk.get("txy_user_sig", "").isEmpty());
        main.findViewById(R.id.tv_main_chat_room).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rooms = main.findViewById(R.id.chat_recycler);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 0);
        shadowOf(app).clearNextStartedActivities();
        BaseQuickAdapter<HomeRecommendBean.DataBean.RoomListBean, ?> adapter =
                (BaseQuickAdapter<HomeRecommendBean.DataBean.RoomListBean, ?>) rooms.getAdapter();
        int row = 0;
        while (adapter.getData().get(row).getRoom_id() != roomId) row++;
        adapter.getOnItemClickListener().onItemClick(adapter, null, row);
        if (password != null) {
            ((EditText) PopUtils.findViewById(R.id.input_password)).setText(password);
            PopUtils.findViewById(R.id.confirm).performClick();
        }
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The text of the latest toast; blankj's ToastUtils shows it in its own view. */
    static String toastText() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static State.Row user(String phone) {
        return TestServer.SERVER.state.table("users").first(r -> phone.equals(r.str("phone")));
    }

    @Test
    public void memberJoinsFanGroup() {
        State.Row me = user("13800000003");
        LiveBroadcastActivity live = Robolectric.buildActivity(LiveBroadcastActivity.class, enterRoom("13800000003", 5, null)).setup().get();
        waitFor(() -> "周末直播间".contentEquals(((TextView) live.findViewById(R.id.anchor_room_name)).getText()));
        live.findViewById(R.id.fans_group).performClick();
        waitFor(() -> PopUtils.findViewById(R.id.join_fans_group) != null);
        PopUtils.findViewById(R.id.join_fans_group).performClick();
        assertTrue(((TextView) PopUtils.findViewById(R.id.anchor_name)).getText().toString().endsWith("的粉丝团•0"));
        PopUtils.findViewById(R.id.go_open).performClick();
        waitFor(() -> TestServer.SERVER.state.table("fan_groups")
                .first(r -> "5".equals(r.str("room_id")) && me.str("id").equals(r.str("uid"))) != null);
        assertEquals("开通成功", toastText());
    }

    @Test
    public void memberOpensGuardOnce() {
        State.Row me = user("13800000003");
        long balance = me.num("balance");
        InteractionActivity room = Robolectric.buildActivity(InteractionActivity.class, enterRoom("13800000003", 4, "8888")).setup().get();
        waitFor(() -> "王者归来".contentEquals(((TextView) room.findViewById(R.id.anchor_name)).getText()));
        room.findViewById(R.id.guard_in).performClick();
        waitFor(() -> PopUtils.findViewById(R.id.start_guard) != null);
        PopUtils.findViewById(R.id.start_guard).performClick();
        PopUtils.findViewById(R.id.silver).performClick();
        PopUtils.findViewById(R.id.go_open).performClick();
        waitFor(() -> TestServer.SERVER.state.table("room_guards")
                .first(r -> "4".equals(r.str("room_id")) && me.str("id").equals(r.str("uid")) && r.num("gid") == 2) != null);
        assertEquals("开通成功", toastText());
        assertEquals(balance - 50, me.num("balance"));
        // the same tier twice is refused
        ShadowLooper.idleMainLooper();
        PopUtils.findViewById(R.id.go_open).performClick();
        waitFor(() -> "已经开通，不能重复开通".equals(toastText()));
        assertEquals(balance - 50, me.num("balance"));
        // the guard list shows the new guard
        ShadowLooper.idleMainLooper();
        room.findViewById(R.id.guard_in).performClick();
        waitFor(() -> PopUtils.findViewById(R.id.guard_recycler) != null
                && ((RecyclerView) PopUtils.findViewById(R.id.guard_recycler)).getAdapter() != null);
        RecyclerView guards = PopUtils.findViewById(R.id.guard_recycler);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) guards.getAdapter()).getData().size());

    }

    @Test
    public void hostPlaysASongOfTheLibrary() {
        Intent intent = enterRoom("13800000003", 2, null);
        PointSingActivity host = Robolectric.buildActivity(PointSingActivity.class, intent).setup().get();
        waitFor(() -> "K歌之王".contentEquals(((TextView) host.findViewById(R.id.anchor_room_name)).getText()));
        shadowOf(app).clearNextStartedActivities();
        host.findViewById(R.id.share_identity).performClick();
        PopUtils.findViewById(R.id.music_manager).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class, pick).setup().get();
        music.findViewById(R.id.on_line_music).performClick();
        RecyclerView songs = music.findViewById(R.id.music_list);
        waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 3);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) songs.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        assertTrue(music.isFinishing());

        shadowOf(host).receiveResult(pick, shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());
        State.Row room = TestServer.SERVER.state.table("voice_rooms").byId(2);
        waitFor(() -> "晴天".equals(room.str("music_name")));
        assertEquals("故事的小黄花\n从出生那年就飘着\n", ((TextView) host.findViewById(R.id.sing_lyric_list)).getText().toString());
    }
}
