// Stand-in for the Easemob IM SDK's EMMessageBody (native SDK not runnable on the JVM): the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
