/*
 * Collects the string keys the app uses for saved values such as login state, user profile, sound
 * and notification switches, location, chosen address and messaging credentials. Interface fields
 * are implicitly public static final, so callers use them as HawkKey.NAME.
 */
package com.norsarix.library.utils;

public interface HawkKey {


    String HX_ID = "hx_id";

    String IS_LOGIN = "is_login";

    String LOGIN_OUT = "login_out";

    String USER_ID = "userId";
    String FIRST_IN = "first_in";
    String FIRST_IN_ORDER = "first_in_order";
    String SERVICE_PHONE = "service_phone";
    String AVATAR = "avatar";
    String NICK_NAME = "nick_name";
    String LEVEL = "level";
    String IS_OPEN_SOUND = "is_open_sound";
    String IS_OPEN_VIBRATE = "is_open_vibrate";
    String IS_OPEN_NEWS_NOTIFIER = "is_open_notifier";
    String AUTHENTICATION = "authentication";
    String IS_SHOW_DETAILS = "is_show_details";
    String IS_SHOW_DETAILS1 = "is_show_details1";

    String LONGITUDE = "longitude";
    /**
     * Lookups match on this literal string, not on the field name, so changing it would miss
     * values saved under the old string.
     */
    String LATITUDE = "lotitude";
    String CHOOSE_ADDRESS = "choose_address";
    String FRIEND_NICK_NAME = "friend_nickname";
    String FRIEND_AVATAR = "friend_avatar";
    String PHONE = "phone";
    String IS_LIVE = "is_live";

    //是否登录腾讯互动
    String LOGIN_IM = "login_tm";


    String TXY_USER_ID = "txy_user_id";
    String TXY_TOKEN = "txy_token";
    String TXY_USER_SIG = "txy_user_sig";
    String TXY_IM_ID = "txy_im_id";

    //免打扰消息推送
    String DISTURB_LIST = "disturb_list";

    //是否设置极光别名
    String IS_SETT_ALIAS = "is_set_alias";

    // 视频设置
    String VIDEO_SETTING = "video_setting";

    String IS_SHOW_YINSI = "is_show_yinsi";

    String LOGIN_THIRD_TYPE = "login_third_type";
}
