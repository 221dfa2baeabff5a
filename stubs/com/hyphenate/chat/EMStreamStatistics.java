// Stand-in for the Easemob conference SDK's EMStreamStatistics (native audio SDK not runnable on the JVM): stream quality figures (none here).
package com.hyphenate.chat;

public class EMStreamStatistics {
    @Override
    public String toString() {
        return "EMStreamStatistics{}";
    }
}
