package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 我的收藏/我的资讯列表项
 */
@Data
public class CollectInfoDto {
    //资讯id（我的资讯）
    private long id;
    //被收藏的资讯id（我的收藏）
    private long articleId;
    //资讯是否还存在：2=已删除
    private int isExist;
    //发布人
    private long userId;
    private String avatar;
    private String nickname;
    //是否已关注发布人：1=已关注，2=未关注
    private int isFollow;
    //标题
    private String title;
    //发布时间（毫秒）
    private long publishTime;
    private String address;
    private int commentCount;
    private int praiseCount;
    //资讯类型（我的资讯 articleInfoType，我的收藏 articleType）：1=文字，2=图片，3=视频
    private int articleInfoType;
    private int articleType;
    //封面图
    private String coverImg;
    //视频地址，形如 .../_w{宽}/_h{高}
    private String articleUrl;
}
