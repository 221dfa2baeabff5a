/*
 * Runs the owner's side of a song-request voice room. Startup asks for microphone permission,
 * reads room_id, opens a websocket that resends a "roomShow" request every second, and creates the
 * TRTC voice room as anchor. Each roomShow reply redraws the background, seats, counters and
 * top-three avatars. Buttons either send websocket actions (serveList, outRoom, kickSever,
 * playMusic) or make REST calls through mPresenter, whose replies return to RequestSuccess and are
 * told apart by reply class and endpoint string. Fields such as roomId, imId, maiNumber and
 * seatListBeans carry state from a click to its later reply. Leaving runs through localExitRoom,
 * or through the matching teardown in registerHome when Home is pressed.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.Manifest;
import android.content.Intent;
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
import android.widget.ScrollView;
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
import com.melbelia.playtogether.dto.im.KickServer;
import com.melbelia.playtogether.dto.im.LiveDetailsBean;
import com.melbelia.playtogether.dto.im.LiveRoomBean;
import com.melbelia.playtogether.dto.im.LiveRoomDetailsBean;
import com.melbelia.playtogether.dto.im.LuckyDrawListBean;
import com.melbelia.playtogether.dto.im.LuckyDrawResultBean;
import com.melbelia.playtogether.dto.im.MaiPositionListBean;
import com.melbelia.playtogether.dto.im.MsgBean;
import com.melbelia.playtogether.dto.im.MsgDataBean;
import com.melbelia.playtogether.dto.im.MusicNoticeBean;
import com.melbelia.playtogether.dto.im.OnLinePersonalBean;
import com.melbelia.playtogether.dto.im.OutRoom;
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
import com.tencent.liteav.audio.TXAudioEffectManager;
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
 * 点歌房间
 */
public class PointSingActivity extends BaseActivity implements TRTCVoiceRoomDelegate, SocketListener {
    private static final String TAG = "PointSingActivity";
    @BindView(R.id.point_sing_parent)
    RelativeLayout pointSingParent;
    @BindView(R.id.user_im_list)
    RecyclerView userImList;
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
    @BindView(R.id.anchor_header)
    ImageView anchorHeader;
    @BindView(R.id.anchor_room_name)
    TextView anchorRoomName; //房间名称
    @BindView(R.id.room_id)
    TextView roomIdText;  //房间ID
    @BindView(R.id.hot_details)
    TextView hotDetails; //房间热度详情
    @BindView(R.id.champion_img)
    ImageView championImg;//冠军头像
    @BindView(R.id.runner_up__img)
    ImageView runnerUpImg;//亚军头像
    @BindView(R.id.second_runner_up_img)
    ImageView secondRunnerUpImg;//季军头像
    @BindView(R.id.go_wheat)
    TextView goWheat; //我要上麦
    @BindView(R.id.boss_header)
    ImageView bossHeader;//主要嘉宾
    @BindView(R.id.boss_content)
    TextView bossContent;//主要嘉宾内容
    @BindView(R.id.say_content_lay)
    RelativeLayout sayContentLay; //聊天框
    @BindView(R.id.say_lay)
    RelativeLayout sayLay;
    @BindView(R.id.user_say)
    EditText userSay;//聊天编辑框
    @BindView(R.id.music_lay)
    ScrollView musicLay; //显示歌词
    @BindView(R.id.sing_lyric_list)
    TextView singLyricList; //歌词

    private String roomName;
    /**
     * Lyric text built in onActivityResult. Each lyric line loses its first 10 characters before
     * it is joined back with newlines.
     */
    private String actualContent; //实际面要显示的歌词
    /**
     * Audience list from the latest roomShow reply, replaced on every poll. Only
     * refreshRightTopHorn reads it, to draw the top three avatars.
     */
    private List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans;
    /**
     * Seat list from the latest roomShow reply. isApplyStatus indexes it with 0..7 and
     * refreshOnLineMessage draws from it, so a roomShow reply must have filled it before any seat
     * tap or seat refresh.
     */
    private List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans;
    /**
     * Prize list from turntable_list. Its size is used later to turn a server prize id into a
     * wheel index when the turntable result arrives.
     */
    private List<LuckyDrawListBean.DataBean> beanLuckDrawList;

    /**
     * Created again in every onResume by registerHome and stopped in onPause, so Home presses are
     * only watched while the room is in the foreground.
     */
    private HomeWatcher mHomeWatcher;
    /**
     * Owner menu opened by share_identity. It stays null until the menu is first opened, and
     * several replies dismiss it after their action succeeds.
     */
    private PopupWindow popupWindowClose;
    /**
     * Invite popup built from the audience_list reply. It is closed once pickSeat for an accepted
     * invitation reports code 0.
     */
    private PopupWindow popupWindowOnLine;
    /**
     * Queue popup built by setAudienceList. It is closed when pickSeat after an agree_serve reply
     * succeeds.
     */
    private PopupWindow maiWeiPop;
    private PopupWindow bgListPop;

    private AdapterLiveRoomIm adapterLiveRoomIm;
    /**
     * Shared voice-room wrapper from initTXYChat. This activity registers itself as its delegate,
     * so seat, audience and text events arrive in the callbacks below.
     */
    private TRTCVoiceRoom mTRTCVoiceRoom; //房间实例单独封装
    /**
     * Comes from the shared TRTCCloud instance. It plays, pauses and stops the picked track, and
     * musicId is the handle for each of those calls.
     */
    private TXAudioEffectManager txAudioEffectManager;//腾讯音效管理器
    /**
     * Created only once by initTimerTask. The null check stops a second periodic roomShow task
     * from being scheduled on the same timer.
     */
    private TimerTask timerTask;
    private TXAudioEffectManager.AudioMusicParam audioMusicParam;

    private static final int REQUEST_CODE_PERMISSION = 10002;
    private WebSocketManager webSocketManager;
    private WheelSurfView pointLuckDraw;

