// Stand-in for the Easemob IM SDK's EMVoiceMessageBody (native SDK not runnable on the JVM): a recording sent as a file, with its length in seconds.
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int duration) {
        super(voiceFile);
        this.length = duration;
    }

    EMVoiceMessageBody(String remoteUrl, String fileName, int duration) {
        super(remoteUrl, fileName);
        this.length = duration;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "voice:" + getFileName() + ",length:" + length + ",remoteurl:" + getRemoteUrl();
    }
}
