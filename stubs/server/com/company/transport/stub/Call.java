// Stand-in backend (stands in for the app's remote servers): one incoming request as the
// handlers see it: method, path, path variables, query, body, headers and the signed-in user.
package com.company.transport.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Call {
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> headers;
    public final byte[] body;
    final Map<String, String> vars = new LinkedHashMap<>();
    private final StubBackend backend;
    private JsonElement parsed;
    private Map<String, String> form;

    Call(StubBackend backend, String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.backend = backend;
        this.method = method.toUpperCase(Locale.ROOT);
        this.path = path;
        this.query = parseQuery(rawQuery);
        this.headers = new LinkedHashMap<>();
        if (headers != null) headers.forEach((k, v) -> {
            if (k != null && v != null && !v.isEmpty()) this.headers.put(k.toLowerCase(Locale.ROOT), v.get(0));
        });
        this.body = body == null ? new byte[0] : body;
    }

    public StubBackend backend() {
        return backend;
    }

    public Store store() {
        return backend.store();
    }

    public String header(String name) {
        return headers.getOrDefault(name.toLowerCase(Locale.ROOT), "");
    }

    /** A path variable of the route pattern, e.g. {phone} in /user/sendLogin/{phone}. */
    public String var(String name) {
        return vars.getOrDefault(name, "");
    }

    public long varLong(String name) {
        try {
            return Long.parseLong(var(name).trim());
        } catch (NumberFormatException e) {
            throw Reply.bad("参数错误: " + name);
        }
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as JSON (JsonNull when empty or not JSON). */
    public JsonElement body() {
        if (parsed == null) parsed = Json.parse(text());
        return parsed;
    }

    /** The body when it is a JSON object, else an empty object. */
    public JsonObject json() {
        JsonElement e = body();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The body when it is a JSON array, else an empty array. */
    public JsonArray jsonArray() {
        JsonElement e = body();
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A parameter from the path, then the query, then a JSON or form body; "" when absent. */
    public String param(String name) {
        if (vars.containsKey(name)) return vars.get(name);
        if (query.containsKey(name)) return query.get(name);
        JsonObject j = json();
        if (Json.has(j, name)) return Json.str(j, name);
        String f = form().get(name);
        return f == null ? "" : f;
    }

    public boolean hasParam(String name) {
        return vars.containsKey(name) || query.containsKey(name) || Json.has(json(), name) || form().containsKey(name);
    }

    public JsonElement jsonParam(String name) {
        JsonObject j = json();
        return j.has(name) ? j.get(name) : JsonNull.INSTANCE;
    }

    public long longParam(String name, long def) {
        String s = param(name).trim();
        if (s.isEmpty()) return def;
        try {
            return new java.math.BigDecimal(s).longValue();
        } catch (NumberFormatException e) {
            throw Reply.bad("参数格式错误: " + name);
        }
    }

    public int intParam(String name, int def) {
        return (int) longParam(name, def);
    }

    /** page from the query or body, at least 1 (default 1). */
    public int page() {
        return Math.max(1, intParam("page", 1));
    }

    /** pageSize from the query or body, 1..100 (default 10). */
    public int pageSize() {
        return Math.max(1, Math.min(100, intParam("pageSize", 10)));
    }

    /** The token from the {@code jiujiutoken} header (or query, as the OSS callback sends it). */
    public String token() {
        String t = header("jiujiutoken");
        if (t.isEmpty()) t = query.getOrDefault("jiujiutoken", "");
        return t.trim();
    }

    /** The signed-in user; answers 401 when the token is missing or unknown. */
    public JsonObject user() {
        String t = token();
        if (t.isEmpty() || t.equals("null")) throw new Reply.Failure(401, "请先登录");
        return backend.userForToken(t).orElseThrow(() -> new Reply.Failure(401, "登录已失效，请重新登录"));
    }

    public long userId() {
        return Json.lng(user(), "id");
    }

    /** The signed-in user's company id (401 when not signed in). */
    public long companyId() {
        return Json.lng(user(), "companyId");
    }

    private Map<String, String> form() {
        if (form == null) {
            String ct = header("content-type");
            form = ct.contains("application/x-www-form-urlencoded") ? parseQuery(text()) : new LinkedHashMap<>();
        }
        return form;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            out.put(decode(k), decode(v));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    @Override
    public String toString() {
        return method + " " + path + (query.isEmpty() ? "" : " " + query);
    }
}
