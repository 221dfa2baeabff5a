// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Request parameters: each key keeps its values (as strings) in the order they were added.
 */
public class Params {

    private final Map<String, List<Object>> values;

    private Params(Map<String, List<Object>> values) {
        this.values = values;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    public List<Object> get(String key) {
        List<Object> list = values.get(key);
        return list == null ? Collections.emptyList() : list;
    }

    public Builder builder() {
        Builder builder = new Builder();
        for (Map.Entry<String, List<Object>> entry : values.entrySet()) {
            builder.values.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return builder;
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public static class Builder {
        private final Map<String, List<Object>> values = new LinkedHashMap<>();

        private Builder() {
        }

        private Builder put(String key, Object value) {
            List<Object> list = values.get(key);
            if (list == null) {
                list = new ArrayList<>();
                values.put(key, list);
            }
            // Every value is stored as a string, and null becomes an empty string. A Params built
            // here therefore never holds a file or binary value, which Kalle's own Params accepts.
            list.add(value == null ? "" : String.valueOf(value));
            return this;
        }

        public Builder add(String key, String value) {
            return put(key, value);
        }

        public Builder add(String key, int value) {
            return put(key, value);
        }

        public Builder add(String key, long value) {
            return put(key, value);
        }

        public Builder add(String key, boolean value) {
            return put(key, value);
        }

        public Builder add(String key, char value) {
            return put(key, value);
        }

        public Builder add(String key, double value) {
            return put(key, value);
        }

        public Builder add(String key, float value) {
            return put(key, value);
        }

        public Builder add(String key, short value) {
            return put(key, value);
        }

        public Builder add(String key, List<String> list) {
            for (String value : list) {
                put(key, value);
            }
            return this;
        }

        public Builder add(Params params) {
            for (String key : params.keySet()) {
                for (Object value : params.get(key)) {
                    put(key, value);
                }
            }
            return this;
        }

        public Params build() {
            Map<String, List<Object>> copy = new LinkedHashMap<>();
            for (Map.Entry<String, List<Object>> entry : values.entrySet()) {
                copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            return new Params(copy);
        }
    }
}
