package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 系统文章（协议、说明），内容为 html 或链接
 */
@Data
public class ArticleDto {
    //文章名称
    private String articleName;
    //文章内容
    private String content;
}
