/*
 * Carries a single int flag, read and written through a plain getter and setter, telling whether a
 * user is blacklisted.
 */
package com.melbelia.playtogether.dto;

/**
 * @description: 是否拉黑用户
 */

public class IsBlackUserDto {
    //是否被拉黑：0=未拉黑，1=已拉黑
    private int isBlack;

    /**
     * An unset object reads 0, which is the not-blacklisted value.
     */
    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }
}
