// Stand-in backend (stands in for the app's capacity service, transport/compApp/v1/*): the trade
// hall's transport capacities, capacity detail, invitations of a capacity with own cargo
// sources and their contracts, follows of capacities, cancelling a cargo source's assignment.
package com.company.transport.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

final class TransportRoutes {
    private TransportRoutes() {
    }

    static void register(Router r, StubBackend b) {
        r.post("/transport/compApp/v1/hall/contracts/transportCapacity", "trade hall capacities, paged (query), filtered by {loadAddress, unloadAddress} → [Transport]", c -> {
            String load = c.param("loadAddress");
            String unload = c.param("unloadAddress");
            List<JsonObject> list = c.store().table("transports").whereNewestFirst(o -> Json.str(o, "status").equals(ProductRoutes.PUBLISHED)
                    && DatacenterRoutes.inRegion(b, o, "loadAddress", "loadAddressName", load)
                    && DatacenterRoutes.inRegion(b, o, "unloadAddress", "unloadAddressName", unload));
            list.replaceAll(ProductRoutes::withSecondsLeft);
            return Reply.ok(Paging.slice(list, c));
        });

        r.get("/transport/compApp/v1/transportCapacity/{serialNumber}", "one capacity by serialNumber (with transportLines, fleet drivers of its team)", c -> {
            c.user();
            JsonObject t = c.store().table("transports").by("serialNumber", c.var("serialNumber")).orElseThrow(() -> Reply.bad("运力不存在"));
            JsonObject o = Json.copy(t);
            if (Json.lng(t, "teamId") > 0) {
                c.store().table("teams").get(Json.lng(t, "teamId")).ifPresent(team -> {
                    o.add("teamInfo", Json.obj("id", Json.lng(team, "id"), "name", Json.str(team, "name"),
                            "tramUsers", Paging.records(FleetRoutes.drivers(c, team), 1, 100)));
                });
            }
            o.addProperty("follow", !c.store().table("follows").where(f -> Json.lng(f, "userId") == c.userId()
                    && Json.str(f, "kind").equals("transport") && Json.str(f, "serialNumber").equals(Json.str(t, "serialNumber"))).isEmpty());
            return Reply.ok(o);
        });

        r.get("/transport/compApp/v1/contract", "one invitation contract ?serialNumber= (seen by either side)", c -> {
            long company = c.companyId();
            String sn = c.param("serialNumber");
            JsonObject inv = c.store().table("invitations").by("serialNumber", sn)
                    .filter(i -> Json.lng(i, "transportCompanyId") == company || Json.lng(i, "productCompanyId") == company)
                    .orElseThrow(() -> Reply.bad("合同不存在"));
            return Reply.ok(inv);
        });

        r.post("/transport/compApp/v1/hall/invitation/launch", "invites a capacity with own cargo sources {transportSerialNumber, tid, productSerialNumbers}; data = {transportVo, invitations}", c -> {
            long company = c.companyId();
            String tsn = c.param("transportSerialNumber");
            JsonObject t = c.store().table("transports").by("serialNumber", tsn).orElseThrow(() -> Reply.bad("运力不存在"));
            if (Json.lng(t, "companyId") == company) throw Reply.bad("不能邀约自己发布的运力");
            if (!Json.str(t, "status").equals(ProductRoutes.PUBLISHED)) throw Reply.bad("该运力已停止接单");
            List<String> sns = Json.strings(Json.array(c.json(), "productSerialNumbers"));
            if (sns.isEmpty()) throw Reply.bad("请选择货源");
            List<JsonObject> products = new ArrayList<>();
            for (String sn : sns) {
                JsonObject p = c.store().table("products").where(o -> Json.str(o, "serialNumber").equals(sn) || Json.str(o, "psn").equals(sn))
                        .stream().findFirst().orElseThrow(() -> Reply.bad("货源不存在: " + sn));
                if (Json.lng(p, "companyId") != company) throw Reply.bad("只能用本企业的货源邀约");
                if (!Json.str(p, "status").equals(ProductRoutes.PUBLISHED)) throw Reply.bad("货源 " + sn + " 已停止接单");
                String psn = Json.str(p, "serialNumber");
                if (!c.store().table("invitations").where(i -> Json.str(i, "transportSerialNumber").equals(tsn)
                        && Json.str(i, "productSerialNumber").equals(psn) && Json.str(i, "status").equals("1")).isEmpty()) {
                    throw Reply.bad("货源 " + psn + " 已邀约过该运力");
                }
                products.add(p);
            }
            JsonArray made = new JsonArray();
            for (JsonObject p : products) {
                JsonObject inv = contractOf(p);
                inv.remove("id");
                inv.addProperty("serialNumber", c.store().serial("I"));
                inv.addProperty("transportSerialNumber", tsn);
                inv.addProperty("tid", c.longParam("tid", Json.lng(t, "tlId")));
                inv.addProperty("transportCompanyId", Json.lng(t, "companyId"));
                inv.addProperty("productSerialNumber", Json.str(p, "serialNumber"));
                inv.addProperty("productCompanyId", company);
                inv.addProperty("status", "1");
                inv.addProperty("orderStatus", "待确认");
                JsonArray dates = new JsonArray();
                dates.add(Json.obj("label", "发起邀约", "date", Store.now()));
                inv.add("contractDateVos", dates);
                inv.add("eventVoList", new JsonArray());
                made.add(c.store().table("invitations").insert(inv));
            }
            JsonObject updated = c.store().table("transports").update(Json.lng(t, "id"),
                    Json.obj("invitationNum", Json.integer(t, "invitationNum") + products.size())).orElseThrow();
            for (JsonObject owner : c.store().table("users").where(u -> Json.lng(u, "companyId") == Json.lng(t, "companyId"))) {
                c.store().table("messages").insert(Json.obj("userId", Json.lng(owner, "id"), "notifyType", 1, "state", 0, "title", "邀约提醒",
                        "content", "您的运力 " + tsn + " 收到 " + products.size() + " 个货源邀约", "orderId", tsn,
                        "createTime", Store.now(), "receiveTime", Store.now()));
            }
            return Reply.ok("邀约成功", Json.obj("transportVo", updated, "invitations", made));
        });

        r.post("/transport/compApp/v1/contracts/thumbs", "follows (event 1) or unfollows (event 2) capacities {snInfo:[{serialNumber,tid}], event}", c -> {
            List<String> sns = new ArrayList<>();
            List<Long> tids = new ArrayList<>();
            for (JsonElement e : Json.array(c.json(), "snInfo")) {
                JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : Json.obj("serialNumber", e.getAsString());
                sns.add(Json.str(o, "serialNumber"));
                tids.add(Json.lng(o, "tid"));
            }
            return Reply.ok(ProductRoutes.follow(c, "transport", sns, tids, c.intParam("event", 1)));
        });

        r.get("/transport/compApp/v1/contracts/cancelProductAssign", "cancels the assignment (contractAssignVo) of an own cargo source ?serialNumber=", c -> {
            JsonObject p = ProductRoutes.own(c, c.param("serialNumber"));
            JsonObject contract = Json.child(p, "contract");
            JsonArray infos = Json.array(contract, "contractInfoVo");
            boolean assigned = Json.has(p, "contractAssignVo") && p.get("contractAssignVo").isJsonObject() && p.getAsJsonObject("contractAssignVo").size() > 0;
            for (JsonObject ci : Json.objects(infos)) {
                if (Json.has(ci, "contractAssignVo") && ci.get("contractAssignVo").isJsonObject() && ci.getAsJsonObject("contractAssignVo").size() > 0) {
                    assigned = true;
                    ci.remove("contractAssignVo");
                }
            }
            if (!assigned) throw Reply.bad("该货源未指派");
            JsonObject patch = Json.obj("contractAssignVo", new JsonObject());
            if (contract.size() > 0) patch.add("contract", contract);
            c.store().table("products").update(Json.lng(p, "id"), patch);
            return Reply.ok("撤销指派成功", null);
        });
    }

