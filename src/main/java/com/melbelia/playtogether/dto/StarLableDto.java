/*
 * Lombok data holder for review statistics: an order count, a score, and one nested entry for each
 * review label.
 */
package com.melbelia.playtogether.dto;

import java.util.List;

import lombok.Data;

/**
 * @description: 评价统计：接单数、评分和各评价标签的次数
 */
@Data
public class StarLableDto {
    private int orderCount;
    //评分
    private int commentScore;
    private List<CommentInfoBean> commentInfo;

    /**
     * Nested per-label entry; Lombok generates its own accessors, equals and toString separately
     * from the outer class.
     */
    @Data
    public static class CommentInfoBean {
        //标签id，按标签筛选评价时使用
        private int labelId;
        private String labelName;
        //该标签被评价的次数
        private int commentCount;
    }
}