    /**
     * One timer for the whole activity. localExitRoom and onDestroy both cancel it, and
     * java.util.Timer rejects new schedules once cancelled, so the poll cannot be restarted on
     * this instance.
     */
    private final Timer timer = new Timer();
    /**
     * roomShow request JSON built once in initWebSocket. It is sent right away and then resent by
     * the timer task every second.
     */
    private String liveData;
    /**
     * Identifier of the user being seated. It is set when a queue entry or an invite button is
     * tapped, and read later by pickSeat and by onInviteeAccepted.
     */
    private String imId;
    /**
     * Id of the picked track and 0 before any pick. It is the TXAudioEffectManager handle for
     * pause and stop, and it goes into the playMusic notice for tracks that are not local.
     */
    private int musicId;
    /**
     * Read from the intent extras in initIntent. It is sent with every REST call and with
     * roomShow, and it is also used as the TRTC room id.
     */
    private int roomId;
    private int situationSetAdministrators;
    /**
     * Seat index 0..7 from the last seat tap. The kick message and the kickSeat call after
     * down_serve both use it, so another tap in between changes their target.
     */
    private int maiNumber;//点击的麦位号
    /**
     * Public-screen choice: 1 open, 2 close, 3 clear. The save button acts only on 3, which
     * empties the chat list, and then sets the value back to 0.
     */
    private int isClearPublicScreen;
    /**
     * Background id picked in the background grid. 0 means nothing is picked yet, and save then
     * shows a toast instead of sending a request.
     */
    private int bgId;
    //抽奖
    private WheelSurfViewUtils wheelSurfViewUtils;
    /**
     * Holds the id that sendInvitation returns for the latest invitation.
     */
    private String invitationId;

    @Override
    protected View getIbarLayout() {
        return null;
    }

    /**
     * Counter for the mute button that starts at 1. Each tap adds 1; an even value mutes and an
     * odd one unmutes. For example, 1→2 mutes and 2→3 unmutes.
     */
    private int isOpenAudio=1;//麦克风开启状态
    @Override
    protected int initLayout() {
        return R.layout.activity_point_sing;
    }

    @Override
    protected void initView() {
        // initIntent must run before initWebSocket and initTXYChat, because both read roomId.
        // Otherwise roomShow and createRoom would go out with room id 0.
        requestAudioPermissionsMain();
        initIntent();
        initWebSocket();
        initTXYChat();
    }

    @Override
    protected void initData() {
    }

