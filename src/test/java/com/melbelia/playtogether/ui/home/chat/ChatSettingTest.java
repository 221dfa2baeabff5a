/*
 * Exercises the chat settings screen and chat-history search against the test server. Each test
 * logs in a fresh user, sometimes stores settings first through direct server calls, and opens the
 * screen with the peer's extras. Then it clicks the controls and waits for the toast, the server
 * row and the IM relay's reply code to agree. The main looper is idled between steps, and a
 * do-not-disturb test checks notifications while another searches messages sent before login.
 */
package com.melbelia.playtogether.ui.home.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.hyphenate.chat.EMClient;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.message.ImPeer;
import com.orhanobut.hawk.Hawk;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 53: chat settings (do-not-disturb, blacklist, complaint) and searching the chat history. */
public class ChatSettingTest extends AppTest {

    /**
     * Carries the peer's id, IM id, nickname and an empty avatar, the extras that both the
     * settings and search screens are opened with here.
     */
    private static Intent extras(Class<?> screen, ImPeer with) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("userId", with.id())
                .putExtra("userChatId", with.hxId).putExtra("userAvatar", "").putExtra("userName", with.user.str("nickname"));
    }

    /**
     * Returns the first row whose userId and given column match the pair. The unticking test
     * expects null from it once a setting is lifted.
     */
    private static State.Row row(String table, long userId, String column, long other) {
        return TestServer.SERVER.state.table(table).first(r -> r.num("userId") == userId && r.num(column) == other);
    }

    @Test
    public void disturbBlockAndComplain() {
        ImPeer me = ImPeer.fresh("设置者"), peer = ImPeer.fresh("骚扰者");
        loginAs(me.phone());
        me.loginApp();
        ChatSettingActivity screen = Robolectric.buildActivity(ChatSettingActivity.class, extras(ChatSettingActivity.class, peer)).setup().get();
        TagFlowLayout tags = screen.findViewById(R.id.all_tag);
        // Five complaint words must load before the complaint step, where the tag at index 1 maps
        // to "广告骚扰".
        waitFor(() -> tags.getChildCount() == 5);

        screen.findViewById(R.id.rb_pingbi).performClick();
        waitFor(() -> "已加入免打扰".equals(ShadowToast.getTextOfLatestToast()));
        // A disturbs row keyed by this user and otherUserId shows the tick was saved on the
        // server.
        assertNotNull(row("disturbs", me.id(), "otherUserId", peer.id()));

        // Blocked: the server and the IM relay both know, and the peer's messages no longer arrive.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.btn_add_black).performClick();
        waitFor(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(row("blacklists", me.id(), "blackUserId", peer.id()));
        // The relay learns of the block on its own schedule, so the peer's send is retried until
        // it returns code "210".
        waitFor(() -> "210".equals(peer.trySend(me.hxId, "在吗").get("code").getAsString()));

        // A complaint needs a word and a text.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_tousu).performClick();
        ((EditText) screen.findViewById(R.id.et_content)).setText("一直发广告");
        screen.findViewById(R.id.btn_commit).performClick();
        // The text is set but no word is chosen, so the submit is refused with a toast and the
        // screen stays open.
        assertEquals("请选择一个投诉关键词", ShadowToast.getTextOfLatestToast());
        tags.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.btn_commit).performClick();
        // Finishing the screen is the sign that the complaint was submitted.
        waitFor(screen::isFinishing);
        State.Row complaint = row("complains", me.id(), "targetUserId", peer.id());
        assertEquals("一直发广告", complaint.str("content"));
        // complainWordIds holds the chosen word's id, which resolves in complain_words to the
        // word's name.
        assertEquals("广告骚扰", TestServer.SERVER.state.table("complain_words").byId(complaint.str("complainWordIds")).str("wordName"));
    }

    /** Stored settings show again and can be lifted; the block also stops IM delivery. */
    @Test
    public void storedSettingsShowAgainAndUntickingLiftsThem() {
        ImPeer me = ImPeer.fresh("回看者"), peer = ImPeer.fresh("曾屏蔽");
        // Both settings are stored with status "1" and the IM block is set before the app logs in,
        // so the screen can only show them by reading them back.
        me.call("user/changeDisturbList", "otherUserId", String.valueOf(peer.id()), "status", "1");
        me.call("home/changeBlacklist", "blackId", String.valueOf(peer.id()), "status", "1");
        me.block(peer.hxId);
        loginAs(me.phone());
        me.loginApp();
        ChatSettingActivity screen = Robolectric.buildActivity(ChatSettingActivity.class, extras(ChatSettingActivity.class, peer)).setup().get();
        CheckBox disturb = screen.findViewById(R.id.rb_pingbi), black = screen.findViewById(R.id.btn_add_black);
        // Both boxes start unticked, so the test waits until the loaded state ticks them.
        waitFor(() -> disturb.isChecked() && black.isChecked());

        disturb.performClick();
        waitFor(() -> "已移除免打扰".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(row("disturbs", me.id(), "otherUserId", peer.id()));
        ShadowLooper.idleMainLooper();
        black.performClick();
        waitFor(() -> "已移除黑名单".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(row("blacklists", me.id(), "blackUserId", peer.id()));
        // Code "200" marks that delivery works again after the blacklist is lifted.
        waitFor(() -> "200".equals(peer.trySend(me.hxId, "又能说话了").get("code").getAsString()));
    }

    /** Ticked here, do-not-disturb reaches the app (event 500017): a muted sender's message raises no notification, another's does. */
    @Test
    public void mutedSenderRaisesNoNotification() {
        ImPeer me = ImPeer.fresh("静音者"), muted = ImPeer.fresh("话痨"), friend = ImPeer.fresh("好友");
        loginAs(me.phone());
        me.loginApp();
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(ChatSettingActivity.class, extras(ChatSettingActivity.class, muted)).setup().get()
                .findViewById(R.id.rb_pingbi).performClick();
        // A non-empty disturb_list in Hawk storage shows the setting reached the app side before
        // any message is sent.
        waitFor(() -> !Hawk.get("disturb_list", new ArrayList<>()).isEmpty());

        muted.send(me.hxId, "在吗在吗");
        // Waiting until the muted sender's message is in the local conversation ensures it was
        // handled before the friend's message is sent.
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(muted.hxId).getLastMessage() != null);
        friend.send(me.hxId, "周末打球");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Set<String> titles = new HashSet<>();
        // Each poll adds every current notification title to the set, so titles seen in any poll
        // remain for the final check.
        waitFor(() -> {
            shadowOf(nm).getAllNotifications().forEach(n -> titles.add(n.extras.getString(Notification.EXTRA_TITLE)));
            return titles.contains("好友");
        });
        // The set must be exactly the friend's nickname, so no notification carried the muted
        // sender's nickname.
        assertEquals(Collections.singleton("好友"), titles);
    }

    @Test
    public void searchFindsTheMatchingMessages() {
        ImPeer me = ImPeer.fresh("查找者"), peer = ImPeer.fresh("老朋友");
        // Three messages are sent before login, and two of them contain the keyword searched
        // below.
        peer.send(me.hxId, "明天打王者吗");
        peer.send(me.hxId, "算了改天");
        peer.send(me.hxId, "王者新赛季开了");
        loginAs(me.phone());
        me.loginApp();
        ChatRecordsSearchActivity screen = Robolectric.buildActivity(ChatRecordsSearchActivity.class,
                extras(ChatRecordsSearchActivity.class, peer)).setup().get();
        EditText key = screen.findViewById(R.id.et_keyWord);
        key.setText("王者");
        // Triggers the search the way the keyboard's search key would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The list is measured and laid out at 1080 by 1920 by hand so that both matches are bound
        // as child views, not only counted by the adapter.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.getChildCount() == 2);
    }
}
