// Stand-in for the Easemob conference SDK's EMStreamParam (native audio SDK not runnable on the JVM): what a published stream carries.
package com.hyphenate.chat;

public class EMStreamParam {
    private EMConferenceStream.StreamType streamType = EMConferenceStream.StreamType.NORMAL;
    private boolean videoOff;
    private boolean audioOff;

    public void setStreamType(EMConferenceStream.StreamType streamType) {
        this.streamType = streamType;
    }

    public EMConferenceStream.StreamType getStreamType() {
        return streamType;
    }

    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
    }

    public void setAudioOff(boolean audioOff) {
        this.audioOff = audioOff;
    }

    public boolean isAudioOff() {
        return audioOff;
    }
}
