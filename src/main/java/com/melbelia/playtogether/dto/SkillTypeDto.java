/*
 * Lombok data holder for one companion skill type: id, name and remark.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 陪玩技能类型（上分/辅助）
 */
@Data
public class SkillTypeDto {
    private long id;
    private String typeName;
    //类型说明
    private String remark;
}
