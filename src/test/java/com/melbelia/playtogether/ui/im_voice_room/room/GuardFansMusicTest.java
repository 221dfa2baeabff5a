/*
 * Holds the navigation helpers that other room tests share, plus four tests built on them.
 * voiceTab signs in, waits for the user signature the main screen fetches, opens the voice-room
 * tab and clears pending screen starts. enterRoom, applyLive and openOwnRoom build on it and
 * return the Intent of the next screen, which the caller then builds with Robolectric. The tests
 * join a fan group, open a guard tier once and check that a repeat is refused without charging,
 * send a chat line, and pick a library song as host. Every state check reads the test server's
 * tables directly.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.HomeRecommendBean;
import com.melbelia.playtogether.dto.im.LiveRoomBean;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.im_voice_room.ApplyLiveChildrenActivity;
import com.melbelia.playtogether.widget.im.PopUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 66: a member joins a room's fan group and becomes another's guard; a host plays a song of the library. */
public class GuardFansMusicTest extends AppTest {

    /**
     * Robolectric's application, used to inspect and clear the queue of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs in and opens the 语音房 tab. */
    public static MainActivity voiceTab(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        loginAs(phone);
        // Deleting the stored signature first makes the wait below see a fresh one from this
        // sign-in, not one left by an earlier user.
        Hawk.delete("txy_user_sig");
        // Audio, camera and storage permissions are granted up front, so the screens opened later
        // find them already granted.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !Hawk.get("txy_user_sig", "").isEmpty());
        main.findViewById(R.id.tv_main_chat_room).performClick();
        ShadowLooper.idleMainLooper();
        // Clearing recorded starts here means next() returns only screens started after this
        // point.
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    /** The intent of the next screen started. */
    public static Intent next() {
        Application app = RuntimeEnvironment.getApplication();
        // Polls until an activity start is recorded and then consumes it, so successive calls
        // return intents in start order.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Signs in and enters room roomId from the 语音房 tab; answers the room screen's intent. */
    @SuppressWarnings("unchecked")
    static Intent enterRoom(String phone, int roomId, String password) {
        RecyclerView rooms = voiceTab(phone).findViewById(R.id.chat_recycler);
        // The room list loads from the server, so the test waits for at least one row.
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 0);
        BaseQuickAdapter<HomeRecommendBean.DataBean.RoomListBean, ?> adapter =
                (BaseQuickAdapter<HomeRecommendBean.DataBean.RoomListBean, ?>) rooms.getAdapter();
        // Scans rows in order for the room id; if the id is missing the scan runs past the end and
        // throws IndexOutOfBoundsException.
        int row = 0;
        while (adapter.getData().get(row).getRoom_id() != roomId) row++;
        // Calls the screen's listener directly with a null view, so only the row position reaches
        // it.
        adapter.getOnItemClickListener().onItemClick(adapter, null, row);
        // Passing a password fills and confirms the password popup; null skips that step.
        if (password != null) {
            ((EditText) PopUtils.findViewById(R.id.input_password)).setText(password);
            PopUtils.findViewById(R.id.confirm).performClick();
        }
        // Returns the room screen's intent unbuilt, and each caller builds it with the activity
        // class it expects.
        return next();
    }

    /** Signs in and taps 申请直播 on the 语音房 tab; answers the screen it leads to. */
    public static Intent applyLive(String phone) {
        voiceTab(phone).findViewById(R.id.apply_live).performClick();
        return next();
    }

    /**
     * An anchor opens its room through 申请直播 under the given name, with the third label, a cover of
     * its own and a notice; answers the intent of the room's host screen.
     */
    public static Intent openOwnRoom(String phone, String name) throws IOException {
        // The controller is kept, not just the activity, so the form can be paused and resumed
        // around the picture result.
        ActivityController<ApplyLiveChildrenActivity> controller =
                Robolectric.buildActivity(ApplyLiveChildrenActivity.class, applyLive(phone)).setup();
        ApplyLiveChildrenActivity form = controller.get();
        GridView tags = form.findViewById(R.id.tag_grid_view);
        waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 5);
        // Position 2 is the third label, and the tapped view is built by the adapter itself for
        // that position.
        tags.performItemClick(tags.getAdapter().getView(2, null, tags), 2, 2);
        ((EditText) form.findViewById(R.id.room_name)).setText(name);
        ((EditText) form.findViewById(R.id.room_notice)).setText("欢迎光临" + name);

        // The camera button opens a dialog, and the album option is found by its label text in the
        // dialog's window.
        form.findViewById(R.id.camera).performClick();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "从相册选择", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The form is paused while the picker is in front and resumed after the result, the order
        // a real return goes through.
        controller.pause();
        File picture = File.createTempFile("cover", ".png");
        // The cover file holds just four bytes that begin a PNG header.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Answers the picker request the form started, using the LocalMedia list packed by
        // PictureSelector as the result data.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(media)));
        controller.resume();
        // the loading bar stays until the server answers the upload
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Drops any start recorded during the form's flow, so next() returns the screen opened by
        // submit.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        form.findViewById(R.id.submit_room_data).performClick();
        return next();
    }

