// Stand-in for the old WeChat SDK's IWXAPIEventHandler (libammsdk, not served): receives what
// IWXAPI.handleIntent finds in the intent WeChat opened the app's wxapi entry activity with.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
