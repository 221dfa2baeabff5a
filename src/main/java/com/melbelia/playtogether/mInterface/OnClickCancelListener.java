/*
 * Single-method callback whose onClickCancel takes no arguments and returns nothing.
 */
package com.melbelia.playtogether.mInterface;

public interface OnClickCancelListener {

    void onClickCancel();

}
