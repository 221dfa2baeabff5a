package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 动态详情
 */
@Data
public class DynamicDetailDto {
    /**
     * The field is named like the JSON key, so Lombok names its getter getGetDynamicDetailsDto.
     */
    private GetDynamicDetailsDtoBean getDynamicDetailsDto;

    @Data
    public static class GetDynamicDetailsDtoBean {
        //动态id
        private long dynamicId;
        //发布人
        private long userId;
        private String avatar;
        private String nickname;
        private String content;
        //发布时间（毫秒）
        private long createTime;
        private String address;
        //动态类型：1=文字，2=图片，3=视频
        private int dynamicType;
        //图片地址以 ; 分隔；视频为视频地址
        private String url;
        //视频封面
        private String thumbnail;
        private int praiseCount;
        private int commentCount;
        //是否已关注发布人：1=已关注，2=未关注
        private int isFollow;
        //是否已点赞：1=已点赞，2=未点赞
        private int isPraise;
        //分享链接
        private String shareUrl;
    }
}
