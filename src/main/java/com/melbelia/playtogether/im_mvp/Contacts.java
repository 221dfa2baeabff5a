/*
 * Gathers server addresses, IM settings, process-wide session fields, user grade codes and
 * relative endpoint paths in one place. The two server addresses come from generated BuildConfig
 * fields fixed at build time, and BOSS_BASE_URL is derived from one of them when the class is
 * loaded. The session fields are non-final static strings, so any assignment replaces the value
 * for every later reader in the process. The endpoint constants are relative paths without a
 * leading slash.
 */
package com.melbelia.playtogether.im_mvp;

/**
 * 静态数据
 */

public class Contacts {

    /**
     * Read from BuildConfig when this class is initialised, so changing the server means changing
     * the build, not this file.
     */
    public static final String BASE_URL = com.melbelia.playtogether.BuildConfig.SERVER_URL;
    public final static String LOCAL_LOGIN = "api/login"; // 本地登录
    public final static String IM_OPEN_LOGIN_SVC = "api/im_open_login_svc"; // 腾讯im登录


    /**
     * Plain string concatenation, so a base ending in a slash, say X/, gives X/bxpw/. Without that
     * trailing slash, bxpw would be glued onto the last path segment.
     */
    public static final String BOSS_BASE_URL = BASE_URL + "bxpw/";

    public final static int SDKAPPID = 0; // placeholder: IM SDK app id

    /**
     * The socket address is taken separately from BuildConfig rather than derived from BASE_URL,
     * so the two can point at different hosts.
     */
    public static final String WS_URL = com.melbelia.playtogether.BuildConfig.WS_URL;


    //用户信息
    public static String TOKEN = "";
    /**
     * These fields, like TOKEN, start as empty strings rather than null, so code that checks
     * whether they have been set must test for emptiness.
     */
    public static String USER_ID = "";
    public static String USER_IM_ID = "";
    public static String USER_SIG = "";
    /**
     * Grade codes 0, 1 and 2 are plain ints, so compare against these constants rather than
     * literal numbers to keep the meaning traceable.
     */
    public static final int USER_GRADE_FREE = 0;
    public static final int USER_GRADE_ANCHOR = 1;
    public static final int USER_GRADE_AUDIENCE = 2;
    /**
     * Endpoint paths under api/chatrooms, api/users and api/mall have no file extension, while the
     * api/home and api/user paths end in .json, so each suffix must be kept exactly as written.
     */
    public static final String ROOM_LIST = "api/chatrooms/room_list"; // 房间列表
    public static final String YOUR_INFO = "api/users/your_info"; // 用户信息
    public static final String GET_USER_SIG = "api/users/getUserSig"; // 获取签名信息
    public static final String ROOM_OR_INFO_SHOW = "api/chatrooms/room_or_info_show"; // 房间信息
    public static final String EDIT_ROOM_OR_INFO = "api/chatrooms/edit_room_or_info"; // 编辑房间信息
    public static final String INVITE_SERVING = "api/chatrooms/invite_serving"; // 邀请连麦
    public static final String SET_ADMINS = "api/chatrooms/set_admins"; // 设置房间管理员
    public static final String ROOM_ADMIN_LIST = "api/chatrooms/room_admin_list"; // 房间管理列表
    public static final String IMAGE_UPLOAD = "api/chatrooms/image_upload"; // 上传图片到服务器
    public static final String LABELS_LIST = "api/chatrooms/labels_list"; // 标签
    public static final String OPEN_FAN_GROUP = "api/chatrooms/open_fan_group"; // 开通粉丝群
    public static final String FENS_BAN_LIST = "api/chatrooms/fens_ban_list"; // 粉丝群禁言列表
    public static final String OPEN_GUARD = "api/chatrooms/open_guard"; // 开通守护
    public static final String GUARD_LIST = "api/chatrooms/guard_list"; // 守护房间列表
    public static final String GUARD_BAN_LIST = "api/chatrooms/guard_ban_list"; // 守护房间禁言列表
    public static final String AUDIENCE_LIST = "api/chatrooms/audience_list"; // 观众列表
    public static final String GIFTLIST = "api/home/giftList.json";//礼物列表
    public static final String RECOMMEND_LIST = "api/chatrooms/recommend_list"; // 推荐房间列表
    public static final String MUSIC_LIST = "api/mall/music_list"; // 音乐列表
    public static final String SET_ROOM_BACKGROUND = "api/chatrooms/set_room_background"; //设置房间背景
    public static final String BACK_IMG_LIST = "api/mall/back_img_list"; // 主播 背景图列表
    public static final String LIVE_BR_PERS = "api/chatrooms/Live_br_pers"; // 主播设置的模块列表
    public static final String APPLY_POSITION = "api/chatrooms/apply_position"; // 报名上麦
    public static final String AGREE_SERVE = "api/chatrooms/agree_serve"; // 接受上麦
    public static final String DOWN_SERVE = "api/chatrooms/down_serve"; // 下麦
    public static final String CANCEL_SERVE = "api/chatrooms/cancel_serve"; // 取消上麦
    public static final String USER_DECKS = "api/users/user_decks"; //  个人装扮
    public static final String DECKS_LIST = "api/mall/decks_list"; // 装扮 列表
    public static final String OPEN_APPLE_ROOMS = "api/chatrooms/open_apple_rooms"; // 开通房间
    public static final String TURNTABLE_LIST = "api/mall/turntable_list"; // 抽奖
    /**
     * This path differs from TURNTABLE_LIST only by the _list suffix, and the two carry the same
     * comment, so check the constant name when choosing between them.
     */
    public static final String TURNTABLE = "api/mall/turntable"; // 抽奖
    public static final String CONFIG_SHOW = "api/mall/config_show"; // 座驾
    public static final String TURNTABLE_LOG_LIST = "api/mall/turntable_log_list"; // 抽奖记录
    public static final String ROOM_GIFT = "api/mall/room_gift"; // 房间礼物列表

    //云交友
    public static final String GETCOMPLAINWORDLIST = "api/user/getComplainWordList.json";//云交友举报关键字列表接口


    /**
     * This path and the two rank paths below sit under api/user, singular, while user profile
     * paths above use api/users, so the prefixes are not interchangeable.
     */
    public static final String COMPLAIN = "api/user/complain.json";//云交友举报接口


    public static final String GETCHATROOMGLAMOURRANK = "api/user/getChatRoomGlamourRank.json";//云交友魅力榜接口

    /**
     * Differs from GETCHATROOMGLAMOURRANK only in the rank name, so the two rank requests are
     * built the same way against different paths.
     */
    public static final String GETCHATROOMCONTRIBUTERANK = "api/user/getChatRoomContributeRank.json";//云交友贡献榜接口

}
