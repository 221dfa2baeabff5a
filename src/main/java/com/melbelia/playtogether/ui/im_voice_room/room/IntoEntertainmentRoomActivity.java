/*
 * Runs a voice entertainment room for a listener. It joins the room through the shared
 * TRTCVoiceRoom, then sends a "roomShow" request over the shared WebSocket every two seconds and
 * renders each reply in onMessage as anchor details, eight seat avatars, the top three audience
 * avatars and chat lines. User actions such as applying for or leaving a seat, the lucky draw and
 * sending gifts go out as mPresenter HTTP calls. RequestSuccess picks the branch by bean class and
 * URL, updates the screen and often follows up with a WebSocket notice. The WebSocket manager is
 * assigned in onResume, so every send, including the timer's, depends on onResume having run.
 * localExitRoom ends the session by cancelling the timer, leaving the voice room and disconnecting
 * the socket; it runs on destroy or when the server replies with one of two exit codes.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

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
import android.widget.TextView;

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
import com.melbelia.playtogether.dto.im.EntertainmentResultBean;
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
import com.melbelia.playtogether.widget.im.WheelSurfViewUtils;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoom;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoomCallback;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoomDef;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoomDelegate;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.utils.AppManager;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.RecycleViewDivider;
import com.tencent.trtc.TRTCCloud;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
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
 * Receives WebSocket callbacks through SocketListener once intSocketManager registers it with the
 * default manager, and receives HTTP results through the RequestSuccess and RequestError
 * overrides. The annotated views are bound by ButterKnife, and the listed clicks are routed to
 * onViewClicked.
 */
public class IntoEntertainmentRoomActivity extends BaseActivity implements SocketListener {

    @BindView(R.id.user_im_list)
    RecyclerView userImList;
    @BindView(R.id.champion_img)
    ImageView championImg;
    @BindView(R.id.runner_up__img)
    ImageView runnerUpImg;
    @BindView(R.id.second_runner_up_img)
    ImageView secondRunnerUpImg;
    @BindView(R.id.user_say)
    EditText userSay;
    @BindView(R.id.say_content_lay)
    RelativeLayout sayContentLay;
    @BindView(R.id.say_lay)
    RelativeLayout sayLay;
    @BindView(R.id.anchor_header)
    ImageView anchorHeader;
    @BindView(R.id.anchor_name)
    TextView anchorName;
    @BindView(R.id.anchor_room_name)
    TextView anchorRoomName;
    @BindView(R.id.hot_details)
    TextView hotDetails;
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
    @BindView(R.id.in_entertainment_parent)
    RelativeLayout inEntertainmentParent;
    @BindView(R.id.go_wheat)
    TextView goWheat;
    @BindView(R.id.room_id)
    TextView roomIdText;
    @BindView(R.id.first_header)
    RelativeLayout firstHeader;
    @BindView(R.id.second_header)
    RelativeLayout secondHeader;
    @BindView(R.id.third_header)
    RelativeLayout thirdHeader;

    /**
     * Shared voice-room instance from sharedInstance. initView stops its microphone and sets the
     * profile, onResume installs a new delegate on each resume, and localExitRoom leaves the room
     * through it.
     */
    private TRTCVoiceRoom trtcLiveRoom;
    private TRTCCloud mTRTCCloud;
    private AdapterLiveRoomIm adapterLiveRoomIm;
    /**
     * Default WebSocket manager, null until onResume calls intSocketManager. The timer task and
     * the seat, gift and exit messages all send through it, and localExitRoom disconnects it.
     */
    private WebSocketManager manager;
    private WebSocketManager webSocketHandler = WebSocketHandler.getDefault();
    /**
     * Wheel view taken from the lucky-draw popup when the prize list arrives; the later draw
     * result spins it.
     */
    private WheelSurfView pointLuckDraw;//抽奖罗盘
    private static final int REQUEST_CODE_PERMISSION = 10002;
    /**
     * One Timer for the whole activity, cancelled in localExitRoom. A cancelled java.util.Timer
     * accepts no new tasks, so polling cannot be restarted on this instance.
     */
    public final Timer timer = new Timer();
    private TimerTask timerTask;
    /**
     * Id of the gift tapped in the gift grid. A value of 0 counts as no gift chosen and stops the
     * give button; only a grid tap sets it.
     */
    private int giftId;
    private PopupWindow popupWindow;
    /**
     * roomShow request JSON, built once by initSendWebSocketData and resent unchanged by every
     * timer run, so it carries the roomId read in initView.
     */
    private String liveData;
    /**
     * Latest seat list from a roomShow reply, null until the first one arrives. Indexes 0 to 7
     * match the eight seat views. An empty uid marks an empty seat for the seat popup, the gift
     * recipients and the avatar refresh.
     */
    private List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans;
    private List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeanList;
    /**
     * Anchor uid from the latest roomShow reply. The report option passes it to ReportActivity,
     * and it is null before the first reply.
     */
    private String anchorUserId;
    /**
     * Room number from the launching intent; it goes into liveData, enterRoom and every HTTP
     * request body.
     */
    private int roomId;
    /**
     * Seat-queue popup opened on a serveList reply; refreshOnLineMessage closes it once the own
     * uid shows up on a seat.
     */
    private PopupWindow popupWindowMai;
    /**
     * Gift popup built after the gift list loads; it is closed when a gift send succeeds.
     */
    private PopupWindow giftPopupWindow;
    private String txyid;
    /**
     * Prizes from turntable_list; their count drives the index passed to startRotate when a draw
     * result arrives.
     */
    private List<LuckyDrawListBean.DataBean> beanLuckDrawList;
    /**
     * Eight preset gift counts filled by addGiftData. Their order must match the position switch
     * in the gift popup's count list, which writes the chosen count onto the shrink button.
     */
    private List<GiftCountBean> countBeanList;
    private WheelSurfViewUtils wheelSurfViewUtils;
    /**
     * Gift list from the most recent gift popup; giftPosition indexes it when the send_gift notice
     * is built.
     */
    private List<GiftBean.DataBean.GiftListBean> giftListBeans;
    /**
     * Nickname of the game entry flagged is_wd == 1 in the last game-over notice. If several are
     * flagged the last one wins; if none is flagged the previous value is kept.
     */
    private String wdName;
    /**
     * Room data from the latest roomShow reply. The announcement popup reads its placard text and
     * leaves the popup text untouched while this is null.
     */
    private LiveRoomDetailsBean.DataBean.RoomDataBean roomDataBean;
    /**
     * Mute toggle counter: it starts odd, each tap adds one, and an even value mutes. Example: the
     * first tap goes from 1 to 2 and mutes, the second goes from 2 to 3 and unmutes.
     */
    private int isOpenAudio = 1;
    /**
     * Nickname and IM identifier of the chosen gift recipient. A tap in the gift popup's recipient
     * row sets them, and both are copied into the send_gift notice.
     */
    private String collectName;
    private String collectImId;
    /**
     * Anchor avatar URL, and with isSureName the anchor nickname, both from roomShow and written
     * to SPUtils when back is pressed.
     */
    private String headerUrl;
    private String isSureName;
    /**
     * Index into giftListBeans of the last gift tapped; read when a gift send succeeds to fill the
     * notice's gift image and name.
     */
    private int giftPosition;
    /**
     * Numeric uid of the chosen recipient. A value of 0 counts as nobody chosen, and the value is
     * compared with the own id to stop a user gifting themselves.
     */
    private int collectUserId;
    /**
     * Queue entries from the last serveList reply; the cancel callback reads is_my on the tapped
     * entry.
     */
    private List<UpperPersonalBean.DataBean.ServreListBean> servreListBeans;

