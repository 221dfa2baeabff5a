/*
 * Runs a voice room screen that joins a TRTCVoiceRoom session and opens a WebSocket to the room
 * server. The screen polls that server every second with a roomShow request, and each reply
 * repaints the header, the nine seat images and the top-three row and refreshes seatListBeans.
 * Clicks either send JSON over the socket or call presenter endpoints, and RequestSuccess routes
 * each reply by bean class and URL, mostly into PopupWindows built through PopUtils. Several TRTC
 * callbacks and socket notices append lines to the chat list. isAnchor, read from the intent,
 * splits most paths, and initIntent must run before the TRTC and socket setup, which read roomId
 * and isAnchor.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.melbelia.playtogether.dto.im.AnchorAgreeUpperMaiBean;
import com.melbelia.playtogether.dto.im.CodeBean;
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
 * 互动房间
 */
public class InteractionActivity extends BaseActivity implements TRTCVoiceRoomDelegate, SocketListener {

    private static final int REQUEST_CODE_PERMISSION = 10002;

    /**
     * Views bound by ButterKnife from R.layout.activity_interaction. They stay null until binding
     * has run, so nothing below may touch them earlier.
     */
    @BindView(R.id.interaction_parent)
    RelativeLayout interactionParent;
    @BindView(R.id.anchor_header)
    ImageView anchorHeader;
    @BindView(R.id.anchor_name)
    TextView anchorName;
    @BindView(R.id.anchor_room_name)
    TextView anchorRoomName;
    @BindView(R.id.live_gift)
    ImageView liveGift;
    /**
     * Public-screen chat list. initImRecyclerview gives it a vertical layout and
     * adapterLiveRoomIm. Every path that adds a line then scrolls it by a fixed 200 pixels rather
     * than jumping to the last row.
     */
    @BindView(R.id.user_im_list)
    RecyclerView userImList;
    @BindView(R.id.go_wheat)
    TextView goWheat;
    @BindView(R.id.champion_img)
    ImageView championImg;
    @BindView(R.id.runner_up__img)
    ImageView runnerUpImg;
    @BindView(R.id.second_runner_up_img)
    ImageView secondRunnerUpImg;
    @BindView(R.id.hot_details)
    TextView hotDetails;
    /**
     * numberOneImg to numberEightImg show seats 0 to 7 and shenhaoBg shows seat 8.
     * refreshOnLineMessage and setMaiWeiPersonalHeaderMessage both rely on that index order, and
     * the click cases pass 0 to 7 to isApplyStatus.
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
    @BindView(R.id.shenhao_bg)
    ImageView shenhaoBg;
    /**
     * Rewritten on every roomShow reply as the room id followed by the people count from
     * room_data.
     */
    @BindView(R.id.room_id)
    TextView roomIdText;
    /**
     * Input box opened by the say_im_content click and read, trimmed, by send_mes. sayLay and
     * sayContentLay swap visibility so only one of the two bars shows at a time.
     */
    @BindView(R.id.user_say)
    EditText userSay;
    @BindView(R.id.say_lay)
    RelativeLayout sayLay;
    @BindView(R.id.say_content_lay)
    RelativeLayout sayContentLay;

    /**
     * Read from the room_id intent extra. It is used as the TRTC room id, placed in the roomShow
     * request, and added to nearly every HTTP request map as room_id.
     */
    private int roomId;
    /**
     * Shared TRTCVoiceRoom instance, with this activity as its delegate. It carries seat picks,
     * invitations, room text, mute and exit.
     */
    private TRTCVoiceRoom mTRTCVoiceRoom;
    /**
     * Last parsed roomShow reply, replaced on every poll. The guard opening popup reads the anchor
     * name and avatar from it, so that popup needs at least one roomShow reply first.
     */
    private LiveRoomDetailsBean detailsBean;
    private AdapterLiveRoomIm adapterLiveRoomIm;
    /**
     * Audience list from the latest roomShow reply. refreshRightTopHorn is fed the same list to
     * paint the top-three avatars.
     */
    private List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans;
    private AdapterAudienceMaiWeiOnLine adapterLiveMaiWeiOnLine;
    /**
     * Queue list from the latest serveList message. When an agree_serve reply succeeds, the row at
     * shenhaoPosition supplies the avatar painted on the new seat.
     */
    private List<UpperPersonalBean.DataBean.ServreListBean> servreListBeans;
    /**
     * Identifier of the audience member last invited from the invitation popup. onInviteeAccepted
     * sends it to invite_serving, and the invite_serving reply picks a seat for it, so a second
     * invitation overwrites the first.
     */
    private String imId;
    private HomeWatcher mHomeWatcher;
    private List<OnLinePersonalBean.DataBean.AudienceDataBean> audienceDataBeanGiftList;
    private List<GiftBean.DataBean.GiftListBean> giftListBeans;
    /**
     * Prize list from turntable_list. Its size converts the prize id in a turntable reply into a
     * wheel position.
     */
    private List<LuckyDrawListBean.DataBean> beanLuckDrawList;
    private String invitationId;
    /**
     * One-shot switch for the shared audience_list reply. When true, the next reply opens the gift
     * popup and the switch is cleared; when false, the reply opens the invitation popup.
     */
    private boolean isGift;
    private AdapterLiveGift adapterLiveGift;
    private PopupWindow popupWindowOnLine;
    private boolean isShenHao;
    /**
     * Starts as the anchor avatar from roomShow and is replaced by the queued user's avatar when
     * agree_serve succeeds. onKeyDown saves it to SPUtils under headerUrl.
     */
    private String headerUrl;
    /**
     * Seat index returned by agree_serve. It is passed to setMaiWeiPersonalHeaderMessage, which
     * only paints values 0 to 8.
     */
    private int maiWeiNumber;
    /**
     * Queued user's uid with the _Tx2021 suffix. It is set before the agree_serve request and
     * passed to pickSeat when the reply succeeds.
     */
    private String userImId;
    /**
     * Share menu popup from the share_identity click. The administrators and set_room_background
     * handlers check isShowing before dismissing it.
     */
    private PopupWindow popupWindowClose;
    /**
     * Index of the queue row last clicked in the serveList popup, read again when the agree_serve
     * reply arrives.
     */
    private int shenhaoPosition;
    /**
     * Read once from the is_anchor intent extra. It chooses enterRoom versus createRoom in
     * initTXYChat and picks the branch in most click and reply handlers.
     */
    private boolean isAnchor;
    /**
     * Mute counter that starts at 1. Each silver_status_start click increments it, and even values
     * mute: the first click gives 2 and mutes, the second gives 3 and unmutes.
     */
    private int isOpenAudio = 1;
    private String anchorUserImId;
    /**
     * Seat list from the latest roomShow reply. Index 8 is the shenhao seat and 0 to 7 are the
     * numbered seats. It is null until the first reply, and go_wheat and isApplyStatus index into
     * it directly.
     */
    private List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans;
    /**
     * Queue popup from the latest serveList message. The agree_serve callback dismisses it when it
     * is showing.
     */
    private PopupWindow maiWeiPop;
    /**
     * JSON of the roomShow request, built once in initWebSocket and resent unchanged by the timer
     * task every second.
     */
    private String liveData;
    /**
     * Socket manager created by WebSocketHandler.init on first use. Every custom action
     * (serveList, outRoom, kickSever, customize_notice) is sent through it.
     */
    private WebSocketManager webSocketManager;
    /**
     * Gift popup built when the gift list loads. The room_gift success branch dismisses it.
     */
    private PopupWindow giftPopupWindow;
    /**
     * Anchor nickname from roomShow. onKeyDown saves it to SPUtils together with headerUrl.
     */
    private String isSureName;
    /**
     * Uid from room_data, passed to ReportActivity as anchor_id.
     */
    private String anchorUserId;
    /**
     * Background picker popup, dismissed when set_room_background succeeds.
     */
    private PopupWindow bgListPop;
    /**
     * Wheel view and helper kept in fields because the turntable reply, which arrives later,
     * starts the rotation on them.
     */
    private WheelSurfView pointLuckDraw;
    private WheelSurfViewUtils wheelSurfViewUtils;
    /**
     * Chosen background id. 0 means nothing chosen and blocks saving. The value persists across
     * openings of the picker.
     */
    private int bgId;
    /**
     * Single timer that drives the roomShow poll. It is cancelled in localExitRoom, onDestroy and
     * on socket code 6004, and a cancelled java.util.Timer cannot schedule again.
     */
    private final Timer timer = new Timer();
    /**
     * Created at most once by initTimerTask, so repeated calls never add a second poll.
     */
    private TimerTask timerTask;
    private PopupWindow popupGuardWindow;
    /**
     * Guard tier sent as gid: 1, 2 or 3 from the gold, silver and bronze tabs. It defaults to 1
     * and keeps the last choice across openings of the popup.
     */
    private int goldId = 1;
    /**
     * Guard opening popup, dismissed when open_guard succeeds.
     */
    private PopupWindow openPopupWindow;
    /**
     * One flag per seat index 0 to 8, set when pickSeat succeeds after agree_serve. A seat index
     * outside 0 to 8 would throw ArrayIndexOutOfBoundsException.
     */
    private boolean[] isClickMai = new boolean[9];
    /**
     * Shared TRTCCloud instance used only in initTXYChat to start local audio and set encoder
     * parameters.
     */
    private TRTCCloud mTRTCCloud;
    /**
     * Recipient chosen in the gift popup. collectUserId 0 means none and blocks the give button;
     * collectImId is the uid with the _Tx2021 suffix.
     */
    private String collectName;
    private String collectImId;
    private int collectUserId;
    /**
     * Eight preset gift counts from addGiftData. Their order must match the position switch in the
     * count list click handler.
     */
    private List<GiftCountBean> countBeanList;
    /**
     * Gift chosen in the gift grid. 0 means none and blocks giving. giftPosition indexes
     * giftListBeans again when room_gift succeeds, to fill the send_gift notice.
     */
    private int giftId;
    private int giftPosition;
    private int gift;
    /**
     * Public-screen choice: 1, 2 or 3 from the three buttons. Only 3 triggers an action on save,
     * after which it is reset to 0.
     */
    private int isClearPublicScreen;
    private Map<String, Object> map;
    private int invitationPosition;
    /**
     * room_data from the latest roomShow. The voice_lay click does nothing while it is null.
     */
    private LiveRoomDetailsBean.DataBean.RoomDataBean roomDataBean;

