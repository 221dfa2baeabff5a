package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 动态列表项
 */
@Data
public class DynamicListDto {
    //动态id
    private long dynamicId;
    //发布人
    private long userId;
    private String avatar;
    private String nickname;
    //话题，未带话题时 topicId 为0
    private long topicId;
    private String topicName;
    //文字内容
    private String content;
    //动态类型：1=文字，2=图片，3=视频
    private int dynamicType;
    //图片地址以 ; 分隔；视频地址形如 .../_w{宽}/_h{高}
    private String url;
    //视频封面
    private String thumbnail;
    //发布时间（毫秒）
    private long createTime;
    //发布地点
    private String address;
    //距离（米）
    private int distance;
    private int praiseCount;
    private int commentCount;
    //是否已关注发布人：1=已关注，2=未关注
    private int isFollow;
    //是否已点赞：1=已点赞，2=未点赞
    private int isPraise;
}
