/*
 * Tests editing the nickname and intro from the profile screen, and that an emptied nickname is
 * not saved. The edit helper clicks a profile row, checks which editor screen was requested,
 * builds that editor from the same intent, lets the test fill it in, and passes the editor's
 * result back to the profile. This is how it stands in for the round trip between the two
 * activities that Robolectric does not run by itself. Each test creates a new user and logs in,
 * and the checks read both the screen and the user's server row.
 */
package com.melbelia.playtogether.ui.mine.personhome;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.mine.InputIntroductionActivity;
import com.melbelia.playtogether.ui.mine.InputNickNameActivity;
import com.melbelia.playtogether.ui.mine.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 32: edit nickname and intro from my profile; an empty nickname is not saved. */
public class UserInfoTest extends AppTest {

    /** Follows the screen the profile opens, lets edit fill it in, and hands its result back. */
    private static void edit(UserInfoActivity info, int rowId, Class<? extends Activity> screen,
                             java.util.function.Consumer<Activity> edit) {
        // Runs pending main-thread work so the row's click handler is in place before the click.
        ShadowLooper.idleMainLooper();
        info.findViewById(rowId).performClick();
        // The profile's request is queued both as a started activity and as a for-result request;
        // this reads the first queue to check the screen class.
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Built from the same intent, so the editor receives the extras the profile put in it.
        Activity editor = Robolectric.buildActivity(screen, next).setup().get();
        edit.accept(editor);
        // Every edit passed in must end by finishing the editor; otherwise it has no result to
        // hand back.
        assertTrue(editor.isFinishing());
        // The same request, read from the for-result queue; passing the editor's code and intent
        // back runs the profile's result handling.
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void editNicknameAndIntro() {
        State.Row me = Users.fresh("旧昵称");
        loginAs(me.str("phone"));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView nickname = info.findViewById(R.id.tv_nickname);
        waitFor(() -> "旧昵称".equals(nickname.getText().toString()));

        edit(info, R.id.cl_nickname, InputNickNameActivity.class, editor -> {
            // The editor opens filled with the current nickname that the profile passed along.
            assertEquals("旧昵称", ((EditText) editor.findViewById(R.id.et_nickname)).getText().toString());
            ((EditText) editor.findViewById(R.id.et_nickname)).setText("新昵称");
            Users.clickText(editor.getWindow().getDecorView(), "保存");
        });
        // The profile shows the new name only after it gets the result, and the server row and the
        // "更新成功" toast confirm it was saved.
        waitFor(() -> "新昵称".equals(nickname.getText().toString()));
        assertEquals("新昵称", me.str("nickname"));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());

        edit(info, R.id.cl_introdution, InputIntroductionActivity.class, editor -> {
            ((EditText) editor.findViewById(R.id.et_content)).setText("周末一起开黑");
            editor.findViewById(R.id.introdution_submit).performClick();
        });
        // The intro is checked on the server row alone.
        waitFor(() -> "周末一起开黑".equals(me.str("intro")));
    }

    @Test
    public void emptyNicknameIsNotSaved() {
        State.Row me = Users.fresh("留空者");
        loginAs(me.str("phone"));
        // The editor is opened directly with the nickname extra, as the profile would start it.
        Intent intent = new Intent().putExtra("nickname", "留空者");
        InputNickNameActivity editor = Robolectric.buildActivity(InputNickNameActivity.class, intent).setup().get();
        // The delete icon clears the field; the assertion confirms it is empty before saving.
        editor.findViewById(R.id.iv_delete).performClick();
        assertEquals("", ((EditText) editor.findViewById(R.id.et_nickname)).getText().toString());
        Users.clickText(editor.getWindow().getDecorView(), "保存");
        // An empty nickname keeps the editor open, and the server row keeps the old name.
        assertFalse(editor.isFinishing());
        assertEquals("留空者", me.str("nickname"));
    }
}
