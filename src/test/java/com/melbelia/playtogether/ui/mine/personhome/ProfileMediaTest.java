/*
 * Tests that the profile screen sends a picked avatar, picked photos and a picked video to the
 * test server and shows or removes them afterwards. Before each test, a new user is created, that
 * user is logged in, storage and camera permissions are granted, and UserInfoActivity waits until
 * it shows that user's nickname. The pick helper answers the picker request that the latest click
 * started, and stored finds the uploaded bytes for a URL in the server's "files" table. Assertions
 * compare those bytes with the temp files the test wrote and poll the user row through waitFor
 * until the server's changes appear there.
 */
package com.melbelia.playtogether.ui.mine.personhome;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.mine.Users;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 32: avatar, photos and video are picked, go up through Qiniu and are stored with the profile; a photo is deleted. */
public class ProfileMediaTest extends AppTest {

    /**
     * The current user's server row; the tests read its avatar, imgUrl, thumbnail and
     * personelVideoUrl columns to see what the upload saved.
     */
    private State.Row me;
    private UserInfoActivity info;

    @Before
    public void openProfile() {
        me = Users.fresh("上传者");
        loginAs(me.str("phone"));
        // Granted before the activity is built, so the screen has these permissions from its first
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView nickname = info.findViewById(R.id.tv_nickname);
        // The profile loads asynchronously; waiting for the nickname makes sure the screen holds
        // the server data before any click.
        waitFor(() -> "上传者".equals(nickname.getText().toString()));
    }

    /**
     * Writes the string's bytes in the platform charset to a new temp file, so tests can later
     * compare them byte for byte with what the server stored.
     */
    private static File file(String suffix, String content) throws Exception {
        File f = File.createTempFile("pick", suffix);
        Files.write(f.toPath(), content.getBytes());
        return f;
    }

    /** Hands the picker the screen opened back with these media, as the picker finishes. */
    private void pick(LocalMedia... media) {
        // Takes the for-result request that the preceding click queued, so pick must come right
        // after the click that opened the picker.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        // The result must go back with the same intent, so it reaches the request the screen is
        // waiting on.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(Arrays.asList(media)));
    }

    private static byte[] stored(String url) {
        // Keeps everything after "/files/"; for example, ".../files/a.jpg" becomes "a.jpg".
        String name = url.substring(url.indexOf("/files/") + "/files/".length());
        // Returns the bytes column of the first "files" row whose name matches.
        return (byte[]) TestServer.SERVER.state.table("files").first(r -> name.equals(r.str("name"))).get("bytes");
    }

    @Test
    public void avatarAndPhotosAreUploadedAndSaved() throws Exception {
        info.findViewById(R.id.cl_avatar).performClick();
        // clickText returns whether it found the option; the assertion fails if the chooser dialog
        // lacks "从相册选择".
        assertTrue(Users.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        File cut = file(".jpg", "cropped avatar");
        LocalMedia avatar = new LocalMedia(file(".jpg", "whole picture").getPath(), "image/jpeg");
        // The cut path points at a second file; the assertion below shows the cropped bytes are
        // uploaded, not the whole picture.
        avatar.setCutPath(cut.getPath());
        pick(avatar);
        waitFor(() -> me.str("avatar").contains("/files/android_bxpw_"));
        assertArrayEquals(Files.readAllBytes(cut.toPath()), stored(me.str("avatar")));

        // Runs pending main-thread work so the photo list is up to date before it is laid out.
        ShadowLooper.idleMainLooper();
        RecyclerView photos = info.findViewById(R.id.rv_image_photo);
        // Views are not laid out on their own under Robolectric; without measure and layout,
        // findViewHolderForAdapterPosition would find no holder.
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        // With no photos yet, the item at position 0 opens the same chooser dialog as the avatar.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(Users.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        File one = file(".png", "photo one"), two = file(".png", "photo two");
        pick(new LocalMedia(one.getPath(), "image/png"), new LocalMedia(two.getPath(), "image/png"));
        // imgUrl holds the photo URLs joined by ";"; the wait ends once both picked photos are
        // listed.
        waitFor(() -> me.str("imgUrl") != null && me.str("imgUrl").split(";").length == 2);
        String[] urls = me.str("imgUrl").split(";");
        assertArrayEquals("photo one".getBytes(), stored(urls[0]));
        assertArrayEquals("photo two".getBytes(), stored(urls[1]));
        // Three items: the two photos plus one more item.
        waitFor(() -> photos.getAdapter().getItemCount() == 3);

        // The layout is run again so the holders for the new items are bound.
        photos.layout(0, 0, 1080, 1920);
        // Position 0 is now the first photo, and its dialog offers "删除" instead of the chooser.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(Users.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        waitFor(() -> !me.str("imgUrl").contains(urls[0]));
        // Only the second URL remains, with no ";" left over.
        assertEquals(urls[1], me.str("imgUrl"));
    }

    @Test
    public void videoAndItsCoverAreUploadedAndSaved() throws Exception {
        File video = file(".mp4", "a short video");
        // Registers a 64 by 48 frame at time 1 for the video's path, so the app can read a cover
        // frame from it; the URL suffix checked below carries those sizes.
        ShadowMediaMetadataRetriever.addFrame(info, Uri.parse(video.getPath()), 1L,
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        info.findViewById(R.id.user_info_add_video).performClick();
        pick(new LocalMedia(video.getPath(), "video/mp4"));
        // The thumbnail is used as the signal that the video step has finished before its URL and
        // bytes are checked.
        waitFor(() -> me.str("thumbnail") != null && !me.str("thumbnail").isEmpty());
        assertTrue(me.str("personelVideoUrl").endsWith("/_w64/_h48"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), stored(me.str("personelVideoUrl")));
        waitFor(() -> info.findViewById(R.id.user_info_video).getVisibility() == View.VISIBLE);
        // Once a video is saved, the video view shows and the add button is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.user_info_add_video).getVisibility());
    }
}
