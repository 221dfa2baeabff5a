// Part of the replacement server (stubs/server): its whole state, kept in memory as named tables of rows.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class State {

    /** One row: column name to value; serialised as it is, so column names are the JSON field names. */
    public static class Row extends LinkedHashMap<String, Object> {
        public String str(String k) {
            Object v = get(k);
            return v == null ? null : String.valueOf(v);
        }

        public long num(String k) {
            Object v = get(k);
            if (v instanceof Number) return ((Number) v).longValue();
            try {
                return Long.parseLong(String.valueOf(v));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public Row with(String k, Object v) {
            put(k, v);
            return this;
        }
    }

    /** A table: rows with a numeric "id" given on insert. */
    public static class Table {
        private final List<Row> rows = new ArrayList<>();
        private long nextId = 1;

        public synchronized Row insert(Row row) {
            if (!row.containsKey("id")) row.put("id", nextId++);
            rows.add(row);
            return row;
        }

        public synchronized List<Row> where(Predicate<Row> p) {
            List<Row> out = new ArrayList<>();
            for (Row r : rows) if (p.test(r)) out.add(r);
            return out;
        }

        public synchronized Row first(Predicate<Row> p) {
            for (Row r : rows) if (p.test(r)) return r;
            return null;
        }

        public Row byId(Object id) {
            String s = String.valueOf(id);
            return first(r -> s.equals(r.str("id")));
        }

        public synchronized boolean remove(Predicate<Row> p) {
            return rows.removeIf(p);
        }

        public synchronized List<Row> all() {
            return new ArrayList<>(rows);
        }
    }

    private final Map<String, Table> tables = new ConcurrentHashMap<>();

    public Table table(String name) {
        return tables.computeIfAbsent(name, k -> new Table());
    }

    /** The rows of one page: pageNumber starts at 1, as the app sends it. */
    public static <T> List<T> page(List<T> all, int pageNumber, int pageSize) {
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        if (from >= all.size() || pageSize <= 0) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
