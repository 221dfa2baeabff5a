package com.norsarix.library.utils;

import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern TAG = Pattern.compile("<[^>]*>");

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /**
     * Plain text of an HTML fragment: every tag is replaced by the given text and the common
     * entities are decoded.
     */
    public static String html2Text(String html, String replacement) {
        if (html == null) {
            return "";
        }
        String text = TAG.matcher(html).replaceAll(replacement == null ? "" : replacement);
        return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&").trim();
    }

    /**
     * The number with two decimals, e.g. 1.5 gives "1.50".
     */
    public static String to2Double(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
