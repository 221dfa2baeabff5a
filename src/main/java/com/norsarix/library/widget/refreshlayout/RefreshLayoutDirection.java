/*
 * Directions a refresh layout can offer, each tied to an int code.
 */
package com.norsarix.library.widget.refreshlayout;

public enum RefreshLayoutDirection {

    /**
     * 顶部
     */
    TOP(0),

    /**
     * 底部
     */
    BOTTOM(1),

    /**
     * 顶部及底部都存在
     */
    BOTH(2);

    private int mValue;

    RefreshLayoutDirection(int value) {
        this.mValue = value;
    }

    /**
     * Scans values() in order and falls back to BOTH for any unmatched code. For example, 1 gives
     * BOTTOM, but 7 gives BOTH.
     */
    public static RefreshLayoutDirection getFromInt(int value) {
        for (RefreshLayoutDirection refreshLayoutDirection : RefreshLayoutDirection.values()) {
            if (refreshLayoutDirection.mValue == value) {
                return refreshLayoutDirection;
            }
        }
        return RefreshLayoutDirection.BOTH;
    }

}
