/*
 * Exercises a post's details screen: commenting, replying, deleting one's own reply, comment and
 * post, and being refused when deleting another user's. post() inserts a row straight into the
 * server's dynamics table, so a test chooses the owner; open() builds DynamicDetailsActivity for
 * that id. send, press and find are public so other tests can use them. send types into the latest
 * dialog and fires the send action; press clicks a dialog view by its exact text. Each action is
 * followed by waits on both the adapter count and the server's dynamic_comments table.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 43: a post's details; comment, reply, delete one's own comment, reply and post. */
public class DynamicDetailsTest extends AppTest {

    /**
     * Every column the screen reads is set, with empty media and a zero location, and createTime
     * is the current time.
     */
    public static State.Row post(long userId, String content) {
        return TestServer.SERVER.state.table("dynamics").insert(new State.Row().with("userId", userId).with("topicId", 0)
                .with("content", content).with("dynamicType", 1).with("url", "").with("thumbnail", "")
                .with("address", "").with("locLat", 0.0).with("locLng", 0.0).with("createTime", System.currentTimeMillis()));
    }

    /** Types into the open comment dialog and sends. */
    public static void send(String text) {
        // This needs the comment dialog to be the latest dialog ShadowDialog has seen.
        Dialog d = ShadowDialog.getLatestDialog();
        EditText input = d.findViewById(R.id.btn_input);
        input.setText(text);
        // The editor action stands for the keyboard's send key; there is no send button to click.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Clicks the button with this text in the latest dialog (e.g. 确定). */
    public static void press(String text) {
        // performClick returns false when no listener is set, which fails the assert; if no view
        // has the text, find returns null and the call throws.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick());
    }

    /** The view under v showing exactly this text, or null. */
    public static View find(View v, String text) {
        // The text must match in full, for example the reply link text including its count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        // The instanceof test in the loop condition ends the loop at once for plain views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static DynamicDetailsActivity open(State.Row post) {
        Intent i = new Intent().putExtra("dynamicId", post.num("id")).putExtra("position", 0);
        return Robolectric.buildActivity(DynamicDetailsActivity.class, i).setup().get();
    }

    @Test
    public void commentReplyAndDeleteOnOwnPost() {
        long me = loginAs("13800000006");
        State.Row post = post(me, "详情页测试动态");
        State.Table comments = TestServer.SERVER.state.table("dynamic_comments");
        DynamicDetailsActivity screen = open(post);
        // The content text appearing shows that the details have loaded.
        waitFor(() -> "详情页测试动态".equals(((TextView) screen.findViewById(R.id.tv_content)).getText().toString()));

        screen.findViewById(R.id.ll_comment).performClick();
        send("第一条评论");
        RecyclerView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Matches on targetId with targetType 1, the same values the second test inserts for a
        // comment on a post.
        State.Row c = comments.first(r -> r.num("targetId") == post.num("id") && r.num("targetType") == 1);
        assertEquals("第一条评论", c.str("content"));

        // Idling lets the next click through after the earlier one.
        ShadowLooper.idleMainLooper();
        DynamicFeedTest.at(list, 0).itemView.performClick();
        send("回复自己");
        // A reply is a comment row whose parentId is the first comment's id.
        waitFor(() -> comments.first(r -> r.num("parentId") == c.num("id")) != null);
        // The row's link text shows one reply once the list has refreshed.
        waitFor(() -> find(DynamicFeedTest.at(list, 0).itemView, "查看全部1条回复 >") != null);

        // All replies: MoreCommentActivity, long press on one's own reply deletes it.
        Intent more = new Intent().putExtra("commonId", (int) c.num("id")).putExtra("dynamicId", post.num("id")).putExtra("type", 1);
        MoreCommentActivity replies = Robolectric.buildActivity(MoreCommentActivity.class, more).setup().get();
        RecyclerView replyList = replies.findViewById(R.id.listview);
        waitFor(() -> replyList.getAdapter().getItemCount() == 1);
        // A long press on one's own reply opens a confirm dialog, and press confirms it.
        DynamicFeedTest.at(replyList, 0).itemView.performLongClick();
        press("确定");
        waitFor(() -> comments.first(r -> r.num("parentId") == c.num("id")) == null);
        // Both the server row and the list row must be gone.
        waitFor(() -> replyList.getAdapter().getItemCount() == 0);

        // Long press on the comment deletes it.
        DynamicFeedTest.at(list, 0).itemView.performLongClick();
        press("确定");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // where() has to come back empty, so the comment row itself is gone on the server.
        assertTrue(comments.where(r -> r.num("id") == c.num("id")).isEmpty());

        // The post itself.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.iv_delete).performClick();
        press("确定");
        waitFor(screen::isFinishing);
        // byId returns null once the post row is deleted.
        assertEquals(null, TestServer.SERVER.state.table("dynamics").byId(post.get("id")));
    }

    @Test
    public void othersPostAndCommentsCannotBeDeleted() {
        loginAs("13800000006");
        // User 5 owns this post, not the logged-in user.
        State.Row post = post(5, "别人的动态");
        long theirs = TestServer.SERVER.state.table("dynamic_comments").insert(new State.Row().with("targetType", 1)
                .with("targetId", post.num("id")).with("userId", 5L).with("content", "别人的评论").with("parentId", 0L)
                .with("replyId", 0L).with("createTime", System.currentTimeMillis())).num("id");
        DynamicDetailsActivity screen = open(post);
        RecyclerView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(screen.findViewById(R.id.iv_delete).getVisibility() != View.VISIBLE);
        // The latest dialog is noted, so a long press that opens nothing leaves it unchanged.
        Dialog before = ShadowDialog.getLatestDialog();
        DynamicFeedTest.at(list, 0).itemView.performLongClick();
        assertEquals(before, ShadowDialog.getLatestDialog());

        // Even if asked, the server keeps another user's post and comment.
        screen.findViewById(R.id.iv_delete).performClick();
        // The icon is hidden but still takes performClick, so the delete reaches the server and
        // its refusal can be checked.
        press("确定");
        waitFor(() -> "只能删除自己的动态".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(TestServer.SERVER.state.table("dynamics").byId(post.get("id")));
        // Both rows remain after the refused request.
        assertNotNull(TestServer.SERVER.state.table("dynamic_comments").byId(theirs));
    }
}
