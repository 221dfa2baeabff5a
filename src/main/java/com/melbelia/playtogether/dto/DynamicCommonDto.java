package com.melbelia.playtogether.dto;

import java.util.List;

import lombok.Data;

/**
 * @description: 动态/资讯的一级评论列表
 */
@Data
public class DynamicCommonDto {
    /**
     * The field is named like the JSON key, so Lombok names its getter getGetOneDynamicCommon.
     */
    private List<GetOneDynamicCommonBean> getOneDynamicCommon;

    @Data
    public static class GetOneDynamicCommonBean {
        //评论id；int，打开更多评论页按 int 传
        private int commonId;
        //评论人
        private long userId;
        private String avatar;
        private String nickname;
        private String content;
        //评论时间（毫秒）
        private long createTime;
        //回复数
        private int secondCommonCount;
        //前几条回复
        private List<SecondDynamicCommonDto.GetSecondDynamicCommonListBean.GetSecondDynamicCommonDtosBean> secondCommons;
    }
}
