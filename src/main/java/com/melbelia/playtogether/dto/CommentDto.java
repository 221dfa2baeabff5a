/*
 * Holds one review a provider received: reviewer, score, text, tags and time.
 */
package com.melbelia.playtogether.dto;

import java.util.List;

import lombok.Data;

/**
 * @description: 大神收到的评价
 */
@Data
public class CommentDto {
    //评价人id
    private long userId;
    private String avatar;
    private String nickname;
    //评分
    private int commentScore;
    //评价内容
    private String content;
    //评价标签
    private List<String> labelList;
    /**
     * The time is kept as text rather than milliseconds, so it must be parsed before any time
     * arithmetic.
     */
    private String createTime;
}
