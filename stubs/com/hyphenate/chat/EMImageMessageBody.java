// Stand-in for the Easemob IM SDK's EMImageMessageBody (native SDK not runnable on the JVM): a picture sent as a file.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
    }

    EMImageMessageBody(String remoteUrl, String fileName) {
        super(remoteUrl, fileName);
    }

    @Override
    public String toString() {
        return "image:" + getFileName() + ",remoteurl:" + getRemoteUrl();
    }
}
