/*
 * Runs a voice-room screen that joins an audio room through TRTCVoiceRoom and TRTCCloud and keeps
 * its seats, audience, header and chat in step with a JSON WebSocket protocol in which each
 * outgoing message names an "action". initView builds the roomShow request once and starts a
 * two-second timer that resends it. onResume attaches the socket listener, starts audio and
 * creates the room, and onMessage routes each reply by its action, notice_type or code. HTTP calls
 * go through mPresenter and come back to RequestSuccess, matched by result type and URL, where
 * they open popups for invites, seat approvals, the prize wheel and backgrounds. The seat list
 * from the latest roomShow is shared by the seat buttons, the seat refresh and the seat-leave
 * callback, and localExitRoom tears the timer, SDK delegate, audio room and socket down in that
 * order.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cretin.www.wheelsruflibrary.view.WheelSurfView;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.BaseActivity;
import com.melbelia.playtogether.dto.im.AnchorAgreeUpperMaiBean;
import com.melbelia.playtogether.dto.im.AnchorMaiWeiApplyBean;
import com.melbelia.playtogether.dto.im.BanWheatBean;
import com.melbelia.playtogether.dto.im.EntertainmentResultBean;
import com.melbelia.playtogether.dto.im.GiftBean;
import com.melbelia.playtogether.dto.im.GiftReceiveBean;
import com.melbelia.playtogether.dto.im.KickServerBean;
import com.melbelia.playtogether.dto.im.LiveDetailsBean;
import com.melbelia.playtogether.dto.im.LiveRoomBean;
import com.melbelia.playtogether.dto.im.LiveRoomDetailsBean;
import com.melbelia.playtogether.dto.im.LuckyDrawListBean;
import com.melbelia.playtogether.dto.im.LuckyDrawResultBean;
import com.melbelia.playtogether.dto.im.MaiPositionListBean;
import com.melbelia.playtogether.dto.im.MsgBean;
import com.melbelia.playtogether.dto.im.MsgDataBean;
import com.melbelia.playtogether.dto.im.OnLinePersonalBean;
import com.melbelia.playtogether.dto.im.OutRoom;
import com.melbelia.playtogether.dto.im.RoomBgBean;
import com.melbelia.playtogether.dto.im.StartGameWebBean;
import com.melbelia.playtogether.dto.im.UpperPersonalBean;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.home.chatroom.adapter.AdapterAnchorApplyMaiWeiOnLine;
import com.melbelia.playtogether.ui.im_voice_room.IntroductionToRulesActivity;
import com.melbelia.playtogether.ui.im_voice_room.ParticipationRecordActivity;
import com.melbelia.playtogether.ui.im_voice_room.RoomManagerActivity;
import com.melbelia.playtogether.ui.im_voice_room.SettingAdministratorsActivity;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveBgGift;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveMaiWeiOnLine;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveRoomIm;
import com.melbelia.playtogether.ui.im_voice_room.adapter.LiveOnLinePersonalAdapter;
import com.melbelia.playtogether.utils.IntentUtil;
import com.melbelia.playtogether.widget.im.CircleViewUtils;
import com.melbelia.playtogether.widget.im.EditUtils;
import com.melbelia.playtogether.widget.im.PopUtils;
import com.melbelia.playtogether.widget.im.WheelSurfViewUtils;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoom;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoomCallback;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoomDef;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoomDelegate;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.utils.AppManager;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;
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
 * Implements SocketListener so this same instance receives every socket reply; intSocketManager
 * registers it and localExitRoom or onDestroy removes it.
 */
public class EntertainmentRoomActivity extends BaseActivity implements SocketListener {

    /**
     * Chat list fed from four sources: local sends, voice-room SDK callbacks, socket gift and kick
     * notices, and the public-screen clear option.
     */
    @BindView(R.id.user_im_list)
    RecyclerView userImList;
    @BindView(R.id.go_wheat)
    TextView goWheat;
    /**
     * The eight seat buttons map to seat indices 0 to 7, in the same order that isApplyStatus and
     * refreshOnLineMessage use.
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
     * The three top slots show the first three entries of the roomShow audience list, filled by
     * refreshRightTopHorn.
     */
    @BindView(R.id.champion_img)
    ImageView championImg;
    @BindView(R.id.runner_up__img)
    ImageView runnerUpImg;
    @BindView(R.id.second_runner_up_img)
    ImageView secondRunnerUpImg;
    @BindView(R.id.room_id)
    TextView roomIdText;
    @BindView(R.id.anchor_room_name)
    TextView anchorRoomName;
    @BindView(R.id.anchor_name)
    TextView anchorName;
    @BindView(R.id.anchor_header)
    ImageView anchorHeader;
    @BindView(R.id.user_say)
    EditText userSay;
    /**
     * sayContentLay holds the text input and sayLay the collapsed bar; say_im_content and send_mes
     * swap which of the two is visible.
     */
    @BindView(R.id.say_content_lay)
    RelativeLayout sayContentLay;
    @BindView(R.id.say_lay)
    RelativeLayout sayLay;
    @BindView(R.id.hot_details)
    TextView hotDetails;
    @BindView(R.id.first_header)
    RelativeLayout firstHeader;
    @BindView(R.id.second_header)
    RelativeLayout secondHeader;
    @BindView(R.id.third_header)
    RelativeLayout thirdHeader;
    @BindView(R.id.participate_in)
    TextView participateIn;
    @BindView(R.id.entertainment_parent)
    RelativeLayout entertainmentParent;
    /**
     * Shared by initTimerTask, localExitRoom and onDestroy; a java.util.Timer cannot take new
     * tasks once cancelled, so polling cannot restart in this instance after either exit path has
     * run.
     */
    private final Timer timer = new Timer();
    /**
     * Audience from the latest roomShow reply; stays null until the first reply, and the room_id
     * click opens the list only when it is non-empty.
     */
    private List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans;
    /**
     * Serialized roomShow request, built once by initSendWebSocketData after roomId is read;
     * intSocketManager and the timer task both resend this same string.
     */
    private String liveData;
    /**
     * Assigned in onResume, so it is null before the first resume; the timer's first send comes
     * two seconds after initView, by which point onResume has normally run.
     */
    private WebSocketManager webSocketManager;
    private TimerTask timerTask;
    private TRTCCloud mTRTCCloud;
    private int outIndex = -1;
    private int outPosition;
    /**
     * Click counter that starts at 1; an even value means muted. Example: first click gives 2 and
     * mutes, the second gives 3 and unmutes.
     */
    private int isOpenAudio = 1;
    /**
     * Public-screen option chosen in its popup: 1, 2 or 3 by button, 0 after a clear. Only 3 has
     * an effect when save is pressed.
     */
    private int isClearPublicScreen;
    /**
     * Index (0 to 7) of the seat tapped last; the kick button reads it at click time rather than
     * the index captured by its popup.
     */
    private int maiNumber;
    private LiveRoomDetailsBean detailsBean;
    /**
     * Seat list from the latest roomShow, replaced on every poll reply; null until the first
     * reply, and isApplyStatus indexes it directly.
     */
    private List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans;
    private LiveRoomDetailsBean.DataBean.RoomDataBean roomDataBean;
    private AdapterLiveRoomIm adapterLiveRoomIm;
    /**
     * Seat applicants from the last serveList reply; the approve handler indexes it by the clicked
     * row position, so it must match the list the popup shows.
     */
    private List<AnchorMaiWeiApplyBean.DataBean.ServreListBean> servreListBeans;
    private List<OnLinePersonalBean.DataBean.AudienceDataBean> audienceDataBeanGiftList;
    private PopupWindow popupWindow;
    private PopupWindow popupWindowClose;
    private PopupWindow popupWindowMaiApply;
    private PopupWindow popupWindowOnLine;
    private TextView voiceContent;
    private TRTCVoiceRoom trtcLiveRoom;
    /**
     * Identifier of the user last invited or approved; set before sendInvitation or agree_serve
     * and read again when the reply arrives to pick the seat, so a newer choice replaces an older
     * pending one.
     */
    private String imId;
    private String forbiddenSpeechContent;
    private GiftBean giftBean;
    private PopupWindow giftPop;
    /**
     * Wheel items from turntable_list; its size is the base for turning a prize id into a wheel
     * stop.
     */
    private List<LuckyDrawListBean.DataBean> beanLuckDrawList;
    private WheelSurfView pointLuckDraw;
    private WheelSurfViewUtils wheelSurfViewUtils;
    private int userGiftId;
    private PopupWindow bgListPop;
    /**
     * Background id picked in the background popup; 0 means nothing picked and save refuses. It is
     * not reset after a save, so a reopened popup can save the earlier pick.
     */
    private int bgId;
    private int giftId;
    private String invitationId;
    /**
     * Set true when the start-game message is sent and not set back anywhere in this class; while
     * true, a successful seat mute also sends banWheat over the socket.
     */
    private boolean isStartGame;
    private String wdName;
    /**
     * Room id from the launching intent's int extra "room_id"; it fills every room request and the
     * serialized roomShow message.
     */
    private int roomId;
    private String serviceUrl;

