/*
 * Single-method callback whose onClickSuccess takes no arguments and returns nothing.
 */
package com.melbelia.playtogether.mInterface;

public interface OnClickSuccessListener {

    void onClickSuccess();

}
