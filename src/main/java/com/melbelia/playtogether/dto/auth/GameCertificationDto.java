/*
 * Lombok data holder for certification lists, split into a game group and an entertainment group,
 * each with a certified list and a still-certifiable list. Both groups reuse one entry type,
 * CertificationGameBean, which is nested in the game group, so a change to that class affects
 * both. As the existing comment notes, getter names repeat the "get" prefix.
 */
package com.melbelia.playtogether.dto.auth;

import java.util.List;

import lombok.Data;

/**
 * @description: 陪玩技能认证表：已认证的和可认证的游戏/娱乐品类
 */
@Data
public class GameCertificationDto {
    /**
     * The fields are named like the JSON keys, so Lombok names their getters
     * getGetGameCertificationList and getGetEntertainmentCertificationList.
     */
    private GetGameCertificationListBean getGameCertificationList;
    /**
     * Entertainment group; its lists hold the game group's entry type, and entries are told apart
     * by their type field.
     */
    private GetEntertainmentCertificationListBean getEntertainmentCertificationList;

    @Data
    public static class GetGameCertificationListBean {
        //已认证的游戏
        private List<CertificationGameBean> successCertificationGame;
        //可认证的游戏
        private List<CertificationGameBean> lastCertificationGame;

        /**
         * Shared entry type: playAuthId and auditStatus together show whether the category is
         * certified and how far its review has gone.
         */
        @Data
        public static class CertificationGameBean {
            //游戏分类id
            private long gameId;
            private String classifyName;
            private String classifyImage;
            //陪玩认证id，未认证时为0
            private long playAuthId;
            //品类类型：1=游戏，2=娱乐
            private int type;
            //审核状态：0=未认证，1=待审核，2=审核通过，3=审核失败
            private int auditStatus;
        }
    }

    @Data
    public static class GetEntertainmentCertificationListBean {
        //已认证的娱乐品类
        private List<GetGameCertificationListBean.CertificationGameBean> successCertificationEntertainment;
        //可认证的娱乐品类
        private List<GetGameCertificationListBean.CertificationGameBean> lastCertificationEntertainment;
    }
}
