/*
 * Drives the post screen end to end under Robolectric. For the picture post, two album pictures
 * come back through a faked activity result, then a hot topic and the content text are set and the
 * post is published. The test then checks the row in the test server's dynamics table and finds
 * the post in the main screen's hot feed. The video post follows the same path, but first
 * registers a cover frame with the shadow metadata retriever, then checks the stored url,
 * thumbnail and topic id. Both tests use AppTest's loginAs and waitFor, the shared TestServer
 * state, and helpers from other test classes that find buttons, rows and texts.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.mine.MineSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 44: a picture post with two pictures from the album, a hot topic and the location, then seen in the
 * feed; a video post with its cover frame.
 */
public class PictureDynamicTest extends AppTest {

    /** A small picture file as the album would hand it back. */
    public static LocalMedia picture(String name) throws IOException {
        // createTempFile adds a unique suffix to the name, and the content embeds that file name,
        // so the two pictures hold different bytes.
        File file = File.createTempFile(name, ".jpg");
        Files.write(file.toPath(), ("jpeg " + file.getName()).getBytes(StandardCharsets.UTF_8));
        LocalMedia media = new LocalMedia(file.getPath(), "image/jpeg");
        // The compress path is set to the same file, so the path read for upload always points at
        // a file that exists.
        media.setCompressPath(file.getPath());
        return media;
    }

    @Test
    public void postTwoPicturesWithTopicAndLocation() throws IOException {
        // loginAs returns the user id, which is compared with the stored row's userId further
        // down.
        long me = loginAs("13800000003");
        // posType 1 with isTopic true opens the picture variant with the hot topic strip; the
        // video test passes 2.
        Intent in = new Intent().putExtra("posType", 1).putExtra("isTopic", true);
        ReleaseDynamicActivity screen = Robolectric.buildActivity(ReleaseDynamicActivity.class, in).setup().get();
        TextView hot1 = screen.findViewById(R.id.release_dynamic_topic_hot_1);
        // Hot topics load asynchronously and the label starts with "#" only once filled, so
        // clicking earlier would pick no topic.
        waitFor(() -> hot1.getText().toString().startsWith("#"));

        // The permission is granted before the click so that the album is started and a result
        // request can be read back.
        MineSteps.grantPictures(screen);
        screen.findViewById(R.id.iv_chooseImage).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        // The result is delivered against the same intent the screen started, so its request code
        // matches the one the screen waits for.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(List.of(picture("first"), picture("second"))));
        GridView grid = screen.findViewById(R.id.gv_image);
        // Waits until the grid's adapter reports both picked pictures.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, grid.getVisibility());

        hot1.performClick();
        // Stripping the "#" marks leaves the bare name as stored in the topics table, so "#name#"
        // becomes "name".
        String topicName = hot1.getText().toString().replace("#", "");
        ((EditText) screen.findViewById(R.id.et_content)).setText("两张图片的动态");
        DynamicDetailsTest.find(screen.getWindow().getDecorView(), "发布").performClick();
        // The screen finishes only after publishing, so the stored row is read after this wait.
        waitFor(screen::isFinishing);

        State.Row row = TestServer.SERVER.state.table("dynamics").first(r -> "两张图片的动态".equals(r.str("content")));
        assertEquals(me, row.num("userId"));
        // dynamicType 2 is expected for a picture post and 3 for the video post below; these
        // differ from the posType extras 1 and 2.
        assertEquals(2, row.num("dynamicType"));
        State.Row topic = TestServer.SERVER.state.table("topics").first(t -> topicName.equals(t.str("topicName")));
        assertEquals(topic.num("id"), row.num("topicId"));
        // The stored address is passed as the failure message so a mismatch shows what was saved.
        assertTrue(row.str("address"), row.str("address").contains("杭州市"));
        // The url field holds exactly two uploaded file urls joined by one ";", each ending in
        // /files/android_bxpw_ plus digits, one per picture.
        assertTrue(row.str("url"), row.str("url").matches("[^;]+/files/android_bxpw_\\d+;[^;]+/files/android_bxpw_\\d+"));

        // The hot feed shows it with its pictures and topic.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_dynamic).performClick();
        // Idling the main looper lets the tab fragment commit before it is looked up by its tag.
        ShadowLooper.idleMainLooper();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        // The first child fragment of the tab is taken as the hot feed and its list field is read
        // directly.
        RecyclerView hot = ((DynamicListFragment) tab.getChildFragmentManager().getFragments().get(0)).mListview;
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        View item = null;
        // The loop stops as soon as a row containing the post's text is found; if none matches,
        // item stays null and the next assertion fails.
        for (int i = 0; item == null && i < hot.getAdapter().getItemCount(); i++) {
            View v = DynamicFeedTest.at(hot, i).itemView;
            if (TopicTest.has(v, "两张图片的动态")) item = v;
        }
        assertNotNull(item);
        // A visible picture grid in the feed row shows the pictures were rendered there.
        assertEquals(View.VISIBLE, item.findViewById(R.id.gv_image).getVisibility());
        assertTrue(TopicTest.has(item, topicName));
    }

    @Test
    public void postVideoWithItsCoverFrame() throws IOException {
        loginAs("13800000003");
        Intent in = new Intent().putExtra("posType", 2).putExtra("isTopic", true);
        // posType 2 opens the video variant of the same screen.
        ReleaseDynamicActivity screen = Robolectric.buildActivity(ReleaseDynamicActivity.class, in).setup().get();
        MineSteps.grantPictures(screen);
        screen.findViewById(R.id.iv_chooseVideo).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), "mp4 clip".getBytes(StandardCharsets.UTF_8));
        // A 64 by 36 bitmap is registered at time 1 for the clip's path so the shadow retriever
        // can return a frame; that size reappears in the stored url.
        ShadowMediaMetadataRetriever.addFrame(screen, Uri.parse(clip.getPath()), 1,
                Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(List.of(new LocalMedia(clip.getPath(), "video/mp4"))));
        // rl_video turning visible shows the picked clip was accepted.
        waitFor(() -> screen.findViewById(R.id.rl_video).getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(R.id.et_content)).setText("一段视频动态");
        DynamicDetailsTest.find(screen.getWindow().getDecorView(), "发布").performClick();
        waitFor(screen::isFinishing);
        State.Row row = TestServer.SERVER.state.table("dynamics").first(r -> "一段视频动态".equals(r.str("content")));
        assertEquals(3, row.num("dynamicType"));
        // The url ends with /_w64/_h36, the width and height of the registered frame.
        assertTrue(row.str("url"), row.str("url").endsWith("/_w64/_h36"));
        assertTrue(row.str("thumbnail"), row.str("thumbnail").contains("/files/android_bxpw_"));
        // No topic was picked in this test, so topicId stays 0.
        assertEquals(0, row.num("topicId"));
    }
}
