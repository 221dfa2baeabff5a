/*
 * Runs a voice chat room screen on the Hyphenate IM SDK: it joins the IM chat room named by
 * chatRoomId, then the host creates a voice conference and reports its id to the server, while
 * every other user joins that conference. Data flows in a loop: init asks the presenter for room
 * details and the voice list, the presenter answers through the ChatRoomDetailsView callbacks, and
 * those callbacks start the join chain and redraw the seats. Mic traffic travels as plain chat
 * room text commands built by sendMessage and dispatched on each receiving client by
 * handleEMMessage, with the host switching conference roles through grantRole and then confirming
 * with the server. Shared state includes the on-mic and applied flags, voicelist and allVoiceList,
 * conference and currentRole, and two stream id maps. mHandler serialises list refreshes,
 * join/exit notices, the dispatch countdown and a 30 second detail poll, and onDestroy undoes the
 * joins.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.content.Context;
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
import com.melbelia.playtogether.widget.chatroom.CreaterGiftDialog;
import com.melbelia.playtogether.widget.chatroom.NoticeDialog;
import com.melbelia.playtogether.widget.chatroom.OnWheatDialog;
import com.melbelia.playtogether.widget.chatroom.OwnerOptDialog;
import com.melbelia.playtogether.widget.chatroom.PushOrderDialog;
import com.melbelia.playtogether.widget.chatroom.SeatView;
import com.melbelia.playtogether.widget.chatroom.UserInfoDialog;
import com.hyphenate.EMCallBack;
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
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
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
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * The annotation binds ChatRoomDetailsPresenter to this activity; presenter requests made through
 * getPresenter() come back through the ChatRoomDetailsView methods implemented below, such as
 * showChatRoomDetails, showChatRoomVoice and closeChatRoomVoice.
 */
@CreatePresenter(presenter = ChatRoomDetailsPresenter.class)
public class ChatRoomDetailActivity extends MBaseActivity<ChatRoomDetailsPresenter> implements ChatRoomDetailsView {

    /**
     * Message codes for mHandler. The sync, countdown and gift-banner codes are sent with a delay,
     * and each sender removes any pending copy first, so at most one of each stays queued at a
     * time.
     */
    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_JOIN_OR_EXIT_CHAT_ROOM = 1;//加入或退出聊天室
    private static final int HANDLER_SEND_MESSAGE = 2;
    private static final int HANDLER_SEND_COUNT_DOWN = 3;//刷新时间
    private static final int HANDLER_GONE_GIFT_TEXT = 5;
    private static final int HANDLER_SYNC = 4;//刷新数据

    /**
     * Update types passed to loadChatRoomDetails and handed back to showChatRoomDetails:
     * RoomFirstLoad joins the IM room and conference with isNew "1" and inserts the notices,
     * RoomReJoin joins with isNew "0", and RoomLoadMessage and RoomCommonUpdate only refresh the
     * header, seats' owner data and poll timer.
     */
    private static final int RoomFirstLoad = 1;//第一次进入
    private static final int RoomLoadMessage = 2;
    private static final int RoomCommonUpdate = 3;
    private static final int RoomReJoin = 4;
    private CommentDialog commentDialog;

    /**
     * Packs the launch arguments into a Bundle; onGetBundle reads back roomId, chatRoomId,
     * classifyName and title, while isCloseRoom is read only in onNewIntent, as an intent extra.
     */
    public static void open(MBaseActivity mContext, long roomId, String chatRoomId, String classifyName, String title, boolean isCloseRoom) {
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        bundle.putString("chatRoomId", chatRoomId);
        bundle.putString("classifyName", classifyName);
        bundle.putString("title", title);
        bundle.putBoolean("isCloseRoom", isCloseRoom);
        mContext.startActivity(bundle, ChatRoomDetailActivity.class);
    }

    /**
     * Same launch with isCloseRoom false, the normal way into a room.
     */
    public static void open(MBaseActivity mContext, long roomId, String chatRoomId, String classifyName, String title) {
        open(mContext, roomId, chatRoomId, classifyName, title, false);
    }

    /**
     * Owner settings button, made visible only for the host in showChatRoomDetails.
     */
    @BindView(R.id.detail_room_detail_setting)
    View settingView;

    @BindView(R.id.chat_room_detail_bg)
    View bgView;

    @BindView(R.id.chat_room_play_gift_svga)
    SVGAImageView giftSVGAView;
    @BindView(R.id.chat_room_detail_title)
    TextView titleText;
    @BindView(R.id.chat_room_gift_text_rl)
    View giftTextRl;
    @BindView(R.id.chat_room_gift_text_avatar)
    CircleImageView giftTextSenderAvatar;
    @BindView(R.id.chat_room_gift_img)
    ImageView giftTextGiftImg;
    @BindView(R.id.chat_room_gift_text_gift_num)
    TextView giftTextGiftNum;
    @BindView(R.id.chat_room_gift_text_gift_name)
    TextView giftTextGiftName;
    @BindView(R.id.chat_room_gift_text_sender_name)
    TextView giftTextGiftSenderName;

    /**
     * The three seat layouts; initChatRoomView shows exactly one of them according to classifyName
     * and takes the seat views from it.
     */
    @BindView(R.id.chat_room_detail_dc)
    View dcLayout;
    @BindView(R.id.chat_room_detail_dd)
    View ddLayout;
    @BindView(R.id.chat_room_detail_mm)
    View mmLayout;

    /**
     * Dispatch countdown row, shown for the "点单"/"娱乐" and "点唱" categories; setDCDDCountDown fills
     * and hides the text.
     */
    @BindView(R.id.detail_dd_time_ll)
    View ddTimeLayout;
    @BindView(R.id.detail_dd_time_text)
    TextView ddTimeText;

    /**
     * Unread system message badge, set through setSysMsgCount.
     */
    @BindView(R.id.tv_main_msg_number)
    TextView msgNumber;

    /**
     * Bound to messagelist through ChatMessageAdapter in init.
     */
    @BindView(R.id.lv_message)
    ListView mLvMessage;//消息
    @BindView(R.id.iv_fayan)
    View mIvFayan;//发言
    @BindView(R.id.iv_gift)
    View mIvGift;//礼物
    @BindView(R.id.view_gift)
    View mViewGift;//礼物
    /**
     * Common mic button; its label flips between apply and leave as isCommonOnWheat changes in
     * showChatRoomVoice, setUpOrDownSpeaker and the forced-down branch.
     */
    @BindView(R.id.chat_room_shangmai)
    TextView commonShangmai;//上麦
    @BindView(R.id.chat_room_point_common_shangmai)
    View mPointCommonShangmai;
    /**
     * VIP mic button; the label is boss or guest depending on the room category and gains a leave
     * suffix while the user holds the VIP seat.
     */
    @BindView(R.id.chat_room_vip_shangmai)
    TextView boosShangmai;//老板上麦
    @BindView(R.id.chat_room_point_vip_shangmai)
    View mPointVipShangmai;
    /**
     * Popularity count, refreshed from room details.
     */
    @BindView(R.id.detail_mm_hot)
    TextView mmHot;
    @BindView(R.id.chat_room_detail_self_shut_up)
    ImageView shutUpIv;
    @BindView(R.id.detail_online_count)
    TextView mmOnlineCount;

    @BindView(R.id.chat_room_detail_follow)
    TextView followText;
    @BindView(R.id.chat_room_dian_push_order)
    View pushOrderView;

    /**
     * Taken in init; clickMicrophoneMute, onReceiveInvite and onDestroy use it to mute or unmute
     * the device microphone.
     */
    private AudioManager audioManager;

    /**
     * roomId identifies the room to the server API; chatRoomId is the IM chat room id used as the
     * conversation id and as the target of every sent message.
     */
    long roomId;
    String chatRoomId;
    String title;
    String classifyName;
    /**
     * Null until the first showChatRoomDetails; isOwner returns false while it is null, so
     * host-only branches are skipped until details arrive.
     */
    ChatRoomDetailsDto chatRoomDetailsDto;

    /**
     * voicelist is the working copy that showChatRoomVoice pads to 8 entries and showSeatInfo
     * trims by removing the VIP entry; allVoiceList keeps the server list untouched for
     * isFullOnWheat and onMemberExited.
     */
    private List<ChatVoiceDto> voicelist = new ArrayList<>();
    List<ChatVoiceDto> allVoiceList = new ArrayList<>();
    /**
     * Mixed list: two NoticDto items (system notice, then room notice) at the head, followed by
     * EMMessage chat items rebuilt by refreshList.
     */
    private List<Object> messagelist = new ArrayList<>();
    private ChatMessageAdapter mAdapter;
    private NoticDto noticDto = new NoticDto();
    private NoticDto sysNoticDto = new NoticDto();

    /**
     * Assigned by initChatRoomView from whichever layout is shown; the "点唱" layout leaves
     * seatView7 and seatView8 null and the default layout leaves seatView8 null, which is why
     * showSpeakerBg checks those two.
     */
    SeatView vipSeatView;
    SeatView ownerSeatView;

    SeatView seatView1;
    SeatView seatView2;
    SeatView seatView3;
    SeatView seatView4;
    SeatView seatView5;
    SeatView seatView6;
    SeatView seatView7;
    SeatView seatView8;

    /**
     * Registered in initListener and unregistered in onDestroy.
     */
    HomeKeyReceiver homeKeyReceiver;

    /**
     * Set in onDestroy; mHandler and refreshList do nothing once it is true.
     */
    private boolean isExitChatRoom = false;
    /**
     * Static, so the value is shared by every instance of this activity; onNewIntent sets it and
     * onBackPressed then only dismisses the float window.
     */
    static boolean isCloseRoom = false;
    /**
     * Applied and on-mic flags, kept separately for the common and VIP seats; clickShangmai
     * chooses between apply, cancel and leave from them.
     */
    private boolean isCommonApplyWheat = false;
    private boolean isVipApplyWheat = false;
    private boolean isVipOnWheat = false;
    private boolean isCommonOnWheat = false;
    /**
     * Microphone mute state toggled by the shut-up button; pubLocalStream resets it to false so a
     * freshly published stream starts unmuted.
     */
    private boolean isShutUp = false;
    /**
     * streamIdMap maps stream id to username for streams seen in onStreamAdded;
     * speakersStreamIdMap maps stream id to hx id for the own published stream and every
     * subscribed stream, and showSpeakerBg resolves speaker ids through it.
     */
    Map<String, String> streamIdMap = new HashMap<>();
    Map<String, String> speakersStreamIdMap = new HashMap<>();
    /**
     * Toast handler: any String placed in msg.obj is shown. The share listener posts its results
     * here, and showPoint and joinConference use it for delayed calls.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.obj instanceof String) {
                showToast((String) msg.obj);
            }
        }
    };
    /**
     * Main work handler keyed by the HANDLER_* codes above.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // After onDestroy every queued code is dropped, including pending sync and countdown
            // ticks.
            if (isExitChatRoom) return;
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
     * Rebuilds the whole message list from the conversation: the two notices first, then every
     * message whose text is not one of the mic, invite, kick, speaking or exit command strings.
     * The match is exact, so a chat message that merely contains a command word still shows.
     */
    private void refreshList() {
        if (isExitChatRoom) return;
        // conversation is only created in initChatRoom, so refreshes before the IM join leave the
        // list as it is.
        if (conversation != null) {
            messagelist.clear();
            messagelist.add(sysNoticDto);
            messagelist.add(noticDto);
            List<EMMessage> list = new ArrayList<>();
            List<EMMessage> loadMsg = conversation.getAllMessages();
            for (EMMessage msg : loadMsg) {
                if (((EMTextMessageBody) msg.getBody()).getMessage().equals("邀请进入会议")) {
                    continue;
                } else if (((EMTextMessageBody) msg.getBody()).getMessage().equals("申请上麦")) {
                    continue;
                } else if (((EMTextMessageBody) msg.getBody()).getMessage().equals("申请下麦")) {
                    continue;
                } else if (((EMTextMessageBody) msg.getBody()).getMessage().equals("同意上麦")) {
                    continue;
                } else if (((EMTextMessageBody) msg.getBody()).getMessage().equals("同意下麦")) {
                    continue;
                } else if (((EMTextMessageBody) msg.getBody()).getMessage().equals("踢出")) {
                    continue;
                } else if (((EMTextMessageBody) msg.getBody()).getMessage().equals("有人说话")) {
                    continue;
                } else if (((EMTextMessageBody) msg.getBody()).getMessage().equals("退出聊天室")) {
                    continue;
                } else if (((EMTextMessageBody) msg.getBody()).getMessage().equals("主播退出房间")) {
                    continue;
                } else if (((EMTextMessageBody) msg.getBody()).getMessage().equals("主持人强制下麦")) {
                    continue;
                } else {
                    list.add(msg);
                }
            }
            // Marks everything read after each rebuild so the conversation's unread count does not
            // grow while the room is open.
            conversation.markAllMessagesAsRead();
            messagelist.addAll(list);
            mAdapter.notifyDataSetChanged();
            if (messagelist != null && messagelist.size() > 0) {
                // Scrolls to the newest entry after every rebuild.
                mLvMessage.setSelection(messagelist.size() - 1);
            }
        }
    }

