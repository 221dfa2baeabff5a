package com.melbelia.playtogether.ui.home.chatroom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.message.ImPeer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

import static com.melbelia.playtogether.ui.mine.MineSteps.clickInDialog;
import static com.melbelia.playtogether.ui.mine.MineSteps.pickFirstOption;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 58: the owner renames the room and sets its password and notice; the server keeps them for the next entry. */
public class ChatRoomOwnerSettingTest extends AppTest {

    /** The next screen the app started of that class (others started on the way are passed over). */
    static <T extends Activity> T next(Class<T> cls) {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && (i.getComponent() == null || !cls.getName().equals(i.getComponent().getClassName())));
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static ChatRoomOwnerSettingActivity openSettings(ChatRoomDetailTwoActivity room) {
        waitFor(() -> room.findViewById(R.id.detail_room_detail_setting).isShown());
        room.findViewById(R.id.detail_room_detail_setting).performClick();
        return next(ChatRoomOwnerSettingActivity.class);
    }

    @Test
    public void savedSettingsAreShownOnReentry() {
        ImPeer owner = ImPeer.fresh("设置房主");
        State.Row room = ChatRoomEnterTest.roomOf(owner, "旧房名");
        loginAs(owner.phone());
        owner.loginApp();
        ChatRoomOwnerSettingActivity settings = openSettings(ChatRoomEnterTest.enter(room));
        EditText title = settings.findViewById(R.id.chat_room_owner_et_title);
        assertEquals("旧房名", title.getText().toString());
        assertEquals("", ((EditText) settings.findViewById(R.id.chat_room_owner_et_psw)).getText().toString());
        // Unticking the live gift count switches it off on the server.
        int toasts = ShadowToast.shownToastCount();
        settings.findViewById(R.id.cb_vibration).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(0, room.num("realTimeStatistic"));
        ShadowToast.reset();

        title.setText("新房名");
        ((EditText) settings.findViewById(R.id.chat_room_owner_et_psw)).setText("2580");
        ((EditText) settings.findViewById(R.id.chat_room_owner_et_notice)).setText("每晚八点开播");
        settings.findViewById(R.id.chat_room_owner_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新房名", room.str("title"));
        assertEquals("2580", room.str("meetingPwd"));
        assertEquals("每晚八点开播", room.str("chatRoomNotice"));

        // Leaving the settings goes back into the room, which shows what the server keeps.
        settings.finish();
        ChatRoomDetailTwoActivity again = next(ChatRoomDetailTwoActivity.class);
        TextView roomTitle = again.findViewById(R.id.chat_room_detail_title);
        waitFor(() -> "[交友]新房名".equals(roomTitle.getText().toString()));
        ChatRoomOwnerSettingActivity reopened = openSettings(again);
        assertEquals("2580", ((EditText) reopened.findViewById(R.id.chat_room_owner_et_psw)).getText().toString());
        assertEquals("每晚八点开播", ((EditText) reopened.findViewById(R.id.chat_room_owner_et_notice)).getText().toString());
    }

    /** Another category, confirmed in the warning, puts the room back under review. */
    @Test
    public void changedCategoryGoesBackToReview() {
        ImPeer owner = ImPeer.fresh("换类房主");
        State.Row room = ChatRoomEnterTest.roomOf(owner, "换类房");
        loginAs(owner.phone());
        owner.loginApp();
        ChatRoomOwnerSettingActivity settings = openSettings(ChatRoomEnterTest.enter(room));
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> {   // the categories arrive from the server; until then a tap only asks again
            settings.findViewById(R.id.create_chat_room_classify_layout).performClick();
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != before && latest instanceof AlertDialog;   // the picker, not the loading dialog
        });
        pickFirstOption();
        settings.findViewById(R.id.chat_room_owner_save).performClick();
        clickInDialog("修改");
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1L, room.num("auditStatus"));
    }
}
