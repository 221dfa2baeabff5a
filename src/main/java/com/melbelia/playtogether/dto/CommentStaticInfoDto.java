/*
 * Carries what the review screen needs: the type to echo back on submit, the selectable tags, and
 * the reviewed service with its provider nested inside. The type value decides which playerInfo
 * fields are shown, either the cover and title or the avatar and tags. Each nested bean mirrors
 * one nested JSON object.
 */
package com.melbelia.playtogether.dto;

import java.util.List;

import lombok.Data;

/**
 * @description: 评价页信息：被评价的陪玩/导师服务和可选的评价标签
 */
@Data
public class CommentStaticInfoDto {
    //评价类型，提交评价时原样带回；2=导师服务（显示封面和标题），其他=陪玩（显示头像和技能标签）
    private int type;
    //可选评价标签
    private List<CommentLabelListBean> commentLabelList;
    //被评价的服务
    private PlayerInfoBean playerInfo;

    @Data
    public static class CommentLabelListBean {
        private long id;
        private String name;
    }

    @Data
    public static class PlayerInfoBean {
        /**
         * The provider's identity is kept apart from the service fields that follow.
         */
        private UserInfoBean userInfo;
        //评分
        private int commentScore;
        //封面图，多张以 ; 分隔
        private String topImage;
        private String title;
        //技能标签
        private List<String> labelList;
        //收费状态：1=免费
        private int chargeStatus;
        /**
         * This price is a double, while most other DTOs here use BigDecimal for money, so values
         * may carry binary rounding.
         */
        private double minPrice;
        private String gameClassify;
        private String gameLevel;
        private String gameZoneName;
        private int commentCount;
        private int orderCount;
    }

    @Data
    public static class UserInfoBean {
        private long userId;
        private String avatar;
        private String nickname;
        //性别：2=女，其他=男
        private int sex;
    }
}
