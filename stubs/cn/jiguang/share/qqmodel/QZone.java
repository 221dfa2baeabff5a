// Stand-in for JShare's QZone platform (JiGuang share/sign-in SDK, not served).
package cn.jiguang.share.qqmodel;

import cn.jiguang.share.android.api.Platform;

public class QZone extends Platform {

    public static final String Name = "QZone";

    @Override
    public String getName() {
        return Name;
    }
}
