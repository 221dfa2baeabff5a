// Stand-in for Tencent TRTC's TRTCCloudDef (LiteAVSDK, native, not run here): the constants and parameter
// holders the app and its voice-room wrapper pass to TRTCCloud.
package com.tencent.trtc;

public class TRTCCloudDef {

    public static final int TRTC_APP_SCENE_VOICE_CHATROOM = 3;

    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0;
    public static final int TRTC_VIDEO_RENDER_MODE_FIT = 1;

    public static final int TRTC_VIDEO_RESOLUTION_960_540 = 110;
    public static final int TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT = 1;

    /** Room to enter: application, user, signature, room and role. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String strRoomId;
        public int role = TRTCRoleAnchor;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution = TRTC_VIDEO_RESOLUTION_960_540;
        public int videoResolutionMode = TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        public int videoFps = 15;
        public int videoBitrate = 1200;
    }

    /** A speaker's volume, 0-100. */
    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
