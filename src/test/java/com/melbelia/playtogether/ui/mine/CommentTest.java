/*
 * Rates a finished order end to end. A buyer and two orders with the seeded provider and its play
 * auth are created through OrderRows, the order centre's comment button starts CommentActivity,
 * and the screen's label, star and text inputs are submitted. The stored comment row is then
 * checked field by field. Returning RESULT_OK to the order centre must reload both its all-orders
 * list and its second tab, and reopening the rated order must be refused with a toast.
 */
package com.melbelia.playtogether.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.State;

import static com.melbelia.playtogether.ui.mine.OrderRows.order;
import static com.melbelia.playtogether.ui.mine.OrderRows.row;
import static com.melbelia.playtogether.ui.mine.OrderRows.table;
import static com.melbelia.playtogether.ui.mine.OrderRows.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: rate a finished order from the order centre (label, stars, words), whose pages reload; a rated order cannot be rated again. */
public class CommentTest extends AppTest {

    /**
     * Opens the rating screen directly by order id, bypassing the order centre; it is used for the
     * second attempt at the end.
     */
    private static CommentActivity open(State.Row order) {
        Intent intent = new Intent().putExtra("orderId", order.num("id"));
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    @Test
    public void ratesAFinishedOrder() {
        State.Row provider = table("users").first(r -> "13800000003".equals(r.str("phone")));
        State.Row auth = table("play_auths").first(r -> provider.str("id").equals(r.str("userId")));
        // order is the one rated; serving differs only in the fourth argument and is expected in
        // the second tab's list after the reload.
        State.Row me = user("13900001801", "评价的人", 0), order = order(me, provider, auth, 1, 4, 35);
        State.Row serving = order(me, provider, auth, 1, 2, 35);
        loginAs("13900001801");
        OrderCenterActivity center = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
        RecyclerView all = OrderCenterTest.list(center);
        waitFor(() -> row(all, order) != null);
        row(all, order).findViewById(R.id.btn_comment).performClick();
        Intent rate = shadowOf(center).getNextStartedActivity();
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, rate).setup().get();
        TagFlowLayout tags = screen.findViewById(R.id.tg_allTag);
        waitFor(() -> tags.getChildCount() > 0);
        assertEquals("打野  |  耐心", ((TextView) screen.findViewById(R.id.tv_tip)).getText().toString());

        // Taps the second tag; the asserts below expect it to be the label named 声音好听.
        tags.getChildAt(1).performClick();
        View stars = screen.findViewById(R.id.iv_score);
        long t = SystemClock.uptimeMillis();
        // A press one pixel inside the right edge of the star view should pick the top rating,
        // which the server later stores as 5.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
        ((EditText) screen.findViewById(R.id.et_contet)).setText("带飞了，下次还约");
        // The tap on btn_cancel submits the rating, as the checks on finishing and on the stored
        // comment show.
        screen.findViewById(R.id.btn_cancel).performClick();

        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, order.num("isCommented"));
        State.Row comment = table("comments").first(r -> order.str("id").equals(r.str("orderId")));
        assertEquals(5, comment.num("star"));
        State.Row label = table("comment_labels").first(r -> "声音好听".equals(r.str("labelName")));
        assertEquals(java.util.List.of(label.get("id")), comment.get("labelIds"));
        assertEquals("带飞了，下次还约", comment.str("content"));

        // Hands the rating screen's result to the order centre by hand, since the two activities
        // were built separately.
        shadowOf(center).receiveResult(rate, Activity.RESULT_OK, null);
        RecyclerView unfinished = center.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.list);
        // Both lists must refresh: the comment button hides on the rated row, and the serving
        // order shows in the second fragment's list.
        waitFor(() -> row(all, order).findViewById(R.id.btn_comment).getVisibility() == View.GONE && row(unfinished, serving) != null);

        open(order);
        waitFor(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
    }
}
