/*
 * Lists one game category a provider can be ordered for, together with the priced services inside
 * it.
 */
package com.melbelia.playtogether.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * @description: 大神可下单的游戏分类及其服务
 */
@Data
public class ManitoServerDto {
    private long classifyId;
    private String classifyName;
    //分类类型：3=娱乐（按次/半小时计价），其他=游戏（按局/小时计价）
    private int type;
    /**
     * Each entry prices one service both per unit and per time block. The enclosing type decides
     * the meaning: rounds and hours for games, or times and half-hours when type is 3.
     */
    private List<ServerListBean> serverList;

    @Data
    public static class ServerListBean {
        //陪玩认证id
        private long playAuthId;
        //服务类型名称，可能为空
        private String typeName;
        //单局/单次价格
        private BigDecimal gamePrice;
        //每小时/每半小时价格
        private BigDecimal hourPrice;
    }
}
