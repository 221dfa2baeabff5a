package com.norsarix.library.utils;

import java.util.regex.Pattern;

/**
 * Checks on user input and server values.
 */
public class CheckUtil {

    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s]+$", Pattern.CASE_INSENSITIVE);

    /**
     * True for null and for a value whose text is empty or only blanks.
     */
    public static boolean isNull(Object value) {
        return value == null || value.toString().trim().length() == 0;
    }

    /**
     * Null-safe equality of two texts; two nulls are equal.
     */
    public static boolean checkEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * True when the whole text is one http, https or ftp address.
     */
    public static boolean checkURL(String text) {
        return text != null && URL.matcher(text.trim()).matches();
    }
}
