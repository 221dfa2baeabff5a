/*
 * Holds the banner ads shown in the home and chat-room carousels.
 */
package com.melbelia.playtogether.dto;

import java.util.List;

import lombok.Data;

/**
 * @description: 首页/聊天室轮播广告
 */
@Data
public class HomeAdDto {
    private List<AdListBean> adList;

    /**
     * The adType value chooses which field matters: type 1 uses url, and any other type uses
     * content. For example, adType 1 opens the url and ignores content.
     */
    @Data
    public static class AdListBean {
        private long id;
        //广告名称
        private String adName;
        //广告图片
        private String adImage;
        //广告类型：1=打开外部链接，其他=在网页中显示 content
        private int adType;
        //外部链接
        private String url;
        //广告内容
        private String content;
    }
}
