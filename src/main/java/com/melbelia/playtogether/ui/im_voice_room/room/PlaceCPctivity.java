/*
 * Runs a voice room with a seat-based couples game. initView reads the room id and the is_anchor
 * flag from the intent, joins or creates a TRTC voice room, and opens a WebSocket whose roomShow
 * request a Timer resends every second. Socket pushes land in onMessage, which redraws seats,
 * audience avatars, phase countdowns and chat lines. Presenter HTTP replies land in
 * RequestSuccess, matched by bean class and URL. seatListBeans, refreshed by each roomShow, and
 * isStartGame, set by couple_vote_notice and cleared by couple_game_results, decide what a seat
 * tap does. Exit paths cancel the Timer, stop the home watcher and drop the socket listener.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.Manifest;
import android.graphics.Color;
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
import com.melbelia.playtogether.dto.im.AnchorAgreeUpperMaiBean;
import com.melbelia.playtogether.dto.im.CPResultBean;
import com.melbelia.playtogether.dto.im.CpVoteBean;
import com.melbelia.playtogether.dto.im.GiftBean;
import com.melbelia.playtogether.dto.im.GiftCountBean;
import com.melbelia.playtogether.dto.im.GiftReceiveBean;
import com.melbelia.playtogether.dto.im.GiftWebBean;
import com.melbelia.playtogether.dto.im.GoWheatBean;
import com.melbelia.playtogether.dto.im.GuardListServerBean;
import com.melbelia.playtogether.dto.im.KickServerBean;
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
import com.melbelia.playtogether.dto.im.PersonalBean;
import com.melbelia.playtogether.dto.im.RoomBgBean;
import com.melbelia.playtogether.dto.im.UpperPersonalBean;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.im_mvp.mvpUtils.RetroGiftfitUtils;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.im_voice_room.IntroductionToRulesActivity;
import com.melbelia.playtogether.ui.im_voice_room.ParticipationRecordActivity;
import com.melbelia.playtogether.ui.im_voice_room.ReportActivity;
import com.melbelia.playtogether.ui.im_voice_room.RoomManagerActivity;
import com.melbelia.playtogether.ui.im_voice_room.SettingAdministratorsActivity;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterAudienceMaiWeiOnLine;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterCPList;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterGuardList;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveBgGift;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveDetailsGift;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveGift;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveMaiWeiOnLine;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveRoomIm;
import com.melbelia.playtogether.ui.im_voice_room.adapter.GiftCountAdapter;
import com.melbelia.playtogether.utils.IntentUtil;
import com.melbelia.playtogether.widget.ShareDialog;
import com.melbelia.playtogether.widget.im.CircleViewUtils;
import com.melbelia.playtogether.widget.im.EditUtils;
import com.melbelia.playtogether.widget.im.HomeWatcher;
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
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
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
 * Acts both as the TRTC room delegate and as the WebSocket listener, so voice-room events and
 * server pushes both end up as rows in adapterLiveRoomIm or as changes to the seat images. The
 * fields below carry state between the click handlers, the presenter replies and the socket
 * pushes, all inside this one activity instance.
 */
public class PlaceCPctivity extends BaseActivity implements TRTCVoiceRoomDelegate, SocketListener {
    private static final String TAG = PlaceCPctivity.class.getSimpleName();

    /**
     * Latest parsed roomShow reply, replaced on every push whose action is roomShow. The
     * open-guard popup reads the anchor's nickname and avatar from it, so it holds nothing until
     * the first roomShow has arrived.
     */
    private LiveRoomDetailsBean detailsBean;
    /**
     * Root layout whose background onMessage redraws from back_imgs on each roomShow reply.
     */
    @BindView(R.id.cp_parent)
    RelativeLayout cpParent;
    @BindView(R.id.back_live_room)
    ImageView backLiveRoom;
    @BindView(R.id.anchor_header)
    RoundImageView anchorHeader;
    @BindView(R.id.anchor_name)
    TextView anchorName;
    @BindView(R.id.room_id)
    TextView roomIdText;
    @BindView(R.id.anchor_room_name)
    TextView anchorRoomName;
    @BindView(R.id.hot_details)
    TextView hotDetails;
    /**
     * The three avatar slots at the top right. refreshRightTopHorn fills championImg, runnerUpImg
     * and secondRunnerUpImg from audience_list entries 0, 1 and 2, in that order.
     */
    @BindView(R.id.runner_up__img)
    ImageView runnerUpImg;
    @BindView(R.id.champion_img)
    ImageView championImg;
    @BindView(R.id.second_runner_up_img)
    ImageView secondRunnerUpImg;
    @BindView(R.id.live_gift)
    ImageView liveGift;
    /**
     * Three phase labels for the couples game. The phase under way gets the cp_step_bg background
     * and the others get cp_default_step_bg. The countdowns in onMessage write the remaining time
     * into guestExchange and checkBeckoning and put back their fixed labels when they finish.
     */
    @BindView(R.id.guest_exchange)
    TextView guestExchange;
    @BindView(R.id.check_beckoning)
    TextView checkBeckoning;
    @BindView(R.id.heart_opening)
    TextView heartOpening;
    /**
     * Seat images for seat indexes 0 to 7 of seatListBeans, in order. refreshOnLineMessage,
     * checkBeckoning and setMaiWeiPersonalHeaderMessage all use this same index-to-view mapping,
     * so a change to one switch has to be copied to the other two.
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
    @BindView(R.id.user_im_list)
    RecyclerView userImList;
    /**
     * Seat button whose text doubles as state. For isAnchor users the click handler reads it to
     * choose between down_serve and apply_position. The down_serve reply and the kick notice both
     * set it back to 上麦.
     */
    @BindView(R.id.go_wheat)
    TextView goWheat;
    /**
     * Text-entry row. say_im_content shows it and send_mes hides it, and it is always in the
     * opposite state to sayLay.
     */
    @BindView(R.id.say_content_lay)
    RelativeLayout sayContentLay;
    @BindView(R.id.user_say)
    EditText userSay;
    @BindView(R.id.say_lay)
    RelativeLayout sayLay;
    /**
     * Visible only when isAnchor is false; its click sends startCouples over the socket.
     */
    @BindView(R.id.participate_in)
    TextView participateIn;

    /**
     * Receiver picked in the gift popup. Its nickname, and its uid with the _Tx2021 suffix, go
     * into the send_gift notice built after a successful room_gift reply.
     */
    private String collectName;
    private String collectImId;
    private String invitationId;
    /**
     * Identifier of the audience member invited from the invitation popup. onInviteeAccepted sends
     * it to invite_serving, and the reply branch passes it to pickSeat, so it must still name the
     * same person when the acceptance arrives.
     */
    private String imId;
    /**
     * Choice made in the public-screen popup: 0 means none, and tapping public_start, public_close
     * or public_clear_screen stores 1, 2 or 3. Only 3 changes anything on save, where it empties
     * the chat list and goes back to 0.
     */
    private int isClearPublicScreen = 0;
    /**
     * Seat index saved by getPersonalSex. The your_info reply carries only the sex, so
     * checkBeckoning uses this field to apply it to the right seat.
     */
    private int maiWeiNumber;
    private TRTCVoiceRoom mTRTCVoiceRoom;
    /**
     * Seats from the most recent roomShow push, indexed from 0 in the same order as the seat
     * images. It stays null until that first push, and isApplyStatus returns early in that case.
     */
    private List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans;
    /**
     * Queue from the latest serveList push. The agree handler in setAudienceList reads the uid at
     * the tapped adapter position from it.
     */
    private List<UpperPersonalBean.DataBean.ServreListBean> servreListBeans;
    private AdapterLiveRoomIm adapterLiveRoomIm;
    private AdapterAudienceMaiWeiOnLine adapterLiveMaiWeiOnLine;
    /**
     * Anchor avatar and nickname taken from roomShow. Both are written to SPUtils when an isAnchor
     * user presses back.
     */
    private String headerUrl;
    private String isSureName;
    /**
     * Read from the is_anchor extra. When true, the room is entered instead of created, the gift
     * icon shows, participate_in hides, and seats 1 to 7 ignore taps outside the game. Most
     * handlers branch on it.
     */
    private boolean isAnchor;
    private int roomId;
    /**
     * JSON of the roomShow request, built once in initWebSocket and resent by the timer task every
     * second.
     */
    private String liveData;
    private String anchorUserId;
    /**
     * Seat taker chosen with 同意上麦 in the queue popup, stored as uid plus _Tx2021. It is set before
     * the agree_serve request so that the reply can pass it to pickSeat.
     */
    private String userImId;
    private String anchorUserImId;
    private WebSocketManager webSocketManager;
    private TimerTask timerTask;
    /**
     * Countdown of the current game phase. Each phase notice assigns a new one here, and
     * localExitRoom cancels whichever one is held at that moment.
     */
    private CountDownTimer countDownTimer;
    /**
     * Drives the one-second roomShow polling. A java.util.Timer can't take new tasks once
     * cancelled, and every exit path cancels it, so polling can't restart in the same activity
     * instance.
     */
    private final Timer timer = new Timer();
    private WheelSurfViewUtils wheelSurfViewUtils;
    private HomeWatcher mHomeWatcher;
    private PopupWindow giftPopupWindow;

