// Stand-in backend (stands in for the app's data centre: dictionaries, vehicle categories,
// product categories, share info, app version check, and the region tree the others read).
package com.company.transport.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DatacenterRoutes {
    private DatacenterRoutes() {
    }

    static void register(Router r, StubBackend b) {
        // The app reads some dictionaries with GET and one (023) with POST.
        r.any("/datacenter/dictionary/{code}/items", "dictionary items [{label,value}] by code (001 types, 003, 009, 011 statuses, 023, 026 tags…)", c -> {
            JsonObject dicts = Json.child(b.data(), "dictionaries");
            String code = c.var("code");
            if (!dicts.has(code)) System.err.println("[stub-backend] no dictionary " + code + " in " + StubBackend.DATA_FILE);
            return Reply.ok(dicts.has(code) ? dicts.get(code).deepCopy() : new JsonArray());
        });

        r.any("/datacenter/business/v1/dictionary/item/transport/category/release", "vehicle categories {shaftList:[{name,list:[…]}]}",
                c -> Reply.ok(Json.child(b.data(), "carCategories").deepCopy()));

        r.any("/datacenter/productCategorys", "product categories [{label,value}]",
                c -> Reply.ok(Json.array(b.data(), "productCategories").deepCopy()));

        r.any("/datacenter/business/compApp/v1/dictionary/item/shareInfo", "share text and link",
                c -> Reply.ok(Json.child(b.data(), "shareInfo").deepCopy()));

        // place pickers (CityRepository.getCity)
        r.get("/datacenter/region/list", "region tree [{code,name,sub:[…]}]: provinces, their cities, their areas",
                c -> Reply.ok(Json.array(b.data(), "regions").deepCopy()));

        r.get("/datacenter/app/version", "version check: the app's own version (no update) unless configured (StubBackend.setLatestVersion)", c -> {
            JsonObject app = Json.child(b.data(), "app");
            String current = c.param("appVersion");
            String latest = b.latestVersion().isEmpty() ? current : b.latestVersion();
            boolean update = compareVersions(latest, current) > 0;
            return Reply.ok(Json.obj(
                    "appType", c.param("appType").isEmpty() ? "android" : c.param("appType"),
                    "appName", c.param("appName").isEmpty() ? Json.str(app, "name") : c.param("appName"),
                    "version", latest,
                    "currentVersion", current,
                    "needUpdate", update,
                    "updateMode", update ? Json.integer(app, "updateMode") : 0,
                    "url", update ? Json.str(app, "url") : "",
                    "description", update ? Json.str(app, "description") : ""));
        });
    }

    /** Compares dotted versions numerically ("1.10" &gt; "1.9"); text parts compare as text. */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("[.\\-]");
        String[] y = (b == null ? "" : b).split("[.\\-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int d;
            try {
                d = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } catch (NumberFormatException e) {
                d = p.compareTo(q);
            }
            if (d != 0) return d;
        }
        return 0;
    }

    /** The names from the province down to the region with this code, e.g. [江苏省, 南京市, 玄武区]. */
    static List<String> regionNames(StubBackend b, String code) {
        List<String> path = new ArrayList<>();
        if (code == null || code.isEmpty()) return path;
        find(Json.array(b.data(), "regions"), code, path);
        return path;
    }

    private static boolean find(JsonArray nodes, String code, List<String> path) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            path.add(Json.str(n, "name"));
            if (Json.str(n, "code").equals(code) || find(Json.array(n, "sub"), code, path)) return true;
            path.remove(path.size() - 1);
        }
        return false;
    }

    /**
     * True when the record's address ({@code codeField} code and {@code nameField} names) lies in
     * the region given by the app's filter (a region code such as 320100, or names).
     */
    static boolean inRegion(StubBackend b, JsonObject record, String codeField, String nameField, String filter) {
        String f = filter == null ? "" : filter.trim();
        if (f.isEmpty()) return true;
        List<String> names = Json.strings(Json.array(record, nameField));
        if (names.isEmpty()) names = List.of(Json.str(record, nameField).split("[ ,]"));
        // The app sends the picked path ("320000,320100,320102" or "江苏省 南京市"): its last part counts.
        String[] parts = f.split("[,\\s]+");
        String p = parts[parts.length - 1].trim();
        if (p.matches("\\d+")) {
            List<String> wanted = regionNames(b, p);
            if (!wanted.isEmpty() && names.size() >= wanted.size() && names.subList(0, wanted.size()).equals(wanted)) return true;
            String prefix = p.replaceAll("0+$", "");
            return !prefix.isEmpty() && Json.str(record, codeField).startsWith(prefix);
        }
        for (String n : names) if (!n.isEmpty() && n.contains(p)) return true;
        return false;
    }
}
