/*
 * Lombok data holder for a profile's skills, split into two lists of nested entries: companion
 * skills and mentor skills. Both entry types carry a category name, a charge status and a
 * BigDecimal minimum price. The companion entry adds the level image, level, zone and type names,
 * while the mentor entry adds a title and cover images.
 */
package com.melbelia.playtogether.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * @description: 个人主页的技能：陪玩技能和导师（达人）技能
 */
@Data
public class UserAuthDto {
    private List<PlayAuthListBean> playAuthList;
    private List<MasterAuthListBean> masterAuthList;

    @Data
    public static class PlayAuthListBean {
        //陪玩认证id
        private long authId;
        private String classifyName;
        //段位截图，作为封面
        private String skillLevelImage1;
        //收费状态：1=免费
        private int chargeStatus;
        private BigDecimal minPrice;
        //段位名称
        private String skillLevel;
        //服务区名称
        private String gameZone;
        //技能类型名称
        private List<String> skillTypeList;
    }

    @Data
    public static class MasterAuthListBean {
        //导师认证id
        private long id;
        private String classifyName;
        //封面图，多张以 ; 分隔
        private String topImage;
        //收费状态：1=免费
        private int chargeStatus;
        private BigDecimal minPrice;
        private String title;
    }
}