    private static final int REQUEST_CODE_PERMISSION = 10002;
    private PopupWindow popupWindowClose;
    private PopupWindow popupGuardWindow;
    private PopupWindow popupWindowOnLine;
    private PopupWindow maiWeiPop;
    private PopupWindow openPopupWindow;
    /**
     * Set just before giveGift so that the shared audience_list reply opens the gift popup. The
     * reply branch clears it; while it is false, the same reply opens the invitation popup
     * instead.
     */
    private boolean isGift;
    /**
     * Wheel prizes from turntable_list. Its size is the base for mapping a turntable result id
     * onto a wheel position.
     */
    private List<LuckyDrawListBean.DataBean> beanLuckDrawList;
    private PopupWindow bgListPop;
    /**
     * Background picked in the background popup. 0 means nothing is picked, and save refuses to
     * send in that case.
     */
    private int bgId;
    /**
     * Wheel view of the open lucky-draw popup, kept so that the turntable reply can start its
     * rotation.
     */
    private WheelSurfView pointLuckDraw;
    /**
     * Guard tier sent as gid. The gold, silver and bronze tabs set 1, 2 and 3, and 1 is the value
     * when no tab is tapped.
     */
    private int goldId = 1;
    private List<GiftBean.DataBean.GiftListBean> giftListBeans;
    private List<GiftCountBean> countBeanList;
    /**
     * Gift chosen in the gift grid; 0 means none, and the give button refuses in that case.
     * Because giftId, collectUserId and giftPosition are fields, they keep their values when the
     * gift popup is opened again.
     */
    private int giftId;
    private int collectUserId;
    /**
     * True between couple_vote_notice and couple_game_results. While it is set, seat taps turn
     * into votes and roomShow pushes leave the seat images alone, so the vote icons stay visible.
     */
    private boolean isStartGame;
    /**
     * Index into giftListBeans of the chosen gift. It is used to fill the gift name and image of
     * the send_gift notice.
     */
    private int giftPosition;
    /**
     * Tap counter for silver_status_start; only its parity matters.
     */
    private int isOpenAudio;

    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_place_c_pctivity;
    }

    @Override
    protected void initView() {
        // These steps run in this order on purpose. initIntent fills roomId and isAnchor, which
        // initTXYChat and initWebSocket both read. initTXYChat builds adapterLiveRoomIm before the
        // socket opens, because socket pushes write rows into it. registerHome comes last and
        // creates mHomeWatcher, which the exit paths stop. The permission request does not block,
        // so the calls below go ahead whether or not RECORD_AUDIO has been granted yet.
        requestAudioPermissionsMain();
        anchorHeader.setRoundBorderImageView(10, Color.parseColor("#46356C"));
        initIntent();
        initTXYChat();
        initWebSocket();
        registerHome();
    }

    /**
     * Single entry point for every view bound in this annotation. Each case decides, by isAnchor
     * or isStartGame, which request, socket message or popup follows.
     */
    @OnClick({R.id.back_live_room, R.id.say_im_content, R.id.live_gift, R.id.luck_draw, R.id.go_wheat, R.id.guard_in, R.id.number_one_img, R.id.number_two_img, R.id.number_three_img, R.id.number_four_img, R.id.number_five_img, R.id.number_six_img, R.id.number_seven_img, R.id.number_eight_img, R.id.send_mes, R.id.share_identity, R.id.silver_status_start, R.id.participate_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_live_room:
                localExitRoom();
                break;
            case R.id.go_wheat:
                // isAnchor users toggle their own seat over HTTP, choosing by the button text: 下麦
                // posts down_serve and any other text posts apply_position, and RequestSuccess
                // handles both replies. Other users only ask the socket for serveList, and the
                // reply opens the queue popup through setAudienceList.
                if (isAnchor) {
                    if ("下麦".equals(goWheat.getText().toString())) {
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
                } else {
                    MaiPositionListBean maiPositionListBean = new MaiPositionListBean();
                    maiPositionListBean.setAction("serveList");
                    String maiPositionGson = GsonUtils.toJson(maiPositionListBean);
                    webSocketManager.send(maiPositionGson);
                }
                break;
            case R.id.guard_in:
                getGuardList();
                break;
            case R.id.luck_draw:
                showLoadingBar();
                mPresenter.OnGetRequest("api/mall/turntable_list", null, null, LuckyDrawListBean.class);
                break;
            // During the vote phase, a seat tap fetches the occupant's sex and then votes for that
            // seat. Outside the vote phase, seat 0 always goes to isApplyStatus, while seats 1 to
            // 7 go there only when isAnchor is false.
            case R.id.number_one_img:
                if (isStartGame) {
                    getPersonalSex(0);
                } else {
                    isApplyStatus(0);
                }
                break;
            case R.id.number_two_img:
                if (isStartGame) {
                    getPersonalSex(1);
                } else {
                    if (!isAnchor) {
                        isApplyStatus(1);
                    }
                }
                break;

            case R.id.number_three_img:
                if (isStartGame) {
                    getPersonalSex(2);
                } else {
                    if (!isAnchor) {
                        isApplyStatus(2);
                    }
                }
                break;
            case R.id.number_four_img:
                if (isStartGame) {
                    getPersonalSex(3);
                } else {
                    if (!isAnchor) {
                        isApplyStatus(3);
                    }
                }
                break;
            case R.id.number_five_img:
                if (isStartGame) {
                    getPersonalSex(4);
                } else {
                    if (!isAnchor) {
                        isApplyStatus(4);
                    }
                }
                break;
            case R.id.number_six_img:
                if (isStartGame) {
                    getPersonalSex(5);
                } else {
                    if (!isAnchor) {
                        isApplyStatus(5);
                    }
                }
                break;
            case R.id.number_seven_img:
                if (isStartGame) {
                    getPersonalSex(6);
                } else {
                    if (!isAnchor) {
                        isApplyStatus(6);
                    }
                }
                break;
            case R.id.number_eight_img:
                if (isStartGame) {
                    getPersonalSex(7);
                } else {
                    if (!isAnchor) {
                        isApplyStatus(7);
                    }
                }
                break;
            case R.id.live_gift:
                // Only isAnchor users can open the gift popup from here. isGift must be set before
                // giveGift so that its audience_list reply is routed to the gift popup.
                if (isAnchor) {
                    isGift = true;
                    giveGift();
                } else {
                    ToastUtils.showShort("主播查看礼物样式");
                }
                break;
            case R.id.say_im_content:
                // Clears the draft, swaps the button row for the input row, and raises the
                // keyboard on userSay.
                userSay.setText("");
                sayLay.setVisibility(View.GONE);
                sayContentLay.setVisibility(View.VISIBLE);
                EditUtils.showInput(userSay, this);
                break;
            case R.id.send_mes:
                // The rows swap back and the keyboard closes before the text is checked, so even
                // an empty send closes the input.
                sayLay.setVisibility(View.VISIBLE);
                sayContentLay.setVisibility(View.GONE);
                EditUtils.hideInput(this);

                String sayText = userSay.getText().toString().trim();
                // Blank or whitespace-only text is dropped. Otherwise the message is shown at once
                // as a row with the local nickname and avatar from Hawk, then sent as room text
                // through TRTC. Messages from others arrive through onRecvRoomTextMsg.
                if (!TextUtils.isEmpty(sayText)) {
                    LiveRoomBean liveRoomBean = new LiveRoomBean();
                    liveRoomBean.setContent(sayText);
                    liveRoomBean.setName((String) Hawk.get("nick_name"));
                    liveRoomBean.setHeader((String) Hawk.get("avatar"));
                    adapterLiveRoomIm.addData(liveRoomBean);
                    adapterLiveRoomIm.notifyDataSetChanged();
                    // Scrolls by a fixed 200 pixels rather than to the last row; every chat append
                    // in this class does the same.
                    userImList.smoothScrollBy(0, 200);
                    //发送房间文本消息
                    mTRTCVoiceRoom.sendRoomTextMsg(sayText, null);
                }

                break;
            case R.id.share_identity:
                // isAnchor users get share_pop_personal, with report and share. Other users get
                // share_pop, with background, room, gift-statistics, administrator and
                // public-screen management.
                if (isAnchor) {
                    popupWindowClose = PopUtils.getInstance(PlaceCPctivity.this, R.layout.share_pop_personal, PlaceCPctivity.this);
                    PopUtils.findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The report screen gets anchorUserId, which is filled only after a
                            // roomShow push has arrived.
                            Bundle bundle = new Bundle();
                            bundle.putString("anchor_id", anchorUserId);
                            IntentUtil.overlay(PlaceCPctivity.this, ReportActivity.class, bundle);
                        }
                    });
                    PopUtils.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindowClose.dismiss();
                            ShareDialog shareDialog = new ShareDialog(PlaceCPctivity.this);
                            shareDialog.show();
                            shareDialog.setListener(new ShareDialog.onItemClickListener() {
                                @Override
                                public void onClick(int shareType) {
                                    new ShareParams();
                                    // Types 1 to 5 each only show a toast naming the channel;
                                    // other values do nothing.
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

                } else {
                    popupWindowClose = PopUtils.getInstance(PlaceCPctivity.this, R.layout.share_pop, PlaceCPctivity.this);
                    ImageView manageMusic = PopUtils.findViewById(R.id.manager_music);
                    ImageView pointList = PopUtils.findViewById(R.id.point_list);
                    // Swaps the music and point-list icons for their not_ variants. No click
                    // listener is attached to them here.
                    manageMusic.setImageResource(R.mipmap.not_music_manager);
                    pointList.setImageResource(R.mipmap.not_point_list);
                    PopUtils.findViewById(R.id.bg_manager).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Asks for backgrounds of type 1 for this room. The reply opens the
                            // background picker in RequestSuccess.
                            showLoadingBar();
                            Map<String, Object> map = new HashMap<>();
                            map.put("type", 1);
                            map.put("room_id", roomId);
                            mPresenter.OnGetRequest("api/mall/back_img_list", null, map, RoomBgBean.class);


                        }
                    });
                    PopUtils.findViewById(R.id.room_manager).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtil.overlay(PlaceCPctivity.this, RoomManagerActivity.class);
                        }
                    });
                    PopUtils.findViewById(R.id.gift_statistics).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindowClose.dismiss();
                            PopupWindow giftPop = PopUtils.getInstance(PlaceCPctivity.this, R.layout.gift_statistics_pop, PlaceCPctivity.this);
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
                            // Dismisses the menu before opening the administrators screen for this
                            // roomId.
                            if (popupWindowClose.isShowing()) {
                                popupWindowClose.dismiss();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("room_id", roomId);
                            IntentUtil.overlay(PlaceCPctivity.this, SettingAdministratorsActivity.class, bundle);
                        }
                    });
                    PopUtils.findViewById(R.id.public_screen_lay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindowClose.dismiss();
                            // The three choices act as a single-select group. Each tap stores 1, 2
                            // or 3 in isClearPublicScreen and gives the tapped button the
                            // mai_wei_already background with white text, resetting the other two.
                            PopupWindow publicScreepop = PopUtils.getInstance(PlaceCPctivity.this, R.layout.public_screen, PlaceCPctivity.this);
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
                                    publicStart.setTextColor(Color.WHITE);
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
                                    publicClose.setTextColor(Color.WHITE);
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
                                    publicClearScreen.setTextColor(Color.WHITE);
                                }
                            });
                            PopUtils.findViewById(R.id.save_bg).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    publicScreepop.dismiss();
                                    // Only choice 3 acts on save: the chat list is emptied and the
                                    // choice is reset to 0. Choices 1 and 2 only restyle the
                                    // buttons, and their value stays set after the popup closes.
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
                }
                // Reached from both branches above. It asks the server over the socket to end the
                // room with action outRoom. Nothing here leaves the room locally; that depends on
                // what the server pushes back.
                PopUtils.findViewById(R.id.dissolution_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OutRoom outRoom = new OutRoom();
                        outRoom.setAction("outRoom");
                        String jsonOutRoom = GsonUtils.toJson(outRoom);
                        webSocketManager.send(jsonOutRoom);
                    }
                });
                PopUtils.findViewById(R.id.dissolution_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OutRoom outRoom = new OutRoom();
                        outRoom.setAction("outRoom");
                        String jsonOutRoom = GsonUtils.toJson(outRoom);
                        webSocketManager.send(jsonOutRoom);
                    }
                });
                break;
            case R.id.silver_status_start:
                // Odd counts unmute and even counts mute. Trace from 0: the first tap makes 1 and
                // calls muteLocalAudio(false), the second makes 2 and calls muteLocalAudio(true),
                // and so on.
                isOpenAudio++;
                if (isOpenAudio % 2 == 0) {
                    mTRTCVoiceRoom.muteLocalAudio(true);
                    ToastUtils.showShort("开启静音");
                } else {
                    mTRTCVoiceRoom.muteLocalAudio(false);
                    ToastUtils.showShort("关闭静音");
                }

                break;
            case R.id.participate_in:
                // Asks the server to start the couples game. onMessage then handles either
                // startCouplesNotice or code 6019, which only shows a toast.
                OutRoom outRoom = new OutRoom();
                outRoom.setAction("startCouples");
                String startCpJson = GsonUtils.toJson(outRoom);
                webSocketManager.send(startCpJson);
                break;
            default:
                break;
        }

    }

    /**
     * Fetches the guard list for this room, using the paging values page and row. The reply opens
     * the guard popup in RequestSuccess.
     */
    private void getGuardList() {
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("token", Contacts.TOKEN);
        map.put("room_id", roomId);
        map.put("page", page);
        map.put("limit", row);
        mPresenter.OnGetRequest("api/chatrooms/guard_ban_list", null, map, GuardListServerBean.class);
    }

    /**
     * Requests the audience list with type 0 for the gift popup. getAudienceList posts the same
     * URL with type 1, and the reply branch tells the two apart only by isGift, so callers must
     * set isGift first.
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
     * The launching intent must carry extras with room_id and is_anchor; a missing key gives
     * roomId 0 or isAnchor false. Besides the role-based gift icon, this stores once=1 in SPUtils
     * and prepares the gift count options.
     */
    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        roomId = bundle.getInt("room_id");
        bundle.getInt("uid");
        isAnchor = bundle.getBoolean("is_anchor");
        if (isAnchor) {
            liveGift.setVisibility(View.VISIBLE);
        } else {
            liveGift.setVisibility(View.GONE);
        }
        SPUtils.getInstance().put("once", 1);
        addGiftData();
    }

    /**
     * Sets the shared TRTCCloud video encoder, then starts the voice room: this activity becomes
     * the delegate, the microphone starts, and the room is entered or created depending on
     * isAnchor.
     */
    private void initTXYChat() {
        TRTCCloud mTRTCCloud = TRTCCloud.sharedInstance(this);
        //设置本地预览画面的填充模式
        mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        //设置视频编码参数
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        //视频分辨率
        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540;
        //视频帧率
        encParam.videoFps = 15;
        //视频码率
        encParam.videoBitrate = 1200;
        //分辨率适应模式
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCCloud.setVideoEncoderParam(encParam);
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);
        //设置委托
        mTRTCVoiceRoom.setDelegate(this);
        //开始采集声音并上行
        mTRTCVoiceRoom.startMicrophone();
        //创建房间
        TRTCVoiceRoomDef.RoomParam roomParam = new TRTCVoiceRoomDef.RoomParam();
        // Room parameters with nine seats and needRequest true. They are passed only to
        // createRoom, so they apply only when isAnchor is false.
        roomParam.roomName = "房间名称";
        roomParam.needRequest = true;
        roomParam.seatCount = 9;

        // When isAnchor is true, the existing room roomId is entered; when false, a room is
        // created under roomId with roomParam. Both callbacks only log, and the create callback
        // logs only on code 0, so a failure here shows nothing in the UI.
        if (isAnchor) {
            participateIn.setVisibility(View.GONE);

            mTRTCVoiceRoom.enterRoom(roomId, new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    Log.e("TXYLOG", "audience_code:" + code + "msg:" + msg);
                }
            });
        } else {

            participateIn.setVisibility(View.VISIBLE);
            mTRTCVoiceRoom.createRoom(roomId, roomParam, new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        Log.e("TXYLOG", "anchor_code:" + code + "msg:" + msg);
                    }
                }
            });
        }


        // Builds the chat list that delegate callbacks and socket pushes append rows to.
        initImRecyclerview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the transparent status bar and hides the system bars each time the screen
        // comes back to the front.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init();
        hideSystemBar();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void presenter() {

    }

    /**
     * Receives every presenter reply. A branch is chosen by the reply's bean class together with
     * the request URL, and most branches act only when getCode() equals "200".
     */
    @Override
    public void RequestSuccess(Object data, String mUrl) {
        // A successful apply_position broadcasts a customize_notice of type apply_position over
        // the socket and then requests serveList, so the queue popup opens. When such a notice
        // arrives, onMessage puts a dot on goWheat for users whose isAnchor is false. Code 4061
        // skips the broadcast but still requests serveList.
        if (data instanceof MaiBean && mUrl == "api/chatrooms/apply_position") {
            if (((MaiBean) data).getCode().equals("200")) {
                GoWheatBean goWheatBean = new GoWheatBean();
                goWheatBean.setAction("customize_notice");
                GoWheatBean.DataBean dataBean = new GoWheatBean.DataBean();
                dataBean.setNotice_type("apply_position");
                goWheatBean.setData(dataBean);
                String jsonGoWheatBean = GsonUtils.toJson(goWheatBean);
                webSocketManager.send(jsonGoWheatBean);
                dimissLoadingBar();

                MaiPositionListBean maiPositionListBean = new MaiPositionListBean();
                maiPositionListBean.setAction("serveList");
                String maiPositionGson = GsonUtils.toJson(maiPositionListBean);
                webSocketManager.send(maiPositionGson);
            } else if (((MaiBean) data).getCode().equals("4061")) {
                dimissLoadingBar();
                MaiPositionListBean maiPositionListBean = new MaiPositionListBean();
                maiPositionListBean.setAction("serveList");
                String maiPositionGson = GsonUtils.toJson(maiPositionListBean);
                webSocketManager.send(maiPositionGson);
            }

        } else if (data instanceof LuckyDrawResultBean && mUrl == "api/mall/turntable") {
            dimissLoadingBar();
            if (((LuckyDrawResultBean) data).getCode().equals("200")) {
                int position = ((LuckyDrawResultBean) data).getData().getId();
                int gold = ((LuckyDrawResultBean) data).getData().getGold();
                // Maps the server's prize id to a wheel position. Id 1 stays 1, and ids 2 to 8
                // count down from the list size. With 8 prizes, id 2 rotates to 8, id 3 to 7 and
                // id 8 to 2; any other id starts no rotation.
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
                // The toast with the gold amount appears through the rotation-result callback, not
                // right away.
                wheelSurfViewUtils.setOnRotaResultClick(new WheelSurfViewUtils.OnRotaResultClick() {
                    @Override
                    public void setOnRotaResultClick() {
                        ToastUtils.showShort("恭喜您获得" + gold + "金币");
                    }
                });
            }
        } else if (data instanceof LuckyDrawListBean && mUrl == "api/mall/turntable_list") {
            dimissLoadingBar();
            if (((LuckyDrawListBean) data).getCode().equals("200")) {
                // The prize list is kept in beanLuckDrawList because the turntable reply needs its
                // size.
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
                        IntentUtil.overlay(PlaceCPctivity.this, IntroductionToRulesActivity.class);
                    }
                });
                PopUtils.findViewById(R.id.participation_record).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("room_id", roomId);
                        IntentUtil.overlay(PlaceCPctivity.this, ParticipationRecordActivity.class, bundle);
                    }
                });
                pointLuckDraw = PopUtils.findViewById(R.id.wheelSurfView);
                wheelSurfViewUtils = WheelSurfViewUtils.getInstance();
                wheelSurfViewUtils.goRotate(this, pointLuckDraw, beanLuckDrawList);
                // Tapping the wheel's start posts turntable for this room. Its reply comes back
                // through the turntable branch above, which starts the rotation.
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

        } else if (data instanceof MsgBean && mUrl == "api/chatrooms/cancel_serve") {
            if (((MsgBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                ToastUtils.showShort("取消排队");
            }
        } else if (data instanceof AnchorAgreeUpperMaiBean && mUrl == "api/chatrooms/agree_serve") {
            if (((AnchorAgreeUpperMaiBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                final int seatIndex = ((AnchorAgreeUpperMaiBean) data).getData().getMaihao();
                // pickSeat places userImId, set when 同意上麦 was tapped, on seat maihao. Example:
                // maihao 3 gives key 2, so numberThreeImg takes the avatar that seatListBeans
                // holds for entry 2, and then the queue popup closes.
                mTRTCVoiceRoom.pickSeat(seatIndex, userImId, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            // agree_serve answers the seat key + 1.
                            int key = seatIndex - 1;
                            if (seatListBeans != null && key >= 0 && key < seatListBeans.size()) {
                                setMaiWeiPersonalHeaderMessage(seatListBeans.get(key).getAvatar(), key);
                            }
                            maiWeiPop.dismiss();
                        }
                    }
                });
            }
        } else if (data instanceof PersonalBean && mUrl == "api/users/your_info") {
            if (((PersonalBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                // The sex is applied to the seat that getPersonalSex stored in maiWeiNumber.
                int sex = ((PersonalBean) data).getData().getSex();
                checkBeckoning(maiWeiNumber, sex);
            }
        } else if (data instanceof MaiBean && mUrl == "api/chatrooms/cancel_serve") {
            if (((MaiBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                ToastUtils.showShort("取消排队成功");
            }
        } else if (data instanceof OnLinePersonalBean && mUrl == "api/chatrooms/audience_list") {
            // The same audience_list reply serves two popups. With isGift set, it loads the gift
            // catalogue and opens the gift popup; otherwise it opens the invitation popup.
            if (isGift) {
                isGift = false;
                if (((OnLinePersonalBean) data).getCode().equals("200")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("sessionId", Contacts.TOKEN);
                    // The catalogue comes from a separate client that is given sessionId. Only a
                    // status of "2000000" opens the popup; any other status shows a toast, and a
                    // parse error is only logged.
                    RetroGiftfitUtils.getInstance().postNews("api/home/giftList.json", null, map, null).setOnHttpListener(new RetroGiftfitUtils.OnHttpListener() {
                        private int giftCount;

                        @Override
                        public void onSuccess(String jsonStr) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonStr);
                                if (jsonObject.optString("status").equals("2000000")) {
                                    dimissLoadingBar();
                                    GiftBean giftBean = GsonUtils.fromJson(jsonStr, GiftBean.class);
                                    giftPopupWindow = PopUtils.getInstance(PlaceCPctivity.this, R.layout.gift_pop, PlaceCPctivity.this);
                                    ListView listView = PopUtils.findViewById(R.id.live_count);
                                    // The count options come from countBeanList, which addGiftData
                                    // builds.
                                    GiftCountAdapter giftCountAdapter = new GiftCountAdapter(PlaceCPctivity.this, countBeanList);
                                    listView.setAdapter(giftCountAdapter);

                                    Button shrink = PopUtils.findViewById(R.id.shrink);
                                    PopUtils.findViewById(R.id.give).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Sending is refused when no receiver is picked, when
                                            // the receiver's id equals the txy_user_id kept in
                                            // Hawk, or when no gift is picked.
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
                                            // The count sent is the shrink button's label parsed
                                            // as an int. The count list rewrites that label on
                                            // each pick, so an untouched label goes out as the
                                            // layout set it.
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

                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // Positions follow addGiftData's order: 0 to 7 give
                                            // 3344, 1314, 520, 188, 99, 66, 10 and 1. Reordering
                                            // countBeanList means changing this switch too.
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
                                            // Toggles the count list's visibility and switches the
                                            // button's right-hand arrow between close_gift and
                                            // open_gift.
                                            if (listView.getVisibility() == View.VISIBLE) {
                                                shrink.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableCloseRight, null);
                                                listView.setVisibility(View.INVISIBLE);
                                            } else {
                                                shrink.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableOpenRight, null);
                                                listView.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                    RecyclerView giftGridRecyclerView = PopUtils.findViewById(R.id.gift_grid_recycler_view);
                                    RecyclerView onLinePersonal = PopUtils.findViewById(R.id.on_line_personal);
                                    baseInitTransverseRecyclerview(onLinePersonal);
                                    AdapterLiveGift adapterLiveGift = new AdapterLiveGift(R.layout.live_gift_item);

                                    // Empty seats (uid "") are dropped so that only occupied seats
                                    // are offered as gift receivers. Walking backwards keeps the
                                    // remaining indexes valid after each remove; a forward loop
                                    // would skip the entry that follows each removed one. The
                                    // seats are filtered in a copy, so seatListBeans keeps every
                                    // seat for the seat taps.
                                    final List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> giftSeatList = new ArrayList<>(seatListBeans);
                                    for (int i = giftSeatList.size() - 1; i >= 0; i--) {
                                        if (giftSeatList.get(i).getUid().equals("")) {
                                            giftSeatList.remove(i);
                                        }
                                    }
                                    // When every seat is empty, the toast is shown but the popup
                                    // stays open with an empty receiver row.
                                    if (giftSeatList.size() == 0) {
                                        ToastUtils.showShort("当前麦位无人员，无法赠送");
                                    }
                                    adapterLiveGift.addData(giftSeatList);
                                    onLinePersonal.setAdapter(adapterLiveGift);
                                    adapterLiveGift.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                            // Single-select: the tapped seat is checked and all
                                            // others are unchecked. Its uid string is parsed to an
                                            // int for collectUserId, so it must be numeric.
                                            collectName = giftSeatList.get(position).getNickname();
                                            collectImId = giftSeatList.get(position).getUid() + "_Tx2021";
                                            collectUserId = Integer.parseInt(giftSeatList.get(position).getUid());
                                            giftSeatList.get(position).setChecked(true);
                                            for (int index = 0; index < giftSeatList.size(); index++) {
                                                if (index != position) {
                                                    giftSeatList.get(index).setChecked(false);
                                                }
                                            }
                                            adapterLiveGift.notifyDataSetChanged();
                                        }
                                    });
                                    baseInitGirdRecyclerveiw(giftGridRecyclerView, 4);
                                    AdapterLiveDetailsGift adapterLiveDetailsGift = new AdapterLiveDetailsGift(R.layout.chat_room_gift_item);
                                    giftListBeans = giftBean.getData().getGiftList();
                                    adapterLiveDetailsGift.addData(giftListBeans);
                                    giftGridRecyclerView.setAdapter(adapterLiveDetailsGift);
                                    adapterLiveDetailsGift.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                            // The same single-select is used for gifts.
                                            // giftPosition is what a successful room_gift later
                                            // reads to fill in the gift name and image.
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
            } else {
                dimissLoadingBar();
                // The invitation popup lists the audience with a 1 dp divider. An empty list shows
                // a toast and opens nothing.
                List<OnLinePersonalBean.DataBean.AudienceDataBean> audienceDataBeanList = ((OnLinePersonalBean) data).getData().getAudience_data();
                if (audienceDataBeanList.size() > 0) {
                    popupWindowOnLine = PopUtils.getInstance(PlaceCPctivity.this, R.layout.invitation_mai_wei, PlaceCPctivity.this);
                    RecyclerView onLinePersonal = PopUtils.findViewById(R.id.on_line_personal);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PlaceCPctivity.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    onLinePersonal.setLayoutManager(linearLayoutManager);
                    //添加自定义分割线
                    onLinePersonal.addItemDecoration(new RecycleViewDivider(PlaceCPctivity.this, Dp2PxUtil.dip2px(PlaceCPctivity.this, 1f)));
                    AdapterLiveMaiWeiOnLine adapterLiveMaiWeiOnLine = new AdapterLiveMaiWeiOnLine(R.layout.invitation_mai_item);
                    adapterLiveMaiWeiOnLine.addData(audienceDataBeanList);
                    onLinePersonal.setAdapter(adapterLiveMaiWeiOnLine);
                    adapterLiveMaiWeiOnLine.setSetOnInvitation(new AdapterLiveMaiWeiOnLine.OnInvitation() {
                        @Override
                        public void setOnInvitation(int position, Button view) {
                            // Only the right_status button invites. The invitee's identifier goes
                            // into imId and the invitation goes out with cmd "invitation"; the
                            // rest happens in onInviteeAccepted once the invitee accepts.
                            if (view.getId() == R.id.right_status) {
                                imId = audienceDataBeanList.get(position).getIdentifier();
                                invitationId = mTRTCVoiceRoom.sendInvitation("invitation", imId, "你好啊", new TRTCVoiceRoomCallback.ActionCallback() {
                                    @Override
                                    public void onCallback(int code, String msg) {
                                        if (code == 0) {
                                            ToastUtils.showShort("发送邀请");
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    ToastUtils.showShort("没有可以邀请的人员。");
                }
            }
        } else if (data instanceof MsgBean && mUrl == "api/mall/room_gift") {
            // On success the gift popup closes and a send_gift notice is sent over the socket. The
            // sender's avatar and nickname come from Hawk, the gift from giftListBeans at
            // giftPosition, and the receiver from collectName and collectImId. onMessage's
            // send_gift branch turns such notices into chat rows.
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
                Log.e("giftJson", giftJson);
                webSocketManager.send(giftJson);

            }
        } else if (data instanceof AnchorAgreeUpperMaiBean && mUrl == "api/chatrooms/invite_serving") {
            if (((AnchorAgreeUpperMaiBean) data).getCode().equals("200")) {
                // Places the invitee kept in imId on the seat maihao returned by invite_serving.
                // The loading bar and the invitation popup are cleared only when pickSeat reports
                // 0.
                mTRTCVoiceRoom.pickSeat(((AnchorAgreeUpperMaiBean) data).getData().getMaihao(), imId, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            ToastUtils.showShort("邀请成功");
                            dimissLoadingBar();
                            if (popupWindowOnLine != null && popupWindowOnLine.isShowing()) {
                                popupWindowOnLine.dismiss();
                            }
                        }
                    }
                });
            }
        } else if (data instanceof GuardListServerBean && mUrl == "api/chatrooms/guard_ban_list") {
            if (((GuardListServerBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                // isAnchor users get popwindow_guard_list; other users get
                // popwindow_guard_list_anchor.
                if (isAnchor) {
                    popupGuardWindow = PopUtils.getInstance(PlaceCPctivity.this, R.layout.popwindow_guard_list, PlaceCPctivity.this);
                } else {
                    popupGuardWindow = PopUtils.getInstance(PlaceCPctivity.this, R.layout.popwindow_guard_list_anchor, PlaceCPctivity.this);
                }
                List<GuardListServerBean.DataBean.GuardListBean> guardListBeans = ((GuardListServerBean) data).getData().getGuard_list();
                RecyclerView guardRecycler = PopUtils.findViewById(R.id.guard_recycler);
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
                        // The guard purchase popup shows the anchor taken from detailsBean. Its
                        // three tabs set goldId and swap the preview image and underline, and
                        // go_open posts open_guard with the chosen tier. Success is handled
                        // further down; code 4050 is handled in RequestError.
                        openPopupWindow = PopUtils.getInstance(PlaceCPctivity.this, R.layout.popwindow_guard_open, PlaceCPctivity.this);
                        TextView gold = PopUtils.findViewById(R.id.gold);
                        View goldLine = PopUtils.findViewById(R.id.gold_line);
                        TextView silver = PopUtils.findViewById(R.id.silver);
                        View silverLine = PopUtils.findViewById(R.id.silver_line);
                        TextView bronze = PopUtils.findViewById(R.id.bronze);

                        TextView anchorName = PopUtils.findViewById(R.id.anchor_name);
                        anchorName.setText(detailsBean.getData().getRoom_data().getAnchor_nickname());
                        RoundImageView anchorHeader = PopUtils.findViewById(R.id.anchor_header);
                        anchorHeader.setRoundBorderImageView(8, Color.parseColor("#FFE59E"));
                        GlideUtil.loadCirclePicture(detailsBean.getData().getRoom_data().getAnchor_avatar(), anchorHeader, R.drawable.default_image);

                        View bronzeLine = PopUtils.findViewById(R.id.bronze_line);
                        ImageView levelStyle = PopUtils.findViewById(R.id.level_style);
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
                                mPresenter.OnPostNewsRequest("api/chatrooms/open_guard", null, map, null, MaiBean.class);
                            }
                        });
                    }
                });
            }

        } else if (data instanceof RoomBgBean && mUrl == "api/mall/back_img_list") {
            if (((RoomBgBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                bgListPop = PopUtils.getInstance(PlaceCPctivity.this, R.layout.room_bg_manager_pop, PlaceCPctivity.this);
                RecyclerView bgRecycler = PopUtils.findViewById(R.id.bg_recycler);
                // Backgrounds appear in a three-column grid. A tap selects one and stores its id
                // in bgId. Save sends it with a PUT to set_room_background, or shows a toast while
                // bgId is still 0.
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
                        for (int index = 0; index < dataBeanList.size(); index++) {
                            if (index != position) {
                                dataBeanList.get(index).setChecked(false);
                            }
                            adapterLiveBgGift.notifyDataSetChanged();
                        }
                    }
                });
                PopUtils.findViewById(R.id.save_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bgId == 0) {
                            ToastUtils.showShort("请选择一个");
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
            // Closes the picker and the menu behind it. The room background itself is redrawn only
            // in onMessage, from back_imgs of a later roomShow push.
            if (((MsgBean) data).getCode().equals("200")) {
                ToastUtils.showShort("设置成功");
                if (bgListPop.isShowing()) {
                    bgListPop.dismiss();
                }
                if (popupWindowClose.isShowing()) {
                    popupWindowClose.dismiss();
                }
                dimissLoadingBar();
            }
        } else if (data instanceof MaiBean && mUrl == "api/chatrooms/open_guard") {
            // Only a 200 reply closes the purchase popup; errors arrive through RequestError.
            dimissLoadingBar();
            if (((MaiBean) data).getCode().equals("200")) {
                if (openPopupWindow != null && openPopupWindow.isShowing()) {
                    openPopupWindow.dismiss();
                }
            }
        } else if (data instanceof MsgDataBean && mUrl == "api/chatrooms/down_serve") {
            // Any down_serve reply resets the button to 上麦 without checking its code.
            dimissLoadingBar();
            goWheat.setText("上麦");
        }

    }

    /**
     * Casts a vote for seat maiWeiNumber. A seat whose uid equals Contacts.USER_ID is refused.
     * Otherwise the seat image is replaced by blue_heart when sex is 1, or by men for any other
     * value, and the vote is sent. Example: seat 4 with sex 1 puts blue_heart on numberFiveImg and
     * sends key "4". The icon stays until the game ends, because roomShow leaves seat images alone
     * while isStartGame is true.
     */
    private void checkBeckoning(int maiWeiNumber, int sex) {
        if (seatListBeans.get(maiWeiNumber).getUid().equals(Contacts.USER_ID)) {
            ToastUtils.showShort("不能选择自己");
        } else {
            switch (maiWeiNumber) {
                case 0:
                    if (sex == 1) {
                        GlideUtil.loadPicture(R.mipmap.blue_heart, numberOneImg, R.drawable.default_image);
                    } else {
                        GlideUtil.loadPicture(R.mipmap.men, numberOneImg, R.drawable.default_image);
                    }
                    break;
                case 1:
                    if (sex == 1) {
                        GlideUtil.loadPicture(R.mipmap.blue_heart, numberTwoImg, R.drawable.default_image);
                    } else {
                        GlideUtil.loadPicture(R.mipmap.men, numberTwoImg, R.drawable.default_image);
                    }
                    break;
                case 2:
                    if (sex == 1) {
                        GlideUtil.loadPicture(R.mipmap.blue_heart, numberThreeImg, R.drawable.default_image);
                    } else {
                        GlideUtil.loadPicture(R.mipmap.men, numberThreeImg, R.drawable.default_image);
                    }
                    break;
                case 3:
                    if (sex == 1) {
                        GlideUtil.loadPicture(R.mipmap.blue_heart, numberFourImg, R.drawable.default_image);
                    } else {
                        GlideUtil.loadPicture(R.mipmap.men, numberFourImg, R.drawable.default_image);
                    }
                    break;
                case 4:
                    if (sex == 1) {
                        GlideUtil.loadPicture(R.mipmap.blue_heart, numberFiveImg, R.drawable.default_image);
                    } else {
                        GlideUtil.loadPicture(R.mipmap.men, numberFiveImg, R.drawable.default_image);
                    }
                    break;
                case 5:
                    if (sex == 1) {
                        GlideUtil.loadPicture(R.mipmap.blue_heart, numberSixImg, R.drawable.default_image);
                    } else {
                        GlideUtil.loadPicture(R.mipmap.men, numberSixImg, R.drawable.default_image);
                    }
                    break;
                case 6:
                    if (sex == 1) {
                        GlideUtil.loadPicture(R.mipmap.blue_heart, numberSevenImg, R.drawable.default_image);
                    } else {
                        GlideUtil.loadPicture(R.mipmap.men, numberSevenImg, R.drawable.default_image);
                    }
                    break;
                case 7:
                    if (sex == 1) {
                        GlideUtil.loadPicture(R.mipmap.blue_heart, numberEightImg, R.drawable.default_image);
                    } else {
                        GlideUtil.loadPicture(R.mipmap.men, numberEightImg, R.drawable.default_image);
                    }
                    break;
                default:
                    break;
            }
            assembleCpVoteData(maiWeiNumber);
        }
    }

    /**
     * Sends voteCouples with the 0-based seat index as a string key.
     */
    private void assembleCpVoteData(int maiWeiNumber) {
        CpVoteBean cpVoteBean = new CpVoteBean();
        cpVoteBean.setAction("voteCouples");
        CpVoteBean.data cpVoteData = new CpVoteBean.data();
        cpVoteData.setKey(maiWeiNumber + "");
        cpVoteBean.setData(cpVoteData);
        String cpVoteJson = GsonUtils.toJson(cpVoteBean);
        webSocketManager.send(cpVoteJson);
        Log.e("notice_type", cpVoteJson);

    }

    /**
     * Only open_guard errors are handled: the loading bar is cleared and errorMsg is parsed as
     * JSON, with a toast when its code is "4050". Errors from other URLs get no handling here.
     */
    @Override
    public void RequestError(String errorMsg, String mUrl) {
        if (mUrl == "api/chatrooms/open_guard") {
            dimissLoadingBar();
            try {
                JSONObject jsonObject = new JSONObject(errorMsg);
                if (jsonObject.optString("code").equals("4050")) {
                    ToastUtils.showShort("已经开通，不能重复开通");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Asks for RECORD_AUDIO only when it is missing. EasyPermissions calls this method again after
     * a grant, and then it finds the permission and does nothing.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestAudioPermissionsMain() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, PlaceCPctivity.this);
    }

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
        Log.e("TXYLOG", "onRoomInfoChange主播——>" + roomInfo.roomName);
    }

    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {

    }

    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        // Adds a type 1 row announcing the seat change. The row carries the local user's nickname
        // and avatar from Hawk; only its text names the seated user. The three callbacks below
        // follow the same pattern.
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(user.userName + "上麦成功");
        liveRoomBean.setName((String) Hawk.get("nick_name"));
        liveRoomBean.setHeader((String) Hawk.get("avatar"));
        liveRoomBean.setType(1);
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
        liveRoomBean.setType(1);
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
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
        liveRoomBean.setName((String) Hawk.get("nick_name"));
        liveRoomBean.setHeader((String) Hawk.get("avatar"));
        liveRoomBean.setType(1);
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.e("TXYLOG", "onAudienceExit");
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(userInfo.userName + "退出直播间");
        liveRoomBean.setName((String) Hawk.get("nick_name"));
        liveRoomBean.setHeader((String) Hawk.get("avatar"));
        liveRoomBean.setType(1);
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
    }

    @Override
    public void onUserVolumeUpdate(String userId, int volume) {

    }

    @Override
    public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.e("TXYLOG", "onRecvRoomTextMsg");
        // Room text from other users. Unlike the type 1 notices, the row uses the sender's own
        // name and avatar and leaves the type unset.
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
        // Stores the invitation id and asks whether to take a seat. Agree accepts through TRTC and
        // closes the popup only on code 0. Refuse just closes the popup without answering the
        // inviter.
        invitationId = id;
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
    public void onInviteeAccepted(String id, String invitee) {
        // Ignored when isAnchor is true. Otherwise the accepted invitation is confirmed with a PUT
        // to invite_serving for imId, and the reply branch then places that user with pickSeat.
        if (isAnchor) {
            return;
        }
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("token", Contacts.TOKEN);
        map.put("room_id", roomId);
        map.put("identifier", imId);
        mPresenter.OnPutRequest("api/chatrooms/invite_serving", null, map, AnchorAgreeUpperMaiBean.class);
    }

    @Override
    public void onInviteeRejected(String id, String invitee) {

    }

    @Override
    public void onInvitationCancelled(String id, String inviter) {

    }

    /**
     * 初始化聊天布局
     */
    private void initImRecyclerview() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        userImList.setLayoutManager(mLinearLayoutManager);
        //适配器
        adapterLiveRoomIm = new AdapterLiveRoomIm(R.layout.live_room_im_item);
        userImList.setAdapter(adapterLiveRoomIm);
        adapterLiveRoomIm.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a chat row opens a profile popup only for users whose isAnchor is false,
                // with kick and mute disabled. The id shown is the row's getId(), and the popup's
                // gift button takes the same isGift path as the gift icon.
                if (!isAnchor) {
                    PopUtils.getInstance(PlaceCPctivity.this, R.layout.mai_personal_message_anchor, PlaceCPctivity.this);
                    TextView kickingPersonal = PopUtils.findViewById(R.id.kicking_personal);
                    TextView forbiddenSpeech = PopUtils.findViewById(R.id.forbidden_speech_text);

                    forbiddenSpeech.setEnabled(false);
                    List<LiveRoomBean> liveRoomBeans = adapterLiveRoomIm.getData();
                    kickingPersonal.setEnabled(false);
                    ImageView maiHeader = PopUtils.findViewById(R.id.personal_header);
                    String urlHeader = liveRoomBeans.get(position).getHeader();
                    String personalName = liveRoomBeans.get(position).getName();
                    String id = liveRoomBeans.get(position).getId() + "";
                    GlideUtil.loadCirclePicture(urlHeader, maiHeader, R.drawable.default_image);
                    TextView nameOnLine = PopUtils.findViewById(R.id.name_on_line);
                    TextView idOnLine = PopUtils.findViewById(R.id.name_on_line_id);
                    nameOnLine.setText(personalName);
                    idOnLine.setText("ID" + id);
                    PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtil.overlay(PlaceCPctivity.this, ChatActivity.class);
                        }
                    });
                    PopUtils.findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isGift = true;
                            giveGift();
                        }
                    });
                }
            }
        });
    }

    /**
     * 初始化WebSocket
     */
    private void initWebSocket() {
        // Builds the roomShow request once. The same string is sent now, and then by the timer
        // every second.
        LiveDetailsBean liveDetailsBean = new LiveDetailsBean();
        liveDetailsBean.setAction("roomShow");
        LiveDetailsBean.data roomData = new LiveDetailsBean.data();
        roomData.setRoom_id(roomId);
        liveDetailsBean.setData(roomData);
        liveData = GsonUtils.toJson(liveDetailsBean);
        // Sets up the connection to Contacts.WS_URL with a 10000 ms connect timeout before handing
        // the settings to WebSocketHandler.init.
        if (webSocketManager == null) {
            WebSocketSetting setting = new WebSocketSetting();
            setting.setConnectUrl(Contacts.WS_URL);
            setting.setConnectTimeout(10000);
            setting.setConnectionLostTimeout(60);
            setting.setReconnectFrequency(40);
            setting.setProcessDataOnBackground(true);
            setting.setConnectionLostTimeout(50);
            webSocketManager = WebSocketHandler.init(setting);
        } else {
            webSocketManager = WebSocketHandler.getDefault();
            webSocketManager.reconnect();
        }
        // The first roomShow goes out right away and the timer then repeats it every second, so a
        // roomShow reply drives a full screen refresh about once a second.
        webSocketManager.send(liveData);
        webSocketManager.addListener(this);
        initTimerTask();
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
        // Handles every text frame, with checks running top to bottom. Codes 6004, 6008 and 4443
        // leave the room. Next come the notice types apply_position, anchor_kicking_callback and
        // send_gift, then code 0 split by action or notice_type, and finally code 6019. Empty
        // messages are ignored, and malformed JSON only prints a stack trace.
        Log.e("WSManager", "message:" + message);
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // Code 6004 tears everything down the same way the home key does, and finishes
                // once exitRoom reports 0. It does not return, so the checks below still run on
                // the same message.
                if (jsonObject.optInt("code") == 6004) {
                    timer.cancel();
                    mHomeWatcher.stopWatch();
                    mTRTCVoiceRoom.stopMicrophone();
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
                // Codes 6008 and 4443 leave through localExitRoom, which finishes without waiting
                // for TRTC.
                if (jsonObject.optInt("code") == 6008) {
                    localExitRoom();
                    return;
                }
                if (jsonObject.optInt("code") == 4443) {
                    localExitRoom();
                    return;
                }
                // When an apply_position notice arrives, users whose isAnchor is false get a dot
                // on the seat button.
                if (jsonObject.optString("notice_type").equals("apply_position")) {
                    if (!isAnchor) {
                        CircleViewUtils.setPoint(goWheat, this, true);
                    }
                }
                // On a kick notice the button goes back to 上麦, a local row records the kick, and
                // the user leaves the TRTC seat.
                if (jsonObject.optString("notice_type").equals("anchor_kicking_callback")) {
                    LiveRoomBean liveRoomBean = new LiveRoomBean();
                    goWheat.setText("上麦");
                    liveRoomBean.setContent("被主播T下麦位");
                    liveRoomBean.setName((String) Hawk.get("nick_name"));
                    liveRoomBean.setHeader((String) Hawk.get("avatar"));
                    adapterLiveRoomIm.addData(liveRoomBean);
                    adapterLiveRoomIm.notifyDataSetChanged();
                    userImList.smoothScrollBy(0, 200);
                    mTRTCVoiceRoom.leaveSeat(null);
                    return;
                }
                if (jsonObject.optString("notice_type").equals("send_gift")) {
                    // A gift notice becomes a chat row with the sender's name and avatar, plus the
                    // gift image, gift name, receiver and the type from the payload.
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
                if (jsonObject.optInt("code") == 0) {
                    if (jsonObject.optString("action").equals("roomShow")) {
                        // Applies a roomShow reply: anchor fields, background, title and counters,
                        // and the top-three audience. Seat images are redrawn only outside the
                        // vote phase.
                        detailsBean = GsonUtils.fromJson(message, LiveRoomDetailsBean.class);
                        headerUrl = detailsBean.getData().getRoom_data().getAnchor_avatar();
                        isSureName = detailsBean.getData().getRoom_data().getAnchor_nickname();
                        anchorUserImId = detailsBean.getData().getRoom_data().getIdentifier();
                        anchorUserId = detailsBean.getData().getRoom_data().getUid();
                        GlideUtil.loadCirclePicture(detailsBean.getData().getRoom_data().getAnchor_avatar(), anchorHeader, R.drawable.default_image);
                        GlideUtil.GlideLocalLayoutBg(detailsBean.getData().getRoom_data().getBack_imgs(), cpParent);
                        anchorName.setText(detailsBean.getData().getRoom_data().getAnchor_nickname());
                        seatListBeans = detailsBean.getData().getMai_wei_data().getSeat_list();
                        if (!isStartGame) {
                            refreshOnLineMessage(seatListBeans);
                        }
                        LiveRoomDetailsBean.DataBean.RoomDataBean roomDataBean = detailsBean.getData().getRoom_data();
                        anchorRoomName.setText(roomDataBean.getName());
                        // Shown as "ID  <roomId>  |  在线人数: <people_count>  >".
                        roomIdText.setText("ID  " + roomId + "  |  在线人数: " + detailsBean.getData().getRoom_data().getPeople_count() + "  >");
                        hotDetails.setText(" 热度:" + detailsBean.getData().getRoom_data().getHeat());
                        List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans = detailsBean.getData().getAudience_list();
                        refreshRightTopHorn(audienceListBeans);
                    } else if (jsonObject.optString("action").equals("serveList")) {
                        setAudienceList(message);

                    } else if (jsonObject.optString("notice_type").equals("startCouplesNotice")) {
                        // Reads end_time and turns the gap from now into milliseconds with
                        // DateUtils. It then counts down into guestExchange once a second while
                        // that phase is highlighted.
                        String startTime = jsonObject.optString("end_time");
                        long nowDate = System.currentTimeMillis();
                        long endDate = DateUtils.getTimeMillis(startTime);
                        // 调用类库中的方法
                        long second = DateUtils.edTime(nowDate, endDate);
                        countDownTimer = new CountDownTimer(second, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Only minutes and seconds reach the label, without zero padding.
                                // Example: 125000 ms gives day 0, hour 0, minute 2, second 5, and
                                // shows 2:5. 45000 ms gives minute 0 and shows 00:45. 3725000 ms
                                // has hour 1, which is dropped, so it also shows 2:5.
                                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                                long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                                long minute = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                                long second = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
                                if (minute > 0) {
                                    if (guestExchange != null) {
                                        guestExchange.setText(minute + ":" + second);
                                    }
                                } else {
                                    if (guestExchange != null) {
                                        guestExchange.setText("00:" + second);
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                guestExchange.setText("嘉宾交流");
                            }
                        };
                        countDownTimer.start();
                        guestExchange.setBackgroundResource(R.drawable.cp_step_bg);
                        checkBeckoning.setBackgroundResource(R.drawable.cp_default_step_bg);
                        heartOpening.setBackgroundResource(R.drawable.cp_default_step_bg);
                    } else if (jsonObject.optString("notice_type").equals("couple_vote_notice")) {
                        ToastUtils.showShort("请选择一位让你心动的人员");
                        // Enters the vote phase: isStartGame turns seat taps into votes. The
                        // countdown uses the same arithmetic as above but writes into
                        // checkBeckoning, which now gets the highlight.
                        isStartGame = true;
                        String endTime = jsonObject.optString("end_time");
                        long nowDate = System.currentTimeMillis();
                        long endDate = DateUtils.getTimeMillis(endTime);
                        // 调用类库中的方法
                        long second = DateUtils.edTime(nowDate, endDate);
                        countDownTimer = new CountDownTimer(second, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                                long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                                long minute = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                                long second = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
                                if (minute > 0) {
                                    if (checkBeckoning != null) {
                                        checkBeckoning.setText(minute + ":" + second);
                                    }
                                } else {
                                    if (checkBeckoning != null) {
                                        checkBeckoning.setText("00:" + second);
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                checkBeckoning.setText("选择心动");
                            }
                        };
                        countDownTimer.start();
                        guestExchange.setBackgroundResource(R.drawable.cp_default_step_bg);
                        checkBeckoning.setBackgroundResource(R.drawable.cp_step_bg);
                        heartOpening.setBackgroundResource(R.drawable.cp_default_step_bg);
                    } else if (jsonObject.optString("notice_type").equals("couple_game_results")) {
                        // Game over: the third phase is highlighted and isStartGame is cleared, so
                        // the next roomShow redraws the seat avatars over the vote icons. An empty
                        // data array opens the failure popup; otherwise the pairs from
                        // CPResultBean are shown in a horizontal list.
                        ToastUtils.showShort("游戏结束");
                        guestExchange.setBackgroundResource(R.drawable.cp_default_step_bg);
                        checkBeckoning.setBackgroundResource(R.drawable.cp_default_step_bg);
                        heartOpening.setBackgroundResource(R.drawable.cp_step_bg);
                        isStartGame = false;
                        if (jsonObject.optJSONArray("data").length() == 0) {
                            PopUtils.getInstance(this, R.layout.cp_result_fail, this);

                        } else {
                            CPResultBean cpResultBean = GsonUtils.fromJson(message, CPResultBean.class);
                            PopUtils.getInstance(this, R.layout.cp_result_successful, this);
                            RecyclerView cpResultRecycler = PopUtils.findViewById(R.id.cp_result_recycler);
                            baseInitTransverseRecyclerview(cpResultRecycler);
                            AdapterCPList adapterCPList = new AdapterCPList(R.layout.cp_result_item);
                            adapterCPList.addData(cpResultBean.getData());
                            cpResultRecycler.setAdapter(adapterCPList);
                        }

                    }
                } else if (jsonObject.optInt("code") == 6019) {
                    // Code 6019 answers startCouples with a toast only.
                    ToastUtils.showShort("人数不足无法开始游戏");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exit used by the back button and by codes 6008 and 4443. It stops the countdown, the home
     * watcher and the polling, leaves TRTC without waiting for a result, drops the socket, and
     * finishes at once. mHomeWatcher must already exist, which registerHome at the end of initView
     * ensures.
     */
    private void localExitRoom() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mHomeWatcher.stopWatch();
        timer.cancel();
        mTRTCVoiceRoom.exitRoom(null);
        webSocketManager.removeListener(this);
        webSocketManager.disConnect();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops polling and detaches from the socket and the home watcher. The null checks cover
        // an activity that never got through initView.
        timer.cancel();
        if (webSocketManager != null) {
            webSocketManager.removeListener(this);
        }
        if (mHomeWatcher != null) {
            mHomeWatcher.stopWatch();
        }
        super.onDestroy();
    }

    private void refreshOnLineMessage(List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans) {
        // Draws seats 0 to 7 from the list: an empty uid shows the add_wheat placeholder,
        // otherwise the seat's avatar. Entries past index 7 are skipped, so of the nine seats that
        // createRoom asks for, the ninth never appears here.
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
                default:
                    break;
            }
        }
    }

    /**
     * Binary frames are ignored.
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

    private void initTimerTask() {
        // Only one polling task is ever created per activity. The first send happens one second
        // after scheduling and then every second after that, on the Timer's own thread.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    webSocketManager.send(liveData);
                }
            };
            timer.schedule(timerTask, 1 * 1000, 1 * 1000);
        }
    }

    private void setAudienceList(String message) {
        // Every serveList push opens the queue popup, with a header giving the queue size and this
        // user's rank, and a list whose adapter flag follows isAnchor. The right_status label
        // decides the action. 同意上麦 stores the tapped user's uid plus _Tx2021 in userImId, then
        // posts agree_serve with the tapped position as key. 取消排队 posts cancel_serve.
        maiWeiPop = PopUtils.getInstance(PlaceCPctivity.this, R.layout.audience_invitation_mai_wei, PlaceCPctivity.this);
        TextView currentPosition = PopUtils.findViewById(R.id.current_position);
        UpperPersonalBean upperPersonalBean = GsonUtils.fromJson(message, UpperPersonalBean.class);
        currentPosition.setText("有" + upperPersonalBean.getData().getServre_count() + "用户排队上麦，您排在第" + upperPersonalBean.getData().getRanks() + "位");
        servreListBeans = upperPersonalBean.getData().getServre_list();
        RecyclerView onLinePersonal = PopUtils.findViewById(R.id.current_line_personal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PlaceCPctivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        onLinePersonal.setLayoutManager(linearLayoutManager);
        //添加自定义分割线
        onLinePersonal.addItemDecoration(new RecycleViewDivider(PlaceCPctivity.this, Dp2PxUtil.dip2px(PlaceCPctivity.this, 1f)));
        if (isAnchor) {
            adapterLiveMaiWeiOnLine = new AdapterAudienceMaiWeiOnLine(R.layout.invitation_mai_item, true);
        } else {
            adapterLiveMaiWeiOnLine = new AdapterAudienceMaiWeiOnLine(R.layout.invitation_mai_item, false);
        }
        adapterLiveMaiWeiOnLine.addData(servreListBeans);
        onLinePersonal.setAdapter(adapterLiveMaiWeiOnLine);
        adapterLiveMaiWeiOnLine.setOnStatusClick(new AdapterAudienceMaiWeiOnLine.OnStatusClick() {
            @Override
            public void onCancel(int position, Button view) {
                String statuContent = view.getText().toString().trim();
                if (view.getId() == R.id.right_status) {
                    if (statuContent.equals("同意上麦")) {
                        showLoadingBar();
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", Contacts.TOKEN);
                        map.put("room_id", roomId);
                        map.put("key", position);
                        userImId = servreListBeans.get(position).getUid() + "_Tx2021";
                        mPresenter.OnPostNewsRequest("api/chatrooms/agree_serve", null, map, null, AnchorAgreeUpperMaiBean.class);
                    } else if (statuContent.equals("取消排队")) {
                        showLoadingBar();
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", Contacts.TOKEN);
                        map.put("room_id", roomId);
                        mPresenter.OnPostNewsRequest("api/chatrooms/cancel_serve", null, map, null, MaiBean.class);
                    }
                }
            }
        });
    }

    /**
     * Puts an avatar on seat image 0 to 7; any other index is ignored.
     */
    private void setMaiWeiPersonalHeaderMessage(String headerUrl, int maiWeiNumber) {
        switch (maiWeiNumber) {
            case 0:
                GlideUtil.loadCirclePicture(headerUrl, numberOneImg, R.drawable.default_image);
                break;
            case 1:
                GlideUtil.loadCirclePicture(headerUrl, numberTwoImg, R.drawable.default_image);
                break;
            case 2:
                GlideUtil.loadCirclePicture(headerUrl, numberThreeImg, R.drawable.default_image);
                break;
            case 3:
                GlideUtil.loadCirclePicture(headerUrl, numberFourImg, R.drawable.default_image);
                break;
            case 4:
                GlideUtil.loadCirclePicture(headerUrl, numberFiveImg, R.drawable.default_image);
                break;
            case 5:
                GlideUtil.loadCirclePicture(headerUrl, numberSixImg, R.drawable.default_image);
                break;
            case 6:
                GlideUtil.loadCirclePicture(headerUrl, numberSevenImg, R.drawable.default_image);
                break;
            case 7:
                GlideUtil.loadCirclePicture(headerUrl, numberEightImg, R.drawable.default_image);
                break;
            default:
                break;

        }
    }

    private void getPersonalSex(int maiWeiNumber) {
        // Saves the seat so the your_info reply can find it, then asks for the occupant's profile
        // by uid. checkBeckoning runs when the reply arrives.
        this.maiWeiNumber = maiWeiNumber;
        String userId = seatListBeans.get(maiWeiNumber).getUid();
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("token", Contacts.TOKEN);
        map.put("type", 1);
        map.put("your_mark", userId);
        map.put("room_id", roomId);
        mPresenter.OnGetRequest("api/users/your_info", null, map, PersonalBean.class);
    }

    private void registerHome() {
        // A home press and a long press both end the room the same way as code 6004. Polling, the
        // watcher, the microphone and the socket are stopped, and the screen finishes only when
        // exitRoom reports 0. The watcher starts right after the listener is set.
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                timer.cancel();
                mHomeWatcher.stopWatch();
                mTRTCVoiceRoom.stopMicrophone();
                webSocketManager.removeListener(PlaceCPctivity.this);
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
                Log.e("PlaceCPctivity", "onHomePressed");
            }

            @Override
            public void onHomeLongPressed() {
                timer.cancel();
                mHomeWatcher.stopWatch();
                mTRTCVoiceRoom.stopMicrophone();
                webSocketManager.removeListener(PlaceCPctivity.this);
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
                Log.e("PlaceCPctivity", "onHomeLongPressed");
            }
        });
        mHomeWatcher.startWatch();

    }


    private void refreshRightTopHorn(List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans) {
        // Lists of 1 or more entries update the three images from the first three, and any
        // missing slot gets im_default_img. A null or empty list leaves the images as they were.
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

    private void isApplyStatus(int index) {
        // Handles a seat tap outside the vote phase. Before the first roomShow the seat list is
        // null, and the tap is ignored.
        if (seatListBeans == null) {
            return;
        }
        // isAnchor users: an empty seat does nothing, and an occupied one opens a read-only
        // profile with chat and gift.
        if (isAnchor) {
            String uid = seatListBeans.get(index).getUid();
            if (TextUtils.isEmpty(uid)) {
                return;
            }

            PopUtils.getInstance(PlaceCPctivity.this, R.layout.mai_personal_message_anchor, PlaceCPctivity.this);
            PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.overlay(PlaceCPctivity.this, ChatActivity.class);

                }
            });
            PopUtils.findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isGift = true;
                    giveGift();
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
        } else {
            // Other users: an occupied seat opens the managing popup with chat, kick and mute,
            // with the invitation entry greyed out. An empty seat opens the invitation list
            // through getAudienceList.
            String uid = seatListBeans.get(index).getUid();
            if (!TextUtils.isEmpty(uid)) {
                PopUtils.getInstance(PlaceCPctivity.this, R.layout.mai_personal_message, PlaceCPctivity.this);
                ImageView maiHeader = PopUtils.findViewById(R.id.personal_header);
                String urlHeader = seatListBeans.get(index).getAvatar();
                String personalName = seatListBeans.get(index).getNickname();
                String id = seatListBeans.get(index).getUid();
                GlideUtil.loadCirclePicture(urlHeader, maiHeader, R.drawable.default_image);
                TextView nameOnLine = PopUtils.findViewById(R.id.name_on_line);
                TextView idOnLine = PopUtils.findViewById(R.id.name_on_line_id);
                nameOnLine.setText(personalName);
                idOnLine.setText("ID" + id);

                PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.overlay(PlaceCPctivity.this, ChatActivity.class);

                    }
                });
                TextView invitationText = PopUtils.findViewById(R.id.invitation);
                invitationText.setEnabled(false);
                invitationText.setTextColor(Color.parseColor("#999999"));
                PopUtils.findViewById(R.id.kicking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The kick goes out over the socket as kickSever, with the seat index as
                        // key.
                        KickServerBean kickServerBean = new KickServerBean();
                        kickServerBean.setAction("kickSever");
                        KickServerBean.DataBean dataBean = new KickServerBean.DataBean();
                        dataBean.setKey(index);
                        kickServerBean.setData(dataBean);
                        String jsonKickServer = GsonUtils.toJson(kickServerBean);
                        webSocketManager.send(jsonKickServer);
                    }
                });
                RelativeLayout forbiddenSpeech = PopUtils.findViewById(R.id.forbidden_speech);
                TextView forbiddenSpeechText = PopUtils.findViewById(R.id.forbidden_speech_text);
                forbiddenSpeech.setOnClickListener(new View.OnClickListener() {
                    private String forbiddenSpeechContent;

                    @Override
                    public void onClick(View v) {
                        // The label is the state: 禁言 mutes the seat through TRTC and 解除禁言 unmutes
                        // it. The label flips only when the callback reports 0.
                        forbiddenSpeechContent = forbiddenSpeechText.getText().toString().trim();
                        if (forbiddenSpeechContent.equals("禁言")) {
                            mTRTCVoiceRoom.muteSeat(index, true, new TRTCVoiceRoomCallback.ActionCallback() {
                                @Override
                                public void onCallback(int code, String msg) {
                                    if (code == 0) {
                                        forbiddenSpeechText.setText("解除禁言");
                                    }
                                }
                            });
                        } else if (forbiddenSpeechContent.equals("解除禁言")) {
                            forbiddenSpeechContent = forbiddenSpeechText.getText().toString().trim();
                            mTRTCVoiceRoom.muteSeat(index, false, new TRTCVoiceRoomCallback.ActionCallback() {
                                @Override
                                public void onCallback(int code, String msg) {
                                    if (code == 0) {
                                        forbiddenSpeechText.setText("禁言");
                                    }
                                }
                            });
                        }

                    }
                });
            } else {
                getAudienceList();
            }

        }
    }

    /**
     * Requests the type 1 audience list and leaves isGift unchanged. With isGift false, the reply
     * opens the invitation popup.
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
    /**
     * Count options for the gift popup. Their order must match the switch on list position in the
     * gift popup.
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
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For isAnchor users, back saves the anchor avatar, the name, sure=true and
        // where_activity=7 to SPUtils, then moves the task to the back and consumes the key;
        // nothing here leaves the room or stops polling. Other users leave through localExitRoom,
        // and the key still goes on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isAnchor) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    SPUtils.getInstance().put("sure", true);
                    SPUtils.getInstance().put("headerUrl", headerUrl);
                    SPUtils.getInstance().put("where_activity", 7);
                    SPUtils.getInstance().put("isSureName", isSureName);
                    moveTaskToBack(true);
                    return true;
                }
            } else {
                localExitRoom();
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
