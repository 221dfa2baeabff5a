/*
 * Names another user by a string hxId and a numeric id, with hand-written accessors.
 */
package com.melbelia.playtogether.dto;

public class DisturbListDto {

    /**
     * otherUserHxId : 1000006
     * otherUserId : 5
     */

    private String otherUserHxId;
    /**
     * As a primitive long, this reads 0 when unset, while otherUserHxId reads null.
     */
    private long otherUserId;

    public String getOtherUserHxId() {
        return otherUserHxId;
    }

    public void setOtherUserHxId(String otherUserHxId) {
        this.otherUserHxId = otherUserHxId;
    }

    public long getOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(long otherUserId) {
        this.otherUserId = otherUserId;
    }
}
