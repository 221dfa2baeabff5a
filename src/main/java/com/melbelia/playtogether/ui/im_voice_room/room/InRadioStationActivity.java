/*
 * Runs a live voice-room screen for a listener. It joins the voice room (mTRTCVoiceRoom) for the
 * roomId taken from the intent, and it polls room state over a WebSocket: one "roomShow" request
 * is sent at start, then one every second from a Timer. Each roomShow reply in onMessage refreshes
 * the header, the top-three audience avatars and the four seat slots, and stores seatListBeans,
 * which seat taps, gift sending and seat joining later read. Taps in onViewClicked start HTTP
 * requests through mPresenter, and RequestSuccess routes each reply by bean type and URL to a
 * popup for guard levels, the prize wheel, gifts or the guard list. A successful gift is announced
 * over the socket as a "customize_notice", and socket codes 6004 and 4443 leave the voice room,
 * drop the socket and finish the activity.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.Manifest;
import android.graphics.Color;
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
import com.melbelia.playtogether.dto.im.GiftBean;
import com.melbelia.playtogether.dto.im.GiftCountBean;
import com.melbelia.playtogether.dto.im.GiftReceiveBean;
import com.melbelia.playtogether.dto.im.GiftWebBean;
import com.melbelia.playtogether.dto.im.GoldBean;
import com.melbelia.playtogether.dto.im.GuardListServerBean;
import com.melbelia.playtogether.dto.im.LiveDetailsBean;
import com.melbelia.playtogether.dto.im.LiveRoomBean;
import com.melbelia.playtogether.dto.im.LiveRoomDetailsBean;
import com.melbelia.playtogether.dto.im.LuckyDrawListBean;
import com.melbelia.playtogether.dto.im.LuckyDrawResultBean;
import com.melbelia.playtogether.dto.im.MaiBean;
import com.melbelia.playtogether.dto.im.MsgBean;
import com.melbelia.playtogether.dto.im.MsgDataBean;
import com.melbelia.playtogether.dto.im.OnLinePersonalBean;
import com.melbelia.playtogether.dto.im.OutRoom;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.im_mvp.mvpUtils.RetroGiftfitUtils;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.im_voice_room.IntroductionToRulesActivity;
import com.melbelia.playtogether.ui.im_voice_room.ParticipationRecordActivity;
import com.melbelia.playtogether.ui.im_voice_room.ReportActivity;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterGuardList;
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
import com.norsarix.library.utils.glide.GlideUtil;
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
 * Serves as both the voice-room delegate and the WebSocket listener. Of the delegate callbacks
 * only onAudienceEnter and onRecvRoomTextMsg do work, and of the socket callbacks only the String
 * onMessage does; the others have empty bodies.
 */
