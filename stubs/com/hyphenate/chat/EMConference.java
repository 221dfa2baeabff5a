// Stand-in for the Easemob conference SDK's EMConference (native audio SDK not runnable on the JVM): the conference this device is in.
package com.hyphenate.chat;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class EMConference {
    private final String conferenceId;
    private final String password;
    private final EMConferenceManager.EMConferenceType conferenceType;
    private volatile EMConferenceManager.EMConferenceRole conferenceRole;
    private final Map<EMConferenceStream.StreamType, String> pubStreamIds = new EnumMap<>(EMConferenceStream.StreamType.class);
    private final Map<String, String> subStreamIds = new HashMap<>();

    EMConference(String conferenceId, String password, EMConferenceManager.EMConferenceType type, EMConferenceManager.EMConferenceRole role) {
        this.conferenceId = conferenceId;
        this.password = password;
        this.conferenceType = type;
        this.conferenceRole = role;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public EMConferenceManager.EMConferenceRole getConferenceRole() {
        return conferenceRole;
    }

    void setConferenceRole(EMConferenceManager.EMConferenceRole role) {
        this.conferenceRole = role;
    }

    public synchronized String getPubStreamId(EMConferenceStream.StreamType type) {
        return pubStreamIds.get(type);
    }

    public synchronized void setPubStreamId(String streamId, EMConferenceStream.StreamType type) {
        if (streamId == null) pubStreamIds.remove(type);
        else pubStreamIds.put(type, streamId);
    }

    /** The id of the stream of this user that the device subscribed to, or null. */
    public synchronized String getSubStreamId(String username) {
        return subStreamIds.get(username);
    }

    synchronized void setSubStreamId(String username, String streamId) {
        if (streamId == null) subStreamIds.remove(username);
        else subStreamIds.put(username, streamId);
    }

    synchronized void forgetStream(String streamId) {
        pubStreamIds.values().remove(streamId);
        subStreamIds.values().remove(streamId);
    }
}
