// Stand-in for JShare's WechatMoments platform (JiGuang share/sign-in SDK, not served).
package cn.jiguang.share.wechat;

import cn.jiguang.share.android.api.Platform;

public class WechatMoments extends Platform {

    public static final String Name = "WechatMoments";

    @Override
    public String getName() {
        return Name;
    }
}
