/*
 * Lombok data holder for a mentor service detail. It starts with the mentor's profile and the
 * follow, online and order flags. Then comes the service itself: category, texts, pricing, media
 * and skill labels, followed by review figures. Prices appear in three forms: timesPrice as a
 * string, minPrice as BigDecimal, and chargeStatus to mark free services.
 */
package com.melbelia.playtogether.dto.auth;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * @description: 导师（达人）服务详情，也用于修改导师认证时回显
 */
@Data
public class MasterDetailDto {
    //导师
    private long userId;
    //环信id
    private String hxId;
    //用户编号
    private String userNo;
    private String avatar;
    private String nickname;
    //性别：2=女，其他=男
    private int sex;
    private int age;
    private String address;
    //个人介绍
    private String intro;
    private int followCount;
    private int fansCount;
    //是否已关注：1=已关注，2=未关注
    private int isFollow;
    //是否在线：1=在线
    private int isOnline;
    //是否接单：1=可下单
    private int acceptStatus;

    //游戏分类
    private long classifyId;
    private String gameClassify;
    //标题
    private String title;
    //详细描述、注意事项、成就
    private String detailDescription;
    private String attentions;
    private String achievement;
    //技能说明
    private String remark;
    //服务方式，文字形式："1"、"2"、"3"
    private String serviceType;
    //收费状态：1=免费
    private int chargeStatus;
    //按次价格
    private String timesPrice;
    //最低价格
    private BigDecimal minPrice;
    //封面图、详情图，多张以 ; 分隔
    private String topImage;
    private String detailPics;
    //介绍视频
    private String video;
    //介绍语音
    private String voice;
    //认证截图
    private String skillLevelImage1;
    private String skillLevelImage2;
    //技能标签
    private List<String> labelList;
    /**
     * Order count and average rating summarize the reviews; the per-label breakdown follows in
     * commentCountList.
     */
    private int orderCount;
    //平均评分
    private float avgStar;
    //各评价标签的次数
    private List<CommentCountListBean> commentCountList;

    /**
     * Per-label review count entry; unlike StarLableDto's entry, it carries no label id, only the
     * name and count.
     */
    @Data
    public static class CommentCountListBean {
        private String labelName;
        private int commentCount;
    }
}
