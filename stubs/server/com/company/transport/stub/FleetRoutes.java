// Stand-in backend (stands in for the app's fleet service): the company's fleets (teams) and the
// drivers in them: fleet detail with paged drivers, rename, remove a driver, move a driver in.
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
            return Reply.ok("添加成功", null);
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

    static JsonArray without(JsonArray ids, long id) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ids) if (e.getAsLong() != id) out.add(e);
        return out;
    }
}