    /** A cargo source as a contract (its publish body, or one built from its fields). */
    static JsonObject contractOf(JsonObject p) {
        JsonObject base = Json.copy(p);
        JsonObject contract = Json.child(p, "contract");
        base.remove("contract");
        if (contract.size() > 0) return Json.merge(base, contract);
        JsonObject line = Json.obj("loadAddressName", Json.array(p, "loadAddressName"), "unloadAddressName", Json.array(p, "unloadAddressName"),
                "loadFullAddress", String.join("", Json.strings(Json.array(p, "loadAddressName"))),
                "unloadFullAddress", String.join("", Json.strings(Json.array(p, "unloadAddressName"))),
                "mileage", Json.str(p, "mileage"), "linePrice", Json.str(p, "linePrice"), "transportType", Json.integer(p, "transportType"),
                "startTime", Json.str(p, "startTime"), "endTime", Json.str(p, "endTime"));
        JsonArray products = new JsonArray();
        products.add(Json.obj("productNameName", Json.str(p, "productNameName"), "num", Json.num(p, "totalProductNum"), "unit", Json.integer(p, "unit")));
        JsonObject info = Json.obj("transportLines", line, "transport", Json.obj("trainNumber", Json.integer(p, "totalTrainNum")),
                "products", products, "issue", Json.obj("issueWay", Json.integer(p, "issueWay")),
                "breakInfo", Json.obj("bespokeCash", Json.str(p, "bespokeCash"), "breakCash", "0"), "deductions", new JsonArray());
        JsonArray infos = new JsonArray();
        infos.add(info);
        base.add("contractInfoVo", infos);
        return base;
    }

