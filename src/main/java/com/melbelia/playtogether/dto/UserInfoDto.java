package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 用户信息。我的、个人资料、聊天室资料卡等接口都用它，各接口只填自己用到的字段
 */
@Data
public class UserInfoDto {
    //用户id
    private long userId;
    //环信id
    private String hxId;
    //用户编号
    private String userNo;
    private String avatar;
    private String nickname;
    //性别：1=男，2=女
    private int sex;
    //生日（毫秒），0=未设置
    private long birthday;
    //个人简介
    private String intro;
    //语音介绍地址
    private String videoUrl;
    //个人视频及其封面
    private String personelVideoUrl;
    private String thumbnail;
    //相册图片，以 ; 分隔
    private String imgUrl;
    //所在地
    private String address;
    //服务城市
    private String city;
    //技能简介（聊天室资料卡）
    private String skillInfo;
    //vip等级
    private int vipLevel;
    //是否已关注：1=已关注，2=未关注
    private int isFollow;
    //所属公会id，未加入时为null或0
    private Long guildId;
    private int fansCount;
    private int followCount;
    private int collectCount;
    //待接订单数
    private int unAcceptOrderCount;
    //是否已通过陪玩审核：1=是
    private int isAudit;
    //是否有导师服务：1=是
    private int hasMaster;
    //是否有师徒关系：1=是
    private int hasMentorShip;
    //访客数
    private int count;
    //实名认证状态：1=审核中，2=已认证，3=认证失败
    private int authStatus;
    /**
     * Client-side only: whether the user is picked in the gift dialog. Lombok names the
     * accessors isSelect() and setSelect().
     */
    private boolean isSelect;
}
