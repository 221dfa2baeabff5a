// Stand-in for Tencent Bugly's CrashReport (crash-reporting service, not on the build path): reports nothing;
// uncaught exceptions go to the default handler as without Bugly.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context) {
    }
}
