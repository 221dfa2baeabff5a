package com.melbelia.playtogether.dto;

import java.util.List;

import lombok.Data;

/**
 * @description: 陪玩技能标签：已选标签、我添加的标签和系统标签
 */
@Data
public class PlatAuthTagDto {
    /**
     * The field is named like the JSON key, so Lombok names its getter getGetLabelListByPlAuth.
     */
    private GetLabelListByPlAuthBean getLabelListByPlAuth;

    @Data
    public static class GetLabelListByPlAuthBean {
        //已选（审核通过）的标签
        private List<UserSuccessLabelsBean> userSuccessLabels;
        //我添加的标签
        private List<SystemLabelsBean> userLabels;
        //系统标签
        private List<SystemLabelsBean> systemLabels;

        @Data
        public static class UserSuccessLabelsBean {
            //标签id；int，删除标签接口按 int 传
            private int labelId;
            private String labelName;
        }

        /**
         * The no-argument constructor also makes the blank "add" tile the tag screen puts first.
         */
        @Data
        public static class SystemLabelsBean {
            private int labelId;
            private String labelName;
            //审核状态：0=系统标签，1=待审核，2=审核通过，3=审核失败
            private int auditStatus;
        }
    }
}
