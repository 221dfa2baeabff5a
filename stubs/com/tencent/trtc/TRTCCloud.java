// Stand-in for Tencent TRTC's TRTCCloud (LiteAVSDK, native, cannot run on the JVM): an audio/video room
// "device" that sends and receives nothing. It keeps the state (room, role, local audio on/muted, capture
// volume, render and encoder settings) and reports enter/exit/role changes to its listener on the main thread.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.audio.TXAudioEffectManager;

public class TRTCCloud {

    private static TRTCCloud sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams roomParams;
    private int role = TRTCCloudDef.TRTCRoleAudience;
    private boolean localAudioStarted;
    private boolean localAudioMuted;
    private int audioCaptureVolume = 100;
    private int localViewFillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
    private TRTCCloudDef.TRTCVideoEncParam videoEncParam = new TRTCCloudDef.TRTCVideoEncParam();

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        sInstance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        roomParams = params;
        role = params.role;
        // onEnterRoom always gets 1 here, as if the room were entered after 1 ms; the real SDK
        // reports the actual time taken, or a negative error code when entering fails.
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onEnterRoom(1);
            }
        });
    }

    public void exitRoom() {
        if (roomParams == null) {
            return;
        }
        roomParams = null;
        localAudioStarted = false;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onExitRoom(0);
            }
        });
    }

    public boolean isInRoom() {
        return roomParams != null;
    }

    public void switchRole(int role) {
        this.role = role;
        // Every role change is reported as a success (0) in this stub, whatever value is passed,
        // while the real SDK can report a nonzero error code.
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onSwitchRole(0, "");
            }
        });
    }

    public int getRole() {
        return role;
    }

    public void startLocalAudio() {
        localAudioStarted = true;
    }

    public void stopLocalAudio() {
        localAudioStarted = false;
    }

    public boolean isLocalAudioStarted() {
        return localAudioStarted;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public void setAudioCaptureVolume(int volume) {
        audioCaptureVolume = volume;
    }

    public int getAudioCaptureVolume() {
        return audioCaptureVolume;
    }

    public void setLocalViewFillMode(int mode) {
        localViewFillMode = mode;
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        videoEncParam = param;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }
}
