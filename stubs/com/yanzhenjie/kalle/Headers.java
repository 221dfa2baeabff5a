// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * HTTP headers: a name maps to its values in insertion order. Names compare without case.
 * Thread-safe, because the global headers are changed on the main thread and read by workers.
 */
public class Headers {

    private final Map<String, List<String>> values = new LinkedHashMap<>();

    public Headers() {
    }

    private String find(String key) {
        for (String name : values.keySet()) {
            if (name.equalsIgnoreCase(key)) {
                return name;
            }
        }
        return null;
    }

    /**
     * Replaces all values of the name with this one.
     */
    public synchronized Headers set(String key, String value) {
        String name = find(key);
        if (name != null) {
            values.remove(name);
        }
        List<String> list = new ArrayList<>();
        list.add(value == null ? "" : value);
        values.put(key, list);
        return this;
    }

    public synchronized Headers add(String key, String value) {
        String name = find(key);
        if (name == null) {
            values.put(key, new ArrayList<>());
            name = key;
        }
        values.get(name).add(value == null ? "" : value);
        return this;
    }

    public synchronized List<String> remove(String key) {
        String name = find(key);
        return name == null ? null : values.remove(name);
    }

    public synchronized List<String> get(String key) {
        String name = find(key);
        return name == null ? Collections.<String>emptyList() : new ArrayList<>(values.get(name));
    }

    public synchronized String getFirstValue(String key) {
        List<String> list = get(key);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * A copy of every name with its values.
     */
    public synchronized Map<String, List<String>> toMap() {
        Map<String, List<String>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return copy;
    }

    public synchronized Headers copy() {
        Headers headers = new Headers();
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            headers.values.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return headers;
    }

    @Override
    public synchronized String toString() {
        return values.toString();
    }
}