    /**
     * Called from msgListener for every incoming message. Commands are picked by contains in a
     * fixed order, so "主持人进入聊天室" falls into the join branch, and the host-exit, kick and
     * forced-down branches act only when isFromRoomOwner confirms the sender. UI work is wrapped
     * in runOnUiThread because the listener is not invoked from this activity's own handlers.
     */
    private void handleEMMessage(EMMessage msg) {
        // Picture and voice messages (a private chat's too) carry no room command.
        if (!(msg.getBody() instanceof EMTextMessageBody)) return;
        msg.getStringAttribute("em_conference_op", "");
        String message = ((EMTextMessageBody) msg.getBody()).getMessage();

        // Logs every text message except the speaking notices.
        if (!message.contains("有人说话")) {
            Logger.e("JIA------EMTextMessage : " + msg.toString());
        }

        // Gift message: the gift badge is shown to the host and hidden for everyone else, then the
        // animation plays on every client.
        if (message.contains("送礼物")) {
            runOnUiThread(() -> {
                if (isOwner()) {
                    mViewGift.setVisibility(View.VISIBLE);
                } else {
                    mViewGift.setVisibility(View.GONE);
                }
            });
            playGiftAnimation(msg);
        } else if (message.contains("邀请进入会议")) {//需要更新麦上的人
            // Invite: reloading with RoomFirstLoad runs initChatRoom with isNew "1", so
            // joinConference exits the current conference and joins the new one two seconds later.
            getPresenter().loadChatRoomDetails(roomId, RoomFirstLoad);
        } else if (message.contains("申请上麦")) {//普通用户申请上麦
            // showPoint only acts for the host, refreshing the request dots for the mic buttons.
            showPoint();
        } else if (message.contains("申请下麦")) {//申请下麦
            // Leave request: the host demotes the target to Audience through grantUserRole with
            // applyId 0, which then broadcasts the agree-leave command; other clients just reload
            // the voice list. The "0" and "3" defaults keep parseLong and parseInt fed with
            // numbers when attributes are missing.
            String hxId = msg.getStringAttribute("em_member_target_hx_id_param", "");
            String userId = msg.getStringAttribute("em_member_user_id_param", "0");
            String voiceType = msg.getStringAttribute("em_voice_type_param", "3");
            LogUtils.e(hxId);
            runOnUiThread(() -> {
                if (isOwner()) {
                    grantUserRole(0, false, hxId, Long.parseLong(userId), Integer.parseInt(voiceType));
                } else {
                    getPresenter().loadVoiceList(roomId);
                }
            });
        } else if (message.contains("同意上麦")) {
            // Agree-up and agree-down both go through setUpOrDownSpeaker, which acts only for the
            // targeted user.
            setUpOrDownSpeaker(msg, true);
            showPoint();
        } else if (message.contains("同意下麦")) {
            setUpOrDownSpeaker(msg, false);
        } else if (message.contains("进入聊天室")) {
            refresh();
            getPresenter().loadChatRoomDetails(roomId, RoomCommonUpdate);
        } else if (message.contains("退出聊天室")) {
            refresh();
            getPresenter().loadChatRoomDetails(roomId, RoomCommonUpdate);
            getPresenter().loadVoiceList(roomId);
        } else if (message.contains("主播退出房间") && isFromRoomOwner(msg)) {
            // Host left: every other client shows the notice and closes itself 5000 ms later.
            runOnUiThread(() -> {
                showToast("主播退出直播间，房间将在5秒后解散");
                new Handler().postDelayed(() -> {
                    finish();
                }, 5000);
            });
        } else if (message.contains("踢出") && isFromRoomOwner(msg)) {
            msg.getStringAttribute("em_member_target_hx_id_param", "");
            String userId = msg.getStringAttribute("em_member_user_id_param", "");
            msg.getStringAttribute("em_member_app_param", "");
            // Kick: only the client whose user id matches the target closes; user ids travel as
            // strings, so the current id is converted with "" + before comparing.
            if (userId.equals("" + getCurUserId())) {
                runOnUiThread(() -> {
                    showToast("已被主持人踢出房间");
                    finish();
                });
            }
        } else if (message.equals("主持人强制下麦") && isFromRoomOwner(msg)) {
            String hxId = msg.getStringAttribute("em_member_target_hx_id_param", "");
            String userId = msg.getStringAttribute("em_member_user_id_param", "");
            String voiceType = msg.getStringAttribute("em_voice_type_param", "");
            if (userId.equals("" + getCurUserId())) {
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

    //发言，显示有人在说话的背景
    final void showSpeakerBg(List<String> speakers) {
        // For each reported speaker stream id, looks for a stored key in speakersStreamIdMap where
        // either id contains the other and adopts the last such key; for example a stored key
        // "abc-1" and a reported "abc" resolve to "abc-1". The mapped hx id, or null when nothing
        // matched, is handed to every seat view.
        runOnUiThread(() -> {
            for (String streamId : speakers) {
                if (StringUtils.isEmpty(streamId)) continue;
                for (String it : speakersStreamIdMap.keySet()) {
                    if (StringUtils.isEmpty(it))
                        continue;
                    if (it.contains(streamId) || streamId.contains(it))
                        streamId = it;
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

                if (seatView7 != null)
                    seatView7.setSpeakerBg(hxId);
                if (seatView8 != null)
                    seatView8.setSpeakerBg(hxId);
            }
        });
    }

    //进入房间/退出房间
    private void handleJoinOrExitChatRoomMsg(android.os.Message msg) {
        // Status 1 means joined; the host's join uses its own text. The notice goes through
        // sendMessage(EMMessage), which adds the chat room type, level and compere user id.
        JoinDto dto = (JoinDto) msg.obj;
        dto.setLevel(getCurLevel());
        String content = "退出聊天室";
        if (dto.getStatus() == 1) {
            content = "进入聊天室";
            if (isOwner()) {
                content = "主持人进入聊天室";
            }
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, chatRoomId);
        message.setAttribute("userId", "" + getCurUserId());
        message.setAttribute("username", Hawk.get("nick_name", ""));
        message.setAttribute("type", "2");
        sendMessage(message);
    }

    /**
     * Host only: queries pending requests for common seats (type 3) after 300 ms and for type 1
     * after 600 ms, with isShowDialog false, so showWheatList only toggles the two red dots.
     */
    private void showPoint() {
        if (isOwner()) {
            handler.postDelayed(() -> getPresenter().getOnWheatList(roomId, false, 3), 300);
            handler.postDelayed(() -> getPresenter().getOnWheatList(roomId, false, 1), 600);
        }
    }

    //播放动画
    private void playGiftAnimation(EMMessage message) {
        // Reads the gift attributes written by showSendSuccess; sender name falls back to the
        // message's username and the gift count defaults to "1".
        String giftSvg = message.getStringAttribute("em_gift_svga", "");
        String giftSenderUserName = message.getStringAttribute("username", message.getUserName());
        String giftSenderAvatar = message.getStringAttribute("gift_sender_avatar", "");
        String giftImg = message.getStringAttribute("em_gift_image", message.getUserName());
        String giftNum = message.getStringAttribute("gift_num", "1");
        String giftName = message.getStringAttribute("em_gift_name", "");
        playGiftAnimation(giftSvg, giftImg, giftSenderUserName, giftSenderAvatar, giftName, giftNum);
    }

    /**
     * Created in init; decodes the gift animation files for both overloads of playGiftAnimation.
     */
    SVGAParser parser;

    /**
     * Parses the SVGA file from giftPath; a malformed URL throws and is caught below, and parse
     * errors are ignored. On success the banner shows and counts combos: the same gift name within
     * 2000 ms of the previous one adds to the count, so 3 then 2 of one gift shows X5. Each gift
     * restarts the 2000 ms timer that hides the banner.
     */
    private void playGiftAnimation(String giftPath, String giftImg, String giftSenderUserName, String giftSenderAvatar, String giftName, String giftNum) {
        try {
            parser.decodeFromURL(new URL(giftPath), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    giftTextRl.setVisibility(View.VISIBLE);
                    GlideUtil.loadPicture(giftSenderAvatar, giftTextSenderAvatar);
                    GlideUtil.loadPicture(giftImg, giftTextGiftImg);
                    giftTextGiftSenderName.setText(giftSenderUserName);
                    giftTextGiftName.setText("送出 " + giftName);
                    if (System.currentTimeMillis() - lastGiftTime <= 2000 && lastGiftName.equals(giftName)) {
                        lastGiftCount += Integer.parseInt(giftNum);
                    } else {
                        lastGiftName = giftName;
                        lastGiftCount = Integer.parseInt(giftNum);
                    }
                    lastGiftTime = System.currentTimeMillis();
                    giftTextGiftNum.setText("X" + lastGiftCount);
                    // Removing the pending hide first means the banner stays up until 2000 ms
                    // after the latest gift, not the first.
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
                    giftSVGAView.startAnimation();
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

    /**
     * Reads the keys written by open; isCloseRoom is not taken from here.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        roomId = bundle.getLong("roomId");
        chatRoomId = bundle.getString("chatRoomId");
        classifyName = bundle.getString("classifyName");
        title = bundle.getString("title");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Publishes this instance through MainActivity's static field; onDestroy clears it.
        MainActivity.chatRoomDetailActivity = this;
        parser = new SVGAParser(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        openSpeaker();
        // Both listeners are added before the join chain starts so commands arriving right after
        // the join are handled; onDestroy removes them.
        EMClient.getInstance().conferenceManager().addConferenceListener(conferenceListener);
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        titleText.setText("[" + classifyName + "]" + title);
        titleText.setFocusable(true);
        titleText.setFocusableInTouchMode(true);
        titleText.requestFocus();
        // Starts the join chain: showChatRoomDetails with RoomFirstLoad calls initChatRoom, which
        // joins the IM room and then the conference.
        getPresenter().loadChatRoomDetails(roomId, RoomFirstLoad);
        getPresenter().loadVoiceList(roomId);
        mAdapter = new ChatMessageAdapter(mContext, messagelist, chatRoomId);
        mLvMessage.setAdapter(mAdapter);
        // Seat views must be assigned before showChatRoomDetails or showSeatInfo use them.
        initChatRoomView();
    }

    @Override
    protected void initListener() {
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the home key is pressed; the receiver
        // routes it to onBackPressed, which minimises the room into the float window.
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

    /**
     * Host only: looks at the first message of each batch and plays the join sound when its digest
     * contains the join text and the "is_open_sound" setting, which defaults to true, is on.
     */
    public void onOwnerMessageReceived(List<EMMessage> messages) {
        if (isOwner() && !ObjectUtils.isEmpty(messages)) {
            EMMessage msg = messages.get(0);
            String content = EaseCommonUtils.getMessageDigest(msg, mContext);
            if (!content.contains("进入聊天室")) return;
            boolean isOpenSound = Hawk.get("is_open_sound", true);
            if (isOpenSound) {
                SoundPoolManager.getInstance(mContext).playOnce();
            }
        }
    }

    /**
     * Hides every variant, then picks one by classifyName: "点单" and "娱乐" get 8 numbered seats,
     * "点唱" gets 6, and any other name gets the default layout with 7 seats and a guest VIP button.
     */
    private void initChatRoomView() {
        mmLayout.setVisibility(View.GONE);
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
     * chatVoiceDto is the type 1 VIP entry whose dispatch end time drives the countdown;
     * vipChatVoiceDto is the VIP seat's entry, passed to the gift dialog.
     */
    private ChatVoiceDto chatVoiceDto;
    private ChatVoiceDto vipChatVoiceDto;

    /**
     * Draws seats from voicelist, which showChatRoomVoice has just refilled. Only element 0 can
     * become the VIP seat, and a type 1 or 2 entry there is removed from the list; then all
     * numbered seats are reset to empty before the remaining entries are placed by their position
     * field.
     */
    private synchronized void showSeatInfo() {
        // Seat count matches the layouts chosen in initChatRoomView: 8, 6 or 7.
        int seatCount = 6;
        if (isDDType()) {
            seatCount = 8;
        } else if (isDCType()) {
            seatCount = 6;
        } else {
            seatCount = 7;
        }
        vipSeatView.setDefault();
        // The VIP seat is reset with user id 0 first, so tapping it applies for the VIP mic unless
        // an occupant is bound below.
        setSeatListener(vipSeatView, 0, 0);
        //添加大哥/嘉宾
        if (voicelist.size() > 0) {
            ChatVoiceDto voiceDto = voicelist.get(0);
            // Only a type 1 entry sets chatVoiceDto and starts the dispatch countdown; a type 2
            // entry fills the seat and leaves chatVoiceDto unchanged.
            if (voiceDto.getVoiceType() == 1) {//大哥
                vipChatVoiceDto = voicelist.remove(0);
                setSeatListener(vipSeatView, voiceDto.getUserId(), voiceDto.getVoiceType());
                vipSeatView.setAvatar(voiceDto.getAvatar());
                vipSeatView.setName(voiceDto.getNickname());
                vipSeatView.setHxId(voiceDto.getHxId());
                chatVoiceDto = voiceDto;
                setDCDDCountDown(chatVoiceDto);
            } else if (voiceDto.getVoiceType() == 2) {//嘉宾
                vipChatVoiceDto = voicelist.remove(0);
                setSeatListener(vipSeatView, voiceDto.getUserId(), voiceDto.getVoiceType());
                vipSeatView.setAvatar(voiceDto.getAvatar());
                vipSeatView.setName(voiceDto.getNickname());
                vipSeatView.setHxId(voiceDto.getHxId());
            } else {
                chatVoiceDto = null;
            }
        } else {
            chatVoiceDto = null;
        }
        //默认上麦全部为空
        for (int x = 0; x < seatCount; x++) {
            SeatView seatView = getSeatPosition(x);
            if (seatView == null) continue;
            seatView.setDefault();
            // User id 0 marks the seat as empty for setSeatListener, so a tap applies for the mic.
            setSeatListener(seatView, 0, 3);
        }
        //有人上麦要显示
        for (int x = 0; x < voicelist.size(); x++) {
            ChatVoiceDto dto = voicelist.get(x);
            SeatView seatView = getSeatPosition(dto.getPosition());
            // A position that maps to no seat view ends the whole method, so entries after it are
            // not drawn.
            if (seatView == null) return;
            setSeatListener(seatView, dto.getUserId(), 3);
            seatView.setAvatar(dto.getAvatar());
            seatView.setName(dto.getNickname());
            seatView.setHxId(dto.getHxId());
        }
    }

    /**
     * Maps a 0-based position to seatView1 to seatView8; other positions give null, and so do
     * seats the current layout left unassigned, such as position 6 in the "点唱" layout.
     */
    private SeatView getSeatPosition(int pos) {
        switch (pos) {
            case 0:
                return seatView1;
            case 1:
                return seatView2;
            case 2:
                return seatView3;
            case 3:
                return seatView4;
            case 4:
                return seatView5;
            case 5:
                return seatView6;
            case 6:
                return seatView7;
            case 7:
                return seatView8;
        }
        return null;
    }

    /**
     * userId and voiceType are captured when the listener is set. Empty seats (userId 0) apply for
     * the mic, occupied seats open the host's option dialog for the host and the occupant's info
     * for everyone else (role 4).
     */
    private void setSeatListener(SeatView seatView, long userId, int voiceType) {
        seatView.setOnClickListener(v -> {
            if (userId == 0) {
                clickShangmai(seatView.isVip());
            } else if (isOwner()) {
                OwnerOptDialog ownerOptDialog = new OwnerOptDialog(mContext, userId, chatRoomId, voiceType);
                ownerOptDialog.setCallback((type1, step, voiceType1) -> {
                    //step=1，确定；step=2，取消
                    if (type1 == 2) {//下麦
                        // Taking the user off the mic ignores step and goes through the conference
                        // role change first.
                        ownerOptUserXiamai(userId, seatView.getHxId(), voiceType);
                        return;
                    }
                    if (step == 1) {
                        // A confirmed option passes type1 to the server; the closeChatRoomVoice
                        // view callback then treats 1 as a kick and any other value as a forced
                        // leave.
                        getPresenter().closeChatRoomVoice(roomId, userId, seatView.getHxId(), voiceType, type1);
                        return;
                    }
                    if (type1 == 1) {//禁言
                        // Muting and mic-banning are both refused when the seat already reports
                        // that its user cannot type.
                        if (!seatView.isCanInoput()) {
                            showToast("该用户已禁言!");
                            return;
                        }
                        getPresenter().setUserCantInput(chatRoomId, seatView.getHxId());
                    } else if (type1 == 3) {//解除禁言
                        getPresenter().deleteCantInput(chatRoomId, seatView.getHxId());
                    }
                    //禁麦
                    else if (type1 == 4) {
                        if (!seatView.isCanInoput()) {
                            showToast("该用户已禁言!");
                            return;
                        }
                        getPresenter().setIsVoiceStater(String.valueOf(roomId), String.valueOf(userId));
                    }
                    //解除禁麦
                    else if (type1 == 5) {
                        getPresenter().setcancelSilenceChatRoomVoice(String.valueOf(roomId), String.valueOf(userId));
                    }

                });
                ownerOptDialog.show();
            } else {
                getPresenter().getUserInfoByUserId(userId, 4);
            }
        });
    }

    //下麦动作
    final void ownerOptUserXiamai(long userId, String hxId, int voiceType) {
        // Host only, and conference must already be set. The target is demoted to Audience, and
        // only after that succeeds is the server told with type 2, whose callback broadcasts the
        // forced-down command.
        if (!isOwner()) {
            return;
        }
        //先在环信那边下麦，后续通知服务器下麦
        EMClient.getInstance().conferenceManager().grantRole(conference.getConferenceId(),
                getChatMember(hxId), EMConferenceManager.EMConferenceRole.Audience, new EMValueCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        runOnUiThread(() -> getPresenter().closeChatRoomVoice(roomId, userId, hxId, voiceType, 2));
                        LogUtils.e("xiamai-onSuccess：" + s);
                    }

                    @Override
                    public void onError(int i, String s) {
                        LogUtils.e("xiamai-onError：" + s);
                    }
                });
    }

    //在主播同意上麦或下麦时调用
    //up=true,上麦
    private void setUpOrDownSpeaker(EMMessage msg, boolean up) {
        // Runs on every client: the target check accepts the current hx id equal to or contained
        // in the message's target. The target either publishes its audio or unpublishes, clears
        // its stream map and cancels its seat on the server; every client then reloads the voice
        // list after 2000 ms.
        if (boosShangmai == null) return;
        runOnUiThread(() -> {
            String hxId = msg.getStringAttribute("em_member_target_hx_id_param", "");
            String voiceType = msg.getStringAttribute("em_voice_type_param", "");
            if (hxId.equals(getCurHxId()) || hxId.contains(getCurHxId())) {
                showToast(up ? "主持人同意您上麦了" : "您已下麦");
                if (voiceType.equals("1")) {
                    boosShangmai.setText(up ? "老板下麦" : "老板");
                    isVipOnWheat = up;
                } else if (voiceType.equals("2")) {
                    boosShangmai.setText(up ? "嘉宾下麦" : "嘉宾");
                    isVipOnWheat = up;
                } else {
                    isCommonOnWheat = up;
                    commonShangmai.setText(up ? "下麦" : "上麦");
                }
                if (up) {
                    pubLocalStream();
                } else {
                    if (conference != null) unpublish(conference.getPubStreamId(EMConferenceStream.StreamType.NORMAL));
                    streamIdMap.clear();
                    getPresenter().cancelOnWheat(roomId, getCurUserId(), hxId, Integer.parseInt(voiceType));
                }
            }
            mHandler.postDelayed(() -> {
                getPresenter().loadVoiceList(roomId);
            }, 2000);
        });

    }

    public void openSpeaker() {
    }

    /**
     * The chat room conversation is fetched, and created if missing, only once; later rejoins
     * reuse it.
     */
    final void initChatRoom(String isNew, String conferenceId) {
        if (conversation == null) {
            conversation = EMClient.getInstance().chatManager()
                    .getConversation(chatRoomId, EaseCommonUtils.getConversationType(3), true);
        }
        joinChatRoom(isNew, conferenceId);
    }

    private void joinChatRoom(String isNew, String conferenceId) {
        // On success the join notice goes through mHandler and the conference step follows: the
        // host creates a new conference, everyone else joins the one named in the room details.
        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                Logger.e("JIA---加入文字聊天室成功-----" + emChatRoom.getId());
                JoinDto dto = new JoinDto();
                dto.setStatus(1);
                android.os.Message msg = mHandler.obtainMessage(HANDLER_JOIN_OR_EXIT_CHAT_ROOM);
                msg.obj = dto;
                mHandler.sendMessage(msg);
                runOnUiThread(() -> {
                    if (isOwner()) {
                        createAndJoinConference();
                    } else {
                        joinConference(isNew, conferenceId);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                Logger.e("JIA---加入文字聊天室失败-----code: " + i + "---msg: " + s);
                // Error 201 retries through reLogin until the shared counter reaches 10, then
                // resets it and closes; any other error closes immediately.
                if (i == 201) {
                    if (reLoginTime >= 10) {
                        reLoginTime = 0;
                        showToast("登录环信失败，已重试10次，请重新登录app");
                        ChatRoomDetailActivity.this.finish();
                        return;
                    }
                    reLogin(isNew, conferenceId);
                } else {
                    showToast("登录环信失败，请重新登录app");
                    ChatRoomDetailActivity.this.finish();
                }
            }
        });
    }

    /**
     * Static retry counter shared by joinChatRoom and reLogin; reset after ten failures and in
     * onDestroy.
     */
    private static int reLoginTime = 0;

    private void reLogin(String isNew, String conferenceId) {
        // Each attempt bumps the counter; the third also logs out of the IM SDK first. A
        // successful login re-runs initChatRoom, while a failed one retries 3000 ms later unless
        // the activity has been destroyed, until ten attempts have failed.
        runOnUiThread(() -> {
            reLoginTime++;
            if (reLoginTime == 3) {
                EMClient.getInstance().logout(true);
            }
            AuthHelper.getInstance().login(mContext, getCurHxId(),
                    getCurHxId().concat("2121"), new AuthHelper.AuthCallBack() {
                        @Override
                        public void onSuccess() {
                            initChatRoom(isNew, conferenceId);
                        }

                        @Override
                        public void onError() {
                            if (reLoginTime >= 10) {
                                reLoginTime = 0;
                                showToast("登录环信失败，已重试10次，请重新登录app");
                                ChatRoomDetailActivity.this.finish();
                                return;
                            }
                            new Handler().postDelayed(() -> {
                                if (!isDestroyed()) reLogin(isNew, conferenceId);
                            }, 3000);
                        }
                    });
        });
    }

    private void joinConference(String isNew, String conferenceId) {
        Logger.e("JIA---joinConference---isNew:" + isNew + "---conferenceId:" + conferenceId + "---" +
                "lastConferenceId:" + lastConferenceId);
        // isNew "1" leaves any current conference first and joins the new one 2000 ms after the
        // exit completes or fails.
        if ("1".equals(isNew)) {//表示是新的会议需要退出原来的会议
            EMClient.getInstance().conferenceManager().exitConference(new EMValueCallBack() {
                @Override
                public void onSuccess(Object o) {
                    Logger.e("JIA---exitConference---onSuccess--2秒后加入新的聊天室");
                    handler.postDelayed(() -> joinNewConference(conferenceId, false), 2000);
                }

                @Override
                public void onError(int i, String s) {
                    Logger.e("JIA---exitConference--onError---code: " + i + "---msg: " + s + "--2秒后加入新的聊天室");
                    handler.postDelayed(() -> joinNewConference(conferenceId, false), 2000);
                }
            });
        } else {
            // Otherwise the join is skipped when conferenceId equals lastConferenceId, so a
            // RoomReJoin for the same conference does nothing.
            joinNewConference(conferenceId, conferenceId.equals(lastConferenceId));
        }
    }

    private void joinNewConference(String conferenceId, boolean isRejoin) {
        if (isRejoin) return;
        // Recorded before the join completes and cleared in onError, so a failed join does not
        // block the next attempt.
        lastConferenceId = conferenceId;
        EMClient.getInstance().conferenceManager().joinConference(conferenceId, "123456", new EMValueCallBack<EMConference>() {
            @Override
            public void onSuccess(EMConference emConference) {
                // Starts speaker monitoring and stores the conference before checking the role, so
                // sendMessage and the stream handlers can use it.
                startAudioTalkingMonitor();
                conference = emConference;
                //以说话人身份加入时，若不在上麦列表中则降为观众，否则发布本地音频
                if (emConference.getConferenceRole() == null) {
                    Logger.e("JIA---加入会议室成功--身份为---null");
                } else {
                    currentRole = emConference.getConferenceRole();
                    Logger.e("JIA---加入会议室成功-----" + emConference.getConferenceId());
                    Logger.e("JIA---加入会议室成功--身份为---" + currentRole);
                    if (currentRole == EMConferenceManager.EMConferenceRole.Talker) {
                        // The voice list is fetched directly here; the response stays local and
                        // does not go through showChatRoomVoice, so the seats are not redrawn.
                        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/chatRoomVoiceList.json"))
                                .param("roomId", roomId)
                                .tag("voice")
                                .perform(new SimpleCallback<List<ChatVoiceDto>>(mContext) {
                                    @Override
                                    public void onResponse(SimpleResponse<List<ChatVoiceDto>, APIException> response) {
                                        boolean needGrantRole = true;
                                        for (ChatVoiceDto dto : response.succeed()) {
                                            // A Talker not found in the server's voice list is
                                            // demoted to Audience; one who is found publishes
                                            // audio through pubLocalStream.
                                            if (dto.getUserId() == getCurUserId()) {
                                                needGrantRole = false;
                                                break;
                                            }
                                        }
                                        if (needGrantRole) {
                                            EMClient.getInstance().conferenceManager().grantRole(conference.getConferenceId(),
                                                    getChatMember(getCurHxId()), EMConferenceManager.EMConferenceRole.Audience, new EMValueCallBack<String>() {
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
                                            pubLocalStream();
                                        }
                                    }
                                });

                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                lastConferenceId = null;
                Logger.e("JIA---加入会议室失败-----code: " + i + "---msg: " + s);
                // Codes 816 and 809 close the room with a not-live notice, 806 is ignored, and any
                // other code shows a rejoin hint.
                if (i == 816 || i == 809) {
                    ChatRoomDetailActivity.this.showToast("房间未开播,请稍后再进来");
                    ChatRoomDetailActivity.this.finish();
                } else if (i != 806) {
                    showDebugToast("用户-环信加入会议室报错,请重新进入房间");
                }
            }
        });
    }

    private void createAndJoinConference() {
        // Host path: creates the conference with the same password that joinNewConference uses,
        // publishes audio, then stores the conference id on the server.
        EMClient.getInstance().conferenceManager().createAndJoinConference(EMConferenceManager.EMConferenceType.SmallCommunication,
                "123456", new EMValueCallBack<EMConference>() {
                    @Override
                    public void onSuccess(EMConference emConference) {
                        Logger.e("JIA---主持人创建会议室成功-----" + emConference.getConferenceId());
                        currentRole = emConference.getConferenceRole();
                        conference = emConference;
                        startAudioTalkingMonitor();
                        pubLocalStream();
                        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/updateChatRoomConference.json"))
                                .param("roomId", roomId)
                                .param("conferenceId", emConference.getConferenceId())
                                .perform(new SimpleCallback<UserInfoDto>(mContext) {
                                    @Override
                                    public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                                        if (response.isSucceed()) {
                                            Logger.e("JIA---更新音频聊天室ID成功-----room:" + roomId + "--conferenceId:" + emConference.getConferenceId());
                                            // Once set, isFirstInvite stays true, so every later
                                            // command from sendMessage carries
                                            // em_isOwnerCreateInvite "1".
                                            isFirstInvite = true;
                                            // Broadcasting the invite makes other clients reload
                                            // with RoomFirstLoad and switch to this conference.
                                            sendMessage("邀请进入会议", chatRoomId);
                                        } else {
                                            Logger.e("JIA---更新音频聊天室ID失败-----room:" + roomId + "--conferenceId:" + emConference.getConferenceId());
                                            // Without the server update the room can't be joined
                                            // by others, so the host leaves.
                                            showToast("更新音频聊天室失败,请重新进入");
                                            finish();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(int i, String s) {
                        Logger.e("JIA---主持人创建会议室失败-----code: " + i + "---msg: " + s);
                        showDebugToast("主持人-环信创建会议室失败,请重新进入房间");
                    }
                });
    }

    /**
     * Talker grants go on to presenter.agreeOnWheat, whose callback broadcasts the agree-up
     * command; Audience grants are broadcast here as agree-down by the host, labelled boss for 1,
     * guest for 2, member otherwise, and the voice list is reloaded 5000 ms later.
     */
    private void grantUserRole(long applyId, boolean isTalker, String hxId, long userId, int voiceType) {
        EMClient.getInstance().conferenceManager().grantRole(conference.getConferenceId(),
                getChatMember(hxId),
                isTalker ? EMConferenceManager.EMConferenceRole.Talker : EMConferenceManager.EMConferenceRole.Audience, new EMValueCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        runOnUiThread(() -> {
                            if (isTalker) {
                                getPresenter().agreeOnWheat(applyId, userId, hxId, voiceType);
                            } else {
                                if (isOwner()) {
                                    sendMessage("同意下麦", chatRoomId, hxId, userId, voiceType);
                                    String typeStr = "会员";
                                    if (voiceType == 1) typeStr = "老板";
                                    else if (voiceType == 2) typeStr = "嘉宾";
                                    showToast(typeStr + "已下麦");
                                    mHandler.postDelayed(() -> getPresenter().loadVoiceList(roomId), 5000);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                        showDebugToast((isTalker ? "上" : "下") + "麦:环信报错,请重新操作或退出房间再操作");
                    }
                });

    }

    /**
     * Coalesces refreshes: while a list refresh is queued, further calls are dropped, so a burst
     * of received messages and send callbacks rebuilds the list once.
     */
    public void refresh() {
        if (mHandler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            return;
        }
        android.os.Message msg = mHandler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
        mHandler.sendMessage(msg);
    }

    /**
     * conference is dereferenced here only while screen capture is running; capture is stopped
     * only when the id being unpublished is the desktop stream.
     */
    final void unpublish(String publishId) {
        if (ScreenCaptureManager.getInstance().state == ScreenCaptureManager.State.RUNNING
                && !TextUtils.isEmpty(conference.getPubStreamId(EMConferenceStream.StreamType.DESKTOP))) {//本端正在共享屏幕
            if (publishId.equals(conference.getPubStreamId(EMConferenceStream.StreamType.DESKTOP))) {
                ScreenCaptureManager.getInstance().stop();
            }
        }
        EMClient.getInstance().conferenceManager().unpublish(publishId, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.e("JIA----unpublish onSuccess");
            }

            @Override
            public void onError(int i, String s) {
                Logger.e("JIA----unpublish onError");
            }
        });
    }

    private void startAudioTalkingMonitor() {
        // Starts speaker monitoring with interval 300; results arrive in
        // conferenceListener.onSpeakers.
        EMClient.getInstance().conferenceManager().startMonitorSpeaker(300);
    }

    private void stopAudioTalkingMonitor() {
        EMClient.getInstance().conferenceManager().stopMonitorSpeaker();
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Every error is toasted; code "50000024" additionally opens the recharge screen with this
     * room's arguments so the user can return.
     */
    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
        if (code.equals("50000024")) {
            RechargeActivity.openOnChatRoom(mContext, roomId, chatRoomId, classifyName, title);
        }
    }

    @Override
    public void closeChatRoomVoice(long userId, String hxId, int voiceType, int type) {
        // Reloads seats one second after the server accepted the change.
        new Handler().postDelayed(() -> getPresenter().loadVoiceList(roomId), 1000);
        if (type == 1) {
            showToast("已踢出用户");
            // Type 1 broadcasts the kick; receivers act only when the sender is the IM room owner
            // and the user id matches their own.
            sendMessage("踢出", chatRoomId, hxId, userId, voiceType);
        } else {
            showToast("用户已下麦");
            sendMessage("主持人强制下麦", chatRoomId, hxId, userId, voiceType);
        }
    }

    @Override
    public void showUserDataList(List<UserDto> info) {

    }

    @Override
    public void showChatRoomDetails(ChatRoomDetailsDto succeed, int updateType) {
        // Storing the details enables isOwner for every later call.
        chatRoomDetailsDto = succeed;
        if (succeed.getIsFollow() == 1) {
            followText.setText("已关注");
        } else {
            followText.setText("关注");
        }
        ownerSeatView.setAvatar(succeed.getAvatar());
        ownerSeatView.setName(succeed.getNickname());
        if (isOwner()) {
            ownerSeatView.setHxId(getCurHxId());
        } else {
            //主播的环信ID要下发给观众用户
            Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getRoomPersonal.json"))
                    .param("followUserId", chatRoomDetailsDto.getUserId())
                    .perform(new SimpleCallback<UserInfoDto>(mContext) {
                        @Override
                        public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                            if (response.isSucceed()) {
                                ownerSeatView.setHxId(response.succeed().getHxId());
                            }
                        }
                    });
        }
        titleText.setText("[" + succeed.getClassifyName() + "]" + succeed.getTitle());
        mmOnlineCount.setText("当前在线人数:" + chatRoomDetailsDto.getOnLineCount());
        mmHot.setText(succeed.getPopularityCount() + "");

        // RoomFirstLoad joins with isNew "1", which leaves any previous conference first;
        // RoomReJoin joins with "0".
        if (updateType == RoomFirstLoad) {
            initChatRoom("1", succeed.getConferenceId());
        } else if (updateType == RoomReJoin) {
            initChatRoom("0", succeed.getConferenceId());
        }
        if (updateType == RoomFirstLoad) {
            noticDto = new NoticDto();
            noticDto.setType(2);
            // An empty room notice is replaced by the "no notice" text; refreshList re-adds these
            // two objects at the head of each rebuild.
            noticDto.setContent(StringUtils.isEmpty(succeed.getChatRoomNotice()) ? "暂无公告" : succeed.getChatRoomNotice());

            sysNoticDto = new NoticDto();
            sysNoticDto.setType(1);
            sysNoticDto.setContent(succeed.getSystemNotice());

            messagelist.add(sysNoticDto);
            messagelist.add(noticDto);
            mAdapter.notifyDataSetChanged();
        }
        if (isDDType()) {
            if (isOwner()) {
                pushOrderView.setVisibility(View.VISIBLE);
            }
        }
        if (isOwner()) {
            showPoint();
            settingView.setVisibility(View.VISIBLE);
            followText.setVisibility(View.GONE);
        } else {
            settingView.setVisibility(View.GONE);
            followText.setVisibility(View.VISIBLE);
        }
        // Schedules the next HANDLER_SYNC, which calls loadChatRoomDetails with RoomCommonUpdate
        // and lands back here, so details are polled every 30 s until isExitChatRoom stops the
        // handler.
        mHandler.removeMessages(HANDLER_SYNC);
        mHandler.sendEmptyMessageDelayed(HANDLER_SYNC, 30 * 1000);
    }

    /**
     * Boss rooms ("点单", "点唱", "娱乐") use VIP voice type 1 and the boss label; other rooms use type
     * 2 and the guest label.
     */
    private boolean isBossType() {
        return "点单".equals(classifyName) || "点唱".equals(classifyName) || "娱乐".equals(classifyName);
    }

    private boolean isDDType() {
        return "点单".equals(classifyName) || "娱乐".equals(classifyName);
    }

    private boolean isDCType() {
        return "点唱".equals(classifyName);
    }

    @Override
    public void showChatRoomVoice(List<ChatVoiceDto> succeed) {
        // For a non-host, the own entry sets the buttons and flags: type 3 means the common seat,
        // 1 or 2 the VIP seat. When the own entry is absent, the flags keep their previous values.
        for (ChatVoiceDto dto : succeed) {
            if (!isOwner() && dto.getUserId() == getCurUserId()) {
                isVipOnWheat = false;
                isCommonOnWheat = false;
                if (dto.getVoiceType() == 3) {
                    commonShangmai.setText("下麦");
                    isCommonOnWheat = true;
                    if (isBossType()) {
                        boosShangmai.setText("老板");
                    } else {
                        boosShangmai.setText("嘉宾");
                    }
                } else if (dto.getVoiceType() == 2 || dto.getVoiceType() == 1) {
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
        voicelist.addAll(succeed);
        allVoiceList.clear();
        allVoiceList.addAll(succeed);
        int voiceSize = voicelist.size();
        // Pads voicelist to 8 entries with empty DTOs; for example 3 server entries gain 5 blanks.
        // allVoiceList stays unpadded.
        if (voicelist.size() < 8) {
            for (int i = 0; i < 8 - voiceSize; i++) {
                voicelist.add(new ChatVoiceDto());
            }
        }
        showSeatInfo();
    }

    /**
     * Gift combo state for the banner: time, name and running count of the last gift shown.
     */
    private long lastGiftTime;
    private String lastGiftName = "";
    private int lastGiftCount;

    private ChatGiftDialog giftDialog;
    private CreaterGiftDialog createrGiftDialog;

    @Override
    public void showChatRoomGiftList(ChatGiftDto succeed, Long targetUserId) {
        // The host's personal info is fetched first because the gift dialog is built from it along
        // with voicelist and the VIP entry.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getRoomPersonal.json"))
                .param("followUserId", chatRoomDetailsDto.getUserId())
                .perform(new DialogCallback<UserInfoDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            giftDialog = new ChatGiftDialog(mContext,
                                    succeed, response.succeed(), voicelist, vipChatVoiceDto);
                            giftDialog.setOnItemClickListener(position -> {
                                if (DoubleUtils.isFastDoubleClick()) {
                                    return;
                                }
                                ChatGiftDto.GiftListBean bean = succeed.getGiftList().get(position);
                                Set<Long> selectIds = giftDialog.getSelectIds();
                                int giftNum = giftDialog.getGiftNum();
                                // The cost multiplies unit price, gift count and receiver count,
                                // with at least one receiver: price 10, count 3 and 2 selected
                                // users gives 60.
                                int count = 0;
                                count = selectIds.size();
                                if (count == 0) count = 1;
                                //本次消耗
                                BigDecimal giftPrice = bean.getGiftPrice()
                                        .multiply(BigDecimal.valueOf(giftNum)).multiply(BigDecimal.valueOf(count));
                                // Compared as doubles; with enough balance, no selection sends to
                                // targetUserId under the host's nickname, and a selection sends
                                // one request per user.
                                if (succeed.getBalance().doubleValue() >= giftPrice.doubleValue()) {
                                    try {
                                        if (CollectionUtils.isEmpty(selectIds))
                                            getPresenter().sendGiftToUsers(targetUserId, chatRoomDetailsDto.getNickname(),
                                                    giftNum, roomId, bean.getId(), bean.getGiftName(), bean.getGiftImage(), bean.getGiftMovie());
                                        else {//多个用户
                                            for (Long userId : selectIds) {
                                                getPresenter().sendGiftToUsers(userId, giftDialog.getUsername(userId),
                                                        giftNum, roomId, bean.getId(), bean.getGiftName(), bean.getGiftImage(), bean.getGiftMovie());
                                            }
                                        }
                                        // Deducts locally so the dialog's balance updates without
                                        // another server round trip.
                                        succeed.setBalance(succeed.getBalance().subtract(giftPrice));
                                        giftDialog.setBalance(succeed);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        showToast("礼物图片格式有错!");
                                    }
                                } else {
                                    showToast("余额不足,请充值");
                                    RechargeActivity.openOnChatRoom(mContext, roomId, chatRoomId, classifyName, title);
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
     * Set when the host's conference id is stored; sendMessage marks command messages with it.
     */
    private boolean isFirstInvite = false;

    private void loadUserInfo() {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getRoomPersonal.json"))
                .param("followUserId", getCurUserId())
                .perform(new SimpleCallback<UserInfoDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            // Stores the VIP level as a string under "level" in Hawk.
                            Hawk.put("level", response.succeed().getVipLevel() + "");
                        }
                    }
                });
    }

    @Override
    public void showSendSuccess(String giftName, String giftImage, String giftSvga, String targetNames, String giftNum) {
        // After the server accepts a gift, broadcasts it as a chat room text with the attributes
        // that playGiftAnimation(EMMessage) reads on other clients, then plays the animation
        // locally as well. The type attribute values used in this file are "2" for join/exit
        // notices, "3" for typed chat and "4" for gifts.
        EMMessage message = EMMessage.createTxtSendMessage("送礼物", chatRoomId);
        message.setAttribute("type", "4");
        message.setAttribute("em_member_app_param", "android");
        message.setAttribute("em_gift_name", giftName);
        message.setAttribute("em_gift_image", giftImage);
        message.setAttribute("em_gift_svga", giftSvga);
        message.setAttribute("username", getCurNickname());
        message.setAttribute("userId", getCurUserId());
        message.setAttribute("em_member_user_id_param", getCurUserId());

        message.setAttribute("gift_sender_avatar", getCurUserAvatar());
        message.setAttribute("gift_receive_username", targetNames);
        message.setAttribute("gift_num", giftNum);
        sendMessage(message);
        playGiftAnimation(giftSvga, giftImage, getCurNickname(), getCurUserAvatar(), giftName, giftNum);
    }

    @Override
    public void followSuccess(int type, boolean isOwner) {
        // isOwner here means the follow target was the host (clickFollow passes true); only then
        // are the follow label and the cached follow state updated.
        if (isOwner) {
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
    public void showUserInfo(UserInfoDto succeed, int role) {
        UserInfoDialog infoDialog = new UserInfoDialog(mContext, succeed, role, roomId, chatRoomId, classifyName, title);
        infoDialog.setCallback(new UserInfoDialog.Callback() {
            @Override
            public void follow() {
                if (succeed.getIsFollow() == 1) {
                    getPresenter().removeOraddFollow(succeed.getUserId(), 2, false);
                } else {
                    getPresenter().removeOraddFollow(succeed.getUserId(), 1, false);
                }
            }

            @Override
            public void chat() {
                ChatActivity.openFromChatRoom(mContext, succeed.getUserId(), succeed.getHxId(),
                        succeed.getNickname(), succeed.getAvatar(), succeed.getIsFollow() == 1, roomId, chatRoomId);
            }

            @Override
            public void report(long userId) {
                ReportActivity.open(mContext, chatRoomDetailsDto.getRoomLogId(), userId, roomId, chatRoomId);
            }

            @Override
            public void gift(long userId, int role1) {
                // Loads the gift list with this user as the default receiver; the answer opens
                // showChatRoomGiftList.
                getPresenter().loadChatRoomGift(userId);
            }

            @Override
            public void home(int role) {
                PersonHomePageActivity.open(mContext, succeed.getUserId(), 2, roomId, chatRoomId);
            }
        });
        infoDialog.show();
    }

    @Override
    public void cancelOnWheat(long userId, String hxId, int voiceType) {
        // Clears the applied flag for the type, where 3 is common, 2 guest and anything else boss,
        // so the next mic tap applies again.
        String typeStr = "会员";
        if (voiceType == 3) {
            isCommonApplyWheat = false;
        } else if (voiceType == 2) {
            typeStr = "嘉宾";
            isVipApplyWheat = false;
        } else {
            typeStr = "老板";
            isVipApplyWheat = false;
        }
        if (!isOwner()) {
            showToast("已取消" + typeStr + "上麦");
        }
        getPresenter().loadVoiceList(roomId);
    }

    @Override
    public void applyOnWheat(long userId, String hxId, int voiceType) {
        // Records the pending application and broadcasts it; the host's handleEMMessage reacts
        // with showPoint, which lights the request dot.
        String typeStr = "";
        if (voiceType == 3) {
            isCommonApplyWheat = true;
        } else if (voiceType == 2) {
            typeStr = "嘉宾";
            isVipApplyWheat = true;
        } else {
            typeStr = "老板";
            isVipApplyWheat = true;
        }
        showToast("已申请" + typeStr + "上麦，请等候主持人同意");
        sendMessage("申请上麦", chatRoomId, hxId, userId, voiceType);
    }

    @Override
    public void agreeOnWheat(long userId, String hxId, int voiceType) {
        // Broadcasts agree-up after the server accepted it; the target's setUpOrDownSpeaker then
        // publishes its audio.
        showToast("已同意该用户上麦,等待用户加入");
        getPresenter().loadVoiceList(roomId);
        sendMessage("同意上麦", chatRoomId, hxId, userId, voiceType);
    }

    /**
     * Counts occupied seats in allVoiceList: common seats (type 3) are full at 6, 8 or 7 depending
     * on the layout, and the VIP seat (types 1 and 2) at one. For example a "点唱" room with 6
     * common entries is full for type 3.
     */
    public boolean isFullOnWheat(int voiceType) {
        int commonCount = 0;
        int vipCount = 0;
        for (ChatVoiceDto voiceDto : allVoiceList) {
            if (voiceDto.getVoiceType() == 3) {
                commonCount++;
            } else if (voiceDto.getVoiceType() == 1
                    || voiceDto.getVoiceType() == 2) {
                vipCount++;
            }
        }
        int commonTotal;
        if (isDCType()) {
            commonTotal = 6;
        } else if (isDDType()) {
            commonTotal = 8;
        } else commonTotal = 7;
        boolean isFull = false;
        if (voiceType == 3) {
            isFull = commonCount >= commonTotal;
        } else {
            isFull = vipCount >= 1;
        }
        return isFull;
    }

    @Override
    public void showWheatList(List<OnWheatDto> succeed, boolean isShowDialog, int voiceType) {
        // The request dot for the type is shown when any application is pending.
        if (voiceType == 3) {
            mPointCommonShangmai.setVisibility(succeed.size() == 0 ? View.GONE : View.VISIBLE);
        } else {
            mPointVipShangmai.setVisibility(succeed.size() == 0 ? View.GONE : View.VISIBLE);
        }
        // The dialog opens only from the host's mic button; picking an applicant checks capacity,
        // then grants the Talker role on a new thread and closes the dialog.
        if (isShowDialog) {
            OnWheatDialog onWheatDialog = new OnWheatDialog(mContext, voiceType);
            onWheatDialog.setDatas(succeed);
            onWheatDialog.setOnItemClickOnWheat((applyId, userId, hxId) -> {
                if (isFullOnWheat(voiceType)) {
                    showToast("当前上麦人数过多，请稍等");
                    return;
                }
                new Thread(() -> {
                    grantUserRole(applyId, true, hxId, userId, voiceType);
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
    }

    @Override
    public void setcancelSilenceChatRoomVoiceSuccess() {
    }

    final void pubLocalStream() {
        // Publishing needs a joined conference; without it the call only logs.
        if (conference == null) {
            Logger.e("JIA----pubLocalStream conference == null");
            return;
        }
        // Resets the mute state and reapplies it so the new stream starts with the microphone on.
        runOnUiThread(() -> {
            isShutUp = false;
            clickMicrophoneMute();
        });
        EMStreamParam param = new EMStreamParam();
        param.setStreamType(EMConferenceStream.StreamType.NORMAL);
        param.setVideoOff(true);//只使用音频所以关闭视频
        param.setAudioOff(false);

        EMClient.getInstance().conferenceManager().openVoiceTransfer();
        EMClient.getInstance().conferenceManager().publish(param, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String streamId) {
                // Records the published id on the conference, which later unpublish calls read,
                // and maps it to the own hx id for the speaking highlight.
                conference.setPubStreamId(streamId, EMConferenceStream.StreamType.NORMAL);
                speakersStreamIdMap.put(streamId, getCurHxId());
                Logger.e("JIA----pubLocalStream onSuccess");
            }

            @Override
            public void onError(int error, String errorMsg) {
                // Error 807 only logs; any other error maps the conference's existing NORMAL
                // stream id to the own hx id.
                if (error == 807) {
                    Logger.e("JIA----pubLocalStream failed: error=" + error + ", msg=" + errorMsg);
                } else {
                    speakersStreamIdMap.put(conference.getPubStreamId(EMConferenceStream.StreamType.NORMAL), getCurHxId());
                }
            }
        });
    }

    private void clickShangmai(boolean isVip) {
        // VIP requests use type 1 in boss rooms and 2 elsewhere; common requests use 3. The host
        // gets the applicant list instead, and a user already on the mic sends a leave request for
        // the host to act on.
        String hxId = getCurHxId();
        long userId = getCurUserId();
        if (isVip) {
            int voiceType = 2;
            if (isBossType()) voiceType = 1;
            if (isOwner()) {
                getPresenter().getOnWheatList(roomId, true, voiceType);
            } else {
                if (isVipOnWheat) {
                    showToast("主动下麦");
                    sendMessage("申请下麦", chatRoomId, hxId, userId, voiceType);
                } else if (isVipApplyWheat) {
                    getPresenter().cancelOnWheat(roomId, userId, hxId, voiceType);
                } else {
                    getPresenter().applyOnWheat(roomId, userId, hxId, voiceType);
                }
            }
        } else {
            if (isOwner()) {
                getPresenter().getOnWheatList(roomId, true, 3);
            } else {
                if (isCommonOnWheat) {
                    showToast("主动下麦");
                    sendMessage("申请下麦", chatRoomId, hxId, userId, 3);
                } else if (isCommonApplyWheat) {
                    getPresenter().cancelOnWheat(roomId, userId, hxId, 3);
                } else {
                    getPresenter().applyOnWheat(roomId, userId, hxId, 3);
                }
            }
        }
    }

    @OnClick({R.id.detail_mm_seat_owner,
            R.id.chat_room_shangmai,
            R.id.chat_room_vip_shangmai,
            R.id.chat_room_detail_follow,
            R.id.chat_room_detail_self_shut_up,
            R.id.detail_room_detail_notice,
            R.id.detail_room_detail_setting,
            R.id.detail_room_detail_share,
            R.id.chat_room_detail_notify_list,
            R.id.detail_room_detail_close,
            R.id.detail_mm_rank_ll,
            R.id.iv_fayan,
            R.id.iv_gift,
            R.id.chat_room_dian_push_order,
            R.id.detail_dc_seat_owner,
            R.id.detail_dd_seat_owner})
    public void onViewClicked(View view) {
        // The message list, rank and settings entries open another screen and then call
        // onBackPressed, which minimises the room into the float window, or closes it when details
        // have not loaded.
        switch (view.getId()) {
            case R.id.chat_room_detail_notify_list:
                MessageActivity.open(mContext, roomId, chatRoomId, classifyName, title);
                onBackPressed();
                break;
            case R.id.detail_mm_rank_ll:
                ChatRoomRankActivity.open(mContext, roomId, chatRoomId, classifyName, title);
                onBackPressed();
                break;
            case R.id.chat_room_shangmai:
                clickShangmai(false);
                break;
            case R.id.chat_room_vip_shangmai:
                clickShangmai(true);
                break;
            case R.id.detail_mm_seat_owner:
            case R.id.detail_dc_seat_owner:
            case R.id.detail_dd_seat_owner:
                getPresenter().getUserInfoByUserId(chatRoomDetailsDto.getUserId(), 2);
                break;
            case R.id.chat_room_detail_self_shut_up:
                // Toggles and applies the microphone mute for the own stream.
                isShutUp = !isShutUp;
                clickMicrophoneMute();
                break;
            case R.id.chat_room_detail_follow:
                clickFollow();
                break;
            case R.id.detail_room_detail_notice:
                new NoticeDialog(mContext, noticDto.getContent()).show();
                break;
            case R.id.detail_room_detail_setting:
                if (chatRoomDetailsDto != null) {
                    ChatRoomOwnerSettingActivity.open(mContext, roomId, chatRoomId, chatRoomDetailsDto.getTitle(),
                            noticDto.getContent(), chatRoomDetailsDto.getClassifyName(), chatRoomDetailsDto.getClassifyId(),
                            chatRoomDetailsDto.getCoverImage(), chatRoomDetailsDto.getMeetingPwd());
                    onBackPressed();
                }
                break;
            case R.id.detail_room_detail_share:
                clickShare();
                break;
            case R.id.detail_room_detail_close:
                clickCloseRoom();
                break;
            case R.id.iv_fayan:
                clickInputText();
                break;
            case R.id.chat_room_dian_push_order:
                PushOrderDialog pushOrderDialog = new PushOrderDialog(mContext, roomId);
                pushOrderDialog.show();
                break;
            case R.id.iv_gift:
                clickGift();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the cached follow state: 1 removes the follow (type 2), otherwise adds it (type 1).
     */
    private void clickFollow() {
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
        if (chatRoomDetailsDto == null)
            return;
        // The host sees received gifts in a dialog created once and reused, and the gift badge is
        // cleared; other users load the gift list addressed to the host.
        if (isOwner()) {
            if (createrGiftDialog == null)
                createrGiftDialog = new CreaterGiftDialog(mContext, chatRoomDetailsDto.getRoomLogId());
            createrGiftDialog.show();
            mViewGift.setVisibility(View.GONE);
        } else {
            getPresenter().loadChatRoomGift(chatRoomDetailsDto.getUserId());
        }
    }

    private void clickInputText() {
        // Asks the server for the muted list on every tap; a null list means nobody is muted, and
        // finding the own user id refuses input.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getMutes.json"))
                .param("chatRoomId", chatRoomId)
                .perform(new DialogCallback<ChatRoomCantInputUserDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<ChatRoomCantInputUserDto, APIException> response) {
                        if (response.isSucceed()) {
                            if (response.succeed().getMutedUsers() == null) {
                                showInputDialog();
                                return;
                            }
                            for (ChatRoomCantInputUserDto.CantInputUserBean userBean : response.succeed().getMutedUsers()) {
                                if (userBean.getUserId() == getCurUserId()) {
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
        // The dialog is created once; each submission sends a type "3" chat text flagged
        // isChatMessage.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(mContext);
            commentDialog.setOnClickReplyListenter(content -> {
                EMMessage message = EMMessage.createTxtSendMessage(content, chatRoomId);
                message.setAttribute("userId", getCurUserId());
                message.setAttribute("username", Hawk.get("nick_name", ""));
                message.setAttribute("type", "3");
                message.setAttribute("isChatMessage", "1");
                sendMessage(message);
            });
        }
        commentDialog.show();
    }

    private void clickCloseRoom() {
        String title = "您确定要退出房间吗？";
        String btnStr = "退出";
        if (isOwner()) {
            title = "您确定要下播吗？";
            btnStr = "下播";
        }
        // The first button minimises: its cancle callback calls onBackPressed.
        HintDialog hintDialog = new HintDialog(mContext, "提示",
                title, new String[]{"最小化", btnStr});
        hintDialog.setCallback(new HintDialog.Callback() {
            @Override
            public void callback() {
                // Before leaving, a Talker asks to leave the mic with voice type 0 and an Admin
                // announces the host leaving; then the exit notice goes through mHandler and the
                // activity finishes.
                if (currentRole == EMConferenceManager.EMConferenceRole.Talker) {//申请下麦
                    sendMessage("申请下麦", chatRoomId, getCurHxId(), getCurUserId(), 0);
                } else if (currentRole == EMConferenceManager.EMConferenceRole.Admin) {
                    sendMessage("主播退出房间", chatRoomId);
                }
                JoinDto dto = new JoinDto();
                dto.setStatus(2);
                android.os.Message msg = mHandler.obtainMessage(HANDLER_JOIN_OR_EXIT_CHAT_ROOM);
                msg.obj = dto;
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

    private ShareDialog shareDialog;
    /**
     * Share results are turned into toasts through handler; WeChat and Moments successes show
     * nothing.
     */
    PlatActionListener mPlatActionListener = new PlatActionListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (handler != null) {
                if (platform.getName().equals(Wechat.Name) || platform.getName().equals(WechatMoments.Name)) {
                    return;
                } else {
                    android.os.Message message = handler.obtainMessage();
                    message.obj = "分享成功";
                    handler.sendMessage(message);
                }
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            if (handler != null) {
                android.os.Message message = handler.obtainMessage();
                message.obj = "分享失败";
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                android.os.Message message = handler.obtainMessage();
                message.obj = "分享取消";
                handler.sendMessage(message);
            }
        }

    };

    private void clickShare() {
        // Each tap builds new ShareParams. WeChat and Moments load the host avatar as a Bitmap
        // first and share it as image data, the QQ targets pass the avatar URL, and type 5 opens
        // the cover image once the avatar has loaded.
        if (shareDialog == null)
            shareDialog = new ShareDialog(mContext);
        shareDialog.setListener(type -> {
            ShareParams shareParams = new ShareParams();
            if (type == 1) {//微信
                Glide.with(mContext).asBitmap()
                        .load(chatRoomDetailsDto.getAvatar())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource,
                                                        Transition<? super Bitmap> transition) {
                                shareParams.setShareType(3);
                                shareParams.setTitle(chatRoomDetailsDto.getNickname() + "邀请你进入聊天室");
                                shareParams.setText("[" + classifyName + "]" + title);
                                shareParams.setUrl(chatRoomDetailsDto.getShareUrl());
                                shareParams.setImageData(resource);
                                JShareInterface.share(Wechat.Name, shareParams, mPlatActionListener);
                            }
                        });
            } else if (type == 2) {//朋友圈
                Glide.with(mContext).asBitmap()
                        .load(chatRoomDetailsDto.getAvatar())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource,
                                                        Transition<? super Bitmap> transition) {
                                shareParams.setShareType(3);
                                shareParams.setTitle(chatRoomDetailsDto.getNickname() + "邀请你进入聊天室");
                                shareParams.setText("[" + classifyName + "]" + title);
                                shareParams.setUrl(chatRoomDetailsDto.getShareUrl());
                                shareParams.setImageData(resource);
                                JShareInterface.share(WechatMoments.Name, shareParams, mPlatActionListener);
                            }
                        });
            } else if (type == 3) {//QQ
                shareParams.setShareType(3);
                shareParams.setTitle(chatRoomDetailsDto.getNickname() + "邀请你进入聊天室");
                shareParams.setText("[" + classifyName + "]" + title);
                shareParams.setUrl(chatRoomDetailsDto.getShareUrl());
                shareParams.setImageUrl(chatRoomDetailsDto.getAvatar());
                JShareInterface.share(QQ.Name, shareParams, mPlatActionListener);
            } else if (type == 4) {//QQ空间
                shareParams.setShareType(3);
                shareParams.setTitle(chatRoomDetailsDto.getNickname() + "邀请你进入聊天室");
                shareParams.setText("[" + classifyName + "]" + title);
                shareParams.setUrl(chatRoomDetailsDto.getShareUrl());
                shareParams.setImageUrl(chatRoomDetailsDto.getAvatar());
                JShareInterface.share(QZone.Name, shareParams, mPlatActionListener);
            } else if (type == 5) {
                Glide.with(mContext).asBitmap()
                        .load(chatRoomDetailsDto.getAvatar())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource,
                                                        Transition<? super Bitmap> transition) {
                                ChatImageActivity.open(mContext, chatRoomDetailsDto.getCoverImage());
                            }
                        });
            }
        });
        shareDialog.show();
    }

    //麦克风静音
    private void clickMicrophoneMute() {
        // The icon and the system microphone both follow isShutUp; onResume reapplies it.
        if (isShutUp) {
            shutUpIv.setImageResource(R.mipmap.chatroom_icon_live_mute);
        } else {
            shutUpIv.setImageResource(R.mipmap.chatroom_icon_voicetube_selected);
        }
        audioManager.setMicrophoneMute(isShutUp);
    }

    private void sendMessage(String content, String chatRoomId) {
        // Commands without a target send an empty hx id and zeros for user id and voice type.
        sendMessage(content, chatRoomId, "", 0, 0);
    }

    private void sendMessage(String content, String chatRoomId, String hxId, long userId, int voiceType) {
        // Commands are dropped silently while no conference exists. Target hx id, user id and
        // voice type travel as string attributes that handleEMMessage reads on the receiving side.
        if (conference == null) return;
        EMMessage message = EMMessage.createTxtSendMessage(content, chatRoomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute("em_conference_id", conference.getConferenceId());
        message.setAttribute("em_member_name", hxId);
        //    用来识别是操作被动的还是主动的
        message.setAttribute("em_member_cur_hx_id_param", getCurHxId());
        message.setAttribute("em_member_target_hx_id_param", hxId);
        message.setAttribute("em_member_user_id_param", "" + userId);
        message.setAttribute("em_member_app_param", "android");
        message.setAttribute("em_voice_type_param", "" + voiceType);
        if (isFirstInvite) {
            message.setAttribute("em_isOwnerCreateInvite", "1");
        } else {
            message.setAttribute("em_isOwnerCreateInvite", "0");
        }
        if (chatRoomDetailsDto == null) {
            message.setAttribute("compereUserId", "0");
        } else {
            message.setAttribute("compereUserId", "" + chatRoomDetailsDto.getUserId());
        }
        message.setMessageStatusCallback(messageStatusCallback);
        EMClient.getInstance().chatManager().sendMessage(message);
    }


    /**
     * Shared by both sendMessage paths: every status change refreshes the list, and a successful
     * send also queues HANDLER_SEND_MESSAGE, which calls presenter.sendPeoPle for this room.
     */
    protected EMCallBack messageStatusCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            refresh();
            android.os.Message msg = mHandler.obtainMessage(HANDLER_SEND_MESSAGE);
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

    /**
     * Used for notices, typed chat and gifts; unlike the command overload it adds the sender's
     * level and does not check for a conference.
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setMessageStatusCallback(messageStatusCallback);
        message.setAttribute("level", getCurLevel());
        if (chatRoomDetailsDto == null) {
            message.setAttribute("compereUserId", "0");
        } else {
            message.setAttribute("compereUserId", "" + chatRoomDetailsDto.getUserId());
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void exitConference() {
        stopAudioTalkingMonitor();
        // The Admin role destroys the conference for everyone; any other role just exits it.
        if (currentRole == EMConferenceManager.EMConferenceRole.Admin) {
            EMClient.getInstance().conferenceManager().destroyConference(null);
        } else {
            EMClient.getInstance().conferenceManager().exitConference(null);
        }
    }

    private boolean isOwner() {
        // True only once details have loaded and the room's host id equals the current user id.
        return chatRoomDetailsDto != null && chatRoomDetailsDto.getUserId() == getCurUserId();
    }

    /** Closing the room, kicking and taking someone off the mic are the IM room owner's to send. */
    private boolean isFromRoomOwner(EMMessage msg) {
        // When the SDK returns no room object, every host-only command is ignored.
        EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(chatRoomId);
        return room != null && msg.getFrom().equals(room.getOwner());
    }

    private void setDCDDCountDown(ChatVoiceDto voiceDto) {
        // Missing data hides the countdown without scheduling another tick.
        if (voiceDto == null || voiceDto.getDispatchEndTime() == null) {
            ddTimeText.setVisibility(View.GONE);
            return;
        }
        // The end time is in seconds, so it is scaled to milliseconds before the difference is
        // taken.
        long endTimeMillis = voiceDto.getDispatchEndTime() * 1000L;
        long timeOffset = endTimeMillis - System.currentTimeMillis();
        // With at most one second left the countdown hides; when an end time was set, the VIP is
        // taken off the mic with type 1, which ownerOptUserXiamai does only on the host's client.
        if (timeOffset <= 1000) {
            ddTimeText.setVisibility(View.GONE);
            if (voiceDto.getDispatchEndTime() != 0)
                ownerOptUserXiamai(voiceDto.getUserId(), voiceDto.getHxId(), 1);
            return;
        }
        if (isOwner() || getCurUserId().equals(voiceDto.getUserId())) {
            ddTimeText.setVisibility(View.VISIBLE);
        }
        // Splits the remaining seconds, for example 3725 s becomes 1 h, 2 min, 5 s and displays as
        // 01:02:05.
        timeOffset /= 1000;
        long hours = timeOffset / 3600;//换为hour
        long remainder = timeOffset - hours * 3600;//剩余的秒数
        long min = remainder / 60;// 换为min
        long sec = remainder - min * 60;// 剩余的秒数

        String hStr = String.format("%02d", hours);
        String mStr = String.format("%02d", min);
        String sStr = String.format("%02d", sec);
        String showCountDown = hStr + ":" + mStr + ":" + sStr;
        ddTimeText.setText("派单计时：" + showCountDown);

        mHandler.removeMessages(HANDLER_SEND_COUNT_DOWN);
        // Ticks again in one second; the tick reads the chatVoiceDto field, so a newer voice list
        // changes the countdown's source.
        mHandler.sendEmptyMessageDelayed(HANDLER_SEND_COUNT_DOWN, 1000);
    }

    public void setSysMsgCount(int unreadMsgCount) {
        msgNumber.setText(unreadMsgCount + "");
        // A count of 0 hides the badge.
        if (unreadMsgCount == 0) msgNumber.setVisibility(View.GONE);
        else msgNumber.setVisibility(View.VISIBLE);
    }

    final EMConferenceMember getChatMember(String hxId) {
        // Conference member names are hxPreKey + "_" + hx id, so "u1" becomes hxPreKey_u1; ids
        // that already contain the prefix pass unchanged. onMemberExited strips the same prefix.
        String memberName = hxId;
        if (!hxId.contains(hxPreKey))
            memberName = hxPreKey + "_" + hxId;
        return new EMConferenceMember(memberName, null, null);
    }

    /**
     * conference is set by the create or join callbacks and stays null before them; currentRole
     * follows join results and onRoleChanged, and clickCloseRoom and exitConference branch on it.
     */
    EMConference conference;
    EMConferenceManager.EMConferenceRole currentRole;
    private EMConversation conversation;
    /**
     * Receives every incoming message, not only this room's: host join sounds first, then each
     * message is dispatched as a command, and messages addressed to this room trigger a refresh.
     */
    EMMessageListener msgListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            onOwnerMessageReceived(messages);
            for (EMMessage message : messages) {
                handleEMMessage(message);
                // Room and group messages are keyed by their recipient, one-to-one messages by
                // their sender.
                String username = null;
                // 群组消息
                if (message.getChatType() == EMMessage.ChatType.GroupChat
                        || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    username = message.getTo();
                } else {
                    // 单聊消息
                    username = message.getFrom();
                }
                // 如果是当前会话的消息，刷新聊天页面
                if (username.equals(chatRoomId)
                        || message.getTo().equals(chatRoomId)
                        || message.conversationId().equals(chatRoomId)) {
                    refresh();
                    conversation.markMessageAsRead(message.getMsgId());
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    EMConferenceListener conferenceListener = new EMConferenceListener() {
        @Override
        public void onMemberJoined(String username) {
            Logger.e("JIA---EM onMemberJoined:" + username);
            // The own join does not trigger a refresh.
            if (!username.equals(getCurHxId())) refresh();
        }

        @Override
        public void onMemberExited(String username) {
            Logger.e("JIA---EM onMemberExited:" + username);
            // When another member leaves, the voice list reloads; if that member still holds a
            // seat in allVoiceList, the server is told to clear it and the list reloads again.
            if (!username.equals(getCurHxId())) {
                runOnUiThread(() -> {
                    if (isOwner()) {
                        showToast(username + "下麦");
                    }
                    getPresenter().loadVoiceList(roomId);
                    //麦上的用户退出了会议室，通知服务器清除他的麦位
                    String hxId = username.replace(hxPreKey + "_", "").replace(hxPreKey, "");
                    for (ChatVoiceDto dto : allVoiceList) {
                        if (hxId.equals(dto.getHxId())) {
                            Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/closeErrorChatRoomVoice.json"))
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
        }

        @Override
        public void onStreamAdded(EMConferenceStream emConferenceStream) {
            String streamId = emConferenceStream.getStreamId();
            String username = emConferenceStream.getUsername();
            Logger.e("JIA---onStreamAdded- " + streamId + "-" + username);
            // The own new stream shows a toast and reloads the seats.
            if (streamId != null && getCurHxId().equals(username)) {
                runOnUiThread(() -> {
                    showToast("用户:" + username + "上麦");
                    getPresenter().loadVoiceList(roomId);
                });
            }
            streamIdMap.put(streamId, username);
            getPresenter().loadVoiceList(roomId);
            // Every stream but the own one is subscribed so its audio plays and its speaking state
            // can be mapped.
            if (!username.equals(getCurHxId())) {
                subscribeSreams(emConferenceStream);
            }
        }

        @Override
        public void onStreamRemoved(EMConferenceStream emConferenceStream) {
            String streamId = emConferenceStream.getStreamId();
            String username = emConferenceStream.getUsername();
            // Drops the speaking map entry for the departed user before unsubscribing its stream.
            speakersStreamIdMap.remove(conference.getSubStreamId(username));
            Logger.e("JIA---onStreamRemoved- " + streamId + "-" + username);
            if (streamId != null) {
                runOnUiThread(() -> {
                    showToast("用户:" + username + "下麦");
                    getPresenter().loadVoiceList(roomId);
                });
            }
            unsubscribe(streamId);
        }

        @Override
        public void onPassiveLeave(int i, String s) {
            LogUtils.e("onPassiveLeave--" + i + ":" + s);
            runOnUiThread(() -> showToast("onPassiveLeave:" + s));
        }

        @Override
        public void onConferenceState(ConferenceState conferenceState) {
            LogUtils.e("onConferenceState--" + conferenceState);
        }

        @Override
        public void onStreamUpdate(EMConferenceStream emConferenceStream) {
            Logger.e("JIA---onStreamUpdate- " + emConferenceStream.getStreamId()
                    + "-" + emConferenceStream.getUsername());
        }

        @Override
        public void onStreamSetup(String s) {
            Logger.e("JIA---onStreamSetup- " + s);
        }

        @Override
        public void onSpeakers(List<String> list) {
            Logger.e("JIA---onSpeakers- " + list);
            List<String> speakers = new ArrayList<>(list);
            // Drops reported ids containing "rtc-rtc"; an empty result leaves the seats as they
            // are.
            speakers.removeIf(speaker -> speaker.contains("rtc-rtc"));
            if (speakers.size() != 0) {
                showSpeakerBg(speakers);
            }
        }

        @Override
        public void onRoleChanged(EMConferenceManager.EMConferenceRole emConferenceRole) {
            // Keeps the role used when closing the room and exiting the conference.
            currentRole = emConferenceRole;
            Logger.e("JIA---onRoleChanged- " + emConferenceRole);
        }

        @Override
        public void onReceiveInvite(String confId, String password, String extension) {
            Logger.e("JIA---onReceiveInvite- conferenceId: " + confId + "; password: " + password + "; extension: " + extension);
            // An invite while hosting, or for a conference other than lastConferenceId, stops
            // speaker monitoring, mutes the microphone and sets the music stream volume to 0.
            if (isOwner() || !confId.equals(lastConferenceId)) {
                EMClient.getInstance().conferenceManager().stopMonitorSpeaker();
                audioManager.setMicrophoneMute(true);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            }
        }

        @Override
        public void onConferenceError(int pErrorCode, String pErrorMsg) {
            Logger.e("JIA---onConferenceError-name: " + pErrorMsg);
        }

        @Override
        public void onReceiveCustomMessage(String s, String s1) {
            LogUtils.e("onReceiveCustomMessage--" + s + ":" + s1);
        }

        @Override
        public void onReceiveSetAdmin(String s) {
            Logger.e("JIA---onReceiveSetAdmin- name: " + s);
        }

        @Override
        public void onReceiveRemoveAdmin(String s) {
            Logger.e("JIA---onReceiveRemoveAdmin- name: " + s);
        }

        private void subscribeSreams(EMConferenceStream stream) {
            if (stream == null)
                return;
            // Maps the subscription id to the username before subscribing, so onSpeakers can
            // resolve the stream to a seat; the null argument subscribes without a view.
            speakersStreamIdMap.put(conference.getSubStreamId(stream.getUsername()), stream.getUsername());
            Logger.e("JIA---subscribeSreams---: stream.getStreamId(): " + stream.getStreamId());
            EMClient.getInstance().conferenceManager().subscribe(stream, null, new EMValueCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    Logger.e("JIA---subscribeSreams---: success: " + s);
                }

                @Override
                public void onError(int error, String errorMsg) {
                    Logger.e("JIA---subscribeSreams---: error: " + error + " msg:" + errorMsg);
                }
            });
        }

        private void unsubscribe(String streamId) {
            EMClient.getInstance().conferenceManager().unsubscribe(streamId, new EMValueCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    Logger.e("unsubscribe onSuccess");
                }

                @Override
                public void onError(int i, String s) {
                    Logger.e("unsubscribe onError");
                }
            });
        }
    };

    /**
     * The conference this client last tried to join; joinConference uses it to skip a repeat join
     * and onReceiveInvite compares invites against it.
     */
    private String lastConferenceId;

    /**
     * Prefix that getChatMember adds and onMemberExited strips from conference member names.
     */
    String hxPreKey = "YOUR_HX_ORG#YOUR_HX_APP";

    private void showDebugToast(String msg) {
        showToast(msg);
    }

    @Override
    public void finish() {
        // Every close path dismisses the float window and returns to MainActivity before
        // finishing.
        EasyFloat.dismissAppFloat(this);
        MainActivity.open(mContext);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Without room details there is nothing to show in the float window, so the room closes.
        if (ObjectUtils.isEmpty(chatRoomDetailsDto)) {
            EasyFloat.dismissAppFloat(this);
            finish();
            return;
        }
        // A pending forced close from onNewIntent only removes the float window; the delayed
        // finish closes the room.
        if (isCloseRoom) {
            EasyFloat.dismissAppFloat(this);
            return;
        }

        // Otherwise the room shrinks into a float window titled with the room and host; with
        // permission the task moves to the background, without it a toast explains that
        // backgrounding failed.
        AppHelper.openChatRoomFloatView(this, "[" + classifyName + "]" + title, chatRoomDetailsDto.getAvatar(),
                "[主持]" + chatRoomDetailsDto.getNickname(),
                b -> {
                    if (b) {
                        moveTaskToBack(true);
                    } else {
                        ToastUtils.showShort("悬浮窗权限被禁止，聊天室后台失败");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the mute state on return and refreshes details, the stored VIP level and the
        // main screen's unread count.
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
        // Order matters here: isExitChatRoom is set before the exit notice, so the notice is sent
        // by a direct call because mHandler would drop it. After that the IM room is left, both
        // listeners are removed, the microphone is unmuted, and the conference is exited or
        // destroyed.
        MainActivity.chatRoomDetailActivity = null;
        reLoginTime = 0;
        if (homeKeyReceiver != null)
            unregisterReceiver(homeKeyReceiver);
        isExitChatRoom = true;
        JoinDto dto = new JoinDto();
        dto.setStatus(2);
        android.os.Message msg = mHandler.obtainMessage(HANDLER_JOIN_OR_EXIT_CHAT_ROOM);
        msg.obj = dto;
        handleJoinOrExitChatRoomMsg(msg);
        EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoomId);
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        EMClient.getInstance().conferenceManager().removeConferenceListener(conferenceListener);
        audioManager.setMicrophoneMute(false);
        exitConference();
        // The host and other users post different event codes with the room id.
        if (isOwner()) {
            EventBus.getDefault().post(new MessageEvent(500013, String.valueOf(roomId)));
        } else {
            stopAudioTalkingMonitor();
            EventBus.getDefault().post(new MessageEvent(500014, String.valueOf(roomId)));
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads details with RoomLoadMessage; when it carries isCloseRoom, the
        // host-exit command is broadcast and the room finishes 5000 ms later.
        isCloseRoom = false;
        getPresenter().loadChatRoomDetails(roomId, RoomLoadMessage);
        if (intent != null) {
            isCloseRoom = intent.getBooleanExtra("isCloseRoom", false);
            if (isCloseRoom) {
                showToast("你修改了房间类型,请耐心等待审核,本房间5秒后自动关闭");
                mHandler.postDelayed(() -> {
                    sendMessage("主播退出房间", chatRoomId);
                    finish();
                }, 5000);
            }
        }
    }
}
