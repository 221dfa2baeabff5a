/*
 * Runs the listener side of a voice chat room. It joins the room's audio through TRTCVoiceRoom,
 * keeps a WebSocket open to the room server, and calls HTTP endpoints through mPresenter, whose
 * replies return to RequestSuccess or RequestError keyed by URL. initView runs the permission
 * request, intent reading, voice room entry and socket setup in that order, and the socket step
 * starts a one-second timer that keeps resending the roomShow request. Each roomShow reply in
 * onMessage redraws the anchor header, the nine seat images, the top-three audience avatars and
 * the seat countdown, and stores seatListBeans, which the seat taps and the gift popup read.
 * Gifts, lucky draws, seat requests and room text go through popups built with PopUtils, and
 * successful gift or seat actions are announced to the room as JSON sent on the socket.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.melbelia.playtogether.dto.im.PointIntroduceBean;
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
import com.luck.picture.lib.tools.DateUtils;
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

public class InPointListActivity extends BaseActivity implements TRTCVoiceRoomDelegate, SocketListener {
    private static final String TAG = "InPointListActivity";
    private static final int REQUEST_CODE_PERMISSION = 10002;
    @BindView(R.id.anchor_header)
    RoundImageView anchorHeader;
    @BindView(R.id.anchor_room_name)
    TextView anchorRoomName;
    @BindView(R.id.room_id)
    TextView roomIdText;
    @BindView(R.id.hot_details)
    TextView hotDetails;
    @BindView(R.id.user_im_list)
    RecyclerView userImList;
    @BindView(R.id.say_content_lay)
    RelativeLayout sayContentLay;
    @BindView(R.id.user_say)
    EditText userSay;
    @BindView(R.id.say_lay)
    RelativeLayout sayLay;
    @BindView(R.id.title_timer_count)
    TextView titleTimerCount;
    @BindView(R.id.go_wheat)
    TextView goWheat;
    /**
     * The three ranking images starting here are filled by setHeaderThird from the roomShow
     * audience list, in list order.
     */
    @BindView(R.id.champion_img)
    ImageView championImg;
    @BindView(R.id.runner_up__img)
    ImageView runnerUpImg;
    @BindView(R.id.second_runner_up_img)
    ImageView secondRunnerUpImg;
    /**
     * The eight numbered seat images correspond to seat list indexes 0 to 7, both when
     * refreshOnLineMessage draws them and when the click handler passes indexes to isApplyStatus.
     */
    @BindView(R.id.number_one_img)
    ImageView numberOneImg;
    @BindView(R.id.number_two_img)
    ImageView numberTwoImg;
    @BindView(R.id.number_three_img)
    ImageView numberThreeImg;
    @BindView(R.id.number_four_img)
    ImageView numberFourImg;
    @BindView(R.id.number_five_img)
    ImageView numberFiveImg;
    @BindView(R.id.number_six_img)
    ImageView numberSixImg;
    @BindView(R.id.number_seven_img)
    ImageView numberSevenImg;
    @BindView(R.id.number_eight_img)
    ImageView numberEightImg;
    /**
     * Shows seat list index 8. Whether that entry has an avatar also sets the bossStatus label
     * text.
     */
    @BindView(R.id.boss)
    ImageView bossHeader;
    @BindView(R.id.boss_status)
    TextView bossStatus;


    /**
     * Shared voice room instance, set up in initTXYChat and used for sending text, muting, leaving
     * a seat and answering invitations.
     */
    private TRTCVoiceRoom mTRTCVoiceRoom;
    /**
     * Chat list adapter. Every room event, text message and gift notice is appended here, followed
     * by a short scroll.
     */
    private AdapterLiveRoomIm adapterLiveRoomIm;
    /**
     * Socket used both for the repeated roomShow request and for the JSON notices this activity
     * broadcasts. Created in initWebSocket.
     */
    private WebSocketManager webSocketManager;
    /**
     * Room id read from the launch bundle, or 0 if the extra is absent. It is sent with every room
     * request and socket query.
     */
    private int roomId;
    /**
     * Wheel prize entries from the last turntable_list reply. Their count is the base for mapping
     * a draw result to a wheel slot.
     */
    private List<LuckyDrawListBean.DataBean> beanLuckDrawList;
    /**
     * Eight fixed quantity rows built by addGiftData, in the same order as the positions handled
     * by the gift count list's click listener.
     */
    private List<GiftCountBean> countBeanList;
    /**
     * Seat countdown. It is cancelled before each replacement, so at most one countdown runs from
     * this field.
     */
    private CountDownTimer countDownTimer;
    /**
     * One timer for the whole activity. Once it is cancelled in localExitRoom or onDestroy it
     * accepts no new tasks.
     */
    private final Timer timer = new Timer();

    /**
     * Seat list from the most recent roomShow reply, null until the first one arrives. Indexes 0
     * to 7 are the numbered seats and index 8 is the boss seat.
     */
    private List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans;
    private WheelSurfViewUtils wheelSurfViewUtils;
    private WheelSurfView pointLuckDraw;
    /**
     * Queue popup built in setAudienceList. It is dismissed when a cancel succeeds or when a
     * roomShow reply starts a countdown.
     */
    private PopupWindow maiWeiPop;
    /**
     * Holds the single repeating task. The null check in initTimerTask prevents a second schedule.
     */
    private TimerTask timerTask;
    /**
     * JSON of the roomShow request, built once in initWebSocket and resent by the timer.
     */
    private String liveData;
    private Map<String, Object> map;
    private PopupWindow popupWindow;
    /**
     * Mute state kept by parity: the click handler increments the value and mutes when it is even.
     * Starting at 1, the first tap gives 2 and mutes, and the second gives 3 and unmutes.
     */
    private int isOpenAudio = 1;
    /**
     * Chosen gift id. A value of 0 means no gift is chosen, and the give button refuses to send.
     */
    private int giftId;
    /**
     * Chosen recipient's numeric uid, where 0 means no one is chosen. These selection fields keep
     * their values after the gift popup closes.
     */
    private int collectUserId;
    private String collectName;
    /**
     * Recipient uid with a fixed suffix appended, sent as the identifier in the gift notice.
     */
    private String collectImId;
    private List<GiftBean.DataBean.GiftListBean> giftListBeans;
    private PopupWindow giftPopupWindow;
    private PopupWindow popupWindowClose;
    private String anchorUserId;
    private PopupWindow introducePop;
    /**
     * Index into giftListBeans of the last tapped gift. It is read when the gift notice is built
     * after room_gift succeeds.
     */
    private int giftPosition;
    /**
     * Anchor avatar and nickname from roomShow. They are saved to SPUtils when the back key sends
     * the task to the background.
     */
    private String headerUrl;
    private String isSureName;
    /**
     * Seat end time string from roomShow. It is set to empty once a countdown has started from it,
     * and again when the countdown finishes.
     */
    private String oldTime;

    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_in_point_list;
    }

    @Override
    protected void presenter() {
    }

    /**
     * The order matters. initIntent sets roomId before initTXYChat enters the room and before
     * initWebSocket builds the roomShow request with it. The permission request does not wait for
     * an answer, so room entry and microphone start go ahead while its dialog may still be
     * showing.
     */
    @Override
    protected void initView() {
        requestAudioPermissionsMain();
        initIntent();
        initTXYChat();
        initWebSocket();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Applied on each resume rather than once, so the immersive look comes back whenever this
        // screen returns to the front.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init();
        hideSystemBar();
    }

    @Override
    protected void initData() {
    }

    /**
     * Single click handler for the bound views. Seat taps pass indexes 0 to 7, and most other
     * branches start an HTTP request whose reply is handled in RequestSuccess.
     */
    @OnClick({R.id.luck_draw, R.id.number_one_img, R.id.number_two_img, R.id.number_three_img, R.id.number_four_img, R.id.number_five_img, R.id.number_seven_img, R.id.number_six_img, R.id.number_eight_img, R.id.send_mes, R.id.say_im_content, R.id.share_identity, R.id.live_gift, R.id.silver_status_start, R.id.go_wheat, R.id.introduce_point})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.luck_draw:
                showLoadingBar();
                // The turntable list request takes no parameters. Its reply builds the wheel popup
                // in RequestSuccess, which also dismisses the loading bar.
                mPresenter.OnGetRequest("api/mall/turntable_list", null, null, LuckyDrawListBean.class);
                break;
            // The index passed here matches the seat list order used by refreshOnLineMessage, so
            // tapping a picture opens the card of the user shown in it.
            case R.id.number_one_img:
                isApplyStatus(0);
                break;
            case R.id.number_two_img:
                isApplyStatus(1);
                break;
            case R.id.number_three_img:
                isApplyStatus(2);
                break;
            case R.id.number_four_img:
                isApplyStatus(3);
                break;
            case R.id.number_five_img:
                isApplyStatus(4);
                break;
            case R.id.number_six_img:
                isApplyStatus(5);
                break;
            case R.id.number_seven_img:
                isApplyStatus(6);
                break;
            case R.id.number_eight_img:
                isApplyStatus(7);
                break;
            // Swaps the compact bar for the input bar and clears any earlier draft before opening
            // the keyboard.
            case R.id.say_im_content:
                userSay.setText("");
                sayLay.setVisibility(View.GONE);
                sayContentLay.setVisibility(View.VISIBLE);
                EditUtils.showInput(userSay, this);
                break;
            case R.id.live_gift:
                giveGift();
                break;
            // Restores the compact bar and hides the keyboard whether or not anything is sent.
            case R.id.send_mes:
                sayLay.setVisibility(View.VISIBLE);
                sayContentLay.setVisibility(View.GONE);
                EditUtils.hideInput(this);
                String sayText = userSay.getText().toString().trim();
                // Whitespace-only text is dropped by the trim and empty check. Your own message is
                // added here with the nickname and avatar stored in Hawk, while onRecvRoomTextMsg
                // adds messages that come in from the room.
                if (!TextUtils.isEmpty(sayText)) {
                    LiveRoomBean liveRoomBean = new LiveRoomBean();
                    liveRoomBean.setContent(sayText);
                    liveRoomBean.setName(Hawk.get("nick_name"));
                    liveRoomBean.setHeader(Hawk.get("avatar"));
                    adapterLiveRoomIm.addData(liveRoomBean);
                    adapterLiveRoomIm.notifyDataSetChanged();
                    userImList.smoothScrollBy(0, 200);
                    mTRTCVoiceRoom.sendRoomTextMsg(sayText, null);
                }
                break;

            // The room menu popup's exit entry only sends an outRoom action on the socket. Local
            // teardown in this class runs only through localExitRoom, which onMessage calls for
            // specific reply codes.
            case R.id.share_identity:
                popupWindowClose = PopUtils.getInstance(this, R.layout.share_pop_personal, this);
                PopUtils.findViewById(R.id.dissolution_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OutRoom outRoom = new OutRoom();
                        outRoom.setAction("outRoom");
                        String jsonOutRoom = GsonUtils.toJson(outRoom);
                        webSocketManager.send(jsonOutRoom);
                    }
                });

                // Passes the anchor uid taken from the last roomShow reply. It is null if no reply
                // has arrived yet.
                PopUtils.findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("anchor_id", anchorUserId);
                        IntentUtil.overlay(InPointListActivity.this, ReportActivity.class, bundle);
                    }
                });
                PopUtils.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindowClose.dismiss();
                        ShareDialog shareDialog = new ShareDialog(InPointListActivity.this);
                        shareDialog.show();
                        shareDialog.setListener(new ShareDialog.onItemClickListener() {
                            @Override
                            public void onClick(int type) {
                                ShareParams shareParams = new ShareParams();
                                if (type == 1) {
                                    ToastUtils.showShort("wx分享");
                                } else if (type == 2) {
                                    ToastUtils.showShort("wxfriends分享");
                                } else if (type == 3) {
                                    ToastUtils.showShort("qq分享");
                                } else if (type == 4) {
                                    ToastUtils.showShort("qq空间");
                                } else if (type == 5) {
                                    ToastUtils.showShort("微博");
                                }

                            }
                        });


                    }
                });
                break;
            // The branch follows the button label. When it reads 下麦, the user leaves the seat
            // through down_serve; otherwise a seat is requested through apply_position. The label
            // is set back to 上麦 by a successful down_serve and by the kick notice in onMessage.
            case R.id.go_wheat:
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
            //静音
            case R.id.silver_status_start:
                // Only the local microphone is muted or unmuted. Seat state and the socket are not
                // touched.
                isOpenAudio++;
                if (isOpenAudio % 2 == 0) {
                    mTRTCVoiceRoom.muteLocalAudio(true);
                    ToastUtils.showShort("开启静音");
                } else {
                    mTRTCVoiceRoom.muteLocalAudio(false);
                    ToastUtils.showShort("关闭静音");
                }
                break;
            // Uses the map field rather than a local variable. The room_or_info_show reply opens
            // the order introduction popup.
            case R.id.introduce_point:
                showLoadingBar();
                map = new HashMap<>();
                map.put("token", Contacts.TOKEN);
                map.put("room_id", roomId);
                mPresenter.OnGetRequest("api/chatrooms/room_or_info_show", null, map, PointIntroduceBean.class);
                break;

        }
    }

    /**
     * Opens the profile card for a seated user. It does nothing before the first roomShow reply
     * and for a free seat, which has an empty uid, and the list must hold more than position
     * entries. The card's gift entry starts the same flow as the bottom gift button, so the
     * recipient is still chosen inside the gift popup.
     */
    private void isApplyStatus(int position) {
        if (seatListBeans == null) {
            return;
        }
        //当返回的是空值时
        String uid = seatListBeans.get(position).getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // PopUtils.findViewById is called right after getInstance, the same order every popup in
        // this class uses.
        PopUtils.getInstance(this, R.layout.mai_personal_message_anchor, this);
        PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.overlay(InPointListActivity.this, ChatActivity.class);
            }
        });

        PopUtils.findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giveGift();
            }
        });

        ImageView maiHeader = (ImageView) PopUtils.findViewById(R.id.personal_header);
        String urlHeader = seatListBeans.get(position).getAvatar();
        String personalName = seatListBeans.get(position).getNickname();
        String id = seatListBeans.get(position).getUid();
        GlideUtil.loadCirclePicture(urlHeader, maiHeader, R.drawable.default_image);
        TextView nameOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line);
        TextView idOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line_id);
        nameOnLine.setText(personalName);
        // The label shows ID followed by the uid, for example ID123 for uid 123.
        idOnLine.setText("ID" + id);
    }

    /**
     * First step of the gift flow. It fetches the audience list, and only a success reply to that
     * request goes on to load the gift catalogue and open the gift popup. page and row are not
     * declared in this class and come from the superclass.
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
     * Dispatches each HTTP reply by both its bean type and its URL, so one handler serves every
     * request started in this class. Branches act on success only when the reply code equals the
     * string 200.
     */
    @Override
    public void RequestSuccess(Object dataObject, String mUrl) {
        // Shows the order introduction text from the reply in the anchor_voice layout, using its
        // title view with a fixed heading.
        if (dataObject instanceof PointIntroduceBean && mUrl == "api/chatrooms/room_or_info_show") {
            if (((PointIntroduceBean) dataObject).getCode().equals("200")) {
                dimissLoadingBar();
                popupWindow = PopUtils.getInstance(this, R.layout.anchor_voice, this);
                TextView voiceTitle = (TextView) PopUtils.findViewById(R.id.voice_title);
                voiceTitle.setText("点单介绍");
                TextView voiceContent = (TextView) PopUtils.findViewById(R.id.voice_content);
                voiceContent.setText(((PointIntroduceBean) dataObject).getData().getOrder_info());
                TextView knowing = (TextView) PopUtils.findViewById(R.id.knowing);
                knowing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
            }

        } else if (dataObject instanceof OnLinePersonalBean && mUrl == "api/chatrooms/audience_list") {
            // On success the next step fetches the gift catalogue. The popup's recipients are
            // taken from the occupied seats in seatListBeans.
            if (((OnLinePersonalBean) dataObject).getCode().equals("200")) {
                Map<String, Object> map = new HashMap<>();
                map.put("sessionId", Contacts.TOKEN);
                // The catalogue comes from a second HTTP client called with a sessionId parameter.
                // Its success marker is a status field rather than code, and it is compared with a
                // fixed string.
                RetroGiftfitUtils.getInstance().postNews("api/home/giftList.json", null, map, null).setOnHttpListener(new RetroGiftfitUtils.OnHttpListener() {
                    private int giftCount;

                    @Override
                    public void onSuccess(String jsonStr) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            String sta = jsonObject.optString("status");
                            if (sta.equals("2000000")) {
                                dimissLoadingBar();
                                GiftBean giftBean = GsonUtils.fromJson(jsonStr, GiftBean.class);
                                giftPopupWindow = PopUtils.getInstance(InPointListActivity.this, R.layout.gift_pop, InPointListActivity.this);
                                ListView giftCountListView = (ListView) PopUtils.findViewById(R.id.live_count);
                                // The quantity list uses the eight rows from addGiftData, and the
                                // item listener below depends on that order.
                                GiftCountAdapter countAdapter = new GiftCountAdapter(InPointListActivity.this, countBeanList);
                                giftCountListView.setAdapter(countAdapter);
                                Button shrink = (Button) PopUtils.findViewById(R.id.shrink);


                                // Checks run in order. A recipient must be chosen, it must not be
                                // the current user (compared with txy_user_id from Hawk, parsed as
                                // an int), and a gift must be chosen. The room_gift reply is
                                // handled in the MsgBean branch of RequestSuccess.
                                PopUtils.findViewById(R.id.give).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (collectUserId == 0) {
                                            ToastUtils.showShort("请选择要赠送的人员");
                                            return;
                                        }
                                        int id = Integer.parseInt((String) Hawk.get("txy_user_id"));
                                        if (collectUserId == id) {
                                            ToastUtils.showShort("不能赠送自己");
                                            return;
                                        }
                                        if (giftId == 0) {
                                            ToastUtils.showShort("请选择礼物");
                                            return;
                                        }
                                        showLoadingBar();
                                        String countContent = shrink.getText().toString();
                                        // The quantity sent is parsed from the button text, so it
                                        // is whatever the list click last wrote there, for example
                                        // 520 after tapping the third row.
                                        int count = Integer.parseInt(countContent);
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("token", Contacts.TOKEN);
                                        map.put("room_id", roomId);
                                        map.put("user_id", collectUserId);
                                        map.put("gift_id", giftId);
                                        map.put("gift_count", count);
                                        mPresenter.OnPostNewsRequest("api/mall/room_gift", null, map, null, MsgBean.class);

                                    }
                                });

                                Drawable drawableOpenRight = InPointListActivity.this.getResources().getDrawable(R.mipmap.open_gift);
                                Drawable drawableCloseRight = InPointListActivity.this.getResources().getDrawable(R.mipmap.close_gift);

                                // Position maps to quantity in countBeanList order: 0 gives 3344,
                                // 2 gives 520 and 7 gives 1. Each case also writes the number onto
                                // the shrink button.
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
                                        }
                                    }
                                });

                                // Toggles the quantity list. The button shows the closed arrow
                                // while the list is hidden and the open arrow while it is shown.
                                shrink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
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

                                // The loop runs from the end so that removing a free seat, one
                                // with an empty uid, does not shift entries that are still to be
                                // checked. The removal changes a copy, not seatListBeans itself.
                                final List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> giftSeatList = new ArrayList<>(seatListBeans);
                                for (int i = giftSeatList.size() - 1; i >= 0; i--) {
                                    String uid = giftSeatList.get(i).getUid();
                                    if (uid.equals("")) {
                                        giftSeatList.remove(i);
                                    }
                                }
                                // An empty result only shows a warning. The popup still opens with
                                // an empty recipient row, and the give button stops at the
                                // recipient check while collectUserId is 0.
                                if (giftSeatList.size() == 0) {
                                    ToastUtils.showShort("当前麦位无人员，无法赠送");
                                }
                                adapterLiveGift.addData(giftSeatList);
                                onlinePersonal.setAdapter(adapterLiveGift);
                                // Tapping a recipient stores its name, its suffixed IM id and its
                                // numeric uid, then marks only that entry as checked so the
                                // adapter shows one selection. The uid is parsed as an int, so it
                                // must be numeric.
                                adapterLiveGift.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                        collectName = giftSeatList.get(position).getNickname();
                                        collectImId = giftSeatList.get(position).getUid() + "_Tx2021";
                                        collectUserId = Integer.parseInt(giftSeatList.get(position).getUid());
                                        giftSeatList.get(position).setChecked(true);
                                        for (int i = 0; i < giftSeatList.size(); i++) {
                                            if (i != position) {
                                                giftSeatList.get(i).setChecked(false);
                                            }
                                        }
                                        adapterLiveGift.notifyDataSetChanged();
                                    }
                                });
                                // Gifts are shown in a four-column grid.
                                baseInitGirdRecyclerveiw(giftList, 4);
                                AdapterLiveDetailsGift adapterLiveDetailsGift = new AdapterLiveDetailsGift(R.layout.chat_room_gift_item);

                                giftListBeans = giftBean.getData().getGiftList();
                                adapterLiveDetailsGift.addData(giftListBeans);
                                giftList.setAdapter(adapterLiveDetailsGift);
                                // Records both the index, used later for the notice's gift image
                                // and name, and the gift id, used in the room_gift request. Single
                                // selection is kept the same way as for recipients.
                                adapterLiveDetailsGift.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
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
                        dimissLoadingBar();
                        ToastUtils.showShort(error);
                    }
                });
            }
        } else if (dataObject instanceof LuckyDrawListBean && mUrl == "api/mall/turntable_list") {
            // Stores the prize entries, opens the wheel popup and passes the entries to
            // WheelSurfViewUtils. Pressing the wheel's start sends the turntable POST, and its
            // reply picks the slot to stop on.
            dimissLoadingBar();
            if (((LuckyDrawListBean) dataObject).getCode().equals("200")) {
                beanLuckDrawList = ((LuckyDrawListBean) dataObject).getData();
                PopupWindow LuckDrawPop = PopUtils.getInstance(InPointListActivity.this, R.layout.luck_draw, InPointListActivity.this);
                PopUtils.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LuckDrawPop.dismiss();
                    }
                });
                PopUtils.findViewById(R.id.rule_introduce).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtil.overlay(InPointListActivity.this, IntroductionToRulesActivity.class);
                    }
                });
                PopUtils.findViewById(R.id.participation_record).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("room_id", roomId);
                        IntentUtil.overlay(InPointListActivity.this, ParticipationRecordActivity.class, bundle);
                    }
                });
                pointLuckDraw = (WheelSurfView) PopUtils.findViewById(R.id.wheelSurfView);
                wheelSurfViewUtils = WheelSurfViewUtils.getInstance();
                // goRotate receives the prize list for the wheel. The rotate callback set next is
                // what sends the draw request.
                wheelSurfViewUtils.goRotate(this, pointLuckDraw, beanLuckDrawList);
                wheelSurfViewUtils.setOnRotaClick(new WheelSurfViewUtils.OnRotaClick() {
                    @Override
                    public void setOnRotaClick() {
                        showLoadingBar();
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", Contacts.TOKEN);
                        map.put("room_id", roomId);
                        // The draw reply returns to the LuckyDrawResultBean branch, which uses
                        // pointLuckDraw and beanLuckDrawList as set above.
                        mPresenter.OnPostNewsRequest("api/mall/turntable", null, map, null, LuckyDrawResultBean.class);
                    }
                });

            }
        } else if (dataObject instanceof LuckyDrawResultBean && mUrl == "api/mall/turntable") {
            dimissLoadingBar();
            if (((LuckyDrawResultBean) dataObject).getCode().equals("200")) {
                // Maps the prize id in the reply to the slot passed to startRotate. Id 1 stays 1,
                // and ids 2 to 8 count down from the list size. With eight entries, id 2 gives 8,
                // id 3 gives 7 and id 8 gives 2. Ids outside 1 to 8 start no rotation.
                int position = ((LuckyDrawResultBean) dataObject).getData().getId();
                int gold = ((LuckyDrawResultBean) dataObject).getData().getGold();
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

                // The gold amount is captured now but shown only when the wheel reports its
                // result, so the toast appears after the spin rather than when the reply arrives.
                wheelSurfViewUtils.setOnRotaResultClick(new WheelSurfViewUtils.OnRotaResultClick() {
                    @Override
                    public void setOnRotaResultClick() {
                        ToastUtils.showShort("恭喜您获得" + gold + "金币");
                    }
                });
            }
        } else if (dataObject instanceof MaiBean && mUrl == "api/chatrooms/apply_position") {
            // A successful apply sends two socket messages in order: a customize_notice of type
            // apply_position, then a serveList request. A serveList frame reaching onMessage opens
            // the queue popup through setAudienceList, which is also where the seat button's
            // loading bar is dismissed.
            if (((MaiBean) dataObject).getCode().equals("200")) {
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
        } else if (dataObject instanceof CodeBean && mUrl == "api/chatrooms/cancel_serve") {
            // Reply to the cancel button in the queue popup. It closes that popup if it is still
            // open.
            if (((CodeBean) dataObject).getCode().equals("200")) {
                dimissLoadingBar();
                if (maiWeiPop != null) {
                    if (maiWeiPop.isShowing()) {
                        maiWeiPop.dismiss();
                    }
                }
                ToastUtils.showShort("取消成功");
            }
        } else if (dataObject instanceof MsgDataBean && mUrl == "api/chatrooms/down_serve") {
            // Only the label changes here, so the next click on the seat button takes the apply
            // path.
            dimissLoadingBar();
            if (((MsgDataBean) dataObject).getCode().equals("200")) {
                goWheat.setText("上麦");
            }
        } else if (dataObject instanceof MsgBean && mUrl == "api/mall/room_gift") {

            // After the gift is accepted, this closes the gift popup and broadcasts a send_gift
            // notice on the socket. The notice is built from the chosen gift's image and name, the
            // chosen recipient and the sender's stored nickname and avatar. Incoming send_gift
            // notices are shown by the matching branch of onMessage.
            if (((MsgBean) dataObject).getCode().equals("200")) {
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
                // giftPosition indexes the catalogue loaded by the latest popup, so it must still
                // point inside giftListBeans.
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
                Log.e("giftJson", giftJson);
                webSocketManager.send(giftJson);

            }
        }
    }


    /**
     * Failed presenter requests end here. The loading bar is dismissed and a toast shows the URL
     * and the message joined by a colon.
     */
    @Override
    public void RequestError(String msg, String mUrl) {
        dimissLoadingBar();
        ToastUtils.showShort(mUrl + ":" + msg);
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onWarning(int i, String s) {

    }

    @Override
    public void onDebugLog(String s) {

    }

    @Override
    public void onRoomDestroy(String s) {

    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {

    }

    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> list) {
    }

    /**
     * Seat and audience events add a system line to the chat. The name and header fields come from
     * the local user's stored profile, while the content names the user from the event.
     */
    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(user.userName + "上麦成功");
        liveRoomBean.setName(Hawk.get("nick_name"));
        liveRoomBean.setHeader(Hawk.get("avatar"));
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
    }

    /**
     * Also redraws the seat images from the stored seat list, which reflects the last roomShow
     * reply rather than this event. The list must already be loaded.
     */
    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(user.userName + "下麦了");
        liveRoomBean.setName(Hawk.get("nick_name"));
        liveRoomBean.setHeader(Hawk.get("avatar"));
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
        refreshOnLineMessage(seatListBeans);
    }

    @Override
    public void onSeatMute(int index, boolean isMute) {

    }

    @Override
    public void onSeatClose(int index, boolean isClose) {

    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent("欢迎" + userInfo.userName + "进入直播间");
        liveRoomBean.setName(Hawk.get("nick_name"));
        liveRoomBean.setHeader(Hawk.get("avatar"));
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(userInfo.userName + "退出直播间");
        liveRoomBean.setName(Hawk.get("nick_name"));
        liveRoomBean.setHeader(Hawk.get("avatar"));
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
    }

    @Override
    public void onUserVolumeUpdate(String s, int i) {

    }

    /**
     * Room messages carry the sender's own name and avatar, unlike the system lines above.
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
    public void onRecvRoomCustomMsg(String s, String s1, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    /**
     * Shows an accept-or-refuse card for a seat invitation. Refusing just closes it. Accepting
     * calls acceptInvitation with the invitation id and closes the card only when the callback
     * code is 0, so a failed accept leaves it open for another try.
     */
    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {
        PopupWindow popupWindow = PopUtils.getInstance(this, R.layout.audience_is_agree_upper_mai, this);
        PopUtils.findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        PopUtils.findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    @Override
    public void onInviteeAccepted(String s, String s1) {

    }

    @Override
    public void onInviteeRejected(String s, String s1) {

    }

    @Override
    public void onInvitationCancelled(String s, String s1) {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onConnectFailed(Throwable e) {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {

    }

    /**
     * Handles every text frame from the room socket. A frame is first checked by code: 6004 and
     * 4443 tear down the room through localExitRoom, 60019 shows a toast, and only code 0 goes on
     * to be read by action and notice_type. Because optInt returns 0 when the key is absent, a
     * frame without a code is treated as code 0. Malformed JSON is printed and otherwise ignored.
     */
    @Override
    public <T> void onMessage(String message, T data) {
        Log.e("message", "message:" + message);
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                int code = jsonObject.optInt("code");
                if (jsonObject.optInt("code") == 6004) {
                    localExitRoom();
                    return;
                }
                if (code == 4443) {
                    localExitRoom();
                    return;
                }
                if (jsonObject.optInt("code") == 60019) {
                    ToastUtils.showShort("人数不足无法开始游戏");
                    return;
                }
                if (jsonObject.optInt("code") == 0) {
                    // Because of the timer, roomShow replies arrive about once a second. Each one
                    // redraws the anchor header, seats, room line, heat and top three, and
                    // replaces seatListBeans with the new list.
                    if (jsonObject.optString("action").equals("roomShow")) {
                        LiveRoomDetailsBean detailsBean = GsonUtils.fromJson(message, LiveRoomDetailsBean.class);
                        GlideUtil.loadCirclePicture(detailsBean.getData().getRoom_data().getAnchor_avatar(), anchorHeader, R.drawable.default_image);
                        anchorUserId = detailsBean.getData().getRoom_data().getUid();
                        headerUrl = detailsBean.getData().getRoom_data().getAnchor_avatar();
                        isSureName = detailsBean.getData().getRoom_data().getAnchor_nickname();
                        List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans = detailsBean.getData().getAudience_list();//三甲
                        oldTime = detailsBean.getData().getMai_wei_data().getEnd_time();
                        seatListBeans = detailsBean.getData().getMai_wei_data().getSeat_list();
                        refreshOnLineMessage(seatListBeans);
                        LiveRoomDetailsBean.DataBean.RoomDataBean roomDataBean = detailsBean.getData().getRoom_data();
                        anchorRoomName.setText(roomDataBean.getName());
                        // For room 15 with 32 people, the line reads ID  15  |  在线人数: 32  >.
                        roomIdText.setText("ID  " + roomId + "  |  在线人数: " + detailsBean.getData().getRoom_data().getPeople_count() + "  >");
                        hotDetails.setText(" 热度:" + detailsBean.getData().getRoom_data().getHeat());
                        setHeaderThird(audienceListBeans);

                        // A countdown is started only when the reply carries a non-empty end time.
                        // oldTime is cleared right after the start, but the next reply sets it
                        // again from the frame, so every reply with an end time restarts the
                        // countdown.
                        if (oldTime != null && !oldTime.equals("")) {
                            long nowDate = System.currentTimeMillis();
                            long oldLongTime = DateUtils.getTimeMillis(oldTime);
                            // The value from DateUtils.edTime is used as the countdown length in
                            // milliseconds, with a tick every 1000 ms.
                            long second = DateUtils.edTime(nowDate, oldLongTime);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            countDownTimer = new CountDownTimer(second, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Splits the remaining time into days, hours, minutes and
                                    // seconds by integer division. With 125000 ms left, day is 0,
                                    // hour 0, minute 2 and second 5, so the label shows minute, a
                                    // colon, then second. With 45000 ms, minute is 0 and the label
                                    // shows 00: followed by 45. Days and hours are not displayed.
                                    long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                                    long hour = (millisUntilFinished - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                                    long minute = (millisUntilFinished - day * 24 * 60 * 60 * 1000 - hour * (60 * 60 * 1000)) / (60 * 1000);
                                    long second = (millisUntilFinished - day * 24 * 60 * 60 * 1000 - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / (1000);
                                    if (minute > 0) {
                                        if (titleTimerCount != null) {
                                            titleTimerCount.setText(minute + ":" + second);
                                        }
                                    } else {
                                        if (titleTimerCount != null) {
                                            titleTimerCount.setText("00:" + second);
                                        }

                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // When time runs out, the boss seat label goes back to its
                                    // waiting text and the timer label to 00:00.
                                    bossStatus.setText("等待上麦");
                                    oldTime = "";
                                    titleTimerCount.setText("00:00");
                                }
                            };
                            countDownTimer.start();//开始计时
                            oldTime = "";

                            // Reads seat index 8, so the list must hold at least nine entries. The
                            // queue popup is also closed whenever a reply starts a countdown.
                            GlideUtil.loadCirclePicture(seatListBeans.get(8).getAvatar(), bossHeader, R.drawable.default_image);
                            if (maiWeiPop != null) {
                                if (maiWeiPop.isShowing()) {
                                    maiWeiPop.dismiss();
                                }
                            }

                        }
                        // roomShow frames return here, so their notice_type is never checked
                        // below.
                        return;
                    } else if (jsonObject.optString("action").equals("serveList")) {
                        // serveList frames open the queue popup and then fall through to the
                        // notice checks.
                        setAudienceList(message);
                    }
                    // A kick notice resets the seat button label, adds a chat line and leaves the
                    // voice seat with a null callback.
                    if (jsonObject.optString("notice_type").equals("anchor_kicking_callback")) {
                        LiveRoomBean liveRoomBean = new LiveRoomBean();
                        goWheat.setText("上麦");
                        liveRoomBean.setContent("被主播T下麦位");
                        liveRoomBean.setName(Hawk.get("nick_name"));
                        liveRoomBean.setHeader(Hawk.get("avatar"));
                        adapterLiveRoomIm.addData(liveRoomBean);
                        adapterLiveRoomIm.notifyDataSetChanged();
                        userImList.smoothScrollBy(0, 200);
                        mTRTCVoiceRoom.leaveSeat(null);
                    } else if (jsonObject.optString("notice_type").equals("send_gift")) {
                        // Incoming gift notice. The chat line takes the sender, gift image, gift
                        // name, type and receiver name from the frame's data.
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
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Draws seat list indexes 0 to 7 into the eight numbered images and index 8 into the boss
     * image, so the list must hold at least nine entries. An empty avatar string marks a free
     * seat, which is shown with the add_wheat picture. For index 8 it also switches bossStatus
     * between its seated and waiting texts.
     */
    private void refreshOnLineMessage(List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans) {
        if (!seatListBeans.get(0).getAvatar().equals("")) {
            GlideUtil.loadCirclePicture(seatListBeans.get(0).getAvatar(), numberOneImg, R.drawable.default_image);
        } else {
            GlideUtil.loadCircleHornPicture(R.mipmap.add_wheat, numberOneImg, R.drawable.default_image);
        }

        if (!seatListBeans.get(1).getAvatar().equals("")) {
            GlideUtil.loadCirclePicture(seatListBeans.get(1).getAvatar(), numberTwoImg, R.drawable.default_image);
        } else {
            GlideUtil.loadCircleHornPicture(R.mipmap.add_wheat, numberTwoImg, R.drawable.default_image);
        }
        if (!seatListBeans.get(2).getAvatar().equals("")) {
            GlideUtil.loadCirclePicture(seatListBeans.get(2).getAvatar(), numberThreeImg, R.drawable.default_image);
        } else {
            GlideUtil.loadCircleHornPicture(R.mipmap.add_wheat, numberThreeImg, R.drawable.default_image);
        }
        if (!seatListBeans.get(3).getAvatar().equals("")) {
            GlideUtil.loadCirclePicture(seatListBeans.get(3).getAvatar(), numberFourImg, R.drawable.default_image);
        } else {
            GlideUtil.loadCircleHornPicture(R.mipmap.add_wheat, numberFourImg, R.drawable.default_image);
        }
        if (!seatListBeans.get(4).getAvatar().equals("")) {
            GlideUtil.loadCirclePicture(seatListBeans.get(4).getAvatar(), numberFiveImg, R.drawable.default_image);
        } else {
            GlideUtil.loadCircleHornPicture(R.mipmap.add_wheat, numberFiveImg, R.drawable.default_image);
        }
        if (!seatListBeans.get(5).getAvatar().equals("")) {
            GlideUtil.loadCirclePicture(seatListBeans.get(5).getAvatar(), numberSixImg, R.drawable.default_image);
        } else {
            GlideUtil.loadCircleHornPicture(R.mipmap.add_wheat, numberSixImg, R.drawable.default_image);
        }
        if (!seatListBeans.get(6).getAvatar().equals("")) {
            GlideUtil.loadCirclePicture(seatListBeans.get(6).getAvatar(), numberSevenImg, R.drawable.default_image);
        } else {
            GlideUtil.loadCircleHornPicture(R.mipmap.add_wheat, numberSevenImg, R.drawable.default_image);
        }
        if (!seatListBeans.get(7).getAvatar().equals("")) {
            GlideUtil.loadCirclePicture(seatListBeans.get(7).getAvatar(), numberEightImg, R.drawable.default_image);
        } else {
            GlideUtil.loadCircleHornPicture(R.mipmap.add_wheat, numberEightImg, R.drawable.default_image);
        }
        if (!seatListBeans.get(8).getAvatar().equals("")) {
            bossStatus.setText("已上麦");
            GlideUtil.loadCirclePicture(seatListBeans.get(8).getAvatar(), bossHeader, R.drawable.boss);
        } else {
            bossStatus.setText("等待上麦");
            GlideUtil.loadCircleHornPicture(R.mipmap.boss, bossHeader, R.drawable.default_image);
        }
    }

    /**
     * Opens the queue popup from a serveList frame. The header line gives the queue size and the
     * user's rank: a count of 3 and rank 2 gives 有3用户排队上麦，您排在第2位. The list below shows the queued
     * users. The cancel button posts cancel_serve, and its reply closes this popup in
     * RequestSuccess.
     */
    private void setAudienceList(String message) {
        dimissLoadingBar();
        maiWeiPop = PopUtils.getInstance(this, R.layout.audience_invitation_mai_wei, this);
        TextView currentPosition = (TextView) PopUtils.findViewById(R.id.current_position);
        // The same frame text is parsed again, this time into UpperPersonalBean.
        UpperPersonalBean upperPersonalBean = GsonUtils.fromJson(message, UpperPersonalBean.class);
        currentPosition.setText("有" + upperPersonalBean.getData().getServre_count() + "用户排队上麦，您排在第" + upperPersonalBean.getData().getRanks() + "位");
        List<UpperPersonalBean.DataBean.ServreListBean> serverListBeans = upperPersonalBean.getData().getServre_list();
        RecyclerView onLinePersonal = (RecyclerView) PopUtils.findViewById(R.id.current_line_personal);
        LinearLayoutManager layoutManager = new LinearLayoutManager(InPointListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        onLinePersonal.setLayoutManager(layoutManager);
        // Each call builds a new popup and RecyclerView, so the divider is added once per popup.
        onLinePersonal.addItemDecoration(new RecycleViewDivider(this, Dp2PxUtil.dip2px(this, 1)));
        AdapterAudienceMaiWeiOnLine adapterLiveMaiWeiOnLine = new AdapterAudienceMaiWeiOnLine(R.layout.invitation_mai_item, true);
        adapterLiveMaiWeiOnLine.addData(serverListBeans);
        onLinePersonal.setAdapter(adapterLiveMaiWeiOnLine);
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
     * Because of the annotation, EasyPermissions calls this method again after the user grants the
     * permission. When the permission is already held, it does nothing.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestAudioPermissionsMain() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        }
    }

    /**
     * Forwarding to EasyPermissions is what lets the annotated method above run again after a
     * grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Requires launch extras, and getInt returns 0 for a missing room_id. It also writes the once
     * flag to SPUtils and builds the gift quantity rows before any popup can need them.
     */
    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        roomId = bundle.getInt("room_id");
        bundle.getInt("uid");
        SPUtils.getInstance().put("once", 1);
        addGiftData();
    }

    /**
     * The delegate is set before enterRoom, so this class's seat, audience and message callbacks
     * receive events from the start. The profile uses the nickname and avatar stored in Hawk, and
     * the enter result is only logged.
     */
    private void initTXYChat() {
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);
        mTRTCVoiceRoom.setSelfProfile((String) Hawk.get("nick_name"), (String) Hawk.get("avatar"), null);
        mTRTCVoiceRoom.setDelegate(this);
        // The microphone starts before entering the room. Later muting goes through muteLocalAudio
        // in the click handler.
        mTRTCVoiceRoom.startMicrophone();
        TRTCVoiceRoomDef.RoomParam roomParam = new TRTCVoiceRoomDef.RoomParam();
        roomParam.roomName = "房间名称";
        roomParam.needRequest = true;
        roomParam.seatCount = 5;
        mTRTCVoiceRoom.enterRoom(roomId, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int i, String s) {
                Log.e(TAG, "code:" + i + "msg:" + s);
            }
        });
        initImRecyclerview();
    }

    /**
     * adapterLiveRoomIm is created here, and every callback that appends chat lines relies on this
     * having run.
     */
    private void initImRecyclerview() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userImList.setLayoutManager(mLinearLayoutManager);
        adapterLiveRoomIm = new AdapterLiveRoomIm(R.layout.live_room_im_item);
        userImList.setAdapter(adapterLiveRoomIm);
    }

    /**
     * Builds the roomShow request for roomId and creates the socket manager on first use, with a
     * connect timeout of 10 * 1000 ms. It then sends the request once, registers this activity as
     * the listener and starts the timer that repeats the request.
     */
    private void initWebSocket() {
        LiveDetailsBean liveDetailsBean = new LiveDetailsBean();
        liveDetailsBean.setAction("roomShow");
        LiveDetailsBean.data roomData = new LiveDetailsBean.data();
        roomData.setRoom_id(roomId);
        liveDetailsBean.setData(roomData);
        liveData = GsonUtils.toJson(liveDetailsBean);
        // The field is null on the first call from initView, so WebSocketHandler.init runs then.
        // The else branch reuses the library's default manager.
        if (webSocketManager == null) {
            WebSocketSetting setting = new WebSocketSetting();
            setting.setConnectUrl(Contacts.WS_URL);
            setting.setConnectTimeout(10 * 1000);
            setting.setConnectionLostTimeout(60);
            setting.setReconnectFrequency(40);
            setting.setProcessDataOnBackground(true);
            setting.setConnectionLostTimeout(50);
            webSocketManager = WebSocketHandler.init(setting);
        } else {
            webSocketManager = WebSocketHandler.getDefault();
        }

        // The first roomShow is sent right away, and the timer repeats it from one second later.
        webSocketManager.send(liveData);
        webSocketManager.addListener(this);
        initTimerTask();
    }

    /**
     * Schedules the roomShow resend after 1000 ms, then every 1000 ms on the Timer's own thread.
     * The null check stops repeated calls from adding a second task.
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

    private void setTimerTask(String time) {
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    titleTimerCount.setText(time);
                }
            };
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * Lists of one or more entries show real avatars of the first three, filled in rank order,
     * with default images in the empty places. A null or empty list shows defaults in all three
     * places.
     */
    private void setHeaderThird(List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans) {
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
     * Full teardown in a fixed order. It stops the countdown and the resend timer so no more
     * frames are requested, leaves the voice room, detaches and closes the socket, then finishes.
     * A cancelled Timer cannot schedule again, so the resend loop cannot restart in this instance.
     */
    private void localExitRoom() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timer.cancel();
        mTRTCVoiceRoom.exitRoom(null);
        webSocketManager.removeListener(this);
        webSocketManager.disConnect();
        finish();
    }

    /**
     * Stops the resend timer and detaches this listener before the base class runs its own
     * teardown.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        if (webSocketManager != null) {
            webSocketManager.removeListener(this);
        }
        super.onDestroy();
    }

    /**
     * Quantity rows in display order. Each row's index is what the gift count listener maps to a
     * number.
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
     * The back key does not close the room. It saves the anchor avatar, nickname and two flags to
     * SPUtils and sends the task to the background, so audio, socket and timer keep running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            SPUtils.getInstance().put("sure", true);
            SPUtils.getInstance().put("headerUrl", headerUrl);
            SPUtils.getInstance().put("where_activity", 3);
            SPUtils.getInstance().put("isSureName", isSureName);
            moveTaskToBack(true);
        }
        return super.onKeyUp(keyCode, event);
    }


}
