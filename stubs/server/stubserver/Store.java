package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * In-memory data of the backend stand-in: named tables of JSON rows, seeded from seed.json beside
 * this class (each top-level key is a table). Handlers run on the server's one thread; tests read
 * it through {@link #rows} and {@link #find}, which are synchronized.
 */
public final class Store {

    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private final String baseUrl;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        reset();
    }

    /** Drops everything and loads seed.json again; "{server}" in it becomes the server's base URL. */
    public synchronized void reset() {
        tables.clear();
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", baseUrl);
            JSONObject seed = JSON.parseObject(text, Feature.OrderedField);
            for (Map.Entry<String, Object> e : seed.entrySet()) {
                List<JSONObject> rows = table(e.getKey());
                for (Object row : (JSONArray) e.getValue()) {
                    rows.add((JSONObject) row);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read stubserver/seed.json", e);
        }
    }

    /** The live rows of a table (created empty when new). */
    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A copy of a table's rows. */
    public synchronized List<JSONObject> rows(String name) {
        return new ArrayList<>(table(name));
    }

    public synchronized List<JSONObject> where(String name, Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(name)) {
            if (filter.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** First row whose field equals the value, compared as text (so 7 finds "7"); or null. */
    public synchronized JSONObject find(String name, String field, Object value) {
        if (value == null) {
            return null;
        }
        for (JSONObject row : table(name)) {
            if (Objects.equals(String.valueOf(row.get(field)), String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public synchronized JSONObject insert(String name, JSONObject row) {
        table(name).add(row);
        return row;
    }

    /** Adds a row stamped with the current time (Time, ms), for logs and uploads. */
    public synchronized JSONObject append(String name, JSONObject row) {
        row.put("Time", System.currentTimeMillis());
        return insert(name, row);
    }

    public synchronized boolean remove(String name, JSONObject row) {
        return table(name).remove(row);
    }

    /** One more than the largest numeric value of the field in the table (1 for an empty table). */
    public synchronized long nextId(String name, String field) {
        long max = 0;
        for (JSONObject row : table(name)) {
            try {
                Long v = row.getLong(field);
                if (v != null && v > max) {
                    max = v;
                }
            } catch (RuntimeException notNumeric) {
                // such a value takes no part in the numbering
            }
        }
        return max + 1;
    }
}
