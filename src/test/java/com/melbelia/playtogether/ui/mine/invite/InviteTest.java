/*
 * Checks the invite screen for two fresh users. It covers the inviter's own code and zero count,
 * the invitee entering an unknown code and then the inviter's real one, and the inviter's count
 * and list once the invitation is stored. open logs in before building the activity, so each
 * screen belongs to the given user, and enterCode fills in and submits the code dialog.
 */
package com.melbelia.playtogether.ui.mine.invite;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.mine.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 37: my invite code, entering an inviter's code (an unknown one is refused), the inviter's invitees. */
public class InviteTest extends AppTest {

    /**
     * loginAs comes first, so the activity built after it is set up for that user.
     */
    private static InviteActivity open(String phone) {
        loginAs(phone);
        return Robolectric.buildActivity(InviteActivity.class).setup().get();
    }

    private static void enterCode(InviteActivity screen, String code) {
        // Runs pending main-thread work before the invite button is tapped and the latest dialog
        // is looked up.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.invite_invite_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_content)).setText(code);
        // Idles the looper again between typing the code and clicking commit.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.commit).performClick();
    }

    @Test
    public void enterInviteCodeAndSeeInvitees() {
        State.Row inviter = Users.fresh("邀请人"), invitee = Users.fresh("新朋友");
        InviteActivity mine = open(inviter.str("phone"));
        TextView myCode = mine.findViewById(R.id.invite_my_code);
        // The code arrives from the server, so the screen is ready once the code is non-empty.
        waitFor(() -> myCode.getText().length() > 0);
        String code = myCode.getText().toString();
        assertEquals(code, inviter.str("invitationCode"));
        assertEquals("0人", ((TextView) mine.findViewById(R.id.invite_my_invite_count)).getText().toString());

        InviteActivity theirs = open(invitee.str("phone"));
        // Waits for the invitee's screen to load before any code is entered.
        waitFor(() -> ((TextView) theirs.findViewById(R.id.invite_my_code)).getText().length() > 0);
        // A code that is not registered must be refused with the not-found toast.
        enterCode(theirs, "YQ000000");
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        enterCode(theirs, code);
        waitFor(() -> "邀请码正确".equals(ShadowToast.getTextOfLatestToast()));
        // After a valid code is accepted, the invite button is hidden.
        assertEquals(android.view.View.GONE, theirs.findViewById(R.id.invite_invite_btn).getVisibility());
        // The invitation row must link the invitee as userId to the inviter as inviterId.
        assertNotNull(TestServer.SERVER.state.table("invitations")
                .first(r -> r.num("userId") == invitee.num("id") && r.num("inviterId") == inviter.num("id")));

        InviteActivity again = open(inviter.str("phone"));
        TextView count = again.findViewById(R.id.invite_my_invite_count);
        waitFor(() -> "1人".equals(count.getText().toString()));
        ListView list = again.findViewById(R.id.invite_list_view);
        // Builds the first row view straight from the adapter, without a layout pass.
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.item_invite_person_name);
        assertEquals("新朋友", name.getText().toString());
    }
}
