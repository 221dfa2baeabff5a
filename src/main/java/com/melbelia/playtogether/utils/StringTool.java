package com.melbelia.playtogether.utils;

/**
 * String helpers.
 */
public class StringTool {

    /**
     * Joins the items with the separator between them: {"a","b"} and "、" give "a、b".
     * Null items are dropped ({"a",null} gives "a"); a null or empty array gives "".
     */
    public static String join(String[] items, String separator) {
        if (items == null || items.length == 0) return "";
        StringBuilder builder = new StringBuilder();
        int joined = 0;
        for (String item : items) {
            if (item == null) continue;
            if (joined++ > 0) builder.append(separator);
            builder.append(item);
        }
        return builder.toString();
    }
}
