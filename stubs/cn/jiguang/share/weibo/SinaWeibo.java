// Stand-in for JShare's SinaWeibo platform (JiGuang share/sign-in SDK, not served).
package cn.jiguang.share.weibo;

import cn.jiguang.share.android.api.Platform;

public class SinaWeibo extends Platform {

    public static final String Name = "SinaWeibo";

    @Override
    public String getName() {
        return Name;
    }
}
