package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in API server: the in-memory store. Named tables of JsonObject rows loaded from the seed
 * file standin/seed.json (every top-level array is a table, "settings" an object of strings,
 * "files" the text of stored files by key), settings, and stored files (blobs). All methods are
 * synchronized; rows handed out are the stored objects, so change them through update() (or
 * inside synchronized (store)).
 */
public class Store {
    public static final String SEED = "standin/seed.json";
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> settings = new HashMap<>();
    private final Map<String, byte[]> blobs = new HashMap<>();
    private long ids = 100000;

    public Store() {
        reset();
    }

    /** Drops every change and loads the seed again. */
    public synchronized void reset() {
        tables.clear();
        settings.clear();
        blobs.clear();
        ids = 100000;
        JsonObject seed = readSeed();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = rows(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            } else if ("settings".equals(e.getKey())) {
                for (Map.Entry<String, JsonElement> s : e.getValue().getAsJsonObject().entrySet()) {
                    settings.put(s.getKey(), s.getValue().getAsString());
                }
            } else if ("files".equals(e.getKey())) {
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    blobs.put(f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static JsonObject readSeed() {
        try {
            InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED);
            if (in == null) {
                in = Files.newInputStream(new File("stubs/server/data/" + SEED).toPath());
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new JsonParser().parse(r).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
    }

    private List<JsonObject> rows(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** A copy of the table's row list (the rows themselves are the stored ones). */
    public synchronized List<JsonObject> table(String name) {
        return new ArrayList<>(rows(name));
    }

    /** Adds the row; gives it an "id" from nextId() if it has none. Returns the row. */
    public synchronized JsonObject insert(String name, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId());
        }
        rows(name).add(row);
        return row;
    }

    /** Rows whose fields equal the given values (as strings): find("users", "userName", "teacher"). */
    public synchronized List<JsonObject> find(String name, String... fieldValuePairs) {
        return where(name, row -> matches(row, fieldValuePairs));
    }

    public synchronized JsonObject first(String name, String... fieldValuePairs) {
        List<JsonObject> found = find(name, fieldValuePairs);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(name)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Copies the changes' fields into every row with field = value; returns how many changed. */
    public synchronized int update(String name, String field, String value, JsonObject changes) {
        List<JsonObject> found = find(name, field, value);
        for (JsonObject row : found) {
            for (Map.Entry<String, JsonElement> c : changes.entrySet()) {
                row.add(c.getKey(), c.getValue());
            }
        }
        return found.size();
    }

    /** Deletes the rows with field = value (more pairs may follow); returns how many went. */
    public synchronized int delete(String name, String... fieldValuePairs) {
        return deleteWhere(name, row -> matches(row, fieldValuePairs));
    }

    public synchronized int deleteWhere(String name, Predicate<JsonObject> test) {
        List<JsonObject> rows = rows(name);
        int before = rows.size();
        rows.removeIf(test);
        return before - rows.size();
    }

    /** A fresh id, unique in this store ("100001", "100002", ...). */
    public synchronized String nextId() {
        return String.valueOf(++ids);
    }

    public synchronized String setting(String key) {
        return settings.get(key);
    }

    public synchronized String setting(String key, String def) {
        String v = settings.get(key);
        return v == null ? def : v;
    }

    public synchronized void setSetting(String key, String value) {
        settings.put(key, value);
    }

    public synchronized void putBlob(String key, byte[] bytes) {
        blobs.put(key, bytes);
    }

    public synchronized byte[] blob(String key) {
        return blobs.get(key);
    }

    /** The field as a string ("" when missing or null). */
    public static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean matches(JsonObject row, String... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (!row.has(pairs[i]) || !str(row, pairs[i]).equals(pairs[i + 1])) {
                return false;
            }
        }
        return true;
    }
}
