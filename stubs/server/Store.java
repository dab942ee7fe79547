// Part of the backend stand-in: the in-memory tables (rows are maps), filled from the seed files on the class path.
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Long> seqs = new HashMap<>();
    private long fileSeq;

    public Store() {
        load("server/seed.json");
        load("server/seed-shop.json");
    }

    private void load(String resource) {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            return;
        }
        Map<String, List<Object>> seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Object>>>() { }.getType());
        for (Map.Entry<String, List<Object>> e : seed.entrySet()) {
            for (Object r : e.getValue()) {
                @SuppressWarnings("unchecked")
                Map<String, Object> row = (Map<String, Object>) whole(r);
                if (row.containsKey("id")) {
                    table(e.getKey()).add(row);
                    seqs.put(e.getKey(), Math.max(seqs.getOrDefault(e.getKey(), 0L), id(row.get("id"))));
                } else {
                    insert(e.getKey(), row);
                }
            }
        }
    }

    /** Gson reads every number as a double: whole numbers become longs, maps keep their order. */
    @SuppressWarnings("unchecked")
    private static Object whole(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return ((Double) v).longValue();
        }
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                m.put(e.getKey(), whole(e.getValue()));
            }
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                l.add(whole(o));
            }
            return l;
        }
        return v;
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        long next = seqs.getOrDefault(table, "teamwork".equals(table) ? 99999L : 0L) + 1;
        seqs.put(table, next);
        row.put("id", next);
        table(table).add(row);
        return row;
    }

    public synchronized Map<String, Object> byId(String table, long id) {
        for (Map<String, Object> r : table(table)) {
            if (id(r.get("id")) == id) {
                return r;
            }
        }
        return null;
    }

    public synchronized List<Map<String, Object>> where(String table, Object... keyValues) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) {
            boolean ok = true;
            for (int i = 0; i < keyValues.length && ok; i += 2) {
                ok = same(r.get((String) keyValues[i]), keyValues[i + 1]);
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    synchronized long nextFileId() {
        return ++fileSeq;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number || b instanceof Number) {
            try {
                return Double.parseDouble(a.toString()) == Double.parseDouble(b.toString());
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return a.toString().equals(b.toString());
    }

    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    public static <T> List<T> page(List<T> list, Req r) {
        int num = Math.max(1, r.intp("pageNum", 1));
        int size = Math.max(1, r.intp("pageSize", 10));
        int from = (num - 1) * size;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    public static long id(Object v) {
        return v == null || v.toString().trim().isEmpty() ? 0 : (long) Double.parseDouble(v.toString().trim());
    }

    public static int num(Object v) {
        return (int) id(v);
    }

    public static double dbl(Object v) {
        return v == null || v.toString().trim().isEmpty() ? 0 : Double.parseDouble(v.toString().trim());
    }
}
