/*
 * Seeds two companions authorized for 英雄联盟, one of them with playStatus 3, then as the host fills
 * PushOrderDialog's four drop-downs and confirms. The test checks the stored dispatch and that the
 * companion with playStatus 3 gets no message. It then logs in as the other companion, finds the
 * notice among the system notices and follows it into ChatRoomDetailTwoActivity for the room.
 * latest and pick drive the PopupWindow drop-downs.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomDetailTwoActivity;
import com.melbelia.playtogether.ui.message.NotificationListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.State;

import static com.melbelia.playtogether.ui.mine.MineSteps.clickInDialog;
import static com.melbelia.playtogether.ui.mine.MineSteps.find;
import static com.melbelia.playtogether.ui.mine.MineSteps.texts;
import static com.melbelia.playtogether.ui.mine.OrderRows.table;
import static com.melbelia.playtogether.ui.mine.OrderRows.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the room host dispatches an order request; matching companions get a notice that leads into the room. */
public class PushOrderDialogTest extends AppTest {

    private static PopupWindow latest() {
        // The application's shadow tracks the most recently shown PopupWindow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the row's drop-down and picks the item with this text. */
    private static void pick(PushOrderDialog dialog, int row, String text) {
        // The previous popup is kept so the wait below holds until a new one is shown, not one
        // left over from an earlier row.
        PopupWindow before = latest();
        dialog.findViewById(row).performClick();
        waitFor(() -> latest() != before);
        ListView items = (ListView) latest().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Matched with equals against each adapter item, so the items must be the strings
            // themselves.
            if (text.equals(items.getAdapter().getItem(i))) {
                // No row view is passed; idling afterwards lets the choice reach the dialog's text
                // fields.
                items.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void dispatchReachesMatchingCompanions() {
        State.Row lol = table("game_classifies").first(r -> "英雄联盟".equals(r.str("classifyName")));
        State.Row companion = user("13900002101", "派单大神", 0);
        State.Row auth = new State.Row();
        // Copies a seeded authorization for the game, drops its id so the insert assigns a new
        // one, and points it at the new companion.
        auth.putAll(table("play_auths").first(r -> lol.str("id").equals(r.str("classifyId"))));
        auth.remove("id");
        auth.put("userId", companion.get("id"));
        table("play_auths").insert(auth);
        State.Row resting = user("13900002102", "休息大神", 0);
        State.Row restingAuth = new State.Row();
        restingAuth.putAll(auth);
        restingAuth.remove("id");
        restingAuth.put("userId", resting.get("id"));
        table("play_auths").insert(restingAuth);
        // playStatus 3 is set on the second companion only after its authorization exists, so the
        // two differ only in this field.
        resting.put("playStatus", 3);
        // The host logs in after seeding, and every request from the dialog runs as this user.
        long host = loginAs("13800000005");
        State.Row chat = table("chat_rooms").insert(new State.Row().with("userId", host).with("title", "派单房")
                .with("classifyId", 1).with("chatRoomId", "200000000077").with("auditStatus", 2));

        // A plain Activity is enough as the dialog's host; the room is identified only by the id
        // passed in.
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        PushOrderDialog dialog = new PushOrderDialog(room, chat.num("id"));
        dialog.show();
        pick(dialog, R.id.push_order_game_type_rl, "英雄联盟");
        pick(dialog, R.id.push_order_zone_rl, "艾欧尼亚");
        pick(dialog, R.id.push_order_level_rl, "黄金");
        pick(dialog, R.id.push_order_sex_rl, "男");
        assertEquals("黄金", ((TextView) dialog.findViewById(R.id.push_order_level_text)).getText().toString());
        dialog.findViewById(R.id.push_order_confirm).performClick();

        waitFor(() -> table("dispatches").first(r -> r.num("userId") == host) != null);
        State.Row d = table("dispatches").first(r -> r.num("userId") == host);
        assertEquals(chat.num("id"), d.num("roomId"));
        assertEquals(lol.num("id"), d.num("gameClassifyId"));
        // The absence of any message for the companion with playStatus 3 shows it was left out of
        // the dispatch.
        assertNull(table("messages").first(r -> resting.str("id").equals(r.str("userId"))));

        // The companion finds it among the system notices and goes from it into the room.
        loginAs("13900002101");
        NotificationListActivity box = Robolectric.buildActivity(NotificationListActivity.class,
                new Intent().putExtra("notificaType", NotificationListActivity.NOTIFICA_SYSTEM_TYPE)).setup().get();
        RecyclerView list = box.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The notice text shows the chosen level as "黄金及以上".
        assertTrue(texts(list).contains("在聊天室派单：英雄联盟 艾欧尼亚 黄金及以上"));
        find(list, "查看详情").performClick();
        clickInDialog("去聊天室");
        Intent into = shadowOf(box).getNextStartedActivity();
        assertEquals(ChatRoomDetailTwoActivity.class.getName(), into.getComponent().getClassName());
        // The room id extra must equal the chat_rooms row id passed to the dialog.
        assertEquals(chat.num("id"), into.getLongExtra("roomId", 0));
    }
}
