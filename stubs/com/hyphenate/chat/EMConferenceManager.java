// Stand-in for the Easemob conference SDK's EMConferenceManager (native audio SDK not runnable on the JVM): a plain stand-in for the audio device.
package com.hyphenate.chat;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps this device's state (conference joined, role, published and subscribed streams, muting)
 * and answers each call with success from the SDK's worker thread. No audio is carried and other
 * users' devices are not reached.
 */
public class EMConferenceManager {

    public enum EMConferenceRole {Audience, Talker, Admin}

    public enum EMConferenceType {SmallCommunication, LargeCommunication, LiveStream}

    /** Error code for a stream call made outside a conference. */
    static final int NOT_IN_CONFERENCE = 805;

    private static final AtomicInteger SEQ = new AtomicInteger();

    private final EMClient client;
    private final List<EMConferenceListener> listeners = new CopyOnWriteArrayList<>();
    private final List<EMConferenceMember> members = new CopyOnWriteArrayList<>();
    private final Set<String> published = new LinkedHashSet<>();
    private final Set<String> subscribed = new LinkedHashSet<>();
    private final Set<String> mutedMembers = new LinkedHashSet<>();
    private volatile EMConference conference;
    private volatile boolean voiceTransfer;
    private volatile boolean monitoringSpeakers;

    EMConferenceManager(EMClient client) {
        this.client = client;
    }

    public void addConferenceListener(EMConferenceListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConferenceListener(EMConferenceListener listener) {
        listeners.remove(listener);
    }

    /** Creates a conference and joins it as its Admin. */
    public void createAndJoinConference(EMConferenceType type, String password, EMValueCallBack<EMConference> callback) {
        String id = "conf" + System.currentTimeMillis() + SEQ.incrementAndGet();
        enter(new EMConference(id, password, type, EMConferenceRole.Admin), callback);
    }

    /** Joins a conference by id as Audience. */
    public void joinConference(String confId, String password, EMValueCallBack<EMConference> callback) {
        enter(new EMConference(confId, password, EMConferenceType.SmallCommunication, EMConferenceRole.Audience), callback);
    }

    public void exitConference(EMValueCallBack callback) {
        leave(callback);
    }

    public void destroyConference(EMValueCallBack callback) {
        leave(callback);
    }

    /** Sets a member's role; when the member is this device's user, the listeners hear onRoleChanged. */
    public void grantRole(String confId, EMConferenceMember member, EMConferenceRole role, EMValueCallBack<String> callback) {
        EMConference c = conference;
        if (c == null || !c.getConferenceId().equals(confId)) {
            fail(callback, NOT_IN_CONFERENCE, "not in conference " + confId);
            return;
        }
        boolean self = member != null && isSelf(member.memberName);
        client.runAsync(() -> {
            if (self) {
                c.setConferenceRole(role);
                for (EMConferenceListener l : listeners) l.onRoleChanged(role);
            }
            if (callback != null) callback.onSuccess(member == null ? "" : member.memberName);
        });
    }

    /** Publishes this device's stream and answers its new stream id. */
    public void publish(EMStreamParam param, EMValueCallBack<String> callback) {
        if (conference == null) {
            fail(callback, NOT_IN_CONFERENCE, "not in a conference");
            return;
        }
        String streamId = "stream" + SEQ.incrementAndGet();
        synchronized (this) {
            published.add(streamId);
        }
        client.runAsync(() -> {
            if (callback != null) callback.onSuccess(streamId);
            for (EMConferenceListener l : listeners) l.onStreamSetup(streamId);
        });
    }

    public void unpublish(String streamId, EMValueCallBack<String> callback) {
        EMConference c = conference;
        synchronized (this) {
            published.remove(streamId);
        }
        if (c != null && streamId != null) c.forgetStream(streamId);
        succeed(callback, streamId);
    }

    public void subscribe(EMConferenceStream stream, Object surfaceView, EMValueCallBack<String> callback) {
        EMConference c = conference;
        if (c == null || stream == null) {
            fail(callback, NOT_IN_CONFERENCE, "not in a conference");
            return;
        }
        synchronized (this) {
            subscribed.add(stream.getStreamId());
        }
        c.setSubStreamId(stream.getUsername(), stream.getStreamId());
        succeed(callback, stream.getStreamId());
    }

    public void updateSubscribe(EMConferenceStream stream, Object surfaceView, EMValueCallBack<String> callback) {
        subscribe(stream, surfaceView, callback);
    }

    public void unsubscribe(EMConferenceStream stream, EMValueCallBack<String> callback) {
        unsubscribe(stream == null ? null : stream.getStreamId(), callback);
    }

    public void unsubscribe(String streamId, EMValueCallBack<String> callback) {
        EMConference c = conference;
        synchronized (this) {
            subscribed.remove(streamId);
        }
        if (c != null && streamId != null) c.forgetStream(streamId);
        succeed(callback, streamId);
    }

    /** Speaker reports are on while monitoring; with no audio nobody is ever heard speaking. */
    public void startMonitorSpeaker(int intervalMs) {
        monitoringSpeakers = true;
    }

    public void stopMonitorSpeaker() {
        monitoringSpeakers = false;
    }

    public void openVoiceTransfer() {
        voiceTransfer = true;
    }

    public void closeVoiceTransfer() {
        voiceTransfer = false;
    }

    /** The members this device knows in its conference: itself while joined. */
    public List<EMConferenceMember> getConferenceMemberList() {
        return new ArrayList<>(members);
    }

    public void kickMember(String confId, List<String> memberIds, EMValueCallBack<String> callback) {
        if (memberIds != null) {
            members.removeIf(m -> memberIds.contains(m.memberId) || memberIds.contains(m.memberName));
        }
        succeed(callback, confId);
    }

    /** Mutes a member; muting this device's user closes its voice and tells the listeners onMute. */
    public void muteMember(String memberId) {
        synchronized (this) {
            mutedMembers.add(memberId);
        }
        for (EMConferenceMember m : members) {
            if (m.memberId.equals(memberId) && isSelf(m.memberName)) {
                voiceTransfer = false;
                client.runAsync(() -> {
                    for (EMConferenceListener l : listeners) l.onMute(client.getCurrentUser(), memberId);
                });
            }
        }
    }

    // ---- the device ----

    private void enter(EMConference c, EMValueCallBack<EMConference> callback) {
        String user = client.getCurrentUser();
        if (user == null) {
            fail(callback, EMClient.USER_NOT_LOGIN, "User is not logged in");
            return;
        }
        synchronized (this) {
            published.clear();
            subscribed.clear();
            mutedMembers.clear();
        }
        members.clear();
        members.add(new EMConferenceMember(user, "mem_" + user, null));
        conference = c;
        succeed(callback, c);
    }

    private void leave(EMValueCallBack callback) {
        conference = null;
        members.clear();
        synchronized (this) {
            published.clear();
            subscribed.clear();
            mutedMembers.clear();
        }
        voiceTransfer = false;
        monitoringSpeakers = false;
        succeed(callback, null);
    }

    /** A member name is the user name, possibly after an "appkey_" prefix. */
    private boolean isSelf(String memberName) {
        String user = client.getCurrentUser();
        return user != null && memberName != null && (memberName.equals(user) || memberName.endsWith("_" + user));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T> void succeed(EMValueCallBack callback, T value) {
        if (callback != null) client.runAsync(() -> callback.onSuccess(value));
    }

    private void fail(EMValueCallBack<?> callback, int code, String msg) {
        if (callback != null) client.runAsync(() -> callback.onError(code, msg));
    }
}
