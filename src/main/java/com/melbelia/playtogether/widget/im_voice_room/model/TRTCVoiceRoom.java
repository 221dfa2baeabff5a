/*
 * Runs a voice room in two layers: the TRTC audio room carries sound, and an IM chat room carries
 * JSON messages that keep each member's copy of the seats, the members and the room info in step.
 * Public actions first change the local copy through applySeatEnter, applySeatLeave and
 * applySeatMute, then broadcast the same change with send. receive applies incoming messages
 * through those same helpers, so sender and listeners end in the same state. A user's audio role
 * follows their seat: taking a seat switches this device to anchor and starts the microphone, and
 * leaving it switches back to audience unless the user is the owner. Incoming IM messages,
 * delegate calls and callbacks all run through the main-thread handler.
 */
package com.melbelia.playtogether.widget.im_voice_room.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A voice room: the audio goes through TRTC; the room's shared state (the seats, who is in the
 * room, text messages and invitations) travels between the members as messages in an IM chat room
 * of the same number ("voice_room_" + roomId), which needs the app's IM login. The owner creates
 * the room (createRoom) and keeps the seat list; others enter it (enterRoom) as audience, are sent
 * the owner's seat list, and speak only while on a seat. Every change is told to the delegate on
 * the main thread. Results go to the callbacks with code 0 for success.
 */
public class TRTCVoiceRoom {

    /** The IM chat room a voice room's messages travel in is this prefix plus the room number. */
    private static final String CHANNEL_PREFIX = "voice_room_";

    /**
     * Failure codes handed to ActionCallback; success is 0.
     */
    private static final int ERR_NOT_LOGGED_IN = -1;
    private static final int ERR_NOT_IN_ROOM = -2;
    private static final int ERR_BAD_SEAT = -3;
    private static final int ERR_SEND = -4;

    /**
     * One instance per process, built from the first Context given to sharedInstance; later
     * contexts are ignored.
     */
    private static TRTCVoiceRoom instance;

    private final TRTCCloud trtcCloud;
    /**
     * Every delegate and callback call is posted through this handler, and incoming room messages
     * are processed on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TRTCVoiceRoomDelegate delegate;
    private int sdkAppId;
    private String selfUserId;
    private String selfUserSig;
    private String selfName;
    private String selfAvatar;

    /**
     * -1 means not in a room. send, checkSeat and the channel listener all test roomId < 0 and
     * refuse to work then.
     */
    private int roomId = -1;
    private boolean isOwner;
    private final TRTCVoiceRoomDef.RoomInfo roomInfo = new TRTCVoiceRoomDef.RoomInfo();
    /**
     * A seat's index is its position in this list. checkSeat, applySeatEnter and applySeatMute
     * grow the list on demand with empty SeatInfo entries.
     */
    private final List<TRTCVoiceRoomDef.SeatInfo> seats = new ArrayList<>();
    /**
     * Profiles of other members, keyed by user id and refreshed from the name and avatar that
     * every incoming message carries.
     */
    private final Map<String, TRTCVoiceRoomDef.UserInfo> users = new HashMap<>();
    /**
     * Remembers startMicrophone, so enter restarts audio when a room is created as anchor.
     */
    private boolean micStarted;
    /**
     * The user's own mute choice. It is ORed with the seat's mute, so unmuting a seat does not
     * unmute a user who muted themselves.
     */
    private boolean localMuted;

    private TRTCVoiceRoom(Context context) {
        // The application context is preferred when there is one.
        trtcCloud = TRTCCloud.sharedInstance(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static synchronized TRTCVoiceRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCVoiceRoom(context);
        }
        return instance;
    }

    public void setDelegate(TRTCVoiceRoomDelegate delegate) {
        this.delegate = delegate;
    }

    /** Remembers who this user is in the voice rooms; userId is required. */
    public void login(int sdkAppId, String userId, String userSig, TRTCVoiceRoomCallback.ActionCallback callback) {
        // Only userId is checked; sdkAppId and userSig are stored as given and first used by
        // enter.
        if (TextUtils.isEmpty(userId)) {
            answer(callback, ERR_NOT_LOGGED_IN, "语音房账号为空");
            return;
        }
        this.sdkAppId = sdkAppId;
        this.selfUserId = userId;
        this.selfUserSig = userSig;
        answer(callback, 0, "login success");
    }

