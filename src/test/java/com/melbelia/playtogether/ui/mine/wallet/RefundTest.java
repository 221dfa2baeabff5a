/*
 * Tests the refund flow on a mentor order, moving between the buyer's view and the mentor's view
 * of MasterOrderDetailActivity. details builds that screen for an order id and page type, and
 * press waits for a button with the expected text, clicks it and confirms with "确定". The first
 * test has the buyer ask for a refund with a reason and an uploaded picture, the mentor refuse it,
 * and the buyer ask for arbitration, while the status moves from -1 to 9 to 10 and no money comes
 * back. The second test starts from a pending refund and has the mentor agree, which returns the
 * 60 to the buyer.
 */
package com.melbelia.playtogether.ui.mine.wallet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.home.MasterOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.mine.OrderRows.balance;
import static com.melbelia.playtogether.ui.mine.OrderRows.find;
import static com.melbelia.playtogether.ui.mine.OrderRows.masterAuth;
import static com.melbelia.playtogether.ui.mine.OrderRows.order;
import static com.melbelia.playtogether.ui.mine.OrderRows.tap;
import static com.melbelia.playtogether.ui.mine.OrderRows.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: ask a refund (the picture upload cannot reach this server); the mentor refuses it, the buyer asks arbitration; or the mentor agrees. */
public class RefundTest extends AppTest {

    /**
     * The screen reads the order id and page type from the intent's extras, so both go into one
     * bundle.
     */
    static MasterOrderDetailActivity details(State.Row order, int pageType) {
        Bundle b = new Bundle();
        b.putLong("orderId", order.num("id"));
        b.putInt("pageType", pageType);
        return Robolectric.buildActivity(MasterOrderDetailActivity.class, new Intent().putExtras(b)).setup().get();
    }

    static void press(MasterOrderDetailActivity screen, int button, String text) {
        View v = screen.findViewById(button);
        // The buttons change text with the order's state, so the wait checks the text as well as
        // visibility before clicking.
        waitFor(() -> v.getVisibility() == View.VISIBLE && text.equals(((android.widget.TextView) v).getText().toString()));
        v.performClick();
        // Each of these actions asks for confirmation in a dialog.
        tap("确定");
    }

    @Test
    public void refundRefusedThenArbitration() throws Exception {
        State.Row me = user("13900001701", "退款徒弟", 0);
        State.Row mentor = user("13900001702", "退款导师", 0);
        State.Row order = order(me, mentor, masterAuth(mentor, 60), 2, 2, 60);
        loginAs("13900001701");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The buyer's view, where the left button offers "申请退款".
        MasterOrderDetailActivity detail = details(order, MasterOrderDetailActivity.TYPE_STUDENT);
        View apply = detail.findViewById(R.id.btn_left);
        waitFor(() -> "申请退款".equals(((android.widget.TextView) apply).getText().toString()));
        apply.performClick();
        Intent refundIntent = shadowOf(detail).getNextStartedActivity();
        RefundActivity screen = Robolectric.buildActivity(RefundActivity.class, refundIntent).setup().get();

        // The picture goes up through the Qiniu SDK to the replacement server's upload path.
        int uploaded = TestServer.SERVER.state.table("files").all().size();
        screen.findViewById(R.id.iv_chooseImage).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("proof", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia(photo.getPath(), "image/png");
        // The compress path points at the same file, so the upload reads the bytes written here
        // whichever path it uses.
        media.setCompressPath(photo.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(List.of(media)));
        // The upload is asynchronous; the reason is typed only after a new file row exists.
        waitFor(() -> TestServer.SERVER.state.table("files").all().size() > uploaded);

        ((EditText) screen.findViewById(R.id.et_content)).setText("导师一直没上线");
        ShadowLooper.idleMainLooper();
        find(screen.getWindow().getDecorView(), "申请").performClick();
        // Status -1 marks a requested refund; the screen also finishes, and the reason and picture
        // are saved on the order.
        waitFor(() -> order.num("status") == -1);
        waitFor(screen::isFinishing);
        assertEquals("导师一直没上线", order.str("refundReason"));
        assertFalse(order.str("refundImage").isEmpty());
        // Each screen is finished before the next login, so only one order screen is open at a
        // time.
        detail.finish();

        loginAs("13900001702");
        MasterOrderDetailActivity seller = details(order, MasterOrderDetailActivity.TYPE_MASTER);
        press(seller, R.id.btn_left, "拒绝退款");
        // Refusing moves the order to status 9.
        waitFor(() -> order.num("status") == 9);
        seller.finish();

        loginAs("13900001701");
        MasterOrderDetailActivity buyer = details(order, MasterOrderDetailActivity.TYPE_STUDENT);
        press(buyer, R.id.btn_left, "申请仲裁");
        // Asking for arbitration moves it to status 10, and the buyer's balance stays 0.
        waitFor(() -> order.num("status") == 10);
        buyer.finish();
        assertEquals(0, balance(me).intValue());
    }

    @Test
    public void mentorAgreesAndTheMoneyGoesBack() {
        State.Row me = user("13900001703", "退款徒弟2", 0);
        State.Row mentor = user("13900001704", "退款导师2", 0);
        State.Row order = order(me, mentor, masterAuth(mentor, 60), 2, 2, 60);
        // Sets the order straight to the state the first test reaches after the request, with 2 as
        // the status to return to.
        order.put("status", -1);
        order.put("preRefundStatus", 2);
        loginAs("13900001704");
        MasterOrderDetailActivity seller = details(order, MasterOrderDetailActivity.TYPE_MASTER);
        press(seller, R.id.btn_right, "同意退款");
        // Agreeing moves the order to status 7 and pays the 60 back to the buyer, and the mentor
        // gets nothing.
        waitFor(() -> order.num("status") == 7);
        seller.finish();
        assertEquals(60, balance(me).intValue());
        assertEquals(0, balance(mentor).intValue());
    }
}