    /** Capacities as TransportInvite rows for a cargo source, labelled 线路最优 / 价格最低. */
    static JsonArray inviteRows(JsonObject product, List<JsonObject> caps) {
        BigDecimal productLine = Json.num(product, "linePrice");
        BigDecimal productCost = Json.num(product, "expectCost");
        BigDecimal cheapest = null;
        for (JsonObject t : caps) {
            BigDecimal y = Json.num(t, "yuanChe");
            if (cheapest == null || y.compareTo(cheapest) < 0) cheapest = y;
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : caps) {
            BigDecimal mileage = Json.num(t, "mileage");
            BigDecimal perCar = Json.num(t, "yuanChe");
            BigDecimal line = mileage.signum() > 0 ? perCar.divide(mileage, 2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
            int number = Math.max(1, Json.integer(t, "number"));
            List<String> labels = new ArrayList<>();
            if (Json.array(t, "loadAddressName").equals(Json.array(product, "loadAddressName"))
                    && Json.array(t, "unloadAddressName").equals(Json.array(product, "unloadAddressName"))) labels.add("线路最优");
            if (cheapest != null && perCar.compareTo(cheapest) == 0) labels.add("价格最低");
            out.add(Json.obj("serialNumber", Json.str(t, "serialNumber"), "tlId", Json.lng(t, "tlId"),
                    "loadAddressName", Json.array(t, "loadAddressName"), "unloadAddressName", Json.array(t, "unloadAddressName"),
                    "trainNumber", String.valueOf(number), "bespokeCash", Json.num(product, "bespokeCash"), "breakCash", BigDecimal.ZERO,
                    "transportStartTime", Json.str(t, "transportStartTime"), "transportEndTime", Json.str(t, "transportEndTime"),
                    "linePrice", line, "linePriceType", line.compareTo(productLine), "totalLinePrice", line.multiply(mileage).setScale(2, RoundingMode.HALF_UP),
                    "unitName", "元/车", "expectCost", perCar, "expectCostType", perCar.compareTo(productCost),
                    "totalExpectCost", perCar.multiply(BigDecimal.valueOf(number)), "label", String.join(",", labels),
                    "userHeadPortrait", Json.str(t, "issueHeadPortrait"), "teamName", Json.str(t, "issueName"),
                    "star", Json.num(t, "issueStar"), "selected", false));
        }
        return out;
    }
}
