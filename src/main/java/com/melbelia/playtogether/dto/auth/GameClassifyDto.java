package com.melbelia.playtogether.dto.auth;

import java.util.List;

import lombok.Data;

/**
 * @description: 游戏分类（陪玩品类）
 */
@Data
public class GameClassifyDto {
    //游戏分类
    private List<GameClassifyBean> gameClassList;
    //娱乐分类，可能为null
    private List<GameClassifyBean> entertainmentClassifys;

    /**
     * The no-argument constructor also makes the blank "全部" entry some lists append.
     */
    @Data
    public static class GameClassifyBean {
        //分类id
        private long id;
        //分类名称
        private String classifyName;
        //分类图标
        private String classifyImage;
    }
}
