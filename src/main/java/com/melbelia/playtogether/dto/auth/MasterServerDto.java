/*
 * Lombok data holder that wraps the list of mentor services open for ordering, with one nested
 * entry per certification.
 */
package com.melbelia.playtogether.dto.auth;

import java.util.List;

import lombok.Data;

/**
 * @description: 导师可下单的服务
 */
@Data
public class MasterServerDto {
    private List<MasterAuthDtoListBean> masterAuthDtoList;

    /**
     * Entry pricing mixes types: timesPrice is a string, while the three term prices are int.
     */
    @Data
    public static class MasterAuthDtoListBean {
        //导师认证id
        private long masterAuthId;
        private long classifyId;
        private String classifyName;
        //标题
        private String title;
        //封面图，多张以 ; 分隔
        private String topImage;
        //收费状态：1=免费
        private int chargeStatus;
        //按次价格
        private String timesPrice;
        //服务方式，文字形式："1"、"2"、"3"
        private String serviceType;
        //7天、15天、30天价格
        private int masterPrice7;
        private int masterPrice15;
        private int masterPrice30;
    }
}
