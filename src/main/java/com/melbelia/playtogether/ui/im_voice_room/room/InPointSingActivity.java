/*
 * Runs a song-request voice room screen that combines a TRTCVoiceRoom voice session, a websocket
 * feed and REST calls made through mPresenter. initView requests microphone permission, reads the
 * room id, enters the voice room, builds the chat list, then opens the websocket. It also starts a
 * timer that resends a roomShow request every second. Each roomShow reply redraws the anchor
 * header, the nine seat avatars, the top-three audience row and the room counters, and replaces
 * seatListBeans, which seat clicks and the gift popup later read. Voice-room delegate callbacks
 * and websocket notices append lines to the chat adapter. Button clicks start REST requests whose
 * results return through RequestSuccess, which opens popups or broadcasts follow-up notices over
 * the websocket.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.ShareParams;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cretin.www.wheelsruflibrary.view.WheelSurfView;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.BaseActivity;
import com.melbelia.playtogether.dto.im.CodeBean;
import com.melbelia.playtogether.dto.im.GiftBean;
import com.melbelia.playtogether.dto.im.GiftCountBean;
import com.melbelia.playtogether.dto.im.GiftReceiveBean;
import com.melbelia.playtogether.dto.im.GiftWebBean;
import com.melbelia.playtogether.dto.im.GoWheatBean;
import com.melbelia.playtogether.dto.im.LiveDetailsBean;
import com.melbelia.playtogether.dto.im.LiveRoomBean;
import com.melbelia.playtogether.dto.im.LiveRoomDetailsBean;
import com.melbelia.playtogether.dto.im.LuckyDrawListBean;
import com.melbelia.playtogether.dto.im.LuckyDrawResultBean;
import com.melbelia.playtogether.dto.im.MaiBean;
import com.melbelia.playtogether.dto.im.MaiPositionListBean;
import com.melbelia.playtogether.dto.im.MsgBean;
import com.melbelia.playtogether.dto.im.MsgDataBean;
import com.melbelia.playtogether.dto.im.OnLinePersonalBean;
import com.melbelia.playtogether.dto.im.OutRoom;
import com.melbelia.playtogether.dto.im.UpperPersonalBean;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.im_mvp.mvpUtils.RetroGiftfitUtils;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.im_voice_room.IntroductionToRulesActivity;
import com.melbelia.playtogether.ui.im_voice_room.ParticipationRecordActivity;
import com.melbelia.playtogether.ui.im_voice_room.ReportActivity;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterAudienceMaiWeiOnLine;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveDetailsGift;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveGift;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveRoomIm;
import com.melbelia.playtogether.ui.im_voice_room.adapter.GiftCountAdapter;
import com.melbelia.playtogether.utils.IntentUtil;
import com.melbelia.playtogether.widget.ShareDialog;
import com.melbelia.playtogether.widget.im.EditUtils;
import com.melbelia.playtogether.widget.im.PopUtils;
import com.melbelia.playtogether.widget.im.RoundImageView;
import com.melbelia.playtogether.widget.im.WheelSurfViewUtils;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoom;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoomCallback;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoomDef;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoomDelegate;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.RecycleViewDivider;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;
import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.framing.Framedata;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @description: 点歌房间
 */
