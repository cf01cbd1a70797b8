// Stand-in backend (stands in for the app's vehicle service, transportation/compApp/v1/*): the
// company's cars with their licences, listed, searched, paged, read, saved, updated and deleted.
package com.company.transport.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

final class CarRoutes {
    private CarRoutes() {
    }

    static void register(Router r, StubBackend b) {
        r.post("/transportation/compApp/v1/query/page", "company cars paged {page,pageSize,relation?,licenseStatus?,mark?} → {records:[BindCar]}", c -> {
            long company = c.companyId();
            int relation = c.intParam("relation", 0);
            int licenseStatus = c.intParam("licenseStatus", 0);
            String mark = c.param("mark");
            List<JsonObject> cars = c.store().table("cars").whereNewestFirst(o -> Json.lng(o, "companyId") == company
                    && (relation <= 0 || Json.integer(o, "relation") == relation)
                    && (licenseStatus <= 0 || Json.integer(o, "licenseState") == licenseStatus)
                    && Paging.search(mark, "mark").test(o));
            cars.replaceAll(CarRoutes::row);
            return Reply.ok(Paging.records(cars, c));
        });

        r.post("/transportation/compApp/v1/query/personal/page", "cars bound to the signed-in user, paged {page,pageSize} → {records}", c -> {
            long user = c.userId();
            List<JsonObject> cars = c.store().table("cars").whereNewestFirst(o -> boundTo(o, user));
            cars.replaceAll(CarRoutes::row);
            return Reply.ok(Paging.records(cars, c));
        });

        r.post("/transportation/compApp/v1/save", "registers a car {transportation{type,category,load}, licenseVos[…008 with mark…]}; data = {id}", c -> {
            JsonObject car = build(c, b, null);
            JsonObject saved = c.store().table("cars").insert(car);
            return Reply.ok("车辆保存成功", Json.obj("id", Json.lng(saved, "id")));
        });

        r.put("/transportation/compApp/v1/update", "updates a car (same body with transportation.id); licences go back to review", c -> {
            long id = Json.lng(Json.child(c.json(), "transportation"), "id");
            JsonObject old = own(c, id);
            JsonObject car = build(c, b, old);
            c.store().table("cars").replace(id, car);
            return Reply.ok("车辆修改成功", Json.obj("id", id));
        });

        r.any("/transportation/compApp/v1/one", "one car {transportationId} → {transportation: CarInfo, licenseVos}", c -> {
            JsonObject car = own(c, c.longParam("transportationId", 0));
            JsonObject info = row(car);
            for (String k : new String[]{"category", "type", "holder", "peripheralData", "location", "isEtc"}) {
                if (car.has(k)) info.add(k, car.get(k));
            }
            info.addProperty("carInfo", Json.str(car, "transportationType") + " " + Json.str(car, "transportationCategory"));
            return Reply.ok(Json.obj("transportation", info, "licenseVos", Json.array(car, "licenseVos")));
        });

        r.delete("/transportation/compApp/v1/delete", "deletes a car {transportationId}", c -> {
            JsonObject car = own(c, c.longParam("transportationId", 0));
            c.store().table("cars").delete(Json.lng(car, "id"));
            return Reply.ok("车辆删除成功", null);
        });

        r.post("/transportation/compApp/v1/default", "makes a car the company's default {transportationId}", c -> {
            JsonObject car = own(c, c.longParam("transportationId", 0));
            long company = c.companyId();
            for (JsonObject o : c.store().table("cars").where(x -> Json.lng(x, "companyId") == company)) {
                c.store().table("cars").update(Json.lng(o, "id"), Json.obj("isDefault", Json.lng(o, "id") == Json.lng(car, "id") ? 1 : 0));
            }
            return Reply.ok("设置成功", null);
        });

        r.delete("/transportation/compApp/v1/user/delete", "unbinds a car from a member {transportId,userId}", c -> {
            JsonObject car = own(c, c.longParam("transportId", 0));
            long user = c.longParam("userId", 0);
            if (!boundTo(car, user)) throw Reply.bad("该车辆未绑定此人员");
            JsonArray ids = new JsonArray();
            for (JsonElement e : Json.array(car, "userIds")) if (e.getAsLong() != user) ids.add(e);
            c.store().table("cars").update(Json.lng(car, "id"), Json.obj("userIds", ids));
            return Reply.ok("解除绑定成功", null);
        });
    }

    /** A car of the signed-in user's company, or 400. */
    static JsonObject own(Call c, long id) {
        long company = c.companyId();
        if (id <= 0) throw Reply.bad("请选择车辆");
        return c.store().table("cars").get(id).filter(o -> Json.lng(o, "companyId") == company)
                .orElseThrow(() -> Reply.bad("车辆不存在"));
    }

