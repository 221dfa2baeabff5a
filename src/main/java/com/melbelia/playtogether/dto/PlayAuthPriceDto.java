/*
 * Returns a submitted skill certification for display and editing: category, zone, rank, media,
 * description and prices. Game certifications price each skill type per round and per hour;
 * entertainment ones use timesPrice and halfHourPrice.
 */
package com.melbelia.playtogether.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * @description: 已提交的陪玩技能认证（回显/修改用）
 */
@Data
public class PlayAuthPriceDto {
    //陪玩认证id
    private long playAuthId;
    //游戏分类id
    private long classifyId;
    //服务区
    private long gameZoneId;
    private String gameZoneName;
    //段位
    private long skillLevelId;
    private String skillLevelName;
    //段位截图
    private String skillLevelImage1;
    private String skillLevelImage2;
    //语音介绍
    private String voice;
    //娱乐认证的语音封面图
    private String voiceImage;
    //技能描述
    private String remark;
    //娱乐认证：按次价格、每半小时价格
    private String timesPrice;
    /**
     * These entertainment prices are text while the skill-type prices are BigDecimal, so parse
     * them before comparing or computing.
     */
    private String halfHourPrice;
    //服务状态：2=服务中
    private int status;
    //技能类型价格：0=上分，1=辅助
    private List<SkillTypeListBean> skillTypeList;

    /**
     * Either price may be null, so check it before any arithmetic.
     */
    @Data
    public static class SkillTypeListBean {
        //技能类型id
        private long skillTypeId;
        private String typeName;
        //每局价格，可能为null
        private BigDecimal gamePrice;
        //每小时价格，可能为null
        private BigDecimal hourPrice;
    }
}