    @Override
    protected View getIbarLayout() {
        // Returns no view; the status bar is set up with ImmersionBar in onResume instead.
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_entertainment_room;
    }

    @Override
    protected void initView() {
        // The voice-room singleton must exist before initData sets its delegate and before
        // onResume calls createRoom on it.
        trtcLiveRoom = TRTCVoiceRoom.sharedInstance(this);
        // The profile comes from the nickname and avatar stored in Hawk; the same two keys label
        // this user's own chat lines.
        trtcLiveRoom.setSelfProfile((String) Hawk.get("nick_name"), (String) Hawk.get("avatar"), null);
        showLoadingBar();
        // RECORD_AUDIO is requested here, while onResume starts local audio whether or not the
        // grant has come back yet.
        requestAudioPermissionsMain();
        initImRecyclerview();
        AppManager.addActivity(this);
        // getInt returns 0 when the extra is absent; the launching intent must carry extras for
        // getExtras to be non-null.
        roomId = getIntent().getExtras().getInt("room_id");
        SPUtils.getInstance().put("room_id", roomId);
        // Must follow the roomId assignment: the request is serialized here, so an earlier call
        // would fix room_id 0 into every poll.
        initSendWebSocketData();
        // Started here rather than in onResume, so repeated resumes do not stack tasks;
        // initTimerTask also guards against a second schedule.
        initTimerTask();
    }

