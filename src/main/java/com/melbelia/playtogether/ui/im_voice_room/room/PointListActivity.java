/*
 * Runs the host side of a voice room: it creates a TRTC voice room for the room_id passed in the
 * intent, opens a websocket, and polls it with a roomShow request every second. Each reply redraws
 * the anchor header, the background, nine seat avatars (eight numbered seats plus a boss seat),
 * the heat, the online count and the top three audience avatars. A tap on a seat either opens the
 * occupant's card (kick over the websocket, mute through TRTC) or fetches the audience list so
 * someone can be invited. HTTP replies arrive in RequestSuccess, websocket replies in onMessage,
 * and TRTC room events in the delegate methods, and shared fields such as seatListBeans,
 * isInvitation, isMaiWeiNumber, imId and userImId link each request to its later reply. initView
 * must set roomId before the room and the socket start, and localExitRoom tears down the timer,
 * the room, the socket and then the activity.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import androidx.annotation.NonNull;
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
import com.melbelia.playtogether.dto.im.GiftReceiveBean;
import com.melbelia.playtogether.dto.im.KickServerBean;
import com.melbelia.playtogether.dto.im.LiveDetailsBean;
import com.melbelia.playtogether.dto.im.LiveRoomBean;
import com.melbelia.playtogether.dto.im.LiveRoomDetailsBean;
import com.melbelia.playtogether.dto.im.LuckyDrawListBean;
import com.melbelia.playtogether.dto.im.LuckyDrawResultBean;
import com.melbelia.playtogether.dto.im.MaiPositionListBean;
import com.melbelia.playtogether.dto.im.MsgBean;
import com.melbelia.playtogether.dto.im.OnLinePersonalBean;
import com.melbelia.playtogether.dto.im.OutRoom;
import com.melbelia.playtogether.dto.im.PointIntroduceBean;
import com.melbelia.playtogether.dto.im.RoomBgBean;
import com.melbelia.playtogether.dto.im.UpperPersonalBean;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.im_voice_room.IntroductionToRulesActivity;
import com.melbelia.playtogether.ui.im_voice_room.ParticipationRecordActivity;
import com.melbelia.playtogether.ui.im_voice_room.RoomManagerActivity;
import com.melbelia.playtogether.ui.im_voice_room.SettingAdministratorsActivity;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterAudienceMaiWeiOnLine;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveBgGift;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveMaiWeiOnLine;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveRoomIm;
import com.melbelia.playtogether.utils.IntentUtil;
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
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;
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
 * Receives two event streams on the main object: TRTC room events through TRTCVoiceRoomDelegate
 * and raw websocket frames through SocketListener. Both streams feed the same chat adapter and
 * seat views.
 */
public class PointListActivity extends BaseActivity implements TRTCVoiceRoomDelegate, SocketListener {
    private static final String TAG = "PointListActivity";

    @BindView(R.id.user_im_list)
    RecyclerView userImList;

    @BindView(R.id.user_say)
    EditText userSay;

    @BindView(R.id.say_lay)
    RelativeLayout sayLay;

    @BindView(R.id.say_content_lay)
    RelativeLayout sayContentLay;

    /**
     * The public chat list. Typed messages, enter and leave notices, seat changes, gift notices
     * and kick confirmations are all appended here. Each append is followed by
     * notifyDataSetChanged and a fixed 200 px scroll.
     */
    private AdapterLiveRoomIm adapterLiveRoomIm;

    /**
     * Shared TRTC voice room instance. It is set up in initTXYChat with this activity as its
     * delegate, and it is used for seat picks, seat mutes, invitations, text messages and exit.
     */
    private TRTCVoiceRoom mTRTCVoiceRoom;
    private TRTCCloud trtcCloud;
    /**
     * Comes from the intent extras in initIntent. It is reused as the TRTC room id, inside the
     * roomShow payload and in every HTTP request map, so it must be set before initTXYChat and
     * initWebSocket run.
     */
    private int roomId;

    @BindView(R.id.room_id)
    TextView roomIdText;

    @BindView(R.id.anchor_name)
    TextView anchorName;

    @BindView(R.id.anchor_room_name)
    TextView anchorRoomName;

    @BindView(R.id.anchor_header)
    RoundImageView anchorHeader;

    /**
     * The eight numbered seat images match seat list indices 0 to 7, in that order. seatImage and
     * refreshOnLineMessage rely on this order.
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
     * Boss seat avatar, drawn from seat list index 8. The agree_serve pickSeat callback also loads
     * the accepted user's avatar into it.
     */
    @BindView(R.id.boss)
    ImageView bossHeader;

    @BindView(R.id.boss_status)
    TextView bossStatus;

    /**
     * Shows the boss seat countdown. It is written by the CountDownTimer that the agree_serve
     * callback creates.
     */
    @BindView(R.id.title_timer_count)
    TextView titleTimerCount;

    @BindView(R.id.point_list_parent)
    RelativeLayout pointListParent;

    @BindView(R.id.hot_details)
    TextView hotDetails;

    @BindView(R.id.champion_img)
    ImageView championImg;

    @BindView(R.id.runner_up__img)
    ImageView runnerUpImg;

    @BindView(R.id.second_runner_up_img)
    ImageView secondRunnerUpImg;

