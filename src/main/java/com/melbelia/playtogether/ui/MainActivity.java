package com.melbelia.playtogether.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.DeviceVersionDto;
import com.melbelia.playtogether.dto.UnReadOrderCountDto;
import com.melbelia.playtogether.mvp.presenter.MainPresenter;
import com.melbelia.playtogether.mvp.view.MainView;
import com.melbelia.playtogether.ui.dynamic.DynamicFragment;
import com.melbelia.playtogether.ui.home.HomeFragment;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomDetailActivity;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomDetailTwoActivity;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomFragment;
import com.melbelia.playtogether.ui.message.MessageFragment;
import com.melbelia.playtogether.ui.mine.MineFragment;
import com.melbelia.playtogether.ui.news.NewsFragment;
import com.melbelia.playtogether.widget.VersionDialog;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.SystemUtil;
import com.orhanobut.hawk.Hawk;
import com.blankj.utilcode.util.GsonUtils;
import com.melbelia.playtogether.dto.im.UserSigBean;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.im_mvp.mvpUtils.RetroTenfitUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's main screen: a bottom bar of tabs (首页, 语音房, 动态, 资讯, 消息, 我的) over the
 * top-level pages, shown and hidden in one container. At start it checks for a new version,
 * loads the do-not-disturb list and the unread counts; the 消息 tab carries a badge with the
 * unread chat messages plus the unread order messages. A notification about a chat message
 * opens the main screen with the sender in its extras, and that chat is opened on top.
 * <p>
 * Other screens reach it through the static fields: mainActivity (while it exists), and the chat
 * room screens register themselves while they are open.
 */
@CreatePresenter(presenter = MainPresenter.class)
public class MainActivity extends MBaseActivity<MainPresenter> implements MainView {

    public static MainActivity mainActivity;
    public static ChatRoomDetailActivity chatRoomDetailActivity;
    public static ChatRoomDetailTwoActivity chatRoomDetailTwoActivity;

    /** Android, for the version check. */
    private static final int DEVICE_ANDROID = 2;

    private static final int TAB_HOME = 0;
    private static final int TAB_MESSAGE = 4;
    private static final int[] TAB_IDS = {R.id.tv_main_home, R.id.tv_main_chat_room, R.id.tv_main_dynamic,
            R.id.tv_main_news, R.id.tv_main_message, R.id.tv_main_mine};

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private final TextView[] tabs = new TextView[TAB_IDS.length];
    private TextView tvUnread;
    private int currentTab = -1;
    private int unreadOrderCount;
    private long lastBackTime;

    public static void open(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mainActivity = this;
        tvUnread = findViewById(R.id.tv_main_unread);
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = findViewById(TAB_IDS[i]);
            fragments[i] = fm.findFragmentByTag(tag(i));
        }
        selectTab(savedInstanceState == null ? TAB_HOME : savedInstanceState.getInt("currentTab", TAB_HOME));

