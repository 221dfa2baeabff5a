package com.melbelia.playtogether.utils;

/**
 * String helpers.
 */
public class StringTool {

    /**
     * Joins the items with the separator between them: {"a","b"} and "、" give "a、b".
     * A null or empty array gives "".
     */
    public static String join(String[] items, String separator) {
        if (items == null || items.length == 0) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) builder.append(separator);
            builder.append(items[i]);
        }
        return builder.toString();
    }
}