    @BindView(R.id.go_wheat)
    TextView goWheat;
    /**
     * Created once by initTimerTask. The null check there stops a second periodic task from being
     * scheduled.
     */
    private TimerTask timerTask;
    /**
     * Each popup field is overwritten whenever its popup is rebuilt. Later callbacks dismiss
     * whichever instance was assigned last, so a callback that runs before its popup was ever
     * built would find the field still null.
     */
    private PopupWindow bgListPop, popupWindow, popupWindowOnLine, popupWindowClose, maiWeiPop;
    /**
     * Replaced on every roomShow reply. The agree_serve pickSeat callback reads the boss end time
     * from it, so at least one roomShow reply must have arrived before a queued user is accepted.
     */
    private LiveRoomDetailsBean detailsBean;
    /**
     * At most one countdown runs at a time. A new one cancels the old one, and onDestroy cancels
     * whatever is left.
     */
    private CountDownTimer countDownTimer;
    /**
     * A single java.util.Timer for the whole activity. Once cancel() is called it cannot schedule
     * any more tasks, so the roomShow polling cannot be restarted on this instance.
     */
    private final Timer timer = new Timer();
    private String oldTime;
    /**
     * userImId is the TRTC user id of the queue entry the host accepted, built in setAudienceList;
     * imId is the id of the current invitee. Each one is read later by the pickSeat call that
     * follows its HTTP reply.
     */
    private String userImId, imId;
    /**
     * Avatar of the accepted queue entry. It is loaded into the boss seat after pickSeat succeeds.
     */
    private String userHeaderUrl;
    /**
     * Seat list from the latest roomShow reply. Indices 0 to 7 are the numbered seats and index 8
     * is the boss seat. It stays null until the first reply, and isApplyStatus returns early while
     * it is null.
     */
    private List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans;
    /**
     * Queue entries from the latest serveList reply. The adapter position of a tapped row indexes
     * into this list.
     */
    private List<UpperPersonalBean.DataBean.ServreListBean> serverListBeans;
    private WebSocketManager webSocketManager;
    /**
     * One flag per numbered seat. true routes a tap to isApplyStatus (the occupant card) and false
     * routes it to getAudienceList (invite). It is set true after an invite_serving pickSeat
     * succeeds and set false when isApplyStatus finds the seat empty.
     */
    private boolean[] isInvitation = new boolean[8];
    /**
     * Seat index recorded by getAudienceList. The invite_serving callback uses it to set the flag
     * and load the avatar, so it always refers to the most recent seat tapped for an invite.
     */
    private int isMaiWeiNumber;
    /**
     * Id of the chosen background. 0 means nothing has been picked yet, and the save button
     * rejects that case.
     */
    private int bgId;
    /**
     * The roomShow request JSON. It is built once in initWebSocket, sent once right away and then
     * resent by the timer task every second.
     */
    private  String liveData;
    private PopupWindow introducePop;
    /**
     * Prize list from turntable_list. The spin result in RequestSuccess maps the server's prize id
     * onto a wheel slot using this list's size.
     */
    private List<LuckyDrawListBean.DataBean> beanLuckDrawList;
    private WheelSurfView pointLuckDraw;
    private WheelSurfViewUtils wheelSurfViewUtils;
    /**
     * Starts at 1 and is incremented on every mute tap, and the parity picks the state. The first
     * tap gives 2 (even), so the local audio is muted; the second tap gives 3 (odd), so it is
     * unmuted.
     */
    private int isOpenAudio = 1;
    /**
     * Public screen choice: 1 open, 2 close, 3 clear. Only 3 is acted on when saving, and it is
     * then reset to 0; 1 and 2 only change the button styles.
     */
    private int isClearPublicScreen;
    private static final int REQUEST_CODE_PERMISSION = 10002;
    /**
     * Set only in registerHome. It holds the watcher whose callbacks leave the room when Home is
     * pressed.
     */
    private HomeWatcher mHomeWatcher;