    /**
     * Returns null. onResume applies the transparent status bar itself.
     */
    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_interaction;
    }

    @Override
    protected void presenter() {

    }

    /**
     * The permission request is only started here and does not block the rest. initIntent must
     * come first because TRTC setup and the socket both read roomId and isAnchor. initTXYChat also
     * creates adapterLiveRoomIm, which socket and TRTC callbacks append to.
     */
    @Override
    protected void initView() {
        requestAudioPermissionsMain();
        initIntent();
        initTXYChat();
        initWebSocket();
    }

    @Override
    protected void initData() {
    }


    /**
     * Single ButterKnife click handler for the header, seat, input and control views, dispatched
     * on view id.
     */
    @OnClick({R.id.back_live_room, R.id.guard_in, R.id.live_gift, R.id.luck_draw, R.id.share_identity, R.id.go_wheat, R.id.number_one_img, R.id.number_two_img, R.id.number_three_img, R.id.number_four_img, R.id.number_five_img, R.id.number_six_img, R.id.number_seven_img, R.id.number_eight_img, R.id.send_mes, R.id.say_im_content, R.id.silver_status_start, R.id.voice_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回上一页
            case R.id.back_live_room:
                // With isAnchor the back button does nothing here; onKeyDown handles the hardware
                // back key instead. Otherwise the room is left through localExitRoom.
                if (isAnchor) {

                } else {
                    localExitRoom();
                }
                break;
            //守护
            case R.id.guard_in:
                // The guard list reply opens a popup whose layout depends on isAnchor.
                getGuardList();
                break;
            //直播间礼物
            case R.id.live_gift:
                // Sets isGift before giveGift so the audience_list reply is routed to the gift
                // popup rather than the invitation popup.
                if (isAnchor) {
                    isGift = true;
                    giveGift();
                } else {
                    ToastUtils.showShort("主播查看礼物样式");
                }
                break;
            //抽奖
            case R.id.luck_draw:
                // The turntable_list reply builds the wheel popup. The loading bar is dismissed in
                // that reply branch.
                showLoadingBar();
                mPresenter.OnGetRequest("api/mall/turntable_list", null, null, LuckyDrawListBean.class);
                break;
            //分享标志
            case R.id.share_identity:
                // isAnchor selects between two menu layouts. Both are stored in popupWindowClose
                // so later handlers can dismiss the menu.
                if (isAnchor) {
                    popupWindowClose = PopUtils.getInstance(this, R.layout.share_pop_personal, this);
                    // The report screen receives anchorUserId, which stays null until a roomShow
                    // reply has been parsed.
                    PopUtils.findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("anchor_id", anchorUserId);
                            IntentUtil.overlay(InteractionActivity.this, ReportActivity.class, bundle);
                        }
                    });
                    PopUtils.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindowClose.dismiss();
                            ShareDialog shareDialog = new ShareDialog(InteractionActivity.this);
                            shareDialog.show();
                            shareDialog.setListener(new ShareDialog.onItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    // Positions 1 to 5 each only show a toast; any other position
                                    // does nothing.
                                    ShareParams shareParams = new ShareParams();
                                    if (position == 1) {
                                        ToastUtils.showShort("wx分享");
                                        //微信个人
                                    } else if (position == 2) {
                                        ToastUtils.showShort("wxfriends分享");
                                        //微信朋友圈
                                    } else if (position == 3) {
                                        ToastUtils.showShort("qq分享");
                                        //qq
                                    } else if (position == 4) {
                                        ToastUtils.showShort("qq空间");
                                        //qq空间
                                    } else if (position == 5) {
                                        ToastUtils.showShort("微博");
                                        //微博
                                    }
                                }
                            });
                        }
                    });
                } else {
                    popupWindowClose = PopUtils.getInstance(this, R.layout.share_pop, this);
                    PopUtils.findViewById(R.id.bg_manager).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Requests the background list with type 1. The reply opens bgListPop
                            // with a selectable grid.
                            showLoadingBar();
                            Map<String, Object> map = new HashMap<>();
                            map.put("type", 1);
                            map.put("room_id", roomId);
                            mPresenter.OnGetRequest("api/mall/back_img_list", null, map, RoomBgBean.class);
                        }
                    });
                    PopUtils.findViewById(R.id.room_manager).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtil.overlay(InteractionActivity.this, RoomManagerActivity.class);
                        }
                    });
                    PopUtils.findViewById(R.id.gift_statistics).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes the menu and opens a statistics popup in which only the
                            // cancel button is wired.
                            popupWindowClose.dismiss();
                            PopupWindow giftPop = PopUtils.getInstance(InteractionActivity.this, R.layout.gift_statistics_pop, InteractionActivity.this);
                            PopUtils.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    giftPop.dismiss();
                                }
                            });
                        }
                    });
                    PopUtils.findViewById(R.id.administrators).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes the menu if it is still open, then opens the administrators
                            // screen with the room id.
                            if (popupWindowClose.isShowing()) {
                                popupWindowClose.dismiss();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("room_id", roomId);
                            IntentUtil.overlay(InteractionActivity.this, SettingAdministratorsActivity.class, bundle);
                        }
                    });
                    PopUtils.findViewById(R.id.public_screen_lay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindowClose.dismiss();
                            // Public-screen popup: each of the three buttons records its number in
                            // isClearPublicScreen and highlights itself while resetting the other
                            // two.
                            PopupWindow publicScreepop = PopUtils.getInstance(InteractionActivity.this, R.layout.public_screen, InteractionActivity.this);
                            TextView publicStart = (TextView) PopUtils.findViewById(R.id.public_start);
                            TextView publicClose = (TextView) PopUtils.findViewById(R.id.public_close);
                            TextView publicClearScreen = (TextView) PopUtils.findViewById(R.id.public_clear_screen);
                            publicStart.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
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
                                public void onClick(View view) {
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
                                public void onClick(View view) {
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
                                public void onClick(View view) {
                                    publicScreepop.dismiss();
                                    // Only choice 3 acts: it empties the chat list by giving the
                                    // adapter null data and then resets the choice. Choices 1 and
                                    // 2 only change the highlight.
                                    if (isClearPublicScreen == 3) {
                                        adapterLiveRoomIm.setNewData(null);
                                        adapterLiveRoomIm.notifyDataSetChanged();
                                        isClearPublicScreen = 0;
                                    }
                                }
                            });
                            PopUtils.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    publicScreepop.dismiss();
                                }
                            });
                        }
                    });
                }
                // Wired after either branch, so it looks up dissolution_room in whichever menu
                // PopUtils just built. The click sends an outRoom action over the socket.
                PopUtils.findViewById(R.id.dissolution_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OutRoom outRoom = new OutRoom();
                        outRoom.setAction("outRoom");
                        String jsonOutRoom = GsonUtils.toJson(outRoom);
                        webSocketManager.send(jsonOutRoom);

                    }
                });
                break;
            //麦位申请
            case R.id.go_wheat:
                if (isAnchor) {
                    // get(8) needs the nine-entry seat list from roomShow, and seatListBeans is
                    // null before the first reply. The button text decides the request: while it
                    // reads 下麦, down_serve is called, otherwise apply_position.
                    String shenHaoUid = seatListBeans.get(8).getUid();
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
                } else {
                    // Without isAnchor, an empty seat 8 asks the socket for serveList, whose reply
                    // opens the queue popup in setAudienceList. An occupied seat 8 only shows a
                    // toast.
                    String shenHaoUid = seatListBeans.get(8).getUid();
                    if (TextUtils.isEmpty(shenHaoUid)) {
                        MaiPositionListBean maiPositionListBean = new MaiPositionListBean();
                        maiPositionListBean.setAction("serveList");
                        String maiPositionGson = GsonUtils.toJson(maiPositionListBean);
                        webSocketManager.send(maiPositionGson);
                    } else {
                        ToastUtils.showShort("神豪位已有人");
                    }
                }
                break;
            case R.id.number_one_img:
                // The eight numbered seat images map to indices 0 to 7. Seat 8 is not clickable
                // here and is reached only through go_wheat.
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
            //打开输入框
            case R.id.say_im_content:
                // Clears the previous text, swaps to the input bar and raises the keyboard.
                userSay.setText("");
                sayLay.setVisibility(View.GONE);
                sayContentLay.setVisibility(View.VISIBLE);
                EditUtils.showInput(userSay,InteractionActivity.this);
                break;
            //发送消息
            case R.id.send_mes:
                // The input bar closes even when nothing is sent. Blank or whitespace-only text is
                // dropped after trim.
                sayLay.setVisibility(View.VISIBLE);
                sayContentLay.setVisibility(View.GONE);
                EditUtils.hideInput(InteractionActivity.this);
                String sayText = userSay.getText().toString().trim();
                if (!TextUtils.isEmpty(sayText)) {
                    LiveRoomBean liveRoomBean = new LiveRoomBean();
                    liveRoomBean.setContent(sayText);
                    // The line is added to the local list before sending. The id comes from Hawk
                    // txy_user_id, and Integer.parseInt throws NumberFormatException if that value
                    // is missing or not numeric.
                    liveRoomBean.setId(Integer.parseInt((String) Hawk.get("txy_user_id")));
                    liveRoomBean.setName((String) Hawk.get("nick_name"));
                    liveRoomBean.setHeader((String) Hawk.get("avatar"));
                    adapterLiveRoomIm.addData(liveRoomBean);
                    adapterLiveRoomIm.notifyDataSetChanged();
                    userImList.smoothScrollBy(0, 200);
                    // The same text then goes to the room through TRTC with no callback, so a
                    // failed send leaves the local line in place.
                    mTRTCVoiceRoom.sendRoomTextMsg(sayText, null);
                }
                break;
            //静音
            case R.id.silver_status_start:
                // Parity toggle on isOpenAudio: even values mute, odd values unmute.
                isOpenAudio++;
                if (isOpenAudio % 2 == 0) {
                    mTRTCVoiceRoom.muteLocalAudio(true);
                    ToastUtils.showShort("开启静音");
                } else {
                    mTRTCVoiceRoom.muteLocalAudio(false);
                    ToastUtils.showShort("关闭静音");
                }
                break;
            //房间公告
            case R.id.voice_lay:
                // Guards against opening the notice popup before any roomShow reply has set
                // roomDataBean.
                if (roomDataBean == null) {
                    break;
                }
                PopupWindow popupWindow = PopUtils.getInstance(InteractionActivity.this, R.layout.anchor_voice, InteractionActivity.this);
                TextView voiceContent = (TextView) PopUtils.findViewById(R.id.voice_content);
                voiceContent.setText(roomDataBean.getPlacard());
                TextView knowing = (TextView) PopUtils.findViewById(R.id.knowing);
                knowing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Fetches a guard list page using the page and row fields. RequestSuccess turns the reply into
     * the guard popup.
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
     * Requests the audience list with type 0. getAudienceList hits the same URL with type 1, and
     * RequestSuccess tells the two apart only through isGift.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, including the return from the screens this activity opens on
        // top.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init();
        hideSystemBar();
    }

    /**
     * Each branch matches both the bean class and the request URL, because several URLs share a
     * bean class; MsgBean alone serves cancel_serve, room_gift, open_guard and
     * set_room_background. The chain from audience_list onward is a separate if, so every reply is
     * tested against both chains.
     */
    @Override
    public void RequestSuccess(Object data, String mUrl) {
        if (data instanceof MaiBean && mUrl == "api/chatrooms/apply_position") {
            // On success, the room is told through a customize_notice apply_position message, then
            // serveList is requested so the queue popup opens. Code 4061 skips the notice and only
            // requests serveList.
            if (((MaiBean) data).getCode().equals("200")) {
                GoWheatBean goWheatBean = new GoWheatBean();
                goWheatBean.setAction("customize_notice");
                GoWheatBean.DataBean dataBean1 = new GoWheatBean.DataBean();
                dataBean1.setNotice_type("apply_position");
                goWheatBean.setData(dataBean1);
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
            // Maps the prize id from the server to a wheel position: id 1 maps to 1 and ids 2 to 8
            // count down from the list size. With eight prizes, id 2 gives 8, id 3 gives 7 and id
            // 8 gives 2. Ids outside 1 to 8 do not rotate.
            dimissLoadingBar();
            if (((LuckyDrawResultBean) data).getCode().equals("200")) {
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
                // Registered after the rotation starts. It captures gold from this reply, so the
                // toast shows the amount won in this draw.
                wheelSurfViewUtils.setOnRotaResultClick(new WheelSurfViewUtils.OnRotaResultClick() {
                    @Override
                    public void setOnRotaResultClick() {
                        ToastUtils.showShort("恭喜您获得" + gold + "金币");
                    }
                });
            }
        } else if (data instanceof LuckyDrawListBean && mUrl == "api/mall/turntable_list") {
            dimissLoadingBar();
            // Stores the prize list first, because the turntable reply later needs its size.
            if (((LuckyDrawListBean) data).getCode().equals("200")) {
                beanLuckDrawList = ((LuckyDrawListBean) data).getData();
                PopupWindow LuckDrawPop = PopUtils.getInstance(this, R.layout.luck_draw, this);
                PopUtils.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LuckDrawPop.dismiss();
                    }
                });
                //规则说明
                PopUtils.findViewById(R.id.rule_introduce).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtil.overlay(InteractionActivity.this, IntroductionToRulesActivity.class);
                    }
                });
                //参与记录
                PopUtils.findViewById(R.id.participation_record).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("room_id", roomId);
                        IntentUtil.overlay(InteractionActivity.this, ParticipationRecordActivity.class, bundle);
                    }
                });

                // The wheel is filled with the prize list. A click on it posts api/mall/turntable,
                // whose reply drives the rotation above.
                pointLuckDraw = (WheelSurfView) PopUtils.findViewById(R.id.wheelSurfView);
                wheelSurfViewUtils = WheelSurfViewUtils.getInstance();
                wheelSurfViewUtils.goRotate(this, pointLuckDraw, beanLuckDrawList);
                wheelSurfViewUtils.setOnRotaClick(new WheelSurfViewUtils.OnRotaClick() {
                    @Override
                    public void setOnRotaClick() {
                        showLoadingBar();
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("token", Contacts.TOKEN);
                        map.put("room_id", roomId);
                        mPresenter.OnPostNewsRequest("api/mall/turntable", null, map, null, LuckyDrawResultBean.class);
                    }
                });
            }
        } else if (data instanceof AnchorAgreeUpperMaiBean && mUrl == "api/chatrooms/agree_serve") {
            // The seat index comes from the reply's maihao. pickSeat places userImId there, and
            // only on TRTC code 0 is the seat flagged, the queued user's avatar painted on that
            // seat image and the queue popup closed.
            if (((AnchorAgreeUpperMaiBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                maiWeiNumber = ((AnchorAgreeUpperMaiBean) data).getData().getMaihao();
                mTRTCVoiceRoom.pickSeat(((AnchorAgreeUpperMaiBean) data).getData().getMaihao(), userImId, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            isShenHao = true;
                            isClickMai[((AnchorAgreeUpperMaiBean) data).getData().getMaihao()] = true;
                            // The avatar comes from the queue row clicked, at shenhaoPosition, in
                            // the servreListBeans list from the latest serveList message.
                            headerUrl = servreListBeans.get(shenhaoPosition).getAvatar();
                            setMaiWeiPersonalHeaderMessage(headerUrl, maiWeiNumber);
                            if (maiWeiPop.isShowing()) {
                                maiWeiPop.dismiss();
                            }
                        }
                    }
                });
            }
        } else if (data instanceof MsgBean && mUrl == "api/chatrooms/cancel_serve") {
            if (((MsgBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                ToastUtils.showShort("取消排队成功");
            }
        } else if (data instanceof MsgDataBean && mUrl == "api/chatrooms/down_serve") {
            dimissLoadingBar();
            // A successful down_serve only resets the button text to 上麦; the seat images change
            // with the next roomShow poll.
            if (((MsgDataBean) data).getCode().equals("200")) {
                goWheat.setText("上麦");
            }
        }
        // Both audience_list uses share this branch. With isGift set, the audience data is not
        // read: the gift list is fetched from RetroGiftfitUtils with the token as sessionId.
        // Without it, the invitation popup lists the returned audience.
        if (data instanceof OnLinePersonalBean && mUrl == "api/chatrooms/audience_list") {
            if (isGift) {
                isGift = false;
                if (((OnLinePersonalBean) data).getCode().equals("200")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("sessionId", Contacts.TOKEN);
                    RetroGiftfitUtils.getInstance().postNews("api/home/giftList.json", null, map, null).setOnHttpListener(new RetroGiftfitUtils.OnHttpListener() {
                        private int giftCount;

                        @Override
                        public void onSuccess(String body) {
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                                // The gift endpoint signals success with status 2000000, not the
                                // code 200 used by the presenter replies.
                                if (jsonObject.optString("status").equals("2000000")) {
                                    dimissLoadingBar();
                                    GiftBean giftBean = GsonUtils.fromJson(body, GiftBean.class);
                                    giftPopupWindow = PopUtils.getInstance(InteractionActivity.this, R.layout.gift_pop, InteractionActivity.this);
                                    ListView giftCountListView = (ListView) PopUtils.findViewById(R.id.live_count);
                                    // The count list shows countBeanList and stays hidden or shown
                                    // through the shrink button.
                                    GiftCountAdapter countAdapter = new GiftCountAdapter(InteractionActivity.this, countBeanList);
                                    giftCountListView.setAdapter(countAdapter);
                                    Button shrink = (Button) PopUtils.findViewById(R.id.shrink);
                                    PopUtils.findViewById(R.id.give).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Checks run in order: no recipient chosen, recipient
                                            // is the local user, then no gift chosen. The count is
                                            // parsed from the shrink button text, which the count
                                            // list sets.
                                            if (collectUserId == 0) {
                                                ToastUtils.showShort("请选择要赠送的人员");
                                            } else if (collectUserId == Integer.parseInt((String) Hawk.get("txy_user_id"))) {
                                                ToastUtils.showShort("不能赠送自己");
                                            } else if (giftId == 0) {
                                                ToastUtils.showShort("请选择礼物");
                                            } else {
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
                                        }
                                    });
                                    Drawable drawableOpenRight = getResources().getDrawable(R.mipmap.open_gift);
                                    Drawable drawableCloseRight = getResources().getDrawable(R.mipmap.close_gift);
                                    giftCountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // Positions follow the order of countBeanList from
                                            // addGiftData: 0 gives 3344, 3 gives 188 and 7 gives
                                            // 1. Any other position leaves the count unchanged.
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
                                        public void onClick(View view) {
                                            // Toggles the count list and swaps the arrow icon.
                                            // INVISIBLE keeps the list's layout space.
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

                                    //只保留有人的麦位作为赠送对象
                                    List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans = new ArrayList<>(InteractionActivity.this.seatListBeans);
                                    // Filters a copy so that the field list keeps all nine entries
                                    // for the seat images. The loop runs from the end so that
                                    // removals do not shift unvisited indices: with empty seats 2
                                    // and 5, index 5 goes first and 2 is still in place.
                                    for (int i = seatListBeans.size() - 1; i >= 0; i--) {
                                        if (seatListBeans.get(i).getUid().equals("")) {
                                            seatListBeans.remove(i);
                                        }
                                    }
                                    // With no occupied seats the toast shows but the popup still
                                    // opens, with an empty recipient row.
                                    if (seatListBeans.size() == 0) {
                                        ToastUtils.showShort("当前麦位无人员，无法赠送");
                                    }
                                    adapterLiveGift.addData(seatListBeans);
                                    onlinePersonal.setAdapter(adapterLiveGift);

                                    adapterLiveGift.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Single selection: the chosen seat supplies the
                                            // recipient name, the uid with the _Tx2021 suffix for
                                            // the notice, and the numeric uid for room_gift. Every
                                            // other row is unchecked before redrawing.
                                            collectName = seatListBeans.get(position).getNickname();
                                            collectImId = seatListBeans.get(position).getUid() + "_Tx2021";
                                            collectUserId = Integer.parseInt(seatListBeans.get(position).getUid());
                                            seatListBeans.get(position).setChecked(true);
                                            for (int j = 0; j < seatListBeans.size(); j++) {
                                                if (j != position) {
                                                    seatListBeans.get(j).setChecked(false);
                                                }
                                            }
                                            adapterLiveGift.notifyDataSetChanged();
                                        }
                                    });
                                    baseInitGirdRecyclerveiw(giftList, 4);
                                    AdapterLiveDetailsGift adapterLiveDetailsGift = new AdapterLiveDetailsGift(R.layout.chat_room_gift_item);
                                    giftListBeans = giftBean.getData().getGiftList();
                                    adapterLiveDetailsGift.addData(giftListBeans);
                                    giftList.setAdapter(adapterLiveDetailsGift);
                                    adapterLiveDetailsGift.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Single selection as for recipients. giftPosition is
                                            // read again in the room_gift reply to fill the gift
                                            // image and name.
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
                        public void onError(String content) {
                            dimissLoadingBar();
                            ToastUtils.showShort(content);
                        }
                    });
                }
            } else {
                dimissLoadingBar();
                // Invitation flow: the list comes from getAudienceList. An empty list shows a
                // toast and no popup.
                List<OnLinePersonalBean.DataBean.AudienceDataBean> audienceDataBeanList = ((OnLinePersonalBean) data).getData().getAudience_data();
                if (audienceDataBeanList.size() > 0) {
                    popupWindowOnLine = PopUtils.getInstance(InteractionActivity.this, R.layout.invitation_mai_wei, InteractionActivity.this);
                    RecyclerView onLinePersonal = (RecyclerView) PopUtils.findViewById(R.id.on_line_personal);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(InteractionActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    onLinePersonal.setLayoutManager(layoutManager);
                    onLinePersonal.addItemDecoration(new RecycleViewDivider(InteractionActivity.this, Dp2PxUtil.dip2px(InteractionActivity.this, 1)));
                    AdapterLiveMaiWeiOnLine adapterLiveMaiWeiOnLine = new AdapterLiveMaiWeiOnLine(R.layout.invitation_mai_item);
                    adapterLiveMaiWeiOnLine.addData(audienceDataBeanList);
                    onLinePersonal.setAdapter(adapterLiveMaiWeiOnLine);
                    adapterLiveMaiWeiOnLine.setSetOnInvitation(new AdapterLiveMaiWeiOnLine.OnInvitation() {
                        @Override
                        public void setOnInvitation(int position, Button view) {
                            if (view.getId() == R.id.right_status) {
                                // imId keeps the chosen identifier for onInviteeAccepted.
                                // sendInvitation returns the invitation id, which is stored in
                                // invitationId.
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
        } else if (data instanceof AnchorAgreeUpperMaiBean && mUrl == "api/chatrooms/invite_serving") {
            if (((AnchorAgreeUpperMaiBean) data).getCode().equals("200")) {
                // After the invitee accepts, the server's seat index is passed to pickSeat for
                // imId. The loading bar and the invitation popup close only on TRTC code 0.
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
        } else if (data instanceof MsgBean && mUrl == "api/mall/room_gift") {
            // Gift sent: a customize_notice send_gift message is built with the sender's avatar
            // and nickname from Hawk, the chosen gift's image and name, and the recipient from the
            // gift popup, then sent over the socket. onMessage renders such notices as chat lines.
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
        } else if (data instanceof GuardListServerBean && mUrl == "api/chatrooms/guard_ban_list") {
            if (((GuardListServerBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                if (isAnchor) {
                    // The layout differs by isAnchor. Both layouts are expected to contain the
                    // guard_recycler, dis_close and start_guard views used below.
                    popupGuardWindow = PopUtils.getInstance(this, R.layout.popwindow_guard_list, this);
                } else {
                    popupGuardWindow = PopUtils.getInstance(this, R.layout.popwindow_guard_list_anchor, this);
                }
                List<GuardListServerBean.DataBean.GuardListBean> guardListBeans = ((GuardListServerBean) data).getData().getGuard_list();
                RecyclerView guardRecycler = (RecyclerView) PopUtils.findViewById(R.id.guard_recycler);
                baseInitRecyclerveiw(guardRecycler);
                AdapterGuardList adapterGuardList = new AdapterGuardList(R.layout.guard_item);
                adapterGuardList.addData(guardListBeans);
                guardRecycler.setAdapter(adapterGuardList);
                PopUtils.findViewById(R.id.dis_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupGuardWindow.dismiss();
                    }
                });
                PopUtils.findViewById(R.id.start_guard).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The opening popup reads the anchor name and avatar from detailsBean, so
                        // it needs a parsed roomShow reply.
                        openPopupWindow = PopUtils.getInstance(InteractionActivity.this, R.layout.popwindow_guard_open, InteractionActivity.this);
                        TextView gold = (TextView) PopUtils.findViewById(R.id.gold);
                        View goldLine = PopUtils.findViewById(R.id.gold_line);
                        TextView silver = (TextView) PopUtils.findViewById(R.id.silver);
                        View silverLine = PopUtils.findViewById(R.id.silver_line);
                        TextView bronze = (TextView) PopUtils.findViewById(R.id.bronze);
                        TextView anchorName = (TextView) PopUtils.findViewById(R.id.anchor_name);
                        anchorName.setText(detailsBean.getData().getRoom_data().getAnchor_nickname());
                        RoundImageView anchorHeader = (RoundImageView) PopUtils.findViewById(R.id.anchor_header);
                        anchorHeader.setRoundBorderImageView(8, Color.parseColor("#FFE59E"));
                        GlideUtil.loadCirclePicture(detailsBean.getData().getRoom_data().getAnchor_avatar(), anchorHeader, R.drawable.default_image);
                        View bronzeLine = PopUtils.findViewById(R.id.bronze_line);
                        ImageView levelStyle = (ImageView) PopUtils.findViewById(R.id.level_style);
                        // The three tabs set goldId to 1, 2 or 3, load the matching preview image
                        // and show only their own underline.
                        gold.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goldId = 1;
                                GlideUtil.loadPicture(R.mipmap.gold_content, levelStyle, R.drawable.default_image);
                                goldLine.setVisibility(View.VISIBLE);
                                silverLine.setVisibility(View.GONE);
                                bronzeLine.setVisibility(View.GONE);
                            }
                        });
                        silver.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goldId = 2;
                                GlideUtil.loadPicture(R.mipmap.silver_content, levelStyle, R.drawable.default_image);
                                goldLine.setVisibility(View.GONE);
                                silverLine.setVisibility(View.VISIBLE);
                                bronzeLine.setVisibility(View.GONE);
                            }
                        });
                        bronze.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goldId = 3;
                                GlideUtil.loadPicture(R.mipmap.bronze_content, levelStyle, R.drawable.default_image);
                                goldLine.setVisibility(View.GONE);
                                silverLine.setVisibility(View.GONE);
                                bronzeLine.setVisibility(View.VISIBLE);
                            }
                        });
                        PopUtils.findViewById(R.id.go_open).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Posts the tier in goldId, which is the last tab chosen or 1 if
                                // no tab was clicked. The already-open case returns through
                                // RequestError.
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
        } else if (data instanceof MsgBean && mUrl == "api/chatrooms/open_guard") {
            if (((MsgBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                ToastUtils.showShort("开通成功");
                if (openPopupWindow != null && openPopupWindow.isShowing()) {
                    openPopupWindow.dismiss();
                }
            }
        } else if (data instanceof RoomBgBean && mUrl == "api/mall/back_img_list") {
            // Background picker: a three-column grid of the returned images. Selecting one stores
            // its id in bgId and unchecks the rest.
            if (((RoomBgBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                bgListPop = PopUtils.getInstance(InteractionActivity.this, R.layout.room_bg_manager_pop, InteractionActivity.this);
                RecyclerView bgRecycler = (RecyclerView) PopUtils.findViewById(R.id.bg_recycler);
                baseInitGirdRecyclerveiw(bgRecycler, 3);
                List<RoomBgBean.DataBean> dataBeanList = ((RoomBgBean) data).getData();
                AdapterLiveBgGift adapterLiveBgGift = new AdapterLiveBgGift(R.layout.chat_room_bg_item);
                adapterLiveBgGift.addData(dataBeanList);
                bgRecycler.setAdapter(adapterLiveBgGift);
                adapterLiveBgGift.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        bgId = dataBeanList.get(position).getId();
                        dataBeanList.get(position).setChecked(true);
                        for (int j = 0; j < dataBeanList.size(); j++) {
                            if (j != position) {
                                dataBeanList.get(j).setChecked(false);
                            }
                            adapterLiveBgGift.notifyDataSetChanged();
                        }
                    }
                });
                PopUtils.findViewById(R.id.save_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // bgId 0 means nothing picked. Because bgId is a field, a choice from an
                        // earlier opening also passes this check.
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
            // Both the picker and the share menu are closed, because the picker was opened from
            // that menu.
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
        }
    }

    @Override
    public void RequestError(String errorMsg, String mUrl) {
        // Only open_guard errors are handled. errorMsg is parsed as JSON, and code 4050 shows a
        // toast. Any other URL or code is ignored, and a parse failure is only logged.
        if (mUrl == "api/chatrooms/open_guard") {
            dimissLoadingBar();
            org.json.JSONObject jsonObject = null;
            try {
                jsonObject = new org.json.JSONObject(errorMsg);
                if (jsonObject.optString("code").equals("4050")) {
                    ToastUtils.showShort("已经开通，不能重复开通");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * TRTC delegate callbacks left empty; seat images come from the socket roomShow poll rather
     * than from onSeatListChange.
     */
    @Override
    public void onError(int errCode, String errMsg) {

    }

    @Override
    public void onWarning(int warningCode, String warningMsg) {

    }

    @Override
    public void onDebugLog(String debugLog) {

    }

    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {

    }

    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {

    }

    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        // Adds a type 1 line whose id, name and avatar are the local user's from Hawk; only the
        // text carries the seated user's name.
        Log.e("onAnchorEnterSeat", "onAnchorEnterSeat:enter_room");
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setId(Integer.parseInt((String) Hawk.get("txy_user_id")));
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
        // Same line format as onAnchorEnterSeat, using the leaving user's name in the text.
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(user.userName + "下麦了");
        liveRoomBean.setName((String) Hawk.get("nick_name"));
        liveRoomBean.setHeader((String) Hawk.get("avatar"));
        liveRoomBean.setId(Integer.parseInt((String) Hawk.get("txy_user_id")));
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
        // Join and leave notices use the same type 1 line built from the local Hawk profile plus
        // the visitor's name.
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent("欢迎" + userInfo.userName + "进入直播间");
        liveRoomBean.setName((String) Hawk.get("nick_name"));
        liveRoomBean.setHeader((String) Hawk.get("avatar"));
        liveRoomBean.setId(Integer.parseInt((String) Hawk.get("txy_user_id")));
        liveRoomBean.setType(1);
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
        liveRoomBean.setId(Integer.parseInt((String) Hawk.get("txy_user_id")));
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
        // Name and avatar come from the sender, but the id is the local user's txy_user_id. That
        // id is what the profile popup from initImRecyclerview shows.
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(message);
        liveRoomBean.setName(userInfo.userName);
        liveRoomBean.setHeader(userInfo.userAvatar);
        liveRoomBean.setId(Integer.parseInt((String) Hawk.get("txy_user_id")));
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
    }

    @Override
    public void onRecvRoomCustomMsg(String cmd, String message, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {
        // Refuse only closes the popup, without a reply to the inviter. Agree calls
        // acceptInvitation with the invitation id and closes the popup on code 0.
        PopupWindow popupWindow = PopUtils.getInstance(InteractionActivity.this, R.layout.audience_is_agree_upper_mai, InteractionActivity.this);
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
                            dimissLoadingBar();
                            popupWindow.dismiss();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onInviteeAccepted(String id, String invitee) {
        // Uses the imId field, the last member invited from this screen, rather than the invitee
        // argument. The invite_serving reply then picks the seat.
        Log.e("TXYLOG", "onInviteeAccepted");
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
    public void onInvitationCancelled(String id, String invitee) {

    }

    /**
     * Connection state callbacks are left empty; the timer keeps sending roomShow regardless of
     * them.
     */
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
     * Every reply is parsed as JSON. With code 0, action and notice_type are tested in a fixed
     * order and the first match handles the message. Other codes: 60019 shows a toast, 4443 and
     * 6008 leave through localExitRoom, and 6004 tears everything down. Unknown values are
     * ignored.
     */
    @Override
    public <T> void onMessage(String message, T data) {
        Log.e("WSManager", "message:" + message);
        if (!TextUtils.isEmpty(message)) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(message);
                int code = jsonObject.optInt("code");
                if (jsonObject.optInt("code") == 0) {
                    if (jsonObject.optString("action").equals("roomShow")) {
                        // Arrives about once a second because of the poll. Each reply re-parses
                        // the whole room and repaints the header, background, counts, top three
                        // and seats.
                        detailsBean = GsonUtils.fromJson(message, LiveRoomDetailsBean.class);

                        GlideUtil.loadCirclePicture(detailsBean.getData().getRoom_data().getAnchor_avatar(), anchorHeader, R.drawable.default_image);
                        GlideUtil.GlideLocalLayoutBg(detailsBean.getData().getRoom_data().getBack_imgs(), interactionParent);
                        anchorName.setText(detailsBean.getData().getRoom_data().getAnchor_nickname());
                        anchorRoomName.setText(detailsBean.getData().getRoom_data().getName());
                        audienceListBeans = detailsBean.getData().getAudience_list();
                        roomDataBean = detailsBean.getData().getRoom_data();
                        headerUrl = roomDataBean.getAnchor_avatar();
                        isSureName = roomDataBean.getAnchor_nickname();
                        anchorUserId = roomDataBean.getUid();
                        roomIdText.setText("ID  " + roomId + "  |  在线人数: " + detailsBean.getData().getRoom_data().getPeople_count() + "  >");
                        hotDetails.setText(" 热度:" + detailsBean.getData().getRoom_data().getHeat());
                        anchorUserImId = detailsBean.getData().getRoom_data().getIdentifier();
                        // The seat list is replaced on each poll, so clicks always index the
                        // latest nine entries.
                        seatListBeans = detailsBean.getData().getMai_wei_data().getSeat_list();
                        List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans = detailsBean.getData().getAudience_list();
                        refreshRightTopHorn(audienceListBeans);
                        refreshOnLineMessage(seatListBeans);
                    } else if (jsonObject.optString("action").equals("serveList")) {

                        // Each serveList reply, whether requested by go_wheat or after
                        // apply_position, builds a new queue popup.
                        setAudienceList(message);
                    } else if (jsonObject.optString("notice_type").equals("apply_position")) {
                        // Without isAnchor, another user's queue request puts a dot on the seat
                        // button.
                        if (!isAnchor) {
                            CircleViewUtils.setPoint(goWheat, this, true);
                        }

                    } else if (jsonObject.optString("notice_type").equals("anchor_kicking_callback")) {
                        //主播踢下麦位成功回调
                        LiveRoomBean liveRoomBean = new LiveRoomBean();
                        // The server reports this user was kicked: the button resets, a line is
                        // added, and the TRTC seat is left with no callback.
                        goWheat.setText("上麦");
                        liveRoomBean.setContent("被主播T下麦位");
                        liveRoomBean.setName((String) Hawk.get("nick_name"));
                        liveRoomBean.setHeader((String) Hawk.get("avatar"));
                        adapterLiveRoomIm.addData(liveRoomBean);
                        adapterLiveRoomIm.notifyDataSetChanged();
                        userImList.smoothScrollBy(0, 200);
                        mTRTCVoiceRoom.leaveSeat(null);
                    } else if (jsonObject.optString("action").equals("kickSever")) {
                        //主播踢下麦位成功
                        LiveRoomBean liveRoomBean = new LiveRoomBean();
                        // Confirms the kick sent from isApplyStatus with a local line.
                        liveRoomBean.setContent("踢出成功");
                        liveRoomBean.setName((String) Hawk.get("nick_name"));
                        liveRoomBean.setHeader((String) Hawk.get("avatar"));
                        adapterLiveRoomIm.addData(liveRoomBean);
                        adapterLiveRoomIm.notifyDataSetChanged();
                        userImList.smoothScrollBy(0, 200);
                    } else if (jsonObject.optString("notice_type").equals("send_gift")) {
                        // Renders a send_gift notice, such as the one built after room_gift, as a
                        // chat line with sender, gift image, gift name and receiver.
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
                } else if (jsonObject.optInt("code") == 60019) {
                    ToastUtils.showShort("人数不足无法开始游戏");
                } else if (code == 4443) {
                    // Codes 4443 and 6008 both leave at once through localExitRoom.
                    localExitRoom();
                } else if (code == 6008) {
                    localExitRoom();
                } else if (jsonObject.optInt("code") == 6004) {
                    //主播休息了
                    ToastUtils.showShort("主播休息了");
                    // The timer is cancelled before the socket drops so no more roomShow sends are
                    // queued. The mic stops, and the screen finishes only if exitRoom reports code
                    // 0.
                    timer.cancel();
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
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //退出房间
    private void localExitRoom() {
        // Cancels the poll first, then leaves TRTC with no callback and drops the socket listener
        // and connection. finish runs at once, without waiting for the exit result.
        timer.cancel();
        mTRTCVoiceRoom.exitRoom(null);
        webSocketManager.removeListener(this);
        webSocketManager.disConnect();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the poll and unregisters this listener but does not disconnect; the connection
        // is closed only on the exit paths.
        timer.cancel();
        if (webSocketManager != null) {
            webSocketManager.removeListener(this);
        }
        super.onDestroy();
    }

    /**
     * Binary frames and ping or pong frames are ignored.
     */
    @Override
    public <T> void onMessage(ByteBuffer byteBuffer, T data) {

    }

    @Override
    public void onPing(Framedata framedata) {

    }

    @Override
    public void onPong(Framedata framedata) {

    }

    /**
     * 申请音频权限
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestAudioPermissionsMain() {
        // Asks for RECORD_AUDIO only when it is missing. After a grant, EasyPermissions calls this
        // method again, which then does nothing because the permission is held.
        String perms[] = {Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result to EasyPermissions is what lets @AfterPermissionGranted rerun the
        // request method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * intent数据
     */
    private void initIntent() {
        // getExtras returns null when the intent has no extras, and the next line would then
        // throw, so callers must pass room_id and is_anchor. room_id defaults to 0 and is_anchor
        // to false when absent.
        Bundle bundle = getIntent().getExtras();
        roomId = bundle.getInt("room_id");
        int uid = bundle.getInt("uid");
        isAnchor = bundle.getBoolean("is_anchor");
        // Stores once as 1 in SPUtils and builds the gift count list before the gift popup can be
        // opened.
        SPUtils.getInstance().put("once", 1);
        addGiftData();
        if (isAnchor) {
            liveGift.setVisibility(View.VISIBLE);
        } else {
            liveGift.setVisibility(View.GONE);
        }
    }

    /**
     * 腾讯云音频
     */
    private void initTXYChat() {
        // Starts local audio on the shared TRTCCloud and applies fixed encoder settings, then
        // takes the voice room singleton, registers this activity as delegate and starts the
        // microphone.
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.startLocalAudio();
        mTRTCCloud.setLocalViewFillMode(1);
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = 110;
        encParam.videoFps = 15;
        encParam.videoBitrate = 1200;
        encParam.videoResolutionMode = 1;
        mTRTCCloud.setVideoEncoderParam(encParam);
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);
        mTRTCVoiceRoom.setDelegate(this);
        mTRTCVoiceRoom.startMicrophone();
        //创建房间
        TRTCVoiceRoomDef.RoomParam roomParam = new TRTCVoiceRoomDef.RoomParam();
        roomParam.roomName = "互动房间";
        roomParam.needRequest = true;
        roomParam.seatCount = 10;
        if (isAnchor) {
            mTRTCVoiceRoom.setSelfProfile((String) Hawk.get("nick_name"), (String) Hawk.get("avatar"), null);
            mTRTCVoiceRoom.enterRoom(roomId, new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    Log.e("TXYLOG", "audience_code:" + code + "msg:" + msg);
                }
            });
        } else {
            mTRTCVoiceRoom.createRoom(roomId, roomParam, new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        Log.e("TXYLOG", "anchor_code:" + code + "msg:" + msg);

                    }
                }
            });
        }
        // The chat list adapter is created last, after the room calls, but before initWebSocket
        // registers for socket messages.
        initImRecyclerview();
    }

    /**
     * A click on a chat line without isAnchor opens a profile popup for that line's name, avatar
     * and id, with kick and mute disabled. The chat button opens ChatActivity, and the gift button
     * starts the gift flow through isGift.
     */
    private void initImRecyclerview() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userImList.setLayoutManager(mLinearLayoutManager);
        adapterLiveRoomIm = new AdapterLiveRoomIm(R.layout.live_room_im_item);
        userImList.setAdapter(adapterLiveRoomIm);
        adapterLiveRoomIm.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("UseCompatLoadingForColorStateLists")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isAnchor) {
                    PopupWindow popupWindow = PopUtils.getInstance(InteractionActivity.this, R.layout.mai_personal_message_anchor, InteractionActivity.this);
                    TextView kickingPersonal = (TextView) PopUtils.findViewById(R.id.kicking_personal);
                    TextView forbiddenSpeechText = (TextView) PopUtils.findViewById(R.id.forbidden_speech_text);
                    forbiddenSpeechText.setEnabled(false);
                    List<LiveRoomBean> liveRoomBeans = adapterLiveRoomIm.getData();
                    kickingPersonal.setEnabled(false);
                    ImageView maiHeader = (ImageView) PopUtils.findViewById(R.id.personal_header);
                    String urlHeader = liveRoomBeans.get(position).getHeader();
                    String personalName = liveRoomBeans.get(position).getName();
                    String id = liveRoomBeans.get(position).getId() + "";
                    GlideUtil.loadCirclePicture(urlHeader, maiHeader, R.drawable.default_image);
                    TextView nameOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line);
                    TextView idOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line_id);
                    nameOnLine.setText(personalName);
                    idOnLine.setText("ID" + id);
                    PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtil.overlay(InteractionActivity.this, ChatActivity.class);
                        }
                    });
                    PopUtils.findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isGift = true;
                            giveGift();
                        }
                    });
                }
            }
        });
    }

    /**
     * webSocket 连接
     */
    private void initWebSocket() {
        // Builds the roomShow request once and keeps it in liveData for the timer. The first call
        // creates the socket with WebSocketHandler.init; a later call reuses the default handler.
        // The request is sent once at once, then the listener is added and polling starts.
        LiveDetailsBean liveDetailsBean = new LiveDetailsBean();
        liveDetailsBean.setAction("roomShow");
        LiveDetailsBean.data data = new LiveDetailsBean.data();
        data.setRoom_id(roomId);
        liveDetailsBean.setData(data);
        liveData = GsonUtils.toJson(liveDetailsBean);
        if (webSocketManager == null) {
            WebSocketSetting setting = new WebSocketSetting();
            setting.setConnectUrl(Contacts.WS_URL);
            setting.setConnectTimeout(10000);
            setting.setConnectionLostTimeout(60);
            setting.setReconnectFrequency(40);
            setting.setProcessDataOnBackground(true);
            // setConnectionLostTimeout is called twice, and the second value of 50 is the one that
            // stays.
            setting.setConnectionLostTimeout(50);
            webSocketManager = WebSocketHandler.init(setting);
        } else {
            webSocketManager = WebSocketHandler.getDefault();
        }
        webSocketManager.send(liveData);
        webSocketManager.addListener(this);
        initTimerTask();
    }

    private void initTimerTask() {
        // Runs on the Timer's own thread. The first send is after one second and then every
        // second, until the timer is cancelled.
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

    //邀请排麦之后处理
    private void setAudienceList(String message) {
        // Parses the serveList message into the queue count, rank and list. With isAnchor the text
        // includes this user's rank. The adapter decides per row which button text to show.
        maiWeiPop = PopUtils.getInstance(this, R.layout.audience_invitation_mai_wei, this);
        TextView currentPosition = (TextView) PopUtils.findViewById(R.id.current_position);
        UpperPersonalBean upperPersonalBean = GsonUtils.fromJson(message, UpperPersonalBean.class);
        if (isAnchor) {
            currentPosition.setText("有" + upperPersonalBean.getData().getServre_count() + "用户排队上麦，您排在第" + upperPersonalBean.getData().getRanks() + "位");
        } else {
            currentPosition.setText("有" + upperPersonalBean.getData().getServre_count() + "用户排队上麦");
        }
        servreListBeans = upperPersonalBean.getData().getServre_list();
        RecyclerView onLinePersonal = (RecyclerView) PopUtils.findViewById(R.id.current_line_personal);
        LinearLayoutManager layoutManager = new LinearLayoutManager(InteractionActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        onLinePersonal.setLayoutManager(layoutManager);
        onLinePersonal.addItemDecoration(new RecycleViewDivider(InteractionActivity.this, Dp2PxUtil.dip2px(InteractionActivity.this, 1)));
        adapterLiveMaiWeiOnLine = new AdapterAudienceMaiWeiOnLine(R.layout.invitation_mai_item, isAnchor);
        adapterLiveMaiWeiOnLine.addData(servreListBeans);
        onLinePersonal.setAdapter(adapterLiveMaiWeiOnLine);

        adapterLiveMaiWeiOnLine.setOnStatusClick(new AdapterAudienceMaiWeiOnLine.OnStatusClick() {
            @Override
            public void onCancel(int position, Button view) {
                String statuContent = view.getText().toString().trim();
                shenhaoPosition = position;
                // The button text picks the request. 同意上麦 stores userImId and posts agree_serve
                // with the row index as key. 取消排队 posts cancel_serve. Any other text does nothing.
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
                        mPresenter.OnPostNewsRequest("api/chatrooms/cancel_serve", null, map, null, MsgBean.class);
                    }
                }
            }
        });
    }

    /**
     * Paints one seat image by index: 0 to 7 for the numbered seats and 8 for shenhaoBg. Other
     * values are ignored.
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
            case 8:
                GlideUtil.loadCirclePicture(headerUrl, shenhaoBg, R.drawable.default_image);
                break;
        }
    }

    //用户未上麦 查看在线人数
    private void getAudienceList() {
        // Type 1 request for the invitation popup. isGift must be false for the reply to go to
        // that popup and not to the gift flow.
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("token", Contacts.TOKEN);
        map.put("room_id", roomId);
        map.put("page", page);
        map.put("limit", row);
        map.put("type", 1);
        mPresenter.OnGetRequest("api/chatrooms/audience_list", null, map, OnLinePersonalBean.class);
    }

    //点击麦位 判断
    private void isApplyStatus(int position) {
        // With isAnchor, an occupied seat opens a read-only profile with chat and gift, and an
        // empty seat does nothing. Otherwise an occupied seat opens the management popup and an
        // empty seat opens the invitation list.
        if (isAnchor) {
            String uid = seatListBeans.get(position).getUid();
            if (TextUtils.isEmpty(uid)) {
            } else {
                PopupWindow popupWindow = PopUtils.getInstance(this, R.layout.mai_personal_message_anchor, this);
                PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtil.overlay(InteractionActivity.this, ChatActivity.class);

                    }
                });
                PopUtils.findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isGift = true;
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
                idOnLine.setText("ID" + id);
            }
        } else {
            String uid = seatListBeans.get(position).getUid();
            if (!TextUtils.isEmpty(uid)) {
                //查看个人信息
                PopupWindow popupWindow = PopUtils.getInstance(this, R.layout.mai_personal_message, this);
                ImageView maiHeader = (ImageView) PopUtils.findViewById(R.id.personal_header);
                String urlHeader = seatListBeans.get(position).getAvatar();
                String personalName = seatListBeans.get(position).getNickname();
                String id = seatListBeans.get(position).getUid();
                GlideUtil.loadCirclePicture(urlHeader, maiHeader, R.drawable.default_image);
                TextView nameOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line);
                TextView idOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line_id);
                nameOnLine.setText(personalName);
                idOnLine.setText("ID" + id);
                //点击聊天
                PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtil.overlay(InteractionActivity.this, ChatActivity.class);

                    }
                });
                // In the management popup, invite is disabled and greyed because the seat is
                // already taken.
                TextView invitationText = (TextView) PopUtils.findViewById(R.id.invitation);
                //邀请不可点击
                invitationText.setEnabled(false);
                invitationText.setTextColor(Color.parseColor("#999999"));
                PopUtils.findViewById(R.id.kicking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Kicking sends kickSever with the seat index over the socket. The
                        // kickSever reply adds the confirmation line.
                        KickServerBean kickServerBean = new KickServerBean();
                        kickServerBean.setAction("kickSever");
                        KickServerBean.DataBean dataBean = new KickServerBean.DataBean();
                        dataBean.setKey(position);
                        kickServerBean.setData(dataBean);
                        String jsonKickServer = GsonUtils.toJson(kickServerBean);
                        webSocketManager.send(jsonKickServer);
                    }
                });
                RelativeLayout forbiddenSpeech = (RelativeLayout) PopUtils.findViewById(R.id.forbidden_speech);

                TextView forbiddenSpeechText = (TextView) PopUtils.findViewById(R.id.forbidden_speech_text);
                forbiddenSpeech.setOnClickListener(new View.OnClickListener() {
                    private String forbiddenSpeechContent;

                    @Override
                    public void onClick(View view) {
                        // The label text is the state: 禁言 mutes the seat through muteSeat and 解除禁言
                        // unmutes it. The label flips only when the callback returns code 0, so a
                        // failed call leaves the state unchanged.
                        forbiddenSpeechContent = forbiddenSpeechText.getText().toString().trim();
                        if (forbiddenSpeechContent.equals("禁言")) {
                            mTRTCVoiceRoom.muteSeat(position, true, new TRTCVoiceRoomCallback.ActionCallback() {
                                @Override
                                public void onCallback(int code, String msg) {
                                    if (code == 0) {
                                        forbiddenSpeechText.setText("解除禁言");
                                    }
                                }
                            });
                        } else if (forbiddenSpeechContent.equals("解除禁言")) {
                            forbiddenSpeechContent = forbiddenSpeechText.getText().toString().trim();
                            mTRTCVoiceRoom.muteSeat(position, false, new TRTCVoiceRoomCallback.ActionCallback() {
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

    //home 监听
    private void registerHome() {
        // Both a home press and a long press stop the mic, drop the socket and exit the TRTC room,
        // and finish only if exitRoom reports code 0. The poll timer is not cancelled here.
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                mTRTCVoiceRoom.stopMicrophone();
                webSocketManager.removeListener(InteractionActivity.this);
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
                Log.e(TAG, "onHomePressed");

            }

            private static final String TAG = "InteractionActivity";

            @Override
            public void onHomeLongPressed() {
                mTRTCVoiceRoom.stopMicrophone();
                webSocketManager.removeListener(InteractionActivity.this);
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
                Log.e(TAG, "onHomeLongPressed");
            }
        });
        mHomeWatcher.startWatch();
    }

    //刷新 右上角前三排行信息
    private void refreshRightTopHorn(List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans) {
        // Lists of one or two entries show those avatars, and longer lists show the first three. A
        // null or empty list shows the default image in all three places.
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

    //刷新麦位在线信息
    private void refreshOnLineMessage(List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans) {
        // Walks the list by index and paints seats 0 to 8. An empty uid shows the add_wheat
        // placeholder, or the shenhao image for seat 8. Entries past 8 are skipped, and a shorter
        // list leaves the remaining images as they were.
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
                        GlideUtil.loadCirclePicture(R.mipmap.shenhao, shenhaoBg, R.drawable.default_image);
                    } else {
                        String headerUrl = seatListBeans.get(8).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, shenhaoBg, R.drawable.default_image);
                    }
                    break;
            }
        }
    }

    /**
     * Builds the eight preset counts in descending order from 3344 to 1. The count list click
     * handler maps positions 0 to 7 onto this same order.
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
        // With isAnchor, back saves the header URL, nickname, a sure flag and where_activity 4 to
        // SPUtils, then moves the task to the background, keeping the room and poll alive. It
        // returns true to consume the key. Without isAnchor, the room is left through
        // localExitRoom.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isAnchor) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    SPUtils.getInstance().put("sure", true);
                    SPUtils.getInstance().put("headerUrl", headerUrl);
                    SPUtils.getInstance().put("where_activity", 4);
                    SPUtils.getInstance().put("isSureName", isSureName);
                    moveTaskToBack(true);
                    return true;
                }
            } else {
                localExitRoom();
            }
        }
        // super.onKeyDown still runs for every other key, and for back without isAnchor.
        return super.onKeyDown(keyCode, event);
    }

}