    /** The name and avatar the other members see. */
    public void setSelfProfile(String userName, String avatarURL, TRTCVoiceRoomCallback.ActionCallback callback) {
        this.selfName = userName;
        this.selfAvatar = avatarURL;
        // No case in receive handles "profile", but receive stores the name and avatar from any
        // message, so the other members' users maps still pick up the new profile.
        if (roomId >= 0) {
            send(message("profile"));
        }
        answer(callback, 0, "set profile success");
    }

    /** Opens roomId as its owner, with the seats of roomParam, and speaks in it. */
    public void createRoom(int roomId, TRTCVoiceRoomDef.RoomParam roomParam, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (TextUtils.isEmpty(selfUserId)) {
            answer(callback, ERR_NOT_LOGGED_IN, "请先登录");
            return;
        }
        // Clears the seats, members and info left over from any earlier room before this one's are
        // set.
        resetRoom();
        this.roomId = roomId;
        this.isOwner = true;
        roomInfo.roomId = roomId;
        roomInfo.ownerId = selfUserId;
        roomInfo.ownerName = selfName;
        if (roomParam != null) {
            roomInfo.roomName = roomParam.roomName;
            roomInfo.coverUrl = roomParam.coverUrl;
            roomInfo.needRequest = roomParam.needRequest;
            // A given seat list is used as is, sharing its SeatInfo objects. Otherwise seatCount
            // empty seats are made, so a seatCount of 8 gives indices 0 to 7.
            if (roomParam.seatInfoList != null && !roomParam.seatInfoList.isEmpty()) {
                seats.addAll(roomParam.seatInfoList);
            } else {
                for (int i = 0; i < roomParam.seatCount; i++) {
                    seats.add(new TRTCVoiceRoomDef.SeatInfo());
                }
            }
        }
        // The owner counts as the first member; each "join" adds one.
        roomInfo.memberCount = 1;
        // The owner enters as anchor, so it can speak without a seat; audio starts here only if
        // startMicrophone was called before.
        enter(TRTCCloudDef.TRTCRoleAnchor);
        // The owner sends no first message. Members get its seat list later, as its snapshot reply
        // to their "join".
        joinChannel(null);
        answer(callback, 0, "create room success");
        notifyDelegate(d -> {
            d.onRoomInfoChange(copyRoomInfo());
            d.onSeatListChange(copySeats());
        });
    }

    /** Enters roomId as audience: listens, and gets the seats from the owner. */
    public void enterRoom(int roomId, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (TextUtils.isEmpty(selfUserId)) {
            answer(callback, ERR_NOT_LOGGED_IN, "请先登录");
            return;
        }
        resetRoom();
        this.roomId = roomId;
        this.isOwner = false;
        roomInfo.roomId = roomId;
        enter(TRTCCloudDef.TRTCRoleAudience);
        // "join" goes out only after the IM join succeeds. The owner answers with a "room"
        // snapshot that fills this member's seats and info.
        joinChannel(message("join"));
        // Success is reported once the requests are issued, before the IM join result is known; a
        // failed join arrives later as delegate onError.
        answer(callback, 0, "enter room success");
    }

    /** Leaves the room; when the owner leaves, the room is closed for everyone. */
    public void exitRoom(TRTCVoiceRoomCallback.ActionCallback callback) {
        if (roomId < 0) {
            answer(callback, ERR_NOT_IN_ROOM, "不在房间中");
            return;
        }
        // The seat leave and the "leave"/"destroy" message go out while roomId is still set,
        // because send refuses once resetRoom sets it back to -1.
        int seat = seatOf(selfUserId);
        if (seat >= 0) {
            send(seatMessage("seat_leave", seat, selfUserId));
        }
        // "destroy" makes every other member leave and reset; "leave" only frees this user's seat
        // and lowers memberCount.
        send(message(isOwner ? "destroy" : "leave"));
        leaveChannel();
        trtcCloud.stopLocalAudio();
        trtcCloud.exitRoom();
        resetRoom();
        answer(callback, 0, "exit room success");
    }

