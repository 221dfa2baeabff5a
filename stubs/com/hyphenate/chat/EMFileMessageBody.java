// Stand-in for the Easemob IM SDK's EMFileMessageBody (native SDK not runnable on the JVM): a message body with an attached file, uploaded to the IM relay when sent.
package com.hyphenate.chat;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;
    private final String fileName;
    private volatile String remoteUrl;

    /** A body to send: the local file, not yet uploaded. */
    EMFileMessageBody(File file) {
        this.localUrl = file.getAbsolutePath();
        this.fileName = file.getName();
    }

    /** A received body: the file's address on the relay and its name; nothing is downloaded. */
    EMFileMessageBody(String remoteUrl, String fileName) {
        this.localUrl = "";
        this.fileName = fileName == null ? "" : fileName;
        this.remoteUrl = remoteUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getFileName() {
        return fileName;
    }
}
