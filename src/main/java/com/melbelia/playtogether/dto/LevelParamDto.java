/*
 * Groups a user's consumption amount, current experience, level and the experience needed to level
 * up. The setters are written by hand, and @Data supplies the getters plus equals, hashCode and
 * toString.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

@Data
public class LevelParamDto {

    //消费金额
    private String consume;
    //经验值
    private int experience;
    //等级
    private int level;
    //升级所需经验值
    private int levelUpExperience;

    /**
     * The amount is stored as given, as text, with no numeric parsing.
     */
    public void setConsume(String consume) {
        this.consume = consume;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelUpExperience(int levelUpExperience) {
        this.levelUpExperience = levelUpExperience;
    }
}
