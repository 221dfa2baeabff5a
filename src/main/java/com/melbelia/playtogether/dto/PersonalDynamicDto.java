/*
 * Holds one post on a personal or provider page. It has the fields of DynamicListDto except
 * distance and the follow flag.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 个人主页/大神详情里的动态
 */
@Data
public class PersonalDynamicDto {
    //动态id
    private long dynamicId;
    private long userId;
    private String avatar;
    private String nickname;
    //话题，未带话题时 topicId 为0
    private long topicId;
    private String topicName;
    /**
     * For image posts the url field joins several addresses with ";", so "a.jpg;b.jpg" yields two
     * images.
     */
    private String content;
    //动态类型：1=文字，2=图片，3=视频
    private int dynamicType;
    //图片地址以 ; 分隔；视频为视频地址
    private String url;
    //视频封面
    private String thumbnail;
    //发布时间（毫秒）
    private long createTime;
    private String address;
    private int praiseCount;
    private int commentCount;
    //是否已点赞：1=已点赞，2=未点赞
    private int isPraise;
}
