// Stand-in for the Easemob conference SDK's EMConferenceStream (native audio SDK not runnable on the JVM): a member's published stream.
package com.hyphenate.chat;

public class EMConferenceStream {

    public enum StreamType {NORMAL, DESKTOP}

    private final String streamId;
    private String username;
    private final String memberName;
    private final String memberId;
    private final StreamType streamType;

    EMConferenceStream(String streamId, String username, String memberName, String memberId, StreamType streamType) {
        this.streamId = streamId;
        this.username = username;
        this.memberName = memberName;
        this.memberId = memberId;
        this.streamType = streamType;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberId() {
        return memberId;
    }

    public StreamType getStreamType() {
        return streamType;
    }
}
