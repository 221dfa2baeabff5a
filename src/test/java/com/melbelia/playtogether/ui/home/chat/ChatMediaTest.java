/*
 * Checks that a gallery picture and a held-down voice message both travel as uploaded files. The
 * test answers the gallery request itself and simulates a two-second press on the talk button. It
 * then reads the peer's inbox, parses each message's body JSON, and uses the URL's last path
 * segment to fetch the stored bytes from the server's files table. Last, the peer sends the voice
 * body back, and the chat must show it with the same URL and length.
 */
package com.melbelia.playtogether.ui.home.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.message.ImPeer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 52: a picture chosen in the gallery and a held-down voice message reach the other user as uploaded files. */
public class ChatMediaTest extends AppTest {

    /**
     * Keeps only the URL's last segment, so ".../x/abc.amr" gives "abc.amr", which is matched
     * against the name column of the files table.
     */
    private static byte[] stored(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        State.Row file = TestServer.SERVER.state.table("files").first(r -> name.equals(r.str("name")));
        return (byte[]) file.get("bytes");
    }

    /**
     * The message's body field is itself a JSON string, so it is parsed a second time into an
     * object.
     */
    private static JsonObject body(JsonObject message) {
        return JsonParser.parseString(message.get("body").getAsString()).getAsJsonObject();
    }

    @Test
    public void pictureAndVoiceTravelAsFiles() throws Exception {
        ImPeer me = ImPeer.fresh("发图者"), peer = ImPeer.fresh("收图者");
        loginAs(me.phone());
        me.loginApp();
        ChatActivity chat = ChatTest.openChat(peer);
        Fragment fragment = chat.getSupportFragmentManager().findFragmentById(R.id.container);
        // The input bar is the fragment root's second child. Within it, ChatTest uses child 0 for
        // text and child 1 for send; here child 2 is the talk button and child 3 the picture
        // button.
        ViewGroup input = (ViewGroup) ((ViewGroup) fragment.getView()).getChildAt(1);

        // 图片 opens the gallery; the picture chosen there is sent.
        input.getChildAt(3).performClick();
        // No gallery opens under Robolectric; the pending request is taken here and answered below
        // with a file Uri.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(chat.getCacheDir(), "photo.jpg");
        // Nine bytes framed by the JPEG start and end markers, so the content reads as a JPEG and
        // can be compared byte for byte after upload.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), jpeg);
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // 按住说话 held for two seconds records a voice message.
        View talk = input.getChildAt(2);
        long down = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Both events share the same down time and the release comes 2000 ms later, which is why
        // the voice length is expected to be 2.
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, 5, 5, 0));

        waitFor(() -> peer.inbox().size() == 2);
        JsonArray inbox = peer.inbox();
        assertEquals("IMAGE", inbox.get(0).getAsJsonObject().get("type").getAsString());
        JsonObject image = body(inbox.get(0).getAsJsonObject());
        assertArrayEquals(jpeg, stored(image.get("url").getAsString()));
        assertEquals("VOICE", inbox.get(1).getAsJsonObject().get("type").getAsString());
        JsonObject voice = body(inbox.get(1).getAsJsonObject());
        assertEquals(2, voice.get("length").getAsInt());
        // Only the first six bytes are decoded, the AMR file header, so the test checks the format
        // and not the recorded audio.
        assertEquals("#!AMR\n", new String(stored(voice.get("url").getAsString()), 0, 6, "US-ASCII"));

        ListView list = ChatTest.messages(chat);
        // Waiting for the voice item, index 1, to reach SUCCESS means both sends have finished, so
        // the image item's remote URL is set.
        waitFor(() -> list.getAdapter().getCount() == 2 && ((EMMessage) list.getAdapter().getItem(1)).status() == EMMessage.Status.SUCCESS);
        EMMessage sent = (EMMessage) list.getAdapter().getItem(0);
        assertEquals(image.get("url").getAsString(), ((EMImageMessageBody) sent.getBody()).getRemoteUrl());

        // The peer sends the voice back: the chat shows it with the file's address and length.
        peer.trySend(me.hxId, "VOICE", voice.toString());
        waitFor(() -> list.getAdapter().getCount() == 3);
        EMVoiceMessageBody back = (EMVoiceMessageBody) ((EMMessage) list.getAdapter().getItem(2)).getBody();
        assertEquals(voice.get("url").getAsString(), back.getRemoteUrl());
        assertEquals(2, back.getLength());
    }
}
