package com.melbelia.playtogether.dto.auth;

import java.util.List;

import lombok.Data;

/**
 * @description: 导师可选标签：我添加的标签和系统标签，共用同一种条目
 */
@Data
public class MasterLableDto {
    //我添加的标签
    private List<UserLabelsBean> userLabels;
    //系统标签
    private List<UserLabelsBean> systemLabels;

    /**
     * The no-argument constructor also makes the blank "add" tile the tag screens put first.
     */
    @Data
    public static class UserLabelsBean {
        //标签id；int，删除标签接口按 int 传
        private int labelId;
        private String labelName;
        //审核状态：0=系统标签，1=待审核，2=审核通过，3=审核失败
        private int auditStatus;
    }
}
