/*
 * Runs the host's side of a voice chat room. It creates a TRTC voice room with the microphone on,
 * keeps a WebSocket open to the room server, and shows the seats, audience, notices and chat
 * screen. initView fixes the setup order: audio permission, then intent extras (roomId), then TRTC
 * setup, which also builds the chat adapter, then the socket. That order lets every later callback
 * find roomId and the adapter ready. A timer resends the roomShow request every second, and each
 * roomShow reply replaces the seat list, audience list and room data that clicks and popups read
 * later. HTTP replies come back through RequestSuccess and RequestError, matched on bean type and
 * URL, and each exit path stops the room and the socket before the activity finishes.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.melbelia.playtogether.dto.im.BanWheatBean;
import com.melbelia.playtogether.dto.im.ErrorBean;
import com.melbelia.playtogether.dto.im.GiftReceiveBean;
import com.melbelia.playtogether.dto.im.GuardListServerBean;
import com.melbelia.playtogether.dto.im.LiveDetailsBean;
import com.melbelia.playtogether.dto.im.LiveRoomBean;
import com.melbelia.playtogether.dto.im.LiveRoomDetailsBean;
import com.melbelia.playtogether.dto.im.LuckyDrawListBean;
import com.melbelia.playtogether.dto.im.LuckyDrawResultBean;
import com.melbelia.playtogether.dto.im.MsgBean;
import com.melbelia.playtogether.dto.im.OutRoom;
import com.melbelia.playtogether.dto.im.RoomBgBean;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.im_voice_room.IntroductionToRulesActivity;
import com.melbelia.playtogether.ui.im_voice_room.ParticipationRecordActivity;
import com.melbelia.playtogether.ui.im_voice_room.RoomManagerActivity;
import com.melbelia.playtogether.ui.im_voice_room.SettingAdministratorsActivity;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterGuardList;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveBgGift;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterLiveRoomIm;
import com.melbelia.playtogether.ui.im_voice_room.adapter.LiveOnLinePersonalAdapter;
import com.melbelia.playtogether.utils.IntentUtil;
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
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.CoustomRefreshView;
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

//TRTCVoiceRoomDelegate 房间变化回调 ,SocketListener 长连接回调
public class RadioStationActivity extends BaseActivity implements TRTCVoiceRoomDelegate, SocketListener   {

    /**
     * Chat screen. Every local message, room notice, gift line and received text goes through
     * adapterLiveRoomIm into this list, followed by a 200-pixel smooth scroll so the newest rows
     * come into view.
     */
    @BindView(R.id.user_im_list)
    RecyclerView userImList;
    /**
     * Input box for the host's chat text. The say_im_content click clears it, and send_mes reads
     * and trims it.
     */
    @BindView(R.id.user_say)
    EditText userSay;
    /**
     * Expanded input bar. It is shown in turn with sayLay: opening the input hides sayLay and
     * shows this one, and sending swaps them back.
     */
    @BindView(R.id.say_content_lay)
    RelativeLayout sayContentLay;
    @BindView(R.id.say_lay)
    RelativeLayout sayLay;
    /**
     * The three audience avatar slots on this and the next two bindings are filled by
     * setHeaderThird from the audience list of each roomShow reply.
     */
    @BindView(R.id.second_runner_up_img)
    ImageView secondRunnerUpImg;
    @BindView(R.id.runner_up__img)
    ImageView runnerUpImg;
    @BindView(R.id.champion_img)
    ImageView championImg;
    /**
     * Name labels for seats 0 to 3. refreshOnLineMessage sets them to the occupant's nickname, or
     * back to the seat's default label when the seat's uid is empty.
     */
    @BindView(R.id.first_name)
    TextView firstName;
    @BindView(R.id.second_name)
    TextView secondName;
    @BindView(R.id.third_name)
    TextView thirdName;
    @BindView(R.id.four_name)
    TextView fourName;
    /**
     * Seat images. Clicks on the four images map to seat indices 0, 1, 2 and 3 in isApplyStatus,
     * and refreshOnLineMessage loads or clears their pictures.
     */
    @BindView(R.id.number_one_img)
    ImageView numberOneImg;
    @BindView(R.id.number_two_img)
    ImageView numberTwoImg;
    @BindView(R.id.number_three_img)
    ImageView numberThreeImg;
    @BindView(R.id.number_four_img)
    ImageView numberFourImg;
    /**
     * Root layout; each roomShow reply loads the room's back_imgs value into it as the background.
     */
    @BindView(R.id.radio_station)
    RelativeLayout radioStation;
    /**
     * Shows the room id and online count from roomShow. Clicking it opens the audience popup when
     * the audience list is not empty.
     */
    @BindView(R.id.room_id)
    TextView roomIdText;
    @BindView(R.id.anchor_header)
    RoundImageView anchorHeader;
    @BindView(R.id.anchor_name)
    TextView anchorName;
    @BindView(R.id.anchor_room_name)
    TextView anchorRoomName;
    /**
     * Heat value of the room, rewritten on every roomShow reply.
     */
    @BindView(R.id.hot_details)
    TextView hotDetails;
    /**
     * Socket client built in initWebSocket. The timer, the outRoom action and the banWheat message
     * all send through it, and every exit path removes this activity as listener and disconnects
     * it.
     */
    private WebSocketManager webSocketManager;
    /**
     * Wheel view and its helper. Both are assigned only when a turntable list reply arrives, and
     * the spin result handler uses them, so a result can only follow a list.
     */
    private WheelSurfView pointLuckDraw;
    private WheelSurfViewUtils wheelSurfViewUtils;
    /**
     * Shared TRTC voice room instance. This activity is its delegate, so the seat, audience and
     * text callbacks below arrive here.
     */
    private TRTCVoiceRoom mTRTCVoiceRoom;
    /**
     * Both are read from the intent extras in initIntent. roomId goes into the TRTC room, the
     * roomShow request and every HTTP request, and it is 0 when the extra is absent.
     */
    private int roomId, uid;
    private static final String TAG = "RadioStationActivity";
    private static final int REQUEST_CODE_PERMISSION = 10002;
    private AdapterLiveRoomIm adapterLiveRoomIm;
    /**
     * Replaced by each roomShow reply and null before the first one. The audience popup and
     * setHeaderThird read it.
     */
    private List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans;
    private TimerTask timerTask;
    /**
     * Final, so the activity has one timer for its whole life. Once it is cancelled it accepts no
     * new task.
     */
    private final Timer timer = new Timer();
    /**
     * JSON of the roomShow request, built once in initWebSocket and resent unchanged by the timer.
     */
    private String liveData;
    /**
     * Label text of the mute button at the moment it was clicked; it chooses between muting and
     * unmuting a seat.
     */
    private String forbiddenSpeechContent;
    /**
     * Seat list from the last roomShow reply, null until then. isApplyStatus and
     * refreshOnLineMessage index it from 0 to 3.
     */
    private List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans;
    /**
     * Room data from the last roomShow reply. The notice popup reads its placard and is skipped
     * while this is null.
     */
    private LiveRoomDetailsBean.DataBean.RoomDataBean roomDataBean;
    /**
     * Mute state kept by parity. It starts at 1, so the first tap gives 2, which is even and mutes
     * the mic, and the second gives 3, which is odd and unmutes it.
     */
    private int isOpenAudio = 1;
    /**
     * Created once by registerHome and stopped in onDestroy.
     */
    private HomeWatcher mHomeWatcher;
    /**
     * Settings popup from the share_identity click. A successful background save dismisses it
     * together with bgListPop.
     */
    private PopupWindow popupWindowClose;
    /**
     * Prizes from the turntable list reply. Its size drives the mapping from a result id to a
     * wheel position.
     */
    private List<LuckyDrawListBean.DataBean> beanLuckDrawList;
    /**
     * Id of the chosen background. 0 means nothing has been picked, and the save button then only
     * shows a toast. The value stays from one popup to the next.
     */
    private int bgId;
    private PopupWindow bgListPop;
    /**
     * Public screen choice: 1, 2 or 3 from the three buttons and 0 after a clear. Only 3 has an
     * effect when saved.
     */
    private int isClearPublicScreen;
    private PopupWindow popupWindow;

    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_radio_station;
    }

    /**
     * Order matters. roomId must be read before createRoom and the roomShow request use it, and
     * initTXYChat builds the chat adapter before the socket can deliver messages that append to
     * it.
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
     * One handler for all bound buttons, dispatched on the view id. Several branches read state
     * that exists only after the first roomShow reply.
     */
    @OnClick({R.id.back_live_room, R.id.say_im_content, R.id.send_mes, R.id.luck_draw, R.id.number_one_img, R.id.number_two_img, R.id.number_three_img, R.id.number_four_img, R.id.share_identity, R.id.room_id, R.id.silver_status_start, R.id.voice_lay,R.id.guard_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guard_in://点击右下角守护
                // Opens the guard list. The popup itself is built in RequestSuccess when the reply
                // for this URL arrives.
                getGuardList();
                break;
            case R.id.voice_lay://点击查看公告
                // No room data has arrived yet, so there is no notice to show.
                if (roomDataBean == null) {
                    break;
                }
                // Kept in a field so the inner click listener can dismiss this popup.
                popupWindow = PopUtils.getInstance(this, R.layout.anchor_voice, this);
                TextView voiceContent = (TextView) PopUtils.findViewById(R.id.voice_content);
                voiceContent.setText(roomDataBean.getPlacard());
                TextView knowing = (TextView) PopUtils.findViewById(R.id.knowing);
                knowing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.silver_status_start: //静音设置
                // Each tap moves the counter one step, and its parity picks mute or unmute, so
                // taps alternate starting with mute.
                isOpenAudio++;
                if (isOpenAudio % 2 == 0) {
                    mTRTCVoiceRoom.muteLocalAudio(true);
                    ToastUtils.showShort("开启静音");
                } else {
                    mTRTCVoiceRoom.muteLocalAudio(false);
                    ToastUtils.showShort("关闭静音");
                }
                break;
            case R.id.room_id: //点击了观众
                // The popup shows the size of the last roomShow audience list as the online count,
                // and a new adapter over that same list.
                if (audienceListBeans != null && audienceListBeans.size() > 0) {
                    PopUtils.getInstance(this, R.layout.anchor_on_line_list, this);
                    TextView onLineCount = (TextView) PopUtils.findViewById(R.id.on_line_count);
                    onLineCount.setText("" + audienceListBeans.size());
                    CoustomRefreshView onLineRefresh = (CoustomRefreshView) PopUtils.findViewById(R.id.on_line_list_refresh);
                    RecyclerView onLineList = (RecyclerView) PopUtils.findViewById(R.id.on_line_list);
                    baseInitRecyclerveiw(onLineList);
                    LiveOnLinePersonalAdapter liveOnLinePersonalAdapter = new LiveOnLinePersonalAdapter(audienceListBeans);
                    onLineList.setAdapter(liveOnLinePersonalAdapter);
                }
                break;
            case R.id.share_identity: //设置  管理员
                // Settings popup for the host. Two of its icons are swapped for the not_point_list
                // and not_music_manager images, and the listeners below wire its buttons.
                popupWindowClose = PopUtils.getInstance(this, R.layout.share_pop, this);
                ImageView pointList = (ImageView) PopUtils.findViewById(R.id.point_list);
                pointList.setImageResource(R.mipmap.not_point_list);
                ImageView managerMUsic = (ImageView) PopUtils.findViewById(R.id.manager_music);
                managerMUsic.setImageResource(R.mipmap.not_music_manager);
                PopUtils.findViewById(R.id.dissolution_room).setOnClickListener(new View.OnClickListener() { //解散房间
                    @Override
                    public void onClick(View v) {
                        // Only sends an outRoom action over the socket. This handler neither exits
                        // the TRTC room nor dismisses the popup.
                        OutRoom outRoom = new OutRoom();
                        outRoom.setAction("outRoom");
                        String jsonOutRoom = GsonUtils.toJson(outRoom);
                        webSocketManager.send(jsonOutRoom);
                    }
                });
                PopUtils.findViewById(R.id.bg_manager).setOnClickListener(new View.OnClickListener() { //房间背景设置
                    @Override
                    public void onClick(View v) {
                        // Asks for background images with type 1 and the room id. The reply builds
                        // bgListPop in RequestSuccess.
                        showLoadingBar();
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", 1);
                        map.put("room_id", roomId);
                        mPresenter.OnGetRequest("api/mall/back_img_list", null, map, RoomBgBean.class);
                    }
                });
                PopUtils.findViewById(R.id.gift_statistics).setOnClickListener(new View.OnClickListener() { //礼物显示统计按钮
                    @Override
                    public void onClick(View v) {
                        // Closes the settings popup before opening the gift statistics popup,
                        // whose only wired button is cancel.
                        popupWindowClose.dismiss();
                        PopupWindow giftPop = PopUtils.getInstance(RadioStationActivity.this, R.layout.gift_statistics_pop, RadioStationActivity.this);
                        PopUtils.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                giftPop.dismiss();
                            }
                        });
                    }
                });
                PopUtils.findViewById(R.id.room_manager).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { //房间管理员
                        IntentUtil.overlay(RadioStationActivity.this, RoomManagerActivity.class);
                    }
                });
                PopUtils.findViewById(R.id.administrators).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { //设置管理员
                        // Dismisses the settings popup only if it is still showing, then opens
                        // administrator setup with the room id in the bundle.
                        if (popupWindowClose.isShowing()) {
                            popupWindowClose.dismiss();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("room_id", roomId);
                        IntentUtil.overlay(RadioStationActivity.this, SettingAdministratorsActivity.class, bundle);
                    }
                });
                PopUtils.findViewById(R.id.public_screen_lay).setOnClickListener(new View.OnClickListener() { //设置公屏规则
                    @Override
                    public void onClick(View v) { //设置公屏消息
                        // Opens the public screen popup. The three buttons below each record a
                        // choice and restyle all three so that only the chosen one is highlighted.
                        popupWindowClose.dismiss();
                        PopupWindow publicScreepop = PopUtils.getInstance(RadioStationActivity.this, R.layout.public_screen, RadioStationActivity.this);
                        TextView publicStart = (TextView) PopUtils.findViewById(R.id.public_start);
                        TextView publicClose = (TextView) PopUtils.findViewById(R.id.public_close);
                        TextView publicClearScreen = (TextView) PopUtils.findViewById(R.id.public_clear_screen);
                        publicStart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Choice 1 only restyles the buttons. The save handler ignores it.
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
                                // Choice 2 is recorded the same way and is likewise ignored on
                                // save.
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
                                // Choice 3 is the only value that changes anything when saved.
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
                                // A clear empties the chat screen and resets the choice to 0, so
                                // the next save does nothing unless 3 is picked again.
                                if (isClearPublicScreen == 3) {
                                    //清空消息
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
            case R.id.number_one_img: //一号麦点击
                // Seat images map to zero-based indices, with image one at 0 and image four at 3.
                // isApplyStatus looks up that entry in seatListBeans.
                isApplyStatus(0);
                break;
            case R.id.number_two_img: //二号麦点击
                isApplyStatus(1);
                break;
            case R.id.number_three_img: //三号麦点击
                isApplyStatus(2);
                break;
            case R.id.number_four_img: //四号麦点击
                isApplyStatus(3);
                break;
            case R.id.luck_draw: //幸运大转盘
                // The wheel popup is built only when the turntable list reply arrives.
                showLoadingBar();
                mPresenter.OnGetRequest("api/mall/turntable_list", null, null, LuckyDrawListBean.class);
                break;
            case R.id.back_live_room: //返回
                // Same teardown as the hardware back key in onKeyDown.
                localExitRoom();
                break;
            case R.id.say_im_content: //说点什么
                // Clears the last text, swaps the bars and opens the soft keyboard on userSay.
                userSay.setText("");
                sayLay.setVisibility(View.GONE);
                sayContentLay.setVisibility(View.VISIBLE);
                EditUtils.showInput(userSay, this);
                break;
            case R.id.send_mes: //发送消息按钮
                // The bars swap back and the keyboard hides even when the text is empty. Only
                // non-blank text after trimming is sent.
                sayLay.setVisibility(View.VISIBLE);
                sayContentLay.setVisibility(View.GONE);
                EditUtils.hideInput(RadioStationActivity.this);
                String sayText = userSay.getText().toString().trim();
                if (!TextUtils.isEmpty(sayText)) {
                    // Local echo. The host's own line is added to the chat screen with the
                    // nickname and avatar stored in Hawk, because this activity never gets its own
                    // text back through onRecvRoomTextMsg.
                    LiveRoomBean liveRoomBean = new LiveRoomBean();
                    liveRoomBean.setContent(sayText);
                    liveRoomBean.setName((String) Hawk.get("nick_name"));
                    liveRoomBean.setHeader((String) Hawk.get("avatar"));
                    adapterLiveRoomIm.addData(liveRoomBean);
                    adapterLiveRoomIm.notifyDataSetChanged();
                    userImList.smoothScrollBy(0, 200);
                    // Sent to the TRTC room with no callback, so a failed send leaves the local
                    // echo in place.
                    mTRTCVoiceRoom.sendRoomTextMsg(sayText, null);
                }
                break;
        }
    }

    /**
     * GET request for the guard list with the token, room id and the inherited page and row
     * fields. RequestSuccess shows the result.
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

    //判断申请麦位的状态
    private void isApplyStatus(int index) {
        // seatListBeans is null until the first roomShow reply, so seat clicks before then do
        // nothing.
        if (seatListBeans == null) {
            return;
        }
        // An empty uid marks an empty seat. Clicking an empty seat shows nothing.
        String uid = seatListBeans.get(index).getUid();
        if (!TextUtils.isEmpty(uid)) {
            PopUtils.getInstance(RadioStationActivity.this, R.layout.mai_personal_message, RadioStationActivity.this);
            ImageView maiHeader = (ImageView) PopUtils.findViewById(R.id.personal_header);
            String urlHeader = seatListBeans.get(index).getAvatar();
            String personalName = seatListBeans.get(index).getNickname();
            String id = seatListBeans.get(index).getUid();
            GlideUtil.loadCirclePicture(urlHeader, maiHeader, R.drawable.default_image);
            TextView nameOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line);
            TextView idOnLine = (TextView) PopUtils.findViewById(R.id.name_on_line_id);
            nameOnLine.setText(personalName);
            // Shows the occupant's uid prefixed with "ID", for example "ID123" for uid "123".
            idOnLine.setText("ID" + id);
            RelativeLayout forbiddenSpeech = (RelativeLayout) PopUtils.findViewById(R.id.forbidden_speech);
            TextView forbiddenSpeechText = (TextView) PopUtils.findViewById(R.id.forbidden_speech_text);
            forbiddenSpeech.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's current label decides the action. The mute label leads to
                    // muteSeat(true) and the unmute label to muteSeat(false), and the label flips
                    // only after the SDK reports code 0.
                    forbiddenSpeechContent = forbiddenSpeechText.getText().toString().trim();
                    if (forbiddenSpeechContent.equals("禁言")) {
                        // Mutes this seat index in the TRTC room. The server is told only on
                        // success, with a banWheat action whose bit_id is the index as a string,
                        // for example "2" for seat three.
                        mTRTCVoiceRoom.muteSeat(index, true, new TRTCVoiceRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                if (code == 0) {
                                    BanWheatBean.data banWheatData = new BanWheatBean.data();
                                    BanWheatBean banWheatBean = new BanWheatBean();
                                    banWheatData.setBit_id("" + index);
                                    banWheatBean.setAction("banWheat");
                                    banWheatBean.setData(banWheatData);
                                    String banWheatJson = GsonUtils.toJson(banWheatBean);
                                    Log.e("banWheatJson", "banWheatJson:" + banWheatJson);
                                    webSocketManager.send(banWheatJson);
                                    forbiddenSpeechText.setText("解除禁言");
                                }
                            }
                        });
                    } else if (forbiddenSpeechContent.equals("解除禁言")) {
                        forbiddenSpeechContent = forbiddenSpeechText.getText().toString().trim();
                        // Unmuting calls the SDK and, on code 0, resets the label and shows a
                        // toast. No socket message is sent for it.
                        mTRTCVoiceRoom.muteSeat(index, false, new TRTCVoiceRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                if (code == 0) {
                                    forbiddenSpeechText.setText("禁言");
                                    ToastUtils.showShort("解除禁言成功");
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        hideSystemBar();
        registerHome();
    }

    @Override
    protected void presenter() {

    }

    @Override
    public void RequestSuccess(Object data, String mUrl) {
        if (data instanceof GuardListServerBean && mUrl == "api/chatrooms/guard_ban_list") {
            if (((GuardListServerBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                // Builds the guard popup from the reply's guard_list, using a fresh adapter each
                // time.
                List<GuardListServerBean.DataBean.GuardListBean> guardListBeans = ((GuardListServerBean) data).getData().getGuard_list();
                PopupWindow popupGuardWindow = PopUtils.getInstance(this, R.layout.popwindow_guard_list_anchor, this);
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
            }
        } else if (data instanceof RoomBgBean && mUrl == "api/mall/back_img_list") {
            if (((RoomBgBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                // Background popup. The picked id goes to bgId, and save sends it with a PUT
                // request.
                bgListPop = PopUtils.getInstance(RadioStationActivity.this, R.layout.room_bg_manager_pop, RadioStationActivity.this);
                PopUtils.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bgListPop.dismiss();
                    }
                });
                RecyclerView bgRecycler = (RecyclerView) PopUtils.findViewById(R.id.bg_recycler);
                baseInitGirdRecyclerveiw(bgRecycler, 3);
                // The same list object backs the adapter and the click handler, so setChecked
                // changes show up after notifyDataSetChanged.
                List<RoomBgBean.DataBean> dataBeanList = ((RoomBgBean) data).getData();
                AdapterLiveBgGift adapterLiveBgGift = new AdapterLiveBgGift(R.layout.chat_room_bg_item);
                adapterLiveBgGift.addData(dataBeanList);
                bgRecycler.setAdapter(adapterLiveBgGift);
                adapterLiveBgGift.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Single choice: the clicked item is checked, every other item is
                        // unchecked, and its id becomes bgId.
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
                        // bgId 0 means nothing has been picked in this popup or an earlier one, so
                        // no request is sent.
                        if (bgId == 0) {
                            ToastUtils.showShort("请选择一个");
                            return;
                        }
                        showLoadingBar();
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", Contacts.TOKEN);
                        map.put("room_id", roomId);
                        map.put("id", bgId);
                        // PUT with the token, room id and chosen background id. RequestSuccess
                        // handles the MsgBean reply.
                        mPresenter.OnPutRequest("api/chatrooms/set_room_background", null, map, MsgBean.class);
                    }
                });
            }
        } else if (data instanceof MsgBean && mUrl == "api/chatrooms/set_room_background") {
            // On success, shows a toast and closes both the background popup and the settings
            // popup if they are showing.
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

        } else if (data instanceof LuckyDrawListBean && mUrl == "api/mall/turntable_list") {
            // The loading bar is dismissed before the code check, so it also goes away when the
            // list request fails.
            dimissLoadingBar();
            if (((LuckyDrawListBean) data).getCode().equals("200")) {
                // Kept in a field because the spin result maps its prize id against the size of
                // this list.
                beanLuckDrawList = ((LuckyDrawListBean) data).getData();
                PopupWindow LuckDrawPop = PopUtils.getInstance(RadioStationActivity.this, R.layout.luck_draw, RadioStationActivity.this);
                PopUtils.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LuckDrawPop.dismiss();
                    }
                });
                PopUtils.findViewById(R.id.rule_introduce).setOnClickListener(new View.OnClickListener() {//规则介绍
                    @Override
                    public void onClick(View v) {
                        IntentUtil.overlay(RadioStationActivity.this, IntroductionToRulesActivity.class);
                    }
                });
                PopUtils.findViewById(R.id.participation_record).setOnClickListener(new View.OnClickListener() {//参与记录
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("room_id", roomId);
                        IntentUtil.overlay(RadioStationActivity.this, ParticipationRecordActivity.class, bundle);
                    }
                });
                pointLuckDraw = (WheelSurfView) PopUtils.findViewById(R.id.wheelSurfView);
                // Binds the prize list to the wheel. Tapping the wheel's start runs the listener
                // below, which posts the spin request.
                wheelSurfViewUtils = WheelSurfViewUtils.getInstance();
                wheelSurfViewUtils.goRotate(RadioStationActivity.this, pointLuckDraw, beanLuckDrawList);
                wheelSurfViewUtils.setOnRotaClick(new WheelSurfViewUtils.OnRotaClick() {
                    @Override
                    public void setOnRotaClick() {
                        showLoadingBar();
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", Contacts.TOKEN);
                        map.put("room_id", roomId);
                        // POST to the turntable endpoint with the token and room id. The answer
                        // comes back as LuckyDrawResultBean in the next branch, and an error in
                        // RequestError.
                        mPresenter.OnPostNewsRequest("api/mall/turntable", null, map, null, LuckyDrawResultBean.class);
                    }
                });
            }
        } else if (data instanceof LuckyDrawResultBean && mUrl == "api/mall/turntable") {
            dimissLoadingBar();
            if (((LuckyDrawResultBean) data).getCode().equals("200")) {
                // The server's prize id picks where the wheel stops. Id 1 maps to 1, and ids 2 to
                // 8 map downward from the list size. With 8 prizes, ids 2, 3, 4 and 8 map to 8, 7,
                // 6 and 2. An id outside 1 to 8 starts no rotation.
                int position = ((LuckyDrawResultBean) data).getData().getId();
                final int gold = ((LuckyDrawResultBean) data).getData().getGold();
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
                // The toast with the gold amount is shown when the helper reports that the
                // rotation result is ready, not when the reply arrives.
                wheelSurfViewUtils.setOnRotaResultClick(new WheelSurfViewUtils.OnRotaResultClick() {
                    @Override
                    public void setOnRotaResultClick() {
                        ToastUtils.showShort("恭喜您获得" + gold + "金币");
                    }
                });
            }
        }
    }

    @Override
    public void RequestError(String errorMsg, String mUrl) {
        if (mUrl == "api/mall/turntable") {
            dimissLoadingBar();
            ErrorBean errorBean = GsonUtils.fromJson(errorMsg, ErrorBean.class);
            ToastUtils.showShort(errorBean.getMsg());
        }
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
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) { //主播上麦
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
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) { //主播下麦
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(user.userName + "下麦了");
        liveRoomBean.setName((String) Hawk.get("nick_name"));
        liveRoomBean.setHeader((String) Hawk.get("avatar"));
        liveRoomBean.setType(1);
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
        // Redraws the four seats from the list of the last roomShow reply, not from the event. The
        // next roomShow reply sends fresh seat data.
        refreshOnLineMessage(seatListBeans);
    }

    @Override
    public void onSeatMute(int index, boolean isMute) { //麦位被禁麦

    }

    @Override
    public void onSeatClose(int index, boolean isClose) { //关闭或打开某个麦位

    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) { //观众进入房间
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent("欢迎" + userInfo.userName + "进入直播间");
        liveRoomBean.setName((String) Hawk.get("nick_name"));
        liveRoomBean.setType(1);
        liveRoomBean.setHeader((String) Hawk.get("avatar"));
        adapterLiveRoomIm.addData(liveRoomBean);
        adapterLiveRoomIm.notifyDataSetChanged();
        userImList.smoothScrollBy(0, 200);
    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) { //观众离开房间
        Log.e("onAudienceExit", "onAudienceExit");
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
    public void onUserVolumeUpdate(String userId, int volume) { //用户音量变化回调

    }

    @Override
    public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) { //接收房间文本消息
        Log.e("TXYLOG", "onRecvRoomTextMsg");
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.setContent(message);
        liveRoomBean.setName(userInfo.userName);
        liveRoomBean.setType(1);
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

    @Override
    public void onInviteeAccepted(String id, String invitee) {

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
        Log.e("message", "message:" + message);
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // optInt returns 0 for a missing code, so a message without a code field is
                // treated as a success message.
                int code = jsonObject.optInt("code");
                if (jsonObject.optInt("code") == 0) {
                    // optString gives an empty string for a missing field, so these equals calls
                    // never hit null. A roomShow reply refreshes the whole room view and returns.
                    if (jsonObject.optString("action").equals("roomShow")) {
                        LiveRoomDetailsBean detailsBean = GsonUtils.fromJson(message, LiveRoomDetailsBean.class);
                        GlideUtil.loadCirclePicture(detailsBean.getData().getRoom_data().getAnchor_avatar(), anchorHeader, R.drawable.default_image);
                        GlideUtil.GlideLocalLayoutBg(detailsBean.getData().getRoom_data().getBack_imgs(), radioStation);
                        anchorName.setText(detailsBean.getData().getRoom_data().getAnchor_nickname());
                        audienceListBeans = detailsBean.getData().getAudience_list();
                        // Seat and audience lists are replaced together. Clicks and the leave-seat
                        // callback read these fields until the next reply arrives.
                        seatListBeans = detailsBean.getData().getMai_wei_data().getSeat_list();
                        refreshOnLineMessage(seatListBeans); //刷新麦位信息
                        roomDataBean = detailsBean.getData().getRoom_data();
                        anchorRoomName.setText(roomDataBean.getName());
                        // Text of the form "ID  <roomId>  |  在线人数: <count>  >", built from the
                        // local roomId and the server's people count.
                        roomIdText.setText("ID  " + roomId + "  |  在线人数: " + detailsBean.getData().getRoom_data().getPeople_count() + "  >");
                        hotDetails.setText(" 热度:" + detailsBean.getData().getRoom_data().getHeat());
                        setHeaderThird(audienceListBeans);
                        return;
                    } else if (jsonObject.optString("notice_type").equals("send_gift")) { //收到礼物刷新
                        // Gift notice. The row's type comes from the server, not the fixed 1 of
                        // the TRTC notices, and it carries the gift image, gift name and
                        // receiver's name. This branch does not return, so the checks below still
                        // run.
                        GiftReceiveBean giftReceiveBean = GsonUtils.fromJson(message, GiftReceiveBean.class);
                        GiftReceiveBean.DataBean dataBean = giftReceiveBean.getData();
                        LiveRoomBean liveRoomBean = new LiveRoomBean();
                        liveRoomBean.setContent("打赏");
                        liveRoomBean.setName(giftReceiveBean.getData().getNickname());
                        liveRoomBean.setHeader(giftReceiveBean.getData().getAvatar());
                        liveRoomBean.setGiftImg(dataBean.getGiftImage());
                        liveRoomBean.setType(dataBean.getType());
                        liveRoomBean.setGiftName(dataBean.getGiftName());
                        liveRoomBean.setReceiveName(dataBean.getReciverName()); //接收礼物人昵称
                        adapterLiveRoomIm.addData(liveRoomBean);
                        adapterLiveRoomIm.notifyDataSetChanged();
                        userImList.smoothScrollBy(0, 200);
                    }
                }

                // These checks run whatever the code is. kickSever adds a notice line only for
                // code 0. Codes 4443 and 6008 leave the room, 6008 with a toast first. 60019 only
                // shows a toast.
                if (jsonObject.optString("action").equals("kickSever")) { //踢人
                    // For a kickSever action the method returns whatever the code is.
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
                } else if (code == 4443) {
                    localExitRoom();
                    return;
                } else if (code == 6008) {
                    ToastUtils.showShort("异常退出");
                    localExitRoom();
                    return;
                }else if (jsonObject.optInt("code") == 60019){
                    ToastUtils.showShort("人数不足无法开始游戏");
                    return;
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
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

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestAudioPermissionsMain() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(RadioStationActivity.this, perms)) {
            EasyPermissions.requestPermissions(RadioStationActivity.this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, RadioStationActivity.this);
    }


    private void initIntent() {
        // Reads the room and user ids as ints, with 0 for missing keys, and writes 1 under the key
        // "once" in the default SPUtils store.
        final Bundle bundle = getIntent().getExtras();
        roomId = bundle.getInt("room_id");
        uid = bundle.getInt("uid");
        SPUtils.getInstance().put("once", 1);
    }

    //创建语音房间并打开麦克风
    private void initTXYChat() {
        // Registers this activity as the room delegate before createRoom, so the room callbacks
        // reach it. The mic is started before the room is created.
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);
        mTRTCVoiceRoom.setDelegate(this);
        mTRTCVoiceRoom.startMicrophone();
        TRTCVoiceRoomDef.RoomParam roomParam = new TRTCVoiceRoomDef.RoomParam();
        // Room parameters: a fixed name, needRequest set to true and five seats. The screen itself
        // shows four seats.
        roomParam.roomName = "房间名称";
        roomParam.needRequest = true;
        roomParam.seatCount = 5;
        // The result of createRoom is only logged. A failure does not stop the socket setup that
        // follows.
        mTRTCVoiceRoom.createRoom(roomId, roomParam, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Log.e("TXYLOG", "anchor_code:" + code + "msg:" + msg);
            }
        });
        // The chat adapter must exist before any delegate or socket callback appends to it.
        initImRecyclerview();
    }

    //初始化IM聊天
    private void initImRecyclerview() {
        // Vertical list for the chat screen.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        userImList.setLayoutManager(mLinearLayoutManager);
        adapterLiveRoomIm = new AdapterLiveRoomIm(R.layout.live_room_im_item);
        userImList.setAdapter(adapterLiveRoomIm);
        adapterLiveRoomIm.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) { //主播点击普通人聊天信息
                // Tapping any chat row opens the personal popup with kick and mute greyed out and
                // disabled. Only the chat and invite buttons stay active.
                PopUtils.getInstance(RadioStationActivity.this, R.layout.mai_personal_message, RadioStationActivity.this);
                TextView kickingPersonal = (TextView) PopUtils.findViewById(R.id.kicking_personal);
                kickingPersonal.setTextColor(Color.parseColor("#999999"));
                TextView forbiddenSpeechText = (TextView) PopUtils.findViewById(R.id.forbidden_speech_text);
                forbiddenSpeechText.setTextColor(Color.parseColor("#999999"));
                forbiddenSpeechText.setEnabled(false);
                kickingPersonal.setEnabled(false);
                PopUtils.findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the chat page with no extras, so the tapped row's user is not
                        // passed along.
                        IntentUtil.overlay(RadioStationActivity.this, ChatActivity.class);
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

    private void initWebSocket() {
        /**
         * 进入直播间长连接请求信息
         */
        LiveDetailsBean liveDetailsBean = new LiveDetailsBean();
        // Builds the roomShow request for this roomId once. The same JSON is sent now and then by
        // the timer every second.
        liveDetailsBean.setAction("roomShow");
        LiveDetailsBean.data liveDetailsData = new LiveDetailsBean.data();
        liveDetailsData.setRoom_id(roomId);
        liveDetailsBean.setData(liveDetailsData);
        liveData = GsonUtils.toJson(liveDetailsBean);
        // The field starts null, so the first call sets up the shared handler with these settings.
        // Later calls reuse the default manager.
        if (webSocketManager == null) {
            WebSocketSetting webSocketSetting = new WebSocketSetting();
            webSocketSetting.setConnectUrl(Contacts.WS_URL);
            webSocketSetting.setConnectTimeout(10 * 1000);
            webSocketSetting.setConnectionLostTimeout(1 * 60);
            webSocketSetting.setReconnectFrequency(40);//设置连接频率
            webSocketSetting.setProcessDataOnBackground(true);
            webSocketSetting.setConnectionLostTimeout(50);//异常断开 发送Ping消息 这个值为异常断开间隔时间值

            webSocketManager = WebSocketHandler.init(webSocketSetting);
        } else {
            webSocketManager = WebSocketHandler.getDefault();
        }
        // The first roomShow request goes out before this activity is added as listener. The timer
        // resends it from one second on.
        webSocketManager.send(liveData);
        webSocketManager.addListener(this);
        initTimerTask(); //定时每秒发送一次长连接
    }

    /**
     * 每秒发送一次长连接
     */
    private void initTimerTask() {
        // The null check keeps one task. timer.schedule runs it after 1000 ms and then every 1000
        // ms until the timer is cancelled.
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

    //显示观众前三名的头像
    private void setHeaderThird(List<LiveRoomDetailsBean.DataBean.AudienceListBean> audienceListBeans) {
        // Slots fill in list order: index 0 goes to the champion image, 1 to the runner-up and 2
        // to the second runner-up. Lists of size 1 or more show avatars, using only the first
        // three. A null or empty list shows the default image in all three slots.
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


    //刷新麦上信息
    private void refreshOnLineMessage(List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> seatListBeans) {
        // Needs at least four seat entries, each with a non-null uid. An empty uid shows the
        // seat's default label and clears the image. Otherwise the nickname and avatar are loaded.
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

    private void registerHome() {
        // One watcher per activity, because onResume calls this on every resume.
        if (mHomeWatcher != null) {
            return;
        }
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // Home press and long press run the same teardown: stop the mic, drop the socket
                // listener, disconnect, then exit the TRTC room. The timer is cancelled and the
                // activity finishes only when exitRoom reports code 0.
                mTRTCVoiceRoom.stopMicrophone();
                webSocketManager.removeListener(RadioStationActivity.this);
                webSocketManager.disConnect();
                mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            ToastUtils.showShort("主播已休息");
                            timer.cancel();
                            finish();
                        }
                    }
                });
                Log.e(TAG, "onHomePressed");
            }

            @Override
            public void onHomeLongPressed() {
                // Same steps as a home press, with a different log line.
                mTRTCVoiceRoom.stopMicrophone();
                webSocketManager.removeListener(RadioStationActivity.this);
                webSocketManager.disConnect();
                mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            ToastUtils.showShort("主播已休息");
                            timer.cancel();
                            finish();
                        }
                    }
                });
                Log.e(TAG, "onHomeLongPressed");
            }
        });
        mHomeWatcher.startWatch();
    }

    //退出直播间结束通话
    private void localExitRoom() {
        // Cancels the timer before disconnecting, so no roomShow request is sent on a closing
        // socket. exitRoom is given no callback, and the activity finishes right away.
        timer.cancel(); //结束计时通话
        mTRTCVoiceRoom.exitRoom(null);
        webSocketManager.removeListener(this);
        webSocketManager.disConnect();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer again is harmless, since a second Timer.cancel has no effect. The
        // listener and watcher are removed here because the home-key path can leave the activity
        // without localExitRoom.
        timer.cancel();
        if (webSocketManager != null) {
            webSocketManager.removeListener(this);
        }
        if (mHomeWatcher != null) {
            mHomeWatcher.stopWatch();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the full exit and still passes the event to super, whose result is returned.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            localExitRoom();
        }
        return super.onKeyDown(keyCode, event);
    }
}
