/*
 * Publishes an illustrated article through ReleaseNewsActivity and checks the stored row, then its
 * place in CollectionOrMyNewsActivity's list. The editor's WebView runs no script here, so the
 * test calls its WebViewClient itself: onPageFinished marks the page loaded and pageSends delivers
 * HTML as the page's callback would. The order matters: the page is loaded and its settings idled
 * before any content arrives. The picture's URL is read from the insertImage script the editor
 * evaluates and then echoed back inside the HTML. Game and category are chosen in their dialogs
 * before the title is typed and release is pressed.
 */
package com.melbelia.playtogether.ui.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.ui.dynamic.PictureDynamicTest;
import com.melbelia.playtogether.ui.mine.CollectionOrMyNewsActivity;
import com.melbelia.playtogether.ui.mine.MineSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.richeditor.RichEditor;
import server.State;
import server.TestServer;

import static com.melbelia.playtogether.ui.dynamic.DynamicFeedTest.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 48: an illustrated article written in the rich-text editor, with a game and an article category,
 * stored and listed in my articles. The editor's page has no script engine here, so the test plays its
 * part: the page reports loaded, and after typing or an inserted picture it sends its HTML back through
 * its re-callback:// address, as its script does.
 */
public class PublishArticleTest extends AppTest {

    private static void pageSends(RichEditor editor, String html) {
        // Uri.encode percent-encodes the HTML so it survives as part of a URL, which the editor's
        // client reads back as the page's current content.
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html));
    }

    @Test
    public void publishIllustratedArticle() throws Exception {
        long me = loginAs("13800000006");
        ReleaseNewsActivity screen = Robolectric.buildActivity(ReleaseNewsActivity.class,
                new Intent().putExtra("posType", 1)).setup().get();
        RichEditor editor = screen.findViewById(R.id.editor);
        ShadowWebView web = shadowOf(editor);
        web.getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        // The editor retries its settings every 100 ms until the page is ready: let them land first.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        pageSends(editor, "<p>第一段正文</p>");

        MineSteps.grantPictures(screen);
        screen.findViewById(R.id.iv_chooseImage).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        // The album launch is answered with one picture, packed in PictureSelector's own result
        // format.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(List.of(PictureDynamicTest.picture("article"))));
        // The script appears only after the picture is handled; String.valueOf turns a not-yet-set
        // null into text so the poll does not throw.
        waitFor(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("RE.insertImage"));
        String js = web.getLastEvaluatedJavascript();
        // Takes the first quoted argument: for RE.insertImage('U', ...) this yields U.
        String url = js.substring(js.indexOf("('") + 2, js.indexOf("',"));
        assertTrue(url, url.contains("/files/android_bxpw_"));
        // Echoes what the page would hold after the insert: the first paragraph followed by the
        // image at full width.
        pageSends(editor, "<p>第一段正文</p><img src=\"" + url + "\" alt=\"" + url + "\" style=\"width:100%;\"><br>");

        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.cl_gameCate).performClick();
        ListView games = GameFilterTest.viewIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        GameClassifyDto.GameClassifyBean game = (GameClassifyDto.GameClassifyBean) games.getAdapter().getItem(1);
        games.performItemClick(games.getChildAt(1), 1, 1);
        assertEquals(game.getClassifyName(), ((TextView) screen.findViewById(R.id.tv_gameCate)).getText().toString());

        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.cl_newsCate).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker wheel = GameFilterTest.viewIn(picker.getWindow().getDecorView(), NumberPicker.class);
        // The category label is read back from the screen afterwards, not assumed from the wheel
        // value.
        wheel.setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String classify = ((TextView) screen.findViewById(R.id.tv_newsCate)).getText().toString();

        ((EditText) screen.findViewById(R.id.et_title)).setText("图文发布测试");
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.btn_release).performClick();
        waitFor(screen::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        State.Row a = TestServer.SERVER.state.table("info_articles").first(r -> "图文发布测试".equals(r.str("title")));
        assertNotNull(a);
        assertEquals(me, a.num("userId"));
        // The stored category is checked by name through the info_classifies table.
        assertEquals(classify, TestServer.SERVER.state.table("info_classifies").byId(a.get("classifyId")).str("classifyName"));
        assertEquals(String.valueOf(game.getId()), a.str("gameClassifyId"));
        // The uploaded picture becomes the cover, and type 2 separates this article from the type
        // 1 rows that NewsListTest.article seeds.
        assertEquals(url, a.str("coverImg"));
        assertEquals(2, a.num("articleInfoType"));
        // The HTML sent in carried a width style, yet a width="100%" attribute is expected, so the
        // content is rewritten before it is stored.
        assertTrue(a.str("content"), a.str("content").contains("第一段正文") && a.str("content").contains("width=\"100%\""));

        RecyclerView mine = Robolectric.buildActivity(CollectionOrMyNewsActivity.class,
                new Intent().putExtra("fromType", CollectionOrMyNewsActivity.MY_NEWS)).setup().get().findViewById(R.id.list);
        waitFor(() -> mine.getAdapter().getItemCount() > 0);
        assertEquals("图文发布测试", ((TextView) at(mine, 0).itemView.findViewById(R.id.tv_content)).getText().toString());
    }
}
