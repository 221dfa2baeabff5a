/*
 * Sets up process-wide services when the application process starts, and posts a system
 * notification for incoming one-to-one chat messages. onCreate starts storage, HTTP, push, share,
 * crash reporting, the video player, a city list from assets, the chat SDK and several UI
 * libraries. Hawk is built before any setting is read from it. The chat listener checks each
 * batch, then passes the sender id to send, which fetches the sender's profile over HTTP and
 * builds a notification that reopens MainActivity on that chat. application and
 * sApplicationContext are static handles set at the start of onCreate and used by the static and
 * listener code.
 */
package com.melbelia.playtogether.app;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.http.HttpResponseCache;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.qqtheme.framework.util.ConvertUtils;

import com.blankj.utilcode.util.Utils;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.melbelia.playtogether.BuildConfig;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.CityListDto;
import com.melbelia.playtogether.dto.DisturbListDto;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.home.chat.DemoHelper;
import com.melbelia.playtogether.ui.home.chat.Preferences;
import com.melbelia.playtogether.utils.LocationUtil;
import com.melbelia.playtogether.utils.QiniuUtils;
import com.melbelia.playtogether.widget.im.AppFrontBackHelper;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.helpdesk.easeui.util.NotificationUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzf.easyfloat.EasyFloat;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.AppConfig;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.JsonUtil;
import com.norsarix.library.http.Logger;
import com.norsarix.library.http.SimpleCallback;
import com.norsarix.library.utils.SdCardUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppApplication extends MultiDexApplication {
    /**
     * The same id is passed for every chat notification built in send.
     */
    private static final int MESSAGE_NOTICE_ID = 865;//消息推送通知id
    /**
     * Assigned at the start of onCreate; setSoundAndVibrate and the message listener build objects
     * from it, so neither may run before onCreate.
     */
    public static Context sApplicationContext;
    private static AppApplication application;
    /**
     * Parsed once from assets/city.json in onCreate; stays null if the asset cannot be read.
     */
    public static CityListDto cityJsonDto;
    /**
     * Set only after chat setup finishes, so a later initEvent call on this same instance returns
     * early.
     */
    private boolean isInit = false;

    public static AppApplication getApplication() {
        return application;
    }
    private boolean isExists;

    /**
     * Builds the default JPush notification style from the two switches. Vibrate only gives
     * DEFAULT_VIBRATE, sound only gives DEFAULT_SOUND, both give DEFAULT_ALL, and neither gives 0,
     * meaning no sound or vibration.
     */
    public static void setSoundAndVibrate(boolean isOpenSound, boolean isOpenVibrate) {
        //自定义通知样式
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(sApplicationContext);
        builder.statusBarDrawable = R.mipmap.logo_0;
        if (isOpenVibrate && !isOpenSound) {
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE;  // 震动
        } else if (isOpenSound && !isOpenVibrate) {
            builder.notificationDefaults = Notification.DEFAULT_SOUND;  // 声音
        } else if (isOpenSound && isOpenVibrate) {
            builder.notificationDefaults = Notification.DEFAULT_ALL;  // 全部
        } else {
            builder.notificationDefaults = 0;
        }
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static handles are set first because setSoundAndVibrate and the chat listener both
        // build objects from sApplicationContext.
        application = this;
        sApplicationContext = this;
        Utils.init(this);
        SdCardUtil.initFileDir(this);
        GlideUtil.init(this);
        // Hawk must be built before the reads of the session id and the sound and vibrate switches
        // below.
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        Logger.setEnable(true);     //初始化Logger
        // Restores the stored session id, or an empty string if none was saved, before the HTTP
        // layer is set up.
        HttpHelper.sessionId = Hawk.get("authentication", "");
        AppConfig.get(this).initFileDir();
        // The base URL is assigned before initHttp runs, and send later appends the endpoint path
        // to it.
        HttpHelper.BaseHostUrl = Contacts.BOSS_BASE_URL;
        HttpHelper.initHttp(this);          //初始化网络配置
        JPushInterface.setDebugMode(true);
        JShareInterface.init(this);
        // Both switches default to true when never stored, so a fresh install gets DEFAULT_ALL.
        setSoundAndVibrate(Hawk.get("is_open_sound", true), Hawk.get("is_open_vibrate", true));
        QiniuUtils.init();

        CrashReport.initCrashReport(this);
        //播放器配置，此为全局配置
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create(this))
                .build());
        try {
            // If the asset cannot be opened or read, the error is only printed and startup
            // continues with cityJsonDto still null.
            String cityJson = ConvertUtils.toString(getAssets().open("city.json"));
            cityJsonDto = JsonUtil.fromJson(cityJson, CityListDto.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns without doing anything in a process whose name is not the package name, so
        // secondary processes skip chat setup.
        initEasemob();
        initRichText();
        initLiveEventBus();
        initFloatView();
        try {
            // 1024 << 17 is 1024 × 131072 = 134,217,728 bytes, a 128 MiB response cache in the
            // "http" folder under the cache directory; if install fails, the error is printed and
            // ignored.
            HttpResponseCache.install(new File(getApplicationContext().getCacheDir(), "http"), 1024 << 17);
        } catch (IOException e) {
            e.printStackTrace();
        }
        appFrontAfterClick();
    }

    /**
     * The helper is not kept in a field, and its two callbacks only write log lines.
     */
    private void appFrontAfterClick() {
        AppFrontBackHelper helper = new AppFrontBackHelper();
        //注册监听
        helper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                //App前台
                Log.e("appFrontAfterClick", "应用在前台");
            }

            @Override
            public void onBack() {
                //App后台
                Log.e("appFrontAfterClick", "应用在后台");
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LocationUtil.get().stopLocation();
    }

    private void initFloatView() {
        // Passing BuildConfig.DEBUG turns on the floating-window library's debug mode only in
        // debug builds.
        EasyFloat.init(this, BuildConfig.DEBUG);
    }

    private void initLiveEventBus() {
        // With lifecycleObserverAlwaysActive(false), observers get events only while their
        // lifecycle is active; autoClear(true) lets the bus drop a channel once it has no
        // observers.
        LiveEventBus.get()
                .config()
                .supportBroadcast(this)
                .lifecycleObserverAlwaysActive(false)
                .autoClear(true);

    }

    private void initRichText() {
        RichText.initCacheDir(this);
    }

    /**
     * Sets up the chat SDK at most once per application instance, and only in the main process.
     * Order matters: preferences and the helper come first, then the client with initOptions, then
     * the message listener on that client's chat manager, then EaseUI.
     */
    private void initEasemob() {
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        // 如果APP启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的APP会在以包名为默认的process name下运行，如果查到的process name不是APP的process name就立即返回
        if (processAppName == null || !processAppName.equalsIgnoreCase(this.getPackageName())) {
            // 则此application::onCreate 是被service 调用的，直接返回
            return;
        }
        if (isInit) {
            return;
        }
        Preferences.init(this);
        DemoHelper.getInstance().init(this);
        DemoHelper.getInstance().setChatClz(MainActivity.class);
        // The client must be initialized here, before setChatNotification asks it for its chat
        // manager.
        EMClient.getInstance().init(this, initOptions());
        //在做打包混淆时，关闭debug模式，避免消耗不必要的资源

        EMClient.getInstance().setDebugMode(true);
        setChatNotification();
        EaseUI.getInstance().init(this, null);
        isInit = true;
    }

    private void setChatNotification() {
        // Only the first message of each delivered batch decides whether a notification is posted
        // and what it says; the rest of the batch is ignored.
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // get(0) would throw on an empty batch, so an empty one returns here.
                if (messages.size() == 0) {
                    return;
                }
                EMMessage em = messages.get(0);
                EMMessage.ChatType chatType = em.getChatType();
                // Group and chat-room messages neither refresh the list nor raise a notification.
                if (chatType != EMMessage.ChatType.Chat) {
                    return;
                }
                //刷新主页面消息列表
                if (MainActivity.mainActivity != null) {
                    MainActivity.mainActivity.refreshUnreadMessage();
                }
                // Senders on the do-not-disturb list (MainPresenter.getDisturbList) raise no notification.
                for (DisturbListDto disturb : Hawk.get("disturb_list", new ArrayList<DisturbListDto>())) {
                    if (em.getUserName().equals(disturb.getOtherUserHxId())) {
                        return;
                    }
                }
                final NotificationUtils notificationUtils = new NotificationUtils(sApplicationContext);
                // Same mapping as setSoundAndVibrate, built step by step. Sound sets
                // DEFAULT_SOUND; vibrate then gives DEFAULT_ALL if sound is on, or DEFAULT_VIBRATE
                // alone. With both off, defaults stays 0.
                int defaults = 0;
                boolean isOpenSound = Hawk.get("is_open_sound", true);
                boolean isOpenVibrate = Hawk.get("is_open_vibrate", true);
                if (isOpenSound) {
                    defaults = Notification.DEFAULT_SOUND;  // 声音
                }
                if (isOpenVibrate) {
                    defaults = isOpenSound ? Notification.DEFAULT_ALL : Notification.DEFAULT_VIBRATE;  // 震动
                }
                notificationUtils.setDefaults(defaults);
                EMMessage emMessage = messages.get(0);
                final String userName = emMessage.getUserName();
                String content = EaseCommonUtils.getMessageDigest(emMessage, sApplicationContext);
                if (emMessage.getType() == EMMessage.Type.TXT) {
                    // For text messages, each bracketed run of two or three characters is replaced
                    // with the expression string resource. For example, "hi[ab]" becomes "hi"
                    // followed by that text; brackets around one character or four or more stay as
                    // they are.
                    content = content.replaceAll("\\[.{2,3}\\]", getString(R.string.noti_text_expression));
                }
                // The lambda needs an effectively final copy because content was reassigned above.
                final String finalContent = content;
                // The profile lookup is started from a new thread, not from the listener's thread.
                Thread mThread = new Thread(() -> {
                    send(notificationUtils, userName, finalContent);
                });
                mThread.start();
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {

            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {

            }
        });
    }

    /**
     * Asks the server for the profile behind the chat id. On success, the nickname becomes the
     * title and the profile fields go into the intent extras so MainActivity can open the chat
     * with that user. On failure it only logs the response code and posts nothing.
     */
    private void send(NotificationUtils notificationUtils, String userName, String content) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getUserByHxId.json"))
                .param("hxId", userName).perform(new SimpleCallback<UserInfoDto>(sApplicationContext) {

            @Override
            public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                if (response.isSucceed()) {
                    UserInfoDto userInfo = response.succeed();
                    String title = userInfo.getNickname();
                    final Intent mainIntent = new Intent();
                    // A unique action per intent keeps intents from comparing equal. With
                    // FLAG_UPDATE_CURRENT and the fixed request code 554, each notification then
                    // gets its own PendingIntent instead of overwriting an earlier one's extras.
                    mainIntent.setAction(String.valueOf(System.currentTimeMillis()));
                    mainIntent.setClass(sApplicationContext, MainActivity.class);
                    mainIntent.putExtra("openChatActivity", true);
                    mainIntent.putExtra("userId", userInfo.getUserId());
                    mainIntent.putExtra("userChatId", userInfo.getHxId());
                    mainIntent.putExtra("userName", userInfo.getNickname());
                    mainIntent.putExtra("userAvatar", userInfo.getAvatar());
                    // isFollow is true only when the server value is exactly 1.
                    mainIntent.putExtra("isFollow", userInfo.getIsFollow() == 1 ? true : false);
                    PendingIntent p = PendingIntent.getActivity(sApplicationContext, 554, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notificationUtils.setContentIntent(p).sendNotification(MESSAGE_NOTICE_ID, title, content, R.mipmap.logo_0);
                } else {
                    Log.e("112233", "send NotificationUtils error " + response.code());
                }
            }
        });
    }

    /**
     * Auto-login is on, and read and delivery acknowledgements are requested. Messages keep local
     * order rather than server-time order, invitations are not auto-accepted, and local messages
     * are kept after leaving a group.
     */
    private EMOptions initOptions() {
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        options.setRequireAck(true);
        options.setRequireDeliveryAck(true);
        options.setSortMessageByServerTime(false);
        options.setAcceptInvitationAlways(false);
        options.setAutoAcceptGroupInvitation(false);
        options.setDeleteMessagesAsExitGroup(false);
        options.allowChatroomOwnerLeave(true);
        return options;
    }

    /**
     * Scans the running processes for the given pid and returns its process name, or null when no
     * entry matches; initEasemob treats null the same as a secondary process.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
