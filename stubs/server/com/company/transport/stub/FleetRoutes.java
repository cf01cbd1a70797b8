// Stand-in backend (stands in for the app's fleet service): the company's fleets (teams) and the
// drivers in them: fleet detail with paged drivers, rename, remove a driver, move a driver in;
// the list of fleets, a new fleet, the driver picker, a driver's cars and switching his car.
package com.company.transport.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class FleetRoutes {
    private FleetRoutes() {
    }

    static void register(Router r, StubBackend b) {
        r.get("/company/compApp/v1/team/info/{teamId}/{page}/{pageSize}", "fleet detail {name,serialNumber,isVirtual,overallLoad,number,tramUsers:{records:[Driver]}}", c -> {
            JsonObject team = own(c, c.varLong("teamId"));
            List<JsonObject> drivers = drivers(c, team);
            BigDecimal load = BigDecimal.ZERO;
            for (JsonObject d : drivers) load = load.add(Json.num(d, "load"));
            JsonObject o = Json.copy(team);
            o.remove("userIds");
            o.addProperty("teamId", Json.lng(team, "id"));
            o.addProperty("overallLoad", load.stripTrailingZeros().toPlainString());
            o.addProperty("number", drivers.size());
            o.addProperty("totalPerson", drivers.size());
            int page = Math.max(1, (int) c.varLong("page"));
            int size = Math.max(1, Math.min(100, (int) c.varLong("pageSize")));
            o.add("tramUsers", Paging.records(drivers, page, size));
            return Reply.ok(o);
        });

        r.delete("/company/compApp/v1/team/user/del/{teamId}/{userId}", "removes a driver from a fleet", c -> {
            JsonObject team = own(c, c.varLong("teamId"));
            long user = c.varLong("userId");
            JsonArray ids = Json.array(team, "userIds");
            JsonArray left = without(ids, user);
            if (left.size() == ids.size()) throw Reply.bad("该司机不在车队中");
            c.store().table("teams").update(Json.lng(team, "id"), Json.obj("userIds", left));
            return Reply.ok("移除成功", null);
        });

        r.post("/company/compApp/v1/team/update", "renames a fleet {teamId, teamName}", c -> {
            JsonObject team = own(c, c.longParam("teamId", 0));
            String name = c.param("teamName").trim();
            if (name.isEmpty()) throw Reply.bad("请输入车队名称");
            if (name.length() > 20) throw Reply.bad("车队名称不能超过20个字");
            return Reply.ok("修改成功", c.store().table("teams").update(Json.lng(team, "id"), Json.obj("name", name)).orElseThrow());
        });

        r.post("/transportation/compApp/v1/team/user/trans", "puts a driver into a fleet {userId, companyId, teamId} (out of the company's other fleets)", c -> {
            long company = c.companyId();
            JsonObject team = own(c, c.longParam("teamId", 0));
            long userId = c.longParam("userId", 0);
            JsonObject user = c.store().table("users").get(userId).filter(u -> Json.lng(u, "companyId") == company)
                    .orElseThrow(() -> Reply.bad("司机不存在"));
            for (JsonObject other : c.store().table("teams").where(t -> Json.lng(t, "companyId") == company)) {
                c.store().table("teams").update(Json.lng(other, "id"), Json.obj("userIds", without(Json.array(other, "userIds"), userId)));
            }
            JsonArray ids = without(Json.array(c.store().table("teams").get(Json.lng(team, "id")).orElseThrow(), "userIds"), userId);
            ids.add(Json.lng(user, "id"));
            c.store().table("teams").update(Json.lng(team, "id"), Json.obj("userIds", ids));
            // with a car chosen (transportationId), the driver drives that car from now on
            if (c.longParam("transportationId", 0) > 0) drive(c, userId, c.longParam("transportationId", 0));
            return Reply.ok("添加成功", null);
        });

        // fleets: the company's fleets, a new fleet, the driver picker, a driver's cars, switching his car
        r.get("/company/compApp/v1/team/list/{page}/{pageSize}", "the company's fleets {records:[Fleet], total}, ?searchKey by name", c -> {
            List<JsonObject> teams = c.store().table("teams").where(t -> Json.lng(t, "companyId") == c.companyId());
            teams.removeIf(Paging.search(c.param("searchKey"), "name").negate());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : teams) {
                List<JsonObject> drivers = drivers(c, t);
                BigDecimal load = BigDecimal.ZERO;
                for (JsonObject d : drivers) load = load.add(Json.num(d, "load"));
                rows.add(Json.obj("id", Json.lng(t, "id"), "name", Json.str(t, "name"), "serialNumber", Json.str(t, "serialNumber"),
                        "isVirtual", Json.integer(t, "isVirtual"), "number", drivers.size(), "totalPerson", drivers.size(),
                        "overallLoad", load.stripTrailingZeros().toPlainString()));
            }
            return Reply.ok(Paging.records(rows, Math.max(1, (int) c.varLong("page")), Math.max(1, (int) c.varLong("pageSize"))));
        });

        r.post("/company/compApp/v1/team/add", "creates a fleet {teamName, isVirtual}", c -> {
            String name = c.param("teamName").trim();
            if (name.isEmpty()) throw Reply.bad("请输入车队名称");
            if (name.length() > 20) throw Reply.bad("车队名称不能超过20个字");
            JsonObject team = c.store().table("teams").insert(Json.obj("companyId", c.companyId(), "name", name,
                    "serialNumber", c.store().serial("T"), "isVirtual", c.intParam("isVirtual", 0), "userIds", new JsonArray()));
            return Reply.ok("创建成功", Json.obj("id", Json.lng(team, "id")));
        });

        r.get("/company/compApp/v1/team/user/list/{page}/{pageSize}", "the company's drivers [Driver] by ?name", c -> {
            List<JsonObject> users = c.store().table("users").where(u -> Json.lng(u, "companyId") == c.companyId()
                    && Json.strings(Json.array(u, "duties")).contains("7"));
            users.removeIf(Paging.search(c.param("name"), "username").negate());
            users.replaceAll(u -> driver(c.store(), u));
            return Reply.ok(Paging.slice(users, Math.max(1, (int) c.varLong("page")), Math.max(1, (int) c.varLong("pageSize"))));
        });

        r.get("/transportation/compApp/v1/team/car/{teamId}/{userId}", "the cars a driver may drive in a fleet {binding:[bound to him], other:[the company's other cars]}", c -> {
            own(c, c.varLong("teamId"));
            long userId = c.varLong("userId");
            JsonArray binding = new JsonArray(), other = new JsonArray();
            for (JsonObject car : c.store().table("cars").where(o -> Json.lng(o, "companyId") == c.companyId())) {
                JsonObject row = Json.obj("id", Json.lng(car, "id"), "transportationId", Json.lng(car, "id"), "mark", Json.str(car, "mark"),
                        "load", Json.num(car, "load"), "transportationType", Json.str(car, "transportationType"),
                        "transportationCategory", Json.str(car, "transportationCategory"), "licenseState", Json.integer(car, "licenseState"));
                (CarRoutes.boundTo(car, userId) ? binding : other).add(row);
            }
            return Reply.ok(Json.obj("binding", binding, "other", other));
        });

        r.post("/transportation/compApp/v1/team/user/car", "a driver of a fleet drives another car {teamId, userId, transportationId}", c -> {
            JsonObject team = own(c, c.longParam("teamId", 0));
            long userId = c.longParam("userId", 0);
            if (without(Json.array(team, "userIds"), userId).size() == Json.array(team, "userIds").size()) throw Reply.bad("该司机不在车队中");
            drive(c, userId, c.longParam("transportationId", 0));
            return Reply.ok("切换成功", null);
        });
    }

    /** A fleet of the signed-in user's company, or 400. */
    static JsonObject own(Call c, long id) {
        long company = c.companyId();
        return c.store().table("teams").get(id).filter(t -> Json.lng(t, "companyId") == company)
                .orElseThrow(() -> Reply.bad("车队不存在"));
    }

    /** The fleet's drivers as the app's Driver rows. */
    static List<JsonObject> drivers(Call c, JsonObject team) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.array(team, "userIds")) {
            c.store().table("users").get(e.getAsLong()).ifPresent(u -> out.add(driver(c.store(), u)));
        }
        return out;
    }

    /** A member as a Driver row, with the car bound to them (the default one first). */
    static JsonObject driver(Store store, JsonObject user) {
        long id = Json.lng(user, "id");
        List<JsonObject> cars = store.table("cars").where(car -> CarRoutes.boundTo(car, id));
        cars.sort((a, x) -> Json.integer(x, "isDefault") - Json.integer(a, "isDefault"));
        JsonObject car = cars.isEmpty() ? new JsonObject() : cars.get(0);
        return Json.obj("id", id, "name", Json.str(user, "username"), "phone", Json.str(user, "mobile"),
                "state", Json.str(user, "state").isEmpty() ? "0" : Json.str(user, "state"),
                "userAvatar", Json.str(user, "headPortraitUrl"), "headPortrait", Json.str(user, "headPortraitUrl"),
                "defaultTransportation", Json.str(car, "mark"), "mark", Json.str(car, "mark"), "load", Json.num(car, "load"),
                "transportationType", Json.str(car, "transportationType"), "transportationCategory", Json.str(car, "transportationCategory"));
    }

    /** Driver [userId] drives car [carId] of his company, and no other car. */
    static void drive(Call c, long userId, long carId) {
        c.store().table("cars").get(carId).filter(car -> Json.lng(car, "companyId") == c.companyId())
                .orElseThrow(() -> Reply.bad("车辆不存在"));
        for (JsonObject car : c.store().table("cars").where(o -> Json.lng(o, "companyId") == c.companyId())) {
            JsonArray ids = without(Json.array(car, "userIds"), userId);
            if (Json.lng(car, "id") == carId) ids.add(userId);
            c.store().table("cars").update(Json.lng(car, "id"), Json.obj("userIds", ids));
        }
    }

    static JsonArray without(JsonArray ids, long id) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ids) if (e.getAsLong() != id) out.add(e);
        return out;
    }
}
