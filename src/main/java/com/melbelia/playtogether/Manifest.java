/*
 * Holds custom Android permission names as string constants in a nested permission class; every
 * value starts with the com.melbelia.playtogether package name.
 */
package com.melbelia.playtogether;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.melbelia.playtogether.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE="com.melbelia.playtogether.permission.JPUSH_MESSAGE";
        public static final String MESSAGE="com.melbelia.playtogether.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE="com.melbelia.playtogether.permission.MIPUSH_RECEIVE";
    }
}
