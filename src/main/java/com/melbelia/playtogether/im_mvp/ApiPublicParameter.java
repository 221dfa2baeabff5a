/*
 * Declares an empty public class with no fields or methods.
 */
package com.melbelia.playtogether.im_mvp;

public class ApiPublicParameter {
}
