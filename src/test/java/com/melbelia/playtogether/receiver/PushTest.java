/*
 * Calls the app's MyReceiver directly with intents shaped like JPush broadcasts, each carrying a
 * notification id and an extra JSON string, and checks the results against rows inserted into
 * TestServer's state. Received notices are checked through the message tab's dot. Opened notices
 * are checked through the activity started from the application context, with waitFor running the
 * looper until server answers arrive. A faked running-task list controls which package appears on
 * top. The last test checks that the manifest declares PushService and HMSPushReceiver and that
 * both run without starting an activity.
 */
package com.melbelia.playtogether.receiver;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.melbelia.playtogether.AppTest;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.ui.dynamic.TopicDetailTwoActivity;
import com.melbelia.playtogether.ui.message.ImPeer;
import com.melbelia.playtogether.ui.message.NotificationListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import server.State;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job S3: JPush notifications — received ones refresh the message tab, opened ones route by their type. */
public class PushTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** What JPush sends to the app's custom receiver for a notification with this extra JSON. */
    private void push(String action, String extra) {
        // Calls differ only in the action suffix and the extra; the notification id is always 1.
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent." + action)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 1).putExtra("cn.jpush.android.EXTRA", extra));
    }

    private Intent opened(String extra) {
        push("NOTIFICATION_OPENED", extra);
        // Peeking leaves the intent queued; the following get removes it, so the next opened call
        // waits for a new one.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Replaces the task list with one task whose top activity is in the given package.
     */
    private void topTask(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Top");
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void receivedNoticeOfType3Or4RefreshesTheMessageTab() {
        // One unread message for a fresh user, so the message tab's order dot starts visible.
        State.Row order = TestServer.SERVER.state.table("messages").insert(new State.Row().with("userId", loginAs(ImPeer.fresh("推送甲").phone()))
                .with("targetType", 2).with("type", 1).with("targetId", 0).with("readStatus", 0).with("createTime", 1L));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_message).performClick();
        ShadowLooper.idleMainLooper();
        View point = main.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView().findViewById(R.id.order_msg_point);
        // The dot shows only once the tab's unread request has been answered, so the test waits
        // rather than running the looper once.
        waitFor(() -> point.getVisibility() == View.VISIBLE);
        // Read elsewhere: only a push of type 3 or 4 makes the tab ask the server's count again.
        order.put("readStatus", 1);
        // Type 5 must leave the dot showing even though the row is now read, so this type does not
        // fetch the count again.
        push("NOTIFICATION_RECEIVED", "{\"type\":5}");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, point.getVisibility());
        push("NOTIFICATION_RECEIVED", "{\"type\":3}");
        // Type 3 makes the tab ask again; the unread count is now zero, so the dot hides.
        waitFor(() -> point.getVisibility() == View.GONE);
    }

    @Test
    public void openedNoticeRoutesByType() {
        ImPeer me = ImPeer.fresh("推送乙");
        loginAs(me.phone());
        topTask(app.getPackageName());
        // With the app's own package on top, opening a type 0 notice starts nothing; with another
        // package on top it starts MainActivity.
        push("NOTIFICATION_OPENED", "{\"type\":0}");
        assertNull(shadowOf(app).getNextStartedActivity());
        topTask("com.android.launcher");
        assertEquals(MainActivity.class.getName(), opened("{\"type\":0}").getComponent().getClassName());

        State.Row notice = TestServer.SERVER.state.table("messages").insert(new State.Row().with("userId", me.id())
                .with("targetType", 1).with("type", 7).with("targetId", 0).with("readStatus", 0).with("title", "停服公告")
                .with("viceTitle", "").with("content", "https://www.backend.example/notice/7.html").with("createTime", 1L));
        // Type 7 looks up the message by id and opens its content in WebViewActivity, titled with
        // the message's title.
        Intent web = opened("{\"type\":7,\"id\":" + notice.get("id") + "}");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("停服公告", web.getStringExtra("title"));
        assertEquals("https://www.backend.example/notice/7.html", web.getStringExtra("url"));

        State.Row topic = TestServer.SERVER.state.table("topics").insert(new State.Row().with("typeId", 1)
                .with("topicName", "推送话题").with("topicDescription", "来自推送").with("coverImage", "")
                .with("userId", me.id()).with("createTime", 2L));
        // Type 8 fetches the topic by topicId and hands it to the detail screen as a serialized
        // TopicDto.
        Intent detail = opened("{\"type\":8,\"topicId\":" + topic.get("id") + "}");
        assertEquals(TopicDetailTwoActivity.class.getName(), detail.getComponent().getClassName());
        TopicDto dto = (TopicDto) detail.getSerializableExtra("topicDto");
        assertEquals("推送话题", dto.getTopicName());
        assertEquals(topic.num("id"), dto.getId());

        Intent list = opened("{\"type\":2}");
        assertEquals(NotificationListActivity.class.getName(), list.getComponent().getClassName());
        // Type 2 opens the notification list with notificaType 1; the default of 0 makes a missing
        // extra fail.
        assertEquals(1, list.getIntExtra("notificaType", 0));
    }

    @Test
    public void pushServiceAndVendorReceiverAreDeclaredAndRunOnTheStandIn() throws Exception {
        PackageManager pm = app.getPackageManager();
        assertEquals(PushService.class.getName(), pm.getServiceInfo(new ComponentName(app, PushService.class), 0).name);
        assertEquals(HMSPushReceiver.class.getName(), pm.getReceiverInfo(new ComponentName(app, HMSPushReceiver.class), 0).name);
        Intent bind = new Intent(app, PushService.class);
        // PushService returns no binder even after a start command.
        assertNull(Robolectric.buildService(PushService.class, bind).create().startCommand(0, 1).get().onBind(bind));
        new HMSPushReceiver().onReceive(app, new Intent("com.huawei.android.push.intent.RECEIVE").putExtra("msg", "{}"));
        // A message with an empty JSON object must not start any activity.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
