// Stand-in for Tencent TRTC's TRTCCloudListener (LiteAVSDK, native, not run here): the room events the
// stand-in TRTCCloud reports, on the main thread. Override what you need.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

public abstract class TRTCCloudListener {

    /** result > 0: entered after that many ms; < 0: error code. */
    public void onEnterRoom(long result) {
    }

    /** reason 0: left by exitRoom(). */
    public void onExitRoom(int reason) {
    }

    public void onSwitchRole(int errCode, String errMsg) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }
}
