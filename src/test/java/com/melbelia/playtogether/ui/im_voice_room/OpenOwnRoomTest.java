package com.melbelia.playtogether.ui.im_voice_room;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.RadioStationActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import server.AccountApi;
import server.Seed;
import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 63: an anchor opens its own room from the 语音房 tab and hosts it; others apply first. */
public class OpenOwnRoomTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs in, opens the 语音房 tab and taps 申请微聊; answers the screen it leads to. */
    private Intent applyLive(String phone) {
        loginAs(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !Hawk.get("txy_user_sig", "").isEmpty());
        main.findViewById(R.id.tv_main_chat_room).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.apply_live).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The text of the latest toast; blankj's ToastUtils shows it in its own view. */
    static String toastText() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void anchorOpensItsRoomWithLabelAndCover() throws Exception {
        Intent intent = applyLive("13800000001");
        assertEquals(ApplyLiveChildrenActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<ApplyLiveChildrenActivity> controller = Robolectric.buildActivity(ApplyLiveChildrenActivity.class, intent).setup();
        ApplyLiveChildrenActivity form = controller.get();
        GridView tags = form.findViewById(R.id.tag_grid_view);
        waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 5);
        tags.performItemClick(tags.getAdapter().getView(2, null, tags), 2, 2);
        ((EditText) form.findViewById(R.id.room_name)).setText("周五夜话");
        ((EditText) form.findViewById(R.id.room_notice)).setText("今晚聊电影");

        form.findViewById(R.id.camera).performClick();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "从相册选择", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        controller.pause();
        File picture = File.createTempFile("cover", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(media)));
        controller.resume();
        // the loading bar stays until the server answers the upload
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        shadowOf(app).clearNextStartedActivities();
        form.findViewById(R.id.submit_room_data).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent roomIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(RadioStationActivity.class.getName(), roomIntent.getComponent().getClassName());
        State.Row room = TestServer.SERVER.state.table("voice_rooms").byId(roomIntent.getExtras().getInt("room_id"));
        assertEquals(1, room.num("room_status"));
        assertEquals("周五夜话", room.str("name"));
        assertEquals("今晚聊电影", room.str("placard"));
        assertEquals("3", room.str("la_id"));
        assertTrue(room.str("cover").endsWith(picture.getName()));

        RadioStationActivity host = Robolectric.buildActivity(RadioStationActivity.class, roomIntent).setup().get();
        TextView name = host.findViewById(R.id.anchor_room_name);
        waitFor(() -> "周五夜话".contentEquals(name.getText()));
    }

    @Test
    public void newUserAppliesAndWaitsForReview() {
        long uid = AccountApi.newUser(TestServer.SERVER, "13900000063", Seed.PASSWORD, "新主播", "", 1, "上海市").num("id");
        Intent intent = applyLive("13900000063");
        assertEquals(ApplyLiveHomeActivity.class.getName(), intent.getComponent().getClassName());
        ApplyLiveHomeActivity apply = Robolectric.buildActivity(ApplyLiveHomeActivity.class, intent).setup().get();
        apply.findViewById(R.id.immediately_open).performClick();
        waitFor(apply::isFinishing);
        assertEquals("申请成功", toastText());
        State.Row row = TestServer.SERVER.state.table("live_applies").first(r -> String.valueOf(uid).equals(r.str("uid")));
        assertEquals(1, row.num("status"));

        // under review: the screen shows it and sends nothing more
        ApplyLiveHomeActivity again = Robolectric.buildActivity(ApplyLiveHomeActivity.class, applyLive("13900000063")).setup().get();
        TextView button = again.findViewById(R.id.immediately_open);
        assertEquals("正在审核", button.getText().toString());
        assertFalse(button.isEnabled());
    }
}
