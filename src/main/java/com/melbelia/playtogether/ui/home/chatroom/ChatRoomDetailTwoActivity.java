/*
 * Runs one voice chat room screen: it joins a Hyphenate text chat room and an audio conference,
 * shows a host seat, one VIP seat and up to eight common seats, and drives seat requests, gifts,
 * mutes, kicks and sharing. Room commands travel as chat-room text messages whose body is a fixed
 * Chinese phrase and whose attributes carry the target hx id, user id and voice type. msgListener
 * dispatches them through handleEMMessage, and the presenter's view callbacks feed server state
 * back into showChatRoomDetails, showChatRoomVoice and showSeatInfo. init must run first, and
 * showChatRoomDetails with RoomFirstLoad starts the chat room and conference joins. mHandler
 * coalesces list refreshes, drives the 30-second sync and the countdown, and goes silent once
 * onDestroy sets isExitChatRoom.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.AppHelper;
import com.melbelia.playtogether.app.OverLiveEven;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.ChatVoiceDto;
import com.melbelia.playtogether.dto.JoinDto;
import com.melbelia.playtogether.dto.NoticDto;
import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomCantInputUserDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomDetailsDto;
import com.melbelia.playtogether.dto.chatroom.OnWheatDto;
import com.melbelia.playtogether.dto.chatroom.UserDto;
import com.melbelia.playtogether.mvp.presenter.home.chatroom.ChatRoomDetailsPresenter;
import com.melbelia.playtogether.mvp.view.home.chatroom.ChatRoomDetailsView;
import com.melbelia.playtogether.receiver.HomeKeyReceiver;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.home.ReportActivity;
import com.melbelia.playtogether.ui.home.adapter.ChatMessageAdapter;
import com.melbelia.playtogether.ui.home.chat.AuthHelper;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.message.MessageActivity;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.ui.mine.wallet.RechargeActivity;
import com.melbelia.playtogether.utils.SoundPoolManager;
import com.melbelia.playtogether.widget.CommentDialog;
import com.melbelia.playtogether.widget.ShareDialog;
import com.melbelia.playtogether.widget.chatroom.ChatGiftDialog;
import com.melbelia.playtogether.widget.chatroom.ChatUserListDialog;
import com.melbelia.playtogether.widget.chatroom.CreaterGiftDialog;
import com.melbelia.playtogether.widget.chatroom.NoticeDialog;
import com.melbelia.playtogether.widget.chatroom.OnWheatDialog;
import com.melbelia.playtogether.widget.chatroom.OwnerOptDialog;
import com.melbelia.playtogether.widget.chatroom.PushOrderDialog;
import com.melbelia.playtogether.widget.chatroom.SeatView;
import com.melbelia.playtogether.widget.chatroom.UserInfoDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMStreamParam;
import com.hyphenate.chat.EMStreamStatistics;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatRoomListener;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.luck.picture.lib.tools.DoubleUtils;
import com.lzf.easyfloat.EasyFloat;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.Logger;
import com.norsarix.library.http.SimpleCallback;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.HintDialog;
import com.superrtc.mediamanager.ScreenCaptureManager;
import com.xiaweizi.marquee.MarqueeTextView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(presenter = ChatRoomDetailsPresenter.class)
public class ChatRoomDetailTwoActivity extends MBaseActivity<ChatRoomDetailsPresenter> implements ChatRoomDetailsView {

    /**
     * Counts re-login attempts after a 201 error from joinChatRoom. It is static, so the count
     * outlives one instance; it is reset to 0 when it reaches 10 and in onDestroy.
     */
    private static int reLoginTime = 0;
    /**
     * The HANDLER_* values are Message.what codes that only mHandler's handleMessage interprets;
     * HANDLER_SEND_COUNT_DOWN, HANDLER_SYNC and HANDLER_GONE_GIFT_TEXT are removed before being
     * re-sent, so at most one of each is pending.
     */
    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_JOIN_OR_EXIT_CHAT_ROOM = 1;
    private static final int HANDLER_SEND_MESSAGE = 2;
    private static final int HANDLER_SEND_COUNT_DOWN = 3;
    private static final int HANDLER_SYNC = 4;
    private static final int HANDLER_GONE_GIFT_TEXT = 5;
    /**
     * The Room* values are the joinRecord passed to loadChatRoomDetails and handed back to
     * showChatRoomDetails. There, RoomFirstLoad joins with reJoin "1" and builds the notices,
     * RoomReJoin joins with reJoin "0", and RoomLoadMessage and RoomCommonUpdate only refresh
     * labels.
     */
    private static final int RoomFirstLoad = 1;
    private static final int RoomLoadMessage = 2;
    private static final int RoomCommonUpdate = 3;
    private static final int RoomReJoin = 4;


    /**
     * voicelist is the server seat list after showChatRoomVoice pads it to at least 8 entries and
     * showSeatInfo removes a leading VIP entry, so it holds common-seat entries only. allVoiceList
     * keeps the unpadded server list for seat counting and for cleanup when a member exits.
     */
    private List<ChatVoiceDto> voicelist = new ArrayList<>();
    List<ChatVoiceDto> allVoiceList = new ArrayList<>();
    @BindView(R.id.lv_message)
    ListView mLvMessage;
    @BindView(R.id.iv_fayan)
    View mIvFayan;
    @BindView(R.id.iv_gift)
    View mIvGift;
    @BindView(R.id.tv_main_msg_number)
    TextView msgNumber;
    @BindView(R.id.view_gift)
    View mViewGift;
    @BindView(R.id.chat_room_detail_follow)
    TextView followText;
    @BindView(R.id.chat_room_vip_shangmai)
    TextView boosShangmai;

    private AudioManager audioManager;
    @BindView(R.id.chat_room_detail_title)
    TextView titleText;
    @BindView(R.id.chat_room_point_vip_shangmai)
    View mPointVipShangmai;
    @BindView(R.id.chat_room_point_common_shangmai)
    View mPointCommonShangmai;
    @BindView(R.id.chat_room_detail_bg)
    View bgView;
    @BindView(R.id.chat_room_detail_dc)
    View dcLayout;
    @BindView(R.id.detail_online_count)
    TextView mmOnlineCount;
    @BindView(R.id.detail_mm_hot)
    TextView mmHot;
    @BindView(R.id.detail_dd_time_text)
    TextView ddTimeText;

    @BindView(R.id.chat_room_detail_mm)
    View mmLayout;
    @BindView(R.id.chat_room_detail_dd)
    View ddLayout;
    @BindView(R.id.detail_dd_time_ll)
    View ddTimeLayout;

    /**
     * Assigned by findViewById in initChatRoomView from whichever layout the room type shows;
     * seatView7 and seatView8 stay null in the 点唱 layout and seatView8 stays null in the default
     * layout, so any code touching them checks for null first.
     */
    SeatView vipSeatView, ownerSeatView, seatView1, seatView2, seatView3, seatView4, seatView5, seatView6, seatView7, seatView8;

    @BindView(R.id.chat_room_gift_text_rl)
    View giftTextRl;

    @BindView(R.id.chat_room_gift_text_avatar)
    CircleImageView giftTextSenderAvatar;
    @BindView(R.id.chat_room_gift_img)
    ImageView giftTextGiftImg;
    @BindView(R.id.chat_room_gift_text_sender_name)
    TextView giftTextGiftSenderName;
    @BindView(R.id.chat_room_gift_text_gift_name)
    TextView giftTextGiftName;
    @BindView(R.id.chat_room_gift_text_gift_num)
    TextView giftTextGiftNum;

    /**
     * Gift combo state: when the same gift name arrives again within 2000 ms of lastGiftTime,
     * playGiftAnimation adds to lastGiftCount instead of restarting it.
     */
    private long lastGiftTime;
    private String lastGiftName = "";
    private int lastGiftCount;

    @BindView(R.id.chat_room_play_gift_svga)
    SVGAImageView giftSVGAView;
    @BindView(R.id.detail_room_detail_setting)
    View settingView;
    @BindView(R.id.chat_room_dian_push_order)
    View pushOrderView;
    @BindView(R.id.chat_room_shangmai)
    TextView commonShangmai;

    @BindView(R.id.chat_room_detail_self_shut_up)
    ImageView shutUpIv;

    SVGAParser parser;
    private CreaterGiftDialog createrGiftDialog;

    /**
     * chatVoiceDto is the voiceType 1 VIP entry whose dispatch end time drives the countdown, or
     * null; vipChatVoiceDto is the entry currently on the VIP seat and is handed to the gift
     * dialog as a possible receiver.
     */
    private ChatVoiceDto chatVoiceDto, vipChatVoiceDto;

    private ChatMessageAdapter mAdapter;
    String chatRoomId, classifyName, title;
    long roomId;
    private CommentDialog commentDialog;
    ChatRoomDetailsDto chatRoomDetailsDto;
    private ShareDialog shareDialog;
    /**
     * Static, so a value set by onNewIntent is visible to onBackPressed; while true, back only
     * dismisses the floating window and leaves closing to the 5-second timer posted in
     * onNewIntent.
     */
    static boolean isCloseRoom = false;

    EMConference conference;

    private EMConversation conversation;
    private List<Object> messagelist = new ArrayList<>();
    private NoticDto noticDto = new NoticDto();//群公告
    private NoticDto sysNoticDto = new NoticDto();//系统公告

    /**
     * Set only in onDestroy; after that refreshList and every branch of mHandler return at once,
     * so late SDK callbacks do not touch torn-down views.
     */
    private boolean isExitChatRoom = false;
    /**
     * Per-user seat flags read by clickShangmai: the Apply flags are true between a successful
     * applyOnWheat and cancelOnWheat, and the OnWheat flags are true while this user holds a
     * common or VIP seat.
     */
    private boolean isCommonApplyWheat = false, isVipApplyWheat = false;
    private boolean isVipOnWheat = false, isCommonOnWheat = false;
    private boolean isShutUp = false;
    /**
     * The current user's conference role, taken from join or create results and from
     * onRoleChanged; it decides whether incoming streams are subscribed, and whether
     * exitConference destroys or just leaves the conference.
     */
    EMConferenceManager.EMConferenceRole currentRole;
    /**
     * streamIdMap maps member id to stream id for streams subscribed as Audience and is cleared
     * when this user leaves a seat. speakersStreamIdMap maps stream id to member or hx id, so that
     * speaker callbacks can be matched to seats.
     */
    Map<String, String> streamIdMap = new HashMap<>();
    Map<String, String> speakersStreamIdMap = new HashMap<>();
    /**
     * Picks add or remove in the owner's setAdmin action; after each call it becomes true only
     * when the room reports no admins, so consecutive taps alternate between adding and removing.
     */
    boolean isAdmin = true;
    HomeKeyReceiver homeKeyReceiver;

    /**
     * Packs the room identity into extras read back by onGetBundle; the isCloseRoom extra is not
     * read there, only from the intent delivered to onNewIntent.
     */
    public static void open(MBaseActivity mContext, long roomId, String chatRoomId, String classifyName, String title, boolean isCloseRoom) {
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        bundle.putString("chatRoomId", chatRoomId);
        bundle.putString("classifyName", classifyName);
        bundle.putString("title", title);
        bundle.putBoolean("isCloseRoom", isCloseRoom);
        mContext.startActivity(bundle, ChatRoomDetailTwoActivity.class);
    }

    public static void open(MBaseActivity mContext, long roomId, String chatRoomId, String classifyName, String title) {
        open(mContext, roomId, chatRoomId, classifyName, title, false);
    }

    /**
     * Rebuilds messagelist as system notice, room notice, then every conversation message whose
     * text is not exactly one of the command phrases. Matching uses equals, so a message reading
     * "主持人进入聊天室" or "送礼物" stays visible while a bare "申请上麦" is hidden. It returns early after exit
     * or before initChatRoom has opened the conversation.
     */
    private void refreshList() {
        if (isExitChatRoom) {
            return;
        }
        if (conversation == null) {
            return;
        }
        messagelist.clear();
        messagelist.add(sysNoticDto);//系统公告
        messagelist.add(noticDto);//群公告
        List<EMMessage> list = new ArrayList<>();
        for (EMMessage message : conversation.getAllMessages()) {
            if (!(((EMTextMessageBody) message.getBody()).getMessage().equals("邀请进入会议")
                    || ((EMTextMessageBody) message.getBody()).getMessage().equals("申请上麦")
                    || ((EMTextMessageBody) message.getBody()).getMessage().equals("申请下麦")
                    || ((EMTextMessageBody) message.getBody()).getMessage().equals("同意上麦")
                    || ((EMTextMessageBody) message.getBody()).getMessage().equals("同意下麦")
                    || ((EMTextMessageBody) message.getBody()).getMessage().equals("踢出")
                    || ((EMTextMessageBody) message.getBody()).getMessage().equals("有人说话")
                    || ((EMTextMessageBody) message.getBody()).getMessage().equals("退出聊天室")
                    || ((EMTextMessageBody) message.getBody()).getMessage().equals("主播退出房间")
                    || ((EMTextMessageBody) message.getBody()).getMessage().equals("主持人强制下麦"))) {
                list.add(message);
            }
        }
        // Marks the room conversation read each time it is rebuilt, so the unread count refreshed
        // in onResume does not keep counting room traffic.
        conversation.markAllMessagesAsRead();
        messagelist.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Scrolls to the newest row; the list always has at least the two notice rows here.
        if (messagelist != null && messagelist.size() > 0) {
            mLvMessage.setSelection(messagelist.size() - 1);
        }
    }

    /**
     * Dispatches a room command by the text it contains, so branch order matters: "主持人进入聊天室" lands
     * in the "进入聊天室" branch. Exit, kick and forced-down commands act only when isFromRoomOwner
     * confirms the sender. It is called from msgListener, and the branches that change views wrap
     * their work in runOnUiThread.
     */
    private void handleEMMessage(EMMessage message) {
        // Picture and voice messages (a private chat's too) carry no room command.
        if (!(message.getBody() instanceof EMTextMessageBody)) return;
        message.getStringAttribute("em_conference_op", "");
        String msg = ((EMTextMessageBody) message.getBody()).getMessage();

        // Logs every text message except the frequent speaking notices.
        if (!msg.contains("有人说话")) Logger.e("JIA------EMTextMessage : " + message.toString());

        // Every member plays the animation, but only the owner gets the received-gift badge, which
        // clickGift clears.
        if (msg.contains("送礼物")) {      //送礼物
            runOnUiThread(() -> {
                if (isOwner()) {
                    mViewGift.setVisibility(View.VISIBLE);
                } else {
                    mViewGift.setVisibility(View.GONE);
                }
            });

            playGiftAnimation(message);
        } else if (msg.contains("邀请进入会议")) {  //进入会议
            getPresenter().loadChatRoomDetails(roomId, RoomFirstLoad);
        } else if (msg.contains("申请上麦")) {      //上麦
            showPoint();
        } else if (msg.contains("申请下麦")) {      //下麦
            // The defaults "0" and "3" keep Long.parseLong and Integer.parseInt below from failing
            // when a sender omits the attributes; a missing voice type is treated as a common
            // seat.
            String hxId = message.getStringAttribute("em_member_target_hx_id_param", "");
            String userId = message.getStringAttribute("em_member_user_id_param", "0");
            String voiceType = message.getStringAttribute("em_voice_type_param", "3");
            LogUtils.e(hxId);

            runOnUiThread(() -> {
                // The owner demotes the requester to Audience; grantUserRole then broadcasts
                // "同意下麦", which setUpOrDownSpeaker on the requester's device turns into an
                // unpublish and a server cancel.
                if (isOwner()) {  //主持人收到申请下麦消息，将用户降为听众

                    grantUserRole(0, false, hxId, Long.parseLong(userId), Integer.parseInt(voiceType));

                } else {
                    getPresenter().loadVoiceList(roomId);
                }
            });
        } else if (msg.contains("同意上麦")) {       //同意上麦
            // setUpOrDownSpeaker acts only on the device whose hx id matches the message target,
            // where it publishes the local stream; every device reloads the seat list.
            setUpOrDownSpeaker(message, true);
            showPoint();
        } else if (msg.contains("同意下麦")) {      //同意下麦
            setUpOrDownSpeaker(message, false);
        } else if (msg.contains("进入聊天室")) {

            // Join and leave notices change the online count, so details are reloaded without
            // rejoining; a leave notice also reloads seats in case the leaver held one.
            refresh();//刷新列表
            getPresenter().loadChatRoomDetails(roomId, RoomCommonUpdate);
        } else if (msg.contains("退出聊天室")) {

            refresh();//刷新列表
            getPresenter().loadChatRoomDetails(roomId, RoomCommonUpdate);
            getPresenter().loadVoiceList(roomId);
        } else if (msg.contains("主播退出房间") && isFromRoomOwner(message)) {      //主播退出
            // The 5-second delay lets the toast show before finish, which also opens MainActivity.
            runOnUiThread(() -> {
                showToast("主播退出直播间，房间将在5秒后解散");
                new Handler().postDelayed(() -> {
                    finish();
                }, 5000);
            });
        } else if (msg.contains("踢出") && isFromRoomOwner(message)) {        //踢出
            message.getStringAttribute("em_member_target_hx_id_param", "");
            String userId = message.getStringAttribute("em_member_user_id_param", "");
            message.getStringAttribute("em_member_app_param", "");
            // The target is matched by user id text, so only the kicked user's device leaves the
            // room.
            if (userId.equals(getCurUserId() + "")) {
                runOnUiThread(() -> {
                    showToast("已被主持人踢出房间");
                    finish();
                });
            }
        } else if (msg.equals("主持人强制下麦") && isFromRoomOwner(message)) {       //主持人强制下麦
            String hxId = message.getStringAttribute("em_member_target_hx_id_param", "");
            String userId = message.getStringAttribute("em_member_user_id_param", "");
            String voiceType = message.getStringAttribute("em_voice_type_param", "");

            if (userId.equals(getCurUserId() + "")) {
                runOnUiThread(() -> {
                    getPresenter().loadVoiceList(roomId);
                    showToast("已被主持人下麦");
                    if (conference != null) unpublish(conference.getPubStreamId(EMConferenceStream.StreamType.NORMAL));
                    streamIdMap.clear();

                    if (voiceType.equals("1")) {
                        boosShangmai.setText("老板");
                        isVipOnWheat = false;
                    } else if (voiceType.equals("2")) {
                        boosShangmai.setText("嘉宾");
                        isVipOnWheat = false;
                    } else {
                        commonShangmai.setText("上麦");
                        isCommonOnWheat = false;
                    }
                });
            }
        }
    }

    /**
     * 播放音频背景
     *
     * @param speakers 正在说话的流ID
     */
    final void showSpeakerBg(List<String> speakers) {
        // For each speaking stream id it looks for a known key in speakersStreamIdMap that
        // contains the id or is contained by it, because ids from onSpeakers and from publish or
        // subscribe can differ in form; the last such key wins. The mapped id, possibly null, goes
        // to every seat, and each SeatView decides whether it is the speaker.
        runOnUiThread(() -> {
            for (String streamId : speakers) {
                if (StringUtils.isEmpty(streamId)) {
                    continue;
                }

                for (String key : speakersStreamIdMap.keySet()) {
                    if (!StringUtils.isEmpty(key) && (key.contains(streamId) || streamId.contains(key))) {
                        streamId = key;
                    }
                }

                String hxId = speakersStreamIdMap.get(streamId);
                ownerSeatView.setSpeakerBg(hxId);
                vipSeatView.setSpeakerBg(hxId);
                seatView1.setSpeakerBg(hxId);
                seatView2.setSpeakerBg(hxId);
                seatView3.setSpeakerBg(hxId);
                seatView4.setSpeakerBg(hxId);
                seatView5.setSpeakerBg(hxId);
                seatView6.setSpeakerBg(hxId);
                if (seatView7 != null) {
                    seatView7.setSpeakerBg(hxId);
                }
                if (seatView8 != null) {
                    seatView8.setSpeakerBg(hxId);
                }
            }
        });
    }

    /**
     * Sends the join or leave notice as a plain chat message with type "2". It runs from mHandler
     * after a successful join, and onDestroy calls it directly because mHandler drops messages
     * once isExitChatRoom is set.
     */
    private void handleJoinOrExitChatRoomMsg(Message msgWhat) {

        JoinDto joinDto = (JoinDto) msgWhat.obj;
        joinDto.setLevel(getCurLevel());
        String content;
        // Status 1 means joined. The owner's variant "主持人进入聊天室" still contains "进入聊天室", so
        // receivers treat both alike.
        if (joinDto.getStatus() == 1) {
            content = "进入聊天室";
            if (isOwner()) {
                content = "主持人" + content;
            }
        } else {
            content = "退出聊天室";
        }

        final EMMessage finalMessage = EMMessage.createTxtSendMessage(content, chatRoomId);
        finalMessage.setAttribute("userId", getCurUserId() + "");
        finalMessage.setAttribute("username", Hawk.get("nick_name", ""));
        finalMessage.setAttribute("type", "2");//2进入消息，3普通信息，4礼物信息

        sendMessage(finalMessage);
    }

    /**
     * Asks for the pending common (type 3) and VIP (type 1) request lists 300 ms and 600 ms later,
     * giving the server time to record a request that just arrived. Results go to showWheatList
     * with needShowDialog false, which only toggles the red dots.
     */
    private void showPoint() {//刷新上麦申请提示
        if (isOwner()) {
            handler.postDelayed(() -> {
                getPresenter().getOnWheatList(roomId, false, 3);
            }, 300);
            handler.postDelayed(() -> {
                getPresenter().getOnWheatList(roomId, false, 1);
            }, 600);
        }
    }

    /**
     * Reads the gift attributes written by showSendSuccess. The sender name and the gift image
     * fall back to the message's user name and the count falls back to "1" when an attribute is
     * missing.
     */
    private void playGiftAnimation(EMMessage emMessage) {
        String svga = emMessage.getStringAttribute("em_gift_svga", "");
        String senderUserName = emMessage.getStringAttribute("username", emMessage.getUserName());
        String senderAvatar = emMessage.getStringAttribute("gift_sender_avatar", "");
        String giftImage = emMessage.getStringAttribute("em_gift_image", emMessage.getUserName());
        String giftNum = emMessage.getStringAttribute("gift_num", "1");
        String giftName = emMessage.getStringAttribute("em_gift_name", "");

        playGiftAnimation(svga, giftImage, senderUserName, senderAvatar, giftName, giftNum);
    }

    /**
     * Decodes the SVGA file from its URL asynchronously and updates the banner only once decoding
     * succeeds; a decode error shows nothing, and a malformed URL is caught and only logged.
     */
    private void playGiftAnimation(String svga, String giftImage, String senderUserName, String senderAvatar, String giftName, String giftNum) {

        try {
            parser.decodeFromURL(new URL(svga), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    giftTextRl.setVisibility(View.VISIBLE);
                    GlideUtil.loadPicture(senderAvatar, giftTextSenderAvatar);
                    GlideUtil.loadPicture(giftImage, giftTextGiftImg);
                    giftTextGiftSenderName.setText(senderUserName);
                    giftTextGiftName.setText("送出 " + giftName);
                    // Example: "A" x3 at t=0 shows X3; "A" x2 at t=1500 ms shows X5; "A" x1 at
                    // t=4000 ms restarts at X1, since more than 2000 ms passed since the last gift
                    // at 1500.
                    if ((System.currentTimeMillis() - lastGiftTime) <= 2000 && lastGiftName.equals(giftName)) {
                        lastGiftCount = lastGiftCount + Integer.parseInt(giftNum);
                    } else {
                        lastGiftName = giftName;
                        lastGiftCount = Integer.parseInt(giftNum);
                    }
                    lastGiftTime = System.currentTimeMillis();
                    giftTextGiftNum.setText("X" + lastGiftCount);
                    // Removing the pending hide first means each new gift keeps the banner up for
                    // a full 2000 ms after the latest one.
                    mHandler.removeMessages(HANDLER_GONE_GIFT_TEXT);
                    mHandler.sendEmptyMessageDelayed(HANDLER_GONE_GIFT_TEXT, 2000);
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    giftSVGAView.setImageDrawable(drawable);
                    giftSVGAView.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                    //开始动画
                    giftSVGAView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getRoomId() {
        return roomId;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_chat_room_detail;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Only identity fields are restored here; classifyName fixes the seat layout in
        // initChatRoomView and is not replaced by later details.
        roomId = bundle.getLong("roomId");
        chatRoomId = bundle.getString("chatRoomId");
        classifyName = bundle.getString("classifyName");
        title = bundle.getString("title");
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Publishes this instance through MainActivity's static field; onDestroy clears it.
        MainActivity.chatRoomDetailTwoActivity = this;
        parser = new SVGAParser(this);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        openSpeaker();

        // Listeners are registered before any join so that no room or conference event is missed;
        // onDestroy removes all three.
        EMClient.getInstance().conferenceManager().addConferenceListener(conferenceListener);
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(roomchangeList);

        titleText.setText("[" + classifyName + "]" + title);
        titleText.setFocusable(true);
        titleText.setFocusableInTouchMode(true);
        titleText.requestFocus();

        // The first details response, with RoomFirstLoad, triggers the chat room and conference
        // joins; the voice list fills the seats.
        getPresenter().loadChatRoomDetails(roomId, RoomFirstLoad);
        getPresenter().loadVoiceList(roomId);

        // The adapter wraps messagelist itself, so refreshList and the notice code only mutate the
        // list and call notifyDataSetChanged.
        mAdapter = new ChatMessageAdapter(mContext, messagelist, chatRoomId);
        mLvMessage.setAdapter(mAdapter);

        // Seat fields must be assigned before showChatRoomDetails or showSeatInfo use them.
        initChatRoomView();
    }

    public void openSpeaker() {
    }

    /**
     * first lets playText start the marquee only on its first call; time counts the seconds the
     * marquee has run.
     */
    private int first = 0;
    private int time = 0;
    /**
     * Ticks once a second after playText starts it; on the 12th tick it hides and stops the
     * marquee and nulls itself, so later playText calls find no handler and the text shows only
     * once per activity.
     */
    private  Handler mUpdataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(mContext==null){
                return;
            }
            if (msg.what == 1) {
                time++;
                if (time == 12 && null != mUpdataHandler) {
                    if (null != tvRunText) {
                        tvRunText.setVisibility(View.GONE);
                        tvRunText.stopScroll();
                    }
                    mUpdataHandler.removeCallbacksAndMessages(null);
                    mUpdataHandler = null;
                    return;
                }
                this.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };
    @BindView(R.id.tv_runText)
    MarqueeTextView tvRunText;
    public void playText(String msg) {
        first++;
        if (first == 1) {
            if (mUpdataHandler != null) {
                mUpdataHandler.sendEmptyMessage(1);
            }
            tvRunText.setText(msg);
            tvRunText.startScroll();
        }
    }

    @Override
    protected void initListener() {
        // Home-key presses arrive as ACTION_CLOSE_SYSTEM_DIALOGS; the receiver calls
        // onBackPressed, which floats the room rather than closing it. onDestroy unregisters it.
        homeKeyReceiver = new HomeKeyReceiver();
        homeKeyReceiver.setHomeKeyEvent(this::onBackPressed);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, intentFilter);
    }

    @Override
    protected boolean isSetStatusBarDarkMode() {
        return false;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    public void onOwnerMessageReceived(List<EMMessage> message) {
        // Only the owner gets the arrival sound, and only when the first message of the batch
        // reads as a join notice and the "is_open_sound" preference, true by default, is on.
        if (isOwner()) {
            if (ObjectUtils.isEmpty(message)) {
                return;
            }
            EMMessage emMessage = message.get(0);
            if (!EaseCommonUtils.getMessageDigest(emMessage, mContext).contains("进入聊天室")) {
                return;
            }
            if (Hawk.get("is_open_sound", true)) {
                SoundPoolManager.getInstance(mContext).playOnce();
            }

        }
    }

    /**
     * 初始化聊天房房间布局
     */

    private void initChatRoomView() {
        //隐藏所有布局
        mmLayout.setVisibility(View.GONE);
        // Hides every layout, then shows one by classifyName: 点单 or 娱乐 get the layout with 8
        // common seats and a dispatch timer, 点唱 gets 6 seats and the timer, and anything else gets
        // 7 seats with the VIP button labelled 嘉宾.
        dcLayout.setVisibility(View.GONE);
        ddLayout.setVisibility(View.GONE);
        ddTimeLayout.setVisibility(View.GONE);
        pushOrderView.setVisibility(View.GONE);

        if (isDDType()) {
            ddTimeLayout.setVisibility(View.VISIBLE);
            ddLayout.setVisibility(View.VISIBLE);
            bgView.setBackgroundResource(R.mipmap.chatroom_bg_2);
            vipSeatView = findViewById(R.id.detail_dd_seat_boss);
            ownerSeatView = findViewById(R.id.detail_dd_seat_owner);
            seatView1 = findViewById(R.id.detail_dd_seat_1);
            seatView2 = findViewById(R.id.detail_dd_seat_2);
            seatView3 = findViewById(R.id.detail_dd_seat_3);
            seatView4 = findViewById(R.id.detail_dd_seat_4);
            seatView5 = findViewById(R.id.detail_dd_seat_5);
            seatView6 = findViewById(R.id.detail_dd_seat_6);
            seatView7 = findViewById(R.id.detail_dd_seat_7);
            seatView8 = findViewById(R.id.detail_dd_seat_8);
        } else if (isDCType()) {
            ddTimeLayout.setVisibility(View.VISIBLE);
            dcLayout.setVisibility(View.VISIBLE);
            bgView.setBackgroundResource(R.mipmap.chatroom_bg_3);
            vipSeatView = findViewById(R.id.detail_dc_seat_boss);
            ownerSeatView = findViewById(R.id.detail_dc_seat_owner);
            seatView1 = findViewById(R.id.detail_dc_seat_1);
            seatView2 = findViewById(R.id.detail_dc_seat_2);
            seatView3 = findViewById(R.id.detail_dc_seat_3);
            seatView4 = findViewById(R.id.detail_dc_seat_4);
            seatView5 = findViewById(R.id.detail_dc_seat_5);
            seatView6 = findViewById(R.id.detail_dc_seat_6);
        } else {
            boosShangmai.setText("嘉宾");
            mmLayout.setVisibility(View.VISIBLE);
            bgView.setBackgroundResource(R.mipmap.chatroom_bg_1);
            vipSeatView = findViewById(R.id.detail_mm_seat_boss);
            ownerSeatView = findViewById(R.id.detail_mm_seat_owner);
            seatView1 = findViewById(R.id.detail_mm_seat_1);
            seatView2 = findViewById(R.id.detail_mm_seat_2);
            seatView3 = findViewById(R.id.detail_mm_seat_3);
            seatView4 = findViewById(R.id.detail_mm_seat_4);
            seatView5 = findViewById(R.id.detail_mm_seat_5);
            seatView6 = findViewById(R.id.detail_mm_seat_6);
            seatView7 = findViewById(R.id.detail_mm_seat_7);
        }
    }

    /**
     * Rebuilds every seat from voicelist. The VIP seat is reset first and bound with user id 0 so
     * that tapping an empty seat applies for it; then, if the first entry has voiceType 1 or 2, it
     * is taken out of voicelist onto the VIP seat. Only index 0 is checked, so the server must
     * list the VIP first.
     */
    private synchronized void showSeatInfo() {

        // Must equal the seats assigned for this layout in initChatRoomView: 8, 6 or 7.
        int commonSeatCount;
        if (isDDType()) {
            commonSeatCount = 8;
        } else if (isDCType()) {
            commonSeatCount = 6;
        } else {
            commonSeatCount = 7;
        }

        vipSeatView.setDefault();
        setSeatListener(vipSeatView, 0, 0);

        if (voicelist.size() > 0) {
            ChatVoiceDto item = voicelist.get(0);
            // Only a voiceType 1 occupant gets chatVoiceDto and the dispatch countdown; a type 2
            // occupant shows on the seat without a timer.
            if (item.getVoiceType() == 1) {
                vipChatVoiceDto = voicelist.remove(0);
                setSeatListener(vipSeatView, item.getUserId(), item.getVoiceType());
                vipSeatView.setAvatar(item.getAvatar());
                vipSeatView.setName(item.getNickname());
                vipSeatView.setHxId(item.getHxId());
                chatVoiceDto = item;
                setDCDDCountDown(chatVoiceDto);
            } else if (item.getVoiceType() == 2) {
                vipChatVoiceDto = voicelist.remove(0);
                setSeatListener(vipSeatView, item.getUserId(), item.getVoiceType());
                vipSeatView.setAvatar(item.getAvatar());
                vipSeatView.setName(item.getNickname());
                vipSeatView.setHxId(item.getHxId());
            } else {
                chatVoiceDto = null;
            }
        } else {
            chatVoiceDto = null;
        }

        // All common seats are cleared first, so a seat whose occupant left shows as empty.
        for (int x = 0; x < commonSeatCount; x++) {
            SeatView seatView = getSeatPosition(x);
            if (seatView == null) {
                continue;
            }
            seatView.setDefault();
            setSeatListener(seatView, 0, 3);
        }
        // Each remaining entry is placed by its position field, 0 to 7; seats are re-bound with
        // the occupant's user id so taps open their options. Example: entries at positions 0 and 2
        // fill seatView1 and seatView3.
        for (int x = 0; x < voicelist.size(); x++) {
            ChatVoiceDto item = voicelist.get(x);
            SeatView seatView = getSeatPosition(item.getPosition());
            if (seatView == null) {
                return;
            }
            setSeatListener(seatView, item.getUserId(), 3);
            seatView.setAvatar(item.getAvatar());
            seatView.setName(item.getNickname());
            seatView.setHxId(item.getHxId());
        }
    }

    /**
     * 座位位置
     *
     * @param position 位置数
     * @return 对应的座位，没有则为 null
     */
    private SeatView getSeatPosition(int position) {
        // Maps a zero-based common-seat position to its view; positions outside 0 to 7, or seat 7
        // and 8 in layouts without them, give null.
        SeatView seatView;
        switch (position) {
            case 0:
                seatView = seatView1;
                break;
            case 1:
                seatView = seatView2;
                break;
            case 2:
                seatView = seatView3;
                break;
            case 3:
                seatView = seatView4;
                break;
            case 4:
                seatView = seatView5;
                break;
            case 5:
                seatView = seatView6;
                break;
            case 6:
                seatView = seatView7;
                break;
            case 7:
                seatView = seatView8;
                break;
            default:
                seatView = null;
        }
        return seatView;
    }

    /**
     * The click listener captures userId and voiceType at bind time, which is why showSeatInfo
     * re-binds on every refresh. An empty seat (user id 0) starts a seat request for that seat's
     * kind; an occupied seat opens owner actions for the owner and a user card (role 4) for
     * everyone else.
     */
    private void setSeatListener(SeatView seatView, long userId, int voiceType) {
        seatView.setOnClickListener(v -> {
            if (userId == 0) {
                clickShangmai(seatView.isVip());
                return;
            }

            if (isOwner()) {
                OwnerOptDialog ownerOptDialog = new OwnerOptDialog(mContext, userId, chatRoomId, voiceType);
                ownerOptDialog.setCallback(new OwnerOptDialog.Callback() {
                    @Override
                    public void home() {
                        getPresenter().getUserInfoByUserId(userId, 4);
                    }

                    @Override
                    public void xiamai() {
                        // A common occupant goes through grantUserRole, which broadcasts "同意下麦"; a
                        // VIP occupant goes through ownerOptUserXiamai, ending in a server close
                        // and a "主持人强制下麦" broadcast.
                        if (voiceType == 3) {
                            grantUserRole(0, false, seatView.getHxId(), userId, voiceType);
                        } else {
                            ownerOptUserXiamai(userId, seatView.getHxId(), voiceType);
                        }
                    }

                    @Override
                    public void setAdmin(long uid, String hxId) {
                        // The chat room admin calls block and throw HyphenateException, so they
                        // run off the main thread.
                        new Thread(() -> {
                            try {
                                mEMChatRoom = isAdmin ? EMClient.getInstance().chatroomManager().addChatRoomAdmin(chatRoomId, hxId)
                                        : EMClient.getInstance().chatroomManager().removeChatRoomAdmin(chatRoomId, hxId);
                                isAdmin = mEMChatRoom.getAdminList().size() == 0;
                            } catch (HyphenateException e) {
                                LogUtils.i(e.toString());
                            }
                        }).start();
                    }

                    @Override
                    public void cantInput(String hxId, boolean isCantInput) {
                        // isCantInput reports that the user is already muted, so the action lifts
                        // the mute; otherwise it adds one.
                        if (isCantInput) {
                            getPresenter().deleteCantInput(chatRoomId, hxId);
                        } else {
                            getPresenter().setUserCantInput(chatRoomId, hxId);
                        }
                    }

                    @Override
                    public void shutUp(long uid, String hxId) {
                        new Thread(() -> {
                            try {
                                // Mutes the member in the text chat room with a duration of 0L.
                                EMClient.getInstance().chatroomManager().muteChatRoomMembers(chatRoomId, Collections.singletonList(hxId), 0L);
                            } catch (HyphenateException e) {
                                LogUtils.i(e.toString());
                            }
                        }).start();
                    }

                    @Override
                    public void getOut(long uid, String hxId) {
                        //先降为听众，再通知服务器踢出
                        EMClient.getInstance().conferenceManager().grantRole(conference.getConferenceId(), getChatMember(hxId),
                                EMConferenceManager.EMConferenceRole.Audience, new EMValueCallBack<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        runOnUiThread(() -> getPresenter().closeChatRoomVoice(roomId, uid, hxId, voiceType, 1));
                                        LogUtils.e("getOut-onSuccess：" + s);
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        LogUtils.e("getOut-onError：" + s);
                                    }
                                });
                    }
                });
                ownerOptDialog.show();
            } else {
                getPresenter().getUserInfoByUserId(userId, 4);
            }
        });
    }

    /**
     * 台上主播操作用户下麦
     */
    final void ownerOptUserXiamai(long userId, String hxId, int voiceType) {
        // Owner only, since grantRole needs host rights. It is also reached from setDCDDCountDown
        // when a VIP dispatch time runs out; the server close with type 2 then makes
        // closeChatRoomVoice broadcast the forced-down message.
        if (!isOwner()) {
            return;
        }
        //主持人将用户降为听众
        EMClient.getInstance().conferenceManager().grantRole(conference.getConferenceId(), getChatMember(hxId),
                EMConferenceManager.EMConferenceRole.Audience, new EMValueCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        runOnUiThread(() -> {
                            getPresenter().closeChatRoomVoice(roomId, userId, hxId, voiceType, 2);
                        });
                        LogUtils.e("xiamai-onSuccess：" + s);
                    }

                    @Override
                    public void onError(int i, String s) {
                        LogUtils.e("xiamai-onError：" + s);
                    }
                });
    }

    /**
     * 同意上麦或下麦
     *
     * @param message    收到的消息
     * @param isShangmai true 上麦，false 下麦
     */
    private void setUpOrDownSpeaker(EMMessage message, boolean isShangmai) {
        // The seat button is the marker that views are bound; without it the message is ignored.
        if (boosShangmai == null) {
            return;
        }

        runOnUiThread(() -> {
            String hxId = message.getStringAttribute("em_member_target_hx_id_param", "");
            String voiceType = message.getStringAttribute("em_voice_type_param", "");

            // Only the target device changes seat state. The contains check also matches a target
            // carrying a prefix around this user's hx id.
            if (hxId.equals(getCurHxId()) || hxId.contains(getCurHxId())) {
                showToast(isShangmai ? "主持人同意您上麦了" : "您已下麦");
                if (voiceType.equals("1")) {
                    boosShangmai.setText(isShangmai ? "老板下麦" : "老板");
                    isVipOnWheat = isShangmai;
                } else if (voiceType.equals("2")) {
                    boosShangmai.setText(isShangmai ? "嘉宾下麦" : "嘉宾");
                    isVipOnWheat = isShangmai;
                } else {
                    isCommonOnWheat = isShangmai;
                    commonShangmai.setText(isShangmai ? "下麦" : "上麦");
                }

                if (isShangmai) {
                    pubLocalStream();
                } else {

                    if (conference != null) unpublish(conference.getPubStreamId(EMConferenceStream.StreamType.NORMAL));
                    streamIdMap.clear();
                    // Tells the server the seat is free after the stream stops; the cancelOnWheat
                    // view callback then clears the apply flag and reloads seats.
                    getPresenter().cancelOnWheat(roomId, getCurUserId(), hxId, Integer.parseInt(voiceType));
                }
            }

            // Every device, target or not, reloads seats 2 seconds later so the server has applied
            // the change.
            mHandler.postDelayed(() -> {
                getPresenter().loadVoiceList(roomId);
            }, 2000);
        });

    }

    final void initChatRoom(String reJoin, String conferenceId) {
        // The conversation is opened once and reused; refreshList and msgListener need it, and it
        // is null until here.
        if (conversation == null) {
            conversation = EMClient.getInstance().chatManager().getConversation(chatRoomId, EaseCommonUtils.getConversationType(3), true);
        }
        joinChatRoom(reJoin, conferenceId);
    }

    /**
     * Joins the text chat room; on success it queues the join notice, then the owner creates a new
     * conference while others join the given one. Error 201 starts a re-login retry, and giving up
     * after 10 retries or any other error closes the screen.
     */
    private void joinChatRoom(String reJoin, String conferenceId) {
        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {

                mEMChatRoom = emChatRoom;
                Logger.e("JIA---加入文字聊天室成功-----" + emChatRoom.getId());
                final JoinDto joinDto = new JoinDto();
                joinDto.setStatus(1);
                Message msg = mHandler.obtainMessage(HANDLER_JOIN_OR_EXIT_CHAT_ROOM);
                msg.obj = joinDto;
                mHandler.sendMessage(msg);

                // Conference calls are made from the main thread here, after the text room is
                // joined, so that room messages such as the invite can reach this member.
                runOnUiThread(() -> {
                    //判断自己是否房间拥有者->true--创建会议室
                    if (isOwner()) {
                        createAndJoinConference();
                    } else {
                        //加入会议室
                        joinConference(reJoin, conferenceId);
                    }


                });
                LogUtils.i(mEMChatRoom.getMemberList().toString() + "");
            }

            @Override
            public void onError(int code, String msg) {
                Logger.e("JIA---加入文字聊天室失败-----code: " + code + "---msg: " + msg);

                if (code == 201) {
                    if (reLoginTime >= 10) {
                        reLoginTime = 0;
                        showToast("登录环信失败，已重试10次，请重新登录app");
                        finish();
                    } else {
                        reLogin(reJoin, conferenceId);
                    }
                } else {
                    showToast("登录环信失败，请重新登录app");
                    finish();
                }
            }
        });
    }

    private void reLogin(String reJoin, String conferenceId) {
        // Counts the attempt; on the third one the client logs out first so that the login starts
        // from a fresh session. A successful login retries joinChatRoom, which can come back here
        // until the count reaches 10.
        runOnUiThread(() -> {
            reLoginTime += 1;
            if (reLoginTime == 3) {
                EMClient.getInstance().logout(true);
            }
            AuthHelper.getInstance().login(mContext, getCurHxId(), getCurHxId().concat("2121"), new EMCallBack() {
                @Override
                public void onSuccess() {
                    joinChatRoom(reJoin, conferenceId);
                }

                @Override
                public void onError(int i, String s) {
                    showToast("登录环信失败，请重新登录app");
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        });
    }

    /**
     * 加入会议室
     *
     * @param reJoin "1" 时先退出会议室再加入
     */
    private void joinConference(String reJoin, String conferenceId) {
        // With reJoin "1" it leaves any current conference and joins the new one 2 seconds later,
        // whether or not the exit succeeded. Otherwise it skips joining when the id equals
        // lastConferenceId; for example a RoomReJoin with an unchanged id does nothing.
        Logger.e("JIA---joinConference---reJoin:" + reJoin + "---conferenceId:" + conferenceId + "---lastConferenceId:" + lastConferenceId);
        if ("1".equals(reJoin)) { //先退出会议室，2秒后再加入新的会议室
            EMClient.getInstance().conferenceManager().exitConference(new EMValueCallBack() {
                @Override
                public void onSuccess(Object value) {
                    Logger.e("JIA---exitConference---onSuccess--2秒后加入新的聊天室");
                    handler.postDelayed(() -> {
                        //加入会议室
                        joinNewConference(conferenceId, false);
                    }, 2000);
                }

                @Override
                public void onError(int error, String errorMsg) {
                    Logger.e("JIA---exitConference--onError---code: " + error + "---msg: " + errorMsg + "--2秒后加入新的聊天室");
                    handler.postDelayed(() -> {
                        //加入会议室
                        joinNewConference(conferenceId, false);
                    }, 2000);
                }
            });
        } else {
            joinNewConference(conferenceId, conferenceId.equals(lastConferenceId));
        }
    }

    /**
     * lastConferenceId is recorded before the async join, so a second call with the same id
     * arriving meanwhile is skipped; it is cleared on failure so the next attempt can retry.
     */
    private void joinNewConference(String conferenceId, boolean isRejoin) {
        if (isRejoin){
            return;
        }
        lastConferenceId = conferenceId;
        EMClient.getInstance().conferenceManager().joinConference(conferenceId, "123456",
                new EMValueCallBack<EMConference>() {
                    @Override
                    public void onSuccess(EMConference emConference) {
                        startAudioTalkingMonitor(); //开启音量播放的监听
                        conference = emConference;
                        if (emConference.getConferenceRole() == null) {
                            Logger.e("JIA---加入会议室成功--身份为---null");
                            return;
                        }
                        currentRole = emConference.getConferenceRole();

                        Logger.e("JIA---加入会议室成功-----" + emConference.getConferenceId());
                        Logger.e("JIA---加入会议室成功--身份为---" + currentRole);

                        // A member who joins as Talker is checked against the server seat list: if
                        // this user holds no seat the role drops to Audience, otherwise the local
                        // stream is published so the seat is heard again.
                        if (currentRole == EMConferenceManager.EMConferenceRole.Talker) {
                            //获取麦上用户列表
                            Kalle.post(HttpHelper.BaseHostUrl + "api/home/chatRoomVoiceList.json")
                                    .param("roomId", roomId)
                                    .tag("voice")
                                    .perform(new SimpleCallback<List<ChatVoiceDto>>(mContext) {
                                        @Override
                                        public void onResponse(SimpleResponse<List<ChatVoiceDto>, APIException> response) {
                                            if (response.succeed() == null) {
                                                return;
                                            }
                                            boolean isDemote = true;
                                            for (ChatVoiceDto chatVoiceDto : response.succeed()) {
                                                if (chatVoiceDto.getUserId() == getCurUserId()) {
                                                    isDemote = false;
                                                    break;
                                                }
                                            }
                                            if (isDemote) {
                                                EMClient.getInstance().conferenceManager().grantRole(
                                                        conference.getConferenceId(),
                                                        getChatMember(getCurHxId()),
                                                        EMConferenceManager.EMConferenceRole.Audience,
                                                        new EMValueCallBack<String>() {
                                                            @Override
                                                            public void onSuccess(String s) {
                                                                currentRole = EMConferenceManager.EMConferenceRole.Audience;
                                                                Logger.e("JIA---加入会议室成功--降低身份为---" + currentRole);
                                                            }

                                                            @Override
                                                            public void onError(int i, String s) {

                                                            }
                                                        });
                                            } else {
                                                ChatRoomDetailTwoActivity.this.pubLocalStream();
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(int error, String msg) {
                        lastConferenceId = null;
                        Logger.e("JIA---加入会议室失败-----code: " + error + "---msg: " + msg);
                        // Errors 816 and 809 show "房间未开播" and close the screen, 806 is ignored,
                        // and any other code shows a toast but keeps the screen open.
                        if (error == 816 || error == 809) {
                            showToast("房间未开播,请稍后再进来");
                            finish();
                        } else if (error != 806) {
                            showDebugToast("用户-环信加入会议室报错,请重新进入房间");
                        }
                    }
                });
    }

    /**
     * 创建并加入会议室
     */
    private void createAndJoinConference() {
        // Owner path: creates a conference, publishes the host stream, then saves the conference
        // id on the server. Only after that save does it broadcast "邀请进入会议", so members reloading
        // details get the new id; a failed save closes the screen.
        EMClient.getInstance().conferenceManager().createAndJoinConference(EMConferenceManager.EMConferenceType.SmallCommunication, "123456",
                new EMValueCallBack<EMConference>() {
                    @Override
                    public void onSuccess(EMConference emConference) {
                        Logger.e("JIA---主持人创建会议室成功-----" + emConference.getConferenceId());
                        currentRole = emConference.getConferenceRole();
                        conference = emConference;
                        startAudioTalkingMonitor(); //开启音量播放的监听
                        pubLocalStream();
                        Kalle.post(HttpHelper.BaseHostUrl + "api/home/updateChatRoomConference.json")
                                .param("roomId", roomId)
                                .param("conferenceId", emConference.getConferenceId())
                                .perform(new SimpleCallback<UserInfoDto>(mContext) {
                                    @Override
                                    public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                                        if (response.isSucceed()) {
                                            Logger.e("JIA---更新音频聊天室ID成功-----room:" + roomId + "--conferenceId:" + emConference.getConferenceId());
                                            // From here on every command sent through
                                            // sendMessage(String, ...) carries
                                            // em_isOwnerCreateInvite "1", because the flag is
                                            // never cleared.
                                            isFirstInvite = true;
                                            sendMessage("邀请进入会议", chatRoomId);

                                        } else {
                                            Logger.e("JIA---更新音频聊天室ID失败-----room:" + roomId + "--conferenceId:" + emConference.getConferenceId());
                                            showToast("更新音频聊天室失败,请重新进入");
                                            finish();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Logger.e("JIA---主持人创建会议室失败-----code: " + errorCode + "---msg: " + errorMessage);
                        showDebugToast("主持人-环信创建会议室失败,请重新进入房间");
                    }
                });
    }

    /**
     * 上麦或下麦
     *
     * @param applyId 申请上麦ID
     * @param talker  true 上麦成为发言者，false 下麦成为听众
     */
    private void grantUserRole(long applyId, boolean talker, String hxId, long userId, int voiceType) {
        // Grants Talker or Audience in the conference before touching the server. For talker it
        // then records the agreement via agreeOnWheat, whose view callback broadcasts "同意上麦"; for
        // audience the owner broadcasts "同意下麦". It needs a joined conference and is called from
        // background threads, so the follow-up runs on the UI thread.
        EMClient.getInstance().conferenceManager().grantRole(conference.getConferenceId(), getChatMember(hxId),
                talker ? EMConferenceManager.EMConferenceRole.Talker : EMConferenceManager.EMConferenceRole.Audience,
                new EMValueCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        runOnUiThread(() -> {
                            if (talker) {
                                getPresenter().agreeOnWheat(applyId, userId, hxId, voiceType);
                            } else {
                                //下麦成功后，发送消息
                                if (isOwner()) {
                                    sendMessage("同意下麦", chatRoomId, hxId, userId, voiceType);
                                    // voiceType 1 reads 老板, 2 reads 嘉宾, and anything else,
                                    // including the 0 sent when leaving the room, reads 会员.
                                    String type = "会员";
                                    if (voiceType == 1) {
                                        type = "老板";
                                    } else if (voiceType == 2) {
                                        type = "嘉宾";
                                    }

                                    showToast(type + "已下麦");
                                    // The 5-second delay gives the demoted user time to unpublish
                                    // and cancel the seat on the server before seats reload.
                                    mHandler.postDelayed(() -> {
                                        getPresenter().loadVoiceList(roomId);
                                    }, 5000);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        showDebugToast((talker ? "上" : "下") + "麦:环信报错,请重新操作或退出房间再操作");
                    }
                });
    }

    public void refresh() {
        // Coalesces refreshes: while a refresh message is queued, further calls are dropped, so a
        // burst of incoming messages rebuilds the list once.
        if (mHandler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            return;
        }
        Message msg = mHandler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
        mHandler.sendMessage(msg);
    }

    /**
     * 取消推送
     *
     * @param publishId 推送的流ID
     */
    final void unpublish(String publishId) {
        //屏幕分享时取消分享
        if (ScreenCaptureManager.getInstance().state == ScreenCaptureManager.State.RUNNING &&
                !TextUtils.isEmpty(conference.getPubStreamId(EMConferenceStream.StreamType.DESKTOP)) &&
                publishId.equals(conference.getPubStreamId(EMConferenceStream.StreamType.DESKTOP))) {
            // Stops screen capture only when it is running and the id being withdrawn is the
            // desktop stream; for the audio streams withdrawn here this step is skipped and only
            // the unpublish below runs.
            ScreenCaptureManager.getInstance().stop();
        }

        //取消推送
        EMClient.getInstance().conferenceManager().unpublish(publishId, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String streamId) {
                Logger.e("JIA----unpublish onSuccess");
            }

            @Override
            public void onError(int error, String errorMsg) {
                Logger.e("JIA----unpublish onError");
            }
        });
    }

    /**
     * 开始回调说话流
     */
    private void startAudioTalkingMonitor() {
        // Starts the speaker reports that reach onSpeakers; 300 is the interval argument passed to
        // the SDK.
        EMClient.getInstance().conferenceManager().startMonitorSpeaker(300);
    }

    /**
     * 停止回调说话流
     */
    private void stopAudioTalkingMonitor() {
        EMClient.getInstance().conferenceManager().stopMonitorSpeaker();
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String target, boolean isShowErrorLayout) {
        // The target text is always shown; code "50000024" additionally opens recharge, passing
        // the room identity along.
        showToast(target);
        if (code.equals("50000024")) {//余额不足
            RechargeActivity.openOnChatRoom(mContext, roomId, chatRoomId, classifyName, title);
        }
    }

    @Override
    public void closeChatRoomVoice(long userId, String hxId, int voiceType, int type) {
        // Runs after the server has cleared the seat; seats reload a second later.
        new Handler().postDelayed(() -> {
            getPresenter().loadVoiceList(roomId);
        }, 1000);
        // Type 1 comes from the owner's kick action and sends "踢出"; any other type comes from a
        // forced seat removal and sends "主持人强制下麦".
        if (type == 1) {
            showToast("已踢出用户");
            sendMessage("踢出", chatRoomId, hxId, userId, voiceType);
        } else {
            showToast("用户已下麦");
            sendMessage("主持人强制下麦", chatRoomId, hxId, userId, voiceType);
        }
    }

    @Override
    public void showChatRoomDetails(ChatRoomDetailsDto chatRoomDetailsDto, int joinRecord) {
        // Storing the details is what makes isOwner work; until the first response every owner
        // check is false.
        this.chatRoomDetailsDto = chatRoomDetailsDto;
        if (chatRoomDetailsDto.getIsFollow() == 1) {
            followText.setText("已关注");
        } else {
            followText.setText("关注");
        }

        ownerSeatView.setAvatar(chatRoomDetailsDto.getAvatar());
        ownerSeatView.setName(chatRoomDetailsDto.getNickname());

        // The owner's seat needs an hx id so that speaker highlighting finds it: the owner uses
        // their own, others fetch the host's from getRoomPersonal.
        if (isOwner()) {
            ownerSeatView.setHxId(getCurHxId());
        } else {
            Kalle.post(HttpHelper.BaseHostUrl + "api/home/getRoomPersonal.json")
                    .param("followUserId", this.chatRoomDetailsDto.getUserId())
                    .perform(new SimpleCallback<UserInfoDto>(mContext) {
                        @Override
                        public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                            if (response.isSucceed()) {
                                ownerSeatView.setHxId(response.succeed().getHxId());
                            }
                        }
                    });
        }

        titleText.setText("[" + chatRoomDetailsDto.getClassifyName() + "]" + chatRoomDetailsDto.getTitle());
        mmOnlineCount.setText("当前在线人数:" + this.chatRoomDetailsDto.getOnLineCount());
        mmHot.setText(chatRoomDetailsDto.getPopularityCount() + "");

        // Only RoomFirstLoad and RoomReJoin join rooms; reJoin "1" makes joinConference leave the
        // old conference first.
        if (joinRecord == RoomFirstLoad) {
            initChatRoom("1", chatRoomDetailsDto.getConferenceId());
        } else if (joinRecord == RoomReJoin) {
            initChatRoom("0", chatRoomDetailsDto.getConferenceId());
        }

        //加载群公告
        if (joinRecord == RoomFirstLoad) {
            // The notices are built once, on first load; refreshList later rebuilds the list from
            // these two fields.
            noticDto = new NoticDto();
            noticDto.setType(2);
            noticDto.setContent(StringUtils.isEmpty(chatRoomDetailsDto.getChatRoomNotice()) ? "暂无公告" : chatRoomDetailsDto.getChatRoomNotice());

            sysNoticDto = new NoticDto();
            sysNoticDto.setType(1);
            sysNoticDto.setContent(chatRoomDetailsDto.getSystemNotice());
            messagelist.add(sysNoticDto);
            messagelist.add(noticDto);
            mAdapter.notifyDataSetChanged();
        }

        // The push-order button appears only for the owner of a 点单 or 娱乐 room.
        if (isDDType() && isOwner()) {
            pushOrderView.setVisibility(View.VISIBLE);
        }

        if (isOwner()) {
            showPoint();//刷新上麦申请提示
            settingView.setVisibility(View.VISIBLE);
            followText.setVisibility(View.GONE);
        } else {
            settingView.setVisibility(View.GONE);
            followText.setVisibility(View.VISIBLE);
        }

        // Rescheduling here makes a loop: HANDLER_SYNC reloads details with RoomCommonUpdate,
        // whose response lands back here, so details refresh every 30 seconds.
        mHandler.removeMessages(HANDLER_SYNC);
        mHandler.sendEmptyMessageDelayed(HANDLER_SYNC, 30000);
    }

    private boolean isBossType() {
        // Rooms of these types label the VIP seat 老板 and apply with voiceType 1; other rooms use
        // 嘉宾 and voiceType 2.
        return "点单".equals(classifyName) || "点唱".equals(classifyName) || "娱乐".equals(classifyName);
    }

    private boolean isDDType() {
        return "点单".equals(classifyName) || "娱乐".equals(classifyName);
    }

    private boolean isDCType() {
        return "点唱".equals(classifyName);
    }

    @Override
    public void showChatRoomVoice(List<ChatVoiceDto> list) {
        // For a non-owner, the first entry matching the current user sets the flags and button
        // labels for that seat kind. If no entry matches, the flags keep their previous values.
        for (ChatVoiceDto chatVoiceDto : list) {
            if (!isOwner() && chatVoiceDto.getUserId() == getCurUserId()) {
                isVipOnWheat = false;
                isCommonOnWheat = false;
                if (chatVoiceDto.getVoiceType() == 3) {
                    commonShangmai.setText("下麦");
                    isCommonOnWheat = true;
                    if (isBossType()) {
                        boosShangmai.setText("老板");
                    } else {
                        boosShangmai.setText("嘉宾");
                    }
                } else if (chatVoiceDto.getVoiceType() == 2 || chatVoiceDto.getVoiceType() == 1) {
                    commonShangmai.setText("上麦");
                    isVipOnWheat = true;
                    if (isBossType()) {
                        boosShangmai.setText("老板下麦");
                    } else {
                        boosShangmai.setText("嘉宾下麦");
                    }
                }
                break;
            }
        }
        voicelist.clear();
        voicelist.addAll(list);

        allVoiceList.clear();
        allVoiceList.addAll(list);

        int size = voicelist.size();
        // Pads voicelist with empty DTOs up to 8 entries; example: 3 server entries gain 5 blanks.
        // allVoiceList above stays unpadded, so seat counts ignore the blanks.
        if (voicelist.size() < 8) {
            for (int i = 0; i < (8 - size); i++) {
                ChatVoiceDto voiceUserDto = new ChatVoiceDto();
                voicelist.add(voiceUserDto);
            }
        }

        showSeatInfo();
    }

    private ChatGiftDialog giftDialog;

    @Override
    public void showChatRoomGiftList(ChatGiftDto chatGiftDto, Long receiveUserIds) {
        // The host's personal info is fetched first because the gift dialog needs it alongside the
        // seat occupants and the VIP entry.
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getRoomPersonal.json")
                .param("followUserId", this.chatRoomDetailsDto.getUserId())
                .perform(new DialogCallback<UserInfoDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                        if (response.isSucceed()) {

                            giftDialog = new ChatGiftDialog(mContext, chatGiftDto, response.succeed(), voicelist, vipChatVoiceDto);
                            giftDialog.setOnItemClickListener(position -> {
                                // Ignores a second tap that arrives too quickly, so one tap cannot
                                // send the gift twice.
                                if (DoubleUtils.isFastDoubleClick()) {
                                    return;
                                }
                                ChatGiftDto.GiftListBean giftListBean = chatGiftDto.getGiftList().get(position);
                                Set<Long> selectId = giftDialog.getSelectIds();
                                int giftCount = giftDialog.getGiftNum();
                                // With nobody selected the gift goes to receiveUserIds and counts
                                // as one receiver. Example: price 10, count 3, two selected users
                                // gives 10 × 3 × 2 = 60.
                                int receiveCount = selectId.size() == 0 ? 1 : selectId.size();
                                BigDecimal sendPrice = giftListBean.getGiftPrice().multiply(BigDecimal.valueOf(giftCount)).multiply(BigDecimal.valueOf(receiveCount));

                                if (chatGiftDto.getBalance().doubleValue() < sendPrice.doubleValue()) {//余额不足
                                    showToast("余额不足,请充值");
                                    RechargeActivity.openOnChatRoom(mContext, roomId, chatRoomId, classifyName, title);
                                } else {
                                    try {
                                        // No selection sends to receiveUserIds under the host's
                                        // nickname; otherwise one request is made per selected
                                        // user, each with that user's name.
                                        if (CollectionUtils.isEmpty(selectId)) {
                                            getPresenter().sendGiftToUsers(receiveUserIds, chatRoomDetailsDto.getNickname(), giftCount, roomId,
                                                    giftListBean.getId(), giftListBean.getGiftName(), giftListBean.getGiftImage(), giftListBean.getGiftMovie());
                                        } else {
                                            for (Long uId : selectId) {
                                                getPresenter().sendGiftToUsers(uId, giftDialog.getUsername(uId), giftCount, roomId,
                                                        giftListBean.getId(), giftListBean.getGiftName(), giftListBean.getGiftImage(), giftListBean.getGiftMovie());
                                            }
                                        }
                                        // The balance is reduced locally right after the requests
                                        // are issued, so the dialog shows the new balance without
                                        // another fetch.
                                        chatGiftDto.setBalance(chatGiftDto.getBalance().subtract(sendPrice));//把余额存起来
                                        giftDialog.setBalance(chatGiftDto);//更新余额
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        showToast("礼物图片格式有错!");
                                    }
                                }
                            });
                            giftDialog.show();

                        } else {
                            ToastUtils.showShort(response.failed().getMessage());
                        }
                    }
                });

    }

    /**
     * 刷新用户信息
     */
    private void loadUserInfo() {
        // Refreshes the current user's VIP level, stored under the "level" key.
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getRoomPersonal.json")
                .param("followUserId", this.getCurUserId().longValue())
                .perform(new SimpleCallback<UserInfoDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            Hawk.put("level", response.succeed().getVipLevel() + "");
                        }
                    }
                });
    }

    @Override
    public void showSendSuccess(String giftName, String giftImage, String giftSvga, String names, String count) {

        //发送消息
        EMMessage emMessage = EMMessage.createTxtSendMessage("送礼物", chatRoomId);
        emMessage.setAttribute("type", "4");//2进入消息，3普通信息，4礼物信息
        emMessage.setAttribute("em_member_app_param", "android");
        emMessage.setAttribute("em_gift_name", giftName);
        emMessage.setAttribute("em_gift_image", giftImage);
        emMessage.setAttribute("em_gift_svga", giftSvga);
        emMessage.setAttribute("username", getCurNickname());
        emMessage.setAttribute("userId", getCurUserId().longValue());
        emMessage.setAttribute("em_member_user_id_param", getCurUserId().longValue());
        emMessage.setAttribute("gift_sender_avatar", getCurUserAvatar());
        emMessage.setAttribute("gift_receive_username", names);
        emMessage.setAttribute("gift_num", count);
        sendMessage(emMessage);

        playGiftAnimation(giftSvga, giftImage, getCurNickname(), getCurUserAvatar(), giftName, count);
    }

    @Override
    public void followSuccess(int type, boolean removeOrAdd) {
        // removeOrAdd is true only from the header follow button, so only then are the header
        // label and the stored follow state updated; type 2 means unfollow.
        if (removeOrAdd) {
            if (type == 2) {
                followText.setText("关注");
                chatRoomDetailsDto.setIsFollow(2);
                showToast("取消关注");
            } else {
                showToast("添加关注");
                followText.setText("已关注");
                chatRoomDetailsDto.setIsFollow(1);
            }
        } else {
            if (type == 2) {
                showToast("取消关注");
            } else {
                showToast("添加关注");
            }
        }
    }

    @Override
    public void showUserInfo(UserInfoDto userInfoDto, int role) {
        // The callbacks reuse this dialog's user; the follow toggle passes false so the room
        // header stays unchanged.
        UserInfoDialog userInfoDialog = new UserInfoDialog(mContext, userInfoDto, role, roomId, chatRoomId, classifyName, title);

        userInfoDialog.setCallback(new UserInfoDialog.Callback() {
            @Override
            public void follow() {
                if (userInfoDto.getIsFollow() == 1) {
                    getPresenter().removeOraddFollow(userInfoDto.getUserId(), 2, false);
                } else {
                    getPresenter().removeOraddFollow(userInfoDto.getUserId(), 1, false);
                }
            }

            @Override
            public void chat() {
                ChatActivity.openFromChatRoom(mContext, userInfoDto.getUserId(), userInfoDto.getHxId(), userInfoDto.getNickname(),
                        userInfoDto.getAvatar(), userInfoDto.getIsFollow() == 1, roomId, chatRoomId);
            }

            @Override
            public void report(long userId) {
                ReportActivity.open(mContext, chatRoomDetailsDto.getRoomLogId(), userId, roomId, chatRoomId);
            }

            @Override
            public void gift(long userId, int role) {
                getPresenter().loadChatRoomGift(userId);
            }

            @Override
            public void home(int role) {
                PersonHomePageActivity.open(mContext, userInfoDto.getUserId(), 2, roomId, chatRoomId);
            }
        });
        userInfoDialog.show();
    }

    @Override
    public void cancelOnWheat(long applyId, String hxId, int voiceType) {
        // Server confirmation of a cancelled request: voiceType 3 clears the common flag, 2 and
        // anything else clear the VIP flag; only the requester sees the toast.
        String str = "会员";
        if (voiceType == 3) {
            isCommonApplyWheat = false;
        } else if (voiceType == 2) {
            str = "嘉宾";
            isVipApplyWheat = false;
        } else {
            str = "老板";
            isVipApplyWheat = false;
        }
        if (!isOwner()) {
            showToast("已取消" + str + "上麦");
        }

        getPresenter().loadVoiceList(roomId);
    }

    @Override
    public void applyOnWheat(long applyId, String hxId, int voiceType) {
        // After the server records the request, the "申请上麦" broadcast makes the owner's device
        // refresh its red dots through showPoint.
        String str = "";
        if (voiceType == 3) {
            isCommonApplyWheat = true;
        } else if (voiceType == 2) {
            str = "嘉宾";
            isVipApplyWheat = true;
        } else {
            str = "老板";
            isVipApplyWheat = true;
        }
        showToast("已申请" + str + "上麦，请等候主持人同意");
        sendMessage("申请上麦", chatRoomId, hxId, applyId, voiceType);
    }

    @Override
    public void agreeOnWheat(long applyId, String hxId, int voiceType) {
        // Owner side: the server has recorded the agreement; the "同意上麦" broadcast lets the
        // applicant's device publish its stream.
        showToast("已同意该用户上麦,等待用户加入");
        getPresenter().loadVoiceList(roomId);
        sendMessage("同意上麦", chatRoomId, hxId, applyId, voiceType);
    }

    /**
     * @param applyType 3 为普通麦位，其余为老板或嘉宾麦位
     * @return 对应麦位是否已满
     */
    public boolean isFullOnWheat(int applyType) {
        // Counts occupied seats in the unpadded allVoiceList. A common request is full when common
        // occupants reach the room's maximum (6 for 点唱, 8 for 点单 or 娱乐, 7 otherwise); a VIP
        // request is full when anyone holds the VIP seat. Example: a 点唱 room with 6 common
        // occupants is full for type 3.
        int ownerCount = 0, staffCount = 0;
        for (ChatVoiceDto chatVoiceDto : allVoiceList) {
            if (chatVoiceDto.getVoiceType() == 3) {
                staffCount++;
            } else if (chatVoiceDto.getVoiceType() == 2 || chatVoiceDto.getVoiceType() == 1) {
                ownerCount++;
            }
        }

        int onWheatConfigMax;  //最高可上麦数
        if (isDCType()) {
            onWheatConfigMax = 6;
        } else if (isDDType()) {
            onWheatConfigMax = 8;
        } else {
            onWheatConfigMax = 7;
        }
        return applyType == 3 ? staffCount >= onWheatConfigMax : ownerCount >= 1;
    }

    @Override
    public void showUserDataList(List<UserDto> info) {

        // Lists chat room members fetched after the owner taps the title; agreeing here always
        // grants a common seat.
        ChatUserListDialog onWheatDialog = new ChatUserListDialog(mContext, info, getCurHxId());
        onWheatDialog.setOnItemClickOnWheat(new ChatUserListDialog.onItemClickOnWheat() {
            @Override
            public void onAgree(long applyId, long userId, String hxId) {
                int voiceType = 3;
                if (isFullOnWheat(voiceType)) {
                    showToast("当前上麦人数过多，请稍等");
                    return;
                }

                // grantUserRole runs on a new thread; its callbacks switch back to the UI thread
                // for presenter calls.
                new Thread(() -> {
                    grantUserRole(applyId, true, hxId, userId, voiceType);
                }).start();

                onWheatDialog.dismiss();
            }

            //闭麦
            @Override
            public void onShutUp(UserDto data) {
                // Conference member names may carry the prefix built by getChatMember, so both the
                // bare hx id and the "_"+hxId suffix are matched.
                for (EMConferenceMember member : EMClient.getInstance().conferenceManager().getConferenceMemberList()) {
                    if (member.memberName.equals(data.getHxId()) || member.memberName.endsWith("_" + data.getHxId())) {
                        EMClient.getInstance().conferenceManager().muteMember(member.memberId);
                    }
                }
                getPresenter().setIsVoiceStater(roomId + "", data.getUserId() + "");
                showToast("闭麦=" + data.getNickname());
            }

            //踢出语音聊天室
            @Override
            public void onOut(UserDto data) {
                // Both the raw hx id and every matching conference member id are passed to
                // kickMember.
                List<String> ids = new ArrayList<>();
                ids.add(data.getHxId());
                for (EMConferenceMember member : EMClient.getInstance().conferenceManager().getConferenceMemberList()) {
                    if (member.memberName.equals(data.getHxId()) || member.memberName.endsWith("_" + data.getHxId())) {
                        ids.add(member.memberId);
                    }
                }
                EMClient.getInstance().conferenceManager().kickMember(conference.getConferenceId(), ids, new EMValueCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.i("聊天室踢人回调=" + s);
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        LogUtils.i("聊天室踢人回调失败=" + error + "=" + errorMsg);
                    }
                });
            }
        });
        onWheatDialog.show();
    }

    @Override
    public void showWheatList(List<OnWheatDto> list, boolean needShowDialog, int type) {
        // Type 3 updates the common-seat dot and any other type the VIP dot; an empty list hides
        // the dot.
        if (type == 3) {
            mPointCommonShangmai.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        } else {
            mPointVipShangmai.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        }

        if (needShowDialog) {

            // Shown only when the owner opened the list from clickShangmai; agreeing checks
            // capacity for the list's type before granting the seat.
            OnWheatDialog onWheatDialog = new OnWheatDialog(mContext, type);
            onWheatDialog.setDatas(list);
            onWheatDialog.setOnItemClickOnWheat((applyId, userId, hxId) -> {
                if (isFullOnWheat(type)) {
                    showToast("当前上麦人数过多，请稍等");
                    return;
                }

                new Thread(() -> {
                    grantUserRole(applyId, true, hxId, userId, type);
                }).start();

                onWheatDialog.dismiss();
            });
            onWheatDialog.show();
        }
    }

    @Override
    public void addCantInputSuccess() {
        showToast("禁言成功");
    }

    @Override
    public void delCantInputSuccess() {
        showToast("解除禁言成功");
    }

    @Override
    public void setIsVoiceSuccess() {
        LogUtils.i("setIsVoiceSuccess");
    }

    @Override
    public void setcancelSilenceChatRoomVoiceSuccess() {
        ToastUtils.showShort("设置成功");
    }

    /**
     * 推送本地音频流
     */
    final void pubLocalStream() {
        // Publishing needs a joined conference; without one the call only logs.
        if (conference == null) {
            Logger.e("JIA----pubLocalStream conference == null");
            return;
        }

        //取消静音
        runOnUiThread(() -> {
            // Publishing clears the mute flag and unmutes the system microphone, so a newly seated
            // user is heard.
            isShutUp = false;
            clickMicrophoneMute();
        });

        // An audio-only NORMAL stream. openVoiceTransfer is switched on before publishing, and
        // onMute later closes it.
        EMStreamParam param = new EMStreamParam();

        //设置流属性为音频流
        param.setStreamType(EMConferenceStream.StreamType.NORMAL);
        //设置是否关闭视频(全类型会议都适用)
        param.setVideoOff(true);
        //设置是否关闭音频(全类型会议都适用)
        param.setAudioOff(false);

        //打开声音转播
        EMClient.getInstance().conferenceManager().openVoiceTransfer();

        //发布流
        EMClient.getInstance().conferenceManager().publish(param, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String streamId) {
                // The new stream id is stored on the conference for later unpublish calls and
                // mapped to this user's hx id so that their own seat lights up when they speak.
                conference.setPubStreamId(streamId, EMConferenceStream.StreamType.NORMAL);
                speakersStreamIdMap.put(streamId, getCurHxId());
                Logger.e("JIA----pubLocalStream onSuccess");
            }

            @Override
            public void onError(int error, String errorMsg) {
                // Error 807 is only logged; any other error maps the conference's existing NORMAL
                // stream id to this user instead.
                if (error == 807) {
                    Logger.e("JIA----pubLocalStream failed: error=" + error + ", msg=" + errorMsg);
                } else {
                    speakersStreamIdMap.put(conference.getPubStreamId(EMConferenceStream.StreamType.NORMAL), getCurHxId());
                }
            }
        });
    }

    /**
     * isShangmai selects the VIP seat. The owner opens that kind's request list. A seated user
     * sends "申请下麦", which the owner's device turns into a demotion. A user with a pending request
     * cancels it, and anyone else applies.
     */
    private void clickShangmai(boolean isShangmai) {
        String hxId = getCurHxId();
        long userId = getCurUserId();

        if (isShangmai) {//老板与嘉宾
            int voiceType = isBossType() ? 1 : 2;
            if (isOwner()) {//主持人点击老板或嘉宾
                getPresenter().getOnWheatList(roomId, true, voiceType);
            } else if (isVipOnWheat) {//老板嘉宾点击下麦
                showToast("主动下麦");
                sendMessage("申请下麦", chatRoomId, hxId, userId, voiceType);
            } else if (isVipApplyWheat) {//老板嘉宾点取消上麦
                getPresenter().cancelOnWheat(roomId, userId, hxId, voiceType);
            } else {//老板嘉宾申请上麦
                getPresenter().applyOnWheat(roomId, userId, hxId, voiceType);
            }

        } else {//普通麦位
            if (isOwner()) {//主持人
                getPresenter().getOnWheatList(roomId, true, 3);
            } else if (isCommonOnWheat) {//普通用户下麦
                showToast("主动下麦");
                sendMessage("申请下麦", chatRoomId, hxId, userId, 3);
            } else if (isCommonApplyWheat) {
                getPresenter().cancelOnWheat(roomId, userId, hxId, 3);
            } else {
                getPresenter().applyOnWheat(roomId, userId, hxId, 3);
            }
        }
    }

    /**
     * Several entries, such as rank, settings and notifications, start another screen and then
     * call onBackPressed, which floats the room instead of closing it.
     */
    @OnClick({R.id.detail_room_detail_close, R.id.detail_room_detail_share,
            R.id.detail_mm_rank_ll, R.id.iv_fayan, R.id.iv_gift, R.id.chat_room_detail_follow, R.id.detail_room_detail_setting,
            R.id.chat_room_dian_push_order, R.id.detail_mm_seat_owner, R.id.detail_dd_seat_owner, R.id.detail_dc_seat_owner,
            R.id.chat_room_vip_shangmai, R.id.chat_room_shangmai, R.id.chat_room_detail_notify_list, R.id.chat_room_detail_title, R.id.detail_room_detail_notice, R.id.chat_room_detail_self_shut_up})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.detail_room_detail_close:
                clickCloseRoom();
                break;
            case R.id.detail_room_detail_share:
                clickShare();
                break;
            case R.id.detail_mm_rank_ll:
                ChatRoomRankActivity.open(mContext, roomId, chatRoomId, classifyName, title);
                onBackPressed();
                break;
            case R.id.iv_fayan://发表文字
                clickInputText();
                break;
            case R.id.iv_gift://购买礼物
                clickGift();
                break;
            case R.id.chat_room_detail_follow:
                clickFollow();
                break;
            case R.id.chat_room_vip_shangmai:
                clickShangmai(true);
                break;
            case R.id.chat_room_shangmai://普通麦位上麦
                clickShangmai(false);
                break;
            case R.id.detail_room_detail_setting:
                if (chatRoomDetailsDto != null) {
                    ChatRoomOwnerSettingActivity.open(mContext
                            , roomId, chatRoomId, chatRoomDetailsDto.getTitle(), noticDto.getContent(),
                            chatRoomDetailsDto.getClassifyName(), chatRoomDetailsDto.getClassifyId(), chatRoomDetailsDto.getCoverImage(), chatRoomDetailsDto.getMeetingPwd());
                    onBackPressed();
                }
                break;
            case R.id.chat_room_dian_push_order:
                PushOrderDialog pushOrderDialog = new PushOrderDialog(mContext, roomId);
                pushOrderDialog.show();
                break;
            case R.id.detail_mm_seat_owner:
            case R.id.detail_dd_seat_owner:
            case R.id.detail_dc_seat_owner:
                // Role 2 marks a user card opened from the host's seat, unlike the 4 used for
                // other seats.
                getPresenter().getUserInfoByUserId(chatRoomDetailsDto.getUserId(), 2);
                break;
            case R.id.chat_room_detail_notify_list:
                MessageActivity.open(mContext, roomId, chatRoomId, classifyName, title);
                onBackPressed();
                break;
            case R.id.chat_room_detail_title://获取聊天室成员列表
                if (!isOwner()) {
                    return;
                }
                // The member fetch blocks, so it runs on a new thread and hands off to
                // mDialogHandler, which calls the presenter on the main thread.
                Thread thread = new Thread(() -> {
                    try {
                        mEMChatRoom = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(chatRoomId);
                        List<String> list = mEMChatRoom.getMemberList();
                        memberData = "";
                        for (int i = 0; i < list.size(); i++) {
                            if (memberData.length() == 0) {
                                memberData = list.get(0);
                            } else {
                                memberData += "," + list.get(i);
                            }
                        }

                        // The current user's hx id is put in front of the fetched member ids.
                        memberData = getCurHxId() + "," + memberData;

                        if (null != mDialogHandler) {
                            mDialogHandler.sendEmptyMessage(1);
                        }
                        LogUtils.i("memberData=" + memberData);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        LogUtils.i("" + e.toString());
                    }
                });
                thread.start();
                break;
            case R.id.chat_room_detail_self_shut_up://静音点击
                // Toggles only the system microphone mute and its icon; the published stream
                // itself stays up.
                isShutUp = !isShutUp;
                clickMicrophoneMute();
                break;
            case R.id.detail_room_detail_notice:
                NoticeDialog noticeDialog = new NoticeDialog(mContext, noticDto.getContent());
                noticeDialog.show();
                break;
            default:
                break;
        }
    }

    private void clickFollow() {
        // The host cannot follow themselves. For others it toggles: a followed host (1) is
        // unfollowed with type 2, otherwise followed with type 1.
        if (isOwner()) {
            mContext.showToast("无法关注自己");
            return;
        }
        if (chatRoomDetailsDto.getIsFollow() == 1) {
            getPresenter().removeOraddFollow(chatRoomDetailsDto.getUserId(), 2, true);
        } else {
            getPresenter().removeOraddFollow(chatRoomDetailsDto.getUserId(), 1, true);
        }
    }

    private void clickGift() {
        if (chatRoomDetailsDto == null) {
            return;
        }
        // The owner sees the received-gift dialog, created once per activity, and the badge set by
        // incoming gift messages is cleared; everyone else opens the gift list aimed at the host.
        if (isOwner()) {
            if (createrGiftDialog == null) {
                createrGiftDialog = new CreaterGiftDialog(mContext, chatRoomDetailsDto.getRoomLogId());
            }
            createrGiftDialog.show();
            mViewGift.setVisibility(View.GONE);
        } else {
            getPresenter().loadChatRoomGift(chatRoomDetailsDto.getUserId());
        }
    }

    private void clickInputText() {
        // Asks the server for the room's muted users before opening the composer; a muted user
        // gets a toast instead, and a null list counts as nobody muted.
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getMutes.json")
                .param("chatRoomId", chatRoomId)
                .perform(new DialogCallback<ChatRoomCantInputUserDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<ChatRoomCantInputUserDto, APIException> response) {
                        if (response.isSucceed()) {
                            if (response.succeed().getMutedUsers() == null) {
                                showInputDialog();
                                return;
                            }
                            for (ChatRoomCantInputUserDto.CantInputUserBean item : response.succeed().getMutedUsers()) {
                                if (item.getUserId() == getCurUserId()) {
                                    showToast("你已被禁言!");
                                    return;
                                }
                            }
                            showInputDialog();
                        } else {
                            ToastUtils.showShort(response.failed().getMessage());
                        }
                    }
                });

    }

    private void showInputDialog() {
        // The dialog and its listener are created once. Messages are typed "3" and flagged
        // "isChatMessage", and they go through sendMessage(EMMessage), which works even without a
        // conference.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(mContext);
            commentDialog.setOnClickReplyListenter(comment -> {
                final EMMessage finalMessage = EMMessage.createTxtSendMessage(comment, chatRoomId);
                finalMessage.setAttribute("userId", getCurUserId().longValue());
                finalMessage.setAttribute("username", Hawk.get("nick_name", ""));
                finalMessage.setAttribute("type", "3");//2进入消息，3普通信息，4礼物信息
                finalMessage.setAttribute("isChatMessage", "1");
                sendMessage(finalMessage);
            });
        }
        commentDialog.show();
    }

    private void clickCloseRoom() {
        String title = "您确定要退出房间吗？";
        String colseStr = "退出";
        if (isOwner()) {
            title = "您确定要下播吗？";
            colseStr = "下播";
        }

        // The first button, 最小化, calls cancle, which floats the room; the second leaves or, for
        // the owner, ends the broadcast.
        HintDialog hintDialog = new HintDialog(mContext, "提示", title, new String[]{"最小化", colseStr});
        hintDialog.setCallback(new HintDialog.Callback() {
            @Override
            public void callback() {

                // A seated Talker asks the owner to take them down, with voiceType 0, before
                // leaving; the host in the Admin role announces "主播退出房间" so members close after 5
                // seconds. onDestroy then sends the leave notice and tears everything down.
                if (currentRole == EMConferenceManager.EMConferenceRole.Talker) {
                    sendMessage("申请下麦", chatRoomId, getCurHxId(), getCurUserId(), 0);
                } else if (currentRole == EMConferenceManager.EMConferenceRole.Admin) {
                    sendMessage("主播退出房间", chatRoomId);
                }
                final JoinDto joinDto = new JoinDto();
                joinDto.setStatus(2);
                Message msg = mHandler.obtainMessage(HANDLER_JOIN_OR_EXIT_CHAT_ROOM);
                msg.obj = joinDto;
                mHandler.sendMessage(msg);
                finish();
            }

            @Override
            public void cancle() {
                onBackPressed();
            }
        });
        hintDialog.show();
    }

    private void clickShare() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext);
        }
        // The listener is set again on each open so that it uses the current details. Types 1, 2
        // and 5 first load the host avatar as a bitmap with Glide and share an image; types 3 and
        // 4 pass the avatar URL and share type 3.
        shareDialog.setListener(shareType -> {
            ShareParams shareParams = new ShareParams();
            if (shareType == 1) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(chatRoomDetailsDto.getAvatar())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                shareParams.setShareType(Platform.SHARE_IMAGE);
                                shareParams.setTitle(chatRoomDetailsDto.getNickname() + "邀请你进入聊天室");
                                shareParams.setText("[" + classifyName + "]" + title);
                                shareParams.setUrl(chatRoomDetailsDto.getShareUrl());
                                shareParams.setJShareBitmap(resource);
                                //微信
                                JShareInterface.share(Wechat.Name, shareParams, mPlatActionListener);
                            }
                        });

            } else if (shareType == 2) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(chatRoomDetailsDto.getAvatar())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                shareParams.setShareType(Platform.SHARE_IMAGE);
                                shareParams.setTitle(chatRoomDetailsDto.getNickname() + "邀请你进入聊天室");
                                shareParams.setText("[" + classifyName + "]" + title);
                                shareParams.setUrl(chatRoomDetailsDto.getShareUrl());
                                shareParams.setJShareBitmap(resource);
                                //朋友圈
                                JShareInterface.share(WechatMoments.Name, shareParams, mPlatActionListener);
                            }
                        });
            } else if (shareType == 3) {
                shareParams.setShareType(3);
                shareParams.setTitle(chatRoomDetailsDto.getNickname() + "邀请你进入聊天室");
                shareParams.setText("[" + classifyName + "]" + title);
                shareParams.setUrl(chatRoomDetailsDto.getShareUrl());
                shareParams.setImageUrl(chatRoomDetailsDto.getAvatar());
                //qq
                JShareInterface.share(QQ.Name, shareParams, mPlatActionListener);
            } else if (shareType == 4) {
                shareParams.setShareType(3);
                shareParams.setTitle(chatRoomDetailsDto.getNickname() + "邀请你进入聊天室");
                shareParams.setText("[" + classifyName + "]" + title);
                shareParams.setUrl(chatRoomDetailsDto.getShareUrl());
                shareParams.setImageUrl(chatRoomDetailsDto.getAvatar());
                //空间
                JShareInterface.share(QZone.Name, shareParams, mPlatActionListener);
            } else if (shareType == 5) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(chatRoomDetailsDto.getAvatar())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                shareParams.setShareType(Platform.SHARE_IMAGE);
                                shareParams.setTitle(chatRoomDetailsDto.getNickname() + "邀请你进入聊天室");
                                shareParams.setText("[" + classifyName + "]" + title);
                                shareParams.setUrl(chatRoomDetailsDto.getShareUrl());
                                shareParams.setJShareBitmap(resource);
                                //QQ图片分享
                                JShareInterface.share(QQ.Name, shareParams, mPlatActionListener);

                            }
                        });
            }
        });
        shareDialog.show();
    }

    /**
     * Built on the title-tap thread and read by mDialogHandler after it sends message 1.
     */
    String memberData = "";
    private Handler mDialogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(mContext==null){
                return;
            }
            if (msg.what == 1) {
                getPresenter().getUserDataList(memberData + "",roomId+"");
            }
        }
    };

    /**
     * Shows any String payload as a toast; share callbacks use it, and showPoint and
     * joinConference post delayed work on it, which is not blocked by isExitChatRoom.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof String) {
                showToast((String) msg.obj);
            }
        }
    };
    /**
     * Main dispatcher for the HANDLER_* codes: countdown ticks, coalesced list refreshes, join and
     * leave notices, the post-send server call, the 30-second sync and hiding the gift banner.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //正在退出时不再处理消息
            if (isExitChatRoom) {
                return;
            }

            if (msg.what == HANDLER_SEND_COUNT_DOWN) {
                setDCDDCountDown(chatVoiceDto);
            } else if (msg.what == HANDLER_MESSAGE_REFRESH_LIST) {
                refreshList();
            } else if (msg.what == HANDLER_JOIN_OR_EXIT_CHAT_ROOM) {
                handleJoinOrExitChatRoomMsg(msg);
            } else if (msg.what == HANDLER_SEND_MESSAGE) {
                getPresenter().sendPeoPle(roomId);
            } else if (msg.what == HANDLER_SYNC) {
                getPresenter().loadChatRoomDetails(roomId, RoomCommonUpdate);
            } else if (msg.what == HANDLER_GONE_GIFT_TEXT) {
                giftTextRl.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Every send refreshes the list on success, failure and progress; a successful send also
     * queues HANDLER_SEND_MESSAGE, which calls sendPeoPle for the room.
     */
    protected EMCallBack messageStatusCallback = new EMCallBack() {//消息刷新
        @Override
        public void onSuccess() {
            refresh();//刷新列表
            Message msg = mHandler.obtainMessage(HANDLER_SEND_MESSAGE);
            mHandler.sendMessage(msg);
        }

        @Override
        public void onError(int code, String error) {
            refresh();
        }

        @Override
        public void onProgress(int progress, String status) {
            refresh();
        }
    };
    EMChatRoom mEMChatRoom;
    /**
     * Only logs admin changes; the other room events are ignored.
     */
    EMChatRoomChangeListener roomchangeList = new EaseChatRoomListener() {
        @Override
        public void onWhiteListAdded(String s, List<String> list) {
        }

        @Override
        public void onWhiteListRemoved(String s, List<String> list) {

        }

        @Override
        public void onAllMemberMuteStateChanged(String s, boolean b) {

        }

        @Override
        public void onAdminAdded(String chatRoomId, String admin) {
            LogUtils.i("onAdminAdded===chatRoomId=" + chatRoomId + "====admin=" + admin);

        }

        @Override
        public void onAdminRemoved(String chatRoomId, String admin) {
            LogUtils.i("onAdminRemoved===chatRoomId=" + chatRoomId + "====admin=" + admin);
        }

    };
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {

            // Called with the whole batch before the per-message loop, so only the batch's first
            // message can trigger the owner's join sound.
            onOwnerMessageReceived(messages);

            for (EMMessage message : messages) {

                handleEMMessage(message);

                String username;
                // 群组消息
                if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    // Group and room messages are keyed by their target, direct messages by their
                    // sender.
                    username = message.getTo();

                } else {
                    // 单聊消息
                    username = message.getFrom();
                }

                // 如果是当前会话的消息，刷新聊天页面
                if (username.equals(chatRoomId) || message.getTo().equals(chatRoomId) || message.conversationId().equals(chatRoomId)) {
                    // Any message for this room rebuilds the list and is marked read.
                    refresh();
                    conversation.markMessageAsRead(message.getMsgId());

                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到消息已读回执
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到消息已送达回执
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            //消息被撤回
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };
    EMConferenceListener conferenceListener = new EMConferenceListener() {
        @Override
        public void onStreamAdded(EMConferenceStream emConferenceStream) {
            Logger.e("JIA---onStreamAdded-----主播ID: " + emConferenceStream.getMemberId() + "--小主播ID：" + emConferenceStream.getUsername());
            // The stream's username is replaced with its member id, which is later mapped to the
            // stream for speaker matching.
            emConferenceStream.setUsername(emConferenceStream.getMemberId());

            //仅发言者和听众订阅流
            if (currentRole == EMConferenceManager.EMConferenceRole.Talker || currentRole == EMConferenceManager.EMConferenceRole.Audience) {
                // Talkers and the audience subscribe to every new stream; the host, whose role is
                // Admin, does not subscribe here.
                EMClient.getInstance().conferenceManager().subscribe(emConferenceStream,
                        null,
                        new EMValueCallBack<String>() {
                            @Override
                            public void onSuccess(String s) {
                                // Audience members also record member id to stream id; every
                                // subscriber records stream id to member id so onSpeakers can find
                                // the seat.
                                if (currentRole == EMConferenceManager.EMConferenceRole.Audience) {
                                    streamIdMap.put(emConferenceStream.getMemberId(), emConferenceStream.getStreamId());
                                }
                                speakersStreamIdMap.put(emConferenceStream.getStreamId(), emConferenceStream.getMemberId());
                                Logger.e("JIA---stream subscribe success");
                            }

                            @Override
                            public void onError(int i, String s) {
                            }
                        });
            }
        }

        @Override
        public void onStreamRemoved(EMConferenceStream emConferenceStream) {
            //仅发言者和听众取消订阅
            if (currentRole == EMConferenceManager.EMConferenceRole.Talker || currentRole == EMConferenceManager.EMConferenceRole.Audience) {
                // Talkers and the audience unsubscribe; the speaker mapping is dropped for every
                // role.
                EMClient.getInstance().conferenceManager().unsubscribe(emConferenceStream, null);
            }
            speakersStreamIdMap.remove(emConferenceStream.getStreamId());
        }

        @Override
        public void onStreamSetup(String streamId) {
            Logger.e("JIA---onStreamSetup-----" + streamId);
        }

        @Override
        public void onSpeakers(List<String> speakers) {
            List<String> list = new ArrayList<>(speakers);
            // Ids containing "rtc-rtc" are dropped before highlighting, and an emptied list
            // triggers no UI work.
            list.removeIf(speaker -> speaker.contains("rtc-rtc"));
            if (list.size() != 0) {
                showSpeakerBg(list);
            }
        }

        @Override
        public void onStreamUpdate(EMConferenceStream emConferenceStream) {

        }

        @Override
        public void onPassiveLeave(int error, String message) {
            Logger.e("JIA---onPassiveLeave-----" + message);
            //-412：被管理员踢出会议
            if (error == -412 && message.equals("reason-beenkicked")) {
                // Only the -412 "reason-beenkicked" case leaves the conference explicitly; other
                // passive leaves are just logged.
                EMClient.getInstance().conferenceManager().exitConference(new EMValueCallBack() {
                    @Override
                    public void onSuccess(Object value) {
                        ToastUtils.showShort("你已被提出聊天室");
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                    }
                });
            }
        }

        @Override
        public void onMute(String adminId, String memId) {
            LogUtils.i(adminId + "==" + memId);
            ToastUtils.showShort("您已被管理员闭麦");
            // Turns off the voice transfer that pubLocalStream opened.
            EMClient.getInstance().conferenceManager().closeVoiceTransfer();
        }

        @Override
        public void onUnMute(String adminId, String memId) {
            LogUtils.i(adminId + "==" + memId);
            ToastUtils.showShort("onUnMute=" + adminId + "==" + memId);
        }

        @Override
        public void onAdminAdded(String streamId) {
            LogUtils.i("语音聊天室管理员添加回调");
        }

        @Override
        public void onAdminRemoved(String streamId) {
            LogUtils.i("语音聊天室管理员移除回调");
        }

        @Override
        public void onReceiveInvite(String confId, String password, String extension) {

        }

        @Override
        public void onMemberJoined(EMConferenceMember member) {
            Logger.e("JIA---有人加入会议室-----" + member.memberName);
            // A member joining changes the online count, so details reload without rejoining.
            runOnUiThread(() -> getPresenter().loadChatRoomDetails(roomId, RoomCommonUpdate));
        }

        @Override
        public void onMemberExited(EMConferenceMember member) {
            Logger.e("JIA---有人退出会议室-----" + member.memberName);
            runOnUiThread(() -> {
                getPresenter().loadChatRoomDetails(roomId, RoomCommonUpdate);
                //麦上的用户退出了会议室，通知服务器清除他的麦位
                String hxId = member.memberName.replace(hxPreKey + "_", "").replace(hxPreKey, "");
                // Strips hxPreKey+"_" and then a bare hxPreKey to get back the hx id getChatMember
                // wrapped. Example: hxPreKey+"_abc" becomes "abc". If that id still holds a seat,
                // the server is told to free it and seats reload. Every client that sees the exit
                // sends this.
                for (ChatVoiceDto dto : allVoiceList) {
                    if (hxId.equals(dto.getHxId())) {
                        Kalle.post(HttpHelper.BaseHostUrl + "api/home/closeErrorChatRoomVoice.json")
                                .param("roomId", roomId)
                                .param("hxId", hxId)
                                .perform(new SimpleCallback<EmptyDto>(mContext) {
                                    @Override
                                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                                        getPresenter().loadVoiceList(roomId);
                                    }
                                });
                        break;
                    }
                }
            });
        }

        @Override
        public void onRoleChanged(EMConferenceManager.EMConferenceRole emConferenceRole) {
            // Keeps currentRole in step with grants from the host, which changes stream
            // subscription and how exitConference leaves.
            currentRole = emConferenceRole;

            Logger.e("JIA---onRoleChanged-----身份为：" + String.valueOf(emConferenceRole));
        }

        @Override
        public void onConferenceState(ConferenceState conferenceState) {
            Logger.e("JIA---onConferenceState-----" + conferenceState.name());
        }

        @Override
        public void onStreamStatistics(EMStreamStatistics emStreamStatistics) {
            Logger.e("JIA---onStreamStatistics-----" + emStreamStatistics);
        }
    };
    PlatActionListener mPlatActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            // Results go through handler so the toast shows from its looper. Success on the two
            // WeChat platforms shows no toast, while errors and cancels always do.
            if (handler != null) {
                if (platform.getName().equals(Wechat.Name) || platform.getName().equals(WechatMoments.Name)) {
                    return;
                }
                Message message = handler.obtainMessage();
                message.obj = "分享成功";
                handler.sendMessage(message);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享失败";
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享取消";
                handler.sendMessage(message);
            }
        }
    };
    /**
     * Marks commands sent after the owner's conference id was saved.
     */
    private boolean isFirstInvite = false;

    /**
     * Prefix used in conference member names; getChatMember adds it and onMemberExited strips it.
     */
    String hxPreKey = "YOUR_ORG_NAME#YOUR_APP_NAME";

    /**
     * Builds a member handle for grantRole from an hx id. Example: "abc" becomes hxPreKey+"_abc",
     * while an id that already contains the prefix is used unchanged.
     */
    final EMConferenceMember getChatMember(String hxId) {
        String hxStr;
        if (!hxId.contains(hxPreKey)) {
            hxStr = hxPreKey + "_" + hxId;
        } else {
            hxStr = hxId;
        }
        EMConferenceMember member = new EMConferenceMember(hxStr, null, null);
        return member;
    }

    @Override
    public void finish() {
        // Every close dismisses the floating window and reopens MainActivity before the activity
        // finishes.
        EasyFloat.dismissAppFloat(this);
        MainActivity.open(mContext);
        super.finish();
    }


    @Override
    public void onBackPressed() {
        // Before details load there is nothing to float, so back simply leaves. While a forced
        // close is pending it only dismisses the float. Otherwise it shows the floating window
        // and, if overlay permission is granted, moves the task to back without finishing, so
        // onDestroy's teardown does not run.
        if (ObjectUtils.isEmpty(chatRoomDetailsDto)) {
            EasyFloat.dismissAppFloat(this);
            finish();
        } else {
            if (isCloseRoom) {
                EasyFloat.dismissAppFloat(this);
                return;
            }
            AppHelper.openChatRoomFloatView(this, "[" + classifyName + "]" + title, chatRoomDetailsDto.getAvatar(), "[主持]" + chatRoomDetailsDto.getNickname(), granted -> {
                if (granted) {
                    moveTaskToBack(true);
                } else {
                    ToastUtils.showShort("悬浮窗权限被禁止，聊天室后台失败");
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the stored isShutUp to the icon and the system microphone, reloads details
        // without rejoining, refreshes the level, and asks MainActivity to update its unread
        // count.
        clickMicrophoneMute();
        getPresenter().loadChatRoomDetails(roomId, RoomCommonUpdate);
        loadUserInfo();
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.refreshUnreadMessage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // The marquee ticker must stop here or it keeps posting to a closed screen.
        if (mUpdataHandler!=null){
            if (null != tvRunText) {
                tvRunText.setVisibility(View.GONE);
                tvRunText.stopScroll();
            }
            mUpdataHandler.removeCallbacksAndMessages(null);
            mUpdataHandler = null;
        }

        EventBus.getDefault().unregister(this);

        MainActivity.chatRoomDetailTwoActivity = null;
        // Resets the static retry count so the next room starts from zero.
        reLoginTime = 0;

        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
        // Set before the leave notice so mHandler ignores anything still queued; the notice is
        // therefore built and sent directly.
        isExitChatRoom = true;
        final JoinDto joinDto = new JoinDto();
        joinDto.setStatus(2);
        Message msg = mHandler.obtainMessage(HANDLER_JOIN_OR_EXIT_CHAT_ROOM);
        msg.obj = joinDto;
        handleJoinOrExitChatRoomMsg(msg);
        EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoomId);
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        EMClient.getInstance().conferenceManager().removeConferenceListener(conferenceListener);
        EMClient.getInstance().chatroomManager().removeChatRoomChangeListener(roomchangeList);

        // Clears the system-wide microphone mute that clickMicrophoneMute may have set.
        audioManager.setMicrophoneMute(false);
        exitConference();
        // Owners and others post different event codes carrying the room id.
        if (isOwner()) {
            EventBus.getDefault().post(new MessageEvent(500013, String.valueOf(roomId)));
        } else {
            stopAudioTalkingMonitor();
            EventBus.getDefault().post(new MessageEvent(500014, String.valueOf(roomId)));
        }
    }

    private String lastConferenceId;

    private void exitConference() {
        stopAudioTalkingMonitor();
        // The host's Admin role destroys the conference for everyone; every other role only leaves
        // it.
        if (currentRole == EMConferenceManager.EMConferenceRole.Admin) {//主持人结束会议
            EMClient.getInstance().conferenceManager().destroyConference(null);
        } else {//其他人都是退出会议
            EMClient.getInstance().conferenceManager().exitConference(null);
        }
    }

    private boolean isOwner() {
        // False until showChatRoomDetails stores the details, so owner-only paths stay off until
        // the first response.
        return chatRoomDetailsDto != null && (chatRoomDetailsDto.getUserId() == getCurUserId());
    }

    /** Closing the room, kicking and taking someone off the mic are the IM room owner's to send. */
    private boolean isFromRoomOwner(EMMessage msg) {
        // When the client cannot return the room the check fails and the command is ignored.
        EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(chatRoomId);
        return room != null && msg.getFrom().equals(room.getOwner());
    }

    private void setDCDDCountDown(ChatVoiceDto chatVoiceDto) {

        // No occupant, or no end time, hides the timer.
        if (chatVoiceDto == null || chatVoiceDto.getDispatchEndTime() == null) {
            ddTimeText.setVisibility(View.GONE);
            return;
        }

        long currentTime = System.currentTimeMillis();
        long endTime = 0;
        // The end time is in seconds and converted to milliseconds.
        endTime = chatVoiceDto.getDispatchEndTime() * 1000;
        long times = endTime - currentTime;
        // Within one second of the end the timer hides; if an end time was set, ownerOptUserXiamai
        // takes the VIP down, which acts only on the owner's device.
        if (times <= 1000) {
            ddTimeText.setVisibility(View.GONE);

            if (chatVoiceDto.getDispatchEndTime() != 0) {
                ownerOptUserXiamai(chatVoiceDto.getUserId(), chatVoiceDto.getHxId(), 1);
            }
            return;
        }

        // Only the owner and the seated VIP see the timer.
        if (isOwner() || getCurUserId().equals(chatVoiceDto.getUserId())) {
            ddTimeText.setVisibility(View.VISIBLE);
        }

        // Splits the remaining seconds into HH:MM:SS. Example: 3725 s gives 1 hour, (3725 − 3600)
        // / 60 = 2 minutes and 3725 − 3600 − 120 = 5 seconds, so "01:02:05".
        times = times / 1000;
        long hour = times / 3600;
        long minute = (times - (hour * 3600)) / 60;
        long second = times - (hour * 3600) - (minute * 60);
        String szHour = String.format("%02d", hour);
        String szMinute = String.format("%02d", minute);
        String szSecond = String.format("%02d", second);
        String countDown = szHour + ":" + szMinute + ":" + szSecond;
        ddTimeText.setText("派单计时：" + countDown);
        // Ticks once a second; each tick reads the field chatVoiceDto, so a new occupant from
        // showSeatInfo takes over the timer.
        mHandler.removeMessages(HANDLER_SEND_COUNT_DOWN);
        mHandler.sendEmptyMessageDelayed(HANDLER_SEND_COUNT_DOWN, 1000);
    }

    private void sendMessage(String message, String chatRoomId) {
        // Room-wide commands carry an empty target, user id 0 and voice type 0.
        sendMessage(message, chatRoomId, "", 0, 0);
    }

    private void sendMessage(String message, String chatRoomId, String hxId, long userId, int voiceType) {
        // Commands need a conference, because its id goes into the message; anything sent before
        // the conference join is dropped.
        if (conference == null) {
            return;
        }
        final EMMessage finalMessage = EMMessage.createTxtSendMessage(message, chatRoomId);
        finalMessage.setChatType(EMMessage.ChatType.ChatRoom);
        finalMessage.setAttribute("em_conference_id", conference.getConferenceId());
        finalMessage.setAttribute("em_member_name", hxId);
        finalMessage.setAttribute("em_member_cur_hx_id_param", getCurHxId());
        finalMessage.setAttribute("em_member_target_hx_id_param", hxId);
        // Ids and voice type are sent as strings; receivers parse them back with Long.parseLong
        // and Integer.parseInt in handleEMMessage.
        finalMessage.setAttribute("em_member_user_id_param", userId + "");
        finalMessage.setAttribute("em_member_app_param", "android");
        finalMessage.setAttribute("em_voice_type_param", voiceType + "");
        if (isFirstInvite) {
            finalMessage.setAttribute("em_isOwnerCreateInvite", "1");
        } else {
            finalMessage.setAttribute("em_isOwnerCreateInvite", "0");
        }
        if (chatRoomDetailsDto == null) {
            finalMessage.setAttribute("compereUserId", "0");
        } else {
            finalMessage.setAttribute("compereUserId", chatRoomDetailsDto.getUserId() + "");
        }
        finalMessage.setMessageStatusCallback(messageStatusCallback);
        EMClient.getInstance().chatManager().sendMessage(finalMessage);
    }

    /**
     * 发送聊天室消息
     *
     * @param emMessage 要发送的消息
     */
    protected void sendMessage(EMMessage emMessage) {
        // Chat, gift and join notices use this path, which adds the sender level and the host's
        // user id but needs no conference.
        if (emMessage == null) {
            return;
        }

        emMessage.setChatType(EMMessage.ChatType.ChatRoom);

        emMessage.setMessageStatusCallback(messageStatusCallback);

        emMessage.setAttribute("level", getCurLevel());

        if (chatRoomDetailsDto == null) {
            emMessage.setAttribute("compereUserId", "0");
        } else {
            emMessage.setAttribute("compereUserId", chatRoomDetailsDto.getUserId() + "");
        }

        // 调用发送消息的方法
        EMClient.getInstance().chatManager().sendMessage(emMessage);
    }


    public void setSysMsgCount(int sysCount) {
        // Zero hides the count badge; any other value shows it.
        msgNumber.setText(sysCount + "");
        if (sysCount == 0){
            msgNumber.setVisibility(View.GONE);
        }else {
            msgNumber.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Cleared first so that a relaunch without the flag returns to normal back behaviour;
        // details reload with RoomLoadMessage, which refreshes labels without rejoining.
        isCloseRoom = false;
        getPresenter().loadChatRoomDetails(roomId, RoomLoadMessage);

        if (intent != null) {
            isCloseRoom = intent.getBooleanExtra("isCloseRoom", false);
            // A pending type change closes the room: after 5 seconds members are told the host
            // left and the screen finishes.
            if (isCloseRoom) {
                showToast("你修改了房间类型,请耐心等待审核,本房间5秒后自动关闭");
                mHandler.postDelayed(() -> {
                    sendMessage("主播退出房间", chatRoomId);
                    finish();
                }, 5000);
            }
        }
    }

    private void showDebugToast(String msg) {
        showToast(msg);
    }


    //收到房间结束的消息
    @Subscribe
    public void onEvent(OverLiveEven event) {
        // Replaces the room notice field and appends it to the list; the next refreshList puts it
        // in the notice slot.
        noticDto = new NoticDto();
        noticDto.setType(2);
        noticDto.setContent(StringUtils.isEmpty(event.message) ? "暂无公告" : event.message);
        messagelist.add(noticDto);//群公告
        mAdapter.notifyDataSetChanged();
        LogUtils.i("要下播了");
    }


    /**
     * 麦克风静音
     */
    private void clickMicrophoneMute() {
        // Drives the icon and the system-wide microphone mute from isShutUp.
        if (isShutUp) {
            shutUpIv.setImageResource(R.mipmap.chatroom_icon_live_mute);
        } else {
            shutUpIv.setImageResource(R.mipmap.chatroom_icon_voicetube_selected);
        }
        audioManager.setMicrophoneMute(isShutUp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout.
        ButterKnife.bind(this);
    }

}
