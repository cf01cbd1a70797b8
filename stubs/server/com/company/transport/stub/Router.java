// Stand-in backend (stands in for the app's remote servers): routes a request by method and PATH
// only (every placeholder host is served alike) to the handler registered for it.
package com.company.transport.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Patterns are paths with {name} for one segment and a trailing {name*} for the rest of the path,
 * e.g. "/user/sendLogin/{phone}" or "/{bucket}/{key*}". Method "*" accepts any method. When several
 * routes match, the one with the most literal segments wins (a {name*} route loses to any other).
 */
public final class Router {
    /** A route handler: answer with a {@link Reply}, or throw {@link Reply.Failure}. */
    @FunctionalInterface
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** One registered route (what {@link #routes()} lists). */
    public static final class Route {
        public final String method;
        public final String pattern;
        public final String note;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, String note, Handler handler) {
            this.method = method.toUpperCase(Locale.ROOT);
            this.pattern = pattern;
            this.note = note;
            this.segments = split(pattern);
            this.handler = handler;
        }

        int literals() {
            int n = 0;
            for (String s : segments) if (!s.startsWith("{")) n++;
            return n;
        }

        boolean rest() {
            return segments.length > 0 && segments[segments.length - 1].endsWith("*}");
        }

        boolean match(String[] path, Map<String, String> vars) {
            boolean rest = rest();
            if (rest ? path.length < segments.length : path.length != segments.length) return false;
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (rest && i == segments.length - 1) {
                    vars.put(s.substring(1, s.length() - 2), String.join("/", Arrays.copyOfRange(path, i, path.length)));
                    return true;
                }
                if (s.startsWith("{") && s.endsWith("}")) vars.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equals(path[i])) return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return method + " " + pattern + (note.isEmpty() ? "" : "  → " + note);
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** Registers {@code method pattern}; {@code note} says in a few words what it does. */
    public synchronized Router add(String method, String pattern, String note, Handler handler) {
        routes.add(new Route(method, normalize(pattern), note, handler));
        return this;
    }

    public Router get(String pattern, String note, Handler h) {
        return add("GET", pattern, note, h);
    }

    public Router post(String pattern, String note, Handler h) {
        return add("POST", pattern, note, h);
    }

    public Router put(String pattern, String note, Handler h) {
        return add("PUT", pattern, note, h);
    }

    public Router delete(String pattern, String note, Handler h) {
        return add("DELETE", pattern, note, h);
    }

    /** Any method (where the app's verb is not known or several are used). */
    public Router any(String pattern, String note, Handler h) {
        return add("*", pattern, note, h);
    }

    public synchronized List<Route> routes() {
        return new ArrayList<>(routes);
    }

    /** Finds the route for the call, fills its path variables and runs it. */
    Reply dispatch(Call call) throws Exception {
        String[] parts = split(call.path);
        Route best = null;
        Map<String, String> bestVars = null;
        boolean pathKnown = false;
        for (Route r : routes()) {
            Map<String, String> vars = new java.util.LinkedHashMap<>();
            if (!r.match(parts, vars)) continue;
            if (!r.method.equals("*") && !r.method.equals(call.method)) {
                pathKnown = true;
                continue;
            }
            if (best == null || better(r, best)) {
                best = r;
                bestVars = vars;
            }
        }
        if (best == null) {
            System.err.println("[stub-backend] no route for " + call);
            return pathKnown ? Reply.app(405, "请求方法不支持: " + call.method + " " + call.path, null)
                    : Reply.app(404, "接口不存在: " + call.method + " " + call.path, null);
        }
        call.vars.putAll(bestVars);
        return best.handler.handle(call);
    }

    private static boolean better(Route a, Route b) {
        if (a.rest() != b.rest()) return !a.rest();
        if (a.literals() != b.literals()) return a.literals() > b.literals();
        return !a.method.equals("*") && b.method.equals("*");
    }

    /** Drops empty segments and trailing slashes: "/geoconv/v1/" and "//a" match "/geoconv/v1", "/a". */
    static String normalize(String path) {
        return "/" + String.join("/", split(path));
    }

    static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : (path == null ? "" : path).split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }
}
