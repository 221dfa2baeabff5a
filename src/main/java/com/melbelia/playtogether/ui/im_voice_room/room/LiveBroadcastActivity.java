/*
 * Runs a live voice chat room screen that joins a TRTC voice room and keeps a WebSocket link to
 * the room server. initView reads the room id and the isAnchor flag from the launch extras, starts
 * the microphone and joins the voice room, opens the socket and repeats a roomShow request every
 * second, then builds the 30-slot seat row. Each roomShow reply replaces the room details and the
 * seat list held in seatListBeans, and the seat-click, kick, mute and gift pops all read that list
 * by position. Button taps go out as presenter HTTP requests, and RequestSuccess sends each reply
 * by its response class and request path to the branch that opens a pop or updates views.
 * Voice-room delegate callbacks and socket notices add rows to the chat list.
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
import com.melbelia.playtogether.dto.im.AnchorMaiWeiApplyLocalBean;
import com.melbelia.playtogether.dto.im.FansBean;
import com.melbelia.playtogether.dto.im.GiftBean;
import com.melbelia.playtogether.dto.im.GiftCountBean;
import com.melbelia.playtogether.dto.im.GiftReceiveBean;
import com.melbelia.playtogether.dto.im.GiftWebBean;
import com.melbelia.playtogether.dto.im.KickServerBean;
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
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterAnchorApplyMaiWeiLocalOnLine;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterFansList;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveBgGift;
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
 * Acts as both the voice room's delegate and the socket's listener, so both libraries call back
 * into this one object, which also owns every view, pop and piece of room state they touch.
 */
