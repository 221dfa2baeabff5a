/*
 * Covers the help and about entries of MoreHandlerActivity under Robolectric: two article entries
 * and an FAQ answer that open WebViewActivity, a version check, cache clearing, and a feedback
 * form stored on the server. Each entry tap is followed by next, which takes the Intent the screen
 * started, and page builds the web screen from it to read the title it shows. Feedback validation
 * is checked field by field before the row written to the feedback table is matched to the
 * signed-in user.
 */
package com.melbelia.playtogether.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.widget.VersionDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.auth.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: help & about on the "more" screen: articles, version check, cache, FAQ, feedback. */
public class HelpAboutTest extends AppTest {

    /**
     * Polls until a start is queued, then removes it so the following call waits for a new one.
     */
    private static Intent next(Activity screen) {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Opens the web page the screen started and returns the title it shows. */
    private static String page(Activity screen) {
        Intent intent = next(screen);
        // Fails early if the entry opened anything other than the web screen.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().getTitle().toString();
    }

    @Test
    public void articlesVersionAndCache() {
        loginAs("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tv_main_mine);
        // The mine tab's fragment is found by its tag after the tab tap; its more entry starts
        // MoreHandlerActivity from the main activity.
        tap(main.getSupportFragmentManager().findFragmentByTag("main_tab_5").getView().findViewById(R.id.cl_more));
        MoreHandlerActivity more = Robolectric.buildActivity(MoreHandlerActivity.class, next(main)).setup().get();
        tap(more, R.id.fl_versionMsg);
        assertEquals("版本说明", page(more));
        tap(more, R.id.fl_aboutus);
        assertEquals("关于我们", page(more));

        tap(more, R.id.fl_check);
        // Waits for either outcome, so a wrongly shown update dialog also ends the wait and then
        // fails on the next lines instead of timing out.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog || "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // Checks every dialog shown so far, not just the latest, for an update dialog.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown instanceof VersionDialog);

        tap(more, R.id.fl_clear);
        tap(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("0K", ((TextView) more.findViewById(R.id.tv_cache)).getText().toString());
    }

    @Test
    public void questionsOpenTheirAnswer() {
        loginAs("13800000003");
        MoreHandlerActivity more = Robolectric.buildActivity(MoreHandlerActivity.class).setup().get();
        tap(more, R.id.fl_question);
        OffenQuestionActivity faq = Robolectric.buildActivity(OffenQuestionActivity.class, next(more)).setup().get();
        RecyclerView list = faq.findViewById(R.id.list);
        // Waits for the whole questions table so the list is fully loaded before row 0 is tapped.
        waitFor(() -> list.getAdapter().getItemCount() == TestServer.SERVER.state.table("questions").all().size());
        // RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("如何成为大神...", page(faq));
    }

    @Test
    public void feedbackIsStoredForTheUser() {
        long userId = loginAs("13800000003");
        MoreHandlerActivity more = Robolectric.buildActivity(MoreHandlerActivity.class).setup().get();
        tap(more, R.id.fl_feelBack);
        FeelBackActivity feedback = Robolectric.buildActivity(FeelBackActivity.class, next(more)).setup().get();
        tap(feedback, R.id.tv_commit);
        assertEquals("请输入反馈标题", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_title, "闪退");
        tap(feedback, R.id.tv_commit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "打开聊天室时闪退");
        tap(feedback, R.id.tv_commit);
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        State.Row row = TestServer.SERVER.state.table("feedback").first(r -> "打开聊天室时闪退".equals(r.str("content")));
        assertEquals(String.valueOf(userId), row.str("userId"));
        assertEquals("闪退", row.str("title"));
    }
}
