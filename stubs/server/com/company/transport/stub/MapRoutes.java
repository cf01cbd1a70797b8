// Stand-in backend (stands in for the Baidu map web service, api.map.baidu.com): coordinate
// conversion, reverse geocoding, place search and driving distance, computed from the small
// table of places in backend-data.json (map.places). Answers in Baidu's shape ({status:0,…}).
package com.company.transport.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

final class MapRoutes {
    private MapRoutes() {
    }

    static void register(Router r, StubBackend b) {
        // Unlike Baidu's geoconv, this handler reads neither the from and to parameters nor the ak
        // key, and always converts WGS-84 to BD-09. It guesses the order of each pair: a first
        // value within ±90 followed by a second beyond it is read as lat,lng, and anything else as
        // lng,lat. Each result keeps the order of its input pair.
        r.get("/geoconv/v1", "converts GPS (WGS-84) coords to Baidu's (BD-09) ?coords=a,b[;…] → {status, result:[{x,y}]} in the order given", c -> {
            JsonArray out = new JsonArray();
            for (String pair : c.param("coords").split(";")) {
                double[] p = pair(pair).orElse(null);
                if (p == null) return Reply.json(200, Json.obj("status", 24, "message", "coords格式非法"));
                boolean latFirst = Math.abs(p[0]) <= 90 && Math.abs(p[1]) > 90;
                double lat = latFirst ? p[0] : p[1];
                double lng = latFirst ? p[1] : p[0];
                double[] bd = wgsToBd(lat, lng);
                out.add(latFirst ? Json.obj("x", round6(bd[0]), "y", round6(bd[1])) : Json.obj("x", round6(bd[1]), "y", round6(bd[0])));
            }
            return Reply.json(200, Json.obj("status", 0, "result", out));
        });

        r.get("/reverse_geocoding/v3", "nearest place of the table to ?location=lat,lng → {status, result:{formatted_address, addressComponent{province,city,district}}}", c -> {
            double[] p = pair(c.param("location")).orElse(null);
            if (p == null) return Reply.json(200, Json.obj("status", 2, "message", "Parameter Invalid"));
            // The nearest table entry answers however far away it lies, whereas Baidu resolves the
            // point against its own map data.
            JsonObject place = nearest(b, p[0], p[1]).orElse(null);
            if (place == null) return Reply.json(200, Json.obj("status", 3, "message", "no place"));
            return Reply.json(200, Json.obj("status", 0, "result", Json.obj(
                    "location", Json.obj("lat", p[0], "lng", p[1]),
                    "formatted_address", Json.str(place, "province") + Json.str(place, "city") + Json.str(place, "area") + Json.str(place, "address"),
                    "business", Json.str(place, "name"),
                    "addressComponent", Json.obj("country", "中国", "province", Json.str(place, "province"), "city", Json.str(place, "city"),
                            "district", Json.str(place, "area"), "street", Json.str(place, "address"), "adcode", Json.str(place, "areaCode")),
                    "distance", Math.round(distance(p[0], p[1], Json.dbl(place, "lat"), Json.dbl(place, "lng"))))));
        });

        r.get("/place/v2/search", "places of the table whose name/address holds ?query= within ?region= (city or province) → {status, results}", c -> {
            String query = c.param("query").trim();
            if (query.isEmpty()) return Reply.json(200, Json.obj("status", 2, "message", "Parameter Invalid"));
            String region = c.param("region").trim();
            JsonArray results = new JsonArray();
            // Only substring matches on the table's name, address and area are found. page_size
            // and page_num are not read, so every match comes back at once, unlike Baidu's paged
            // place search.
            for (JsonObject place : places(b)) {
                boolean inRegion = region.isEmpty() || region.equals("全国") || Json.str(place, "city").contains(region)
                        || Json.str(place, "province").contains(region) || region.contains(Json.str(place, "city"));
                boolean hit = Json.str(place, "name").contains(query) || Json.str(place, "address").contains(query)
                        || Json.str(place, "area").contains(query);
                if (!inRegion || !hit) continue;
                results.add(Json.obj("name", Json.str(place, "name"), "address", Json.str(place, "address"),
                        "location", Json.obj("lat", Json.dbl(place, "lat"), "lng", Json.dbl(place, "lng")),
                        "province", Json.str(place, "province"), "city", Json.str(place, "city"), "area", Json.str(place, "area"),
                        "adcode", Json.str(place, "areaCode"), "uid", "stub-" + Json.str(place, "areaCode") + "-" + Json.str(place, "name").hashCode()));
            }
            return Reply.json(200, Json.obj("status", 0, "message", "ok", "total", results.size(), "results", results));
        });

        Router.Handler route = c -> {
            Optional<double[]> from = point(b, c.param("origin"));
            Optional<double[]> to = point(b, c.param("destination"));
            if (from.isEmpty() || to.isEmpty()) return Reply.json(200, Json.obj("status", 2, "message", "Parameter Invalid"));
            // Distance comes from the straight line times roadFactor, not from a road network as
            // in Baidu's routing. Duration uses a fixed speed: with speedKmh unset, 60 km/h is
            // 16.67 m/s, so 10000 m gives 600 s. Only one route is returned, and origin or
            // destination may also be a place name from the table.
            long meters = roadMeters(b, from.get(), to.get());
            double speed = Json.dbl(Json.child(b.data(), "map"), "speedKmh");
            long seconds = Math.round(meters / ((speed > 0 ? speed : 60) / 3.6));
            JsonArray routes = new JsonArray();
            routes.add(Json.obj("distance", meters, "duration", seconds));
            return Reply.json(200, Json.obj("status", 0, "message", "ok", "result", Json.obj(
                    "origin", Json.obj("lat", from.get()[0], "lng", from.get()[1]),
                    "destination", Json.obj("lat", to.get()[0], "lng", to.get()[1]), "routes", routes)));
        };
        r.get("/directionlite/v1/driving", "driving distance/duration ?origin=lat,lng|place&destination=… → {status, result:{routes:[{distance m, duration s}]}}", route);
        r.get("/direction/v2/driving", "same as /directionlite/v1/driving", route);
    }

