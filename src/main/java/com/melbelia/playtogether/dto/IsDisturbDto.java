/*
 * Carries a single int flag saying whether do-not-disturb is set, with a plain getter and setter.
 */
package com.melbelia.playtogether.dto;

public class IsDisturbDto {
    //是否免打扰：0=未设置，1=已设置
    private int isDisturb;

    public int getIsDisturb() {
        return isDisturb;
    }

    public void setIsDisturb(int isDisturb) {
        this.isDisturb = isDisturb;
    }
}
