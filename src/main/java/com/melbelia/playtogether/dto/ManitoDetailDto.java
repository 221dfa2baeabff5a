/*
 * Describes one provider's skill page in a single flat object. The provider's profile and status
 * flags come first, then the skill's type, price, rank, media and tags, then the review
 * statistics. Which image fields apply depends on type: rank screenshots for games, a cover image
 * for entertainment.
 */
package com.melbelia.playtogether.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * @description: 大神（陪玩）技能详情
 */
@Data
public class ManitoDetailDto {
    //大神
    private long userId;
    //环信id
    private String hxId;
    /**
     * This number is text and distinct from the numeric userId.
     */
    private String userNo;
    private String avatar;
    private String nickname;
    //性别：2=女，其他=男
    private int sex;
    private int age;
    private String address;
    //个人介绍
    private String intro;
    //个人语音介绍
    private String videoUrl;
    private int followCount;
    private int fansCount;
    //是否已关注：1=已关注，2=未关注
    private int isFollow;
    //是否在线：1=在线
    private int isOnline;
    //接单状态：1=可接单，2=忙碌，其他=休息
    private int orderStatus;

    //技能类型：1=游戏，其他=娱乐
    private int type;
    private String classifyName;
    //最低价格，可能为null
    private BigDecimal minPrice;
    //段位名称
    private String skillLevel;
    //服务区名称
    private String gameZone;
    //段位截图（游戏）
    private String skillLevelImage1;
    private String skillLevelImage2;
    //封面图（娱乐）
    private String voiceImage;
    //技能语音
    private String voice;
    //技能/接单说明
    private String remark;
    //技能类型名称（游戏）
    private List<String> skillTypeList;
    //技能标签
    private List<String> labelList;
    /**
     * Together with avgStar and commentCountList, this forms the review summary shown for the
     * skill.
     */
    private int orderCount;
    //平均评分
    private float avgStar;
    //各评价标签的次数
    private List<CommentCountListBean> commentCountList;

    /**
     * Holds one per-tag review tally: a label with how many reviews chose it.
     */
    @Data
    public static class CommentCountListBean {
        private String labelName;
        private int commentCount;
    }
}