    public void startMicrophone() {
        // The flag is kept, so a later createRoom starts the microphone inside enter.
        micStarted = true;
        trtcCloud.startLocalAudio();
    }

    public void stopMicrophone() {
        micStarted = false;
        trtcCloud.stopLocalAudio();
    }

    /** Silences (true) or unsilences this user's microphone. */
    public void muteLocalAudio(boolean mute) {
        // Also stored, so later seat mute changes keep honouring it (see applySeatMute).
        localMuted = mute;
        trtcCloud.muteLocalAudio(mute);
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return trtcCloud.getAudioEffectManager();
    }

    /** Takes seat seatIndex and starts speaking. */
    public void enterSeat(int seatIndex, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (!checkSeat(seatIndex, callback)) {
            return;
        }
        TRTCVoiceRoomDef.SeatInfo seat = seats.get(seatIndex);
        // The user may re-enter their own seat; a seat used by someone else, or a closed seat, is
        // refused.
        if (seat.status == TRTCVoiceRoomDef.SeatInfo.STATUS_USED && !selfUserId.equals(seat.userId)) {
            answer(callback, ERR_BAD_SEAT, "该麦位已有人");
            return;
        }
        if (seat.status == TRTCVoiceRoomDef.SeatInfo.STATUS_CLOSE) {
            answer(callback, ERR_BAD_SEAT, "该麦位已关闭");
            return;
        }
        int old = seatOf(selfUserId);
        // Moving frees the old seat first, so the user never holds two seats, and the leave is
        // broadcast before the enter.
        if (old >= 0 && old != seatIndex) {
            applySeatLeave(old, selfUserId);
            send(seatMessage("seat_leave", old, selfUserId));
        }
        applySeatEnter(seatIndex, selfUserId);
        send(seatMessage("seat_enter", seatIndex, selfUserId));
        answer(callback, 0, "enter seat success");
    }

    /** Leaves the seat this user is on and goes back to listening. */
    public void leaveSeat(TRTCVoiceRoomCallback.ActionCallback callback) {
        int seat = seatOf(selfUserId);
        if (seat < 0) {
            answer(callback, ERR_BAD_SEAT, "不在麦位上");
            return;
        }
        applySeatLeave(seat, selfUserId);
        send(seatMessage("seat_leave", seat, selfUserId));
        answer(callback, 0, "leave seat success");
    }

    /** Owner: puts userId on seat seatIndex. */
    public void pickSeat(int seatIndex, String userId, TRTCVoiceRoomCallback.ActionCallback callback) {
        // Unlike enterSeat, any seat status is accepted here; the seat is then set to used and
        // given to userId.
        if (!checkSeat(seatIndex, callback)) {
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            answer(callback, ERR_BAD_SEAT, "用户为空");
            return;
        }
        int old = seatOf(userId);
        if (old >= 0 && old != seatIndex) {
            applySeatLeave(old, userId);
            send(seatMessage("seat_leave", old, userId));
        }
        applySeatEnter(seatIndex, userId);
        send(seatMessage("seat_enter", seatIndex, userId));
        answer(callback, 0, "pick seat success");
    }

    /** Owner: takes whoever sits on seat seatIndex off it. */
    public void kickSeat(int seatIndex, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (!checkSeat(seatIndex, callback)) {
            return;
        }
        // checkSeat may just have created this seat, in which case userId is null and the call
        // fails.
        String userId = seats.get(seatIndex).userId;
        if (TextUtils.isEmpty(userId)) {
            answer(callback, ERR_BAD_SEAT, "该麦位没有人");
            return;
        }
        applySeatLeave(seatIndex, userId);
        send(seatMessage("seat_leave", seatIndex, userId));
        answer(callback, 0, "kick seat success");
    }