    /** Straight-line distance × map.roadFactor, in whole metres. */
    static long roadMeters(StubBackend b, double[] from, double[] to) {
        double factor = Json.dbl(Json.child(b.data(), "map"), "roadFactor");
        return Math.round(distance(from[0], from[1], to[0], to[1]) * (factor > 0 ? factor : 1));
    }

    static List<JsonObject> places(StubBackend b) {
        return Json.objects(Json.array(Json.child(b.data(), "map"), "places"));
    }

    static Optional<JsonObject> nearest(StubBackend b, double lat, double lng) {
        return places(b).stream().min(Comparator.comparingDouble(p -> distance(lat, lng, Json.dbl(p, "lat"), Json.dbl(p, "lng"))));
    }

    /** "lat,lng" or the name of a place of the table. */
    static Optional<double[]> point(StubBackend b, String text) {
        Optional<double[]> p = pair(text);
        if (p.isPresent()) return p;
        String t = text == null ? "" : text.trim();
        if (t.isEmpty()) return Optional.empty();
        for (JsonObject place : places(b)) {
            if (Json.str(place, "name").contains(t) || t.contains(Json.str(place, "name"))) {
                return Optional.of(new double[]{Json.dbl(place, "lat"), Json.dbl(place, "lng")});
            }
        }
        return Optional.empty();
    }

    static Optional<double[]> pair(String text) {
        if (text == null) return Optional.empty();
        String[] parts = text.trim().split(",");
        if (parts.length != 2) return Optional.empty();
        try {
            double a = Double.parseDouble(parts[0].trim());
            double b = Double.parseDouble(parts[1].trim());
            if (Double.isNaN(a) || Double.isNaN(b)) return Optional.empty();
            return Optional.of(new double[]{a, b});
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371008.8;
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = Math.toRadians(lat2 - lat1);
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** WGS-84 → GCJ-02 → BD-09 (the published conversion formulas); returns {lat, lng}. */
    static double[] wgsToBd(double lat, double lng) {
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        double gLat = lat + dLat;
        double gLng = lng + dLng;
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(gLng * gLng + gLat * gLat) + 0.00002 * Math.sin(gLat * xPi);
        double theta = Math.atan2(gLat, gLng) + 0.000003 * Math.cos(gLng * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    private static double round6(double v) {
        return Math.round(v * 1e6) / 1e6;
    }
}
