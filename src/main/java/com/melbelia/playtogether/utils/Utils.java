/*
 * Builds a name from a position: 0 through 8 give the position twice joined by an underscore, such
 * as 3 giving 3_3, and any other value keeps the default suffix, so 12 gives 12_0 and -1 gives
 * -1_0.
 */
package com.melbelia.playtogether.utils;

public class Utils {

    public static String getNameByPosition(int position) {
        String name = position + "_0";
        switch (position) {
            case 0:
                name = position + "_0";
                break;
            case 1:
                name = position + "_1";
                break;
            case 2:
                name = position + "_2";
                break;
            case 3:
                name = position + "_3";
                break;
            case 4:
                name = position + "_4";
                break;
            case 5:
                name = position + "_5";
                break;
            case 6:
                name = position + "_6";
                break;
            case 7:
                name = position + "_7";
                break;
            case 8:
                name = position + "_8";
                break;

            default:

                break;
        }
        return name;
    }
}