    /**
     * Sets up the vertical chat list; tapping a chat line opens the member popup with kick and
     * mute greyed out and disabled, leaving only the chat and invite buttons active.
     */
    private void initImRecyclerview() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        userImList.setLayoutManager(mLinearLayoutManager);
        adapterLiveRoomIm = new AdapterLiveRoomIm(R.layout.live_room_im_item);
        userImList.setAdapter(adapterLiveRoomIm);
        adapterLiveRoomIm.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // PopUtils keeps the popup it just created, so the findViewById calls that follow
                // resolve views inside that popup, not the activity.
                PopUtils.getInstance(EntertainmentRoomActivity.this, R.layout.mai_personal_message, EntertainmentRoomActivity.this);
                TextView kickingPersonal = PopUtils.findViewById(R.id.kicking_personal);
                kickingPersonal.setTextColor(Color.parseColor("#999999"));
                TextView forbiddenSpeechText = PopUtils.findViewById(R.id.forbidden_speech_text);
                forbiddenSpeechText.setTextColor(Color.parseColor("#999999"));
                forbiddenSpeechText.setEnabled(false);
                kickingPersonal.setEnabled(false);
                PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.overlay(EntertainmentRoomActivity.this, ChatActivity.class);
                    }
                });
                PopUtils.findViewById(R.id.invitation).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showShort("\u53bb\u9080\u8bf7");
                    }
                });
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        hideSystemBar();
        intSocketManager();
        initTXVoiceManager();
        createRoom();
    }

    /**
     * Creates or enters the voice room with nine seats and no seat request step; only code 0 gives
     * feedback, and a failure is silent.
     */
    private void createRoom() {
        TRTCVoiceRoomDef.RoomParam roomParam = new TRTCVoiceRoomDef.RoomParam();
        roomParam.roomName = "\u623f\u95f4\u540d\u79f0";
        roomParam.needRequest = false;
        roomParam.seatCount = 9;
        trtcLiveRoom.createRoom(roomId, roomParam, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    ToastUtils.showShort("\u8fdb\u623f\u6210\u529f");
                }
            }
        });
    }

    /**
     * One ButterKnife handler for all header, seat and bottom-bar buttons, dispatched by view id.
     */
    @OnClick({R.id.back_live_room, R.id.say_im_content, R.id.voice_lay,
            R.id.silver_status_start, R.id.go_wheat, R.id.send_mes,
            R.id.share_identity, R.id.number_one, R.id.number_two, R.id.number_three,
            R.id.number_four, R.id.number_five, R.id.number_six, R.id.number_seven, R.id.number_eight,
            R.id.room_id, R.id.participate_in, R.id.luck_draw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_live_room:
                // Tears down timer, SDK and socket before finish, so no poll or callback runs
                // against the closing screen.
                localExitRoom();
                finish();
                break;
            case R.id.participate_in:
                // Game settings popup; it is made neither focusable nor dismissable by outside
                // touches, so only close_pop or a successful start closes it.
                popupWindow = PopUtils.getInstance(EntertainmentRoomActivity.this, R.layout.anchor_game_set, EntertainmentRoomActivity.this);
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(false);
                PopUtils.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                EditText pmVocabulary = PopUtils.findViewById(R.id.pm_vocabulary);
                EditText wdVocabulary = PopUtils.findViewById(R.id.wd_vocabulary);
                PopUtils.findViewById(R.id.start_game).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both words are required; the check compares to the empty string without
                        // trimming, so spaces alone pass.
                        StartGameWebBean webBean = new StartGameWebBean();
                        StartGameWebBean.data gameData = new StartGameWebBean.data();
                        String pmVocabularyContent = pmVocabulary.getText().toString();
                        String wdVocabularyContent = wdVocabulary.getText().toString();
                        if (pmVocabularyContent.equals("")) {
                            ToastUtils.showShort("\u8bf7\u8f93\u5165\u5e73\u6c11\u8bcd");
                            return;
                        }
                        if (wdVocabularyContent.equals("")) {
                            ToastUtils.showShort("\u8bf7\u8f93\u5165\u5367\u5e95\u8bcd");
                            return;
                        }
                        // The flag is set before the send and regardless of the server reply; a
                        // reply with code 6019 only shows a toast and leaves it true.
                        isStartGame = true;
                        webBean.setAction("startTheGame");
                        gameData.setPm_vocabulary(pmVocabularyContent);
                        gameData.setWd_vocabulary(wdVocabularyContent);
                        webBean.setData(gameData);
                        String gameJson = GsonUtils.toJson(webBean);
                        webSocketManager.send(gameJson);
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.room_id:
                // The popup count is the size of the audience list from the last roomShow, not the
                // people count shown in the header.
                if (audienceListBeans != null && audienceListBeans.size() > 0) {
                    PopUtils.getInstance(EntertainmentRoomActivity.this, R.layout.anchor_on_line_list, EntertainmentRoomActivity.this);
                    TextView onLineCount = PopUtils.findViewById(R.id.on_line_count);
                    onLineCount.setText("" + audienceListBeans.size());
                    CoustomRefreshView onLineRefresh = PopUtils.findViewById(R.id.on_line_list_refresh);
                    RecyclerView onLineList = PopUtils.findViewById(R.id.on_line_list);
                    baseInitRecyclerveiw(onLineList);
                    LiveOnLinePersonalAdapter liveOnLinePersonalAdapter = new LiveOnLinePersonalAdapter(audienceListBeans);
                    onLineList.setAdapter(liveOnLinePersonalAdapter);
                }
                break;
            case R.id.say_im_content:
                // Clears old input, swaps the collapsed bar for the input row and raises the
                // keyboard on userSay.
                userSay.setText("");
                sayLay.setVisibility(View.GONE);
                sayContentLay.setVisibility(View.VISIBLE);
                EditUtils.showInput(userSay, EntertainmentRoomActivity.this);
                break;
            case R.id.voice_lay:
                // roomDataBean is set by roomShow, so before a roomShow reply has arrived the
                // notice does not open.
                if (roomDataBean == null) {
                    break;
                }
                popupWindow = PopUtils.getInstance(EntertainmentRoomActivity.this, R.layout.anchor_voice, EntertainmentRoomActivity.this);
                voiceContent = PopUtils.findViewById(R.id.voice_content);
                voiceContent.setText(roomDataBean.getPlacard());
                TextView knowing = PopUtils.findViewById(R.id.knowing);
                knowing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();

                    }
                });
                break;
            case R.id.luck_draw:
                // The wheel popup is built only when the turntable_list reply reaches
                // RequestSuccess.
                showLoadingBar();
                mPresenter.OnGetRequest("api/mall/turntable_list", null, null, LuckyDrawListBean.class);
                break;
            case R.id.silver_status_start:
                // Parity of the counter decides the state, so the toggle needs no separate
                // boolean.
                isOpenAudio += 1;
                if (isOpenAudio % 2 == 0) {
                    trtcLiveRoom.muteLocalAudio(true);
                    ToastUtils.showShort("\u5f00\u542f\u9759\u97f3");
                } else {
                    trtcLiveRoom.muteLocalAudio(false);
                    ToastUtils.showShort("\u5173\u95ed\u9759\u97f3");
                }
                break;

            case R.id.go_wheat:
                // Clears the applicant dot before asking for the queue; an apply_position notice
                // in onMessage sets it again.
                CircleViewUtils.setPoint(goWheat, EntertainmentRoomActivity.this, false);
                // Emptying the old applicant list first means a click on a stale row cannot
                // resolve to a previous queue entry while the new serveList reply is pending.
                if (servreListBeans != null && servreListBeans.size() > 0) {
                    servreListBeans.clear();
                }
                MaiPositionListBean maiPositionListBean = new MaiPositionListBean();
                maiPositionListBean.setAction("serveList");
                String maiPositionGson = GsonUtils.toJson(maiPositionListBean);
                webSocketManager.send(maiPositionGson);
                break;
            case R.id.send_mes:
                // Restores the collapsed bar and hides the keyboard even when the message is empty
                // and nothing is sent.
                sayLay.setVisibility(View.VISIBLE);
                sayContentLay.setVisibility(View.GONE);
                EditUtils.hideInput(EntertainmentRoomActivity.this);
                String sayText = userSay.getText().toString().trim();
                if (!TextUtils.isEmpty(sayText)) {
                    LiveRoomBean liveRoomBean = new LiveRoomBean();
                    liveRoomBean.setContent(sayText);
                    liveRoomBean.setName((String) Hawk.get("nick_name"));
                    liveRoomBean.setHeader((String) Hawk.get("avatar"));
                    // The own message is appended locally before sendRoomTextMsg, which is given
                    // no callback, so the line shows even if sending fails.
                    adapterLiveRoomIm.addData(liveRoomBean);
                    adapterLiveRoomIm.notifyDataSetChanged();
                    userImList.smoothScrollBy(0, 200);
                    trtcLiveRoom.sendRoomTextMsg(sayText, null);
                }
                break;
            case R.id.share_identity:
                // Management popup; each of its buttons is wired below and some close the popup
                // before opening the next one.
                popupWindowClose = PopUtils.getInstance(EntertainmentRoomActivity.this, R.layout.share_pop, EntertainmentRoomActivity.this);
                PopUtils.findViewById(R.id.dissolution_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the server to close the room over the socket; this handler does not
                        // leave the room itself, and onMessage exits on codes 4443, 4444 and 6008.
                        OutRoom outRoom = new OutRoom();
                        outRoom.setAction("outRoom");
                        String jsonOutRoom = GsonUtils.toJson(outRoom);
                        webSocketManager.send(jsonOutRoom);
                    }
                });
                PopUtils.findViewById(R.id.bg_manager).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingBar();
                        // Type 1 and the room id select the background list; the popup opens in
                        // RequestSuccess.
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", 1);
                        map.put("room_id", roomId);
                        mPresenter.OnGetRequest("api/mall/back_img_list", null, map, RoomBgBean.class);
                    }
                });
                PopUtils.findViewById(R.id.room_manager).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.overlay(EntertainmentRoomActivity.this, RoomManagerActivity.class);
                    }
                });
                PopUtils.findViewById(R.id.gift_statistics).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The management popup is closed before the statistics popup opens, so
                        // only one popup is showing at a time.
                        popupWindowClose.dismiss();
                        PopupWindow giftPop = PopUtils.getInstance(EntertainmentRoomActivity.this, R.layout.gift_statistics_pop, EntertainmentRoomActivity.this);
                        PopUtils.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                giftPop.dismiss();
                            }
                        });
                    }
                });
                PopUtils.findViewById(R.id.administrators).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindowClose.isShowing()) {
                            popupWindowClose.dismiss();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("room_id", roomId);
                        IntentUtil.overlay(EntertainmentRoomActivity.this, SettingAdministratorsActivity.class, bundle);
                    }
                });
                PopUtils.findViewById(R.id.public_screen_lay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowClose.dismiss();
                        // Each of the three option buttons highlights itself and dims the other
                        // two; nothing is applied until save.
                        PopupWindow publicScreepop = PopUtils.getInstance(EntertainmentRoomActivity.this, R.layout.public_screen, EntertainmentRoomActivity.this);
                        TextView publicStart = PopUtils.findViewById(R.id.public_start);
                        TextView publicClose = PopUtils.findViewById(R.id.public_close);
                        TextView publicClearScreen = PopUtils.findViewById(R.id.public_clear_screen);

                        publicStart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isClearPublicScreen = 1;
                                publicStart.setBackgroundResource(R.drawable.mai_wei_already);
                                publicClose.setBackgroundResource(R.drawable.manager_search);
                                publicClearScreen.setBackgroundResource(R.drawable.manager_search);
                                publicStart.setTextColor(Color.parseColor("#ffffff"));
                                publicClose.setTextColor(Color.parseColor("#3d3d3d"));
                                publicClearScreen.setTextColor(Color.parseColor("#3d3d3d"));
                            }
                        });
                        publicClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isClearPublicScreen = 2;
                                publicStart.setBackgroundResource(R.drawable.manager_search);
                                publicClose.setBackgroundResource(R.drawable.mai_wei_already);
                                publicClearScreen.setBackgroundResource(R.drawable.manager_search);
                                publicStart.setTextColor(Color.parseColor("#3d3d3d"));
                                publicClose.setTextColor(Color.parseColor("#ffffff"));
                                publicClearScreen.setTextColor(Color.parseColor("#3d3d3d"));
                            }
                        });
                        publicClearScreen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isClearPublicScreen = 3;
                                publicStart.setBackgroundResource(R.drawable.manager_search);
                                publicClose.setBackgroundResource(R.drawable.manager_search);
                                publicClearScreen.setBackgroundResource(R.drawable.mai_wei_already);
                                publicStart.setTextColor(Color.parseColor("#3d3d3d"));
                                publicClose.setTextColor(Color.parseColor("#3d3d3d"));
                                publicClearScreen.setTextColor(Color.parseColor("#ffffff"));
                            }
                        });
                        PopUtils.findViewById(R.id.save_bg).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                publicScreepop.dismiss();
                                // Only option 3 acts, by clearing every chat line; cancel keeps
                                // the chosen value, so a later save in a new popup still clears
                                // without a new pick.
                                if (isClearPublicScreen == 3) {
                                    adapterLiveRoomIm.setNewData(null);
                                    adapterLiveRoomIm.notifyDataSetChanged();
                                    isClearPublicScreen = 0;
                                }

                            }
                        });
                        PopUtils.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                publicScreepop.dismiss();
                            }
                        });

                    }
                });
                break;
            case R.id.number_one:
                // Seat buttons pass zero-based indices: number_one is seat 0 and number_eight is
                // seat 7.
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
     * An occupied seat opens the member popup with chat, kick and a mute toggle; an empty seat
     * fetches the audience so someone can be invited. It needs a roomShow reply with more than
     * index seats.
     */
    private void isApplyStatus(final int index) {
        maiNumber = index;
        String uid = seatListBeans.get(index).getUid();
        // TextUtils.isEmpty treats a null uid like an empty one, so both take the invite path.
        if (!TextUtils.isEmpty(uid)) {
            PopUtils.getInstance(EntertainmentRoomActivity.this, R.layout.mai_personal_message, EntertainmentRoomActivity.this);
            PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.overlay(EntertainmentRoomActivity.this, ChatActivity.class);
                }
            });
            TextView invitationText = PopUtils.findViewById(R.id.invitation);
            // Inviting is disabled for someone who is already seated.
            invitationText.setEnabled(false);
            invitationText.setTextColor(Color.parseColor("#999999"));
            PopUtils.findViewById(R.id.kicking).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends kickSever with the seat key; the reply with action kickSever adds a
                    // chat line in onMessage.
                    KickServerBean kickServerBean = new KickServerBean();
                    kickServerBean.setAction("kickSever");
                    KickServerBean.DataBean dataBean = new KickServerBean.DataBean();
                    dataBean.setKey(maiNumber);
                    kickServerBean.setData(dataBean);
                    String jsonKickServer = GsonUtils.toJson(kickServerBean);
                    webSocketManager.send(jsonKickServer);
                }
            });
            ImageView maiHeader = PopUtils.findViewById(R.id.personal_header);
            String urlHeader = seatListBeans.get(index).getAvatar();
            String personalName = seatListBeans.get(index).getNickname();
            String id = seatListBeans.get(index).getUid();
            GlideUtil.loadCirclePicture(urlHeader, maiHeader, R.drawable.default_image);
            TextView nameOnLine = PopUtils.findViewById(R.id.name_on_line);
            TextView idOnLine = PopUtils.findViewById(R.id.name_on_line_id);
            nameOnLine.setText(personalName);
            idOnLine.setText("ID" + id);
            RelativeLayout forbiddenSpeech = PopUtils.findViewById(R.id.forbidden_speech);
            TextView forbiddenSpeechText = PopUtils.findViewById(R.id.forbidden_speech_text);
            // The label text is the only record of mute state: the first label mutes the seat and
            // becomes the second on success, and the second unmutes it and changes back.
            forbiddenSpeech.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forbiddenSpeechContent = forbiddenSpeechText.getText().toString().trim();
                    if (forbiddenSpeechContent.equals("\u7981\u8a00")) {
                        trtcLiveRoom.muteSeat(index, true, new TRTCVoiceRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                if (code == 0) {
                                    forbiddenSpeechText.setText("\u89e3\u9664\u7981\u8a00");
                                    if (isStartGame) {
                                        // During a game the server is also told that this seat is muted
                                        BanWheatBean.data banData = new BanWheatBean.data();
                                        BanWheatBean banWheatBean = new BanWheatBean();
                                        // bit_id is the zero-based seat index as a string; the
                                        // third seat button gives index 2 and "2".
                                        banData.setBit_id(index + "");
                                        banWheatBean.setAction("banWheat");
                                        banWheatBean.setData(banData);
                                        String banWheatJson = GsonUtils.toJson(banWheatBean);
                                        Log.e("banWheatJson", "banWheatJson:" + banWheatJson);
                                        webSocketManager.send(banWheatJson);
                                    }

                                }
                            }
                        });
                    } else if (forbiddenSpeechContent.equals("\u89e3\u9664\u7981\u8a00")) {
                        forbiddenSpeechContent = forbiddenSpeechText.getText().toString().trim();
                        // Label and toast change only when the SDK reports code 0; a failure
                        // leaves the label as it was.
                        trtcLiveRoom.muteSeat(index, false, new TRTCVoiceRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                if (code == 0) {
                                    forbiddenSpeechText.setText("\u7981\u8a00");
                                    ToastUtils.showShort("\u89e3\u9664\u7981\u8a00\u6210\u529f");
                                }
                            }
                        });
                    }
                }
            });

        } else {
            // Empty seat: offer the online audience for invitation
            getAudienceList();
        }
    }

    /**
     * Asks for one page of the room audience; page and row are inherited fields, and the invite
     * popup is built in RequestSuccess.
     */
    private void getAudienceList() {
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("token", Contacts.TOKEN);
        map.put("room_id", roomId);
        map.put("page", page);
        map.put("limit", row);
        map.put("type", 1);
        mPresenter.OnGetRequest("api/chatrooms/audience_list", null, map, OnLinePersonalBean.class);
    }

    @Override
    protected void initData() {
        // Most callbacks only log; seat enter and leave, audience enter and exit and text messages
        // add chat lines, and an accepted invite triggers the seat request.
        trtcLiveRoom.setDelegate(new TRTCVoiceRoomDelegate() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onWarning(int code, String message) {

            }

            @Override
            public void onDebugLog(String message) {

            }

            @Override
            public void onRoomDestroy(String roomId) {

            }

            @Override
            public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
                Log.e("TXYLOG", "onRoomInfoChange");
            }

            @Override
            public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {
                Log.e("TXYLOG", "onSeatListChange");
            }

            @Override
            public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
                Log.e("TXYLOG", "onAnchorEnterSeat");
                LiveRoomBean liveRoomBean = new LiveRoomBean();
                // System lines carry type 1 and this user's own nickname and avatar, while the
                // text names the seated user.
                liveRoomBean.setContent(user.userName + "\u4e0a\u9ea6\u6210\u529f");
                liveRoomBean.setName((String) Hawk.get("nick_name"));
                liveRoomBean.setHeader((String) Hawk.get("avatar"));
                liveRoomBean.setType(1);
                adapterLiveRoomIm.addData(liveRoomBean);
                adapterLiveRoomIm.notifyDataSetChanged();
                userImList.smoothScrollBy(0, 200);
            }

            @Override
            public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
                Log.e("TXYLOG", "onAnchorLeaveSeat");
                LiveRoomBean liveRoomBean = new LiveRoomBean();
                liveRoomBean.setContent(user.userName + "\u4e0b\u9ea6\u4e86");
                liveRoomBean.setName((String) Hawk.get("nick_name"));
                liveRoomBean.setType(1);
                liveRoomBean.setHeader((String) Hawk.get("avatar"));
                adapterLiveRoomIm.addData(liveRoomBean);
                adapterLiveRoomIm.notifyDataSetChanged();
                userImList.smoothScrollBy(0, 200);
                // Redraws from the seat list of the last roomShow, which may still show the
                // departed user until the next two-second poll.
                refreshOnLineMessage(seatListBeans);
            }

            @Override
            public void onSeatMute(int index, boolean isMute) {
                Log.e("TXYLOG", "onSeatMute");
            }

            @Override
            public void onSeatClose(int index, boolean isClose) {
                Log.e("TXYLOG", "onSeatClose");
            }

            @Override
            public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
                LiveRoomBean liveRoomBean = new LiveRoomBean();
                // Unlike the other system lines, the welcome line carries the entering user's own
                // name and avatar.
                liveRoomBean.setContent("\u6b22\u8fce" + userInfo.userName + "\u8fdb\u5165\u76f4\u64ad\u95f4");
                liveRoomBean.setName(userInfo.userName);
                liveRoomBean.setHeader(userInfo.userAvatar);
                liveRoomBean.setType(1);
                adapterLiveRoomIm.addData(liveRoomBean);
                adapterLiveRoomIm.notifyDataSetChanged();
                userImList.smoothScrollBy(0, 200);
            }

            @Override
            public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
                Log.e("TXYLOG", "onAudienceExit");
                LiveRoomBean liveRoomBean = new LiveRoomBean();
                liveRoomBean.setContent(userInfo.userName + "\u9000\u51fa\u76f4\u64ad\u95f4");
                liveRoomBean.setName((String) Hawk.get("nick_name"));
                liveRoomBean.setHeader((String) Hawk.get("avatar"));
                liveRoomBean.setType(1);
                adapterLiveRoomIm.addData(liveRoomBean);
                adapterLiveRoomIm.notifyDataSetChanged();
                userImList.smoothScrollBy(0, 200);
            }

            @Override
            public void onUserVolumeUpdate(String userId, int volume) {
                Log.e("TXYLOG", "onUserVolumeUpdate");
            }

            @Override
            public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) {
                Log.e("TXYLOG", "onRecvRoomTextMsg");
                // Chat from others carries no type, which keeps it apart from the type 1 system
                // lines.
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
                Log.e("TXYLOG", "onRecvRoomCustomMsg");
            }

            @Override
            public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {
                Log.e("TXYLOG", "onReceiveNewInvitation");

            }

            @Override
            public void onInviteeAccepted(String id, String invitee) {
                Log.e("TXYLOG", "onInviteeAccepted");
                // Uses the imId recorded when the invite was sent, not the invitee argument; the
                // reply picks the seat in RequestSuccess.
                showLoadingBar();
                Map<String, Object> map = new HashMap<>();
                map.put("token", Contacts.TOKEN);
                map.put("room_id", roomId);
                map.put("identifier", imId);
                mPresenter.OnPutRequest("api/chatrooms/invite_serving", null, map, AnchorAgreeUpperMaiBean.class);
            }

            @Override
            public void onInviteeRejected(String id, String invitee) {
                Log.e("TXYLOG", "onInviteeRejected");
            }

            @Override
            public void onInvitationCancelled(String id, String inviter) {
                Log.e("TXYLOG", "onInvitationCancelled");
            }
        });
    }

    /**
     * Order matters: the timer stops first so no further roomShow is sent, the delegate is cleared
     * so SDK callbacks stop touching views, then the audio room is left and the socket closed. It
     * needs onResume to have set mTRTCCloud and webSocketManager.
     */
    private void localExitRoom() {
        timer.cancel();
        trtcLiveRoom.setDelegate(null);
        mTRTCCloud.exitRoom();
        webSocketManager.removeListener(this);
        webSocketManager.disConnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onResume adds this listener and init starts the polling timer; a screen closed without
        // localExitRoom stops both here.
        timer.cancel();
        if (webSocketManager != null) {
            webSocketManager.removeListener(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Leaves the room on back, then lets the superclass handle the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            localExitRoom();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void presenter() {

    }

    @Override
    public void RequestSuccess(Object data, String mUrl) {
        if (data instanceof OnLinePersonalBean && mUrl == "api/chatrooms/audience_list") {
            if (((OnLinePersonalBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                List<OnLinePersonalBean.DataBean.AudienceDataBean> audienceDataBeanList = ((OnLinePersonalBean) data).getData().getAudience_data();
                // An empty audience page shows nothing; the no-one-to-invite toast appears only
                // when the code is not "200".
                if (audienceDataBeanList.size() > 0) {
                    popupWindowOnLine = PopUtils.getInstance(this, R.layout.invitation_mai_wei,
                            this);
                    RecyclerView onLinePersonal = PopUtils.findViewById(R.id.on_line_personal);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    onLinePersonal.setLayoutManager(layoutManager);
                    onLinePersonal.addItemDecoration(new RecycleViewDivider(this, Dp2PxUtil.dip2px(this, 1)));
                    AdapterLiveMaiWeiOnLine adapterLiveMaiWeiOnLine = new AdapterLiveMaiWeiOnLine(R.layout.invitation_mai_item);
                    adapterLiveMaiWeiOnLine.addData(audienceDataBeanList);
                    onLinePersonal.setAdapter(adapterLiveMaiWeiOnLine);
                    adapterLiveMaiWeiOnLine.setSetOnInvitation(new AdapterLiveMaiWeiOnLine.OnInvitation() {
                        @Override
                        public void setOnInvitation(int position, Button view) {
                            // Only the right_status button invites; imId is kept so
                            // onInviteeAccepted can request the seat for the same person.
                            if (view.getId() == R.id.right_status) {
                                imId = audienceDataBeanList.get(position).getIdentifier();
                                invitationId = trtcLiveRoom.sendInvitation("invitation", imId, "\u4f60\u597d\u554a", new TRTCVoiceRoomCallback.ActionCallback() {
                                    @Override
                                    public void onCallback(int code, String msg) {
                                        if (code == 0) {
                                            ToastUtils.showShort("\u53d1\u9001\u9080\u8bf7");
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            } else {
                ToastUtils.showShort("\u6ca1\u6709\u53ef\u4ee5\u9080\u8bf7\u7684\u4eba\u5458\u3002");
            }
        } else if (data instanceof MsgDataBean && mUrl == "api/chatrooms/down_serve") {
            if (((MsgDataBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                // On success the SDK clears seat index 1, whichever seat the request was about.
                trtcLiveRoom.kickSeat(1, null);
            }
        } else if (data instanceof LuckyDrawListBean && mUrl == "api/mall/turntable_list") {
            dimissLoadingBar();
            if (((LuckyDrawListBean) data).getCode().equals("200")) {
                beanLuckDrawList = ((LuckyDrawListBean) data).getData();
                PopupWindow LuckDrawPop = PopUtils.getInstance(EntertainmentRoomActivity.this,
                        R.layout.luck_draw, EntertainmentRoomActivity.this);
                PopUtils.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LuckDrawPop.dismiss();
                    }
                });
                PopUtils.findViewById(R.id.rule_introduce).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.overlay(EntertainmentRoomActivity.this, IntroductionToRulesActivity.class);
                    }
                });
                PopUtils.findViewById(R.id.participation_record).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("room_id", roomId);
                        IntentUtil.overlay(EntertainmentRoomActivity.this, ParticipationRecordActivity.class, bundle);
                    }
                });
                pointLuckDraw = PopUtils.findViewById(R.id.wheelSurfView);
                // The wheel helper draws the items; its rotate click posts to turntable, and that
                // reply picks the stop.
                wheelSurfViewUtils = WheelSurfViewUtils.getInstance();
                wheelSurfViewUtils.goRotate(EntertainmentRoomActivity.this, pointLuckDraw, beanLuckDrawList);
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
                int position = ((LuckyDrawResultBean) data).getData().getId();
                // The gold amount is captured here and shown by the result listener set below once
                // the spin ends.
                int gold = ((LuckyDrawResultBean) data).getData().getGold();
                // Map the prize id from the server onto the wheel segment to stop at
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
                wheelSurfViewUtils.setOnRotaResultClick(new WheelSurfViewUtils.OnRotaResultClick() {
                    @Override
                    public void setOnRotaResultClick() {
                        ToastUtils.showShort("\u606d\u559c\u60a8\u83b7\u5f97" + gold + "\u91d1\u5e01");
                    }
                });
            }
        } else if (data instanceof AnchorAgreeUpperMaiBean && mUrl == "api/chatrooms/agree_serve") {
            if (((AnchorAgreeUpperMaiBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                // Seats imId at the seat number the server assigned; on success the seats redraw
                // from the cached list and the applicant popup closes.
                trtcLiveRoom.pickSeat(((AnchorAgreeUpperMaiBean) data).getData().getMaihao(), imId, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        Log.e("code:", "code\uff1a" + code + "msg:" + msg);
                        if (code == 0) {
                            refreshOnLineMessage(seatListBeans);
                            if (popupWindowMaiApply.isShowing()) {
                                popupWindowMaiApply.dismiss();
                            }
                        }
                    }
                });
            }

        } else if (data instanceof AnchorAgreeUpperMaiBean && mUrl == "api/chatrooms/invite_serving") {
            if (((AnchorAgreeUpperMaiBean) data).getCode().equals("200")) {
                // Same pickSeat step for an accepted invite; success closes the invite popup that
                // the audience reply opened.
                trtcLiveRoom.pickSeat(((AnchorAgreeUpperMaiBean) data).getData().getMaihao(), imId, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            ToastUtils.showShort("\u9080\u8bf7\u6210\u529f");
                            popupWindowOnLine.dismiss();
                        }
                    }
                });
            }
        } else if (data instanceof RoomBgBean && mUrl == "api/mall/back_img_list") {
            if (((RoomBgBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                bgListPop = PopUtils.getInstance(EntertainmentRoomActivity.this, R.layout.room_bg_manager_pop,
                        EntertainmentRoomActivity.this);
                RecyclerView bgRecycler = PopUtils.findViewById(R.id.bg_recycler);
                // Three-column grid; the item click keeps exactly one background checked and
                // remembers its id in bgId.
                baseInitGirdRecyclerveiw(bgRecycler, 3);
                List<RoomBgBean.DataBean> dataBeanList = ((RoomBgBean) data).getData();
                AdapterLiveBgGift adapterLiveBgGift = new AdapterLiveBgGift(R.layout.chat_room_bg_item);
                adapterLiveBgGift.addData(dataBeanList);
                bgRecycler.setAdapter(adapterLiveBgGift);
                adapterLiveBgGift.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        bgId = dataBeanList.get(position).getId();
                        dataBeanList.get(position).setChecked(true);
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            // Every row other than the clicked one is unchecked, so at most one
                            // stays selected.
                            if (i != position) {
                                dataBeanList.get(i).setChecked(false);
                            }
                            adapterLiveBgGift.notifyDataSetChanged();
                        }
                    }
                });
                PopUtils.findViewById(R.id.save_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // bgId starts at 0, so a save before any pick only shows a toast.
                        if (bgId == 0) {
                            ToastUtils.showShort("\u8bf7\u9009\u62e9\u4e00\u4e2a");
                        } else {
                            showLoadingBar();
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", Contacts.TOKEN);
                            map.put("room_id", roomId);
                            map.put("id", bgId);
                            mPresenter.OnPutRequest("api/chatrooms/set_room_background", null, map, MsgBean.class);
                        }


                    }
                });
            }

        } else if (data instanceof MsgBean && mUrl == "api/chatrooms/set_room_background") {
            if (((MsgBean) data).getCode().equals("200")) {
                ToastUtils.showShort("\u8bbe\u7f6e\u6210\u529f");
                // On success both the background popup and the management popup close; the new
                // image is shown when the next roomShow reply applies back_imgs.
                if (bgListPop.isShowing()) {
                    bgListPop.dismiss();
                }
                if (popupWindowClose.isShowing()) {
                    popupWindowClose.dismiss();
                }
                dimissLoadingBar();
            }
        }
    }

    @Override
    public void RequestError(String errorMsg, String mUrl) {

    }

    /**
     * Builds the roomShow request, whose only data is the room id; the string is reused unchanged
     * for the life of the activity.
     */
    private void initSendWebSocketData() {
        LiveDetailsBean liveDetailsBean = new LiveDetailsBean();
        liveDetailsBean.setAction("roomShow");
        LiveDetailsBean.data roomData = new LiveDetailsBean.data();
        roomData.setRoom_id(roomId);
        liveDetailsBean.setData(roomData);
        liveData = GsonUtils.toJson(liveDetailsBean);
    }

    private void intSocketManager() {
        // Uses the shared default socket; the first roomShow is sent here and its reply, like
        // every push that follows, reaches onMessage through this listener.
        webSocketManager = WebSocketHandler.getDefault();
        webSocketManager.send(liveData);
        webSocketManager.addListener(this);
    }

    private void initTXVoiceManager() {
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        // Local audio capture starts on each resume; localExitRoom is the only place in this class
        // that leaves the TRTCCloud room.
        mTRTCCloud.startLocalAudio();
        mTRTCCloud.setLocalViewFillMode(1);
        // Video encoder settings are set on the shared TRTCCloud instance; the screen itself shows
        // no video views.
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = 110;
        encParam.videoFps = 15;
        encParam.videoBitrate = 1200;
        encParam.videoResolutionMode = 1;
        mTRTCCloud.setVideoEncoderParam(encParam);
    }

    // Re-requests the room state over the socket every two seconds
    private void initTimerTask() {
        // The null check keeps one scheduled task even if this method is called again.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    webSocketManager.send(liveData);
                }
            };
            // First send after 2000 ms, then every 2000 ms; the task runs on the Timer's own
            // thread, so the send happens off the main thread.
            timer.schedule(timerTask, 2000, 2000);
        }
    }

    private static final int REQUEST_CODE_PERMISSION = 10002;

    /**
     * EasyPermissions calls this again once the grant arrives; by then hasPermissions is true and
     * it does nothing.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestAudioPermissionsMain() {
        String[] perms = {"android.permission.RECORD_AUDIO"};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "\u7533\u8bf7\u83b7\u53d6\u76f8\u5173\u6743\u9650",
                    REQUEST_CODE_PERMISSION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call the annotated method for this
        // request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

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
        Log.e("WSManager", "errorResponse");
    }

    @Override
    public <T> void onMessage(String message, T data) {
        Log.e("WSManager", "message:" + message);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Any non-empty message hides the loading bar, so the two-second roomShow polls also close
        // a loading bar left open by an HTTP call.
        dimissLoadingBar();
        try {
            JSONObject jsonObject = new JSONObject(message);
            int code = jsonObject.optInt("code");
            if (code == 0) {
                if (jsonObject.optString("action").equals("serveList")) {
                    // The same text is parsed twice: once for the applicant rows and once for the
                    // queue count shown above them.
                    AnchorMaiWeiApplyBean anchorAgreeUpperMaiBean = GsonUtils.fromJson(message, AnchorMaiWeiApplyBean.class);
                    servreListBeans = anchorAgreeUpperMaiBean.getData().getServre_list();
                    popupWindowMaiApply = PopUtils.getInstance(EntertainmentRoomActivity.this, R.layout.audience_invitation_mai_wei, EntertainmentRoomActivity.this);
                    TextView currentPosition = PopUtils.findViewById(R.id.current_position);
                    RecyclerView currentLinePersonal = PopUtils.findViewById(R.id.current_line_personal);
                    UpperPersonalBean upperPersonalBean = GsonUtils.fromJson(message, UpperPersonalBean.class);
                    currentPosition.setText("\u6709" + upperPersonalBean.getData().getServre_count() + "\u7528\u6237\u6392\u961f\u4e0a\u9ea6");
                    AdapterAnchorApplyMaiWeiOnLine adapterLiveMaiWeiOnLine = new AdapterAnchorApplyMaiWeiOnLine(R.layout.invitation_mai_item);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(EntertainmentRoomActivity.this);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    currentLinePersonal.setLayoutManager(layoutManager);
                    currentLinePersonal.addItemDecoration(new RecycleViewDivider(this, Dp2PxUtil.dip2px(this, 1)));
                    adapterLiveMaiWeiOnLine.addData(servreListBeans);
                    currentLinePersonal.setAdapter(adapterLiveMaiWeiOnLine);
                    adapterLiveMaiWeiOnLine.SetOnRightStatus(new AdapterAnchorApplyMaiWeiOnLine.OnRightStatus() {
                        @Override
                        public void OnClick(int position) {
                            showLoadingBar();
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", Contacts.TOKEN);
                            map.put("room_id", roomId);
                            // The key sent to agree_serve is the clicked row position, and imId is
                            // taken from the same row for the later pickSeat.
                            map.put("key", position);
                            imId = servreListBeans.get(position).getIdentifier();
                            mPresenter.OnPostNewsRequest("api/chatrooms/agree_serve", null, map, null, AnchorAgreeUpperMaiBean.class);
                        }
                    });
                    return;
                }
                if (jsonObject.optString("notice_type").equals("send_gift")) {
                    // A gift notice becomes a chat line with sender, gift image and name,
                    // receiver, and the type given by the server.
                    GiftReceiveBean giftReceiveBean = GsonUtils.fromJson(message, GiftReceiveBean.class);
                    GiftReceiveBean.DataBean dataBean = giftReceiveBean.getData();
                    LiveRoomBean liveRoomBean = new LiveRoomBean();
                    liveRoomBean.setContent("\u6253\u8d4f");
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

                if (jsonObject.optString("action").equals("kickSever")) {
                    LiveRoomBean liveRoomBean = new LiveRoomBean();
                    liveRoomBean.setContent("\u8e22\u51fa\u6210\u529f");
                    liveRoomBean.setName((String) Hawk.get("nick_name"));
                    liveRoomBean.setHeader((String) Hawk.get("avatar"));
                    adapterLiveRoomIm.addData(liveRoomBean);
                    adapterLiveRoomIm.notifyDataSetChanged();
                    userImList.smoothScrollBy(0, 200);
                    return;
                }

                if (jsonObject.optString("notice_type").equals("apply_position")) {
                    // Mark the seat button when someone applies for a seat
                    CircleViewUtils.setPoint(goWheat, EntertainmentRoomActivity.this, true);
                }
                if (jsonObject.optString("action").equals("roomShow")) {
                    // Every poll reply replaces the parsed details, seats, room data and audience,
                    // then redraws the background, header, seats and top avatars.
                    detailsBean = GsonUtils.fromJson(message, LiveRoomDetailsBean.class);
                    String headerUrl = detailsBean.getData().getRoom_data().getAnchor_avatar();
                    GlideUtil.GlideLocalLayoutBg(detailsBean.getData().getRoom_data().getBack_imgs(), entertainmentParent);
                    GlideUtil.loadCirclePicture(headerUrl, anchorHeader, R.drawable.default_image);
                    seatListBeans = detailsBean.getData().getMai_wei_data().getSeat_list();
                    refreshOnLineMessage(seatListBeans);
                    anchorRoomName.setText(detailsBean.getData().getRoom_data().getName());
                    anchorName.setText(detailsBean.getData().getRoom_data().getAnchor_nickname());
                    roomDataBean = detailsBean.getData().getRoom_data();
                    // Header shows the room id and the server's people count; with room 1024 and 5
                    // people the text is "ID  1024  |  " followed by a fixed label, the count 5
                    // and "  >".
                    roomIdText.setText("ID" + "  " + roomId + "  " + "|" + "  " + "\u5728\u7ebf\u4eba\u6570: " + roomDataBean.getPeople_count() + "  >");
                    anchorRoomName.setText(roomDataBean.getName());
                    audienceListBeans = detailsBean.getData().getAudience_list();
                    hotDetails.setText(" \u70ed\u5ea6:" + roomDataBean.getHeat());
                    List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans = detailsBean.getData().getAudience_list();
                    refreshRightTopHorn(audienceListBeans);
                    // This game-over check reads notice_type inside a roomShow reply and only
                    // opens the result popup.
                    if (jsonObject.optString("notice_type").equals("vocabularygame_over")) {
                        PopUtils.getInstance(EntertainmentRoomActivity.this, R.layout.anchor_game_result, EntertainmentRoomActivity.this);
                    }
                }
                if (jsonObject.optString("notice_type").equals("vocabulary_game_over")) {
                    EntertainmentResultBean entertainmentResultBean = GsonUtils.fromJson(message, EntertainmentResultBean.class);
                    List<EntertainmentResultBean.DataBean.GamesDataBean> dataBeanList = entertainmentResultBean.getData().getGames_data();
                    // The nickname of the last entry with is_wd 1 is used; if there is none,
                    // wdName keeps its earlier value, and null would print as "null".
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        if (dataBeanList.get(i).getIs_wd() == 1) {
                            wdName = dataBeanList.get(i).getNickname();
                        }
                    }

                    PopUtils.getInstance(EntertainmentRoomActivity.this, R.layout.anchor_game_result, EntertainmentRoomActivity.this);
                    TextView titleWd = PopUtils.findViewById(R.id.title_wd);
                    titleWd.setText(wdName + "\u662f\u5367\u5e95");
                    return;
                }
            }
            // Codes 4443 and 4444 are handled the same way: close the management popup if it is
            // open, leave the room and finish.
            if (code == 4443) {
                if (popupWindowClose != null && popupWindowClose.isShowing()) {
                    popupWindowClose.dismiss();
                }
                localExitRoom();
                finish();
                return;
            }
            if (code == 4444) {
                if (popupWindowClose != null && popupWindowClose.isShowing()) {
                    popupWindowClose.dismiss();
                }
                localExitRoom();
                finish();
                return;
            }
            // Code 6019 only shows a toast; isStartGame stays set.
            if (code == 6019) {
                ToastUtils.showShort("\u4eba\u6570\u4e0d\u8db3\uff0c\u65e0\u6cd5\u5f00\u59cb\u6e38\u620f");
                return;
            }
            // Code 6008 shows a toast, then leaves the room and closes the screen like the exit
            // codes.
            if (code == 6008) {
                ToastUtils.showShort("\u60a8\u672a\u5728\u5f53\u524d\u76f4\u64ad\u95f4\uff01");
                localExitRoom();
                finish();
                return;
            }
            String msg = jsonObject.optString("msg");
            if (!TextUtils.isEmpty(msg)) {
                // A message equal to this fixed text returns with no action; any other message
                // text is also not acted on.
                if (msg.equals("\u88ab\u670d\u52a1\u7aefT\u51fa\uff01")) {

                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {

    }

    @Override
    public void onPing(Framedata framedata) {

    }

    @Override
    public void onPong(Framedata framedata) {

    }

    /**
     * Redraws the eight seat buttons: an empty uid shows the add-seat image, otherwise the
     * occupant's avatar. Seats past index 7 have no case, and with fewer than eight seats the rest
     * keep their old image.
     */
    private void refreshOnLineMessage(List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans) {
        for (int i = 0; i < seatListBeans.size(); i++) {
            switch (i) {
                case 0:
                    // getUid() is compared with equals, so a seat with a null uid would fail here,
                    // although isApplyStatus treats null as empty.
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

    private void refreshRightTopHorn(List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans) {
        // Fills the three top slots with the first one to three audience avatars and puts the
        // default image in unused slots. A null or empty list leaves all three images unchanged.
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
        }

    }


}
