/*
 * Handles JPush broadcasts. When a notification arrives with payload type 3 or 4, it posts a
 * refresh event. When the user opens a notification, it routes by payload type to the main screen,
 * a system announcement web page, a topic page or the notification list. Types 7 and 8 first fetch
 * details over HTTP and navigate from the asynchronous callback. Helper methods use
 * ActivityManager to check whether the app, its default process or a named activity is in front,
 * and the receiver keeps no state between broadcasts.
 */
package com.melbelia.playtogether.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melbelia.playtogether.dto.SystemDetailsDto;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.melbelia.playtogether.dto.invite.TopicDetailDto;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.ui.dynamic.TopicDetailTwoActivity;
import com.melbelia.playtogether.ui.message.NotificationListActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.Logger;
import com.norsarix.library.http.SimpleCallback;
import com.norsarix.library.utils.LogUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Everything runs in one try block: a null bundle, an EXTRA that is not JSON, or a payload
        // missing a required key throws, and the exception is only printed, so the broadcast is
        // ignored.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action is checked, so every broadcast is logged in full,
            // including actions handled nowhere below.
            Logger.e("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // EXTRA carries the app's own JSON payload; its integer "type" key picks the
                // branch below.
                JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

                int type = json.getInt("type");
                // Types 3 and 4 post the same null event so subscribers to this key reload their
                // notification list; any other type received here does nothing.
                if (type == 3) {
                    LiveEventBus.get().with("UPDATA_LIST_NOTIFICATION").post(null);
                } else if (type == 4) {
                    LiveEventBus.get().with("UPDATA_LIST_NOTIFICATION").post(null);
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.e("[MyReceiver] 用户点击打开了通知");
                JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

                int type = json.getInt("type");

                LogUtil.e(type + "");
                //            7=系统公告     8=话题
                if (type == 0) {
                    if (isAppForeground(context)) {
                        return;
                    } else {
                        Intent intents = new Intent(context, MainActivity.class);
                        // NEW_TASK is needed because the receiver's context is not an activity.
                        intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intents);
                    }

                } else if (type == 7) {
                    // Type 7 reads the announcement id, which throws into the catch if it is
                    // missing, and posts it with type 2 to the system message detail endpoint.
                    long sysId = json.getLong("id");
                      /*-----------------------------系统消息公告详情接口----------------------------------*/
                    Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getSystemMessageDetail.json"))
                            .param("id", sysId)
                            .param("type", 2)
                            .perform(new SimpleCallback<SystemDetailsDto>(context) {
                                @Override
                                public void onResponse(SimpleResponse<SystemDetailsDto, APIException> response) {
                                    // A failed response opens nothing; on success the announcement
                                    // content goes to WebViewActivity as the url extra, with
                                    // isShowHandle set to false.
                                    if (response.isSucceed()) {
                                        SystemDetailsDto succeed = response.succeed();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", succeed.getTitle());
                                        bundle.putString("url", succeed.getContent());
                                        bundle.putBoolean("isShowHandle", false);
                                        Intent intent = new Intent(context, WebViewActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                } else if (type == 8) {
                    // Type 8 reads topicId and asks the topic detail endpoint for it; the callback
                    // runs after onReceive has returned, so the catch below does not cover it.
                    long topicId = json.getLong("topicId");
                    Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/getTopicDetail.json"))
                            .param("topicId", topicId)
                            .perform(new DialogCallback<TopicDetailDto>(context, false) {
                                @Override
                                public void onResponse(SimpleResponse<TopicDetailDto, APIException> response) {
                                    if (!response.isSucceed()) return;
                                    TopicDetailDto data = response.succeed();
                                    // The detail response is copied field by field into the
                                    // TopicDto that TopicDetailTwoActivity.open takes, so a new
                                    // detail field reaches that screen only if it is copied here
                                    // too.
                                    TopicDto topicData = new TopicDto();
                                    topicData.setCoverImage(data.getCoverImage());
                                    topicData.setCreateTime(data.getCreateTime());
                                    topicData.setCreator(data.getCreator());
                                    topicData.setDynamicCount(data.getDynamicCount());
                                    topicData.setId(data.getId());
                                    topicData.setTopicDescription(data.getTopicDescription());
                                    topicData.setTopicName(data.getTopicName());
                                    TopicDetailTwoActivity.open(context, topicData);
                                }
                            });

                } else {
                    // Every other opened type, such as 1 or 3, opens the notification list with
                    // notificaType 1.
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("notificaType", 1);
                    Intent listIntent = new Intent(context, NotificationListActivity.class);
                    listIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    listIntent.putExtras(bundle2);
                    context.startActivity(listIntent);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a log line for each bundle entry. It reads the notification id as an int and the
     * connection flag as a boolean, and expands EXTRA into one line per JSON key; for an extra of
     * {"type":7,"id":12} it adds lines ending in [type - 7] and [id - 12].
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA adds no lines and is logged instead.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.e("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed EXTRA is logged, and the remaining bundle keys are still
                    // printed.
                    Logger.e("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * 判断是哪一个进程在运行
     */
    public boolean isUIProcess(Context context) {
        // Returns true only when a running process entry has this process's pid and a name equal
        // to the package name, which is the name of the app's default process.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();

        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        boolean isUIProcess = false;
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                isUIProcess = true;
            }
        }
        return isUIProcess;
    }

    //判断app是否在前端
    private boolean isAppForeground(Context context) {

        //获取ActivityManager
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取当前最新启动的Task
        List<ActivityManager.RunningTaskInfo> windowsTask = activityManager.getRunningTasks(1);

        // The top activity of the most recent task decides the result: the app counts as
        // foreground only if that activity's package equals this app's package name.
        ActivityManager.RunningTaskInfo runningTaskInfo = windowsTask.get(0);
        //获得当前TaskActivity
        ComponentName topActivity = runningTaskInfo.topActivity;

        //获得该Activity的包名
        String packageName = topActivity.getPackageName();
        if (!TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Compares only the simple class name of the top activity in the most recent task with
     * activityName, so "MainActivity" matches a class of that name in any package; a class that
     * cannot be loaded yields false.
     */
    private boolean isActivityTop(Context context, String activityName) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
        String className = runningTaskInfo.topActivity.getClassName();
        try {
            Class<?> clazz = Class.forName(className);
            if (clazz.getSimpleName().equals(activityName)){
                return true;
            }else {
                return false;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
