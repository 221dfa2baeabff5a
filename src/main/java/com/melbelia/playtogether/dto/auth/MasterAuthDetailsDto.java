/*
 * Lombok data holder for an existing mentor certification: its category, three fixed-term prices
 * held as int, a voice intro, a remark and the chosen labels.
 */
package com.melbelia.playtogether.dto.auth;

import java.util.List;

import lombok.Data;

/**
 * @description: 导师认证详情（修改导师认证、设置标签时回显）
 */
@Data
public class MasterAuthDetailsDto {
    //导师认证id
    private long authId;
    //游戏分类id
    private long classifyId;
    //7天、15天、30天价格
    private int price7;
    private int price15;
    private int price30;
    //介绍语音
    private String voice;
    //说明
    private String remark;
    //已选标签
    private List<LabelsBean> labels;

    /**
     * Chosen label entry with an id and a display name.
     */
    @Data
    public static class LabelsBean {
        //标签id；long，提交时放进 List<Long>
        private long labelId;
        private String labelName;
    }
}