    static boolean boundTo(JsonObject car, long userId) {
        for (JsonElement e : Json.array(car, "userIds")) if (e.getAsLong() == userId) return true;
        return false;
    }

    /** The list row (BindCar). */
    static JsonObject row(JsonObject car) {
        return Json.obj("id", Json.lng(car, "id"), "transportationId", Json.lng(car, "id"), "mark", Json.str(car, "mark"),
                "load", Json.num(car, "load"), "licenseState", Json.integer(car, "licenseState"), "relation", Json.integer(car, "relation"),
                "transportationType", Json.str(car, "transportationType"), "transportationCategory", Json.str(car, "transportationCategory"),
                "transportationIcon", Json.str(car, "transportationIcon"), "isDefault", Json.integer(car, "isDefault"));
    }

    /** Checks the save/update body and builds the stored car. */
    private static JsonObject build(Call c, StubBackend b, JsonObject old) {
        long company = c.companyId();
        JsonObject t = Json.child(c.json(), "transportation");
        if (t.size() == 0) throw Reply.bad("车辆信息不能为空");
        String type = Json.str(t, "type");
        String category = Json.str(t, "category");
        BigDecimal load = Json.num(t, "load");
        if (type.isEmpty()) throw Reply.bad("请选择车辆类型");
        if (category.isEmpty()) throw Reply.bad("请选择车辆种类");
        if (load.signum() <= 0) throw Reply.bad("请输入最大载重");
        String typeName = label(Json.array(Json.child(b.data(), "dictionaries"), "001"), type).orElseThrow(() -> Reply.bad("车辆类型不存在"));
        JsonObject cat = category(b, category).orElseThrow(() -> Reply.bad("车辆种类不存在"));
        if (load.compareTo(Json.num(cat, "maxLoad")) > 0 && Json.num(cat, "maxLoad").signum() > 0) {
            throw Reply.bad("最大载重不能超过" + Json.num(cat, "maxLoad").stripTrailingZeros().toPlainString() + "吨");
        }
        JsonArray licences = new JsonArray();
        JsonObject driving = null;
        for (JsonObject l : Json.objects(Json.array(c.json(), "licenseVos"))) {
            JsonObject lic = Json.copy(l);
            lic.addProperty("status", 2);
            lic.addProperty("comment", "");
            lic.addProperty("photosUrl", OssRoutes.urlsOf(c, Json.str(l, "photos")));
            licences.add(lic);
            if (Json.str(l, "licenseType").equals("008")) driving = lic;
        }
        if (driving == null) throw Reply.bad("请上传行驶证");
        String mark = Json.str(driving, "mark").trim().toUpperCase();
        if (mark.isEmpty()) throw Reply.bad("请填写车牌号");
        if (Json.str(driving, "photos").isEmpty()) throw Reply.bad("请上传行驶证照片");
        long self = old == null ? 0 : Json.lng(old, "id");
        if (!c.store().table("cars").where(o -> Json.lng(o, "companyId") == company && Json.str(o, "mark").equalsIgnoreCase(mark)
                && Json.lng(o, "id") != self).isEmpty()) {
            throw Reply.bad("该车牌号已存在");
        }
        JsonObject car = old == null ? Json.obj("companyId", company, "relation", 1, "isDefault", 0, "userIds", new JsonArray(),
                "location", 0, "isEtc", 0, "createTime", Store.now()) : Json.copy(old);
        if (Json.has(t, "relation")) car.addProperty("relation", Json.integer(t, "relation"));
        car.addProperty("type", type);
        car.addProperty("category", category);
        car.addProperty("load", load);
        car.addProperty("transportationType", typeName);
        car.addProperty("transportationCategory", Json.str(cat, "name"));
        car.addProperty("transportationIcon", Json.str(cat, "img"));
        car.addProperty("mark", mark);
        // an edit that does not read the licence again sends neither: the stored ones stay
        for (String k : new String[]{"holder", "peripheralData"}) {
            if (old == null || !Json.str(driving, k).isEmpty()) car.addProperty(k, Json.str(driving, k));
        }
        car.addProperty("licenseState", 2);
        car.add("licenseVos", licences);
        return car;
    }

    static Optional<String> label(JsonArray dictionary, String value) {
        for (JsonObject o : Json.objects(dictionary)) if (Json.str(o, "value").equals(value)) return Optional.of(Json.str(o, "label"));
        return Optional.empty();
    }

    static Optional<JsonObject> category(StubBackend b, String code) {
        for (JsonObject shaft : Json.objects(Json.array(Json.child(b.data(), "carCategories"), "shaftList"))) {
            for (JsonObject item : Json.objects(Json.array(shaft, "list"))) if (Json.str(item, "code").equals(code)) return Optional.of(item);
        }
        return Optional.empty();
    }
}
