/*
 * Wraps one news article's detail: author, content, counters, and the follow, praise and collect
 * flags, where 1 means yes and 2 means no.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 资讯详情
 */
@Data
public class NewsDetailDto {
    /**
     * This stays null unless the response includes the detail object.
     */
    private ArticleInfoDetailsBean articleInfoDetails;

    @Data
    public static class ArticleInfoDetailsBean {
        //资讯id
        private long id;
        //发布人
        private long userId;
        private String avatar;
        private String nickname;
        //标题
        private String title;
        //内容：链接或 html
        private String content;
        //发布时间（毫秒）
        private long createTime;
        private String address;
        /**
         * The counts reflect the response; nothing here keeps praiseCount in step with isPraise
         * after the user toggles a like.
         */
        private int praiseCount;
        private int commentCount;
        //是否已关注发布人：1=已关注，2=未关注
        private int isFollow;
        //是否已点赞：1=已点赞，2=未点赞
        private int isPraise;
        //是否已收藏：1=已收藏，2=未收藏
        private int isCollect;
        //资讯类型：1=文字，2=图片，3=视频
        private int articleInfoType;
        //封面图
        private String coverImg;
        //视频地址，形如 .../_w{宽}/_h{高}
        private String url;
        //分享链接
        private String shareUrl;
    }
}
