/*
 * Carries one topic's name, description, cover image, creator and post count alongside its id and
 * creation time.
 */
package com.melbelia.playtogether.dto.invite;

import lombok.Data;

/**
 * @description: 话题详情（点击动态里的话题时获取，再转成 TopicDto 打开话题页）
 */
@Data
public class TopicDetailDto {
    //话题id
    private int id;
    private String topicName;
    private String topicDescription;
    private String coverImage;
    private String creator;
    //创建时间（毫秒）
    private long createTime;
    private int dynamicCount;
}
