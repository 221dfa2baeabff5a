package com.norsarix.library.http;

import com.google.gson.Gson;

/**
 * Gson conversions.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * Converts an already decoded value (for example the map Gson makes for an untyped data
     * field) into the given class, by way of its JSON form.
     */
    public static <T> T fromObject(Object object, Class<T> cls) {
        if (object == null) {
            return null;
        }
        if (object instanceof String) {
            return GSON.fromJson((String) object, cls);
        }
        return GSON.fromJson(GSON.toJsonTree(object), cls);
    }
}
