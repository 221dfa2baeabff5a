/*
 * Walks a fresh, unverified user through the real-name form opened from the skill screen. It
 * checks the validation toasts in the order the form raises them: missing photos first, then a
 * 17-character ID number, then a bad last character. Once a valid number is entered, the test
 * waits for the user's authStatus to become 3. It then checks that the stored request keeps the
 * number and that its photo points at a file recorded in the files table.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.widget.EditText;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.mine.MineSteps.click;
import static com.melbelia.playtogether.ui.mine.MineSteps.freshUser;
import static com.melbelia.playtogether.ui.mine.MineSteps.next;
import static com.melbelia.playtogether.ui.mine.MineSteps.pickPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 26: real-name verification with two ID photos uploaded through the upload host. */
public class RealNameAuthTest extends AppTest {

    /**
     * Sets the text of a view on the form; the id must belong to an EditText.
     */
    private static void type(MasterSubmitAuthInfo1Activity s, int id, String text) {
        ((EditText) s.findViewById(id)).setText(text);
    }

    @Test
    public void idPhotosUploadAndTheRequestIsStored() throws Exception {
        State.Row user = freshUser("13912000041", 0);
        loginAs("13912000041");
        AuthSkillActivity skill = Robolectric.buildActivity(AuthSkillActivity.class).setup().get();
        click(skill, R.id.iv_id);
        waitFor(() -> org.robolectric.Shadows.shadowOf(skill).peekNextStartedActivity() != null);
        MasterSubmitAuthInfo1Activity form = next(skill, MasterSubmitAuthInfo1Activity.class);
        type(form, R.id.et_name, "王小明");
        type(form, R.id.et_alipay_account, "wxm@alipay.com");
        type(form, R.id.et_alipay_name, "王小明");
        type(form, R.id.et_idcard, "11010119900101123");
        // The photos are still missing, so the submit stops at the personal-info toast before the
        // ID number is checked at all.
        click(form, R.id.btn_next);
        assertEquals("请先完善您的个人资料", ShadowToast.getTextOfLatestToast());

        // Each pickPicture call selects and uploads one side of the ID, using waitFor to poll its
        // asynchronous steps.
        pickPicture(form, R.id.iv_image_1, c -> waitFor(c));
        pickPicture(form, R.id.iv_image_2, c -> waitFor(c));

        click(form, R.id.btn_next);
        // The 17-character number is rejected at once, without a server round trip.
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_idcard, "11010119900101123A");
        click(form, R.id.btn_next);
        // An 18th character of A fails the format check, and that answer arrives asynchronously;
        // the X ending entered next is accepted.
        waitFor(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.et_idcard, "11010119900101123X");
        click(form, R.id.btn_next);
        // Polls the seeded user row until the server has set authStatus to 3.
        waitFor(() -> user.num("authStatus") == 3);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        State.Row stored = TestServer.SERVER.state.table("real_name_auths").first(r -> user.get("id").equals(r.get("userId")));
        assertNotNull(stored);
        assertEquals("11010119900101123X", stored.str("idCard"));
        // Strips everything up to /files/ to get the stored file name, which must start with
        // android_bxpw_ and appear in the files table.
        String name1 = stored.str("idCardImage1").replaceFirst(".*/files/", "");
        assertTrue(stored.str("idCardImage1"), name1.startsWith("android_bxpw_"));
        assertNotNull(TestServer.SERVER.state.table("files").first(r -> name1.equals(r.str("name"))));
    }
}
