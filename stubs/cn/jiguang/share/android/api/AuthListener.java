// Stand-in for JShare's AuthListener (JiGuang sign-in SDK, not served): result of authorize / removeAuthorize /
// getUserInfo, with Platform.ACTION_* as the action.
package cn.jiguang.share.android.api;

import cn.jiguang.share.android.model.BaseResponseInfo;

public interface AuthListener {

    void onComplete(Platform platform, int action, BaseResponseInfo data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
