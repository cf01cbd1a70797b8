// Stand-in backend (stands in for the app's remote servers): small Gson helpers shared by the
// stand-in's handlers. Null and JsonNull read as "" or 0, as the app's own JSON helpers do.
package com.company.transport.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Json {
    /** Writes nulls, so `"data":null` reaches the app. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /**
     * Malformed text gives JsonNull here, whereas Gson's JsonParser.parseString throws
     * JsonSyntaxException for it.
     */
    public static JsonElement parse(String text) {
        if (text == null || text.isBlank()) return JsonNull.INSTANCE;
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(String.valueOf(keyValues[i]), of(keyValues[i + 1]));
        }
        return o;
    }

    public static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** Any plain Java value (String, Number, Boolean, JsonElement, null) as a JsonElement. */
    public static JsonElement of(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Character) return new JsonPrimitive((Character) v);
        return GSON.toJsonTree(v);
    }

    public static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    /**
     * A missing key or a JSON null gives "" here, whereas Gson's JsonObject.get gives null for a
     * missing key.
     */
    public static String str(JsonObject o, String key) {
        if (!has(o, key)) return "";
        JsonElement e = o.get(key);
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    public static long lng(JsonObject o, String key) {
        return num(o, key).longValue();
    }

    public static int integer(JsonObject o, String key) {
        return num(o, key).intValue();
    }

    public static double dbl(JsonObject o, String key) {
        return num(o, key).doubleValue();
    }

    /**
     * Text that is not a number gives zero here, and "true" gives one, whereas Gson's
     * getAsBigDecimal throws NumberFormatException on such text.
     */
    public static BigDecimal num(JsonObject o, String key) {
        String s = str(o, key).trim();
        if (s.isEmpty()) return BigDecimal.ZERO;
        if (s.equals("true")) return BigDecimal.ONE;
        if (s.equals("false")) return BigDecimal.ZERO;
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return s.equals("true") || s.equals("1");
    }

    public static JsonObject child(JsonObject o, String key) {
        if (has(o, key) && o.get(key).isJsonObject()) return o.getAsJsonObject(key);
        return new JsonObject();
    }

    public static JsonArray array(JsonObject o, String key) {
        if (has(o, key) && o.get(key).isJsonArray()) return o.getAsJsonArray(key);
        return new JsonArray();
    }

    public static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a == null) return out;
        for (JsonElement e : a) if (e != null && e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    public static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a == null) return out;
        for (JsonElement e : a) if (e != null && !e.isJsonNull()) out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        return out;
    }

    public static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }

    /** Copies every member of {@code from} onto {@code to} (shallow merge), returns {@code to}. */
    public static JsonObject merge(JsonObject to, JsonObject from) {
        if (from != null) for (var e : from.entrySet()) to.add(e.getKey(), e.getValue() == null ? JsonNull.INSTANCE : e.getValue().deepCopy());
        return to;
    }

    /** Money as the app shows it: two decimals, as a string. */
    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String toJson(JsonElement e) {
        return GSON.toJson(e);
    }
}
