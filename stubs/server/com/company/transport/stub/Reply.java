// Stand-in backend (stands in for the app's remote servers): one answer of the stand-in, in the
// app's reply shape {"success":{"code":…,"message":…,"data":…}} or as raw bytes (map service, OSS).
package com.company.transport.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** code 200 with {@code data} (any value Json.of accepts; null gives "data":null). */
    public static Reply ok(Object data) {
        return app(200, "操作成功", Json.of(data));
    }

    public static Reply ok(String message, Object data) {
        return app(200, message, Json.of(data));
    }

    /** An error in the app's shape: code ≠ 200 with a message the app shows. */
    public static Reply fail(int code, String message) {
        return app(code, message, JsonNull.INSTANCE);
    }

    /**
     * The app's reply shape. The HTTP status stays 200: the app reads the code from the body
     * (404/405 for unknown routes use the HTTP status too).
     */
    public static Reply app(int code, String message, JsonElement data) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        inner.add("data", data == null ? JsonNull.INSTANCE : data);
        JsonObject outer = new JsonObject();
        outer.add("success", inner);
        return json(200, outer);
    }

    /** Plain JSON without the app's wrapper (the map service answers like this). */
    public static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json;charset=utf-8", Json.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** Thrown by handlers to answer with an error; the router turns it into {@link #fail}. */
    public static final class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    /** 400 with a message in the app's language. */
    public static Failure bad(String message) {
        return new Failure(400, message);
    }
}