    /** The text of the latest toast; blankj's ToastUtils shows it in its own view. */
    public static String toastText() {
        // Waits only until some toast exists, which may be an older one; callers that need a
        // specific message wait on the text itself.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        // A toast without a custom view is read through the shadow's text; otherwise the message
        // TextView inside the custom view holds it.
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static State.Row user(String phone) {
        // Returns the first user row with a matching phone, or null.
        return TestServer.SERVER.state.table("users").first(r -> phone.equals(r.str("phone")));
    }

    @Test
    public void memberJoinsFanGroup() {
        State.Row me = user("13800000003");
        // Room 5 is entered without a password, and its room screen is built from the intent
        // enterRoom returns.
        LiveBroadcastActivity live = Robolectric.buildActivity(LiveBroadcastActivity.class, enterRoom("13800000003", 5, null)).setup().get();
        waitFor(() -> "周末直播间".contentEquals(((TextView) live.findViewById(R.id.anchor_room_name)).getText()));
        live.findViewById(R.id.fans_group).performClick();
        waitFor(() -> PopUtils.findViewById(R.id.join_fans_group) != null);
        PopUtils.findViewById(R.id.join_fans_group).performClick();
        // Right after the join tap, the group line ends with a member count of 0.
        assertTrue(((TextView) PopUtils.findViewById(R.id.anchor_name)).getText().toString().endsWith("的粉丝团•0"));
        PopUtils.findViewById(R.id.go_open).performClick();
        // Polls the server until a fan-group row for room 5 and this user appears.
        waitFor(() -> TestServer.SERVER.state.table("fan_groups")
                .first(r -> "5".equals(r.str("room_id")) && me.str("id").equals(r.str("uid"))) != null);
        assertEquals("开通成功", toastText());
    }

    @Test
    public void memberOpensGuardOnce() {
        State.Row me = user("13800000003");
        // The balance is captured before buying; me is the server's row itself, so later reads see
        // the charge.
        long balance = me.num("balance");
        // Room 4 is entered through the password popup with 8888.
        InteractionActivity room = Robolectric.buildActivity(InteractionActivity.class, enterRoom("13800000003", 4, "8888")).setup().get();
        waitFor(() -> "王者归来".contentEquals(((TextView) room.findViewById(R.id.anchor_name)).getText()));
        room.findViewById(R.id.guard_in).performClick();
        waitFor(() -> PopUtils.findViewById(R.id.start_guard) != null);
        PopUtils.findViewById(R.id.start_guard).performClick();
        // The silver tier is stored as gid 2 and costs 50, as the asserts below check.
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
        // The refused repeat must leave the balance where the first purchase left it.
        assertEquals(balance - 50, me.num("balance"));
        // the guard list shows the new guard
        ShadowLooper.idleMainLooper();
        room.findViewById(R.id.guard_in).performClick();
        waitFor(() -> PopUtils.findViewById(R.id.guard_recycler) != null
                && ((RecyclerView) PopUtils.findViewById(R.id.guard_recycler)).getAdapter() != null);
        RecyclerView guards = PopUtils.findViewById(R.id.guard_recycler);
        // Room 4 lists exactly this one guard.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) guards.getAdapter()).getData().size());

    }

    @Test
    public void memberSaysSomethingInTheRoom() {
        InteractionActivity room = Robolectric.buildActivity(InteractionActivity.class, enterRoom("13800000003", 4, "8888")).setup().get();
        waitFor(() -> "王者归来".contentEquals(((TextView) room.findViewById(R.id.anchor_name)).getText()));
        room.findViewById(R.id.say_im_content).performClick();
        ((EditText) room.findViewById(R.id.user_say)).setText("大家好");
        // Idles the looper after the text is typed and before the send tap.
        ShadowLooper.idleMainLooper();
        room.findViewById(R.id.send_mes).performClick();
        // The check runs at once: the last entry of the chat list must be this message, carrying
        // the sender's numeric id.
        BaseQuickAdapter<?, ?> lines = (BaseQuickAdapter<?, ?>) ((RecyclerView) room.findViewById(R.id.user_im_list)).getAdapter();
        LiveRoomBean said = (LiveRoomBean) lines.getData().get(lines.getData().size() - 1);
        assertEquals("大家好", said.getContent());
        assertEquals(Integer.parseInt(user("13800000003").str("id")), said.getId());
    }

    @Test
    public void hostPlaysASongOfTheLibrary() throws IOException {
        Intent intent = openOwnRoom("13800000003", "K歌之王");
        PointSingActivity host = Robolectric.buildActivity(PointSingActivity.class, intent).setup().get();
        waitFor(() -> "K歌之王".contentEquals(((TextView) host.findViewById(R.id.anchor_room_name)).getText()));
        // Clears starts from opening the room, so the next recorded start is the music picker.
        shadowOf(app).clearNextStartedActivities();
        host.findViewById(R.id.share_identity).performClick();
        PopUtils.findViewById(R.id.music_manager).performClick();
        // This intent is reused as the request when the picker's result is fed back to the host
        // below.
        Intent pick = shadowOf(app).getNextStartedActivity();
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class, pick).setup().get();
        music.findViewById(R.id.on_line_music).performClick();
        RecyclerView songs = music.findViewById(R.id.music_list);
        // The online library is expected to hold three songs.
        waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 3);
        // Measuring and laying out at a fixed size creates the view holders, so the first row's
        // size text can be read.
        songs.measure(0, 0);
        songs.layout(0, 0, 1080, 1000);
        assertEquals("3.2M", ((TextView) songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.song_size)).getText().toString());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) songs.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        // Choosing a song finishes the picker with a result.
        assertTrue(music.isFinishing());

        // The picker's result code and intent are handed to the host by hand, as its
        // onActivityResult would receive them.
        shadowOf(host).receiveResult(pick, shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());
        State.Row room = TestServer.SERVER.state.table("voice_rooms").byId(intent.getExtras().getInt("room_id"));
        // The room row is polled until the host has sent the chosen song's name to the server.
        waitFor(() -> "晴天".equals(room.str("music_name")));
        // The lyric view shows the song's lines, each followed by a newline.
        assertEquals("故事的小黄花\n从出生那年就飘着\n", ((TextView) host.findViewById(R.id.sing_lyric_list)).getText().toString());
    }
}