    /** Owner: silences (true) or unsilences seat seatIndex. */
    public void muteSeat(int seatIndex, boolean isMute, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (!checkSeat(seatIndex, callback)) {
            return;
        }
        // The local seat changes before the message is built and sent.
        applySeatMute(seatIndex, isMute);
        try {
            send(message("seat_mute").put("index", seatIndex).put("mute", isMute));
        } catch (JSONException e) {
            answer(callback, ERR_SEND, e.getMessage());
            return;
        }
        answer(callback, 0, "mute seat success");
    }

    /** Sends a text message to everyone in the room. */
    public void sendRoomTextMsg(String message, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (roomId < 0) {
            answer(callback, ERR_NOT_IN_ROOM, "不在房间中");
            return;
        }
        try {
            // roomId was checked above, so a false from send here means the IM service is not
            // logged in.
            boolean sent = send(message("text").put("msg", message));
            answer(callback, sent ? 0 : ERR_SEND, sent ? "send success" : "send failed");
        } catch (JSONException e) {
            answer(callback, ERR_SEND, e.getMessage());
        }
    }

    /** Invites userId (cmd and content are handed over as given) and returns the invitation id. */
    public String sendInvitation(String cmd, String userId, String content, TRTCVoiceRoomCallback.ActionCallback callback) {
        // The id is made before the checks, so the caller always gets one, even when nothing was
        // sent.
        String id = UUID.randomUUID().toString();
        if (roomId < 0) {
            answer(callback, ERR_NOT_IN_ROOM, "不在房间中");
            return id;
        }
        try {
            // Every member receives the invitation; only the one whose id matches "invitee" tells
            // its delegate (see receive).
            boolean sent = send(message("invite").put("id", id).put("invitee", userId)
                    .put("cmd", cmd).put("content", content));
            answer(callback, sent ? 0 : ERR_SEND, sent ? "send invitation success" : "send failed");
        } catch (JSONException e) {
            answer(callback, ERR_SEND, e.getMessage());
        }
        return id;
    }

    /** Accepts invitation id; the inviter is told. */
    public void acceptInvitation(String id, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (roomId < 0) {
            answer(callback, ERR_NOT_IN_ROOM, "不在房间中");
            return;
        }
        try {
            // The message goes to the whole room; receive does not check who invited, so every
            // other member's delegate gets onInviteeAccepted with this id.
            boolean sent = send(message("invite_accept").put("id", id));
            answer(callback, sent ? 0 : ERR_SEND, sent ? "accept success" : "send failed");
        } catch (JSONException e) {
            answer(callback, ERR_SEND, e.getMessage());
        }
    }

    // ---- room state ----

    private void resetRoom() {
        // roomInfo.roomId keeps its old value; only the other fields and the two collections are
        // reset.
        roomId = -1;
        isOwner = false;
        seats.clear();
        users.clear();
        roomInfo.roomName = null;
        roomInfo.coverUrl = null;
        roomInfo.ownerId = null;
        roomInfo.ownerName = null;
        roomInfo.memberCount = 0;
        roomInfo.needRequest = false;
    }

    private void enter(int role) {
        // The listener is set on each entry because the TRTC instance comes from a shared
        // instance.
        trtcCloud.setListener(listener);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = sdkAppId;
        params.userId = selfUserId;
        params.userSig = selfUserSig;
        params.roomId = roomId;
        params.role = role;
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
        // Audience entries never start the microphone here; that happens in applySeatEnter when a
        // seat is taken.
        if (role == TRTCCloudDef.TRTCRoleAnchor && micStarted) {
            trtcCloud.startLocalAudio();
        }
    }

    private boolean checkSeat(int seatIndex, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (roomId < 0) {
            answer(callback, ERR_NOT_IN_ROOM, "不在房间中");
            return false;
        }
        // There is no upper bound: an index past the end grows the list, so index 5 with 3 seats
        // adds seats 3, 4 and 5.
        if (seatIndex < 0) {
            answer(callback, ERR_BAD_SEAT, "麦位不存在");
            return false;
        }
        while (seats.size() <= seatIndex) {
            seats.add(new TRTCVoiceRoomDef.SeatInfo());
        }
        return true;
    }

