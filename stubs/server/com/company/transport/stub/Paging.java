// Stand-in backend (stands in for the app's remote servers): cuts a list into the page the app
// asked for, in the two shapes its callers read (a bare array, or an object with "records").
package com.company.transport.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public final class Paging {
    private Paging() {
    }

    /** The page as a bare array (callers that parse data as a list: ArrayData, ListResultData). */
    public static JsonArray slice(List<JsonObject> all, int page, int pageSize) {
        JsonArray out = new JsonArray();
        int from = (page - 1) * pageSize;
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) out.add(all.get(i));
        return out;
    }

    /** The page as {records,total,size,current,pages} (callers that read data["records"]). */
    public static JsonObject records(List<JsonObject> all, int page, int pageSize) {
        JsonObject o = new JsonObject();
        o.add("records", slice(all, page, pageSize));
        o.addProperty("total", all.size());
        o.addProperty("size", pageSize);
        o.addProperty("current", page);
        o.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        return o;
    }

    public static JsonArray slice(List<JsonObject> all, Call c) {
        return slice(all, c.page(), c.pageSize());
    }

    public static JsonObject records(List<JsonObject> all, Call c) {
        return records(all, c.page(), c.pageSize());
    }

    /** True when {@code query} is empty or occurs (case-insensitively) in any of the fields. */
    public static Predicate<JsonObject> search(String query, String... fields) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        return o -> {
            if (q.isEmpty()) return true;
            for (String f : fields) if (Json.str(o, f).toLowerCase(Locale.ROOT).contains(q)) return true;
            return false;
        };
    }

    /** True when {@code value} is empty (no filter) or equals the field as text. */
    public static Predicate<JsonObject> equal(String field, String value) {
        String v = value == null ? "" : value.trim();
        return o -> v.isEmpty() || Json.str(o, field).equals(v);
    }
}