    @OnClick({
            R.id.back_live_room,//关闭直播间
            R.id.say_im_content,//聊天按钮
            R.id.send_mes,//发送消息
            R.id.share_identity,//房主身份
            R.id.go_wheat, //我要上麦
            R.id.number_one,
            R.id.number_two,
            R.id.number_three,
            R.id.number_four,
            R.id.number_five,
            R.id.number_six,
            R.id.number_seven,
            R.id.number_eight,
            R.id.silver_status_start,
            R.id.luck_draw,//抽奖
            2131297580
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_live_room:
                // localExitRoom runs before finish so that the poll, the music, the TRTC room and
                // the socket are all stopped before the screen goes away.
                localExitRoom();
                finish();
                break;
            case R.id.share_identity:
                // Opens the owner menu. The lookups that follow use ids from share_pop, and each
                // one wires a single owner action.
                popupWindowClose = PopUtils.getInstance(this, R.layout.share_pop, this);
                ImageView pointList = (ImageView) PopUtils.findViewById(R.id.point_list);
                pointList.setImageResource(R.mipmap.not_point_list);
                PopUtils.findViewById(R.id.dissolution_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //解散房间
                        OutRoom outRoom = new OutRoom();
                        // Only the outRoom request is sent here and nothing is torn down locally.
                        // The screen closes later, when onMessage sees a message with code 4443.
                        outRoom.setAction("outRoom");
                        String jsonOutRoom = GsonUtils.toJson(outRoom);
                        webSocketManager.send(jsonOutRoom);
                    }
                });
                PopUtils.findViewById(R.id.bg_manager).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //房间背景管理
                        showLoadingBar();
                        // Requests the background list with type 1 for this room. The
                        // back_img_list branch of RequestSuccess builds the picker grid and hides
                        // the loading bar.
                        Map<String, Object> map = new HashMap<>();
                        map.put("type",1);
                        map.put("room_id",roomId);
                        mPresenter.OnGetRequest("api/mall/back_img_list",null,map,RoomBgBean.class);
                    }
                });
                //音乐管理
                PopUtils.findViewById(R.id.music_manager).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pauses the playing track before MusicActivity opens, and musicId 0 skips
                        // the pause. The pick comes back in onActivityResult under request code 0.
                        if (musicId != 0) {
                            txAudioEffectManager.pausePlayMusic(musicId);
                        }
                        Intent intent = new Intent(PointSingActivity.this, MusicActivity.class);
                        PointSingActivity.this.startActivityForResult(intent, 0);
                    }
                });
                //房间管理员
                PopUtils.findViewById(R.id.room_manager).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.overlay(PointSingActivity.this, RoomManagerActivity.class);
                    }
                });
                //礼物统计
                PopUtils.findViewById(R.id.gift_statistics).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the owner menu before the gift statistics popup opens. Its only
                        // wired control is cancel.
                        popupWindowClose.dismiss();
                        PopupWindow giftPop = PopUtils.getInstance(PointSingActivity.this, R.layout.gift_statistics_pop, PointSingActivity.this);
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
                        //设置管理员
                        if (popupWindowClose.isShowing()) {
                            popupWindowClose.dismiss();
                        }
                        Bundle bundle = new Bundle();
                        // SettingAdministratorsActivity receives the room id in a bundle under the
                        // key "room_id".
                        bundle.putInt("room_id", roomId);
                        IntentUtil.overlay(PointSingActivity.this, SettingAdministratorsActivity.class, bundle);
                    }
                });
                //公屏
                PopUtils.findViewById(R.id.public_screen_lay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowClose.dismiss();
                        // Opens the public-screen popup. The three options below highlight one
                        // choice by swapping backgrounds and text colours, and record it in
                        // isClearPublicScreen until save is pressed.
                        PopupWindow publicScreepop = PopUtils.getInstance(PointSingActivity.this, R.layout.public_screen, PointSingActivity.this);
                        TextView publicStart = (TextView) PopUtils.findViewById(R.id.public_start);
                        TextView publicClose = (TextView) PopUtils.findViewById(R.id.public_close);
                        TextView publicClearScreen = (TextView) PopUtils.findViewById(R.id.public_clear_screen);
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
                                if (isClearPublicScreen == 3) {
                                    // Clearing drops every line from the chat adapter at once.
                                    // Lines that arrive later are added to the now empty list.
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
            case R.id.say_im_content://聊天消息
                // Clears the input and swaps the bottom bar for the input row, then shows the
                // keyboard. send_mes reverses this.
                userSay.setText("");
                sayLay.setVisibility(View.GONE);
                sayContentLay.setVisibility(View.VISIBLE);
                EditUtils.showInput(userSay, this);
                break;
            case R.id.go_wheat: //我要上麦
                //点击上麦，先进行排队，获取排队列表，再进行抢麦
                showLoadingBar();
                MaiPositionListBean maiBean = new MaiPositionListBean();
                maiBean.setAction("serveList");
                String maiJson = GsonUtils.toJson(maiBean);
                webSocketManager.send(maiJson);
                break;
            case R.id.number_one://麦位号
                // Seat buttons one to eight map to indexes 0..7 of seatListBeans. Index 8, the
                // main guest slot, has no click case here.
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
            case R.id.send_mes://发送消息
                sayLay.setVisibility(View.VISIBLE);
                sayContentLay.setVisibility(View.GONE);
                EditUtils.hideInput(this);
                // The layout goes back to the bottom bar even when the trimmed text is empty. Only
                // non-empty text is added to the chat list and sent.
                String sayText = userSay.getText().toString().trim();
                if (!TextUtils.isEmpty(sayText)) {
                    LiveRoomBean liveRoomBean = new LiveRoomBean();
                    liveRoomBean.setContent(sayText);
                    // The local echo takes the sender's name and avatar from Hawk. The same text
                    // then goes out through sendRoomTextMsg with no callback.
                    liveRoomBean.setName(Hawk.get("nick_name"));
                    liveRoomBean.setHeader(Hawk.get("avatar"));
                    adapterLiveRoomIm.addData(liveRoomBean);
                    adapterLiveRoomIm.notifyDataSetChanged();
                    // Scrolls the list down by 200 pixels after each new line rather than jumping
                    // to a given item.
                    userImList.smoothScrollBy(0, 200);
                    mTRTCVoiceRoom.sendRoomTextMsg(sayText,null);
                }
                break;
            case R.id.luck_draw://抽奖
                showLoadingBar();
                // Loads the prize list. The turntable_list branch of RequestSuccess builds the
                // wheel popup.
                mPresenter.OnGetRequest("api/mall/turntable_list",null,null,LuckyDrawListBean.class);
                break;
            case  R.id.silver_status_start://控制麦克风
                isOpenAudio++;
                // Even values mute and odd values unmute, and a toast reports the new state.
                if (isOpenAudio%2==0){
                    mTRTCVoiceRoom.muteLocalAudio(true);
                    ToastUtils.showShort("开启静音");
                }else {
                    mTRTCVoiceRoom.muteLocalAudio(false);
                    ToastUtils.showShort("关闭静音");
                }

                break;
        }
    }

    @Override
    protected void presenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in every onResume, so the transparent status bar and hidden system bars come back
        // after other screens, and the Home watcher is registered again.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        hideSystemBar();
        registerHome();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with result code 1 is handled. Any other result leaves the track
        // that was paused before MusicActivity opened still paused.
        if (requestCode == 0 && resultCode == 1) {
            Bundle bundle = data.getExtras();
            musicId = bundle.getInt("music_id");
            String musicUrl = bundle.getString("music_url");
            String musicLyric = bundle.getString("music_lyric");
            int duration = bundle.getInt("music_duration");
            boolean isLocal = bundle.getBoolean("is_local");
            musicLay.setVisibility(View.GONE);
            // Lyrics are shown only when present. For example, the line "abcdefghijLa la" becomes
            // "La la", and lines shorter than 10 characters become empty lines.
            if (!TextUtils.isEmpty(musicLyric)) {
                musicLay.setVisibility(View.VISIBLE);
                String strs[] = musicLyric.split("\n");
                actualContent = "";
                for (int i = 0; i < strs.length; i++) {
                    actualContent = actualContent + (strs[i].length() >= 10 ? strs[i].substring(10) : "") + "\n";
                    Log.e("musicLyric", "str:" + strs[i]);
                    singLyricList.setText(actualContent);
                }
            }
            // Plays the picked track under musicId, which is the id that later pause and stop
            // calls use.
            audioMusicParam = new TXAudioEffectManager.AudioMusicParam(musicId, musicUrl);
            txAudioEffectManager.startPlayMusic(audioMusicParam);

            MusicNoticeBean noticeBean = new MusicNoticeBean();
            noticeBean.setAction("playMusic");
            MusicNoticeBean.data noticeIn = new MusicNoticeBean.data();
            noticeIn.setDuration(duration);
            if (popupWindowClose != null && popupWindowClose.isShowing()) {
                popupWindowClose.dismiss();
            }
            // The playMusic notice carries the duration, and music_id 0 for a local file or the
            // picked id otherwise.
            if (isLocal) {
                noticeIn.setMusic_id(0);
            } else {
                noticeIn.setMusic_id(musicId);
            }
            noticeBean.setData(noticeIn);
            String musicNotice = GsonUtils.toJson(noticeBean);
            Log.e("musicNotice", "musicNotice:" + musicNotice);
            webSocketManager.send(musicNotice);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the Home watcher that onResume started, so a new watcher can be registered on the
        // next resume.
        mHomeWatcher.stopWatch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the poll and unregisters the socket listener. Disconnecting the socket is left
        // to localExitRoom.
        timer.cancel();
        if (webSocketManager != null) {
            webSocketManager.removeListener(this);
        }
    }

    @Override
    public void RequestSuccess(Object data, String url) {
        // Each branch matches the reply class and the endpoint string given when the request was
        // made. For agree_serve, the server's seat number (maihao) decides where imId is placed.
        if (data instanceof AnchorAgreeUpperMaiBean && url == "api/chatrooms/agree_serve") {
            AnchorAgreeUpperMaiBean anchorAgree = (AnchorAgreeUpperMaiBean) data;
            if (((AnchorAgreeUpperMaiBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                //主播同意上麦，执行抢麦流程
                mTRTCVoiceRoom.pickSeat(anchorAgree.getData().getMaihao(), imId, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        Log.e("code:", "code：" + code + "msg:" + msg);
                        if (code == 0) {
                            // After pickSeat succeeds, seats are redrawn from the last roomShow
                            // list and the queue popup is closed. The next poll redraws them again
                            // from fresh data.
                            refreshOnLineMessage(seatListBeans);
                            //上麦成功
                            if (maiWeiPop.isShowing()) {
                                maiWeiPop.dismiss();
                            }
                        }
                    }
                });
            }
        } else if (data instanceof LuckyDrawListBean && url == "api/mall/turntable_list") {
            dimissLoadingBar();
            if (((LuckyDrawListBean) data).getCode().equals("200")) {
                List<LuckyDrawListBean.DataBean> luckDrawList = ((LuckyDrawListBean) data).getData();
                // The list is kept for the result mapping in the turntable branch. Tapping rotate
                // posts the draw to api/mall/turntable.
                beanLuckDrawList = luckDrawList;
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
                        IntentUtil.overlay(PointSingActivity.this, IntroductionToRulesActivity.class);
                    }
                });
                PopUtils.findViewById(R.id.participation_record).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle =new Bundle();
                        bundle.putInt("room_id",roomId);
                        IntentUtil.overlay(PointSingActivity.this, ParticipationRecordActivity.class,bundle);
                    }
                });
                pointLuckDraw = (WheelSurfView) PopUtils.findViewById(R.id.wheelSurfView);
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
        } else if (data instanceof OnLinePersonalBean && url == "api/chatrooms/audience_list") {
            dimissLoadingBar();
            List<OnLinePersonalBean.DataBean.AudienceDataBean> audienceDataBeanList = ((OnLinePersonalBean) data).getData().getAudience_data();
            // Builds the invite popup only when someone can be invited. A tap on an item's
            // right_status button sends a TRTC invitation, and its acceptance arrives in
            // onInviteeAccepted.
            if (audienceDataBeanList.size() > 0) {
                popupWindowOnLine = PopUtils.getInstance(this, R.layout.invitation_mai_wei, this);
                RecyclerView onLinePersonal = (RecyclerView) PopUtils.findViewById(R.id.on_line_personal);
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
                        if (view.getId() == R.id.right_status) {
                            //邀请
                            imId = audienceDataBeanList.get(position).getIdentifier();
                            invitationId= mTRTCVoiceRoom.sendInvitation("invitation", imId, "你好啊", new TRTCVoiceRoomCallback.ActionCallback() {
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
        } else if (data instanceof MsgBean && url == "api/chatrooms/set_admins") {
            if (((MsgBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                ToastUtils.showShort("设置成功");
            }
        } else if (data instanceof AnchorAgreeUpperMaiBean && url == "api/chatrooms/invite_serving") {
            if (((AnchorAgreeUpperMaiBean) data).getCode().equals("200")) {
                //邀请上麦
                mTRTCVoiceRoom.pickSeat(((AnchorAgreeUpperMaiBean) data).getData().getMaihao(), imId, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            ToastUtils.showShort("邀请成功");
                            dimissLoadingBar();
                            if (popupWindowOnLine.isShowing()){
                                popupWindowOnLine.dismiss();
                            }
                        }
                    }
                });
            }
        } else if (data instanceof RoomBgBean && url == "api/mall/back_img_list") {
            if (((RoomBgBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                bgListPop = PopUtils.getInstance(this,R.layout.room_bg_manager_pop,this);
                RecyclerView bgRecycler = (RecyclerView) PopUtils.findViewById(R.id.bg_recycler);
                // Background grid with three columns. Tapping an item records its id in bgId,
                // marks it checked and unchecks every other item, so only one stays checked.
                baseInitGirdRecyclerveiw(bgRecycler,3);
                //设置背景
                List<RoomBgBean.DataBean> dataBeanList =((RoomBgBean) data).getData();
                AdapterLiveBgGift adapterLiveBgGift =new AdapterLiveBgGift(R.layout.chat_room_bg_item);
                adapterLiveBgGift.addData(dataBeanList);
                bgRecycler.setAdapter(adapterLiveBgGift);
                adapterLiveBgGift.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        bgId =dataBeanList.get(position).getId();
                        ((RoomBgBean.DataBean)dataBeanList.get(position)).setChecked(true);
                       for (int i = 0; i < dataBeanList.size(); i++) {
                             if (i != position){
                                 ((RoomBgBean.DataBean)dataBeanList.get(i)).setChecked(false);
                             }
                           adapterLiveBgGift.notifyDataSetChanged();
                       }
                    }
                });
               PopUtils.findViewById(R.id.save_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving needs a non-zero bgId, and then sends a PUT to
                        // set_room_background. That reply closes both this popup and the owner
                        // menu.
                        if (bgId==0){
                            ToastUtils.showShort("请选择一个");
                        }else {
                            showLoadingBar();
                            Map<String,Object> bgMap =new HashMap<>();
                            bgMap.put("token",Contacts.TOKEN);
                            bgMap.put("room_id",roomId);
                            bgMap.put("id",bgId);
                            mPresenter.OnPutRequest("api/chatrooms/set_room_background",null,bgMap,MsgBean.class);
                        }
                    }
                });
            }

        }else if (data instanceof MsgBean && url == "api/chatrooms/set_room_background") {
            if (((MsgBean) data).getCode().equals("200")) {
                ToastUtils.showShort("设置成功");
                if (bgListPop.isShowing()){
                    bgListPop.dismiss();
                }
                if (popupWindowClose.isShowing()){
                    popupWindowClose.dismiss();
                }
                dimissLoadingBar();
            }

        }else if (data instanceof MsgDataBean && url == "api/chatrooms/down_serve") {
            if (((MsgDataBean) data).getCode().equals("200")) {
                //执行下麦指令
                mTRTCVoiceRoom.kickSeat(maiNumber, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code==0){
                            ToastUtils.showShort("下麦成功");
                        }else {
                            ToastUtils.showShort("code:"+code+"msg:"+msg);
                        }
                    }
                });
            }
        }else if (data instanceof LuckyDrawResultBean&& url == "api/mall/turntable"){
            dimissLoadingBar();
            if (((LuckyDrawResultBean) data).getCode().equals("200")) {
                // Maps the server's prize id to a wheel index. Id 1 maps to index 1, and ids 2..8
                // map to size-(id-2). With 8 prizes, id 2→8, id 3→7 and id 8→2. Other ids start no
                // rotation.
                int position =  ((LuckyDrawResultBean) data).getData().getId();
                int gold =  ((LuckyDrawResultBean) data).getData().getGold();
                if (position ==1) {
                    pointLuckDraw.startRotate(position);
                }else if (position ==2){
                    pointLuckDraw.startRotate(beanLuckDrawList.size());
                }else if (position ==3){
                    pointLuckDraw.startRotate(beanLuckDrawList.size()-1);
                }else if (position ==4){
                    pointLuckDraw.startRotate(beanLuckDrawList.size()-2);
                }else if (position ==5){
                    pointLuckDraw.startRotate(beanLuckDrawList.size()-3);
                }else if (position ==6){
                    pointLuckDraw.startRotate(beanLuckDrawList.size()-4);
                }else if (position ==7){
                    pointLuckDraw.startRotate(beanLuckDrawList.size()-5);
                }else if (position ==8){
                    pointLuckDraw.startRotate(beanLuckDrawList.size()-6);
                }
                // Registered for each draw, so the result toast shows this draw's gold amount.
                wheelSurfViewUtils.setOnRotaResultClick(new WheelSurfViewUtils.OnRotaResultClick() {
                    @Override
                    public void setOnRotaResultClick() {
                        ToastUtils.showShort("恭喜您获得"+gold+"金币");
                    }
                });
            }
        }

    }

    @Override
    public void RequestError(String errorMsg, String url) {
        // Handles failures from every endpoint: hides the loading bar and shows the error text.
        dimissLoadingBar();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onWarning(int warningCode, String warningMsg) {

    }

    @Override
    public void onDebugLog(String s) {

    }

    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {

    }

    /**
     * Seat avatars come from the websocket seat list in refreshOnLineMessage and not from this
     * callback.
     */
    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {

    }

    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        // Seat entry, seat exit, join and leave notices are all type 1 chat lines. The name and
        // avatar set on them are this user's Hawk values, while the other user's name appears only
        // in the text.
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(user.userName + "上麦成功");
        liveRoomBean.setName(Hawk.get("nick_name"));
        liveRoomBean.setHeader(Hawk.get("avatar"));
        liveRoomBean.setType(1);
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);

    }

    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(user.userName + "下麦了");
        liveRoomBean.setName(Hawk.get("nick_name"));
        liveRoomBean.setHeader(Hawk.get("avatar"));
        liveRoomBean.setType(1);
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
        //刷新在麦麦位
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
        liveRoomBean.setType(1);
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
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(message);
        // Incoming room text uses the sender's own name and avatar, unlike the system notices
        // above.
        liveRoomBean.setName(userInfo.userName);
        liveRoomBean.setHeader(userInfo.userAvatar);
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
    }

    @Override
    public void onRecvRoomCustomMsg(String operate, String key, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {

    }

    @Override
    public void onInviteeAccepted(String id, String invitee) {
        // An accepted invitation becomes a PUT to invite_serving for imId, the user invited last.
        // The reply seats that user through pickSeat.
        Log.e("TXYLOG","onInviteeAccepted");
        showLoadingBar();
        Map<String,Object> map =new HashMap<>();
        map.put("token",Contacts.TOKEN);
        map.put("room_id",roomId);
        map.put("identifier",imId);
        mPresenter.OnPutRequest("api/chatrooms/invite_serving",null,map,AnchorAgreeUpperMaiBean.class);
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
    public void onConnectFailed(Throwable throwable) {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {

    }

    @Override
    public <T> void onMessage(String s, T t) {
        Log.e("message", "message:" + s);
        if (TextUtils.isEmpty(s)) {
            return;
        }
        try {
            // Messages with code 0 are routed by action: roomShow and kickSever return early,
            // serveList opens the queue, and apply_position marks the queue button. After that,
            // 6099, send_gift and 4443 are checked in that order.
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.optInt("code");
            if (jsonObject.optInt("code") == 0) {
                if (jsonObject.optString("action").equals("roomShow")) {
                    // roomShow replies arrive about once a second because of the timer. Each one
                    // updates the background, the anchor avatar, the seats, the counters and the
                    // top three.
                    LiveRoomDetailsBean detailsBean = GsonUtils.fromJson(s, LiveRoomDetailsBean.class);
                    roomName = detailsBean.getData().getRoom_data().getName();
                    GlideUtil.GlideLocalLayoutBg(detailsBean.getData().getRoom_data().getBack_imgs(), pointSingParent);
                    GlideUtil.loadCirclePicture(detailsBean.getData().getRoom_data().getAnchor_avatar(), anchorHeader, R.drawable.default_image);
                    audienceListBeans = detailsBean.getData().getAudience_list();
                    seatListBeans = detailsBean.getData().getMai_wei_data().getSeat_list();
                    //刷新在麦麦位
                    refreshOnLineMessage(seatListBeans);
                    LiveRoomDetailsBean.DataBean.RoomDataBean roomDataBean = detailsBean.getData().getRoom_data();
                    anchorRoomName.setText(roomDataBean.getName());
                    // For example, room 123 with 45 people reads "ID  123  |  在线人数: 45  >".
                    roomIdText.setText("ID  " + roomId + "  |  在线人数: " + detailsBean.getData().getRoom_data().getPeople_count() + "  >");
                    hotDetails.setText(" 热度:" + detailsBean.getData().getRoom_data().getHeat());
                    refreshRightTopHorn(audienceListBeans);
                    return;
                }
                //排麦列表
                if (jsonObject.optString("action").equals("serveList")) {
                    setAudienceList(s);
                }
                //踢人成功
                if (jsonObject.optString("action").equals("kickSever")) {
                    LiveRoomBean liveRoomBean = new LiveRoomBean();
                    liveRoomBean.setContent("踢出成功");
                    liveRoomBean.setName(Hawk.get("nick_name"));
                    liveRoomBean.setHeader(Hawk.get("avatar"));
                    adapterLiveRoomIm.addData(liveRoomBean);
                    adapterLiveRoomIm.notifyDataSetChanged();
                    userImList.smoothScrollBy(0, 200);
                    return;
                }
                //有人排麦
                if (jsonObject.optString("notice_type").equals("apply_position")) {
                    //刷新排麦状态
                    CircleViewUtils.setPoint(goWheat, this, true);
                }

            }

            // A banned room only gets a toast, and the return skips the gift and 4443 checks for
            // this message.
            if (jsonObject.optInt("code") == 6099) {
                ToastUtils.showShort("房间已被封禁");
                return;
            }
            //礼物房间消息提醒
            if (jsonObject.optString("notice_type").equals("send_gift")) {
                GiftReceiveBean giftReceiveBean = GsonUtils.fromJson(s, GiftReceiveBean.class);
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

            // Code 4443 closes the owner menu if it is open, then runs the full local exit and
            // finishes.
            if (code == 4443) {
                if (popupWindowClose != null && popupWindowClose.isShowing()) {
                    popupWindowClose.dismiss();
                }
                localExitRoom();
                finish();
            }

        } catch (JSONException e) {
            // Text that is not valid JSON is only logged and then dropped.
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onMessage(ByteBuffer byteBuffer, T t) {

    }

    @Override
    public void onPing(Framedata framedata) {

    }

    @Override
    public void onPong(Framedata framedata) {

    }

    /**
     * 获取相关权限
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestAudioPermissionsMain() {
        // Does nothing when RECORD_AUDIO is already granted. Otherwise it asks for it, and after a
        // grant EasyPermissions calls this method again.
        String[] perms = new String[]{Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // 若没有权限，申请权限
            EasyPermissions.requestPermissions(this,
                    "申请获取相关权限",
                    REQUEST_CODE_PERMISSION,
                    perms
            );
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 接受页面传值
     */

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras with room_id. Everything keyed by roomId depends on this
        // value.
        roomId = bundle.getInt("room_id");
        bundle.getInt("uid");
        SPUtils.getInstance().put("once", 1);
    }

    /**
     * 初始化腾讯云语音房间
     */
    private void initTXYChat() {
        // The TRTCCloud singleton supplies the audio effect manager for music. The voice room gets
        // the profile from Hawk and this activity as its delegate, then turns on the microphone
        // before createRoom.
        TRTCCloud trtcCloud = TRTCCloud.sharedInstance(this);
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);
        mTRTCVoiceRoom.setSelfProfile(Hawk.get("nick_name"), Hawk.get("avatar"), null);
        mTRTCVoiceRoom.setDelegate(this);
        mTRTCVoiceRoom.startMicrophone();
        txAudioEffectManager = trtcCloud.getAudioEffectManager();
        TRTCVoiceRoomDef.RoomParam roomParam = new TRTCVoiceRoomDef.RoomParam();
        roomParam.roomName = "点歌房间";
        roomParam.needRequest = true;
        roomParam.seatCount = 10;
        // Creates the room as owner with 10 seats and needRequest set to true. The callback only
        // logs the result, so a failure does not stop the screen.
        mTRTCVoiceRoom.createRoom(roomId, roomParam, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                //房主进入房间
                Log.e("TXYLOG", "anchor_code:" + code + "msg:" + msg);
            }
        });
        initImRecyclerview();
    }

    /**
     * 初始化聊天
     */
    private void initImRecyclerview() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        userImList.setLayoutManager(mLinearLayoutManager);
        adapterLiveRoomIm = new AdapterLiveRoomIm(R.layout.live_room_im_item);
        userImList.setAdapter(adapterLiveRoomIm);
        // Tapping a chat line opens the personal popup with kick and mute greyed out and disabled.
        // Chat opens ChatActivity, and invite only shows a toast.
        adapterLiveRoomIm.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PopUtils.getInstance(PointSingActivity.this, R.layout.mai_personal_message, PointSingActivity.this);
                //踢人和禁言设置不能点击
                TextView kickingPersonal = (TextView) PopUtils.findViewById(R.id.kicking_personal);
                kickingPersonal.setTextColor(Color.parseColor("#999999"));
                TextView forbiddenSpeechText = (TextView) PopUtils.findViewById(R.id.forbidden_speech_text);
                forbiddenSpeechText.setTextColor(Color.parseColor("#999999"));
                forbiddenSpeechText.setEnabled(false);
                kickingPersonal.setEnabled(false);
                PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.overlay(PointSingActivity.this, ChatActivity.class);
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

    /**
     * 初始化连接websocket
     */
    private void initWebSocket() {
        LiveDetailsBean liveDetailsBean = new LiveDetailsBean();
        liveDetailsBean.setAction("roomShow");
        LiveDetailsBean.data roomIdData = new LiveDetailsBean.data();
        roomIdData.setRoom_id(roomId);
        liveDetailsBean.setData(roomIdData);
        liveData = GsonUtils.toJson(liveDetailsBean);
        // The first use builds the manager with a 10-second connect timeout and a reconnect
        // frequency of 40. Connection-lost timeout is set twice, and 50 is the later value. Later
        // uses take the default manager.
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
        // Sends one roomShow right away, registers this activity for replies, then starts the
        // one-second repeat.
        webSocketManager.send(liveData);
        webSocketManager.addListener(this);
        initTimerTask();
    }

    /**
     * 初始化定时任务
     */
    private void initTimerTask() {
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    webSocketManager.send(liveData);
                }
            };
            // Starts after 1000 ms and repeats every 1000 ms on the timer's own thread, resending
            // the same liveData each time.
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * 刷新右上角前三名的头像
     */
    private void refreshRightTopHorn(List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans) {
        // Fills the three slots in list order and uses the default image for missing ones. For
        // example, two audience members fill champion and runner-up and leave the third slot
        // default. A null or empty list gives all defaults.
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
     * 退出房间
     */
    private void localExitRoom() {
        // Cancels the timer first so that no roomShow is sent to a socket that is closing. It then
        // stops the track under musicId, leaves the TRTC room without a callback, and unregisters
        // before disconnecting.
        timer.cancel();
        txAudioEffectManager.stopPlayMusic(musicId);
        mTRTCVoiceRoom.exitRoom(null);
        webSocketManager.removeListener(this);
        webSocketManager.disConnect();
    }

    /**
     * 注册监听home事件，点击home健执行的操作
     */
    private void registerHome() {
        // Press and long press run the same teardown. Music, microphone and socket stop at once,
        // but finish runs only if exitRoom reports code 0. The timer is cancelled later in
        // onDestroy.
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                txAudioEffectManager.stopPlayMusic(musicId);
                mTRTCVoiceRoom.stopMicrophone();
                webSocketManager.removeListener(PointSingActivity.this);
                webSocketManager.disConnect();
                mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            //退出房间回调
                            ToastUtils.showShort("主播已休息");
                            finish();
                        }
                    }
                });
                Log.e(TAG, "onHomePressed");
            }

            @Override
            public void onHomeLongPressed() {
                txAudioEffectManager.stopPlayMusic(musicId);
                mTRTCVoiceRoom.stopMicrophone();
                webSocketManager.removeListener(PointSingActivity.this);
                webSocketManager.disConnect();
                mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            //退出房间回调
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

    /**
     * 设置排麦列表
     *
     * @param message
     */
    private void setAudienceList(String message) {
        dimissLoadingBar();
        // Parses the serveList reply, shows the queue size and this user's rank, and lists the
        // queued users. Tapping an entry's status button posts agree_serve.
        maiWeiPop = PopUtils.getInstance(this, R.layout.audience_invitation_mai_wei, this);
        TextView currentPosition = (TextView) PopUtils.findViewById(R.id.current_position);
        //当前用户的位置
        final UpperPersonalBean upperPersonalBean = GsonUtils.fromJson(message, UpperPersonalBean.class);
        currentPosition.setText("有" + upperPersonalBean.getData().getServre_count() + "用户排队上麦，您排在第" + upperPersonalBean.getData().getRanks() + "位");
        final List<UpperPersonalBean.DataBean.ServreListBean> serverListBeans = upperPersonalBean.getData().getServre_list();
        RecyclerView onLinePersonal = (RecyclerView) PopUtils.findViewById(R.id.current_line_personal);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        onLinePersonal.setLayoutManager(layoutManager);
        onLinePersonal.addItemDecoration(new RecycleViewDivider(this, Dp2PxUtil.dip2px(this, 1)));
        AdapterAudienceMaiWeiOnLine adapterLiveMaiWeiOnLine = new AdapterAudienceMaiWeiOnLine(R.layout.invitation_mai_item, false);
        adapterLiveMaiWeiOnLine.addData(serverListBeans);
        onLinePersonal.setAdapter(adapterLiveMaiWeiOnLine);
        adapterLiveMaiWeiOnLine.setOnStatusClick(new AdapterAudienceMaiWeiOnLine.OnStatusClick() {
            @Override
            public void onCancel(int position, Button view) {
                //开始抢麦
                showLoadingBar();
                imId = serverListBeans.get(position).getIdentifier();
                Map<String, Object> map = new HashMap<>();
                map.put("token", Contacts.TOKEN);
                map.put("room_id", roomId);
                // The key sent is the entry's position in the shown list, and imId is remembered
                // so the agree_serve reply can seat that user.
                map.put("key", position);
                mPresenter.OnPostNewsRequest("api/chatrooms/agree_serve", null, map, null, AnchorAgreeUpperMaiBean.class);
            }
        });

    }

    /**
     * 刷新在麦在线人员
     */
    private void refreshOnLineMessage(List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> list) {
        // Indexes 0..7 draw the eight seat images and index 8 draws the main guest slot, whose
        // caption is hidden while it is empty. An empty uid means a vacant seat. Items past index
        // 8 are ignored, and a shorter list leaves the remaining images unchanged.
        for (int i = 0; i < list.size(); i++) {
            switch (i) {
                case 0:
                    if (list.get(0).getUid().equals("")) {//空麦位
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberOneImg, R.drawable.default_image);
                    } else {
                        String headerUrl = list.get(0).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberOneImg, R.drawable.default_image);
                    }
                    break;
                case 1:
                    if (list.get(1).getUid().equals("")) {
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberTwoImg, R.drawable.default_image);
                    } else {
                        String headerUrl = list.get(1).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberTwoImg, R.drawable.default_image);
                    }
                    break;
                case 2:
                    if (list.get(2).getUid().equals("")) {
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberThreeImg, R.drawable.default_image);
                    } else {
                        String headerUrl = list.get(2).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberThreeImg, R.drawable.default_image);
                    }
                    break;
                case 3:
                    if (list.get(3).getUid().equals("")) {
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberFourImg, R.drawable.default_image);
                    } else {
                        String headerUrl = list.get(3).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberFourImg, R.drawable.default_image);
                    }
                    break;
                case 4:
                    if (list.get(4).getUid().equals("")) {
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberFiveImg, R.drawable.default_image);
                    } else {
                        String headerUrl = list.get(4).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberFiveImg, R.drawable.default_image);
                    }
                    break;
                case 5:
                    if (list.get(5).getUid().equals("")) {
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberSixImg, R.drawable.default_image);
                    } else {
                        String headerUrl = list.get(5).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberSixImg, R.drawable.default_image);
                    }
                    break;
                case 6:
                    if (list.get(6).getUid().equals("")) {
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberSevenImg, R.drawable.default_image);
                    } else {
                        String headerUrl = list.get(6).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberSevenImg, R.drawable.default_image);
                    }
                    break;
                case 7:
                    if (list.get(7).getUid().equals("")) {
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, numberEightImg, R.drawable.default_image);
                    } else {
                        String headerUrl = list.get(7).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, numberEightImg, R.drawable.default_image);
                    }
                    break;
                case 8:
                    if (list.get(8).getUid().equals("")) {
                        bossContent.setVisibility(View.GONE);
                        GlideUtil.loadCirclePicture(R.mipmap.add_wheat, bossHeader, R.drawable.default_image);
                    } else {
                        bossContent.setVisibility(View.VISIBLE);
                        String headerUrl = list.get(8).getAvatar();
                        GlideUtil.loadCirclePicture(headerUrl, bossHeader, R.drawable.default_image);
                    }
                    break;
            }
        }
    }

    /**
     * 进行麦位请求
     */
    private void isApplyStatus(final int index) {
        // An occupied seat opens that user's popup with invite disabled and mute and kick wired.
        // An empty seat loads the audience list so someone can be invited.
        maiNumber =index;
        String uid = seatListBeans.get(index).getUid();
        if (!TextUtils.isEmpty(uid)) {
            PopUtils.getInstance(this, R.layout.mai_personal_message, this);
            TextView invitation = (TextView) PopUtils.findViewById(R.id.invitation);
            invitation.setTextColor(Color.parseColor("#999999"));
            invitation.setEnabled(false);
            ImageView maiHeader = (ImageView) PopUtils.findViewById(R.id.personal_header);
            String urlHeader = seatListBeans.get(index).getAvatar();
            String personalName = seatListBeans.get(index).getNickname();
            String id = seatListBeans.get(index).getUid();
            GlideUtil.loadCirclePicture(urlHeader, maiHeader, R.drawable.default_image);
            TextView nameOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line);
            TextView idOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line_id);
            nameOnLine.setText(personalName);
            idOnLine.setText("ID"+id);
            RelativeLayout forbiddenSpeech = (RelativeLayout) PopUtils.findViewById(R.id.forbidden_speech);
            final TextView forbiddenSpeechText = (TextView) PopUtils.findViewById(R.id.forbidden_speech_text);
            forbiddenSpeech.setOnClickListener(new View.OnClickListener() {
                private String forbiddenSpeechContent;
                @Override
                public void onClick(View v) {
                    // The mute action depends on the current label text, which changes only when
                    // muteSeat returns code 0. For example, "禁言" mutes the seat and changes the
                    // label to "解除禁言".
                    forbiddenSpeechContent =forbiddenSpeechText.getText().toString().trim();
                    if (forbiddenSpeechContent.equals("禁言")){
                        mTRTCVoiceRoom.muteSeat(index, true, new TRTCVoiceRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                if (code==0){
                                    forbiddenSpeechText.setText("解除禁言");
                                }
                            }
                        });
                    }else if (forbiddenSpeechContent.equals("解除禁言")){
                        forbiddenSpeechContent = forbiddenSpeechText.getText().toString().trim();
                        mTRTCVoiceRoom.muteSeat(index, false, new TRTCVoiceRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                if (code==0){
                                    forbiddenSpeechText.setText("禁言");
                                }
                            }
                        });
                    }
                }
            });
            PopUtils.findViewById(R.id.kicking).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Sends kickSever for maiNumber over the websocket. Its reply adds a "踢出成功"
                   // line to the chat in onMessage.
                   KickServer kickServer=new KickServer();
                   kickServer.setAction("kickSever");
                    KickServer.data dataBean =new KickServer.data();
                    dataBean.setKey(maiNumber);
                    kickServer.setDataBean(dataBean);
                    String kickJson =GsonUtils.toJson(kickServer);
                    Log.e("kickJson","kickJson:"+kickJson);
                    webSocketManager.send(kickJson);
                }
            });
        } else {
            //空麦位，获取可邀请的观众
            getAudienceList();
        }
    }

    /**
     * 获取在线观众列表
     */
    private void getAudienceList() {
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("token", Contacts.TOKEN);
        map.put("room_id", roomId);
        map.put("page", page);
        map.put("limit", row);
        // The reply fills the invite popup in the audience_list branch of RequestSuccess, or shows
        // a toast when nobody is listed.
        map.put("type", 1);
        mPresenter.OnGetRequest("api/chatrooms/audience_list", null, map, OnLinePersonalBean.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back writes user_grade 1 to SPUtils, runs the full local exit, finishes, and consumes
        // the event. Other keys go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            SPUtils.getInstance().put("user_grade", 1);
            localExitRoom();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
