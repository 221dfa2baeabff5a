/*
 * Holds the news list items; unlike NewsDetailDto, each item carries no content, collect flag or
 * share link.
 */
package com.melbelia.playtogether.dto;

import java.util.List;

import lombok.Data;

/**
 * @description: 资讯列表
 */
@Data
public class NewsListDto {
    /**
     * This stays null unless set, so check it before iterating.
     */
    private List<ArticleInfoListBean> articleInfoList;

    @Data
    public static class ArticleInfoListBean {
        //资讯id
        private long id;
        //发布人
        private long userId;
        private String avatar;
        private String nickname;
        //标题
        private String title;
        //发布时间（毫秒）
        private long createTime;
        private String address;
        private int praiseCount;
        /**
         * The follow flag here is named isFlow rather than isFollow, so Lombok's accessors are
         * getIsFlow and setIsFlow, and code written against NewsDetailDto will not compile against
         * this class.
         */
        private int commentCount;
        //是否已关注发布人：1=已关注，2=未关注
        private int isFlow;
        //是否已点赞：1=已点赞，2=未点赞
        private int isPraise;
        //资讯类型：1=文字，2=图片，3=视频
        private int articleInfoType;
        //封面图
        private String coverImg;
        //视频地址，形如 .../_w{宽}/_h{高}
        private String articleUrl;
    }
}
