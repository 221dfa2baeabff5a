// Stand-in for JShare's AndroidUtils (JiGuang share SDK, not served): dp to px.
package cn.jiguang.share.android.utils;

import android.content.Context;

public class AndroidUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
