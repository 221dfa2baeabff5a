/*
 * Shared string constants with no behaviour. They are lookup keys for member, user, conference,
 * speaker, gift and voice-type values, plus default account, nickname, tenant, project and app-key
 * values. Every field is public, static and final, so a change to any value is seen by every class
 * that refers to the constant.
 */
package com.melbelia.playtogether.ui.home.chat;

public class Constant {
    public static final String EM_IsOwnerCreateInvite = "em_isOwnerCreateInvite";
    public static final String EM_MEMBER_NAME = "em_member_name";
    public static final String EM_USER_ID_PARAM = "em_member_user_id_param";
    public static final String EM_APP_PARAM = "em_member_app_param";
    public static final String EM_CUR_HX_ID_PARAM = "em_member_cur_hx_id_param";
    public static final String EM_TARGET_HX_ID_PARAM = "em_member_target_hx_id_param";
    public static final String DEFAULT_CUSTOMER_ACCOUNT = "service_account_01";
    public static final String DEFAULT_ACCOUNT_PWD = "YOUR_ACCOUNT_PASSWORD";
    public static final String DEFAULT_NICK_NAME = "在线客服";

    public static final String EM_CONFERENCE_ID = "em_conference_id";
    public static final String EM_CONFERENCE_OP = "em_conference_op";
    public static final String OP_REQUEST_TOBE_AUDIENCE = "request_tobe_audience";

    public static final String CompereUserId = "compereUserId";

    public static final String DEFAULT_TENANT_ID = "YOUR_TENANT_ID";
    public static final String DEFAULT_PROJECT_ID = "YOUR_PROJECT_ID";
    public static final String DEFAULT_CUSTOMER_APPKEY = "YOUR_APP_KEY";

    public static final String EM_USER_ID = "userId";
    public static final String EM_USER_NAME = "username";
    public static final String EM_LEVEL = "level";

    public static final String EM_SPEAKERS = "speakers";

    /**
     * The gift keys mix em_-prefixed and unprefixed text, so refer to each constant rather than
     * retyping its string.
     */
    public static final String EM_GIFT_NAME = "em_gift_name";
    public static final String EM_GIFT_NUM = "gift_num";
    public static final String EM_GIFT_IMAGE = "em_gift_image";
    public static final String EM_GIFT_SVGA = "em_gift_svga";
    public static final String EM_GIFT_SENDER_AVATAR = "gift_sender_avatar";
    public static final String EM_GIFT_RECEIVE_NAMES = "gift_receive_username";

    public static final String EM_VOICE_TYPE = "em_voice_type_param";
}
