package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 常见问题列表项
 */
@Data
public class QuestionDto {
    //问题id，用来加载详情
    private long id;
    //问题标题
    private String title;
}