public class LiveBroadcastActivity extends BaseActivity implements TRTCVoiceRoomDelegate, SocketListener {
    @BindView(R.id.anchor_header)
    RoundImageView anchorHeader;
    @BindView(R.id.anchor_room_name)
    TextView anchorRoomName;
    @BindView(R.id.room_id)
    TextView roomIdText;
    @BindView(R.id.live_broadcast)
    RelativeLayout liveBroadcast;
    @BindView(R.id.champion_img)
    ImageView championImg;
    @BindView(R.id.runner_up__img)
    ImageView runnerUpImg;
    @BindView(R.id.second_runner_up_img)
    ImageView secondRunnerUpImg;
    @BindView(R.id.hot_details)
    TextView hotDetails;
    @BindView(R.id.user_im_list)
    RecyclerView userImList;
    @BindView(R.id.live_gift)
    ImageView liveGift;
    @BindView(R.id.mai_recycler)
    RecyclerView maiRecycler;
    @BindView(R.id.mai_position_count)
    TextView maiPositionCount;
    @BindView(R.id.say_lay)
    RelativeLayout sayLay;
    @BindView(R.id.say_content_lay)
    RelativeLayout sayContentLay;
    @BindView(R.id.go_wheat)
    TextView goWheat;
    @BindView(R.id.user_say)
    EditText userSay;
    /**
     * Room id from the launch extras. It goes into every HTTP request, the roomShow socket message
     * and the enterRoom or createRoom call, and it also appears in the header line.
     */
    private int roomId;
    /**
     * Read from the is_anchor extra. It picks the voice-room join call, which buttons are visible
     * and which branch many taps take; for example, the seat button only appears and the back key
     * only keeps the room running when it is true.
     */
    private boolean isAnchor;
    /**
     * Single timer for the periodic roomShow send. It is cancelled in onDestroy, and a cancelled
     * Timer cannot schedule again.
     */
    private final Timer timer = new Timer();
    /**
     * Holds the one scheduled task. initTimerTask and initReadTime both schedule only while this
     * is null, so whichever runs first is the only task on the timer.
     */
    private TimerTask timerTask;
    private WebSocketManager webSocketManager;
    private TRTCVoiceRoom mTRTCVoiceRoom;
    private AdapterAnchorApplyMaiWeiLocalOnLine adapterLiveMaiWeiOnLine;
    private AdapterLiveRoomIm adapterLiveRoomIm;
    /**
     * Thirty placeholder seat entries shown in the seat row. refreshOnLineMai writes avatars into
     * them by the same index as seatListBeans.
     */
    private List<AnchorMaiWeiApplyLocalBean> localBeanList;
    /**
     * Id of the background picked in the background pop. 0 means nothing is picked and blocks the
     * save. It is not reset, so reopening the pop keeps the last pick.
     */
    private int bgId;
    private PopupWindow bgListPop;
    private PopupWindow popupWindowClose;
    private LiveRoomDetailsBean detailsBean;
    private LiveRoomDetailsBean.DataBean.RoomDataBean roomDataBean;
    /**
     * Written only by the initReadTime task, which copies the current seat count each second.
     */
    private int onLineSize;
    private PopupWindow fansPopWindow;
    private List<FansBean.DataBean.GuardListBean> guardListBeans;
    private WheelSurfView pointLuckDraw;
    private WheelSurfViewUtils wheelSurfViewUtils;
    private List<LuckyDrawListBean.DataBean> beanLuckDrawList;
    private PopupWindow openFansPopWindow;
    private String headerUrl;
    private String isSureName;
    private String anchorUserId;
    /**
     * Choice in the public-screen pop. 1 and 2 only restyle the buttons, 3 clears the chat list on
     * save and is then reset to 0.
     */
    private int isClearPublicScreen;
    /**
     * Seat list from the latest roomShow reply, replaced as a whole each time. Its positions match
     * seat row positions and are the indexes that the kick message and muteSeat send.
     */
    private List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans = new ArrayList<>();
    private String collectName;
    /**
     * Numeric id of the gift receiver, parsed from the seat uid; 0 means none picked. Like giftId
     * it is not reset when a new gift pop opens, so an earlier pick carries over.
     */
    private int collectUserId;
    private String collectImId;
    /**
     * Id of the gift picked in the gift grid; 0 blocks the send.
     */
    private int giftId;
    private PopupWindow giftPopupWindow;
    private List<GiftCountBean> countBeanList;
    private List<GiftBean.DataBean.GiftListBean> giftListBeans;
    /**
     * Index into giftListBeans of the picked gift. It is read back to fill the gift image and name
     * in the socket notice after the server accepts the gift.
     */
    private int giftPosition;
    /**
     * JSON for the roomShow request, built once in initWebSocket and resent every second by the
     * timer task.
     */
    private String liveData;
    /**
     * Counter for the mute button, starting at 1. Each tap adds one; even values mute and odd
     * values unmute, so the first tap (2) mutes and the second (3) unmutes.
     */
    private int isOpenAudio = 1;

    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_live_broadcast;
    }

    @Override
    protected void initView() {
        // The permission request does not block. The microphone is started in initTXYChat whether
        // or not the prompt has been answered yet.
        requestAudioPermissionsMain();
        anchorHeader.setRoundBorderImageView(10, Color.parseColor("#46356C"));
        // Order matters here: initIntent sets roomId and isAnchor before the voice room and the
        // socket use them, and initTXYChat builds the chat adapter that the socket and delegate
        // callbacks add rows to.
        initIntent();
        initTXYChat();
        initWebSocket();
        initRecyclerAdapter();
    }

    /**
     * Builds the horizontal seat row from 30 placeholder entries that use the add icon, so the row
     * has 30 slots before any seat data arrives. Taps are acted on only for positions that exist
     * in seatListBeans.
     */
    private void initRecyclerAdapter() {
        localBeanList = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            AnchorMaiWeiApplyLocalBean anchorMaiWeiApplyLocalBean = new AnchorMaiWeiApplyLocalBean();
            anchorMaiWeiApplyLocalBean.setHeaderUrl(R.mipmap.add_wheat);
            anchorMaiWeiApplyLocalBean.setName("麦位");
            localBeanList.add(anchorMaiWeiApplyLocalBean);
        }
        adapterLiveMaiWeiOnLine = new AdapterAnchorApplyMaiWeiLocalOnLine(R.layout.live_broad_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        maiRecycler.setLayoutManager(layoutManager);
        adapterLiveMaiWeiOnLine.addData(localBeanList);
        maiRecycler.setAdapter(adapterLiveMaiWeiOnLine);
        adapterLiveMaiWeiOnLine.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A position counts only while it is below seatListBeans.size(). For example, with
                // 5 seats, position 4 opens a pop and position 5 shows the empty-seat toast.
                // Non-anchor users get isApplyStatus with kick and mute, and anchor users get
                // isAnchorApplyStatus. Out-of-range taps give no message for anchor users.
                if (!isAnchor) {
                    if (seatListBeans != null && seatListBeans.size() - 1 >= position) {
                        isApplyStatus(position);
                    } else {
                        ToastUtils.showShort("该麦位没有人员");
                    }
                } else if (seatListBeans != null && seatListBeans.size() - 1 >= position) {
                    isAnchorApplyStatus(position);
                }
            }
        });
    }

    //主播个人信息弹窗
    private void isAnchorApplyStatus(int position) {
        String uid = seatListBeans.get(position).getUid();
        if (!TextUtils.isEmpty(uid)) {
            PopUtils.getInstance(this, R.layout.mai_personal_message_anchor, this);
            PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.overlay(LiveBroadcastActivity.this, ChatActivity.class);
                }
            });
            PopUtils.findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
    }

    @Override
    protected void initData() {
    }

    /**
     * Single ButterKnife handler for the header and bottom bar buttons, switched on view id.
     * Several cases act only for one role and do nothing for the other.
     */
    @OnClick({R.id.back, R.id.share_identity, R.id.fans_group, R.id.luck_draw, R.id.go_wheat, R.id.say_im_content
            ,R.id.send_mes,R.id.live_gift,R.id.silver_status_start,R.id.voice_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Only non-anchor users leave through this button; anchor users get no action here
                // and leave through the back key. localExitRoom finishes on a successful exit
                // callback, and finish is also called at once without waiting for it.
                if (!isAnchor) {
                    localExitRoom();
                    finish();
                }
                break;
            case R.id.fans_group:
                getFansGroup();
                break;
            case R.id.go_wheat:
                // The button's own label holds the seat state. The label that a successful
                // enterSeat sets makes the next tap ask the server to leave, and any other label
                // asks for a seat. The replies are handled in RequestSuccess under down_serve and
                // apply_position.
                if (isAnchor) {//主播
                    if (goWheat.getText().toString().equals("下麦")) {//已经上麦，现在变为下麦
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
                }
                break;
            case R.id.luck_draw:
                //获取幸运转盘展示数据
                showLoadingBar();
                mPresenter.OnGetRequest("api/mall/turntable_list", null, null, LuckyDrawListBean.class);
                break;
            case R.id.say_im_content:
                // Swaps the prompt bar for the input bar and clears any old text before the
                // keyboard is shown.
                userSay.setText("");
                sayLay.setVisibility(View.GONE);
                sayContentLay.setVisibility(View.VISIBLE);
                EditUtils.showInput(userSay,this);
                break;
            case R.id.send_mes:
                // The input bar closes in every case. Non-blank text is added to the local chat
                // list with this user's Hawk name and avatar, then sent to the voice room; blank
                // or space-only input sends nothing.
                sayLay.setVisibility(View.VISIBLE);
                sayContentLay.setVisibility(View.GONE);
                EditUtils.hideInput(this);
                //sendMeg
                String sayText = userSay.getText().toString().trim();
                if (!TextUtils.isEmpty(sayText)) {
                    LiveRoomBean liveRoomBean=new LiveRoomBean();
                    liveRoomBean.setContent(sayText);
                    liveRoomBean.setName((String) Hawk.get("nick_name"));
                    liveRoomBean.setHeader((String) Hawk.get("avatar"));
                    adapterLiveRoomIm.addData(liveRoomBean);
                    adapterLiveRoomIm.notifyDataSetChanged();
                    userImList.smoothScrollBy(0,200);
                    mTRTCVoiceRoom.sendRoomTextMsg(sayText,null);
                }
                break;
            case R.id.share_identity:
                // Opens one of two pops by role: the isAnchor view gets report and share, the
                // other view gets room management. The leave button below is looked up after
                // either pop is built, so both layouts need a dissolution_room view.
                if (isAnchor) {
                    popupWindowClose = PopUtils.getInstance(this, R.layout.share_pop_personal, this);
                    PopUtils.findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //举报
                            Bundle bundle=new Bundle();
                            bundle.putString("anchor_id",anchorUserId);
                            IntentUtil.overlay(LiveBroadcastActivity.this, ReportActivity.class,bundle);
                        }
                    });
                    PopUtils.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //分享
                            popupWindowClose.dismiss();
                            ShareDialog shareDialog = new ShareDialog(LiveBroadcastActivity.this);
                            shareDialog.show();
                            shareDialog.setListener(new ShareDialog.onItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    ShareParams shareParams=new ShareParams();
                                    // Share targets 1 to 5 each only show a toast here; any other
                                    // value does nothing.
                                    if (which == 1) {
                                        ToastUtils.showShort("wx分享");
                                    } else if (which == 2) {
                                        ToastUtils.showShort("wxfriends分享");
                                    } else if (which == 3) {
                                        ToastUtils.showShort("qq分享");
                                    } else if (which == 4) {
                                        ToastUtils.showShort("qq空间");
                                    } else if (which == 5) {
                                        ToastUtils.showShort("微博");
                                    }
                                }
                            });
                        }
                    });

                } else {
                    popupWindowClose = PopUtils.getInstance(this, R.layout.share_pop, this);
                    ImageView manager_music = (ImageView) PopUtils.findViewById(R.id.manager_music);
                    manager_music.setImageResource(R.mipmap.not_music_manager);
                    ImageView point_list = (ImageView) PopUtils.findViewById(R.id.point_list);
                    point_list.setImageResource(R.mipmap.not_point_list);
                    PopUtils.findViewById(R.id.bg_manager).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //房间背景图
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
                            //房间管理
                            IntentUtil.overlay(LiveBroadcastActivity.this, RoomManagerActivity.class);
                        }
                    });
                    // Closes the management pop first and opens the statistics pop, whose cancel
                    // button is the only action wired on it.
                    PopUtils.findViewById(R.id.gift_statistics).setOnClickListener(new View.OnClickListener() {//礼物统计
                        @Override
                        public void onClick(View v) {
                            popupWindowClose.dismiss();
                            PopupWindow giftPop = PopUtils.getInstance(LiveBroadcastActivity.this, R.layout.gift_statistics_pop, LiveBroadcastActivity.this);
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
                            //房间设置
                            if (popupWindowClose.isShowing()) {
                                popupWindowClose.dismiss();
                            }
                            Bundle bundle=new Bundle();
                            bundle.putInt("room_id",roomId);
                            IntentUtil.overlay(LiveBroadcastActivity.this, SettingAdministratorsActivity.class,bundle);
                        }
                    });
                    // The three choice buttons each set isClearPublicScreen and restyle all three
                    // so that only the picked one is highlighted. Save closes the pop and acts
                    // only on value 3, clearing the chat list and resetting the value to 0; picks
                    // 1 and 2 have no further effect.
                    PopUtils.findViewById(R.id.public_screen_lay).setOnClickListener(new View.OnClickListener() {//公屏设置
                        @Override
                        public void onClick(View v) {
                            popupWindowClose.dismiss();
                            PopupWindow publicScreepop = PopUtils.getInstance(LiveBroadcastActivity.this, R.layout.public_screen, LiveBroadcastActivity.this);
                            TextView publicStart = (TextView) PopUtils.findViewById(R.id.public_start);
                            TextView publicClose = (TextView) PopUtils.findViewById(R.id.public_close);
                            TextView publicClearScreen = (TextView) PopUtils.findViewById(R.id.public_clear_screen);
                            publicStart.setOnClickListener(new View.OnClickListener() {//开启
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
                            publicClose.setOnClickListener(new View.OnClickListener() {//关闭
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
                            publicClearScreen.setOnClickListener(new View.OnClickListener() {//清屏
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
                // Sends an outRoom action over the socket; nothing is torn down locally by this
                // tap.
                PopUtils.findViewById(R.id.dissolution_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //离开房间
                        OutRoom outRoom = new OutRoom();
                        outRoom.setAction("outRoom");
                        String jsonOutRoom = GsonUtils.toJson(outRoom);
                        webSocketManager.send(jsonOutRoom);
                    }
                });
                break;
            case R.id.live_gift:
                if (isAnchor) {
                    giveGift();
                } else {
                    ToastUtils.showShort("主播查看礼物样式");
                }
                break;
            // Mute state follows the parity of isOpenAudio, so the toast and the state stay in
            // step only while no other code mutes local audio.
            case R.id.silver_status_start:
                isOpenAudio++;
                if (isOpenAudio %2==0){
                    mTRTCVoiceRoom.muteLocalAudio(true);
                    ToastUtils.showShort("开启静音");
                }else {
                    mTRTCVoiceRoom.muteLocalAudio(false);
                    ToastUtils.showShort("关闭静音");
                }
                break;
            case R.id.voice_lay:
                // Shows the room notice from the last roomShow reply. Before the first reply
                // arrives roomDataBean is null and the layout's own text is left in place.
                PopupWindow popupWindow = PopUtils.getInstance(this, R.layout.anchor_voice, this);
                TextView voiceContent = (TextView) PopUtils.findViewById(R.id.voice_content);
                if (roomDataBean != null) {
                    voiceContent.setText(roomDataBean.getPlacard());
                }
                TextView knowing = (TextView) PopUtils.findViewById(R.id.knowing);
                knowing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Asks for the fan list with the shared page and row values; RequestSuccess opens a pop whose
     * layout depends on role.
     */
    private void getFansGroup() {
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("token", Contacts.TOKEN);
        map.put("room_id", roomId);
        map.put("page", page);
        map.put("limit", row);
        mPresenter.OnGetRequest("api/chatrooms/fens_ban_list", null, map, FansBean.class);
    }

    /**
     * First step of the gift flow: fetch the audience list with type 0. Its reply only triggers
     * the gift catalogue request; the receivers in the pop are taken from seatListBeans instead.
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
     * Restores the transparent, full-screen status bar each time the screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init();
        hideSystemBar();
    }

    /**
     * Stops the roomShow repeat and detaches this listener. The socket is disconnected only by
     * localExitRoom and the server-code branches in onMessage, not here.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        if (webSocketManager != null) {
            webSocketManager.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    protected void presenter() {

    }

    /**
     * Picks a branch by the reply's class together with the request path passed back with it; the
     * class alone is not enough, since MsgBean answers several paths. Each branch checks the reply
     * code, and most hide the loading bar first.
     */
    @Override
    public void RequestSuccess(Object data, String mUrl) {
        if (data instanceof FansBean && mUrl == "api/chatrooms/fens_ban_list") {
            dimissLoadingBar();
            if (((FansBean) data).getCode().equals("200")) {
                // The fan pop layout depends on role. Its join button opens a second pop whose
                // header reads detailsBean, so that pop needs a roomShow reply to have arrived
                // first.
                if (isAnchor) {
                    fansPopWindow = PopUtils.getInstance(LiveBroadcastActivity.this, R.layout.popwindow_fans_group, LiveBroadcastActivity.this);
                } else {
                    fansPopWindow = PopUtils.getInstance(LiveBroadcastActivity.this, R.layout.popwindow_fans_anchor_group, LiveBroadcastActivity.this);
                }
                guardListBeans = ((FansBean) data).getData().getGuard_list();
                RecyclerView fansRecycler = (RecyclerView) PopUtils.findViewById(R.id.fans_recycler);
                baseInitRecyclerveiw(fansRecycler);
                AdapterFansList adapterFansList = new AdapterFansList(R.layout.fans_item);
                adapterFansList.addData(guardListBeans);
                fansRecycler.setAdapter(adapterFansList);
                PopUtils.findViewById(R.id.join_fans_group).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openFansPopWindow = PopUtils.getInstance(LiveBroadcastActivity.this, R.layout.popwindow_fans_open, LiveBroadcastActivity.this);
                        RoundImageView fansHeader = (RoundImageView) PopUtils.findViewById(R.id.anchor_header);
                        fansHeader.setRoundBorderImageView(8, Color.parseColor("#FFE59E"));
                        TextView anchorName = (TextView) PopUtils.findViewById(R.id.anchor_name);
                        anchorName.setText(detailsBean.getData().getRoom_data().getAnchor_nickname() + "的粉丝团•" + guardListBeans.size());
                        GlideUtil.loadCirclePicture(detailsBean.getData().getRoom_data().getAnchor_avatar(), fansHeader, R.drawable.default_image);
                        PopUtils.findViewById(R.id.go_open).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击开通开启粉丝团
                                showLoadingBar();
                                Map<String, Object> map = new HashMap<>();
                                map.put("token", Contacts.TOKEN);
                                map.put("room_id", roomId);
                                mPresenter.OnPostNewsRequest("api/chatrooms/open_fan_group", null, map, null, MsgBean.class);
                            }
                        });
                    }
                });
            }
        } else if (data instanceof MsgDataBean && mUrl == "api/chatrooms/down_serve") {
            dimissLoadingBar();
            // On success the label flips back, so the next tap asks for a seat again, and a local
            // chat row reports the change with this user's name and avatar from Hawk.
            if (((MsgDataBean) data).getCode().equals("200")) {
                goWheat.setText("上麦");
                //retrofitWebsocket 下麦做本地IM处理
                LiveRoomBean liveRoomBean=new LiveRoomBean();
                liveRoomBean.setContent("下麦了");
                liveRoomBean.setName((String) Hawk.get("nick_name"));
                liveRoomBean.setHeader((String) Hawk.get("avatar"));
                adapterLiveRoomIm.addData(liveRoomBean);
                adapterLiveRoomIm.notifyDataSetChanged();
                userImList.smoothScrollBy(0,200);
            }
        } else if (data instanceof LuckyDrawResultBean && mUrl == "api/mall/turntable") {
            dimissLoadingBar();
            if (((LuckyDrawResultBean) data).getCode().equals("200")) {
                // Maps the prize id to a wheel slot: id 1 keeps slot 1, and ids 2 to 8 count down
                // from the list size. With 8 entries, id 2 turns to slot 8, id 3 to slot 7 and id
                // 8 to slot 2. Ids outside 1 to 8 start no turn. The gold toast is registered on
                // the helper to run when the turn ends.
                int position = ((LuckyDrawResultBean) data).getData().getId();
                final int gold = ((LuckyDrawResultBean) data).getData().getGold();
                //将服务端返回的奖项id换算为转盘上对应的扇区位置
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
                        ToastUtils.showShort("恭喜您获得" + gold + "金币");
                    }
                });
            }
        } else if (data instanceof LuckyDrawListBean && mUrl == "api/mall/turntable_list") {
            dimissLoadingBar();
            if (((LuckyDrawListBean) data).getCode().equals("200")) {
                // Keeps the entries in beanLuckDrawList for the slot mapping above, builds the
                // wheel from them and wires the spin press to post the turntable request.
                beanLuckDrawList = ((LuckyDrawListBean) data).getData();
                PopupWindow LuckDrawPop = PopUtils.getInstance(LiveBroadcastActivity.this, R.layout.luck_draw, LiveBroadcastActivity.this);
                PopUtils.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {//关闭
                    @Override
                    public void onClick(View v) {
                        LuckDrawPop.dismiss();
                    }
                });
                PopUtils.findViewById(R.id.rule_introduce).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.overlay(LiveBroadcastActivity.this,IntroductionToRulesActivity.class);
                    }
                });
                PopUtils.findViewById(R.id.participation_record).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putInt("room_id",roomId);
                        IntentUtil.overlay(LiveBroadcastActivity.this,ParticipationRecordActivity.class,bundle);
                    }
                });
                pointLuckDraw = (WheelSurfView) PopUtils.findViewById(R.id.wheelSurfView);//转盘按钮
                wheelSurfViewUtils = WheelSurfViewUtils.getInstance();
                wheelSurfViewUtils.goRotate(LiveBroadcastActivity.this, pointLuckDraw, beanLuckDrawList);
                // Each spin press is a server draw; the wheel only starts turning when the
                // turntable reply arrives in the branch above.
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
        } else if (data instanceof MsgBean && mUrl == "api/chatrooms/open_fan_group") {
            dimissLoadingBar();
            if (((MsgBean) data).getCode().equals("200")) {
                // The toast and dismiss happen only while the open pop is still showing;
                // openFansPopWindow was set before the request was sent.
                if (openFansPopWindow.isShowing()) {
                    ToastUtils.showShort("开通成功");
                    openFansPopWindow.dismiss();
                }
            }
        }else if (data instanceof MaiBean && mUrl == "api/chatrooms/apply_position") {//上麦/用户状态还是空闲
            // Codes 200 and 4061 both call enterSeat with the seat number from the reply, and only
            // 200 changes the button label. The loading bar is hidden only when enterSeat reports
            // 0, so any other reply code or a failed seat call leaves it showing.
            if (((MaiBean) data).getCode().equals("200")) {
                mTRTCVoiceRoom.enterSeat(((MaiBean) data).getData().getMaihao(), new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            //发起上麦成功
                            goWheat.setText("下麦");
                            dimissLoadingBar();
                        }
                    }
                });
            } else if (((MaiBean) data).getCode().equals("4061")) {
                mTRTCVoiceRoom.enterSeat(((MaiBean) data).getData().getMaihao(), new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            dimissLoadingBar();
                            ToastUtils.showShort("上麦成功");
                        }
                    }
                });
            }
        } else if (data instanceof RoomBgBean && mUrl == "api/mall/back_img_list") {
            // Tapping an item stores its id in bgId and leaves only that entry checked. Save
            // refuses while bgId is 0 and otherwise sends a PUT with the picked id, whose reply is
            // handled in the next branch.
            if (((RoomBgBean) data).getCode().equals("200")) {//获取房间背景图列表
                dimissLoadingBar();
                bgListPop = PopUtils.getInstance(LiveBroadcastActivity.this, R.layout.room_bg_manager_pop, LiveBroadcastActivity.this);
                RecyclerView bgRecycler = (RecyclerView) PopUtils.findViewById(R.id.bg_recycler);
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
                            if (i != position) {
                                dataBeanList.get(i).setChecked(false);
                            }
                            adapterLiveBgGift.notifyDataSetChanged();
                        }
                    }

                });
                PopUtils.findViewById(R.id.save_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//背景图保存
                        if (bgId == 0) {
                            ToastUtils.showShort("请选择一个");
                            return;
                        }
                        showLoadingBar();
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", Contacts.TOKEN);
                        map.put("room_id", roomId);
                        map.put("id", bgId);
                        mPresenter.OnPutRequest("api/chatrooms/set_room_background", null, map, MsgBean.class);
                    }
                });
            }
        } else if (data instanceof MsgBean && mUrl == "api/chatrooms/set_room_background") {
            // Closes both the background pop and the management pop it was opened from, then hides
            // the loading bar.
            if (((MsgBean) data).getCode().equals("200")) {//房间设置成功
                ToastUtils.showShort("设置成功");
                if (bgListPop.isShowing()) {
                    bgListPop.dismiss();
                }
                if (popupWindowClose.isShowing()) {
                    popupWindowClose.dismiss();
                }
                dimissLoadingBar();
            }
        } else if (data instanceof OnLinePersonalBean && mUrl == "api/chatrooms/audience_list") {//獲取在线人员信息
            // A second request, made outside the presenter, fetches the gift catalogue. Its reply
            // is first read as plain JSON to check the status field before Gson maps it to
            // GiftBean; a non-matching status or bad JSON hides the loading bar without opening a
            // pop.
            if (((OnLinePersonalBean) data).getCode().equals("200")) {//获取礼物列表
                Map<String, Object> map = new HashMap<>();
                map.put("sessionId", Contacts.TOKEN);
                RetroGiftfitUtils.getInstance()
                        .postNews("api/home/giftList.json", null, map, null)
                        .setOnHttpListener(new RetroGiftfitUtils.OnHttpListener() {
                            private int giftCount;

                            @Override
                            public void onSuccess(String jsonStr) {
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonStr);
                                    if (jsonObject.optString("status").equals("2000000")) {
                                        dimissLoadingBar();
                                        GiftBean giftBean = GsonUtils.fromJson(jsonStr, GiftBean.class);
                                        giftPopupWindow = PopUtils.getInstance(LiveBroadcastActivity.this, R.layout.gift_pop, LiveBroadcastActivity.this);
                                        ListView giftCountListView = (ListView) PopUtils.findViewById(R.id.live_count);
                                        GiftCountAdapter countAdapter = new GiftCountAdapter(LiveBroadcastActivity.this, countBeanList);
                                        giftCountListView.setAdapter(countAdapter);
                                        Button shrink = (Button) PopUtils.findViewById(R.id.shrink);

                                        PopUtils.findViewById(R.id.give).setOnClickListener(new View.OnClickListener() {//送出
                                            @Override
                                            public void onClick(View v) {
                                                // Checks run in order: a receiver is picked, the
                                                // receiver is not this user (own id read from Hawk
                                                // and parsed as an int), then a gift is picked. The
                                                // count comes from the shrink button's text, so that
                                                // text must hold digits; the count list picks set
                                                // it.
                                                if (collectUserId == 0) {
                                                    ToastUtils.showShort("请选择要赠送的人员");
                                                } else if (collectUserId == Integer.parseInt((String) Hawk.get("txy_user_id"))) {
                                                    ToastUtils.showShort("不能赠送自己");
                                                }else if (giftId == 0) {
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
                                                // Positions follow countBeanList as built in
                                                // addGiftData, so position 2 gives 520 and position
                                                // 7 gives 1. giftCount is set alongside, but the
                                                // send reads the button text.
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
                                        // The shrink button shows or hides the count list and
                                        // swaps its right-hand arrow to match.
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

                                        // This walks backwards so removals do not shift indexes
                                        // that are still to be checked. Seats with an empty uid
                                        // are removed from a copy of seatListBeans, so the seat
                                        // row click handlers still index every seat by position.
                                        final List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> giftSeatList = new ArrayList<>(seatListBeans);
                                        for (int i = giftSeatList.size()-1; i >=0; i--) {
                                            if (giftSeatList.get(i).getUid().equals("")){
                                                giftSeatList.remove(i);
                                            }
                                        }
                                        if (giftSeatList.size()==0){
                                            ToastUtils.showShort("当前麦位无人员，无法赠送");
                                        }
                                        adapterLiveGift.addData(giftSeatList);
                                        onlinePersonal.setAdapter(adapterLiveGift);
                                        // A pick stores the receiver's name, IM id and numeric
                                        // user id for the send and the socket notice, then leaves
                                        // only that entry checked. Indexes here are into the
                                        // filtered copy, not into seatListBeans.
                                        adapterLiveGift.setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                                collectName = (String) giftSeatList.get(position).getNickname();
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
                                        baseInitGirdRecyclerveiw(giftList, 4);
                                        AdapterLiveDetailsGift adapterLiveDetailsGift = new AdapterLiveDetailsGift(R.layout.chat_room_gift_item);
                                        giftListBeans = giftBean.getData().getGiftList();
                                        adapterLiveDetailsGift.addData(giftListBeans);
                                        giftList.setAdapter(adapterLiveDetailsGift);
                                        // A pick stores both the index, used later for the
                                        // notice's image and name, and the id sent to the server,
                                        // then leaves only that gift checked.
                                        adapterLiveDetailsGift.setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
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
        } else if (data instanceof MsgBean && mUrl == "api/mall/room_gift") {//房间礼物
            if (((MsgBean) data).getCode().equals("200")) {
                if (giftPopupWindow != null && giftPopupWindow.isShowing()) {
                    giftPopupWindow.dismiss();
                }
                giftPopupWindow.dismiss();
                dimissLoadingBar();

                //websocket送出礼物
                GiftWebBean giftWebBean = new GiftWebBean();
                giftWebBean.setAction("customize_notice");
                GiftWebBean.data  detailsBean = new  GiftWebBean.data();
                detailsBean.setCode(0);
                GiftWebBean.data.dataBean  dataDetails = new GiftWebBean.data.dataBean();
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
                Log.e("giftJson",giftJson);
                webSocketManager.send(giftJson);
            }
        }
    }

    @Override
    public void RequestError(String errorMsg, String mUrl) {
        if (mUrl == "api/chatrooms/open_fan_group") {
            dimissLoadingBar();
            try {
                JSONObject jsonObject = new JSONObject(errorMsg);
                if (jsonObject.optString("code").equals("4050")) {//已经开通
                    if (openFansPopWindow != null && openFansPopWindow.isShowing()) {
                        openFansPopWindow.dismiss();
                    }
                    if (fansPopWindow != null && fansPopWindow.isShowing()) {
                        fansPopWindow.dismiss();
                    }
                    ToastUtils.showShort("已经开通，不能重复开通");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The voice room's error, warning, log, room and seat-state callbacks below take no action.
     */
    @Override
    public void onError(int errCode, String errInfo) {

    }

    @Override
    public void onWarning(int warningCode, String warningMsg) {

    }

    @Override
    public void onDebugLog(String log) {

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

    /**
     * Adds a type 1 chat row naming the seated user. The row's name and avatar are this device's
     * own values from Hawk, not the seated user's.
     */
    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        //显示上麦提示
        LiveRoomBean liveRoomBean=new LiveRoomBean();
        liveRoomBean.setContent(user.userName+"上麦成功");
        liveRoomBean.setName((String) Hawk.get("nick_name"));
        liveRoomBean.setHeader((String) Hawk.get("avatar"));
        liveRoomBean.setType(1);
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0,200);
    }

    /**
     * Same row shape as the seat-enter callback, with the leave text after the user's name.
     */
    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        //做下麦提示
        LiveRoomBean liveRoomBean=new LiveRoomBean();
        liveRoomBean.setContent(user.userName+"下麦了");
        liveRoomBean.setName((String) Hawk.get("nick_name"));
        liveRoomBean.setHeader((String) Hawk.get("avatar"));
        liveRoomBean.setType(1);
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0,200);
    }

    @Override//直播库直接回到的静音
    public void onSeatMute(int index, boolean isMute) {

    }

    @Override//直播库直接回到的声音开关
    public void onSeatClose(int index, boolean isClose) {

    }

    /**
     * Greets each arriving audience member with a type 1 row, again using this device's Hawk name
     * and avatar.
     */
    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
        LiveRoomBean liveRoomBean=new LiveRoomBean();
        liveRoomBean.setContent("欢迎"+userInfo.userName+"进入直播间");
        liveRoomBean.setName((String) Hawk.get("nick_name"));
        liveRoomBean.setHeader((String) Hawk.get("avatar"));
        liveRoomBean.setType(1);
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0,200);
    }

    /**
     * Reports each departing member with a type 1 row.
     */
    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
        LiveRoomBean liveRoomBean=new LiveRoomBean();
        liveRoomBean.setContent(userInfo.userName+"退出直播间");
        liveRoomBean.setName((String) Hawk.get("nick_name"));
        liveRoomBean.setHeader((String) Hawk.get("avatar"));
        liveRoomBean.setType(1);
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0,200);
    }

    @Override
    public void onUserVolumeUpdate(String userId, int volume) {

    }

    /**
     * Text from other members is shown with their own name and avatar. Rows added here have no
     * type set, like the local echo in send_mes.
     */
    @Override
    public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.e("TXYLOG","onRecvRoomTextMsg");
        LiveRoomBean liveRoomBean=new LiveRoomBean();
        liveRoomBean.setContent(message);
        liveRoomBean.setName(userInfo.userName);
        liveRoomBean.setHeader(userInfo.userAvatar);
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0,200);
    }

    @Override
    public void onRecvRoomCustomMsg(String cmd, String message, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {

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

    /**
     * The socket connection callbacks take no action, so a failed connect or send shows nothing to
     * the user.
     */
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

    /**
     * Blank frames are skipped and non-JSON text is caught and logged. Code 0 frames are routed by
     * action, and gift notices by notice_type; separate checks then handle the server codes that
     * end the session. Because the timer resends roomShow every second, a roomShow reply rebuilds
     * the header and seats about once a second.
     */
    @Override
    public <T> void onMessage(String text, T data) {
        Log.e("WSManager", "message:" + text);
        if (!TextUtils.isEmpty(text)) {
            try {
                final JSONObject jsonObject = new JSONObject(text);
                if (jsonObject.optInt("code") == 0) {//当前处于房间内，其他人变化操作需要websocket下发通知
                    if (jsonObject.optString("action").equals("roomShow")) {//群主获取房间详情
                        // Replaces detailsBean, seatListBeans and roomDataBean as a whole, and
                        // every pop opened afterwards reads them; the seat row and the top three
                        // avatars are redrawn from the new lists.
                        detailsBean = GsonUtils.fromJson(text, LiveRoomDetailsBean.class);
                        GlideUtil.loadCirclePicture(detailsBean.getData().getRoom_data().getAnchor_avatar(), anchorHeader, R.drawable.default_image);
                        //房间背景图
                        GlideUtil.GlideLocalLayoutBg(detailsBean.getData().getRoom_data().getBack_imgs(), liveBroadcast);
                        anchorRoomName.setText(detailsBean.getData().getRoom_data().getName());
                        List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans = detailsBean.getData().getAudience_list();
                        refreshRightTopHorn(audienceListBeans);
                        seatListBeans = detailsBean.getData().getMai_wei_data().getSeat_list();
                        refreshOnLineMai();
                        roomDataBean = detailsBean.getData().getRoom_data();
                        headerUrl = roomDataBean.getAnchor_avatar();
                        // isSureName is set from the anchor nickname. It is saved along with
                        // headerUrl in onKeyDown.
                        isSureName = roomDataBean.getAnchor_nickname();
                        anchorUserId = roomDataBean.getUid();
                        // The header line combines the local roomId with the server's people
                        // count.
                        roomIdText.setText("ID" + "  " + roomId + "  |  在线人数: " + detailsBean.getData().getRoom_data().getPeople_count() + "  >");
                        hotDetails.setText(" " + "热度:" + detailsBean.getData().getRoom_data().getHeat());
                    } else if (jsonObject.optString("action").equals("serveList")) {//麦位列表
                        setAudienceList(text);
                    }else if (jsonObject.optString("action").equals("kickSever")) {//踢出麦位
                        LiveRoomBean liveRoomBean=new LiveRoomBean();
                        liveRoomBean.setContent("踢出成功");
                        liveRoomBean.setName((String) Hawk.get("nick_name"));
                        liveRoomBean.setHeader((String) Hawk.get("avatar"));
                        adapterLiveRoomIm.addData(liveRoomBean);
                        adapterLiveRoomIm.notifyDataSetChanged();
                        userImList.smoothScrollBy(0,200);
                    }else if (jsonObject.optString("notice_type").equals("send_gift")) {//赠送礼物
                        GiftReceiveBean giftReceiveBean = GsonUtils.fromJson(text, GiftReceiveBean.class);
                        GiftReceiveBean.DataBean dataBean = giftReceiveBean.getData();
                        LiveRoomBean liveRoomBean=new LiveRoomBean();
                        liveRoomBean.setContent("打赏");
                        liveRoomBean.setName(giftReceiveBean.getData().getNickname());
                        liveRoomBean.setHeader(giftReceiveBean.getData().getAvatar());
                        liveRoomBean.setGiftImg(dataBean.getGiftImage());
                        liveRoomBean.setType(dataBean.getType());
                        liveRoomBean.setGiftName(dataBean.getGiftName());
                        liveRoomBean.setReceiveName(dataBean.getReciverName());
                        adapterLiveRoomIm.addData(liveRoomBean);
                        adapterLiveRoomIm.notifyDataSetChanged();
                        userImList.smoothScrollBy(0,200);
                    }
                }
                // Codes 6004, 6008 and 4443 each run the same teardown as localExitRoom: stop the
                // microphone, drop the listener, disconnect, then exit the voice room and finish
                // only if the exit reports 0. The listener is removed first so no more frames
                // arrive during the exit.
                if (jsonObject.optInt("code") == 6004) {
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
                if (jsonObject.optInt("code") == 6008) {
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
                if (jsonObject.optInt("code") == 4443) {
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
                // This code only shows a toast; the room stays joined.
                if (jsonObject.optInt("code") == 60019) {
                    ToastUtils.showShort("人数不足无法开始游戏");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //离开房间
    private void localExitRoom() {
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

    /**
     * Copies each seat's avatar into the placeholder at the same index and redraws only that item.
     * Each index is used into localBeanList, so the server's seat list must stay within its 30
     * entries. The count label shows the number of seats in the reply.
     */
    private void refreshOnLineMai() {
        if (seatListBeans != null && seatListBeans.size() > 0) {
            for (int i = 0; i < seatListBeans.size(); i++) {
                localBeanList.get(i).setUrl(seatListBeans.get(i).getAvatar());
                adapterLiveMaiWeiOnLine.notifyItemChanged(i);
            }
        }
        maiPositionCount.setText(seatListBeans.size() + "");
    }

    private void setAudienceList(String text) {
        UpperPersonalBean bean = GsonUtils.fromJson(text, UpperPersonalBean.class);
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

    //检测麦克风权限
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestAudioPermissionsMain() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        }
    }

    private static final int REQUEST_CODE_PERMISSION = 10002;

    /**
     * Forwards the result to EasyPermissions so it can match REQUEST_CODE_PERMISSION and run the
     * annotated method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 初始化intent参数
     */
    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        roomId = bundle.getInt("room_id");
        int uid = bundle.getInt("uid");
        isAnchor = bundle.getBoolean("is_anchor");
        if (isAnchor) {
            liveGift.setVisibility(View.VISIBLE);
        } else {
            liveGift.setVisibility(View.GONE);
        }
        SPUtils.getInstance().put("once", 1);
        addGiftData();
        if (isAnchor) {
            goWheat.setVisibility(View.VISIBLE);
        } else {
            goWheat.setVisibility(View.GONE);
        }
    }

    //初始化腾讯云实时音视频
    private void initTXYChat() {
        TRTCCloud mTRTCCloud = TRTCCloud.sharedInstance(LiveBroadcastActivity.this);
        mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540;
        encParam.videoFps = 15;
        encParam.videoBitrate = 1200;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCCloud.setVideoEncoderParam(encParam);
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(LiveBroadcastActivity.this);
        mTRTCVoiceRoom.setDelegate(this);
        mTRTCVoiceRoom.startMicrophone();
        TRTCVoiceRoomDef.RoomParam roomParam = new TRTCVoiceRoomDef.RoomParam();
        roomParam.roomName = "房间名称";
        roomParam.needRequest = true;
        roomParam.seatCount = 11;
        //创建房间
        if (isAnchor) {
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
        initImRecyclerview();
    }

    /**
     * Vertical chat list. Tapping a row opens a member pop only in the non-anchor view, with kick
     * and mute greyed and disabled while chat and invite stay active.
     */
    private void initImRecyclerview() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userImList.setLayoutManager(mLinearLayoutManager);
        adapterLiveRoomIm=new AdapterLiveRoomIm(R.layout.live_room_im_item);
        userImList.setAdapter(adapterLiveRoomIm);
        adapterLiveRoomIm.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!isAnchor) {//主播个人信息弹窗 主播可以禁言
                    PopUtils.getInstance(LiveBroadcastActivity.this, R.layout.mai_personal_message, LiveBroadcastActivity.this);
                    TextView kickingPersonal = (TextView) PopUtils.findViewById(R.id.kicking_personal);
                    kickingPersonal.setTextColor(Color.parseColor("#999999"));
                    TextView forbiddenSpeechText = (TextView) PopUtils.findViewById(R.id.forbidden_speech_text);
                    forbiddenSpeechText.setTextColor(Color.parseColor("#999999"));
                    forbiddenSpeechText.setEnabled(false);
                    kickingPersonal.setEnabled(false);
                    PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtil.overlay(LiveBroadcastActivity.this, ChatActivity.class);
                        }
                    });
                    PopUtils.findViewById(R.id.invitation).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showShort("去邀请");
                        }
                    });
                }
            }
        });
    }

    //初始化WebSocket
    private void initWebSocket() {
        LiveDetailsBean liveDetailsBean = new LiveDetailsBean();
        liveDetailsBean.setAction("roomShow");
        LiveDetailsBean.data roomData = new LiveDetailsBean.data();
        roomData.setRoom_id(roomId);
        liveDetailsBean.setData(roomData);
        liveData = GsonUtils.toJson(liveDetailsBean);
        if (webSocketManager == null) {
            WebSocketSetting setting = new WebSocketSetting();
            setting.setConnectUrl(Contacts.WS_URL);//必填 ws地址
            setting.setConnectTimeout(10 * 1000);
            setting.setConnectionLostTimeout(60);
            setting.setReconnectFrequency(40);
            setting.setProcessDataOnBackground(true);
            // The connection-lost timeout is set twice, and this later value, 50, is the one in
            // force.
            setting.setConnectionLostTimeout(50);
            webSocketManager = WebSocketHandler.init(setting);
        } else {
            webSocketManager = WebSocketHandler.getDefault();
        }
        webSocketManager.send(liveData);//发送数据
        webSocketManager.addListener(this);  //添加消息监听接口
        initTimerTask();
    }

    /**
     * Sends liveData every 1000 ms after a 1000 ms delay, on the timer's own thread; each send
     * draws a roomShow reply that refreshes the screen. The null check stops repeated calls from
     * stacking tasks.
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
     * Samples the seat count into onLineSize each second, but schedules only if no task is held in
     * timerTask yet.
     */
    private void initReadTime() {
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    onLineSize = seatListBeans.size();
                }
            };
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * Opens the occupant pop for a seat, or shows a toast when the uid is empty. key is the seat
     * position captured for the kick message, and the mute toggle passes the same position to
     * muteSeat.
     */
    private void isApplyStatus(int position) {
        int key = position;
        String uid = seatListBeans.get(position).getUid();
        if (!TextUtils.isEmpty(uid)) {
            PopUtils.getInstance(this, R.layout.mai_personal_message, this);
            ImageView maiHeader = (ImageView) PopUtils.findViewById(R.id.personal_header);
            String urlHeader = seatListBeans.get(position).getAvatar();
            String personalName = seatListBeans.get(position).getNickname();
            String id = seatListBeans.get(position).getUid();
            GlideUtil.loadCirclePicture(urlHeader, maiHeader, R.drawable.default_image);
            TextView nameOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line);
            TextView idOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line_id);
            nameOnLine.setText(personalName);
            idOnLine.setText("ID" + id);

            // Sends kickSever with the seat index; the confirmation chat row comes back through
            // onMessage.
            PopUtils.findViewById(R.id.kicking).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KickServerBean kickServerBean = new KickServerBean();
                    kickServerBean.setAction("kickSever");
                    KickServerBean.DataBean dataBean = new KickServerBean.DataBean();
                    dataBean.setKey(key);
                    kickServerBean.setData(dataBean);
                    String jsonKickServer = GsonUtils.toJson(kickServerBean);
                    webSocketManager.send(jsonKickServer);
                }
            });

            RelativeLayout forbiddenSpeech = (RelativeLayout) PopUtils.findViewById(R.id.forbidden_speech);
            TextView forbiddenSpeechText = (TextView) PopUtils.findViewById(R.id.forbidden_speech_text);
            // The label text holds the mute state: the plain label mutes the seat and the other
            // label lifts the mute. The label flips only when muteSeat reports 0, so a failed call
            // leaves it unchanged for a retry.
            forbiddenSpeech.setOnClickListener(new View.OnClickListener() {
                private String forbiddenSpeechContent;
                @Override
                public void onClick(View v) {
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
            ToastUtils.showShort("该麦位没有人员");
        }
    }

    /**
     * Called on each roomShow reply with the audience list in the order it was received; only its
     * first three entries are read.
     */
    private void refreshRightTopHorn(List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans) {//排位前三贡献度
        // Lists of one or more entries show avatars of the first three, and any unused slot gets
        // the default image. Null or empty lists reach the last branch, which shows three
        // placeholders.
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
     * Order here must match the position switch in the gift pop, which sets the same eight counts
     * by index, from 3344 at 0 down to 1 at 7.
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
     * For isAnchor, the back key saves the header avatar, anchor name, a sure flag and
     * where_activity 5 to SPUtils, then moves the task to the back and consumes the key, so the
     * room keeps running. Other users run localExitRoom and then fall through to the superclass
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isAnchor) {
                //监听手机返回按钮
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//当前为主播进入
                    SPUtils.getInstance().put("sure", true);
                    SPUtils.getInstance().put("headerUrl", headerUrl);
                    SPUtils.getInstance().put("where_activity", 5);
                    SPUtils.getInstance().put("isSureName", isSureName);
                    moveTaskToBack(true);
                    return true;
                }
            } else {
                localExitRoom();
            }
        }
        // super still runs for every other key, and after the non-anchor back branch.
        return super.onKeyDown(keyCode, event);
    }
}
