/*
 * Hosts a one-to-one chat screen. The static open helpers pack the peer's id, chat id, name,
 * avatar, follow state and an optional page type into a bundle. In onCreate, initIntent reads
 * these back and a ChatFragment is added with them. A handle bar with follow and order buttons is
 * shown according to page type and follow state, and following the peer posts to the server and
 * then hides part of that bar. The settings screen is started for a result, and an OK result
 * closes this chat. Touch coordinates are kept in static fields for the fragment's pop-up menu.
 */
package com.melbelia.playtogether.ui.home.chat;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.home.ManitoOrderActivity;
import com.melbelia.playtogether.ui.home.MasterOrderNewActivity;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomDetailTwoActivity;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.StatusBarUtil;
import com.norsarix.library.widget.BGButton;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.greenrobot.eventbus.EventBus;

public class ChatActivity extends AppCompatActivity {
    /**
     * Page type values sent by the detail screens. They make the order button visible and decide
     * which order screen it opens.
     */
    public static final int MASTER_DETAIL_ACTIVITY = 1;
    public static final int MANITO_DETAIL_ACTIVITY = 2;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;

    private long userId;
    private String userChatId;
    private String userName;
    private String userAvatar;
    private boolean isFollow;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.btn_follow)
    BGButton mBtnFollow;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rl_handle)
    RelativeLayout mRlHandle;
    @BindView(R.id.btn_order)
    BGButton mBtnOrder;
    /**
     * This is 0 when the caller passes no page type, because initIntent uses getInt's default.
     * With 0 the order button's visibility stays as the layout sets it, and clicking it does
     * nothing.
     */
    int pageType;
    private long roomId;
    private String chatRoomId;
    private boolean isFromChatRoom;

    /**
     * Like open, but it also stores the room id and chat room id and sets isFromChatRoom, so that
     * leaving this chat reopens that room.
     */
    public static void openFromChatRoom(MBaseActivity mContext, long userId, String userChatId, String userName, String userAvatar, boolean isFollow, long roomId, String chatRoomId) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putString("userChatId", userChatId);
        bundle.putString("userName", userName);
        bundle.putString("userAvatar", userAvatar);
        bundle.putBoolean("isFollow", isFollow);
        bundle.putLong("roomId", roomId);
        bundle.putString("chatRoomId", chatRoomId);
        bundle.putBoolean("isFromChatRoom", true);
        mContext.startActivity(bundle, ChatActivity.class);
    }

    /**
     * No page type is stored, so pageType reads as 0 and the handle bar shows only when the peer
     * is not followed.
     */
    public static void open(MBaseActivity mContext, long userId, String userChatId, String userName, String userAvatar, boolean isFollow) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putString("userChatId", userChatId);
        bundle.putString("userName", userName);
        bundle.putString("userAvatar", userAvatar);
        bundle.putBoolean("isFollow", isFollow);
        mContext.startActivity(bundle, ChatActivity.class);
    }


    public static void open(MBaseActivity mContext, long userId, String userChatId, String userName, String userAvatar, boolean isFollow, int pageType) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putString("userChatId", userChatId);
        bundle.putString("userName", userName);
        bundle.putString("userAvatar", userAvatar);
        bundle.putBoolean("isFollow", isFollow);
        bundle.putInt("pageType", pageType);
        mContext.startActivity(bundle, ChatActivity.class);
    }


    /**
     * initIntent does not read gameName. The order button reads it straight from the intent when
     * pageType is MASTER_DETAIL_ACTIVITY.
     */
    public static void open(MBaseActivity mContext, long userId, String userChatId, String userName, String userAvatar, boolean isFollow, int pageType, String gameName) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putString("userChatId", userChatId);
        bundle.putString("userName", userName);
        bundle.putString("userAvatar", userAvatar);
        bundle.putBoolean("isFollow", isFollow);
        bundle.putInt("pageType", pageType);
        bundle.putString("gameName", gameName);
        mContext.startActivity(bundle, ChatActivity.class);
    }

    /**
     * Missing keys fall back to the Bundle defaults: 0 for the ids and page type, false for the
     * flags and null for the strings. With no extras at all, every field keeps its initial value.
     */
    private void initIntent(Intent intent) {
        if (intent != null) {
            if (intent.getExtras() != null) {
                userId = intent.getExtras().getLong("userId");
                userChatId = intent.getExtras().getString("userChatId");
                userName = intent.getExtras().getString("userName");
                userAvatar = intent.getExtras().getString("userAvatar");
                isFollow = intent.getExtras().getBoolean("isFollow");
                pageType = intent.getExtras().getInt("pageType");
                isFromChatRoom = intent.getBooleanExtra("isFromChatRoom", false);
                roomId = intent.getLongExtra("roomId", 0);
                chatRoomId = intent.getStringExtra("chatRoomId");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.isSetFullScreen(this);
        StatusBarUtil.statusBarDarkMode(this);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // This must run before the title and fragment are set up, because both use the fields it
        // fills.
        initIntent(getIntent());
        mTvTitle.setText(userName);
        mIvRight.setImageResource(R.drawable.chat_icon_more_default);
        mIvRight.setVisibility(View.VISIBLE);
        // The fragment gets the same peer data through its own arguments bundle.
        getSupportFragmentManager().beginTransaction().add(R.id.container, ChatFragment.newInstance(userId, userChatId, userName, userAvatar)).commit();
        mIvRight.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", userId);
            bundle.putString("userChatId", userChatId);
            bundle.putString("userName", userName);
            bundle.putString("userAvatar", userAvatar);
            Intent intent = new Intent(this, ChatSettingActivity.class);
            intent.putExtras(bundle);
            // Request code 1001 is matched in onActivityResult, where an OK result finishes this
            // chat.
            startActivityForResult(intent, 1001);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        });
        // With an order page type, the bar and order button always show and only the follow button
        // depends on isFollow. Otherwise the whole bar shows only for a peer who is not followed.
        if (pageType == 1 || pageType == 2) {
            mRlHandle.setVisibility(View.VISIBLE);
            mBtnOrder.setVisibility(View.VISIBLE);
            if (isFollow) {//关注
                mBtnFollow.setVisibility(View.GONE);
            } else {
                mBtnFollow.setVisibility(View.VISIBLE);
            }
        } else {
            if (isFollow) {//关注
                mRlHandle.setVisibility(View.GONE);
                mBtnFollow.setVisibility(View.GONE);
            } else {
                mRlHandle.setVisibility(View.VISIBLE);
                mBtnFollow.setVisibility(View.VISIBLE);
            }
        }
        // Closing only hides the bar on this screen instance, and no state is stored.
        mIvClose.setOnClickListener(v -> mRlHandle.setVisibility(View.GONE));
        mBtnFollow.setOnClickListener(v -> {
            // Sends followUserId and type 1 to the follow endpoint. On failure nothing changes. On
            // success the views follow the same split as onCreate: with an order page type only
            // the follow button hides, and otherwise the whole bar hides.
            Kalle.post(HttpHelper.BaseHostUrl + "api/info/followUser.json")
                    .param("followUserId", userId)
                    .param("type", 1)
                    .perform(new DialogCallback<EmptyDto>(this, false) {
                        @Override
                        public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                            if (response.isSucceed()) {
                                if (pageType == 1 || pageType == 2) {
                                    mBtnFollow.setVisibility(View.GONE);
                                }else{
                                    mRlHandle.setVisibility(View.GONE);
                                }
                                Toast.makeText(ChatActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                                // Posts event code 500016 with value "1" on the default EventBus
                                // for any subscriber.
                                EventBus.getDefault().post(new MessageEvent(500016, "1"));//关注成功
                            }
                        }
                    });
        });
        mBtnOrder.setOnClickListener(v -> {
            // The two checks are independent ifs, and at most one can match. For pageType 0 or any
            // other value the click does nothing.
            if (pageType == MANITO_DETAIL_ACTIVITY) {
                Bundle bundle = new Bundle();
                bundle.putLong("userId", userId);
                bundle.putString("avatar", userAvatar);
                bundle.putString("nickname", userName);
                Intent intent = new Intent(this, ManitoOrderActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
            if (pageType == MASTER_DETAIL_ACTIVITY) {
                Bundle bundle = new Bundle();
                bundle.putLong("userId", userId);
                bundle.putString("avatar", userAvatar);
                bundle.putString("nickname", userName);
                // gameName comes from the launching intent, and only the eight-argument open sets
                // it. Otherwise it is null.
                bundle.putString("gameName", getIntent().getStringExtra("gameName"));
                Intent intent = new Intent(this, MasterOrderNewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
        mIvBack.setOnClickListener(v -> onBackPressed());
    }


    //记录最近一次触摸事件在屏幕上的位置(x, y)
    public static int rawX, rawY;

    //返回一个对touch事件进行分发的boolean值
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The position is recorded before dispatch, so a long-press handler in ChatFragment
        // already sees the touch that triggered it. The fields are static, so they hold the last
        // touch seen by any ChatActivity instance.
        rawX = (int) ev.getRawX();
        rawY = (int) ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or non-OK result is ignored, so only an OK result from the settings screen
        // can close the chat.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001://关闭
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super closes this activity first. Then, if the chat was opened from a chat room, the
        // room detail screen is reopened through MainActivity.mainActivity with roomId, chatRoomId
        // and two empty strings. The back arrow also takes this path.
        super.onBackPressed();
        if (isFromChatRoom) {
            ChatRoomDetailTwoActivity.open(MainActivity.mainActivity, roomId, chatRoomId, "", "");
        }
    }
}
