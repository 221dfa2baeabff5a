/*
 * Fills in and submits the create-chat-room form the way a user would. A cover is delivered as a
 * picker result and uploaded, then a title is typed and a category is chosen on a number wheel.
 * The test then checks the stored room, its category and review status, and the IM room owned by
 * the creator. A second submission by the same user is refused, and no second room row is stored.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.message.ImPeer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Job 60: creating a chat room: cover, title and category; the server makes the IM room with the owner. */
public class CreateChatRoomTest extends AppTest {

    /**
     * Builds a fresh form, fills it and taps submit, but does not wait for the outcome; each
     * caller waits for the result it expects. Each call writes and uploads the cover again.
     */
    private static CreateChatRoomActivity fill(String title) throws IOException {
        CreateChatRoomActivity screen = Robolectric.buildActivity(CreateChatRoomActivity.class).setup().get();
        // The file is written to the app's cache directory, so the app can read it back.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // A few bytes are enough here; the file only has to exist with content for the upload
            // to send.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        LocalMedia media = new LocalMedia(cover.getPath(), "image/png");
        // The compress path points at the same file, for the case where the screen reads the
        // compressed copy rather than the original.
        media.setCompressPath(cover.getPath());
        // The file count is taken before the result is delivered, so the wait below can detect the
        // new upload even when earlier tests left files behind.
        int files = TestServer.SERVER.state.table("files").all().size();
        screen.onActivityResult(1000 /* the cover picker */, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(media)));
        // The title and category are entered only after the cover has reached the server.
        waitFor(() -> TestServer.SERVER.state.table("files").all().size() > files);
        ((EditText) screen.findViewById(R.id.et_title)).setText(title);
        screen.findViewById(R.id.create_chat_room_classify_layout).performClick();
        // The categories come from the server, so the dialog may not be showing right after the
        // tap.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker wheel = findWheel(picker.getWindow().getDecorView());
        // Wheel index 2 is the choice the test asserts later as the category 交友.
        wheel.setValue(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's handling reach the form before submit is tapped.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.btn_commit).performClick();
        return screen;
    }

    /**
     * Searches depth-first and returns the first NumberPicker found, or null if the tree has none.
     */
    private static NumberPicker findWheel(android.view.View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = findWheel(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void createsTheRoomUnderReviewOncePerUser() throws IOException {
        ImPeer me = ImPeer.fresh("房主");
        loginAs(me.phone());
        CreateChatRoomActivity screen = fill("周末开黑房");
        // The screen finishes itself only when creation succeeds.
        waitFor(screen::isFinishing);
        assertEquals("聊天室审核中,审核完毕即可开播", ShadowToast.getTextOfLatestToast());
        State.Row room = TestServer.SERVER.state.table("chat_rooms").first(r -> r.num("userId") == me.id());
        assertEquals("周末开黑房", room.str("title"));
        // The room stores only a category id, so the name is read from the category table.
        assertEquals("交友", TestServer.SERVER.state.table("chat_room_classifies").byId(room.get("classifyId")).str("classifyName"));
        assertEquals(1L, room.num("auditStatus"));
        // The IM room is matched by the chatRoomId the server stored on the room row.
        State.Row im = TestServer.SERVER.state.table("im_rooms").first(r -> room.str("chatRoomId").equals(r.str("roomId")));
        assertNotNull(im);
        assertEquals(me.hxId, im.str("owner"));

        // A second room is refused with the server's message, the form stays open and nothing is stored.
        CreateChatRoomActivity again = fill("第二个房间");
        // Unlike the first room, a refusal leaves the form open, so the toast is awaited instead
        // of finishing.
        waitFor(() -> "您已创建过聊天室".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // The count, not a first match, proves the refused attempt stored nothing.
        assertEquals(1, TestServer.SERVER.state.table("chat_rooms").where(r -> r.num("userId") == me.id()).size());
    }
}