public class InPointSingActivity extends BaseActivity implements
        TRTCVoiceRoomDelegate, SocketListener {
    private static final int REQUEST_CODE_PERMISSION = 10002;
    /**
     * Set in initWebSocket. It sends every JSON action (roomShow, serveList, customize_notice,
     * outRoom) and delivers replies to onMessage. The listener is removed in localExitRoom, the
     * code-6004 branch and onDestroy.
     */
    private WebSocketManager webSocketManager;
    private final static String TAG = "InPointSingActivity";
    /**
     * Voice engine from TRTCVoiceRoom.sharedInstance; its delegate is this activity, so the seat,
     * audience, text and invitation callbacks below are driven by it.
     */
    private TRTCVoiceRoom mTRTCVoiceRoom;

    /**
     * Room id from the launching intent's "room_id" extra; it is put into every REST body and into
     * the roomShow request built in initWebSocket.
     */
    private int roomId;
    private Map<String, Object> map;

    @BindView(R.id.user_im_list)
    RecyclerView userImList; //用户聊天
    /**
     * Created in initImRecyclerview; typed messages, received messages, seat and audience events
     * and gift notices are all appended to it.
     */
    private AdapterLiveRoomIm adapterLiveRoomIm;
    /**
     * Single timer that drives the once-a-second roomShow poll. It is cancelled in localExitRoom
     * and onDestroy, and a cancelled java.util.Timer accepts no new tasks.
     */
    private final Timer timer = new Timer();
    /**
     * Created once in initTimerTask; the null check there stops a second call from scheduling a
     * second polling task on the same timer.
     */
    private TimerTask timerTask;
    /**
     * Root layout whose background is loaded from the room's back_imgs on each roomShow message.
     */
    @BindView(R.id.show_live)
    RelativeLayout showLive;
    /**
     * Eight seat avatars for seatListBeans indexes 0 to 7; clicking one calls isApplyStatus with
     * the same index.
     */
    @BindView(R.id.number_one)
    ImageView numberOneImg;
    @BindView(R.id.number_two)
    ImageView numberTwoImg;
    @BindView(R.id.number_three)
    ImageView numberThreeImg;
    @BindView(R.id.number_four)
    ImageView numberFourImg;
    @BindView(R.id.number_five)
    ImageView numberFiveImg;
    @BindView(R.id.number_six)
    ImageView numberSixImg;
    @BindView(R.id.number_seven)
    ImageView numberSevenImg;
    @BindView(R.id.number_eight)
    ImageView numberEightImg;
    /**
     * Bottom bar that swaps with sayContentLay: one shows the say button row, the other the text
     * input row.
     */
    @BindView(R.id.say_lay)
    RelativeLayout sayLay;

    /**
     * Top-three audience avatars, filled in list order by refreshRightTopHorn.
     */
    @BindView(R.id.champion_img)
    ImageView championImg;
    @BindView(R.id.runner_up__img)
    ImageView runnerUpImg;
    @BindView(R.id.second_runner_up_img)
    ImageView secondRunnerUpImg;
    /**
     * Avatar for seat index 8; bossContent is shown only while that seat has a non-empty uid.
     */
    @BindView(R.id.boss_header)
    ImageView bossHeader;
    @BindView(R.id.say_content_lay)
    RelativeLayout sayContentLay;
    @BindView(R.id.user_say)
    EditText userSay;
    /**
     * Its current text decides the click: "下麦" sends down_serve, any other text sends
     * apply_position.
     */
    @BindView(R.id.go_wheat)
    TextView goWheat;

    /**
     * Gift popup built when the gift catalogue loads; closed when api/mall/room_gift succeeds.
     */
    private PopupWindow giftPopupWindow;
    /**
     * Share/report/dissolve popup from the share button; the code-4443 websocket branch also
     * dismisses it before exiting.
     */
    private PopupWindow popupWindowClose;
    @BindView(R.id.anchor_header)
    RoundImageView anchorHeader; //主播头部
    @BindView(R.id.anchor_name)
    TextView anchorName; //主播名字
    @BindView(R.id.anchor_room_name)
    TextView anchorRoomName; //房间名
    @BindView(R.id.room_id)
    TextView roomIdText; //房间id
    @BindView(R.id.hot_details)
    TextView hotDetails; //热度
    @BindView(R.id.boss_content)
    TextView bossContent; //boss
    /**
     * 抽奖转盘
     */
    private WheelSurfView pointLuckDraw;
    /**
     * 转盘图片切换工具
     */
    private WheelSurfViewUtils wheelSurfViewUtils;
    /**
     * 转盘奖品集合
     */
    private List<LuckyDrawListBean.DataBean> beanLuckDrawList;

    /**
     * 主播id
     */
    private String anchorUserId;

    /**
     * Needs the intent to carry extras, because getExtras returns null otherwise and getInt would
     * then throw. It must run before initTXYChat and initWebSocket, which both use roomId.
     */
    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        roomId = bundle.getInt("room_id");
        int uid = bundle.getInt("uid");
        SPUtils.getInstance().put("once", 1);
        // Fills countBeanList now so the gift popup's count list has its eight presets whenever it
        // is built.
        addGiftData();
    }

    /**
     * When permission is already held, hasPermissions is true and nothing happens. Otherwise the
     * system dialog is shown with the given rationale, and EasyPermissions calls this method again
     * after a grant.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestAudioPermissionsMain() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults
    ) {
        // Forwarding the result to EasyPermissions is what triggers the @AfterPermissionGranted
        // method; without it, a grant would not re-run the request method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected View getIbarLayout() {
        // Returns no view; status bar styling for this screen is applied in onResume through
        // ImmersionBar instead.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not finish the activity. It saves the anchor avatar, the anchor nickname, a
        // screen marker of 2 and a "sure" flag through SPUtils, then moves the whole task to the
        // background. The room, websocket and poll timer therefore stay alive.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            SPUtils.getInstance().put("sure", true);
            // headerUrl and isSureName come from the last roomShow reply; both are still null if
            // back is pressed before one arrives.
            SPUtils.getInstance().put("headerUrl", headerUrl);
            SPUtils.getInstance().put("where_activity", 2);
            SPUtils.getInstance().put("isSureName", isSureName);
            moveTaskToBack(true);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_in_poion_sing;
    }

    @Override
    protected void initView() {
        // Order matters: roomId must be read before the voice room and websocket use it, and the
        // chat adapter is created inside initTXYChat before the websocket starts feeding
        // onMessage.
        requestAudioPermissionsMain();
        initIntent();
        initTXYChat();
        initWebSocket();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so the transparent status bar with dark icons returns after
        // other screens change it.
        ImmersionBar.with(this)
                .transparentBar()
                .fitsSystemWindows(true)
                .fullScreen(false)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void presenter() {
    }

    /**
     * Single ButterKnife click handler for the bottom buttons and all eight seat avatars,
     * dispatched on view id.
     */
    @OnClick({R.id.go_wheat, R.id.live_gift, R.id.luck_draw, R.id.silver_status_start, R.id.share_identity, R.id.say_im_content, R.id.send_mes, R.id.number_one, R.id.number_two, R.id.number_three, R.id.number_four, R.id.number_five, R.id.number_six, R.id.number_seven, R.id.number_eight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only loads the prize list; the wheel popup is built in RequestSuccess when the list
            // returns.
            case R.id.luck_draw:
                showLoadingBar();
                mPresenter.OnGetRequest("api/mall/turntable_list", null, null, LuckyDrawListBean.class);
                break;
            case R.id.go_wheat:
                if (goWheat.getText().toString().equals("下麦")) {
                    showLoadingBar();
                    // The local map shadows the field of the same name; each request builds its
                    // own body with the token and room id.
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", Contacts.TOKEN);
                    map.put("room_id", roomId);
                    mPresenter.OnPostNewsRequest("api/chatrooms/down_serve", null, map, null, MsgDataBean.class);
                } else {
                    showLoadingBar();
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", Contacts.TOKEN);
                    map.put("room_id", roomId);
                    mPresenter.OnPostNewsRequest("api/chatrooms/apply_position", null, map, null, MaiBean.class);
                }
                break;
            // Gift flow begins with the audience list request; its success loads the gift
            // catalogue and opens the gift popup.
            case R.id.live_gift:
                giveGift();
                break;
            // Swaps to the input row, clears leftover text and raises the keyboard on userSay.
            case R.id.say_im_content:
                userSay.setText("");
                sayLay.setVisibility(View.GONE);
                sayContentLay.setVisibility(View.VISIBLE);
                EditUtils.showInput(userSay, this);
                break;
            // Restores the button row and hides the keyboard first, so even empty input closes the
            // editor. Blank or whitespace-only text sends nothing.
            case R.id.send_mes:
                sayLay.setVisibility(View.VISIBLE);
                sayContentLay.setVisibility(View.GONE);
                EditUtils.hideInput(this);
                String sayText = userSay.getText().toString().trim();
                if (!TextUtils.isEmpty(sayText)) {
                    // The message is added to the local chat with the user's own Hawk nickname and
                    // avatar before it is sent. sendRoomTextMsg gets a null callback, so a send
                    // failure is not reported here.
                    LiveRoomBean liveRoomBean = new LiveRoomBean();
                    liveRoomBean.setContent(sayText);
                    liveRoomBean.setName((String) Hawk.get("nick_name"));
                    liveRoomBean.setHeader((String) Hawk.get("avatar"));
                    adapterLiveRoomIm.addData(liveRoomBean);
                    adapterLiveRoomIm.notifyDataSetChanged();
                    // Scrolls a fixed 200 px, enough to bring the newly added line into view when
                    // lines are short.
                    userImList.smoothScrollBy(0, 200);
                    mTRTCVoiceRoom.sendRoomTextMsg(sayText, null);
                }
                break;
            case R.id.share_identity:
                // PopUtils.findViewById reads from the popup just created, so the three listeners
                // must be set right after getInstance.
                popupWindowClose = PopUtils.getInstance(this, R.layout.share_pop_personal, this);
                PopUtils.findViewById(R.id.dissolution_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only sends an outRoom action. Nothing leaves the room locally here; the
                        // code-4443 branch in onMessage is what closes this popup and exits.
                        OutRoom outRoom = new OutRoom();
                        outRoom.setAction("outRoom");
                        String jsonOutRoom = GsonUtils.toJson(outRoom);
                        webSocketManager.send(jsonOutRoom);
                    }
                });
                PopUtils.findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // anchorUserId is set by roomShow, so the report screen receives null if
                        // no roomShow has arrived yet.
                        Bundle bundle = new Bundle();
                        bundle.putString("anchor_id", anchorUserId);
                        IntentUtil.overlay(InPointSingActivity.this, ReportActivity.class, bundle);
                    }
                });
                PopUtils.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the share popup before opening the dialog. Share types 1 to 5
                        // each only show a toast naming the target; any other value does nothing.
                        popupWindowClose.dismiss();
                        ShareDialog shareDialog = new ShareDialog(InPointSingActivity.this);
                        shareDialog.show();
                        shareDialog.setListener(new ShareDialog.onItemClickListener() {
                            @Override
                            public void onClick(int shareType) {
                                ShareParams shareParams = new ShareParams();
                                if (shareType == 1) {
                                    ToastUtils.showShort("wx分享");
                                } else if (shareType == 2) {
                                    ToastUtils.showShort("wxfriends分享");
                                } else if (shareType == 3) {
                                    ToastUtils.showShort("qq分享");
                                } else if (shareType == 4) {
                                    ToastUtils.showShort("qq空间");
                                } else if (shareType == 5) {
                                    ToastUtils.showShort("微博");
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.silver_status_start:
                // Parity toggle starting at 1: the first click gives 2, which is even, so the mic
                // is muted; the second gives 3, which unmutes. Java's % keeps the same parity for
                // negative values, so the alternation survives int wraparound.
                isOpenAudio++;
                if (isOpenAudio % 2 == 0) {
                    mTRTCVoiceRoom.muteLocalAudio(true);
                    ToastUtils.showShort("开启静音");
                } else {
                    mTRTCVoiceRoom.muteLocalAudio(false);
                    ToastUtils.showShort("关闭静音");
                }
                break;
            //1-8麦位管理
            case R.id.number_one:
                // Avatars one to eight map to indexes 0 to 7. Seat index 8, the boss slot, has no
                // click handler here.
                isApplyStatus(0);
                break;
            case R.id.number_two:
                isApplyStatus(1);
                break;
            case R.id.number_three:
                isApplyStatus(2);
                break;
            case R.id.number_four:
                isApplyStatus(3);
                break;
            case R.id.number_five:
                isApplyStatus(4);
                break;
            case R.id.number_six:
                isApplyStatus(5);
                break;
            case R.id.number_seven:
                isApplyStatus(6);
                break;
            case R.id.number_eight:
                isApplyStatus(7);
                break;
        }
    }


    /**
     * Queue popup created by setAudienceList; it stays null until a serveList message arrives, and
     * is dismissed when cancel_serve succeeds.
     */
    private PopupWindow maiWeiPop;

    /**
     * Presenter success callback. Each branch pairs the result bean class with the URL string the
     * request used, so a new request needs a matching branch with the same string.
     */
    @Override
    public void RequestSuccess(Object data, String mUrl) {
        // On code "200", two websocket messages follow: a customize_notice of type apply_position,
        // then a serveList request. Its reply opens the queue popup in onMessage, and
        // setAudienceList is where this request's loading bar is dismissed.
        if (data instanceof MaiBean && mUrl == "api/chatrooms/apply_position") {
            if (((MaiBean) data).getCode().equals("200")) {
                GoWheatBean goWheatBean = new GoWheatBean();
                goWheatBean.setAction("customize_notice");
                GoWheatBean.DataBean dataBean = new GoWheatBean.DataBean();
                dataBean.setNotice_type("apply_position");
                goWheatBean.setData(dataBean);
                String jsonGoWheatBean = GsonUtils.toJson(goWheatBean);
                webSocketManager.send(jsonGoWheatBean);
                MaiPositionListBean maiBean = new MaiPositionListBean();
                maiBean.setAction("serveList");
                String maiJson = GsonUtils.toJson(maiBean);
                webSocketManager.send(maiJson);
            }
        } else if (data instanceof LuckyDrawListBean && mUrl == "api/mall/turntable_list") {
            dimissLoadingBar();
            if (((LuckyDrawListBean) data).getCode().equals("200")) {
                // Kept in a field because the turntable result branch computes the wheel's stop
                // index from this list's size.
                beanLuckDrawList = ((LuckyDrawListBean) data).getData();
                PopupWindow LuckDrawPop = PopUtils.getInstance(this, R.layout.luck_draw, this);
                PopUtils.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LuckDrawPop.dismiss();
                    }
                });
                PopUtils.findViewById(R.id.rule_introduce).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.overlay(InPointSingActivity.this, IntroductionToRulesActivity.class);
                    }
                });
                PopUtils.findViewById(R.id.participation_record).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("room_id", roomId);
                        IntentUtil.overlay(InPointSingActivity.this, ParticipationRecordActivity.class, bundle);
                    }
                });
                pointLuckDraw = (WheelSurfView) PopUtils.findViewById(R.id.wheelSurfView);
                wheelSurfViewUtils = WheelSurfViewUtils.getInstance();
                // Draws the wheel from the prize list; the rotate click registered next posts
                // api/mall/turntable, and its result chooses where the wheel stops.
                wheelSurfViewUtils.goRotate(this, pointLuckDraw, beanLuckDrawList);
                wheelSurfViewUtils.setOnRotaClick(new WheelSurfViewUtils.OnRotaClick() {
                    @Override
                    public void setOnRotaClick() {
                        showLoadingBar();
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", Contacts.TOKEN);
                        map.put("room_id", roomId);
                        mPresenter.OnPostNewsRequest("api/mall/turntable", null, map, null, LuckyDrawResultBean.class);
                    }
                });
            }
        } else if (data instanceof LuckyDrawResultBean && mUrl == "api/mall/turntable") {
            dimissLoadingBar();
            if (((LuckyDrawResultBean) data).getCode().equals("200")) {
                // Server id 1 stops at index 1, and id k from 2 to 8 stops at size minus (k minus
                // 2). With 8 prizes, id 2 gives 8, id 3 gives 7 and id 8 gives 2. Any other id
                // starts no spin.
                int position = ((LuckyDrawResultBean) data).getData().getId();
                int gold = ((LuckyDrawResultBean) data).getData().getGold();
                if (position == 1) {
                    pointLuckDraw.startRotate(position);
                } else if (position == 2) {
                    pointLuckDraw.startRotate(beanLuckDrawList.size());
                } else if (position == 3) {
                    pointLuckDraw.startRotate(beanLuckDrawList.size() - 1);
                } else if (position == 4) {
                    pointLuckDraw.startRotate(beanLuckDrawList.size() - 2);
                } else if (position == 5) {
                    pointLuckDraw.startRotate(beanLuckDrawList.size() - 3);
                } else if (position == 6) {
                    pointLuckDraw.startRotate(beanLuckDrawList.size() - 4);
                } else if (position == 7) {
                    pointLuckDraw.startRotate(beanLuckDrawList.size() - 5);
                } else if (position == 8) {
                    pointLuckDraw.startRotate(beanLuckDrawList.size() - 6);
                }
                // The gold toast waits for the wheel to report the end of rotation; gold is
                // captured from this result.
                wheelSurfViewUtils.setOnRotaResultClick(new WheelSurfViewUtils.OnRotaResultClick() {
                    @Override
                    public void setOnRotaResultClick() {
                        ToastUtils.showShort("恭喜您获得" + gold + "金币");
                    }
                });
            }
        } else if (data instanceof CodeBean && mUrl == "api/chatrooms/cancel_serve") {
            // The loading bar and queue popup are handled only on code "200"; the cancel request
            // comes from that popup's rows, so maiWeiPop was set before it.
            if (((CodeBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                if (maiWeiPop.isShowing()) {
                    maiWeiPop.dismiss();
                }
                ToastUtils.showShort("取消成功");
            }
        } else if (data instanceof OnLinePersonalBean && mUrl == "api/chatrooms/audience_list") {
            // Only the audience list's code is checked and its data is not used. The gift
            // catalogue is then fetched through RetroGiftfitUtils with the token sent as
            // sessionId.
            if (((OnLinePersonalBean) data).getCode().equals("200")) {
                Map<String, Object> map = new HashMap<>();
                map.put("sessionId", Contacts.TOKEN);
                RetroGiftfitUtils.getInstance()
                        .postNews("api/home/giftList.json", null, map, null)
                        .setOnHttpListener(new RetroGiftfitUtils.OnHttpListener() {
                            private int giftCount;

                            @Override
                            public void onSuccess(String jsonStr) {
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(jsonStr);
                                    String whetherCollect = object.optString("status");
                                    // The catalogue call signals success through its "status"
                                    // string rather than "code"; any other status shows the
                                    // no-gift toast.
                                    if (whetherCollect.equals("2000000")) {
                                        dimissLoadingBar();
                                        // giftBean and the giftListBeans taken from it are fields,
                                        // because the room_gift success branch reads the chosen
                                        // gift's image and name from them.
                                        giftBean = GsonUtils.fromJson(jsonStr, GiftBean.class);
                                        giftPopupWindow = PopUtils.getInstance(InPointSingActivity.this, R.layout.gift_pop, InPointSingActivity.this);
                                        ListView giftCountListView = (ListView) PopUtils.findViewById(R.id.live_count);
                                        GiftCountAdapter countAdapter = new GiftCountAdapter(InPointSingActivity.this, countBeanList);
                                        giftCountListView.setAdapter(countAdapter);
                                        // Shows the chosen count; its text is what
                                        // Integer.parseInt turns into gift_count when giving.
                                        Button shrink = (Button) PopUtils.findViewById(R.id.shrink);
                                        //赠送礼物
                                        PopUtils.findViewById(R.id.give).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Checks in order: a recipient chosen (0 means
                                                // none), not the user's own id, then a gift chosen
                                                // (0 means none). txy_user_id must be stored in Hawk
                                                // as a numeric string for parseInt. Both selections
                                                // are fields, so they carry over between popup
                                                // openings.
                                                if (collectUserId == 0) {
                                                    ToastUtils.showShort("请选择要赠送的人员");
                                                } else if (collectUserId == Integer.parseInt((String) Hawk.get("txy_user_id"))) {
                                                    ToastUtils.showShort("不能赠送自己");
                                                } else if (giftId == 0) {
                                                    ToastUtils.showShort("请选择礼物");
                                                } else {
                                                    showLoadingBar();
                                                    String countContent = shrink.getText().toString();
                                                    // parseInt throws NumberFormatException if shrink
                                                    // holds non-numeric text; the values set by the
                                                    // count list are all numeric.
                                                    int count = Integer.parseInt(countContent);
                                                    Map<String, Object> map = new HashMap<>();
                                                    map.put("token", Contacts.TOKEN);
                                                    map.put("room_id", roomId);
                                                    map.put("user_id", collectUserId);
                                                    map.put("gift_id", giftId);
                                                    map.put("gift_count", count);
                                                    mPresenter.OnPostNewsRequest("api/mall/room_gift", null, map, null, MsgBean.class);
                                                }
                                            }
                                        });
                                        Drawable drawableOpenRight = getResources().getDrawable(R.mipmap.open_gift);
                                        Drawable drawableCloseRight = getResources().getDrawable(R.mipmap.close_gift);
                                        // Positions 0 to 7 follow countBeanList's order from
                                        // addGiftData, so position 2 sets "520" and position 7
                                        // sets "1". Any other position leaves the count unchanged.
                                        giftCountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                switch (position) {
                                                    case 0:
                                                        giftCount = 3344;
                                                        shrink.setText("3344");
                                                        break;
                                                    case 1:
                                                        giftCount = 1314;
                                                        shrink.setText("1314");
                                                        break;
                                                    case 2:
                                                        giftCount = 520;
                                                        shrink.setText("520");
                                                        break;
                                                    case 3:
                                                        giftCount = 188;
                                                        shrink.setText("188");
                                                        break;
                                                    case 4:
                                                        giftCount = 99;
                                                        shrink.setText("99");
                                                        break;
                                                    case 5:
                                                        giftCount = 66;
                                                        shrink.setText("66");
                                                        break;
                                                    case 6:
                                                        giftCount = 10;
                                                        shrink.setText("10");
                                                        break;
                                                    case 7:
                                                        giftCount = 1;
                                                        shrink.setText("1");
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        });
                                        // Toggles the count list; INVISIBLE keeps its layout
                                        // space, and the arrow drawable is swapped to match.
                                        shrink.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (giftCountListView.getVisibility() == View.VISIBLE) {
                                                    shrink.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableCloseRight, null);
                                                    giftCountListView.setVisibility(View.INVISIBLE);
                                                } else {
                                                    shrink.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableOpenRight, null);
                                                    giftCountListView.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });
                                        RecyclerView giftList = (RecyclerView) PopUtils.findViewById(R.id.gift_grid_recycler_view);
                                        RecyclerView onlinePersonal = (RecyclerView) PopUtils.findViewById(R.id.on_line_personal);
                                        baseInitTransverseRecyclerview(onlinePersonal);
                                        AdapterLiveGift adapterLiveGift = new AdapterLiveGift(R.layout.live_gift_item);
                                        //礼物排除非上麦人员
                                        List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans = new ArrayList<>(InPointSingActivity.this.seatListBeans);
                                        // Works on a copy so the field list used by the seat views
                                        // keeps empty seats. Going backwards keeps removals from
                                        // shifting unvisited indexes: with uids ["", "7", ""],
                                        // index 2 is removed, then index 0, leaving ["7"]. The
                                        // copy is shallow, so checked flags set later land on the
                                        // same bean objects.
                                        for (int i = seatListBeans.size() - 1; i >= 0; i--) {
                                            if (seatListBeans.get(i).getUid().equals("")) {
                                                seatListBeans.remove(i);
                                            }
                                        }
                                        // An empty seat list only shows a toast; the popup still
                                        // opens with an empty recipient row.
                                        if (seatListBeans.size() == 0) {
                                            ToastUtils.showShort("当前麦位无人员，无法赠送");
                                        }
                                        adapterLiveGift.addData(seatListBeans);
                                        onlinePersonal.setAdapter(adapterLiveGift);
                                        adapterLiveGift.setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                                // Stores the name, the IM identifier (the uid plus a
                                                // fixed suffix) and the numeric id for the send.
                                                // Then it checks this row and unchecks all others,
                                                // keeping one selection. Empty uids were filtered
                                                // out above, so parseInt gets a non-empty string.
                                                collectName = seatListBeans.get(position).getNickname();
                                                collectImId = seatListBeans.get(position).getUid() + "_Tx2021";
                                                collectUserId = Integer.parseInt(seatListBeans.get(position).getUid());
                                                seatListBeans.get(position).setChecked(true);
                                                for (int i = 0; i < seatListBeans.size(); i++) {
                                                    if (i != position) {
                                                        seatListBeans.get(i).setChecked(false);
                                                    }
                                                }
                                                adapterLiveGift.notifyDataSetChanged();
                                            }
                                        });
                                        // Gift catalogue shown as a four-column grid.
                                        baseInitGirdRecyclerveiw(giftList, 4);
                                        AdapterLiveDetailsGift adapterLiveDetailsGift = new AdapterLiveDetailsGift(R.layout.chat_room_gift_item);
                                        giftListBeans = giftBean.getData().getGiftList();
                                        adapterLiveDetailsGift.addData(giftListBeans);
                                        giftList.setAdapter(adapterLiveDetailsGift);
                                        adapterLiveDetailsGift.setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                                // giftPosition indexes giftListBeans in the
                                                // room_gift success branch, so the list must not
                                                // change between selection and that reply.
                                                giftPosition = position;
                                                giftId = giftListBeans.get(position).getId();
                                                giftListBeans.get(position).setChecked(true);
                                                for (int i = 0; i < giftListBeans.size(); i++) {
                                                    if (i != position) {
                                                        giftListBeans.get(i).setChecked(false);
                                                    }
                                                }
                                                adapterLiveDetailsGift.notifyDataSetChanged();
                                            }
                                        });
                                    } else {
                                        dimissLoadingBar();
                                        ToastUtils.showShort("暂时没有礼物数据");
                                    }
                                } catch (JSONException e) {
                                    dimissLoadingBar();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(String error) {
                                // Network failure of the catalogue call: hide the loading bar and
                                // toast the error text.
                                dimissLoadingBar();
                                ToastUtils.showShort(error);
                            }
                        });
            }
        } else if (data instanceof MsgBean && mUrl == "api/mall/room_gift") {
            // After code "200", the popup is closed and a send_gift customize_notice is broadcast.
            // It carries the sender's Hawk avatar and nickname, the selected gift's image and
            // name, and the recipient's name and IM identifier. The send_gift branch in onMessage
            // turns such notices into chat lines.
            if (((MsgBean) data).getCode().equals("200")) {
                if (giftPopupWindow != null && giftPopupWindow.isShowing()) {
                    giftPopupWindow.dismiss();
                }
                giftPopupWindow.dismiss();
                dimissLoadingBar();
                GiftWebBean giftWebBean = new GiftWebBean();
                giftWebBean.setAction("customize_notice");
                GiftWebBean.data detailsBean = new GiftWebBean.data();
                detailsBean.setCode(0);
                GiftWebBean.data.dataBean dataDetails = new GiftWebBean.data.dataBean();
                dataDetails.setAvatar((String) Hawk.get("avatar"));
                dataDetails.setGiftImage(giftListBeans.get(giftPosition).getGiftImage());
                dataDetails.setGiftName(giftListBeans.get(giftPosition).getGiftName());
                dataDetails.setIs_anchor(0);
                dataDetails.setReciverName(collectName);
                dataDetails.setIdentifier(collectImId);
                dataDetails.setType(2);
                dataDetails.setNickname((String) Hawk.get("nick_name"));
                detailsBean.setData(dataDetails);
                detailsBean.setNotice_type("send_gift");
                giftWebBean.setData(detailsBean);
                String giftJson = GsonUtils.toJson(giftWebBean);
                // Logs the outgoing gift JSON at error level under the tag "giftJson".
                Log.e("giftJson", giftJson);
                webSocketManager.send(giftJson);
            }
        } else if (data instanceof MsgDataBean && mUrl == "api/chatrooms/down_serve") {
            // Leaving a seat only clears the loading bar; seat views change through the next
            // roomShow poll.
            dimissLoadingBar();
        }
    }

    /**
     * Shared failure path for every presenter request: hides the loading bar and toasts the URL
     * with the error text.
     */
    @Override
    public void RequestError(String errorMsg, String mUrl) {
        dimissLoadingBar();
        ToastUtils.showShort(mUrl + ":" + errorMsg);
    }

    /**
     * Does nothing before the first roomShow sets seatListBeans, or when the seat at index i has
     * an empty uid. An occupied seat opens a profile popup. i must be below the list size, or get
     * throws IndexOutOfBoundsException.
     */
    private void isApplyStatus(int i) {
        if (seatListBeans == null) {
            return;
        }
        String uid = seatListBeans.get(i).getUid();
        if (!TextUtils.isEmpty(uid)) {
            PopUtils.getInstance(this, R.layout.mai_personal_message_anchor, this);
            PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens ChatActivity with no extras, so no seat user is passed to it.
                    IntentUtil.overlay(InPointSingActivity.this, ChatActivity.class);
                }
            });
            PopUtils.findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same audience-list path as the bottom gift button; the recipient is
                    // still picked inside the gift popup, not preset to this seat.
                    giveGift();
                }
            });
            ImageView maiHeader = (ImageView) PopUtils.findViewById(R.id.personal_header);
            String urlHeader = seatListBeans.get(i).getAvatar(); //头像
            String personalName = seatListBeans.get(i).getNickname();  //昵称
            String id = seatListBeans.get(i).getUid();
            GlideUtil.loadCirclePicture(urlHeader, maiHeader, R.drawable.default_image);
            TextView nameOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line);
            TextView idOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line_id);
            nameOnLine.setText(personalName);
            // The id text is "ID" followed directly by the seat's uid with no separator.
            idOnLine.setText("ID" + id);
        }
    }

    /**
     * GET with token, room id, the page and row paging values and type 0. The loading bar stays
     * until the gift popup is built or a failure hides it.
     */
    private void giveGift() {
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("token", Contacts.TOKEN);
        map.put("room_id", roomId);
        map.put("page", page);
        map.put("limit", row);
        map.put("type", 0);
        mPresenter.OnGetRequest("api/chatrooms/audience_list", null, map, OnLinePersonalBean.class);

    }

    /**
     * Engine errors, warnings and debug logs are ignored.
     */
    @Override
    public void onError(int errCode, String errMsg) {

    }

    @Override
    public void onWarning(int warningCode, String warningMsg) {

    }

    @Override
    public void onDebugLog(String log) {

    }

    /**
     * Room destroy, room info and seat list changes from the engine are ignored; seat views update
     * only from websocket roomShow data.
     */
    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {

    }

    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {

    }

    /**
     * The line text uses the seated user's name, but the line's name and avatar are the local
     * user's from Hawk.
     */
    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(user.userName + "上麦成功");
        liveRoomBean.setName((String) Hawk.get("nick_name"));
        liveRoomBean.setHeader((String) Hawk.get("avatar"));
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
    }

    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(user.userName + "下麦了");
        liveRoomBean.setName((String) Hawk.get("nick_name"));
        liveRoomBean.setHeader((String) Hawk.get("avatar"));
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        // userImList is checked for null here before scrolling.
        if (userImList!=null){
            userImList.smoothScrollBy(0, 200);
        }
        refreshOnLineMessage(seatListBeans);
    }

    @Override
    public void onSeatMute(int index, boolean isMute) {

    }

    @Override
    public void onSeatClose(int index, boolean isClose) {

    }

    /**
     * Welcome line uses the entering user's name; name and avatar fields are the local user's.
     */
    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent("欢迎" + userInfo.userName + "进入直播间");
        liveRoomBean.setName((String) Hawk.get("nick_name"));
        liveRoomBean.setHeader((String) Hawk.get("avatar"));
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(userInfo.userName + "退出直播间");
        liveRoomBean.setName((String) Hawk.get("nick_name"));
        liveRoomBean.setHeader((String) Hawk.get("avatar"));
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
    }

    @Override
    public void onUserVolumeUpdate(String userId, int volume) {

    }

    /**
     * Unlike event lines, received messages show the sender's own name and avatar.
     */
    @Override
    public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(message);
        liveRoomBean.setName(userInfo.userName);
        liveRoomBean.setHeader(userInfo.userAvatar);
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
    }

    @Override
    public void onRecvRoomCustomMsg(String cmd, String message, TRTCVoiceRoomDef.UserInfo userInfo) {
    }

    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {
        // Refuse only closes the popup; nothing is sent back through the engine.
        PopupWindow popupWindow = PopUtils.getInstance(this, R.layout.audience_is_agree_upper_mai, this);
        PopUtils.findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        PopUtils.findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes only when acceptInvitation reports code 0; on any other code it
                // stays open and no message is shown.
                mTRTCVoiceRoom.acceptInvitation(id, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            popupWindow.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Invitation results and cancellations are ignored.
     */
    @Override
    public void onInviteeAccepted(String id, String invitee) {
    }

    @Override
    public void onInviteeRejected(String id, String invitee) {

    }

    @Override
    public void onInvitationCancelled(String id, String inviter) {

    }

    /**
     * Connection state callbacks do nothing; the poll timer keeps calling send whatever the
     * connection state.
     */
    @Override
    public void onConnected() {
/**
 * websocket 连接成功回调
 */
    }

    @Override
    public void onConnectFailed(Throwable e) {
/**
 * websocket 连接失败回调
 */
    }

    @Override
    public void onDisconnect() {
/**
 * websocket 断开连接回调
 */
    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {
/**
 * websocket 发送消息失败回调
 */
    }

    /**
     * Anchor avatar URL from the latest roomShow; saved through SPUtils when back is pressed.
     */
    private String headerUrl;
    /**
     * Latest seat list from roomShow, replaced on each poll. Seat clicks, the gift popup's
     * recipient list and the seat redraw all read it, and it is null until the first roomShow.
     */
    private List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans;
    /**
     * roomShow request JSON, built once in initWebSocket and resent on every timer tick.
     */
    private String liveData;
    /**
     * Anchor nickname from the latest roomShow; saved through SPUtils when back is pressed.
     */
    private String isSureName;

    /**
     * Handles text frames. Messages with code 0 are dispatched on action and notice_type, then
     * codes 60019, 4443 and 6004 are checked separately.
     */
    @Override
    public <T> void onMessage(String message, T data) {
        /**
         * websocket 返回消息回调(返回数据 string类型)
         */
        Log.e("message", "message:" + message);
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // optInt returns 0 when "code" is missing or not numeric, so such messages go
                // through the code-0 branch.
                int code = jsonObject.optInt("code");
                if (jsonObject.optInt("code") == 0) {
                    // roomShow refreshes the whole header, seats and ranking, then returns before
                    // the notice_type checks.
                    if (jsonObject.optString("action").equals("roomShow")) {
                        LiveRoomDetailsBean detailsBean = GsonUtils.fromJson(message, LiveRoomDetailsBean.class);
                        headerUrl = detailsBean.getData().getRoom_data().getAnchor_avatar();
                        GlideUtil.GlideLocalLayoutBg(detailsBean.getData().getRoom_data().getBack_imgs(),showLive);
                        isSureName = detailsBean.getData().getRoom_data().getAnchor_nickname();
                        anchorUserId = detailsBean.getData().getRoom_data().getUid();
                        GlideUtil.loadCirclePicture(detailsBean.getData().getRoom_data().getAnchor_avatar(), anchorHeader, R.drawable.default_image);
                        List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans = detailsBean.getData().getAudience_list();
                        // Replaces the shared seat list, and the eight seat avatars and boss slot
                        // are redrawn from it at once.
                        seatListBeans = detailsBean.getData().getMai_wei_data().getSeat_list();
                        refreshOnLineMessage(seatListBeans); //上麦人员
                        LiveRoomDetailsBean.DataBean.RoomDataBean roomDataBean = detailsBean.getData().getRoom_data();
                        anchorRoomName.setText(roomDataBean.getName()); //直播间名称
                        anchorName.setText(roomDataBean.getAnchor_nickname()); //主播姓名
                        // Shows the room id and online count from roomShow, then heat on its own
                        // line.
                        roomIdText.setText("ID  " + roomId + "  |  在线人数: " + detailsBean.getData().getRoom_data().getPeople_count() + "  >");
                        hotDetails.setText(" 热度:" + detailsBean.getData().getRoom_data().getHeat());
                        refreshRightTopHorn(audienceListBeans);
                        return;
                    } else if (jsonObject.optString("action").equals("serveList")) {
                        setAudienceList(message);
                    }
                    // send_gift notices become chat lines with the gift image, name, type and
                    // receiver; notices this client broadcasts are handled the same way.
                    if (jsonObject.optString("notice_type").equals("send_gift")) {
                        GiftReceiveBean giftReceiveBean = GsonUtils.fromJson(message, GiftReceiveBean.class);
                        GiftReceiveBean.DataBean dataBean = giftReceiveBean.getData();
                        LiveRoomBean liveRoomBean = new LiveRoomBean();
                        liveRoomBean.setContent("打赏");
                        liveRoomBean.setName(giftReceiveBean.getData().getNickname());
                        liveRoomBean.setHeader(giftReceiveBean.getData().getAvatar());
                        liveRoomBean.setGiftImg(dataBean.getGiftImage());
                        liveRoomBean.setType(dataBean.getType());
                        liveRoomBean.setGiftName(dataBean.getGiftName());
                        liveRoomBean.setReceiveName(dataBean.getReciverName());
                        adapterLiveRoomIm.addData(liveRoomBean);
                        adapterLiveRoomIm.notifyDataSetChanged();
                        userImList.smoothScrollBy(0, 200);
                    }
                    // Lyrics are shown only when longer than 100 characters; shorter or missing
                    // lyrics hide the lyric area.
                    if (jsonObject.optString("notice_type").equals("PlaySong")) {
                        String lyrics = jsonObject.optJSONObject("data").optString("lyrics");
                        if (!TextUtils.isEmpty(lyrics) && lyrics.length() > 100) {
                            musicLay.setVisibility(View.VISIBLE);
                            // Rebuilt from empty for each PlaySong, so old lyrics never pile up.
                            actualContent = "";
                            String[] strs = lyrics.split("\n");
                            for (int i = 0; i < strs.length; i++) {
                                // The first 10 characters of each lyric line are dropped. A line
                                // shorter than that becomes an empty line.
                                actualContent = actualContent + strs[i].substring(Math.min(10, strs[i].length())) + "\n";
                                // Set inside the loop, so the view is updated once per line and
                                // ends with the full text; three lines mean three setText calls,
                                // the last holding all three.
                                singLyricList.setText(actualContent);
                            }
                        } else {
                            musicLay.setVisibility(View.GONE);
                        }
                    }
                }

                // Shows the not-enough-players toast and stops handling this message.
                if (jsonObject.optInt("code") == 60019) {
                    ToastUtils.showShort("人数不足无法开始游戏");
                    return;
                }
                // Closes the share popup if it is showing, then exits through localExitRoom.
                if (code == 4443) {
                    if (popupWindowClose.isShowing()) {
                        popupWindowClose.dismiss();
                    }
                    localExitRoom();
                    return;
                }

                if (jsonObject.optInt("code") == 6004) {
                    // Stops the microphone and detaches the socket at once. The screen finishes,
                    // with a toast, only if exitRoom reports code 0. The timer is not cancelled
                    // here but in onDestroy after finish.
                    mTRTCVoiceRoom.stopMicrophone(); //停止麦克风
                    webSocketManager.removeListener(this);
                    webSocketManager.disConnect();
                    mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            if (code == 0) {
                                ToastUtils.showShort("主播已休息");
                                finish();
                            }
                        }
                    });
                }


            } catch (JSONException e) {
                // Malformed JSON is only printed; the message is dropped.
                e.printStackTrace();
            }
        }
    }


    /**
     * Cancels the poll first so no roomShow is sent after the socket closes. exitRoom gets no
     * callback, so finish runs at once without waiting for the engine.
     */
    private void localExitRoom() {
        timer.cancel();
        mTRTCVoiceRoom.exitRoom(null);
        webSocketManager.removeListener(this);
        webSocketManager.disConnect();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Calling Timer.cancel again after localExitRoom has no further effect. Only the listener
        // is removed here; disconnecting and leaving the voice room happen in the exit paths.
        timer.cancel();
        if (webSocketManager != null) {
            webSocketManager.removeListener(this);
        }
        super.onDestroy();
    }


    /**
     * Binary frames are ignored; all room data arrives as text in onMessage.
     */
    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {
        /**
         * websocket 返回消息回调(返回数据 ByteBuffer类型)
         */
    }

    @Override
    public void onPing(Framedata framedata) {
/**
 * websocket 心跳（Ping）回调
 */
    }

    @Override
    public void onPong(Framedata framedata) {
/**
 * websocket 心跳（Pong）回调
 */
    }


    /**
     * 初始化语音房
     */
    private void initTXYChat() {
        // Profile comes from Hawk's nickname and avatar, and the delegate is set before entering,
        // so seat and audience callbacks reach this activity. The microphone starts before
        // enterRoom.
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);
        mTRTCVoiceRoom.setSelfProfile((String) Hawk.get("nick_name"), (String) Hawk.get("avatar"), null);
        mTRTCVoiceRoom.setDelegate(this);
        mTRTCVoiceRoom.startMicrophone();
        TRTCVoiceRoomDef.RoomParam roomParam = new TRTCVoiceRoomDef.RoomParam();
        mTRTCVoiceRoom.getAudioEffectManager().setAllMusicVolume(99);
        roomParam.needRequest = true;
        roomParam.seatCount = 10;
        // The enter result is only logged, so a failed enter shows nothing to the user.
        mTRTCVoiceRoom.enterRoom(roomId, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Log.e(TAG, "code:" + code + "msg:" + msg);
            }
        });
        // Builds the chat adapter that every chat-appending method uses.
        initImRecyclerview();
    }

    private void initImRecyclerview() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userImList.setLayoutManager(mLinearLayoutManager);
        adapterLiveRoomIm = new AdapterLiveRoomIm(R.layout.live_room_im_item);
        userImList.setAdapter(adapterLiveRoomIm);
    }

    /**
     * Sets the websocket from WebSocketHandler.init with these settings when the field is null;
     * otherwise it reuses WebSocketHandler.getDefault. Then it sends the first roomShow, registers
     * this listener and starts the poll.
     */
    private void initWebSocket() {
        LiveDetailsBean liveDetailsBean = new LiveDetailsBean();
        liveDetailsBean.setAction("roomShow");
        LiveDetailsBean.data data = new LiveDetailsBean.data();
        data.setRoom_id(roomId);
        liveDetailsBean.setData(data);
        liveData = GsonUtils.toJson(liveDetailsBean);
        if (webSocketManager == null) {
            WebSocketSetting setting = new WebSocketSetting();
            setting.setConnectUrl(Contacts.WS_URL);//必填
            // Connect timeout of 10 seconds, given in milliseconds.
            setting.setConnectTimeout(10 * 1000); //设置连接超时时间
            setting.setConnectionLostTimeout(60);
            setting.setReconnectFrequency(40);
            setting.setProcessDataOnBackground(true);
            setting.setConnectionLostTimeout(50);
            webSocketManager = WebSocketHandler.init(setting);
        } else {
            webSocketManager = WebSocketHandler.getDefault();
        }
        // Sent at once so room data does not wait for the timer's first tick one second later.
        webSocketManager.send(liveData);
        webSocketManager.addListener(this);
        initTimerTask();
    }


    /**
     * Eight gift count presets, each a number and a label; their order must match the position
     * switch in the gift popup's count list.
     */
    private List<GiftCountBean> countBeanList;

    /**
     * Highest count first: 3344 at position 0 down to 1 at position 7.
     */
    private void addGiftData() {
        countBeanList = new ArrayList<>();
        countBeanList.add(new GiftCountBean("3344", "生生世世"));
        countBeanList.add(new GiftCountBean("1314", "一生一世"));
        countBeanList.add(new GiftCountBean("520", "我爱你"));
        countBeanList.add(new GiftCountBean("188", "要抱抱"));
        countBeanList.add(new GiftCountBean("99", "长长久久"));
        countBeanList.add(new GiftCountBean("66", "一切顺利"));
        countBeanList.add(new GiftCountBean("10", "十全十美"));
        countBeanList.add(new GiftCountBean("1", "一心一意"));
    }

    /**
     * Gift selection state. giftId 0 and collectUserId 0 mean nothing chosen, and both keep their
     * values between popup openings.
     */
    private int giftId;
    private GiftBean giftBean;
    private List<GiftBean.DataBean.GiftListBean> giftListBeans;
    private String collectName;
    /**
     * IM identifier of the recipient, sent as the identifier in the send_gift notice.
     */
    private String collectImId;
    private int collectUserId;
    /**
     * Index into giftListBeans of the chosen gift, read when room_gift succeeds.
     */
    private int giftPosition;


    /**
     * First run after 1000 ms, then every 1000 ms. It sends roomShow from the timer's background
     * thread, so the room view refreshes about once a second.
     */
    private void initTimerTask() {
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    webSocketManager.send(liveData);
                }
            };
            timer.schedule(timerTask, 1000, 1000);
        }

    }

    /**
     * 右上角排行
     *
     * @param audienceListBeans
     */
    private void refreshRightTopHorn(List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans) {
        // Fills the three slots in list order, with default images for missing entries. Two
        // entries fill champion and runner-up and leave the third default. Null or empty lists
        // reset all three to defaults.
        if (audienceListBeans != null && audienceListBeans.size() == 1) {
            String headerUrl = audienceListBeans.get(0).getAvatar();
            GlideUtil.loadCirclePicture(headerUrl, championImg, R.drawable.default_image);
            GlideUtil.loadCirclePicture(R.mipmap.im_default_img, runnerUpImg, R.drawable.default_image);
            GlideUtil.loadCirclePicture(R.mipmap.im_default_img, secondRunnerUpImg, R.drawable.default_image);
        } else if (audienceListBeans != null && audienceListBeans.size() == 2) {
            String headerUrl = audienceListBeans.get(0).getAvatar();
            String championUrl = audienceListBeans.get(1).getAvatar();
            GlideUtil.loadCirclePicture(headerUrl, championImg, R.drawable.default_image);
            GlideUtil.loadCirclePicture(championUrl, runnerUpImg, R.drawable.default_image);
            GlideUtil.loadCirclePicture(R.mipmap.im_default_img, secondRunnerUpImg, R.drawable.default_image);
        } else if (audienceListBeans != null && audienceListBeans.size() >= 3) {
            String headerUrl = audienceListBeans.get(0).getAvatar();
            String championUrl = audienceListBeans.get(1).getAvatar();
            String secondRunnerUrl = audienceListBeans.get(2).getAvatar();
            GlideUtil.loadCirclePicture(headerUrl, championImg, R.drawable.default_image);
            GlideUtil.loadCirclePicture(championUrl, runnerUpImg, R.drawable.default_image);
            GlideUtil.loadCirclePicture(secondRunnerUrl, secondRunnerUpImg, R.drawable.default_image);
        } else {
            GlideUtil.loadCirclePicture(R.mipmap.im_default_img, championImg, R.drawable.default_image);
            GlideUtil.loadCirclePicture(R.mipmap.im_default_img, runnerUpImg, R.drawable.default_image);
            GlideUtil.loadCirclePicture(R.mipmap.im_default_img, secondRunnerUpImg, R.drawable.default_image);
        }
    }

    /**
     * 显示上麦排队列表
     *
     * @param message
     */
    private void setAudienceList(String message) {
        // Clears the loading bar left by the apply request and builds a new queue popup. The
        // header shows the queue count and the user's rank from the serveList message.
        dimissLoadingBar();
        maiWeiPop = PopUtils.getInstance(this, R.layout.audience_invitation_mai_wei, this);
        TextView currentPosition = (TextView) PopUtils.findViewById(R.id.current_position);
        UpperPersonalBean upperPersonalBean = GsonUtils.fromJson(message, UpperPersonalBean.class);
        currentPosition.setText("有" + upperPersonalBean.getData().getServre_count() + "用户排队上麦，您排在第" + upperPersonalBean.getData().getRanks() + "位");
        List<UpperPersonalBean.DataBean.ServreListBean> serverListBeans = upperPersonalBean.getData().getServre_list();
        RecyclerView onLinePersonal = (RecyclerView) PopUtils.findViewById(R.id.current_line_personal);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        onLinePersonal.setLayoutManager(layoutManager);
        // Adds a 1 dp divider converted to pixels for this device.
        onLinePersonal.addItemDecoration(new RecycleViewDivider(this, Dp2PxUtil.dip2px(this, 1.0F)));
        AdapterAudienceMaiWeiOnLine adapterLiveMaiWeiOnLine = new AdapterAudienceMaiWeiOnLine(R.layout.invitation_mai_item, true);
        adapterLiveMaiWeiOnLine.addData(serverListBeans);
        onLinePersonal.setAdapter(adapterLiveMaiWeiOnLine);
        // Every row's cancel sends the same cancel_serve request for this room; the row position
        // is not sent.
        adapterLiveMaiWeiOnLine.setOnStatusClick(new AdapterAudienceMaiWeiOnLine.OnStatusClick() {
            @Override
            public void onCancel(int position, Button view) {
                showLoadingBar();
                Map<String, Object> map = new HashMap<>();
                map.put("token", Contacts.TOKEN);
                map.put("room_id", roomId);
                mPresenter.OnPostNewsRequest("api/chatrooms/cancel_serve", null, map, null, CodeBean.class);
            }
        });
    }

    /**
     * 刷新上麦人员
     *
     * @param seatListBeans
     */
    private void refreshOnLineMessage(List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans) {
        // Maps seat index i to its view, showing the add image for an empty uid and the avatar
        // otherwise. Index 8 also shows or hides bossContent. Entries past index 8 are ignored,
        // and a shorter list leaves the remaining views unchanged. With nine seats where only
        // index 8 is taken, eight add images appear and the boss avatar with its label shows.
        for (int i = 0; i < seatListBeans.size(); i++) {
            switch (i) {
                case 0:
                    if (seatListBeans.get(0).getUid().equals("")) {
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberOneImg, R.drawable.default_image);
                    } else {
                        String headerUrl = seatListBeans.get(0).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberOneImg, R.drawable.default_image);
                    }
                    break;
                case 1:
                    if (seatListBeans.get(1).getUid().equals("")) {
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberTwoImg, R.drawable.default_image);
                    } else {
                        String headerUrl = seatListBeans.get(1).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberTwoImg, R.drawable.default_image);
                    }
                    break;
                case 2:
                    if (seatListBeans.get(2).getUid().equals("")) {
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberThreeImg, R.drawable.default_image);
                    } else {
                        String headerUrl = seatListBeans.get(2).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberThreeImg, R.drawable.default_image);
                    }
                    break;
                case 3:
                    if (seatListBeans.get(3).getUid().equals("")) {
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberFourImg, R.drawable.default_image);
                    } else {
                        String headerUrl = seatListBeans.get(3).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberFourImg, R.drawable.default_image);
                    }
                    break;
                case 4:
                    if (seatListBeans.get(4).getUid().equals("")) {
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberFiveImg, R.drawable.default_image);
                    } else {
                        String headerUrl = seatListBeans.get(4).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberFiveImg, R.drawable.default_image);
                    }
                    break;
                case 5:
                    if (seatListBeans.get(5).getUid().equals("")) {
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberSixImg, R.drawable.default_image);
                    } else {
                        String headerUrl = seatListBeans.get(5).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberSixImg, R.drawable.default_image);
                    }
                    break;
                case 6:
                    if (seatListBeans.get(6).getUid().equals("")) {
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberSevenImg, R.drawable.default_image);
                    } else {
                        String headerUrl = seatListBeans.get(6).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberSevenImg, R.drawable.default_image);
                    }
                    break;
                case 7:
                    if (seatListBeans.get(7).getUid().equals("")) {
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberEightImg, R.drawable.default_image);
                    } else {
                        String headerUrl = seatListBeans.get(7).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberEightImg, R.drawable.default_image);
                    }
                    break;
                case 8:
                    if (seatListBeans.get(8).getUid().equals("")) {
                        bossContent.setVisibility(View.GONE);
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, bossHeader, R.drawable.default_image);
                    } else {
                        bossContent.setVisibility(View.VISIBLE);
                        String headerUrl = seatListBeans.get(8).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, bossHeader, R.drawable.default_image);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Lyric text for the current PlaySong, inside musicLay, which is shown only for lyrics longer
     * than 100 characters.
     */
    @BindView(R.id.sing_lyric_list)
    TextView singLyricList;
    @BindView(R.id.music_lay)
    ScrollView musicLay;
    /**
     * Mute toggle counter; its parity decides mute versus unmute, and starting at 1 makes the
     * first click mute.
     */
    private int isOpenAudio = 1;
    /**
     * Lyric text built for the latest PlaySong notice; reset to empty at the start of each one.
     */
    private String actualContent = "";
}
