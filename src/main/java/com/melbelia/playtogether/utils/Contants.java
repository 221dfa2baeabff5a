/*
 * Holds the app's shared integer event codes and two platform label strings as public static final
 * fields. The 17 codes are all distinct and fill 500001 to 500017 without gaps, so any two can be
 * told apart by value.
 */
package com.melbelia.playtogether.utils;

public class Contants {

    //登录成功
    public static final int login_success=500002;
    //重置动态
    public static final int reset_dynamic=500001;
    //重置订单列表
    public static final int _reset_orderlist=500008;
    //重置余额
    public static final int reset_banlace=500009;
    //关注动态
    public static final int follow_dynamice=500003;
    //点赞动态
    public static final int praise_dynamice=500004;

    //删除动态
    public static final int delete_dynamic=500010;

    //重置资讯
    public static final int reset_news=500005;
    //点赞资讯
    public static final int praise_news =500006;
    //关注资讯
    public static final int follow_news=500007;
    public static final int delete_news=500011;

    public static final int delete_news_collect=500012;

    /**
     * The new code for an added entry must not clash with the existing ones; with 500001 through
     * 500017 all taken, the next free value is 500018.
     */
    public static final int levelchat_by_creater=500013;
    public static final int levelchat_by_user=500014;

    //选择城市
    public static final int select_city = 500015;

    //关注用户
    public static final int follow_user = 500016;

    //重置消息列表的免打扰
     public static final int reset_disturb_list = 500017;

    //微信
    public static final String weChat="Wechat";
    //QQ
    public static final String qq="QQ";
}
