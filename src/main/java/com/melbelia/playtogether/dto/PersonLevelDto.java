/*
 * Holds the profile data shown with a user's level: avatar, nickname, current experience, the
 * experience needed for the next level, and the vip level. The setters are written by hand and
 * @Data generates the getters. No progress or level is computed here; each value is kept exactly
 * as set, and an unset int reads 0.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 个人等级信息
 */
@Data
public class PersonLevelDto {
    //头像
    private String avatar;
    //昵称
    private String nickname;
    //当前经验值
    private int currentExperience;
    //下一级所需经验值
    private int nextLevelExperience;
    //vip等级
    private int vipLevel;


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCurrentExperience(int currentExperience) {
        this.currentExperience = currentExperience;
    }

    public void setNextLevelExperience(int nextLevelExperience) {
        this.nextLevelExperience = nextLevelExperience;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
