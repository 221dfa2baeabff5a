package com.melbelia.playtogether.dto.dynamic;

import java.io.Serializable;

import lombok.Data;

/**
 * @description: 话题；放进 Bundle 传给话题详情页，所以可序列化
 */
@Data
public class TopicDto implements Serializable {
    //话题id
    private int id;
    //话题名称
    private String topicName;
    //话题描述
    private String topicDescription;
    //封面图
    private String coverImage;
    //创建人
    private String creator;
    //创建时间（毫秒）
    private long createTime;
    //参与的动态数
    private int dynamicCount;
}