    /**
     * Returns the first seat holding userId, or -1; null never matches.
     */
    private int seatOf(String userId) {
        if (userId == null) {
            return -1;
        }
        for (int i = 0; i < seats.size(); i++) {
            if (userId.equals(seats.get(i).userId)) {
                return i;
            }
        }
        return -1;
    }

    private void applySeatEnter(int index, String userId) {
        while (seats.size() <= index) {
            seats.add(new TRTCVoiceRoomDef.SeatInfo());
        }
        TRTCVoiceRoomDef.SeatInfo seat = seats.get(index);
        seat.status = TRTCVoiceRoomDef.SeatInfo.STATUS_USED;
        seat.userId = userId;
        // Only the seated user's own device changes its audio; for everyone else the call is
        // bookkeeping plus a delegate notice.
        if (userId.equals(selfUserId)) {
            trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
            trtcCloud.startLocalAudio();
            trtcCloud.muteLocalAudio(seat.mute || localMuted);
        }
        // The profile is copied now, so the delegate sees the values from this moment, not later
        // edits.
        TRTCVoiceRoomDef.UserInfo user = userInfo(userId);
        notifyDelegate(d -> {
            d.onAnchorEnterSeat(index, user);
            d.onSeatListChange(copySeats());
        });
    }

    private void applySeatLeave(int index, String userId) {
        if (index >= seats.size()) {
            return;
        }
        TRTCVoiceRoomDef.SeatInfo seat = seats.get(index);
        // Acts only when the seat still holds userId, so a leave for a seat that was already
        // emptied or taken by someone else does nothing.
        if (userId == null || !userId.equals(seat.userId)) {
            return;
        }
        seat.status = TRTCVoiceRoomDef.SeatInfo.STATUS_UNUSED;
        seat.userId = null;
        // The owner stays anchor after leaving a seat and keeps speaking, just as it did after
        // createRoom.
        if (userId.equals(selfUserId) && !isOwner) {
            trtcCloud.stopLocalAudio();
            trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
        }
        TRTCVoiceRoomDef.UserInfo user = userInfo(userId);
        notifyDelegate(d -> {
            d.onAnchorLeaveSeat(index, user);
            d.onSeatListChange(copySeats());
        });
    }

    private void applySeatMute(int index, boolean mute) {
        while (seats.size() <= index) {
            seats.add(new TRTCVoiceRoomDef.SeatInfo());
        }
        TRTCVoiceRoomDef.SeatInfo seat = seats.get(index);
        seat.mute = mute;
        // Audio changes only on the seated user's device, and their own mute still wins when the
        // seat is unmuted.
        if (selfUserId != null && selfUserId.equals(seat.userId)) {
            trtcCloud.muteLocalAudio(mute || localMuted);
        }
        notifyDelegate(d -> {
            d.onSeatMute(index, mute);
            d.onSeatListChange(copySeats());
        });
    }

    private TRTCVoiceRoomDef.UserInfo userInfo(String userId) {
        // Uses the known profile; otherwise it builds a bare one, filled with the own name and
        // avatar for this user. The result is always a fresh copy, and unknown users are not added
        // to the map.
        TRTCVoiceRoomDef.UserInfo user = users.get(userId);
        if (user == null) {
            user = new TRTCVoiceRoomDef.UserInfo();
            user.userId = userId;
            if (userId != null && userId.equals(selfUserId)) {
                user.userName = selfName;
                user.userAvatar = selfAvatar;
            }
        }
        TRTCVoiceRoomDef.UserInfo copy = new TRTCVoiceRoomDef.UserInfo();
        copy.userId = user.userId;
        copy.userName = user.userName;
        copy.userAvatar = user.userAvatar;
        return copy;
    }