public class InRadioStationActivity extends BaseActivity implements TRTCVoiceRoomDelegate,
        SocketListener{
    @BindView(R.id.anchor_name)
    TextView anchorName;
    @BindView(R.id.anchor_room_name)
    TextView anchorRoomName;
    @BindView(R.id.room_id)
    TextView roomIdText;
    @BindView(R.id.anchor_header)
    RoundImageView anchorHeader;
    @BindView(R.id.champion_img)
    ImageView championImg;
    @BindView(R.id.runner_up__img)
    ImageView runnerUpImg;
    @BindView(R.id.second_runner_up_img)
    ImageView secondRunnerUpImg;
    @BindView(R.id.first_name)
    TextView firstName;
    @BindView(R.id.second_name)
    TextView secondName;
    @BindView(R.id.third_name)
    TextView thirdName;
    @BindView(R.id.four_name)
    TextView fourName;
    @BindView(R.id.hot_details)
    TextView hotDetails;
    @BindView(R.id.go_wheat)
    TextView goWheat;
    @BindView(R.id.number_one_img)
    ImageView numberOneImg;
    @BindView(R.id.number_two_img)
    ImageView numberTwoImg;
    @BindView(R.id.number_three_img)
    ImageView numberThreeImg;
    @BindView(R.id.number_four_img)
    ImageView numberFourImg;
    @BindView(R.id.say_lay)
    RelativeLayout sayLay;
    @BindView(R.id.say_content_lay)
    RelativeLayout sayContentLay;
    @BindView(R.id.user_im_list)
    RecyclerView userImList;
    @BindView(R.id.user_say)
    EditText userSay;
    private int uid;
    private WheelSurfView pointLuckDraw;
    private WheelSurfViewUtils wheelSurfViewUtils;
    /**
     * Audience list from the latest roomShow reply. setHeaderThird reads at most its first three
     * entries for the ranking avatars.
     */
    private List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans;
    /**
     * Seat list from the latest roomShow reply, replaced on every poll. It is null until the first
     * reply arrives. Indices 0 to 3 map to the four seat views, and an empty uid marks a free
     * seat.
     */
    private List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans;
    /**
     * Room data from the latest roomShow reply. It is null until then, which is why the
     * announcement tap checks it before opening the popup.
     */
    private LiveRoomDetailsBean.DataBean.RoomDataBean roomDataBean;
    /**
     * Anchor avatar, nickname and uid copied from roomShow. The first two are written to SPUtils
     * when the back key is pressed, and anchorUserId is passed to the report screen. All three
     * stay null until the first reply.
     */
    private String headerUrl, isSureName, anchorUserId;
    /**
     * The whole last parsed roomShow reply. The guard-open popup reads the anchor's name and
     * avatar from it, so it must be non-null before that popup opens.
     */
    private LiveRoomDetailsBean detailsBean;
    private WebSocketManager webSocketManager;
    /**
     * giftPopupWindow is the gift panel, which the room_gift reply closes. popupGoldWindow is the
     * guard-level popup built from the guard_list reply; the open_guard and apply_position replies
     * and its cancel row dismiss it.
     */
    private PopupWindow giftPopupWindow, popupGoldWindow;
    /**
     * Selections made in the gift panel. A giftId or collectUserId of 0 means nothing has been
     * chosen, and the give button then refuses. Because these are fields, a choice stays set after
     * the panel closes and reopens.
     */
    private int giftId, giftPosition, collectUserId;
    /**
     * Name and id of the chosen gift recipient, copied into the gift notice that is sent over the
     * socket after a successful room_gift reply.
     */
    private String collectName, collectImId;
    /**
     * The one Timer that drives polling. It is cancelled in onDestroy and in localExitRoom, and a
     * cancelled java.util.Timer throws if asked to schedule again.
     */
    private final Timer timer = new Timer();
    private static final int REQUEST_CODE_PERMISSION = 10002;
    private TRTCVoiceRoom mTRTCVoiceRoom;
    /**
     * The polling task. It is created at most once, and initTimerTask checks it for null so the
     * Timer never gets a second schedule.
     */
    private TimerTask timerTask;
    /**
     * JSON of the roomShow request. It is built once in initWebSocket and resent unchanged on
     * every timer tick.
     */
    private String liveData;
    /**
     * The eight gift-quantity presets in display order. The count list's click switch assumes this
     * exact order.
     */
    private List<GiftCountBean> countBeanList;
    private List<GiftBean.DataBean.GiftListBean> giftListBeans;
    private GiftBean giftBean;
    /**
     * goldId is the guard level picked in the open-guard popup (1, 2 or 3) and is sent as gid. It
     * defaults to 1 and keeps its last pick between popups. isOpenAudio counts mute taps and
     * starts at 1.
     */
    private int isWhere = 0, goldId = 1, isOpenAudio = 1;
    private AdapterLiveRoomIm adapterLiveRoomIm;
    /**
     * is_open flags of the first three guard levels from the last guard_list reply. The guard_list
     * branch stops at the first open level, so later flags keep their older values. The enterSeat
     * callback uses the first flag equal to 1 to choose which seat image to reload.
     */
    private int isGoldOpen, isSilverOpen, bronzeStatusOpen;
    /**
     * Prize list from the turntable_list reply. Its size is used to turn a draw result id into a
     * wheel position.
     */
    private List<LuckyDrawListBean.DataBean> beanLuckDrawList;
    /**
     * Room id from the intent's "room_id" extra. It goes into the roomShow request, the voice-room
     * entry and every room HTTP request.
     */
    private int roomId;

    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_in_radio_station;
    }

    @Override
    protected void initView() {
        // Order matters here. initIntent sets roomId before initTXYChat enters the room and
        // initWebSocket builds roomShow from it, and initTXYChat creates adapterLiveRoomIm before
        // any message callback can append to it. The permission request does not block, so the
        // rest runs whether or not RECORD_AUDIO is granted.
        requestAudioPermissionsMain();
        initIntent();
        initTXYChat();
        initWebSocket();
    }

    @OnClick({R.id.live_gift, R.id.guard_in, R.id.say_im_content, R.id.go_wheat, R.id.voice_lay,
            R.id.send_mes, R.id.number_one_img, R.id.number_two_img, R.id.number_three_img, R.id.number_four_img,
            R.id.share_identity, R.id.luck_draw, R.id.silver_status_start})
    public void onViewClicked(View view) {
        // Only the go_wheat branch fills this map. The other branches either build their own maps
        // in helper methods or send no parameters.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.share_identity:
                //分享按钮
                PopupWindow popupWindowshare = PopUtils.getInstance(this, R.layout.share_pop_personal, this);
                // Sends an outRoom action over the socket. This handler does not leave the screen
                // itself; the activity exits only when onMessage later receives an exit code.
                PopUtils.findViewById(R.id.dissolution_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OutRoom outRoom = new OutRoom();
                        outRoom.setAction("outRoom");
                        String jsonOutRoom = GsonUtils.toJson(outRoom);
                        webSocketManager.send(jsonOutRoom);
                    }
                });
                PopUtils.findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // anchorUserId comes from the last roomShow reply and is still null if no
                        // reply has arrived yet.
                        bundle.putString("anchor_id", anchorUserId);
                        IntentUtil.overlay(InRadioStationActivity.this, ReportActivity.class, bundle);
                    }
                });
                PopUtils.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowshare.dismiss();
                        ShareDialog shareDialog = new ShareDialog(InRadioStationActivity.this);
                        shareDialog.show();
                        shareDialog.setListener(new ShareDialog.onItemClickListener() {
                            @Override
                            public void onClick(int shareType) {
                                ShareParams shareParams = new ShareParams();
                                // Share types 1 to 5 each show only their own toast, and any other
                                // value does nothing.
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
                //开启静音状态
                isOpenAudio++;
                // The counter starts at 1, so the first tap makes it 2 (even) and mutes, and the
                // second makes it 3 (odd) and unmutes; after that the state alternates on each
                // tap.
                if (isOpenAudio % 2 == 0) {
                    mTRTCVoiceRoom.muteLocalAudio(true);
                    ToastUtils.showShort("开启静音");
                } else {
                    mTRTCVoiceRoom.muteLocalAudio(false);
                    ToastUtils.showShort("关闭静音");
                }
                break;
            case R.id.voice_lay:
                //弹出直播间公告
                if (roomDataBean == null) {
                    break;
                }
                PopupWindow popupWindow = PopUtils.getInstance(this, R.layout.anchor_voice, this);
                TextView voiceContent = (TextView) PopUtils.findViewById(R.id.voice_content);
                // Shows the room announcement text from the last roomShow reply. The earlier null
                // check means the popup only opens once a reply has arrived.
                voiceContent.setText(roomDataBean.getPlacard());
                TextView knowing = (TextView) PopUtils.findViewById(R.id.knowing);
                knowing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.send_mes:
                //发送消息
                sayLay.setVisibility(View.VISIBLE);
                sayContentLay.setVisibility(View.GONE);
                EditUtils.hideInput(this);
                String sayText = userSay.getText().toString().trim();
                if (!TextUtils.isEmpty(sayText)) {
                    // The message is added to the local list with the user's own nickname and
                    // avatar from Hawk before it goes to the room, so it shows at once. The list
                    // scrolls by a fixed 200 pixels rather than to the last item.
                    LiveRoomBean liveRoomBean = new LiveRoomBean();
                    liveRoomBean.setContent(sayText);
                    liveRoomBean.setName((String) Hawk.get("nick_name"));
                    liveRoomBean.setHeader((String) Hawk.get("avatar"));
                    adapterLiveRoomIm.addData(liveRoomBean);
                    adapterLiveRoomIm.notifyDataSetChanged();
                    userImList.smoothScrollBy(0, 200);
                    mTRTCVoiceRoom.sendRoomTextMsg(sayText, null);
                }
                break;
            case R.id.number_one_img:
                // The four seat images map to seat indices 0 to 3, which isApplyStatus uses to
                // index seatListBeans.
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
            case R.id.luck_draw:
                //抽奖
                showLoadingBar();
                mPresenter.OnGetRequest("api/mall/turntable_list", null, null, LuckyDrawListBean.class);
                break;
            case R.id.say_im_content:
                //点击发表评论
                sayLay.setVisibility(View.GONE);
                sayContentLay.setVisibility(View.VISIBLE);
                EditUtils.showInput(userSay, this);
                break;
            case R.id.guard_in:
                //守护入口
                getGuardList();
                break;
            case R.id.live_gift:
                //点击礼物
                giveGift();
                break;
            case R.id.go_wheat:
                //上麦
                if (goWheat.getText().toString().equals("下麦")) {
                    showLoadingBar();
                    map.clear();
                    map.put("token", Contacts.TOKEN);
                    map.put("room_id", roomId);
                    mPresenter.OnPostNewsRequest("api/chatrooms/down_serve", null, map, null, MsgDataBean.class);
                } else {
                    map.clear();
                    map.put("token", Contacts.TOKEN);
                    map.put("room_id", roomId);
                    showLoadingBar();
                    mPresenter.OnGetRequest("api/chatrooms/guard_list", null, map, GoldBean.class);
                }
                break;
        }
    }

    /**
     * 点击已有人的麦位，弹出对应人的信息
     */
    private void isApplyStatus(int i) {
        // Before the first roomShow reply there are no seats, and tapping opens nothing. i must be
        // in 0 to 3. A seat with an empty uid is free, and tapping it opens nothing.
        if (seatListBeans == null) {
            return;
        }
        String goWheatStatus = seatListBeans.get(i).getUid();
        if (!TextUtils.isEmpty(goWheatStatus)) {
            // The popup shows the seat holder's avatar, nickname and uid prefixed with "ID". Its
            // chat button opens ChatActivity without extras, and its gift button reruns giveGift,
            // which rebuilds the gift panel.
            PopupWindow popupOnLinePersonal = PopUtils.getInstance(this, R.layout.mai_personal_message_anchor, this);
            PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.overlay(InRadioStationActivity.this, ChatActivity.class);
                }
            });
            PopUtils.findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giveGift();
                }
            });
            ImageView maiHeader = (ImageView) PopUtils.findViewById(R.id.personal_header);
            String urlHeader = seatListBeans.get(i).getAvatar();
            String name = seatListBeans.get(i).getNickname();
            String id = seatListBeans.get(i).getUid();
            GlideUtil.loadCirclePicture(urlHeader, maiHeader, R.drawable.default_image);
            TextView nameOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line);
            TextView idOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line_id);
            nameOnLine.setText(name);
            idOnLine.setText("ID" + id);
        }
    }

    //获取守护列表
    private void getGuardList() {
        // The reply arrives in the guard_ban_list branch of RequestSuccess, which shows the list
        // and the entry to open a guard. page and row set the paging.
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("token", Contacts.TOKEN);
        map.put("room_id", roomId);
        map.put("page", page);
        map.put("limit", row);
        mPresenter.OnGetRequest("api/chatrooms/guard_ban_list", null,map, GuardListServerBean.class);
    }

    //获取房间观众列表，成功后弹出礼物面板
    private void giveGift() {
        // The loading bar stays up through both this audience request and the gift-list call that
        // follows it. Either the gift-list handler or RequestError takes it down.
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("token", Contacts.TOKEN);
        map.put("room_id", roomId);
        map.put("page", page);
        map.put("limit", row);
        map.put("type", 0);
        mPresenter.OnGetRequest("api/chatrooms/audience_list", null, map, OnLinePersonalBean.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the transparent status bar and hidden system bars come
        // back after returning from another screen or from the background.
        ImmersionBar.with(this).fitsSystemWindows(false)
                .transparentStatusBar().init();
        hideSystemBar();
    }

    @Override
    protected void onDestroy() {
        // Cancels polling so no roomShow is sent after destruction, and detaches this listener so
        // socket callbacks stop reaching the activity. The socket is not disconnected here, and
        // the voice room is not left here.
        timer.cancel();
        if (webSocketManager != null) {
            webSocketManager.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    protected void presenter() {

    }

    @Override
    public void RequestSuccess(Object data, String mUrl) {
        if (data instanceof GoldBean && mUrl == "api/chatrooms/guard_list") {
            if (((GoldBean) data).getCode().equals("200")) {
                //返回等级
                dimissLoadingBar();
                List<GoldBean.DataBean.GuardListBean> guardListBeans = ((GoldBean) data).getData().getGuard_list();
                // Only the first three guard entries are read. The chain checks gold, then silver,
                // then bronze, and stops at the first one open. Example: is_open values 0, 1, 0
                // mark silver as "已开通", wire every row with entry 1's id, and leave
                // bronzeStatusOpen at its previous value. If no level is open, the id passed is 0.
                // The list needs three entries unless an earlier one is open.
                if (guardListBeans != null && guardListBeans.size() > 0) {
                    popupGoldWindow = PopUtils.getInstance(this, R.layout.guard, this);
                    RelativeLayout gold = (RelativeLayout) PopUtils.findViewById(R.id.gold);
                    RelativeLayout silver = (RelativeLayout) PopUtils.findViewById(R.id.silver);
                    RelativeLayout bronze = (RelativeLayout) PopUtils.findViewById(R.id.bronze);
                    RelativeLayout cancel = (RelativeLayout) PopUtils.findViewById(R.id.cancel);
                    TextView goldStatus = (TextView) PopUtils.findViewById(R.id.gold_status);
                    TextView silverStatus = (TextView) PopUtils.findViewById(R.id.silver_status);
                    TextView bronzeStatus = (TextView) PopUtils.findViewById(R.id.bronze_status);
                    isGoldOpen = guardListBeans.get(0).getIs_open();
                    if (isGoldOpen == 1) {
                        goldStatus.setText("已开通");
                        goldStatus.setTextColor(Color.parseColor("#8B57FA"));
                        setGoldOnClick(gold, silver, bronze, cancel, guardListBeans, guardListBeans.get(0).getId());
                        return;
                    }
                    isSilverOpen = guardListBeans.get(1).getIs_open();
                    if (isSilverOpen == 1) {
                        silverStatus.setText("已开通");
                        silverStatus.setTextColor(Color.parseColor("#8B57FA"));
                        setGoldOnClick(gold, silver, bronze, cancel, guardListBeans, guardListBeans.get(1).getId());
                        return;
                    }
                    bronzeStatusOpen = guardListBeans.get(2).getIs_open();
                    if (bronzeStatusOpen == 1) {
                        bronzeStatus.setText("已开通");
                        bronzeStatus.setTextColor(Color.parseColor("#8B57FA"));
                        setGoldOnClick(gold, silver, bronze, cancel, guardListBeans, guardListBeans.get(2).getId());
                        return;
                    }
                    setGoldOnClick(gold, silver, bronze, cancel, guardListBeans, 0);

                }
            }
        } else if (data instanceof LuckyDrawListBean && mUrl == "api/mall/turntable_list") {
            // The loading bar is dismissed before the code check, so a non-200 reply just clears
            // it and opens no popup.
            dimissLoadingBar();
            if (((LuckyDrawListBean) data).getCode().equals("200")) {
                //获取转盘奖品列表成功
                beanLuckDrawList = ((LuckyDrawListBean) data).getData();
                final PopupWindow LuckDrawPop = PopUtils.getInstance(this, R.layout.luck_draw, this);
                PopUtils.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LuckDrawPop.dismiss();
                    }
                });
                PopUtils.findViewById(R.id.rule_introduce).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.overlay(InRadioStationActivity.this, IntroductionToRulesActivity.class);
                    }
                });
                PopUtils.findViewById(R.id.participation_record).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("room_id", roomId);
                        IntentUtil.overlay(InRadioStationActivity.this, ParticipationRecordActivity.class, bundle);
                    }
                });
                pointLuckDraw = (WheelSurfView) PopUtils.findViewById(R.id.wheelSurfView);
                wheelSurfViewUtils = WheelSurfViewUtils.getInstance();
                // goRotate lays out the wheel from the prize list. A tap in the centre then posts
                // a draw to api/mall/turntable, and the result comes back in the
                // LuckyDrawResultBean branch.
                wheelSurfViewUtils.goRotate(this, pointLuckDraw, beanLuckDrawList);
                //点击中间的转盘区域
                wheelSurfViewUtils.setOnRotaClick(new WheelSurfViewUtils.OnRotaClick() {
                    @Override
                    public void setOnRotaClick() {
                        showLoadingBar();
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", Contacts.TOKEN);
                        map.put("room_id", roomId);
                        mPresenter.OnPostNewsRequest("api/mall/turntable", null, map,
                                null, LuckyDrawResultBean.class);
                    }
                });
            }
        } else if (data instanceof LuckyDrawResultBean && mUrl == "api/mall/turntable") {
            //抽奖返回的结果
            dimissLoadingBar();
            if (((LuckyDrawResultBean) data).getCode().equals("200")) {
                // Maps the result id to a wheel index. Id 1 maps to 1, and any id k from 2 to 8
                // maps to size minus (k minus 2). With 8 prizes, id 2 gives 8, id 3 gives 7 and id
                // 8 gives 2. Ids outside 1 to 8 start no spin, but the result listener is still
                // registered.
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
                // The gold amount captured from this reply is shown when the wheel reports its
                // result through this listener.
                wheelSurfViewUtils.setOnRotaResultClick(new WheelSurfViewUtils.OnRotaResultClick() {
                    @Override
                    public void setOnRotaResultClick() {
                        ToastUtils.showShort("恭喜您获得" + gold + "金币");
                    }
                });
            }
        } else if (data instanceof MsgBean && mUrl == "api/chatrooms/open_guard") {
            // Codes 200 and 4050 are handled alike here: both dismiss the loading bar and the
            // guard popup. When 4050 arrives through RequestError instead, the user sees the
            // "already opened" toast.
            if (((MsgBean) data).getCode().equals("200")) {
                //开通守护成功
                dimissLoadingBar();
                ToastUtils.showShort("开通成功");
                popupGoldWindow.dismiss();
            }
            if (((MsgBean) data).getCode().equals("4050")) {
                dimissLoadingBar();
                ToastUtils.showShort("开通成功");
                popupGoldWindow.dismiss();
            }
        } else if (data instanceof MaiBean && mUrl == "api/chatrooms/apply_position") {
            if (((MaiBean) data).getCode().equals("200")) {
                //上麦成功
                dimissLoadingBar();
                // A 200 reply carries the seat number (getMaihao) to enter. On a 0 callback, the
                // image of the first open guard level's seat is reloaded from the last roomShow
                // avatars: gold uses seat 0, silver seat 1 and bronze seat 2. Then the guard popup
                // closes.
                mTRTCVoiceRoom.enterSeat(((MaiBean) data).getData().getMaihao(), new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        Log.e("TXYLOG", "enterSeat_code:" + code + "msg:" + msg);
                        if (code == 0) {
                            dimissLoadingBar();
                            if (isGoldOpen == 1) {
                                String url = seatListBeans.get(0).getAvatar();
                                GlideUtil.loadCirclePicture(url, numberOneImg, R.drawable.default_image);
                            } else if (isSilverOpen == 1) {
                                String url = seatListBeans.get(1).getAvatar();
                                GlideUtil.loadCirclePicture(url, numberTwoImg, R.drawable.default_image);
                            } else if (bronzeStatusOpen == 1) {
                                String url = seatListBeans.get(2).getAvatar();
                                GlideUtil.loadCirclePicture(url, numberThreeImg, R.drawable.default_image);
                            }
                            popupGoldWindow.dismiss();
                            ToastUtils.showShort("上麦成功");
                        }
                    }
                });

            } else if (((MaiBean) data).getCode().equals("4061")) {
                //返回 4061 时直接上麦
                mTRTCVoiceRoom.enterSeat(((MaiBean) data).getData().getMaihao(), new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        Log.e("TXYLOG", "enterSeat_code:" + code + "msg:" + msg);
                        // Unlike the 200 path, success here only clears the loading bar and shows
                        // a toast. The guard popup stays open and no seat image is reloaded.
                        if (code == 0) {
                            dimissLoadingBar();
                            ToastUtils.showShort("上麦成功");
                        }
                    }
                });
            }
        } else if (data instanceof OnLinePersonalBean && mUrl == "api/chatrooms/audience_list") {
            //获取礼物列表并弹出礼物面板
            if (((OnLinePersonalBean) data).getCode().equals("200")) {
                // After the audience list succeeds, the gift catalogue is fetched through a
                // separate client that takes the token as "sessionId". The reply counts as data
                // only when its JSON "status" equals "2000000"; any other status shows the no-gift
                // toast.
                Map<String, Object> map = new HashMap<>();
                map.put("sessionId", Contacts.TOKEN);
                RetroGiftfitUtils.getInstance().postNews("api/home/giftList.json", null, map, null)
                        .setOnHttpListener(new RetroGiftfitUtils.OnHttpListener() {
                            // The count list writes this together with the shrink button's text.
                            // The give button reads the quantity from the text.
                            private int giftCount;

                            @Override
                            public void onSuccess(String jsonStr) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(jsonStr);
                                    if (jsonObject.optString("status").equals("2000000")) {
                                        dimissLoadingBar();
                                        giftBean = GsonUtils.fromJson(jsonStr, GiftBean.class);
                                        giftPopupWindow = PopUtils.getInstance
                                                (InRadioStationActivity.this, R.layout.gift_pop, InRadioStationActivity.this);
                                        ListView giftCountListView = (ListView) PopUtils.findViewById(R.id.live_count);
                                        // The quantity list shows the eight presets from
                                        // addGiftData, in the order the item-click switch below
                                        // expects.
                                        GiftCountAdapter countAdapter = new GiftCountAdapter(InRadioStationActivity.this, countBeanList);
                                        giftCountListView.setAdapter(countAdapter);
                                        Button shrink = (Button) PopUtils.findViewById(R.id.shrink);
                                        PopUtils.findViewById(R.id.give).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The give button checks in this order: a recipient
                                                // is chosen, the recipient is not the current user
                                                // (compared with Hawk's "txy_user_id" parsed as an
                                                // int), and a gift is chosen. Only then is the
                                                // request posted. The quantity is parsed from the
                                                // shrink text, so that text must hold an integer;
                                                // picking a preset guarantees this.
                                                if (collectUserId == 0) {
                                                    ToastUtils.showShort("请选择要赠送的人员");
                                                    return;
                                                }
                                                if (collectUserId == Integer.parseInt((String) Hawk.get("txy_user_id"))) {
                                                    ToastUtils.showShort("不能赠送自己");
                                                    return;
                                                }
                                                if (giftId == 0) {
                                                    ToastUtils.showShort("请选择礼物");
                                                    return;
                                                }
                                                showLoadingBar();
                                                String countContent = shrink.getText().toString();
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
                                        Drawable drawableOpenRight = getResources().getDrawable(R.mipmap.open_gift);
                                        Drawable drawableCloseRight = getResources().getDrawable(R.mipmap.close_gift);
                                        giftCountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // Position follows the countBeanList order, so
                                                // tapping position 2 gives 520 and position 7 gives
                                                // 1. Any other position leaves the current quantity
                                                // as it is.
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
                                        shrink.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Toggles the quantity list. INVISIBLE keeps the
                                                // list's space in the layout, and the arrow icon
                                                // swaps to match the new state.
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
                                        // Recipients come from the occupied seats, not from the
                                        // audience reply that led here. The loop below removes
                                        // free seats (empty uid) from a copy of seatListBeans, so
                                        // the seat field keeps every seat. It runs backwards so a
                                        // removal never shifts an index that has not been visited
                                        // yet. The click handler below indexes giftSeatList, the
                                        // filtered list handed to the adapter, by adapter
                                        // position.
                                        AdapterLiveGift adapterLiveGift = new AdapterLiveGift(R.layout.live_gift_item);
                                        final List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> giftSeatList = new ArrayList<>(seatListBeans);
                                        //只保留麦位上有人的数据
                                        for (int i = giftSeatList.size() - 1; i >= 0; i--) {
                                            if (giftSeatList.get(i).getUid().equals("")) {
                                                giftSeatList.remove(i);
                                            }
                                        }
                                        // With no occupied seats the panel still opens with an
                                        // empty recipient row, and the toast explains why nothing
                                        // can be sent.
                                        if (giftSeatList.size() == 0) {
                                            ToastUtils.showShort("当前麦位无人员，无法赠送");
                                        }
                                        adapterLiveGift.addData(giftSeatList);
                                        onlinePersonal.setAdapter(adapterLiveGift);
                                        adapterLiveGift.setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                                // Stores the recipient's nickname, the uid with a
                                                // fixed suffix for the notice, and the uid as an int
                                                // for the request, so the uid must be numeric. Only
                                                // the tapped seat stays checked, and the row is
                                                // redrawn.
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
                                        // The gift grid has 4 columns. giftListBeans is replaced
                                        // with the fresh catalogue each time the panel opens.
                                        baseInitGirdRecyclerveiw(giftList, 4);
                                        AdapterLiveDetailsGift adapterLiveDetailsGift = new AdapterLiveDetailsGift(R.layout.chat_room_gift_item);
                                        giftListBeans = giftBean.getData().getGiftList();
                                        adapterLiveDetailsGift.addData(giftListBeans);
                                        giftList.setAdapter(adapterLiveDetailsGift);
                                        adapterLiveDetailsGift.setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                                // The position is kept so the room_gift reply can
                                                // take the sent gift's image and name from
                                                // giftListBeans. Only the tapped gift stays checked.
                                                giftPosition = position;
                                                giftId = giftListBeans.get(position).getId();
                                                giftListBeans.get(position).setChecked(true);
                                                for (int j = 0; j < giftListBeans.size(); j++) {
                                                    if (j != position) {
                                                        giftListBeans.get(j).setChecked(false);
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
        } else if (data instanceof MsgBean && mUrl == "api/mall/room_gift") {
            //赠送礼物的返回值
            if (((MsgBean) data).getCode().equals("200")) {
                if (giftPopupWindow != null) {
                    if (giftPopupWindow.isShowing()) {
                        giftPopupWindow.dismiss();
                    }
                }
                //礼物赠送成功后发送给服务器
                giftPopupWindow.dismiss();
                dimissLoadingBar();
                // Builds the notice that tells the room about the gift: action "customize_notice",
                // notice_type "send_gift", type 2, is_anchor 0, the sender's avatar and nickname
                // from Hawk, the gift picked through giftPosition, and the recipient's name and
                // id. onMessage's send_gift branch reads the same field names from incoming
                // notices.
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
                Log.e("giftJson", giftJson);
                webSocketManager.send(giftJson);
            }
        }else if (data instanceof GuardListServerBean && mUrl == "api/chatrooms/guard_ban_list") {
            if (((GuardListServerBean) data).getCode().equals("200")) {
                //返回守护列表
                dimissLoadingBar();
                // Shows the guard list. Its start_guard button opens a second popup in which the
                // gold, silver and bronze tabs set goldId to 1, 2 or 3, swap the level picture and
                // move the underline. go_open then posts open_guard with the current goldId, or 1
                // if no tab was tapped.
                List<GuardListServerBean.DataBean.GuardListBean> guardListBeans = ((GuardListServerBean) data).getData().getGuard_list();
                final PopupWindow popupGuardWindow = PopUtils.getInstance(this, R.layout.popwindow_guard_list, this);
                RecyclerView guardRecycler = (RecyclerView) PopUtils.findViewById(R.id.guard_recycler);
                baseInitRecyclerveiw(guardRecycler);
                AdapterGuardList adapterGuardList = new AdapterGuardList(R.layout.guard_item);
                adapterGuardList.addData(guardListBeans);
                guardRecycler.setAdapter(adapterGuardList);
                PopUtils.findViewById(R.id.dis_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupGuardWindow.dismiss();
                    }
                });
                PopUtils.findViewById(R.id.start_guard).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupWindow popupWindowOpen = PopUtils.getInstance(InRadioStationActivity.this, R.layout.popwindow_guard_open, InRadioStationActivity.this);
                        TextView gold = (TextView) PopUtils.findViewById(R.id.gold);
                        View goldLine = PopUtils.findViewById(R.id.gold_line);
                        TextView silver = (TextView) PopUtils.findViewById(R.id.silver);
                        View silverLine = PopUtils.findViewById(R.id.silver_line);
                        TextView bronze = (TextView) PopUtils.findViewById(R.id.bronze);
                        TextView anchorName = (TextView) PopUtils.findViewById(R.id.anchor_name);
                        // Reads the anchor's name and avatar from detailsBean, so a roomShow reply
                        // must have arrived before this popup opens.
                        anchorName.setText(detailsBean.getData().getRoom_data().getAnchor_nickname());
                        RoundImageView anchorHeader = (RoundImageView) PopUtils.findViewById(R.id.anchor_header);
                        anchorHeader.setRoundBorderImageView(8,Color.parseColor("#FFE59E"));
                        GlideUtil.loadCirclePicture(detailsBean.getData().getRoom_data().getAnchor_avatar(), anchorHeader, R.drawable.default_image);
                        View bronzeLine = PopUtils.findViewById(R.id.bronze_line);
                        ImageView levelStyle = (ImageView) PopUtils.findViewById(R.id.level_style);
                        gold.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goldId = 1;
                                GlideUtil.loadPicture(R.mipmap.gold_content, levelStyle, R.drawable.default_image);
                                goldLine.setVisibility(View.VISIBLE);
                                silverLine.setVisibility(View.GONE);
                                bronzeLine.setVisibility(View.GONE);
                            }
                        });
                        silver.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goldId = 2;
                                GlideUtil.loadPicture(R.mipmap.silver_content, levelStyle, R.drawable.default_image);
                                goldLine.setVisibility(View.GONE);
                                silverLine.setVisibility(View.VISIBLE);
                                bronzeLine.setVisibility(View.GONE);
                            }
                        });
                        bronze.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goldId = 3;
                                GlideUtil.loadPicture(R.mipmap.bronze_content, levelStyle, R.drawable.default_image);
                                goldLine.setVisibility(View.GONE);
                                silverLine.setVisibility(View.GONE);
                                bronzeLine.setVisibility(View.VISIBLE);
                            }
                        });
                        PopUtils.findViewById(R.id.go_open).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoadingBar();
                                Map<String, Object> map = new HashMap<>();
                                map.put("token", Contacts.TOKEN);
                                map.put("room_id", roomId);
                                map.put("gid", goldId);
                                mPresenter.OnPostNewsRequest("api/chatrooms/open_guard", null, map, null, MsgBean.class);
                            }
                        });
                    }
                });
            }
        }
    }

    //选择对应的守护等级
    private void setGoldOnClick(RelativeLayout gold, RelativeLayout silver, RelativeLayout bronze,
                                RelativeLayout cancel, List<GoldBean.DataBean.GuardListBean> guardListBeans, final int id) {
        // id is the guard id of the level already open, or 0 when none is. With 0, each row opens
        // its own level, using that entry's id as gid. Otherwise all three rows post
        // apply_position with the same id, whichever row is tapped. Example: with silver open and
        // id 12, tapping gold, silver or bronze all send gid 12.
        gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id == 0) {
                    isWhere = 1;
                    showLoadingBar();
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", Contacts.TOKEN);
                    map.put("room_id", roomId);
                    map.put("gid", guardListBeans.get(0).getId());
                    mPresenter.OnPostNewsRequest("api/chatrooms/open_guard", null, map, null, MsgBean.class);
                } else {
                    showLoadingBar();
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", Contacts.TOKEN);
                    map.put("room_id", roomId);
                    map.put("gid", id);
                    mPresenter.OnPostNewsRequest("api/chatrooms/apply_position", null, map, null, MaiBean.class);
                }
            }
        });
        silver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id == 0) {
                    isWhere = 2;
                    showLoadingBar();
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", Contacts.TOKEN);
                    map.put("room_id", roomId);
                    map.put("gid", guardListBeans.get(1).getId());
                    mPresenter.OnPostNewsRequest("api/chatrooms/open_guard", null, map, null, MsgBean.class);
                } else {
                    showLoadingBar();
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", Contacts.TOKEN);
                    map.put("room_id", roomId);
                    map.put("gid", id);
                    mPresenter.OnPostNewsRequest("api/chatrooms/apply_position", null, map, null, MaiBean.class);
                }
            }
        });
        bronze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id == 0) {
                    isWhere = 3;
                    showLoadingBar();
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", Contacts.TOKEN);
                    map.put("room_id", roomId);
                    map.put("gid", guardListBeans.get(2).getId());
                    mPresenter.OnPostNewsRequest("api/chatrooms/open_guard", null, map, null, MsgBean.class);
                } else {
                    showLoadingBar();
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", Contacts.TOKEN);
                    map.put("room_id", roomId);
                    map.put("gid", id);
                    mPresenter.OnPostNewsRequest("api/chatrooms/apply_position", null, map, null, MaiBean.class);
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupGoldWindow.dismiss();
            }
        });
    }

    @Override
    public void RequestError(String errorMsg, String mUrl) {
        // For open_guard, the error text is parsed as JSON. Code 4050 shows the "already opened"
        // toast and returns. Any other code, or text that is not JSON, only clears the loading
        // bar, with no toast. For every other URL the raw error message is shown.
        if (mUrl == "api/chatrooms/open_guard") {
            dimissLoadingBar();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(errorMsg);
                if (jsonObject.optString("code").equals("4050")) {
                    ToastUtils.showShort("已经开通，不能重复开通");
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            dimissLoadingBar();
            ToastUtils.showShort(errorMsg);
        }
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

    @Override
    public void onAnchorEnterSeat(int i, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onAnchorLeaveSeat(int i, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onSeatMute(int i, boolean b) {

    }

    @Override
    public void onSeatClose(int i, boolean b) {

    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
        // The welcome line names the entering user but uses the local user's own nickname and
        // avatar from Hawk as its sender fields.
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
    public void onUserVolumeUpdate(final String s, int i) {

    }

    @Override
    public void onRecvRoomTextMsg(final String s, TRTCVoiceRoomDef.UserInfo userInfo) {
        // Adds the incoming room text to the chat list under the sender's own name and avatar from
        // the voice room.
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(s);
        liveRoomBean.setName(userInfo.userName);
        liveRoomBean.setHeader(userInfo.userAvatar);
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
    }

    @Override
    public void onRecvRoomCustomMsg(String s, String s1, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onReceiveNewInvitation(String s, String s1, String s2, String s3) {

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
    public void onConnectFailed(Throwable throwable) {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {

    }

    @Override
    public <T> void onMessage(final String msg, T data) {
        // Handles socket text by its "code" field. 6004 leaves through exitRoom(0), and 4443
        // through localExitRoom. 60019 only shows a toast. Code 0 carries either a roomShow reply
        // or a send_gift notice. Empty or non-JSON text is ignored, apart from a printed stack
        // trace for bad JSON.
        Log.e("message", "message:" + msg);
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                int code = jsonObject.optInt("code");
                //出现的房间错误
                if (jsonObject.optInt("code") == 6004) {
                    exitRoom(0);
                    return;
                }
                if (jsonObject.optInt("code") == 0) {
                    if (jsonObject.optString("action").equals("roomShow")) {
                        // Runs on every poll reply, about once a second, so the header, rankings
                        // and seats always reflect the newest server state. refreshOnLineMessage
                        // needs at least four seats in the list.
                        detailsBean = GsonUtils.fromJson(msg, LiveRoomDetailsBean.class);
                        anchorRoomName.setText(detailsBean.getData().getRoom_data().getName());
                        anchorName.setText(detailsBean.getData().getRoom_data().getAnchor_nickname());
                        GlideUtil.loadCirclePicture(detailsBean.getData().getRoom_data().getAnchor_avatar(), anchorHeader, R.drawable.default_image);
                        audienceListBeans = detailsBean.getData().getAudience_list();
                        seatListBeans = detailsBean.getData().getMai_wei_data().getSeat_list();
                        roomDataBean = detailsBean.getData().getRoom_data();
                        headerUrl = roomDataBean.getAnchor_avatar();
                        isSureName = roomDataBean.getAnchor_nickname();
                        anchorUserId = roomDataBean.getUid();
                        // Example: room 1001 with people_count 23 reads "ID  1001  |  在线人数: 23
                        // >".
                        roomIdText.setText("ID  " + roomId + "  |  在线人数: " + detailsBean.getData().getRoom_data().getPeople_count() + "  >");
                        hotDetails.setText(" 热度:" + detailsBean.getData().getRoom_data().getHeat());
                        setHeaderThird(audienceListBeans);
                        refreshOnLineMessage(seatListBeans);
                        return;
                    }
                    if (jsonObject.optString("notice_type").equals("send_gift")) {
                        //用户送礼物返回数据
                        GiftReceiveBean giftReceiveBean = GsonUtils.fromJson(msg, GiftReceiveBean.class);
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
                if (code == 4443) {
                    //用户退出房间
                    localExitRoom();
                    return;
                }
                if (jsonObject.optInt("code") == 60019) {
                    //人数不足
                    ToastUtils.showShort("人数不足无法开始游戏");
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public <T> void onMessage(ByteBuffer byteBuffer, T data) {

    }

    @Override
    public void onPing(Framedata framedata) {

    }

    @Override
    public void onPong(Framedata framedata) {

    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestAudioPermissionsMain() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        // When the permission is already held this does nothing. After the user grants it,
        // EasyPermissions calls this method again through the annotation.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            //没有授权，申请录音权限
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what lets it call the @AfterPermissionGranted
        // method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 初始化参数
     */
    private void initIntent() {
        // Needs intent extras. Bundle.getInt returns 0 for a missing key, so a missing room_id
        // gives room 0.
        Bundle bundle = getIntent().getExtras();
        roomId = bundle.getInt("room_id");
        uid = bundle.getInt("uid");
        addGiftData();
    }

    /**
     * 显示礼物的数量
     */
    private void addGiftData() {
        // The order of these presets must stay in step with the position switch in the gift count
        // click handler.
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
     * 腾讯语音聊天初始化数据
     */
    private void initTXYChat() {
        // The delegate is set before entering the room so that room callbacks reach this activity.
        // The result of enterRoom is only logged, and a failed entry is not shown to the user.
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(InRadioStationActivity.this);
        mTRTCVoiceRoom.setDelegate(this);
        mTRTCVoiceRoom.startMicrophone();
        TRTCVoiceRoomDef.RoomParam roomParam = new TRTCVoiceRoomDef.RoomParam();
        roomParam.roomName = "房间名称";
        roomParam.needRequest = true;
        roomParam.seatCount = 5;
        mTRTCVoiceRoom.enterRoom(roomId, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Log.e("TXYLOG", "audience_code:" + code + "msg:" + msg);
            }
        });
        initImRecyclerview();
    }

    /**
     * 直播间发送消息列表
     */
    private void initImRecyclerview() {
        // The chat list is vertical. Its adapter must exist before any socket or room message
        // arrives, since those handlers append to it directly.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userImList.setLayoutManager(mLinearLayoutManager);
        adapterLiveRoomIm = new AdapterLiveRoomIm(R.layout.live_room_im_item);
        userImList.setAdapter(adapterLiveRoomIm);
    }

    /**
     * 初始化WebSocket
     */
    private void initWebSocket() {
        LiveDetailsBean liveDetailsBean = new LiveDetailsBean();
        liveDetailsBean.setAction("roomShow");
        LiveDetailsBean.data data = new LiveDetailsBean.data();
        data.setRoom_id(roomId);
        liveDetailsBean.setData(data);
        liveData = GsonUtils.toJson(liveDetailsBean);
        // The first time, the default socket is created from these settings: 10-second connect
        // timeout, 40 as the reconnect frequency, and message processing allowed in the
        // background. Otherwise the existing default handler is reused. The first roomShow goes
        // out at once, then the listener is added and polling starts.
        if (webSocketManager == null) {
            WebSocketSetting setting = new WebSocketSetting();
            setting.setConnectUrl(Contacts.WS_URL);
            setting.setConnectTimeout(10 * 1000);
            setting.setConnectionLostTimeout(60);  //设置心跳间隔时间
            setting.setReconnectFrequency(40);
            setting.setProcessDataOnBackground(true);//设置切换到后台是否执行消息队列
            setting.setConnectionLostTimeout(50);
            webSocketManager = WebSocketHandler.init(setting);
        } else {
            webSocketManager = WebSocketHandler.getDefault();
        }
        webSocketManager.send(liveData);
        webSocketManager.addListener(this);
        initTimerTask();
    }

    /**
     * 每秒向服务器请求一次房间数据
     */
    private void initTimerTask() {
        // The first tick runs one second after scheduling and later ticks run every second on the
        // Timer's own thread, each sending the same liveData.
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
     * 退出房间
     */
    private void exitRoom(final int status) {
        // Leaves the socket and finishes only when the voice room reports code 0; on any other
        // code the screen stays open. Status 2 adds a ban toast, while the 6004 path passes 0 and
        // shows none. The timer is not cancelled here, but finish leads to onDestroy, which
        // cancels it.
        mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Log.e("TXYLOG", "code:" + code + "msg:" + msg);
                if (code == 0) {
                    if (status == 2) {
                        ToastUtils.showShort("该房间涉嫌违规，已封禁");
                    }
                    webSocketManager.removeListener(InRadioStationActivity.this);
                    webSocketManager.disConnect();
                    finish();
                }
            }
        });
    }

    /**
     * 设置前三名的头像
     */
    private void setHeaderThird(List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans) {
        // Fills as many ranking images as there are entries, up to three. For example, with 2
        // entries only the first two images load. An entry with an empty avatar leaves its image
        // as it was.
        if (audienceListBeans != null && audienceListBeans.size() > 2) {
            String firstHeaderUrl = audienceListBeans.get(0).getAvatar();
            String secondHeaderUrl = audienceListBeans.get(1).getAvatar();
            String thirdHeaderUrl = audienceListBeans.get(2).getAvatar();
            if (!TextUtils.isEmpty(firstHeaderUrl)) {
                GlideUtil.loadCirclePicture(firstHeaderUrl, championImg, R.drawable.default_image);
            }
            if (!TextUtils.isEmpty(secondHeaderUrl)) {
                GlideUtil.loadCirclePicture(secondHeaderUrl, runnerUpImg, R.drawable.default_image);
            }
            if (!TextUtils.isEmpty(thirdHeaderUrl)) {
                GlideUtil.loadCirclePicture(thirdHeaderUrl, secondRunnerUpImg, R.drawable.default_image);
            }
        } else if (audienceListBeans != null && audienceListBeans.size() > 1) {
            String firstHeaderUrl = audienceListBeans.get(0).getAvatar();
            String secondHeaderUrl = audienceListBeans.get(1).getAvatar();
            if (!TextUtils.isEmpty(firstHeaderUrl)) {
                GlideUtil.loadCirclePicture(firstHeaderUrl, championImg, R.drawable.default_image);
            }
            if (!TextUtils.isEmpty(secondHeaderUrl)) {
                GlideUtil.loadCirclePicture(secondHeaderUrl, runnerUpImg, R.drawable.default_image);
            }
        } else if (audienceListBeans != null && audienceListBeans.size() > 0) {
            String firstHeaderUrl = audienceListBeans.get(0).getAvatar();
            if (!TextUtils.isEmpty(firstHeaderUrl)) {
                GlideUtil.loadCirclePicture(firstHeaderUrl, championImg, R.drawable.default_image);
            }
        }
    }

    /**
     * 刷新在线人员信息
     */
    private void refreshOnLineMessage(List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans) {
        // Needs four seats. A free seat (empty uid) shows its default label and clears its image;
        // an occupied seat shows the holder's nickname and avatar.
        if (seatListBeans.get(0).getUid().equals("")) {
            firstName.setText("一号麦");
            numberOneImg.setImageDrawable(null);
        } else {
            String name = seatListBeans.get(0).getNickname();
            firstName.setText(name);
            String headerUrl = seatListBeans.get(0).getAvatar();
            GlideUtil.loadCirclePicture(headerUrl, numberOneImg, R.drawable.default_image);
        }
        if (seatListBeans.get(1).getUid().equals("")) {
            secondName.setText("二号麦");
            numberTwoImg.setImageDrawable(null);
        } else {
            String name = seatListBeans.get(1).getNickname();
            secondName.setText(name);
            String headerUrl = seatListBeans.get(1).getAvatar();
            GlideUtil.loadCirclePicture(headerUrl, numberTwoImg, R.drawable.default_image);
        }
        if (seatListBeans.get(2).getUid().equals("")) {
            thirdName.setText("三号麦");
            numberThreeImg.setImageDrawable(null);
        } else {
            String name = seatListBeans.get(2).getNickname();
            thirdName.setText(name);
            String headerUrl = seatListBeans.get(2).getAvatar();
            GlideUtil.loadCirclePicture(headerUrl, numberThreeImg, R.drawable.default_image);
        }
        if (seatListBeans.get(3).getUid().equals("")) {
            fourName.setText("四号麦");
            numberFourImg.setImageDrawable(null);
        } else {
            String name = seatListBeans.get(3).getNickname();
            fourName.setText(name);
            String headerUrl = seatListBeans.get(3).getAvatar();
            GlideUtil.loadCirclePicture(headerUrl, numberFourImg, R.drawable.default_image);
        }
    }

    /**
     * 本地退出房间
     */
    private void localExitRoom() {
        // Cancels polling first so no roomShow is sent during teardown. It then leaves the voice
        // room without waiting for a callback, disconnects the socket and finishes. exitRoom, by
        // contrast, waits for code 0 before doing anything.
        timer.cancel();
        mTRTCVoiceRoom.exitRoom(null);
        webSocketManager.removeListener(this);
        webSocketManager.disConnect();
        finish();
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back does not finish the screen. It saves the anchor avatar and nickname with a
        // where_activity value of 6 to SPUtils, then moves the task to the background, so the
        // room, socket and polling timer keep running.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            SPUtils.getInstance().put("sure", true);
            SPUtils.getInstance().put("headerUrl", headerUrl);
            SPUtils.getInstance().put("where_activity", 6);
            SPUtils.getInstance().put("isSureName", isSureName);
            //物理返回键处理
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