        getPresenter().checkVersion(DEVICE_ANDROID, SystemUtil.getVesion(this));
        if (isLogin()) {
            getPresenter().getDisturbList();
            getPresenter().getUnReadMessageCount();
            loginVoiceRoom();
        }
        showUnread();
        openChatFromNotification(getIntent());
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openChatFromNotification(intent);
    }

    /** Chats read on other screens no longer count in the badge. */
    @Override
    protected void onResume() {
        super.onResume();
        showUnread();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTab", currentTab);
    }

    private static String tag(int index) {
        return "main_tab_" + index;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return new ChatRoomFragment();
            case 2:
                return new DynamicFragment();
            case 3:
                return new NewsFragment();
            case 4:
                return new MessageFragment();
            case 5:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    /** Shows the page of tab index (made the first time it is shown) and hides the others. */
    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null && !fragments[i].isHidden()) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.fl_main_container, fragments[index], tag(index));
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.main_color : R.color.text_666666));
        }
    }

    /** Goes back to the home tab. */
    public void gotoHome() {
        selectTab(TAB_HOME);
    }

    /**
     * A chat message came in or was read: updates the message tab's badge and the conversation
     * list, and asks the server for the unread order count again.
     */
    public void refreshUnreadMessage() {
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            showUnread();
            Fragment message = fragments[TAB_MESSAGE];
            if (message instanceof MessageFragment && message.isAdded()) {
                ((MessageFragment) message).refresh();
            }
            if (isLogin()) {
                getPresenter().getUnReadMessageCount();
            }
        });
    }

    /** Signs in to the voice-room server with this session; keeps its token, ids and signature for the rooms. */
    private void loginVoiceRoom() {
        Map<String, Object> map = new HashMap<>();
        map.put("session_id", Hawk.get("authentication", ""));
        RetroTenfitUtils.getInstance().get(Contacts.LOCAL_LOGIN, null, map).setOnHttpListener(new RetroTenfitUtils.OnHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                JSONObject data;
                try {
                    data = new JSONObject(jsonStr).optJSONObject("data");
                } catch (JSONException e) {
                    return;
                }
                if (data == null) {
                    return;
                }
                Contacts.TOKEN = data.optString("token");
                Contacts.USER_ID = data.optString("uid");
                Hawk.put("txy_token", Contacts.TOKEN);
                Hawk.put("txy_user_id", Contacts.USER_ID);
                Hawk.put("txy_im_id", data.optString("identifier"));
                Map<String, Object> sigMap = new HashMap<>();
                sigMap.put("token", Contacts.TOKEN);
                RetroTenfitUtils.getInstance().get(Contacts.GET_USER_SIG, null, sigMap).setOnHttpListener(new RetroTenfitUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(String sigJson) {
                        UserSigBean userSigBean = GsonUtils.fromJson(sigJson, UserSigBean.class);
                        if ("200".equals(userSigBean.getCode())) {
                            Contacts.USER_SIG = userSigBean.getData().getUserSig();
                            Hawk.put("txy_user_sig", Contacts.USER_SIG);
                        }
                    }

                    @Override
                    public void onError(String e) {
                    }
                });
            }

            @Override
            public void onError(String e) {
            }
        });
    }

    private static boolean isLogin() {
        return Hawk.get("is_login", false);
    }

    private void showUnread() {
        int count = unreadOrderCount;
        if (isLogin()) {
            // Only one-to-one chats count; chat rooms have their own screens.
            for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                    count += conversation.getUnreadMsgCount();
                }
            }
        }
        if (count <= 0) {
            tvUnread.setVisibility(android.view.View.GONE);
        } else {
            tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
            tvUnread.setVisibility(android.view.View.VISIBLE);
        }
    }

    /** Opens the chat named in a message notification's extras (openChatActivity true). */
    private void openChatFromNotification(Intent intent) {
        if (intent == null || !intent.getBooleanExtra("openChatActivity", false)) {
            return;
        }
        // Handled once: a recreated screen must not open the chat again.
        intent.removeExtra("openChatActivity");
        String userChatId = intent.getStringExtra("userChatId");
        if (TextUtils.isEmpty(userChatId)) {
            return;
        }
        ChatActivity.open(this, intent.getLongExtra("userId", 0), userChatId,
                intent.getStringExtra("userName"), intent.getStringExtra("userAvatar"),
                intent.getBooleanExtra("isFollow", false));
    }

    @Override
    public void checkVersion(DeviceVersionDto deviceVersionDto) {
        if (deviceVersionDto == null || deviceVersionDto.getIsUpdate() == 2 || deviceVersionDto.getUpdateInfo() == null) {
            return;
        }
        DeviceVersionDto.UpdateInfoBean info = deviceVersionDto.getUpdateInfo();
        VersionDialog dialog = new VersionDialog(this, info.getContent(), info.getIsForce());
        dialog.setListenter(() -> {
            if (!TextUtils.isEmpty(info.getUrl())) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
                } catch (RuntimeException e) {
                    showToast("无法打开下载地址");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void getUnReadMessageCount(UnReadOrderCountDto unReadCountDto) {
        unreadOrderCount = unReadCountDto == null ? 0 : unReadCountDto.getUnReadOrderCount();
        showUnread();
    }

    /**
     * 500013/500014: the owner / a user left a chat room (id in the message), which the server is
     * told; 500017: the do-not-disturb list changed; 500002: logged in.
     */
    @Override
    public void onEvent(MessageEvent event) {
        switch (event.getCode()) {
            case 500013:
                getPresenter().levelChatByCrater(parseId(event.getMessage()));
                break;
            case 500014:
                getPresenter().levelChat(parseId(event.getMessage()));
                break;
            case 500017:
                getPresenter().getDisturbList();
                break;
            case 500002:
                refreshUnreadMessage();
                break;
            default:
                break;
        }
    }

    private static long parseId(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
    }

    @Override
    public void onBackPressed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            showToast("再按一次退出程序");
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }
}