    /**
     * Supplies no bar layout view; the bars are set up in onResume with ImmersionBar instead.
     */
    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_into_entertainment_room;
    }

    /**
     * Order matters here. roomId must be read before initSendWebSocketData embeds it in liveData
     * and before enterRoom uses it. The timer starts here even though manager is only assigned
     * later, in onResume.
     */
    @Override
    protected void initView() {
        AppManager.addActivity(this);
        trtcLiveRoom = TRTCVoiceRoom.sharedInstance(this);
        // Stops the microphone first so the listener joins the room without sending audio.
        trtcLiveRoom.stopMicrophone();
        // The profile name and avatar come from Hawk under nick_name and avatar; the same keys
        // fill the sender of locally added chat lines.
        trtcLiveRoom.setSelfProfile((String) Hawk.get("nick_name"), (String) Hawk.get("avatar"), null);
        AppManager.addActivity(this);
        initImRecyclerview();
        // The launching intent must carry extras, since getExtras() is dereferenced directly. If
        // the room_id key is absent, getInt returns 0.
        roomId = getIntent().getExtras().getInt("room_id");
        showLoadingBar();
        initSendWebSocketData();
        // The first send waits 2000 ms and needs manager, which onResume assigns.
        initTimerTask();
        requestAudioPermissionsMain();
        enterRoom();
        hideSystemBar();
    }


    private void initImRecyclerview() {
        // Fills countBeanList before any gift popup can open, because the popup's count adapter is
        // built from that list.
        addGiftData();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userImList.setLayoutManager(mLinearLayoutManager);
        // Chat list adapter. Every chat, welcome, gift and seat note is appended here, followed by
        // notifyDataSetChanged and a 200 px scroll.
        adapterLiveRoomIm = new AdapterLiveRoomIm(R.layout.live_room_im_item);
        userImList.setAdapter(adapterLiveRoomIm);

    }

    /**
     * Routes the bound clicks. Seat views map to seat indexes 0 to 7, and the seat button's action
     * is chosen from its current label.
     */
    @OnClick({R.id.go_wheat, R.id.live_gift, R.id.luck_draw, R.id.number_eight, R.id.number_five, R.id.number_four, R.id.number_one, R.id.number_seven, R.id.number_six, R.id.number_three, R.id.number_two, R.id.say_im_content, R.id.send_mes, R.id.share_identity, R.id.silver_status_start, R.id.voice_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Swaps the idle bar for the input bar and opens the soft keyboard on userSay;
            // send_mes reverses both.
            case R.id.say_im_content:
                sayLay.setVisibility(View.GONE);
                sayContentLay.setVisibility(View.VISIBLE);
                EditUtils.showInput(userSay, this);
                break;
            // Shows the announcement popup; its placard text is not set until a roomShow reply has
            // filled roomDataBean.
            case R.id.voice_lay://主播公告
                popupWindow = PopUtils.getInstance(this, R.layout.anchor_voice, this);
                TextView voiceContent = PopUtils.findViewById(R.id.voice_content);
                if (roomDataBean != null) {
                    voiceContent.setText(roomDataBean.getPlacard());
                }
                TextView knowing = PopUtils.findViewById(R.id.knowing);
                knowing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.silver_status_start:
                //开关静音
                isOpenAudio++;

                // The parity of the counter decides the state, so each tap flips between mute and
                // unmute without a separate boolean.
                if (isOpenAudio % 2 == 0) {
                    trtcLiveRoom.muteLocalAudio(true);
                    ToastUtils.showShort("开启静音");

                } else {

                    trtcLiveRoom.muteLocalAudio(false);
                    ToastUtils.showShort("关闭静音");
                }

                break;
            // Opens the more-options popup with three actions: leave through a socket outRoom
            // message, report the anchor, or share.
            case R.id.share_identity:
                //弹出分享窗口
                PopupWindow popupWindow = PopUtils.getInstance(this, R.layout.share_pop_personal, this);
                // Sends an outRoom action over the socket. Nothing is closed here; the exit
                // depends on what the server sends back to onMessage.
                PopUtils.findViewById(R.id.dissolution_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OutRoom outRoom = new OutRoom();
                        outRoom.setAction("outRoom");
                        String jsonOutRoom = GsonUtils.toJson(outRoom);
                        manager.send(jsonOutRoom);
                    }
                });
                // Opens ReportActivity with the anchor uid, which is null if no roomShow reply has
                // arrived yet.
                PopUtils.findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("anchor_id", anchorUserId);
                        IntentUtil.overlay(IntoEntertainmentRoomActivity.this, ReportActivity.class, bundle);

                    }
                });
                // Uses the local popupWindow declared above, which shadows the field, so the
                // options popup closes before the share dialog opens.
                PopUtils.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        ShareDialog shareDialog = new ShareDialog(IntoEntertainmentRoomActivity.this);
                        shareDialog.show();
                        shareDialog.setListener(new ShareDialog.onItemClickListener() {
                            @Override
                            public void onClick(int share_media) {
                                ShareParams shareParams = new ShareParams();
                                // Channels 1 to 5 each show a toast naming the channel; any other
                                // value does nothing.
                                if (share_media == 1) {
                                    ToastUtils.showShort("wx分享");
                                } else if (share_media == 2) {
                                    ToastUtils.showShort("wxfriends分享");
                                } else if (share_media == 3) {
                                    ToastUtils.showShort("qq分享");
                                } else if (share_media == 4) {
                                    ToastUtils.showShort("qq空间");
                                } else if (share_media == 5) {
                                    ToastUtils.showShort("微博");
                                }
                            }
                        });

                    }
                });
                break;
            case R.id.luck_draw:
                //抽奖
                showLoadingBar();
                // The prize-list reply is handled in RequestSuccess, which builds the wheel popup;
                // the loading bar stays up until then.
                mPresenter.OnGetRequest("api/mall/turntable_list", null, null, LuckyDrawListBean.class);
                break;
            case R.id.live_gift:
                giveGift();
                break;
            // The button label is the seat state. It is set to the on-seat text after a seat is
            // taken (invitation accepted, or own uid seen on a seat) and reset after leaving.
            // Leaving posts down_serve and expects MsgDataBean; otherwise apply_position is posted
            // and expects MaiBean. RequestSuccess tells the two apart by both class and URL.
            case R.id.go_wheat://申请上麦或下麦
                if (goWheat.getText().toString().equals("下麦")) {
                    showLoadingBar();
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
            // Seat views one to eight map to indexes 0 to 7 in seatListBeans.
            case R.id.number_one:
                //一号位
                isApplyStatus(0);
                break;
            case R.id.number_two://二号位
                isApplyStatus(1);
                break;
            case R.id.number_three://三号位
                isApplyStatus(2);
                break;
            case R.id.number_four://四号位
                isApplyStatus(3);
                break;
            case R.id.number_five://五号位
                isApplyStatus(4);
                break;
            case R.id.number_six://六号位
                isApplyStatus(5);
                break;
            case R.id.number_seven://七号位
                isApplyStatus(6);
                break;
            case R.id.number_eight://八号位
                isApplyStatus(7);
                break;
            // Closes the input bar and keyboard whether or not anything is sent.
            case R.id.send_mes:
                sayLay.setVisibility(View.VISIBLE);
                sayContentLay.setVisibility(View.GONE);
                EditUtils.hideInput(this);
                //发送消息
                String sayText = userSay.getText().toString().trim();
                // Empty text after trimming sends nothing. Otherwise the line is appended locally
                // with the own Hawk profile, then sent to the room with no result callback.
                if (!TextUtils.isEmpty(sayText)) {
                    LiveRoomBean liveRoomBean = new LiveRoomBean();
                    liveRoomBean.setContent(sayText);
                    liveRoomBean.setName((String) Hawk.get("nick_name"));
                    liveRoomBean.setHeader((String) Hawk.get("avatar"));
                    adapterLiveRoomIm.addData(liveRoomBean);
                    adapterLiveRoomIm.notifyDataSetChanged();
                    userImList.smoothScrollBy(0, 200);
                    trtcLiveRoom.sendRoomTextMsg(sayText, null);
                }
                break;
        }
    }


    //麦位有人时弹出其个人信息
    private void isApplyStatus(int keyPosition) {
        // Ignores seat taps until the first roomShow reply fills seatListBeans. keyPosition must
        // be below the list size, and that size comes from the server.
        if (seatListBeans == null) {
            return;
        }
        String maiKeyPosition = seatListBeans.get(keyPosition).getUid();
        // An empty uid means an empty seat and opens nothing. An occupied seat opens a profile
        // popup with chat and gift actions.
        if (!TextUtils.isEmpty(maiKeyPosition)) {
            //弹出个人信息
            PopUtils.getInstance(this, R.layout.mai_personal_message_anchor, this);
            PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.overlay(IntoEntertainmentRoomActivity.this, ChatActivity.class);
                }
            });
            PopUtils.findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gift action runs the same audience request as the bottom gift button;
                    // the recipient is then picked again inside the gift popup.
                    giveGift();
                }
            });
            //添加个人信息
            ImageView maiHeader = PopUtils.findViewById(R.id.personal_header);
            String urlHeader = seatListBeans.get(keyPosition).getAvatar();
            String personalName = seatListBeans.get(keyPosition).getNickname();
            String id = seatListBeans.get(keyPosition).getUid();
            GlideUtil.loadCirclePicture(urlHeader, maiHeader, R.drawable.default_image);
            TextView nameOnLine = PopUtils.findViewById(R.id.name_on_line);
            TextView idOnLine = PopUtils.findViewById(R.id.name_on_line_id);
            nameOnLine.setText(personalName);
            // The popup shows the nickname, a circular avatar with default_image as fallback, and
            // the uid prefixed with "ID".
            idOnLine.setText("ID" + id);
        }
    }

    //获取麦上在线人员
    private void giveGift() {
        // Opening the gift popup takes two requests. This audience_list GET (type 0, paged by page
        // and row) succeeds into RequestSuccess, which then posts for the gift list that builds
        // the popup. The popup's recipients come from seatListBeans.
        showLoadingBar();
        Map<String, Object> mapMaiWei = new HashMap<>();
        mapMaiWei.put("token", Contacts.TOKEN);
        mapMaiWei.put("room_id", roomId);
        mapMaiWei.put("page", page);
        mapMaiWei.put("limit", row);
        mapMaiWei.put("type", 0);
        mPresenter.OnGetRequest("api/chatrooms/audience_list", null, mapMaiWei, OnLinePersonalBean.class);
    }

    @Override
    protected void initData() {

    }

    /**
     * 申请录音权限
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestAudioPermissionsMain() {
        // Requests RECORD_AUDIO only when it is missing. With @AfterPermissionGranted,
        // EasyPermissions calls this method again after the grant for REQUEST_CODE_PERMISSION; the
        // check then passes and it does nothing.
        String[] perms = {"android.permission.RECORD_AUDIO"};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(
                    this,
                    "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        }
    }


    /**
     * Runs on every resume, including the return from the background after back was pressed. It
     * re-applies the hidden bars, registers with the socket and installs a fresh delegate.
     * Audience entry, received text and seat invitations are acted on; every other delegate
     * callback is empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        // Must come before any send, because manager is null until this line first runs.
        intSocketManager();
        trtcLiveRoom.setDelegate(new TRTCVoiceRoomDelegate() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onWarning(int code, String msg) {
            }

            @Override
            public void onDebugLog(String msg) {
            }

            @Override
            public void onRoomDestroy(String roomId) {
            }

            @Override
            public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo info) {

            }

            @Override
            public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {

            }

            @Override
            public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {

            }

            @Override
            public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {

            }

            @Override
            public void onSeatMute(int index, boolean mute) {

            }

            @Override
            public void onSeatClose(int index, boolean isClose) {

            }

            @Override
            public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
                // Welcome line for an entering user. The content names the newcomer, while the
                // sender name and avatar are the local user's from Hawk.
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

            }

            @Override
            public void onUserVolumeUpdate(String userId, int volume) {

            }

            @Override
            public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) {
                // Text from others, shown with the sender's name and avatar as given by the room
                // callback.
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
            public void onReceiveNewInvitation(final String id, String inviter, String cmd, String content) {
                //收到邀请上麦的
                final PopupWindow invitationPopupWindow = PopUtils.getInstance(IntoEntertainmentRoomActivity.this, R.layout.audience_is_agree_upper_mai, IntoEntertainmentRoomActivity.this);
                // Refuse only closes the popup; no answer is sent to the inviter.
                PopUtils.findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invitationPopupWindow.dismiss();
                    }
                });
                PopUtils.findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accepting goes through acceptInvitation. On code 0 the seat button takes
                        // the on-seat label and the popup closes; any other code leaves both as
                        // they are.
                        trtcLiveRoom.acceptInvitation(id, new TRTCVoiceRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                if (code == 0) {
                                    goWheat.setText("下麦");
                                    invitationPopupWindow.dismiss();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onInviteeAccepted(String id, String invitee) {

            }

            @Override
            public void onInviteeRejected(String id, String invitee) {

            }

            @Override
            public void onInvitationCancelled(String id, String inviter) {

            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // localExitRoom also calls finish(), though here the activity is already being destroyed.
        localExitRoom();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not close the room. It stores in SPUtils that a room is open ("sure" true,
        // cleared in localExitRoom), along with the anchor avatar, the nickname and where_activity
        // 1. It then moves the task to the background, so the voice room, timer and socket stay
        // alive. Returning true consumes the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            SPUtils.getInstance().put("sure", true);
            SPUtils.getInstance().put("headerUrl", headerUrl);
            SPUtils.getInstance().put("where_activity", 1);
            SPUtils.getInstance().put("isSureName", isSureName);
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void presenter() {

    }

    /**
     * Each branch needs both the bean class and the URL literal passed to the presenter; results
     * that match no branch are dropped.
     */
    @Override
    public void RequestSuccess(Object bean, String mUrl) {
        //申请上麦位
        if (bean instanceof MaiBean && mUrl == "api/chatrooms/apply_position") {
            // On "200" an apply_position notice is broadcast and a serveList request follows; its
            // reply opens the queue popup in onMessage. Code "4061" skips the notice but still
            // requests the list.
            if (((MaiBean) bean).getCode().equals("200")) {
                //上麦成功
                GoWheatBean goWheatBean = new GoWheatBean();
                goWheatBean.setAction("customize_notice");
                GoWheatBean.DataBean dataBean1 = new GoWheatBean.DataBean();
                dataBean1.setNotice_type("apply_position");
                goWheatBean.setData(dataBean1);
                String jsonGoWheatBean = GsonUtils.toJson(goWheatBean);
                manager.send(jsonGoWheatBean);

                dimissLoadingBar();
                MaiPositionListBean maiPositionListBean = new MaiPositionListBean();
                maiPositionListBean.setAction("serveList");
                String maiPositionGson = GsonUtils.toJson(maiPositionListBean);
                manager.send(maiPositionGson);
            } else if (((MaiBean) bean).getCode().equals("4061")) {
                dimissLoadingBar();
                MaiPositionListBean maiPositionListBean = new MaiPositionListBean();
                maiPositionListBean.setAction("serveList");
                String maiPositionGson = GsonUtils.toJson(maiPositionListBean);
                manager.send(maiPositionGson);
            }
        } else if (bean instanceof MsgDataBean && mUrl == "api/chatrooms/down_serve") {
            //下麦
            if (((MsgDataBean) bean).getCode().equals("200")) {
                //下麦成功
                goWheat.setText("上麦");
                // Local note of leaving the seat, with the own Hawk profile as sender; it is not
                // sent to other users.
                LiveRoomBean liveRoomBean = new LiveRoomBean();
                liveRoomBean.setContent("下麦了");
                liveRoomBean.setName((String) Hawk.get("nick_name"));
                liveRoomBean.setHeader((String) Hawk.get("avatar"));
                adapterLiveRoomIm.addData(liveRoomBean);
                adapterLiveRoomIm.notifyDataSetChanged();
                userImList.smoothScrollBy(0, 200);

            }
        } else if (bean instanceof LuckyDrawListBean && mUrl == "api/mall/turntable_list") {
            //抽奖列表
            dimissLoadingBar();
            // Builds the wheel popup with close, rules and participation-record actions;
            // WheelSurfViewUtils then draws the prizes and reports the spin tap.
            if (((LuckyDrawListBean) bean).getCode().equals("200")) {
                beanLuckDrawList = ((LuckyDrawListBean) bean).getData();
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
                        IntentUtil.overlay(IntoEntertainmentRoomActivity.this, IntroductionToRulesActivity.class);
                    }
                });
                PopUtils.findViewById(R.id.participation_record).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ParticipationRecordActivity gets the room number under room_id.
                        Bundle bundle = new Bundle();
                        bundle.putInt("room_id", roomId);
                        IntentUtil.overlay(IntoEntertainmentRoomActivity.this, ParticipationRecordActivity.class, bundle);
                    }
                });
                pointLuckDraw = PopUtils.findViewById(R.id.wheelSurfView);
                wheelSurfViewUtils = WheelSurfViewUtils.getInstance();
                wheelSurfViewUtils.goRotate(this, pointLuckDraw, beanLuckDrawList);
                wheelSurfViewUtils.setOnRotaClick(new WheelSurfViewUtils.OnRotaClick() {
                    @Override
                    public void setOnRotaClick() {

                        // A spin tap posts turntable; the wheel starts turning only when that
                        // result comes back.
                        showLoadingBar();
                        Map<String, Object> mapTurntable = new HashMap<>();
                        mapTurntable.put("token", Contacts.TOKEN);
                        mapTurntable.put("room_id", roomId);
                        mPresenter.OnPostNewsRequest("api/mall/turntable", null, mapTurntable, null, LuckyDrawResultBean.class);
                    }
                });
            }
        } else if (bean instanceof LuckyDrawResultBean && mUrl == "api/mall/turntable") {
            //抽奖结果
            dimissLoadingBar();
            if (((LuckyDrawResultBean) bean).getCode().equals("200")) {
                // Maps the server prize id to a wheel index: id 1 stays 1, id 2 gives the list
                // size, and ids 3 to 8 count down from size - 1 to size - 6. Example with 8
                // prizes: id 2 spins to 8, id 3 to 7, id 8 to 2. Any other id leaves the wheel
                // still.
                int position = ((LuckyDrawResultBean) bean).getData().getId();
                final int gold = ((LuckyDrawResultBean) bean).getData().getGold();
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
                // The gold toast waits until the wheel reports the end of the spin; gold is
                // captured as a final local for that callback.
                wheelSurfViewUtils.setOnRotaResultClick(new WheelSurfViewUtils.OnRotaResultClick() {
                    @Override
                    public void setOnRotaResultClick() {
                        ToastUtils.showShort("恭喜您获得" + gold + "金币");
                    }
                });

            }
        } else if (bean instanceof MsgBean && mUrl == "api/chatrooms/cancel_serve") {
            // Success closes the loading bar and confirms the cancel. Other codes leave the
            // loading bar up until onMessage clears it on the next non-empty frame.
            if (((MsgBean) bean).getCode().equals("200")) {
                dimissLoadingBar();
                ToastUtils.showShort("取消排队成功");
            }

        } else if (bean instanceof OnLinePersonalBean && mUrl == "api/chatrooms/audience_list") {

            if (((OnLinePersonalBean) bean).getCode().equals("200")) {

                Map<String, Object> map = new HashMap<>();
                map.put("sessionId", Contacts.TOKEN);
                // The gift list comes from a second client, RetroGiftfitUtils, with the token sent
                // as sessionId and a raw JSON reply.
                RetroGiftfitUtils.getInstance().postNews("api/home/giftList.json", null, map, null).setOnHttpListener(new RetroGiftfitUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            String status = jsonObject.optString("status");
                            // Only this exact status value opens the popup. Any other status shows
                            // a no-gifts toast, and unparsable JSON just closes the loading bar.
                            if (status.equals("2000000")) {
                                dimissLoadingBar();
                                GiftBean giftBean = GsonUtils.fromJson(jsonStr, GiftBean.class);
                                giftPopupWindow = PopUtils.getInstance(IntoEntertainmentRoomActivity.this, R.layout.gift_pop, IntoEntertainmentRoomActivity.this);

                                // Count list backed by countBeanList. Picking an entry writes its
                                // number onto the shrink button, and that text is what the give
                                // button sends.
                                ListView giftCountListView = PopUtils.findViewById(R.id.live_count);
                                GiftCountAdapter countAdapter = new GiftCountAdapter(IntoEntertainmentRoomActivity.this, countBeanList);
                                giftCountListView.setAdapter(countAdapter);
                                final Button shrink = PopUtils.findViewById(R.id.shrink);


                                PopUtils.findViewById(R.id.give).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Checks run in order: recipient chosen, recipient is not
                                        // the sender, gift chosen. The self check parses the Hawk
                                        // txy_user_id string, so that value must be numeric.
                                        if (collectUserId == 0) {
                                            ToastUtils.showShort("请选择要赠送的人员");
                                        } else if (collectUserId == Integer.parseInt((String) Hawk.get("txy_user_id"))) {
                                            ToastUtils.showShort("不能赠送自己");
                                        } else if (giftId == 0) {
                                            ToastUtils.showShort("请选择礼物");
                                        } else {
                                            showLoadingBar();
                                            // The count is parsed from the shrink button's text,
                                            // so that text must be a whole number even before any
                                            // count is picked.
                                            String countContent = shrink.getText().toString();
                                            int count = Integer.parseInt(countContent);
                                            Map<String, Object> mapTxy1 = new HashMap<>();
                                            mapTxy1.put("token", Contacts.TOKEN);
                                            mapTxy1.put("room_id", roomId);
                                            mapTxy1.put("user_id", collectUserId);
                                            mapTxy1.put("gift_id", giftId);
                                            mapTxy1.put("gift_count", count);
                                            // The reply returns to RequestSuccess under
                                            // api/mall/room_gift, which closes the popup and
                                            // broadcasts the gift.
                                            mPresenter.OnPostNewsRequest("api/mall/room_gift", null, mapTxy1, null, MsgBean.class);
                                        }

                                    }
                                });
                                // Arrow drawables for the shrink button: the closed one while the
                                // count list is hidden, the open one while it is shown.
                                Drawable drawableOpenRight = getResources().getDrawable(R.mipmap.open_gift);
                                Drawable drawableCloseRight = getResources().getDrawable(R.mipmap.close_gift);

                                giftCountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    private int giftCount;

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        // Positions follow the countBeanList order, e.g. position
                                        // 2 sets 520 and position 7 sets 1; positions past 7
                                        // change nothing.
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
                                        }
                                    }
                                });
                                shrink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // INVISIBLE hides the list but keeps its layout space.
                                        if (giftCountListView.getVisibility() == View.VISIBLE) { // visible
                                            shrink.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableCloseRight, null);
                                            giftCountListView.setVisibility(View.INVISIBLE);
                                        } else {
                                            shrink.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableOpenRight, null);
                                            giftCountListView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                                RecyclerView giftList = PopUtils.findViewById(R.id.gift_grid_recycler_view);
                                RecyclerView onlinePersonal = PopUtils.findViewById(R.id.on_line_personal);
                                baseInitTransverseRecyclerview(onlinePersonal);
                                final AdapterLiveGift adapterLiveGift = new AdapterLiveGift(R.layout.live_gift_item);

                                //去除空位
                                final List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> giftSeatBeans = new ArrayList<>();
                                // Only occupied seats (non-empty uid) can receive gifts; before
                                // any roomShow reply the row stays empty.
                                if (seatListBeans != null) {
                                    for (int i = 0; i < seatListBeans.size(); i++) {
                                        if (!seatListBeans.get(i).getUid().equals("")) {
                                            giftSeatBeans.add(seatListBeans.get(i));
                                        }
                                    }
                                }
                                // An empty row still opens the popup. The toast only warns, and
                                // the give button then stops at the no-recipient check.
                                if (giftSeatBeans.size() == 0) {
                                    ToastUtils.showShort("当前麦位无人员，无法赠送");
                                }
                                adapterLiveGift.addData(giftSeatBeans);
                                onlinePersonal.setAdapter(adapterLiveGift);
                                adapterLiveGift.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                        // Stores the recipient's nickname, IM identifier (uid plus
                                        // a fixed suffix) and numeric uid; the uid must parse as
                                        // an int.
                                        collectName = giftSeatBeans.get(position).getNickname();
                                        collectImId = giftSeatBeans.get(position).getUid() + "_Tx2021";
                                        collectUserId = Integer.parseInt(giftSeatBeans.get(position).getUid());
                                        // Single choice: the tapped entry is checked and every
                                        // other entry is cleared. Example with three seated users:
                                        // tapping position 1 leaves the flags false, true, false.
                                        giftSeatBeans.get(position).setChecked(true);
                                        for (int i = 0; i < giftSeatBeans.size(); i++) {
                                            if (i != position) {
                                                giftSeatBeans.get(i).setChecked(false);
                                            }
                                        }
                                        adapterLiveGift.notifyDataSetChanged();
                                    }
                                });

                                // Gift grid with four columns.
                                baseInitGirdRecyclerveiw(giftList, 4);
                                final AdapterLiveDetailsGift adapterLiveDetailsGift = new AdapterLiveDetailsGift(R.layout.chat_room_gift_item);
                                giftListBeans = giftBean.getData().getGiftList();
                                adapterLiveDetailsGift.addData(giftListBeans);
                                giftList.setAdapter(adapterLiveDetailsGift);
                                adapterLiveDetailsGift.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                        // Same single-choice marking as the recipient row; giftId
                                        // and giftPosition both come from the tapped gift.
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
                    public void onError(String errorMsg) {
                        // A request failure closes the loading bar and shows the error text as a
                        // toast.
                        dimissLoadingBar();
                        ToastUtils.showShort(errorMsg);
                    }
                });
            }
        } else if (bean instanceof MsgBean && mUrl == "api/mall/room_gift") {
            // Success broadcasts a send_gift notice over the socket. The sender avatar and
            // nickname come from Hawk, the gift image and name from giftListBeans at giftPosition,
            // and the recipient from collectName and collectImId. Other clients render it in
            // onMessage's send_gift branch.
            if (((MsgBean) bean).getCode().equals("200")) {
                //通过socket通知礼物
                if (giftPopupWindow != null) {
                    if (giftPopupWindow.isShowing()) {
                        giftPopupWindow.dismiss();
                    }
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
                // type 2 and is_anchor 0 are fixed for gifts sent from this screen; the send_gift
                // branch in onMessage copies type into the chat line.
                dataDetails.setType(2);
                dataDetails.setNickname((String) Hawk.get("nick_name"));
                detailsBean.setData(dataDetails);
                detailsBean.setNotice_type("send_gift");
                giftWebBean.setData(detailsBean);
                String giftJson = GsonUtils.toJson(giftWebBean);
                Log.e("giftJson", giftJson);
                manager.send(giftJson);

            }
        }
    }


    /**
     * Failures are not handled here; a loading bar shown for the request is cleared by onMessage
     * on the next non-empty socket frame.
     */
    @Override
    public void RequestError(String errorMsg, String mUrl) {
    }

    //登入语音房
    public void enterRoom() {
        // The result is only logged, and the screen keeps polling room details whether or not the
        // voice room was joined.
        trtcLiveRoom.enterRoom(roomId, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Log.e("TXY_LOG", "code:" + code + "\nmsg:" + msg);
            }
        });
    }

    //发送webSocket传输
    private void initSendWebSocketData() {
        // Builds the roomShow JSON for the current roomId, so it must run after roomId is read.
        LiveDetailsBean liveDetailsBean = new LiveDetailsBean();
        liveDetailsBean.setAction("roomShow");
        LiveDetailsBean.data roomData = new LiveDetailsBean.data();
        roomData.setRoom_id(roomId);
        liveDetailsBean.setData(roomData);
        liveData = GsonUtils.toJson(liveDetailsBean);
    }

    //注册socket
    private void intSocketManager() {
        // Registers this activity on the shared default manager; no connect call is made here.
        manager = WebSocketHandler.getDefault();
        manager.addListener(this);
    }

    //退出房间并断开socket接口
    private void localExitRoom() {

        // Order matters: the flag set on back is cleared, and the timer stops so no more roomShow
        // requests go out. Only then is the voice room left and the socket closed, before the
        // listener is removed.
        SPUtils.getInstance().put("sure", false);
        timer.cancel();
        trtcLiveRoom.exitRoom(null);
        manager.disConnect();
        manager.removeListener(this);
        // When reached from onMessage, finish() leads to onDestroy, which runs this method again.
        finish();
    }


    /**
     * The connection-state callbacks only log.
     */
    @Override
    public void onConnected() {
        Log.e("WSManager", "onConnected");
    }

    @Override
    public void onConnectFailed(Throwable e) {
        Log.e("WSManager", "Throwable");
    }

    @Override
    public void onDisconnect() {
        Log.e("WSManager", "onDisconnect");
    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {

    }

    /**
     * Handles every text frame. Any non-empty message closes the loading bar, two server codes end
     * the session, and one fixed msg text is dropped. Only code 0 frames are dispatched, by action
     * or notice_type; other frames and JSON errors have no effect.
     */
    @Override
    public <T> void onMessage(String message, T data) {
        Log.e("WSManager", "观众message：" + message);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        dimissLoadingBar();
        try {
            JSONObject resCode = new JSONObject(message);
            int code = resCode.optInt("code");
            // Codes 4443 and 6004 both end the session through localExitRoom before any other
            // field is read.
            if (code == 4443) {
                localExitRoom();
                return;
            } else if (resCode.optInt("code") == 6004) {
                localExitRoom();
                return;
            }
            String status = resCode.optString("msg");
            if (!TextUtils.isEmpty(status)) {
                // A msg equal to this fixed text is dropped without further handling.
                if (status.equals("被服务端T出！")) {
                    return;
                }
            }
            if (code == 0) {
                //返回了排队上麦列表
                if (resCode.optString("action").equals("serveList")) {
                    // serveList reply: opens the queue popup with the queue length and the user's
                    // own rank, and lists the queued users.
                    popupWindowMai = PopUtils.getInstance(IntoEntertainmentRoomActivity.this
                            , R.layout.audience_invitation_mai_wei
                            , IntoEntertainmentRoomActivity.this);
                    TextView currentPosition = PopUtils.findViewById(R.id.current_position);
                    UpperPersonalBean upperPersonalBean = GsonUtils.fromJson(message, UpperPersonalBean.class);
                    currentPosition.setText("有" + upperPersonalBean.getData().getServre_count() + "用户排队上麦，您排在第" +
                            upperPersonalBean.getData().getRanks() + "位");
                    servreListBeans = upperPersonalBean.getData().getServre_list();
                    RecyclerView onLinePersonal = PopUtils.findViewById(R.id.current_line_personal);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    onLinePersonal.setLayoutManager(layoutManager);
                    // Each reply builds a new popup and RecyclerView, so the 1 dp divider is added
                    // once per list.
                    onLinePersonal.addItemDecoration(new RecycleViewDivider(
                            this, Dp2PxUtil.dip2px(this, 1.0F)));
                    AdapterAudienceMaiWeiOnLine adapterLiveMaiWeiOnLine = new AdapterAudienceMaiWeiOnLine(R.layout.invitation_mai_item, true);
                    adapterLiveMaiWeiOnLine.addData(servreListBeans);
                    onLinePersonal.setAdapter(adapterLiveMaiWeiOnLine);
                    // Only the user's own queue entry (is_my == 1) can be cancelled; the
                    // cancel_serve reply is handled in RequestSuccess.
                    adapterLiveMaiWeiOnLine.setOnStatusClick(new AdapterAudienceMaiWeiOnLine.OnStatusClick() {
                        @Override
                        public void onCancel(int position, Button view) {
                            //取消排队
                            if (servreListBeans.get(position).getIs_my() == 1) {
                                showLoadingBar();
                                Map<String, Object> map = new HashMap<>();
                                map.put("token", Contacts.TOKEN);
                                map.put("room_id", roomId);
                                mPresenter.OnPostNewsRequest("api/chatrooms/cancel_serve", null, map, null, MsgBean.class);
                            } else {
                                ToastUtils.showShort("不可以点击别人！");
                            }
                        }
                    });
                    return;
                } else if (resCode.optString("notice_type").equals("game_vocabulary")) {
                    //开始发送词语
                    String lssueVocabulary = resCode.optString("msg");
                    // The word to play arrives in msg and is shown in a popup. This branch does
                    // not return, so the checks below also run against the same frame.
                    final PopupWindow vocabularyPopupWindow = PopUtils.getInstance(this, R.layout.anchor_game_lssue_vocabulary, this);
                    TextView titleWd = PopUtils.findViewById(R.id.wd_content);
                    titleWd.setText(lssueVocabulary);
                    PopUtils.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vocabularyPopupWindow.dismiss();
                        }
                    });

                }
                if (resCode.optString("notice_type").equals("vocabulary_game_over")) {
                    EntertainmentResultBean entertainmentResultBean = GsonUtils.fromJson(message, EntertainmentResultBean.class);
                    List<EntertainmentResultBean.DataBean.GamesDataBean> dataBeanList = entertainmentResultBean.getData().getGames_data();
                    // Scans every entry for is_wd == 1; the result popup names that player.
                    for (int i = 0; i < dataBeanList.size(); i++) {

                        if (dataBeanList.get(i).getIs_wd() == 1) {
                            wdName = dataBeanList.get(i).getNickname();
                        }
                    }

                    PopUtils.getInstance(IntoEntertainmentRoomActivity.this
                            , R.layout.anchor_game_result
                            , IntoEntertainmentRoomActivity.this);
                    TextView titleWd = PopUtils.findViewById(R.id.title_wd);
                    titleWd.setText(wdName + "是卧底");
                    return;
                } else if (resCode.optString("notice_type").equals("anchor_kicking_callback")) {
                    // Kicked from a seat: the button gets its off-seat label, a local note is
                    // added, and the voice room is told to leave the seat.
                    LiveRoomBean liveRoomBean = new LiveRoomBean();
                    goWheat.setText("上麦");
                    liveRoomBean.setContent("被主播T下麦位");
                    liveRoomBean.setName((String) Hawk.get("nick_name"));
                    liveRoomBean.setHeader((String) Hawk.get("avatar"));
                    adapterLiveRoomIm.addData(liveRoomBean);
                    adapterLiveRoomIm.notifyDataSetChanged();
                    userImList.smoothScrollBy(0, 200);
                    trtcLiveRoom.leaveSeat(null);
                    return;
                } else if (resCode.optString("action").equals("roomShow")) {
                    // Reply to the timer's roomShow request, arriving about every two seconds. It
                    // refreshes the anchor details, background, room line, heat, seats and top
                    // audience. Example room line for room 1234 with 5 people: "ID  1234  |  在线人数:
                    // 5  >".
                    LiveRoomDetailsBean detailsBean = GsonUtils.fromJson(message, LiveRoomDetailsBean.class);
                    roomDataBean = detailsBean.getData().getRoom_data();
                    anchorUserId = roomDataBean.getUid();
                    headerUrl = roomDataBean.getAnchor_avatar();
                    isSureName = roomDataBean.getAnchor_nickname();
                    GlideUtil.loadCirclePicture(detailsBean.getData().getRoom_data().getAnchor_avatar(), anchorHeader, R.drawable.default_image);
                    GlideUtil.GlideLocalLayoutBg(detailsBean.getData().getRoom_data().getBack_imgs(), inEntertainmentParent);
                    anchorName.setText(detailsBean.getData().getRoom_data().getAnchor_nickname());
                    roomIdText.setText("ID  " + roomId + "  |  在线人数: " + roomDataBean.getPeople_count() + "  >");
                    anchorRoomName.setText(roomDataBean.getName());
                    hotDetails.setText(" 热度:" + roomDataBean.getHeat());
                    // Stored for seat taps and gift recipients before the seat avatars are
                    // redrawn.
                    seatListBeans = detailsBean.getData().getMai_wei_data().getSeat_list();
                    refreshOnLineMessage(seatListBeans);
                    List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans = detailsBean.getData().getAudience_list();
                    refreshRightTopHorn(audienceListBeans);
                    return;
                } else if (resCode.optString("notice_type").equals("send_gift")) {
                    // Another user's gift broadcast, shown as a chat line with the sender, gift
                    // image and name, type and recipient.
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
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binary frames, pings and pongs have empty handlers.
     */
    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {

    }

    @Override
    public void onPing(Framedata framedata) {

    }

    @Override
    public void onPong(Framedata framedata) {

    }

    //定时请求直播间详情
    private void initTimerTask() {
        // Runs on the Timer's background thread and resends the same liveData each time; manager
        // must be non-null by the first run.
        timerTask = new TimerTask() {

            @Override
            public void run() {
                manager.send(liveData);
            }
        };
        // First run after 2000 ms, then every 2000 ms until localExitRoom cancels the timer.
        timer.schedule(timerTask, 2000, 2000);
    }

    //刷新麦位成员信息
    private void refreshOnLineMessage(List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans) {
        // First pass: if the own uid from Hawk is on any seat while the queue popup is showing,
        // the popup closes and the seat button takes its on-seat label. With the popup closed, the
        // label is left alone.
        for (int i = 0; i < seatListBeans.size(); i++) {

            if (seatListBeans.get(i).getUid().equals(Hawk.get("txy_user_id"))) {
                if (popupWindowMai != null) {
                    if (popupWindowMai.isShowing()) {
                        popupWindowMai.dismiss();
                        goWheat.setText("下麦");
                    }
                }
            }
        }
        // Second pass draws seats 0 to 7, showing the add_wheat image for an empty uid and the
        // seat's avatar otherwise. Entries past index 7 are ignored; with fewer than eight
        // entries, the remaining views keep their previous images.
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
            }
        }


    }

    //刷新右上角头像
    private void refreshRightTopHorn(List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans) {
        // One or more audience entries fill up to three avatars from the front and put default
        // images in the rest. A null or empty list shows three defaults.
        if (audienceListBeans != null && audienceListBeans.size() == 1) {
            String headerUrl = audienceListBeans.get(0).getAvatar();
            GlideUtil.loadCirclePicture(headerUrl, championImg, R.drawable.default_image);
            GlideUtil.loadCirclePicture(R.mipmap.im_default_img, runnerUpImg, R.drawable.default_image);
            GlideUtil.loadCirclePicture(R.mipmap.im_default_img, secondRunnerUpImg, R.drawable.default_image);
        } else if (audienceListBeans != null && audienceListBeans.size() == 2) {
            // Example with two entries: entry 0 goes to championImg, entry 1 to runnerUpImg, and
            // secondRunnerUpImg shows im_default_img.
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

    //初始化礼物数量
    private void addGiftData() {
        // The first argument is the count shown and the second its label. The order here is the
        // order the popup's position switch assumes, e.g. index 4 is 99 and position 4 sets 99.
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

}
