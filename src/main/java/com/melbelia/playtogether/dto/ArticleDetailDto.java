/*
 * Holds one FAQ entry's id, title and web-rendered content for its detail screen.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 常见问题详情
 */
@Data
public class ArticleDetailDto {
    private long id;
    private String title;
    //内容，交给网页显示
    private String content;
}
