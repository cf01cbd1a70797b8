// Stand-in backend (stands in for the app's remote servers' database): an in-memory store of
// named collections of JSON records, seeded from backend-data.json and emptied by reset().
package com.company.transport.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * Collections by name ("users", "companies", "cars", "teams", "products", "transports", "orders",
 * "invitations", "carriers", "pickups", "messages", "follows", "comments", "drafts", "wallets",
 * "bankCards", "walletApplications", "licenses", "companyUsers", "files", "sessions", "sms"…).
 * A collection is made on first use. Every record has a numeric {@code id}; records handed out
 * are copies, so a caller changes the store only through insert/update/delete.
 */
public final class Store {
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> blobs = new LinkedHashMap<>();
    private long serialCounter = 0;

    public synchronized Table table(String name) {
        return tables.computeIfAbsent(name, Table::new);
    }

    public synchronized void clear() {
        tables.clear();
        blobs.clear();
        serialCounter = 0;
    }

    /** Seeds every collection named in {@code collections} ({"cars":[{…}],…}). */
    public synchronized void seed(JsonObject collections) {
        for (Map.Entry<String, JsonElement> e : collections.entrySet()) {
            Table t = table(e.getKey());
            for (JsonObject o : Json.objects(e.getValue().getAsJsonArray())) t.insert(o);
        }
    }

    /** A new business serial number, e.g. "P202401010007" for prefix "P". */
    public synchronized String serial(String prefix) {
        serialCounter++;
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", serialCounter);
    }

    public synchronized void putBlob(String key, byte[] bytes) {
        blobs.put(key, bytes);
    }

    public synchronized byte[] blob(String key) {
        return blobs.get(key);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A time as the app sends it and now() writes it (yyyy-MM-dd HH:mm:ss), in epoch ms; 400 when it is none. */
    public static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw Reply.bad("时间格式错误: " + time);
        }
    }

    /** One named collection. */
    public static final class Table {
        private final String name;
        private final Map<Long, JsonObject> rows = new LinkedHashMap<>();
        private long nextId = 1;

        Table(String name) {
            this.name = name;
        }

        public String name() {
            return name;
        }

        /** Stores a copy; assigns {@code id} when absent. Returns a copy of what was stored. */
        public synchronized JsonObject insert(JsonObject record) {
            JsonObject o = Json.copy(record);
            long id = Json.lng(o, "id");
            if (id <= 0 || rows.containsKey(id)) {
                id = nextId;
                o.addProperty("id", id);
            }
            nextId = Math.max(nextId, id + 1);
            rows.put(id, o);
            return o.deepCopy();
        }

        public synchronized Optional<JsonObject> get(long id) {
            JsonObject o = rows.get(id);
            return o == null ? Optional.empty() : Optional.of(o.deepCopy());
        }

        /** First record whose {@code field} equals {@code value} as text. */
        public synchronized Optional<JsonObject> by(String field, Object value) {
            String v = String.valueOf(value);
            for (JsonObject o : rows.values()) if (Json.str(o, field).equals(v)) return Optional.of(o.deepCopy());
            return Optional.empty();
        }

        public synchronized List<JsonObject> all() {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : rows.values()) out.add(o.deepCopy());
            return out;
        }

        public synchronized List<JsonObject> where(Predicate<JsonObject> p) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : rows.values()) if (p.test(o)) out.add(o.deepCopy());
            return out;
        }

        /** Newest (highest id) first. */
        public synchronized List<JsonObject> whereNewestFirst(Predicate<JsonObject> p) {
            List<JsonObject> out = where(p);
            out.sort(Comparator.comparingLong((JsonObject o) -> Json.lng(o, "id")).reversed());
            return out;
        }

        /** Merges {@code patch} into the record; returns the updated copy, empty when absent. */
        public synchronized Optional<JsonObject> update(long id, JsonObject patch) {
            JsonObject o = rows.get(id);
            if (o == null) return Optional.empty();
            JsonObject p = Json.copy(patch);
            p.remove("id");
            Json.merge(o, p);
            return Optional.of(o.deepCopy());
        }

        /** Replaces the stored record (keeping its id). */
        public synchronized Optional<JsonObject> replace(long id, JsonObject record) {
            if (!rows.containsKey(id)) return Optional.empty();
            JsonObject o = Json.copy(record);
            o.addProperty("id", id);
            rows.put(id, o);
            return Optional.of(o.deepCopy());
        }

        public synchronized boolean delete(long id) {
            return rows.remove(id) != null;
        }

        public synchronized int deleteWhere(Predicate<JsonObject> p) {
            List<Long> gone = new ArrayList<>();
            for (Map.Entry<Long, JsonObject> e : rows.entrySet()) if (p.test(e.getValue())) gone.add(e.getKey());
            gone.forEach(rows::remove);
            return gone.size();
        }

        public synchronized int size() {
            return rows.size();
        }

        public synchronized JsonArray toArray() {
            return Json.arr(all());
        }

        @Override
        public synchronized String toString() {
            return name + Collections.unmodifiableCollection(rows.values());
        }
    }
}
