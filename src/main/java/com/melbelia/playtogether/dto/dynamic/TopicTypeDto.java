package com.melbelia.playtogether.dto.dynamic;

import lombok.Data;

/**
 * @description: 话题分类
 */
@Data
public class TopicTypeDto {
    //分类id
    private int id;
    //分类名称
    private String typeName;
}
