// Stand-in for JShare's QQ platform (JiGuang share/sign-in SDK, not served).
package cn.jiguang.share.qqmodel;

import cn.jiguang.share.android.api.Platform;

public class QQ extends Platform {

    public static final String Name = "QQ";

    @Override
    public String getName() {
        return Name;
    }
}
