/*
 * Gathers a personal page: the profile with media and counts, the online, follow and blacklist
 * flags, and review statistics with one count per tag. The flags use 1 for yes and 2 for no.
 */
package com.melbelia.playtogether.dto;

import java.util.List;

import lombok.Data;

/**
 * @description: 个人主页信息
 */
@Data
public class PersonalPageInfoDto {
    /**
     * This stays null unless set, so check it before reading the nested profile.
     */
    private UserInfoBean userInfo;
    //是否在线：1=在线
    private int isOnline;
    //平均评分
    private float avgStar;
    //各评价标签的次数
    private List<CommentCountBean> commentCount;
    //是否已关注：1=已关注，2=未关注
    private int isFollow;
    //是否已拉黑：1=已拉黑，2=未拉黑
    private int isBlackList;

    @Data
    public static class UserInfoBean {
        //用户id
        private long id;
        //环信id
        private String hxId;
        /**
         * This number is text and distinct from the numeric id.
         */
        private String userNo;
        private String avatar;
        private String nickname;
        //性别：2=女，其他=男
        private int sex;
        private int vipLevel;
        //个人简介
        private String intro;
        //语音介绍地址
        private String videoUrl;
        //个人视频及其封面
        private String personelVideoUrl;
        private String thumbnail;
        //相册图片，以 ; 分隔
        private String imgUrl;
        private int followCount;
        private int fansCount;
        private int orderCount;
    }

    /**
     * This has the same fields as ManitoDetailDto.CommentCountListBean but is a separate type.
     */
    @Data
    public static class CommentCountBean {
        private String labelName;
        private int commentCount;
    }
}
