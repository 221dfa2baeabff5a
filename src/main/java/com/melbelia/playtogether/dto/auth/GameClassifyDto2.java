package com.melbelia.playtogether.dto.auth;

import java.util.List;

import lombok.Data;

/**
 * @description: 两级游戏分类：一级分类及其下的游戏
 */
@Data
public class GameClassifyDto2 {
    private List<GameClassListBean> gameClassList;

    /**
     * The no-argument constructor also makes the "推荐" and "全部" entries some screens add.
     */
    @Data
    public static class GameClassListBean {
        //一级分类id，0=推荐
        private int id;
        private String classifyName;
        private String classifyImage;
        /**
         * The field is named like the JSON key, so Lombok names its getter getGetGameClassDtos.
         */
        private List<GetGameClassDtosBean> getGameClassDtos;
        /**
         * Client-side only: the selected level-1 entry. Lombok names the accessors isSelect() and
         * setSelect().
         */
        private boolean isSelect;

        @Data
        public static class GetGameClassDtosBean {
            //游戏分类id；int，认证页按 int 传
            private int id;
            private String classifyName;
            private String classifyImage;
            //导师认证id，未认证时为0
            private int authId;
            //导师认证审核状态：0=未认证，1=审核中，2=审核通过，3=审核失败
            private int auditStatus;
        }
    }
}
