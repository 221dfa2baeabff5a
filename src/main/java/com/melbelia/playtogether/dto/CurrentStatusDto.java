/*
 * Wraps one integer status behind a getter and setter.
 */
package com.melbelia.playtogether.dto;

public class CurrentStatusDto {

    /**
     * currentStatus : 1
     */

    private int currentStatus;

    /**
     * Returns 0 until set, because the field is a primitive.
     */
    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }
}