    private List<TRTCVoiceRoomDef.SeatInfo> copySeats() {
        List<TRTCVoiceRoomDef.SeatInfo> copy = new ArrayList<>();
        for (TRTCVoiceRoomDef.SeatInfo seat : seats) {
            TRTCVoiceRoomDef.SeatInfo s = new TRTCVoiceRoomDef.SeatInfo();
            s.status = seat.status;
            s.mute = seat.mute;
            s.userId = seat.userId;
            copy.add(s);
        }
        return copy;
    }

    private TRTCVoiceRoomDef.RoomInfo copyRoomInfo() {
        TRTCVoiceRoomDef.RoomInfo copy = new TRTCVoiceRoomDef.RoomInfo();
        copy.roomId = roomInfo.roomId;
        copy.roomName = roomInfo.roomName;
        copy.coverUrl = roomInfo.coverUrl;
        copy.ownerId = roomInfo.ownerId;
        copy.ownerName = roomInfo.ownerName;
        copy.memberCount = roomInfo.memberCount;
        copy.needRequest = roomInfo.needRequest;
        return copy;
    }

    // ---- signalling ----

    /** A message of the given type, carrying this user's profile. */
    private JSONObject message(String type) {
        // Every message carries the sender's name and avatar, so receivers can keep users current;
        // null fields go out as empty strings.
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("name", selfName == null ? "" : selfName);
            json.put("avatar", selfAvatar == null ? "" : selfAvatar);
        } catch (JSONException ignored) {
            // put only fails for NaN numbers
        }
        return json;
    }

    private JSONObject seatMessage(String type, int index, String userId) {
        JSONObject json = message(type);
        try {
            json.put("index", index).put("userId", userId);
        } catch (JSONException ignored) {
            // put only fails for NaN numbers
        }
        return json;
    }

    /** The owner's view of the room, for a member who just came in. */
    private JSONObject snapshot() throws JSONException {
        // Seats go out in index order with each occupant's profile, so a newcomer can show users
        // it has never heard from.
        JSONObject json = message("room");
        json.put("roomName", roomInfo.roomName == null ? "" : roomInfo.roomName);
        json.put("coverUrl", roomInfo.coverUrl == null ? "" : roomInfo.coverUrl);
        json.put("memberCount", roomInfo.memberCount);
        JSONArray seatArray = new JSONArray();
        for (TRTCVoiceRoomDef.SeatInfo seat : seats) {
            JSONObject s = new JSONObject();
            s.put("status", seat.status);
            s.put("mute", seat.mute);
            s.put("userId", seat.userId == null ? "" : seat.userId);
            TRTCVoiceRoomDef.UserInfo user = seat.userId == null ? null : userInfo(seat.userId);
            s.put("name", user == null || user.userName == null ? "" : user.userName);
            s.put("avatar", user == null || user.userAvatar == null ? "" : user.userAvatar);
            seatArray.put(s);
        }
        json.put("seats", seatArray);
        return json;
    }

    /**
     * Room 123 gives "voice_room_123". The value depends on roomId at call time, so it has to be
     * read before resetRoom.
     */
    private String channel() {
        return CHANNEL_PREFIX + roomId;
    }

    /** Joins the room's IM chat room, listens to it and then sends first (may be null). */
    private void joinChannel(JSONObject first) {
        // Removing the listener first keeps it from being added twice when a second room is
        // joined.
        EMClient.getInstance().chatManager().removeMessageListener(channelListener);
        EMClient.getInstance().chatManager().addMessageListener(channelListener);
        String channel = channel();
        EMClient.getInstance().chatroomManager().joinChatRoom(channel, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                if (first != null) {
                    mainHandler.post(() -> {
                        // The message is sent only if the room is still the same when the post
                        // runs; leaving or switching rooms in between drops it.
                        if (channel.equals(channel())) {
                            send(first);
                        }
                    });
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                notifyDelegate(d -> d.onError(error, "进入房间消息通道失败：" + errorMsg));
            }
        });
    }

    private void leaveChannel() {
        EMClient.getInstance().chatManager().removeMessageListener(channelListener);
        // channel() reads roomId, so this must run before resetRoom; exitRoom and the "destroy"
        // case keep that order.
        EMClient.getInstance().chatroomManager().leaveChatRoom(channel());
    }

    /** Sends a room message to the other members; false when not in a room or not logged in. */
    private boolean send(JSONObject json) {
        // This checks the IM service login, not login(); before that, nothing is sent and the
        // caller just gets false.
        if (roomId < 0 || !EMClient.getInstance().isLoggedInBefore()) {
            return false;
        }
        try {
            // Added after each caller's fields. Receivers ignore it and take the IM sender instead
            // (see channelListener).
            json.put("from", selfUserId);
        } catch (JSONException e) {
            return false;
        }
        EMMessage msg = EMMessage.createTxtSendMessage(json.toString(), channel());
        msg.setChatType(EMMessage.ChatType.ChatRoom);
        // true means only that the message was handed to the IM service; delivery is not awaited.
        EMClient.getInstance().chatManager().sendMessage(msg);
        return true;
    }

    private void receive(String userId, JSONObject json) throws JSONException {
        String type = json.optString("type");
        TRTCVoiceRoomDef.UserInfo sender = new TRTCVoiceRoomDef.UserInfo();
        sender.userId = userId;
        sender.userName = json.optString("name");
        sender.userAvatar = json.optString("avatar");
        // Every message refreshes the sender's profile, whatever its type.
        users.put(userId, sender);
        TRTCVoiceRoomDef.UserInfo user = userInfo(userId);
        switch (type) {
            case "join":
                roomInfo.memberCount++;
                notifyDelegate(d -> d.onAudienceEnter(user));
                // Only the owner answers a join, sending the full snapshot to the whole room; the
                // others only count and notify.
                if (isOwner) {
                    send(snapshot());
                }
                break;
            case "leave":
                // The count never drops below 1, so the owner stays counted: 1 stays 1.
                roomInfo.memberCount = Math.max(1, roomInfo.memberCount - 1);
                int seat = seatOf(userId);
                if (seat >= 0) {
                    applySeatLeave(seat, userId);
                }
                notifyDelegate(d -> d.onAudienceExit(user));
                break;
            case "destroy":
                // The room number is saved before resetRoom sets it to -1, so onRoomDestroy can
                // report it.
                String closed = String.valueOf(roomId);
                leaveChannel();
                trtcCloud.stopLocalAudio();
                trtcCloud.exitRoom();
                resetRoom();
                notifyDelegate(d -> d.onRoomDestroy(closed));
                break;
            case "room":
                // The owner ignores snapshots. A non-owner replaces its state with the snapshot
                // and takes its sender as the owner.
                if (isOwner) {
                    break;
                }
                roomInfo.ownerId = userId;
                roomInfo.ownerName = sender.userName;
                roomInfo.roomName = json.optString("roomName");
                roomInfo.coverUrl = json.optString("coverUrl");
                roomInfo.memberCount = json.optInt("memberCount");
                // The snapshot replaces the seat list entirely; entries with an empty userId
                // become empty seats.
                seats.clear();
                JSONArray seatArray = json.optJSONArray("seats");
                for (int i = 0; seatArray != null && i < seatArray.length(); i++) {
                    JSONObject s = seatArray.getJSONObject(i);
                    TRTCVoiceRoomDef.SeatInfo info = new TRTCVoiceRoomDef.SeatInfo();
                    info.status = s.optInt("status");
                    info.mute = s.optBoolean("mute");
                    String seatUser = s.optString("userId");
                    info.userId = TextUtils.isEmpty(seatUser) ? null : seatUser;
                    // Snapshot profiles only fill gaps; a profile already learned from that user's
                    // own messages is kept.
                    if (info.userId != null && !users.containsKey(info.userId)) {
                        TRTCVoiceRoomDef.UserInfo seated = new TRTCVoiceRoomDef.UserInfo();
                        seated.userId = info.userId;
                        seated.userName = s.optString("name");
                        seated.userAvatar = s.optString("avatar");
                        users.put(info.userId, seated);
                    }
                    seats.add(info);
                }
                notifyDelegate(d -> {
                    d.onRoomInfoChange(copyRoomInfo());
                    d.onSeatListChange(copySeats());
                });
                break;
            case "seat_enter":
                // getInt and getString throw on a missing field, which ends this message in the
                // listener's catch as a bad message. Negative indices are ignored.
                int enterIndex = json.getInt("index");
                if (enterIndex >= 0) {
                    applySeatEnter(enterIndex, json.getString("userId"));
                }
                break;
            case "seat_leave":
                int leaveIndex = json.getInt("index");
                if (leaveIndex >= 0) {
                    applySeatLeave(leaveIndex, json.getString("userId"));
                }
                break;
            case "seat_mute":
                int muteIndex = json.getInt("index");
                if (muteIndex >= 0) {
                    applySeatMute(muteIndex, json.getBoolean("mute"));
                }
                break;
            case "text":
                String text = json.optString("msg");
                notifyDelegate(d -> d.onRecvRoomTextMsg(text, user));
                break;
            case "invite":
                // Invitations addressed to other users are dropped without notice.
                if (json.optString("invitee").equals(selfUserId)) {
                    String id = json.optString("id");
                    String cmd = json.optString("cmd");
                    String content = json.optString("content");
                    notifyDelegate(d -> d.onReceiveNewInvitation(id, userId, cmd, content));
                }
                break;
            case "invite_accept":
                String acceptedId = json.optString("id");
                notifyDelegate(d -> d.onInviteeAccepted(acceptedId, userId));
                break;
            default:
                break;
        }
    }

    /** The room's messages from the other members. */
    private final EMMessageListener channelListener = messages -> mainHandler.post(() -> {
        for (EMMessage msg : messages) {
            // Messages are dropped while not in a room, when they come from another chat type or
            // another room, or when their body is not text.
            if (roomId < 0 || msg.getChatType() != EMMessage.ChatType.ChatRoom
                    || !channel().equals(msg.getTo()) || !(msg.getBody() instanceof EMTextMessageBody)) {
                continue;
            }
            String text = ((EMTextMessageBody) msg.getBody()).getMessage();
            try {
                JSONObject json = new JSONObject(text);
                // The sender is the member the IM service signed in, not the one the body names.
                String from = msg.getFrom();
                // Messages sent under this user's id are skipped, so a change already applied
                // locally before send is not applied twice.
                if (!TextUtils.isEmpty(from) && !from.equals(selfUserId)) {
                    receive(from, json);
                }
            } catch (JSONException e) {
                // The catch sits inside the loop, so one bad message is logged and the rest of the
                // batch is still handled.
                notifyDelegate(d -> d.onDebugLog("bad room message: " + text));
            }
        }
    });

    /** What the audio service reports: speaking volumes and errors. */
    private final TRTCCloudListener listener = new TRTCCloudListener() {
        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            if (userVolumes == null) {
                return;
            }
            for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                // An empty userId is taken as this user.
                String userId = TextUtils.isEmpty(info.userId) ? selfUserId : info.userId;
                int volume = info.volume;
                notifyDelegate(d -> d.onUserVolumeUpdate(userId, volume));
            }
        }

        @Override
        public void onError(int errCode, String errMsg, android.os.Bundle extraInfo) {
            notifyDelegate(d -> d.onError(errCode, errMsg));
        }
    };

    // ---- delivery ----

    private interface DelegateCall {
        void call(TRTCVoiceRoomDelegate delegate);
    }

    /** Calls the delegate on the main thread, if there is one by then. */
    private void notifyDelegate(DelegateCall call) {
        mainHandler.post(() -> {
            // The delegate is read when the post runs, so a delegate set or cleared in between is
            // the one used.
            TRTCVoiceRoomDelegate d = delegate;
            if (d != null) {
                call.call(d);
            }
        });
    }

    private void answer(TRTCVoiceRoomCallback.ActionCallback callback, int code, String message) {
        if (callback == null) {
            return;
        }
        // Callbacks always arrive later on the main thread, even for errors found at once, so code
        // after the calling method runs first.
        mainHandler.post(() -> callback.onCallback(code, message));
    }
}