    @Override
    protected int initLayout() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_point_list;
    }

    @Override
    protected void initView() {
        // The permission request runs asynchronously. initIntent must come next because
        // initTXYChat and initWebSocket both read roomId, and initTXYChat creates the chat adapter
        // that websocket replies append to.
        requestAudioPermissionsMain();
        initIntent();
        initTXYChat();
        initWebSocket();//接收数据
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the transparent status bar and the hidden navigation bar are
        // applied again each time the screen comes back from any activity it opened.
        super.onResume();

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();

        //隐藏系统导航栏
        hideSystemBar();//隐藏虚拟按钮
    }

    //Home键监听
    private void registerHome() {
        //Home键监听
        mHomeWatcher = new HomeWatcher(this);
        // Home press and Home long press run the same teardown: stop the microphone, detach this
        // listener, disconnect the socket, then exit the TRTC room. finish() runs only when
        // exitRoom reports code 0. The Timer is not cancelled here; onDestroy cancels it after
        // finish.
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                //应用被置于后台时退出房间
                mTRTCVoiceRoom.stopMicrophone();
                webSocketManager.removeListener(PointListActivity.this);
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

            @Override
            public void onHomeLongPressed() {
                //应用被置于后台时退出房间
                mTRTCVoiceRoom.stopMicrophone();
                webSocketManager.removeListener(PointListActivity.this);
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
        // The watcher reports nothing until startWatch is called.
        mHomeWatcher.startWatch();
    }

    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void presenter() {

    }

    @OnClick({R.id.back_live_room, R.id.number_one_img, R.id.number_two_img,
            R.id.number_three_img, R.id.number_four_img, R.id.number_five_img,
            R.id.number_six_img, R.id.number_seven_img, R.id.number_eight_img, R.id.go_wheat,
            R.id.share_identity, R.id.point_list, R.id.send_mes, R.id.say_im_content,
            R.id.introduce_point, R.id.luck_draw, R.id.silver_status_start})
    public void onViewClicked(View view) {
        // One ButterKnife handler serves every bound click id, and the view id picks the branch.
        // Ids without a case fall through and do nothing.
        switch (view.getId()) {
            case R.id.back_live_room://退出直播间
                localExitRoom();
                break;
            // Each seat branch follows the same rule. When the seat's isInvitation flag is true,
            // the tap shows the occupant card; otherwise it requests the audience list for an
            // invite. For example, tapping seat 3 while isInvitation[2] is false calls
            // getAudienceList(2), which stores 2 in isMaiWeiNumber.
            case R.id.number_one_img://1号麦
                if (isInvitation[0]) {
                    isApplyStatus(0);
                } else {
                    getAudienceList(0);
                }
                break;
            case R.id.number_two_img://2号麦
                if (isInvitation[1]) {
                    isApplyStatus(1);
                } else {
                    getAudienceList(1);
                }
                break;
            case R.id.number_three_img://3号麦
                if (isInvitation[2]) {
                    isApplyStatus(2);
                } else {
                    getAudienceList(2);
                }
                break;
            case R.id.number_four_img://4号麦
                if (isInvitation[3]) {
                    isApplyStatus(3);
                } else {
                    getAudienceList(3);
                }
                break;
            case R.id.number_five_img://5号麦
                if (isInvitation[4]) {
                    isApplyStatus(4);
                } else {
                    getAudienceList(4);
                }
                break;
            case R.id.number_six_img://6号麦
                if (isInvitation[5]) {
                    isApplyStatus(5);
                } else {
                    getAudienceList(5);
                }
                break;
            case R.id.number_seven_img://7号麦
                if (isInvitation[6]) {
                    isApplyStatus(6);
                } else {
                    getAudienceList(6);
                }
                break;
            case R.id.number_eight_img://8号麦
                if (isInvitation[7]) {
                    isApplyStatus(7);
                } else {
                    getAudienceList(7);
                }
                break;
            case R.id.go_wheat://上麦
                showLoadingBar();
                // Asks the server over the websocket for the queue of users waiting for a seat.
                // The reply reaches onMessage with action serveList, and setAudienceList dismisses
                // the loading bar shown here.
                MaiPositionListBean maiBean = new MaiPositionListBean();
                maiBean.setAction("serveList");
                String maiJson = GsonUtils.toJson(maiBean);
                webSocketManager.send(maiJson);
                break;
            case R.id.share_identity://分享
                // Builds the host menu popup and wires each entry. popupWindowClose keeps this
                // instance so that the administrators, gift and background handlers can dismiss it
                // later.
                popupWindowClose = PopUtils.getInstance(this, R.layout.share_pop, this);
                //音乐管理
                ImageView musicManager = (ImageView) PopUtils.findViewById(R.id.manager_music);
                // The music entry only gets a different image; no click listener is attached to
                // it.
                musicManager.setImageResource(R.mipmap.not_music_manager);
                //点单介绍
                PopUtils.findViewById(R.id.point_list_introduce).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取点单介绍
                        showLoadingBar();
                        // Fetches the introduction text. The PointIntroduceBean branch of
                        // RequestSuccess shows it in a popup.
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", Contacts.TOKEN);
                        map.put("room_id", roomId);
                        mPresenter.OnGetRequest("api/chatrooms/room_or_info_show", null, map, PointIntroduceBean.class);
                    }
                });
                //解散房间
                PopUtils.findViewById(R.id.dissolution_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the outRoom message is sent here, and nothing local is torn down.
                        // The screen itself is left only when onMessage later sees code 4443 or
                        // the host exits.
                        OutRoom outRoom = new OutRoom();
                        outRoom.setAction("outRoom");
                        String jsonOutRoom = GsonUtils.toJson(outRoom);
                        webSocketManager.send(jsonOutRoom);
                    }
                });
                //房间背景管理
                PopUtils.findViewById(R.id.bg_manager).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //背景列表
                        showLoadingBar();
                        // Lists backgrounds of type 1 for this room. The RoomBgBean branch of
                        // RequestSuccess builds the picker popup from the result.
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", 1);
                        map.put("room_id", roomId);
                        mPresenter.OnGetRequest("api/mall/back_img_list", null, map, RoomBgBean.class);
                    }
                });
                //房间管理
                PopUtils.findViewById(R.id.room_manager).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.overlay(PointListActivity.this, RoomManagerActivity.class);
                    }
                });
                //礼物统计
                PopUtils.findViewById(R.id.gift_statistics).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gift statistics popup has no data binding here; it only wires its
                        // cancel button.
                        popupWindowClose.dismiss();
                        PopupWindow giftPop = PopUtils.getInstance(PointListActivity.this, R.layout.gift_statistics_pop, PointListActivity.this);
                        PopUtils.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                giftPop.dismiss();
                            }
                        });
                    }
                });
                //设置管理员
                PopUtils.findViewById(R.id.administrators).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindowClose.isShowing()) {
                            popupWindowClose.dismiss();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("room_id", roomId);
                        IntentUtil.overlay(PointListActivity.this, SettingAdministratorsActivity.class, bundle);
                    }
                });
                // The public screen popup keeps the chosen option in isClearPublicScreen until
                // save is tapped. Cancel dismisses the popup and leaves the stored value
                // unchanged.
                PopUtils.findViewById(R.id.public_screen_lay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowClose.dismiss();
                        PopupWindow publicScreepop = PopUtils.getInstance(PointListActivity.this, R.layout.public_screen, PointListActivity.this);
                        TextView publicStart = (TextView) PopUtils.findViewById(R.id.public_start);
                        TextView publicClose = (TextView) PopUtils.findViewById(R.id.public_close);
                        TextView publicClearScreen = (TextView) PopUtils.findViewById(R.id.public_clear_screen);
                        //开启
                        publicStart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each option marks itself with the selected background and white
                                // text and resets the other two buttons to the plain style.
                                isClearPublicScreen = 1;
                                publicStart.setBackgroundResource(R.drawable.mai_wei_already);
                                publicClose.setBackgroundResource(R.drawable.manager_search);
                                publicClearScreen.setBackgroundResource(R.drawable.manager_search);
                                publicStart.setTextColor(Color.WHITE);
                                publicClose.setTextColor(Color.parseColor("#3d3d3d"));
                                publicClearScreen.setTextColor(Color.parseColor("#3d3d3d"));
                            }
                        });
                        //关闭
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
                        //清屏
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
                        // Only option 3 changes anything on save: it empties the chat adapter and
                        // resets the choice to 0. Options 1 and 2 stay stored and have no effect
                        // beyond the button styles.
                        PopUtils.findViewById(R.id.save_bg).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                publicScreepop.dismiss();
                                if (isClearPublicScreen == 3) {//清屏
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
            case R.id.point_list://点单介绍
                //点单介绍编辑
                introducePop = PopUtils.getInstance(this, R.layout.introduce_point_list, this);
                // The edit popup is kept in introducePop so that the edit_room_or_info success
                // branch can dismiss it after the upload.
                TextView cancelPop = (TextView) PopUtils.findViewById(R.id.cancel);
                cancelPop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        introducePop.dismiss();
                    }
                });

                EditText roomNotice = (EditText) PopUtils.findViewById(R.id.room_notice);
                TextView saveIntroduce = (TextView) PopUtils.findViewById(R.id.save_introduce);
                saveIntroduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is not trimmed, so only a truly empty field is rejected. For
                        // example, "  " passes the check and is sent as the new introduction.
                        String roomNoticeText = roomNotice.getText().toString();
                        if (roomNoticeText.equals("")) {
                            ToastUtils.showShort("内容不能为空");
                        } else {
                            showLoadingBar();
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", Contacts.TOKEN);
                            map.put("room_id", roomId);
                            map.put("order_info", roomNoticeText);
                            // The reply arrives as a MsgBean, which is why RequestSuccess tells
                            // this request apart from set_room_background by its path.
                            mPresenter.OnPutRequest("api/chatrooms/edit_room_or_info", null, map, MsgBean.class);
                        }
                    }
                });
                break;
            case R.id.say_im_content://文本输入切换
                // Swaps the bottom bar for the input row and opens the keyboard on an emptied
                // field.
                userSay.setText("");
                sayLay.setVisibility(View.GONE);
                sayContentLay.setVisibility(View.VISIBLE);
                EditUtils.showInput(userSay, this);
                break;
            case R.id.send_mes://发表评论
                // The bar is switched back and the keyboard hidden even when the text is empty. In
                // that case nothing is added or sent.
                sayLay.setVisibility(View.VISIBLE);
                sayContentLay.setVisibility(View.GONE);
                EditUtils.hideInput(this);
                String sayText = userSay.getText().toString().trim();
                if (!TextUtils.isEmpty(sayText)) {
                    // The message is echoed into the local list with the user's own nickname and
                    // avatar from Hawk, then sent through TRTC with no result callback.
                    LiveRoomBean liveRoomBean = new LiveRoomBean();
                    liveRoomBean.setContent(sayText);
                    liveRoomBean.setName((String) Hawk.get("nick_name"));
                    liveRoomBean.setHeader((String) Hawk.get("avatar"));
                    adapterLiveRoomIm.addData(liveRoomBean);
                    adapterLiveRoomIm.notifyDataSetChanged();
                    // Scrolls by a fixed 200 px rather than to the last item, and the same step is
                    // used after every chat append in this class.
                    userImList.smoothScrollBy(0, 200);
                    mTRTCVoiceRoom.sendRoomTextMsg(sayText, null);
                }
                break;
            case R.id.luck_draw://抽奖
                showLoadingBar();
                // No parameters are sent. The LuckyDrawListBean branch of RequestSuccess builds
                // the wheel popup from the reply.
                mPresenter.OnGetRequest("api/mall/turntable_list", null, null, LuckyDrawListBean.class);
                break;
            case R.id.silver_status_start://控制静音
                // See isOpenAudio for how the parity maps to mute and unmute.
                isOpenAudio++;
                if (isOpenAudio % 2 == 0) {
                    mTRTCVoiceRoom.muteLocalAudio(true);
                    ToastUtils.showShort("开启静音");
                } else {
                    mTRTCVoiceRoom.muteLocalAudio(false);
                    ToastUtils.showShort("关闭静音");
                }
                break;
        }
    }

    /**
     * Opens the occupant dialog only when the seat's uid is non-empty; a tap on an empty seat clears
     * its flag and opens the audience list instead. Invite is greyed out because the seat is already
     * taken. Kick sends this seat index as the key.
     */
    private void isApplyStatus(int index) {
        // Taps before the first roomShow reply do nothing, because the seat list is not known yet.
        if (seatListBeans == null) {
            return;
        }
        // A copy of index that the kick listener captures. Both hold the same seat number.
        int maiNumber = index;
        String uid = seatListBeans.get(index).getUid();
        if (!TextUtils.isEmpty(uid)) {
            PopUtils.getInstance(this, R.layout.mai_personal_message, PointListActivity.this);
            ImageView maiHeader = (ImageView) PopUtils.findViewById(R.id.personal_header);
            String urlHeader = seatListBeans.get(index).getAvatar();
            String personalName = seatListBeans.get(index).getNickname();
            String id = seatListBeans.get(index).getUid();
            TextView invitationText = (TextView) PopUtils.findViewById(R.id.invitation);
            // The invite entry is disabled and greyed out on an occupied seat's card.
            invitationText.setEnabled(false);
            invitationText.setTextColor(Color.parseColor("#999999"));
            //踢人
            PopUtils.findViewById(R.id.kicking).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends kickSever with the seat index as its key. The server reply is handled
                    // in onMessage.
                    KickServerBean kickServerBean = new KickServerBean();
                    kickServerBean.setAction("kickSever");
                    KickServerBean.DataBean dataBean = new KickServerBean.DataBean();
                    dataBean.setKey(maiNumber);
                    kickServerBean.setData(dataBean);
                    String jsonKickServer = GsonUtils.toJson(kickServerBean);
                    webSocketManager.send(jsonKickServer);
                }
            });
            //聊天
            PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.overlay(PointListActivity.this, ChatActivity.class);
                }
            });
            // The avatar, name and "ID"-prefixed uid all come from the same seatListBeans entry,
            // taken from the latest roomShow reply.
            GlideUtil.loadCirclePicture(urlHeader, maiHeader, R.drawable.default_image);
            TextView nameOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line);
            TextView idOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line_id);
            nameOnLine.setText(personalName);
            idOnLine.setText("ID" + id);
            //禁言
            RelativeLayout forbiddenSpeech = (RelativeLayout) PopUtils.findViewById(R.id.forbidden_speech);
            TextView forbiddenSpeechText = (TextView) PopUtils.findViewById(R.id.forbidden_speech_text);
            // The label text is the only record of the mute state. "禁言" mutes the seat through
            // TRTC and "解除禁言" unmutes it, and the label flips only when muteSeat reports code 0. A
            // failed call therefore leaves the label, and the next tap's action, unchanged.
            forbiddenSpeech.setOnClickListener(new View.OnClickListener() {
                private String forbiddenSpeechContent;

                @Override
                public void onClick(View v) {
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
            isInvitation[index] = false;
            getAudienceList(index);
        }
    }

    @Override
    public void RequestSuccess(Object data, String mUrl) {
        // Each branch checks both the bean type and the request path, because MsgBean and
        // AnchorAgreeUpperMaiBean are each returned by two different requests.
        if (data instanceof PointIntroduceBean && mUrl == "api/chatrooms/room_or_info_show") {
            if (((PointIntroduceBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                // popupWindow keeps this popup so that the knowing button can dismiss it.
                popupWindow = PopUtils.getInstance(this, R.layout.anchor_voice, this);
                TextView voiceTitle = (TextView) PopUtils.findViewById(R.id.voice_title);
                voiceTitle.setText("点单介绍");
                TextView voiceContent = (TextView) PopUtils.findViewById(R.id.voice_content);
                voiceContent.setText(((PointIntroduceBean) data).getData().getOrder_info());

                TextView knowing = (TextView) PopUtils.findViewById(R.id.knowing);
                knowing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
            }
        } else if (data instanceof LuckyDrawListBean && mUrl == "api/mall/turntable_list") {
            //抽奖列表
            dimissLoadingBar();
            if (((LuckyDrawListBean) data).getCode().equals("200")) {
                // The list is kept because the spin result branch needs its size to choose a wheel
                // slot.
                beanLuckDrawList = ((LuckyDrawListBean) data).getData();
                //抽奖列表
                PopupWindow LuckDrawPop = PopUtils.getInstance(this, R.layout.luck_draw, this);
                // Closing this popup only dismisses it. A spin already requested still gets its
                // result later.
                PopUtils.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LuckDrawPop.dismiss();
                    }
                });
                //规则介绍
                PopUtils.findViewById(R.id.rule_introduce).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.overlay(PointListActivity.this, IntroductionToRulesActivity.class);
                    }
                });
                //参与记录
                PopUtils.findViewById(R.id.participation_record).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("room_id", roomId);
                        IntentUtil.overlay(PointListActivity.this, ParticipationRecordActivity.class, bundle);
                    }
                });
                pointLuckDraw = (WheelSurfView) PopUtils.findViewById(R.id.wheelSurfView);
                // WheelSurfViewUtils is taken from getInstance, and goRotate fills the wheel from
                // the prize list. The rotate click below posts the turntable request, whose reply
                // starts the spin.
                wheelSurfViewUtils = WheelSurfViewUtils.getInstance();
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
            //获取抽中的情况
            dimissLoadingBar();
            // A non-200 result leaves the wheel still and shows nothing.
            if (((LuckyDrawResultBean) data).getCode().equals("200")) {
                // Maps the server's prize id onto a wheel slot: id 1 goes to slot 1, and each id k
                // from 2 to 8 goes to slot size − (k − 2). With 8 prizes, id 2 spins to 8, id 3 to
                // 7 and id 8 to 2. Any other id does not spin, and the gold value is shown in a
                // toast from the result callback.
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
                // The listener is registered after the spin has started and captures this result's
                // gold amount.
                wheelSurfViewUtils.setOnRotaResultClick(new WheelSurfViewUtils.OnRotaResultClick() {
                    @Override
                    public void setOnRotaResultClick() {
                        ToastUtils.showShort("恭喜您获得" + gold + "金币");
                    }
                });
            }
        } else if (data instanceof MsgBean && mUrl == "api/chatrooms/edit_room_or_info") {
            if (((MsgBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                // Dismisses the introduction editor that the point_list branch built.
                introducePop.dismiss();
                ToastUtils.showShort("上传成功");
            }
        } else if (data instanceof AnchorAgreeUpperMaiBean && mUrl == "api/chatrooms/agree_serve") {
            //同意用户的上麦申请
            if (((AnchorAgreeUpperMaiBean) data).getCode().equals("200")) {
                // Waits one second on the current thread before asking TRTC to place the accepted
                // user.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Seats userImId, which setAudienceList stored when the host accepted a queue
                // entry, at the seat number returned by the server.
                mTRTCVoiceRoom.pickSeat(((AnchorAgreeUpperMaiBean) data).getData().getMaihao(), userImId, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            // The loading bar stays visible if pickSeat fails.
                            dimissLoadingBar();
                            // The countdown end comes from the latest roomShow details. The boss
                            // avatar is taken from the queue entry the host accepted.
                            oldTime = detailsBean.getData().getMai_wei_data().getEnd_time();
                            // The boss avatar comes from userHeaderUrl, which setAudienceList
                            // stored together with userImId.
                            String headerUrl = userHeaderUrl;
                            bossStatus.setText("已上麦");
                            Log.e("oldTime", "oldTime:" + oldTime);
                            // With an empty or null end time, no countdown is started, but the
                            // status text and the avatar are still updated.
                            if (oldTime != null && !oldTime.equals("")) {
                                long nowDate = System.currentTimeMillis();//获取当前时间
                                long oldLongTime = DateUtils.getTimeMillis(oldTime);//上麦的结束时间
                                long second = DateUtils.edTime(nowDate, oldLongTime);
                                // Any earlier countdown is cancelled so that only one timer writes
                                // to the title. The remaining duration from DateUtils.edTime
                                // becomes millisInFuture, and the timer ticks every 1000 ms.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                countDownTimer = new CountDownTimer(second, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Splits the remaining milliseconds into days, hours,
                                        // minutes and seconds, but only minutes and seconds are
                                        // shown, with no zero padding. For example, 125000 ms
                                        // gives minute 2 and second 5, shown as "2:5"; 45000 ms
                                        // gives "00:45"; 3725000 ms also shows "2:5" because the
                                        // hour is dropped.
                                        long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                                        long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                                        long minute = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                                        long second = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
                                        if (minute > 0) {
                                            // These guards keep the countdown from writing to a
                                            // bound view field that is null when a tick fires.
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
                                        // When the countdown ends, the boss status goes back to
                                        // waiting and the title reads 00:00.
                                        if (bossStatus != null) {
                                            bossStatus.setText("等待上麦");
                                        }
                                        if (titleTimerCount != null) {
                                            titleTimerCount.setText("00:00");
                                        }
                                    }
                                };
                                countDownTimer.start();
                            }
                            GlideUtil.loadCirclePicture(headerUrl, bossHeader, R.drawable.default_image);
                            // maiWeiPop is the queue popup built by setAudienceList, and it is
                            // closed once the user is seated.
                            if (maiWeiPop.isShowing()) {
                                maiWeiPop.dismiss();
                            }
                        }
                    }
                });
            }
        } else if (data instanceof OnLinePersonalBean && mUrl == "api/chatrooms/audience_list") {
            //邀请观众
            if (((OnLinePersonalBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                // Each reply builds a new popup, list and adapter. popupWindowOnLine keeps this
                // instance so the invite_serving callback can dismiss it.
                popupWindowOnLine = PopUtils.getInstance(this, R.layout.invitation_mai_wei, this);
                RecyclerView onLinePersonal = (RecyclerView) PopUtils.findViewById(R.id.on_line_personal);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                onLinePersonal.setLayoutManager(layoutManager);
                onLinePersonal.addItemDecoration(new RecycleViewDivider(this, Dp2PxUtil.dip2px(this, 1)));
                AdapterLiveMaiWeiOnLine adapterLiveMaiWeiOnLine = new AdapterLiveMaiWeiOnLine(R.layout.invitation_mai_item);
                List<OnLinePersonalBean.DataBean.AudienceDataBean> audienceDataBeanList = ((OnLinePersonalBean) data).getData().getAudience_data();
                adapterLiveMaiWeiOnLine.addData(audienceDataBeanList);
                onLinePersonal.setAdapter(adapterLiveMaiWeiOnLine);
                adapterLiveMaiWeiOnLine.setSetOnInvitation(new AdapterLiveMaiWeiOnLine.OnInvitation() {
                    @Override
                    public void setOnInvitation(int position, Button view) {
                        Button rightStatus = view.findViewById(R.id.right_status);
                        // Only a button that still reads "邀请上麦" sends an invitation; any other
                        // label is ignored.
                        if (rightStatus.getText().toString().trim().equals("邀请上麦")) {
                            // imId holds the latest invitee until the accept callback sets it to
                            // the user who accepted. The invite_serving pickSeat reads it.
                            imId = audienceDataBeanList.get(position).getIdentifier();
                            // Sends a TRTC invitation with the fixed cmd "invitation". The accept
                            // arrives in onInviteeAccepted, which triggers invite_serving.
                            mTRTCVoiceRoom.sendInvitation("invitation", imId, "你好啊", new TRTCVoiceRoomCallback.ActionCallback() {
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
            }
        } else if (data instanceof AnchorAgreeUpperMaiBean && mUrl == "api/chatrooms/invite_serving") {
            //邀请上麦到指定麦位
            if (((AnchorAgreeUpperMaiBean) data).getCode().equals("200")) {
                // Seats imId at the seat number returned by the server. isMaiWeiNumber still holds
                // the seat the host tapped when opening the audience list.
                mTRTCVoiceRoom.pickSeat(((AnchorAgreeUpperMaiBean) data).getData().getMaihao(), imId, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            // The avatar is read from the latest roomShow seat list at that index.
                            // The next roomShow reply redraws every seat anyway through
                            // refreshOnLineMessage.
                            isInvitation[isMaiWeiNumber] = true;
                            String headerUrl = seatListBeans.get(isMaiWeiNumber).getAvatar();
                            GlideUtil.loadCirclePicture(headerUrl, seatImage(isMaiWeiNumber),
                                    R.drawable.default_image);
                            dimissLoadingBar();
                            ToastUtils.showShort("邀请成功");
                            if (popupWindowOnLine.isShowing()) {
                                popupWindowOnLine.dismiss();
                            }
                        }
                    }
                });
            }
        } else if (data instanceof RoomBgBean && mUrl == "api/mall/back_img_list") {
            if (((RoomBgBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                // bgListPop keeps this popup so the set_room_background success branch can dismiss
                // it.
                bgListPop = PopUtils.getInstance(this, R.layout.room_bg_manager_pop, this);
                RecyclerView bgRecycler = (RecyclerView) PopUtils.findViewById(R.id.bg_recycler);
                // Lays the backgrounds out in a grid with 3 columns.
                baseInitGirdRecyclerveiw(bgRecycler, 3);
                List<RoomBgBean.DataBean> dataBeanList = ((RoomBgBean) data).getData();
                AdapterLiveBgGift adapterLiveBgGift = new AdapterLiveBgGift(R.layout.chat_room_bg_item);
                adapterLiveBgGift.addData(dataBeanList);
                bgRecycler.setAdapter(adapterLiveBgGift);

                //单选背景
                adapterLiveBgGift.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Single choice: the tapped item is checked, every other item is
                        // unchecked, and its id goes into bgId for the save button.
                        bgId = dataBeanList.get(position).getId();
                        dataBeanList.get(position).setChecked(true);
                        for (int i = 0; i < dataBeanList.size(); i++) {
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
                        // bgId 0 is the "nothing chosen" value, so saving without a pick only
                        // shows a toast.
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
            // Closes both the picker and the host menu. The room background itself changes when
            // the next roomShow reply applies back_imgs.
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
        // Every failed request ends up here. The toast puts the request path before the error
        // text.
        dimissLoadingBar();
        ToastUtils.showShort(mUrl + ":" + errorMsg);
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

    }

    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {

    }

    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        // Seat and presence events become system lines of type 1. The content names the user from
        // the event, while the name and avatar fields hold the local user's values from Hawk.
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
        // Same system-line format as onAnchorEnterSeat, with a leave text.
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
        // Same system-line format, with a welcome text naming the entering user.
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
        // Same system-line format, with an exit text naming the leaving user.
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
        // Received text messages use the sender's own name and avatar and leave the type unset,
        // unlike the type 1 system lines.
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

    }

    /**
     * The server request uses the invitee who accepted; imId is set to it so the invite_serving
     * pickSeat seats the same user.
     */
    @Override
    public void onInviteeAccepted(String id, String invitee) {
        // After the assignment, the invite_serving reply is handled in RequestSuccess, whose
        // pickSeat reads imId.
        imId = invitee;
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

    @Override
    public <T> void onMessage(String message, T data) {
        // Every text frame from the socket comes here, including the roomShow replies polled every
        // second.
        Log.e("message", "message:" + message);
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // optInt returns 0 when "code" is missing, so a frame without a code takes the
                // same path as a success.
                int code = jsonObject.optInt("code");
                // Inside the code-0 block, roomShow returns early. serveList and the send_gift
                // notice are checked separately, so one frame could trigger both.
                if (jsonObject.optInt("code") == 0) {
                    if (jsonObject.optString("action").equals("roomShow")) {
                        // Each roomShow reply replaces detailsBean and seatListBeans and then
                        // redraws the header, the background, the seats, the counts and the top
                        // three from scratch.
                        detailsBean = GsonUtils.fromJson(message, LiveRoomDetailsBean.class);
                        GlideUtil.loadCirclePicture(detailsBean.getData().getRoom_data().getAnchor_avatar(), anchorHeader, R.drawable.default_image);
                        GlideUtil.GlideLocalLayoutBg(detailsBean.getData().getRoom_data().getBack_imgs(), pointListParent);
                        anchorName.setText(detailsBean.getData().getRoom_data().getAnchor_nickname());
                        List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans = detailsBean.getData().getAudience_list();
                        seatListBeans = detailsBean.getData().getMai_wei_data().getSeat_list();
                        refreshOnLineMessage(seatListBeans);
                        LiveRoomDetailsBean.DataBean.RoomDataBean roomDataBean = detailsBean.getData().getRoom_data();
                        anchorRoomName.setText(roomDataBean.getName());
                        // For example, roomId 123 with 5 people gives "ID  123  |  在线人数: 5  >".
                        roomIdText.setText("ID" + "  " + roomId + "  |  在线人数: " + detailsBean.getData().getRoom_data().getPeople_count() + "  >");
                        hotDetails.setText(" 热度:" + detailsBean.getData().getRoom_data().getHeat());
                        setHeaderThird(audienceListBeans);
                        return;
                    }
                    if (jsonObject.optString("action").equals("serveList")) {
                        // Builds the queue popup from this frame. The go_wheat tap sent the
                        // request.
                        setAudienceList(message);
                    }
                    if (jsonObject.optString("notice_type").equals("send_gift")) {
                        // Gift notices become chat lines that carry the gift image, gift name and
                        // receiver. The notice's own type is copied, so the adapter may render
                        // them differently from the type 1 system lines.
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
                // A successful kickSever reply adds a confirmation line to the chat list.
                if (jsonObject.optString("action").equals("kickSever")) {
                    if (code == 0) {
                        LiveRoomBean liveRoomBean = new LiveRoomBean();
                        liveRoomBean.setContent("踢出成功");
                        liveRoomBean.setName((String) Hawk.get("nick_name"));
                        liveRoomBean.setHeader((String) Hawk.get("avatar"));
                        adapterLiveRoomIm.addData(liveRoomBean);
                        adapterLiveRoomIm.notifyDataSetChanged();
                        userImList.smoothScrollBy(0, 200);
                    }
                    return;
                }
                if (jsonObject.optString("notice_type").equals("apply_position")) {
                    // A seat application notice marks the go-wheat button. The host then opens the
                    // queue through go_wheat.
                    CircleViewUtils.setPoint(goWheat, this, true);
                    return;
                }
                // Code 60019 only shows a toast.
                if (jsonObject.optInt("code") == 60019) {
                    ToastUtils.showShort("人数不足无法开始游戏");
                    return;
                }
                // Code 4443 runs the full local teardown in localExitRoom.
                if (code == 4443) {
                    localExitRoom();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setAudienceList(String message) {
        dimissLoadingBar();
        // Each serveList reply builds a new popup. maiWeiPop keeps it so the agree_serve pickSeat
        // callback can close it.
        maiWeiPop = PopUtils.getInstance(this, R.layout.audience_invitation_mai_wei, this);
        TextView currentPosition = (TextView) PopUtils.findViewById(R.id.current_position);
        UpperPersonalBean upperPersonalBean = GsonUtils.fromJson(message, UpperPersonalBean.class);
        // The header line shows the queue count and the rank from the reply.
        currentPosition.setText("有" + upperPersonalBean.getData().getServre_count() + "用户排队上麦，您排在第" + upperPersonalBean.getData().getRanks() + "位");
        serverListBeans = upperPersonalBean.getData().getServre_list();
        RecyclerView onLinePersonal = (RecyclerView) PopUtils.findViewById(R.id.current_line_personal);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        onLinePersonal.setLayoutManager(layoutManager);
        onLinePersonal.addItemDecoration(new RecycleViewDivider(this, Dp2PxUtil.dip2px(this, 1)));
        // The false passed here is an adapter option of AdapterAudienceMaiWeiOnLine.
        AdapterAudienceMaiWeiOnLine adapterLiveMaiWeiOnLine = new AdapterAudienceMaiWeiOnLine(R.layout.invitation_mai_item, false);
        adapterLiveMaiWeiOnLine.addData(serverListBeans);
        onLinePersonal.setAdapter(adapterLiveMaiWeiOnLine);
        // The row button is delivered through onCancel. Here it accepts the queued user by posting
        // agree_serve with the row position as the key.
        adapterLiveMaiWeiOnLine.setOnStatusClick(new AdapterAudienceMaiWeiOnLine.OnStatusClick() {
            @Override
            public void onCancel(int position, Button view) {
                showLoadingBar();
                Map<String, Object> map = new HashMap<>();
                map.put("token", Contacts.TOKEN);
                map.put("room_id", roomId);
                map.put("key", position);
                // The TRTC user id is the queue entry's uid with a fixed suffix appended. It is
                // stored together with the avatar because the agree_serve reply carries only the
                // seat number.
                userImId = serverListBeans.get(position).getUid() + "_Tx2021";
                userHeaderUrl = serverListBeans.get(position).getAvatar();
                mPresenter.OnPostNewsRequest("api/chatrooms/agree_serve", null, map, null, AnchorAgreeUpperMaiBean.class);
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

    //请求语音权限
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestAudioPermissionsMain() {
        // @AfterPermissionGranted calls this method again once RECORD_AUDIO is granted. If it is
        // already granted, the method returns without asking.
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers the annotated method after a
        // grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void initIntent() {
        // The intent must carry extras, or getInt would be called on null. A missing room_id key
        // gives 0.
        Bundle bundle = getIntent().getExtras();
        roomId = bundle.getInt("room_id");
        int uid = bundle.getInt("uid");
        // Writes 1 under the key "once" in shared preferences.
        SPUtils.getInstance().put("once", 1);
    }

    //连接腾讯云通信
    private void initTXYChat() {
        trtcCloud = TRTCCloud.sharedInstance(this);
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);
        mTRTCVoiceRoom.setSelfProfile((String) Hawk.get("nick_name"), (String) Hawk.get("avatar"), null);
        // The delegate is set before createRoom, so room events from then on reach this activity.
        mTRTCVoiceRoom.setDelegate(this);
        mTRTCVoiceRoom.startMicrophone();
        //创建房间
        TRTCVoiceRoomDef.RoomParam roomParam = new TRTCVoiceRoomDef.RoomParam();
        // The room is created with a fixed name, needRequest set to true and seatCount 10. The
        // createRoom result is only logged.
        roomParam.roomName = "房间名称";
        roomParam.needRequest = true;
        roomParam.seatCount = 10;
        mTRTCVoiceRoom.createRoom(roomId, roomParam, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Log.e("TXYLOG", "anchor_code:" + code + "msg:" + msg);
            }
        });
        // The chat adapter is created here, before initWebSocket starts the socket whose replies
        // append to it.
        initImRecyclerview();
    }

    //初始化聊天的recycerview
    private void initImRecyclerview() {
        // Tapping a chat line opens a personal card with kick and mute greyed out and disabled.
        // Chat opens ChatActivity with no extras, and invitation only shows a toast.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userImList.setLayoutManager(mLinearLayoutManager);
        adapterLiveRoomIm = new AdapterLiveRoomIm(R.layout.live_room_im_item);
        userImList.setAdapter(adapterLiveRoomIm);
        adapterLiveRoomIm.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PopUtils.getInstance(PointListActivity.this, R.layout.mai_personal_message, PointListActivity.this);
                TextView kickingPersonal = (TextView) PopUtils.findViewById(R.id.kicking_personal);
                kickingPersonal.setTextColor(Color.parseColor("#999999"));
                TextView forbiddenSpeechText = (TextView) PopUtils.findViewById(R.id.forbidden_speech_text);
                forbiddenSpeechText.setTextColor(Color.parseColor("#999999"));
                forbiddenSpeechText.setEnabled(false);
                kickingPersonal.setEnabled(false);
                PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.overlay(PointListActivity.this, ChatActivity.class);
                    }
                });
                PopUtils.findViewById(R.id.invitation).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showShort("去邀请");
                    }
                });
            }
        });
    }


    //开启连接-接收数据
    private void initWebSocket() {
        // The roomShow payload is built once with roomId and stored in liveData for the timer to
        // resend.
        LiveDetailsBean liveDetailsBean = new LiveDetailsBean();
        liveDetailsBean.setAction("roomShow");
        LiveDetailsBean.data detailsData = new LiveDetailsBean.data();
        detailsData.setRoom_id(roomId);
        liveDetailsBean.setData(detailsData);
        liveData = GsonUtils.toJson(liveDetailsBean);
        // The first call builds the manager from these settings. Any later call reuses
        // WebSocketHandler.getDefault().
        if (webSocketManager == null) {
            WebSocketSetting setting = new WebSocketSetting();
            //设置连接的url
            setting.setConnectUrl(Contacts.WS_URL);
            //设置连接超时时间
            setting.setConnectTimeout(10 * 1000);
            //设置心跳间隔时间
            setting.setConnectionLostTimeout(60);
            //设置断开后的重连次数
            setting.setReconnectFrequency(40);
            //设置是否在后台处理数据
            setting.setProcessDataOnBackground(true);
            // This later call replaces the 60 set above, so the lost-connection timeout actually
            // used is 50.
            setting.setConnectionLostTimeout(50);
            //通过init方法初始化
            webSocketManager = WebSocketHandler.init(setting);
        } else {
            webSocketManager = WebSocketHandler.getDefault();
        }

        // The first roomShow is sent right away, and the timer repeats it after one second.
        webSocketManager.send(liveData);
        //添加webSocket的监听
        webSocketManager.addListener(this);
        //开启一个定时器任务
        initTimerTask();
    }

    /**
     * Resends the roomShow request every 1000 ms after a 1000 ms delay, on the Timer's own thread.
     * The null check keeps it to one task per activity. The task stops only through timer.cancel()
     * in localExitRoom or onDestroy.
     */
    private void initTimerTask() {
        if (timerTask == null) {
            timerTask = new TimerTask() {
                //要执行的方法
                @Override
                public void run() {
                    // Runs on the Timer's thread, not the main thread, and only sends; the replies
                    // come back through onMessage.
                    webSocketManager.send(liveData);
                }

            };
            //开始定时任务
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    //设置头像
    private void setHeaderThird(List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans) {
        // The first three audience entries fill champion, runner-up and second runner-up in list
        // order, and missing places get the default image. A null or empty list shows defaults in
        // all three places.
        if (audienceListBeans != null && audienceListBeans.size() == 1) {
            // One entry gives a real champion avatar and default images for the other two places.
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
            // The fallback for a null or empty list: all three places show the default image.
            GlideUtil.loadCirclePicture(R.mipmap.im_default_img, championImg, R.drawable.default_image);
            GlideUtil.loadCirclePicture(R.mipmap.im_default_img, runnerUpImg, R.drawable.default_image);
            GlideUtil.loadCirclePicture(R.mipmap.im_default_img, secondRunnerUpImg, R.drawable.default_image);
        }
    }

    //获取观众列表邀请上麦
    private void getAudienceList(int maiWeiNumber) {
        // The seat index is stored before the request, because the invite_serving reply that
        // follows carries only the server's seat number.
        isMaiWeiNumber = maiWeiNumber;
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("token", Contacts.TOKEN);
        map.put("room_id", roomId);
        // page and row come from outside this class; type is fixed at 1.
        map.put("page", page);
        map.put("limit", row);
        map.put("type", 1);
        mPresenter.OnGetRequest("api/chatrooms/audience_list", null, map, OnLinePersonalBean.class);
    }

    /**
     * Entries 0 to 7 draw the numbered seats and entry 8 draws the boss seat. Any entry past index
     * 8 is ignored, and with a shorter list the remaining views keep their previous images.
     */
    private void refreshOnLineMessage(List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans) {
        for (int i = 0; i < seatListBeans.size(); i++) {
            switch (i) {
                case 0:
                    // An empty uid marks a free seat, which shows the add image instead of an
                    // avatar.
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
                        // A free boss seat resets its status text. An occupied one only changes
                        // the avatar, and bossStatus keeps its last text.
                        bossStatus.setText("等待上麦");
                        GlideUtil.loadCirclePicture(R.mipmap.boss, bossHeader, R.drawable.default_image);
                    } else {
                        String headerUrl = seatListBeans.get(8).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, bossHeader, R.drawable.default_image);
                    }
                    break;
            }
        }
    }

    private void localExitRoom() {
        // The timer is cancelled first so that no roomShow send runs during the rest of the
        // teardown.
        timer.cancel();
        // Exit is requested without a callback, and finish() follows at once without waiting for
        // the result.
        mTRTCVoiceRoom.exitRoom(null);
        webSocketManager.removeListener(this);
        webSocketManager.disConnect();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            localExitRoom();
        }
        // localExitRoom has already finished the activity, and super still receives the key.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Timer.cancel may already have run in localExitRoom; a second call has no effect. The
        // socket is only detached here, not disconnected.
        timer.cancel();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (webSocketManager != null) {
            webSocketManager.removeListener(this);
        }
        super.onDestroy();
    }

    private ImageView seatImage(int index) {
        ImageView[] images = {numberOneImg, numberTwoImg, numberThreeImg, numberFourImg,
                numberFiveImg, numberSixImg, numberSevenImg, numberEightImg};
        // Only indices 0 to 7 are valid. Any other index throws ArrayIndexOutOfBoundsException.
        return images[index];
    }
}
