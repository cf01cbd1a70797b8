// Stand-in backend (stands in for the app's cargo-source service, product/compApp/v1/contracts/*): the
// company's own cargo contracts as the manage list shows them (its published sources and the
// contracts it holds, seeded under "products" and "inventories"), breaking a signed contract, and
// inviting capacities for a contract.
package com.company.transport.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

final class SourceRoutes {
    private SourceRoutes() {
    }

    static void register(Router r, StubBackend b) {

        r.any("/datacenter/productNames", "the product names of a category ?keyword=<category value> [{label,value}]",
                c -> Reply.ok(Json.child(b.data(), "productNames").has(c.param("keyword"))
                        ? Json.array(Json.child(b.data(), "productNames"), c.param("keyword")).deepCopy() : new JsonArray()));

        // publish form: the company's past sources to copy, one source's contract to edit or copy, the price figures
        r.get("/product/compApp/v1/contracts/history", "the company's own published cargo sources, paged ?page&pageSize, newest first → {records} (rows as the hall lists them)", c -> {
            long company = c.companyId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : c.store().table("products").whereNewestFirst(o -> Json.lng(o, "companyId") == company)) {
                JsonObject row = Json.copy(p);
                row.remove("contract");
                rows.add(row);
            }
            return Reply.ok(Paging.records(rows, c));
        });

        r.get("/product/compApp/v1/contract/info/{serialNumber}", "an own cargo source's contract as the publish form reads it {serialNumber, psn, contractInfoVo:[{products, transport, transportLines, deductions, breakInfo, issue, contractAssignVo}]}", c -> {
            String sn = c.var("serialNumber");
            JsonObject p = c.store().table("products").where(o -> Json.str(o, "serialNumber").equals(sn) && Json.lng(o, "companyId") == c.companyId())
                    .stream().findFirst().orElseThrow(() -> Reply.bad("货源不存在"));
            JsonArray infos = Json.has(p, "contract") ? Json.array(Json.child(p, "contract"), "contractInfoVo") : new JsonArray();
            if (infos.size() == 0) infos.add(Json.obj(
                    "products", Json.arr(List.of(Json.obj("num", Json.str(p, "totalProductNum"), "unit", Json.integer(p, "unit"),
                            "productType", Json.str(p, "productTypeName"), "productName", Json.str(p, "productNameName")))),
                    "transport", Json.obj("trainNumber", Json.integer(p, "totalTrainNum")),
                    "transportLines", Json.obj("loadAddressName", Json.array(p, "loadAddressName"), "unloadAddressName", Json.array(p, "unloadAddressName"),
                            "loadAddress", Json.str(p, "loadAddress"), "unloadAddress", Json.str(p, "unloadAddress"),
                            "loadFullAddress", Json.str(p, "loadFullAddress"), "unloadFullAddress", Json.str(p, "unloadFullAddress"),
                            "loadLatitudeLongitude", Json.str(p, "loadLatitudeLongitude"), "unloadLatitudeLongitude", Json.str(p, "unloadLatitudeLongitude"),
                            "mileage", Json.str(p, "mileage"), "transportType", Json.integer(p, "transportType"), "linePrice", Json.str(p, "linePrice"),
                            "startTime", Json.str(p, "startTime"), "endTime", Json.str(p, "endTime")),
                    "deductions", new JsonArray(), "breakInfo", Json.obj("bespokeCash", Json.str(p, "bespokeCash")),
                    "issue", Json.obj("issueWay", Json.integer(p, "issueWay"), "signDeadline", Json.str(p, "signDeadline"))));
            return Reply.ok(Json.obj("serialNumber", sn, "psn", Json.str(p, "psn"), "contractInfoVo", asInfo(infos)));
        });

        r.post("/product/compApp/v1/contract/price", "prices a cargo source {linePrice, num (tonnes), trainNumber, unit (4: per trip), bespokeType/breakType (1 cash, 2 percent), bespokeCash, bespokePercent, breakCash, breakPercent} → {expectCost, bespokeCash, bespokePercent, breakCash, breakPercent, singleExpectCost, singleBespokeCash, singleBreakCash}", c -> {
            return Reply.ok(price(c.json()));
        });

        r.get("/product/compApp/v1/contracts/manage", "the company's own cargo contracts, paged ?page&pageSize&status (dictionary 011; \"\"/0 all)&loadAddressName&unloadAddressName (names, \"\" any) → {records}", c -> {
            long company = c.companyId();
            String status = c.param("status");
            String load = c.param("loadAddressName");
            String unload = c.param("unloadAddressName");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : c.store().table("products").whereNewestFirst(o -> Json.lng(o, "companyId") == company)) rows.add(row(p, 2));
            for (JsonObject i : c.store().table("inventories").whereNewestFirst(o -> Json.lng(o, "companyId") == company)) rows.add(row(i, 1));
            rows.removeIf(o -> !(status.isEmpty() || status.equals("0") || Json.str(o, "status").equals(status))
                    || !onRoute(o, "loadAddressName", load) || !onRoute(o, "unloadAddressName", unload));
            return Reply.ok(Paging.records(rows, c));
        });

        r.post("/product/compApp/v1/contracts/unsubscribe/{serialNumber}", "gives a dealt contract back (退订): a held one leaves the company, an own source in deal is on offer again", c -> {
            JsonObject p = contract(c, c.var("serialNumber"));
            if (Json.has(p, "divideState")) {
                c.store().table("inventories").delete(Json.lng(p, "id"));
            } else {
                if (!Json.str(p, "status").equals(ProductRoutes.IN_TRANSIT)) throw Reply.bad("该合同不能退订");
                c.store().table("products").update(Json.lng(p, "id"), Json.obj("status", ProductRoutes.PUBLISHED));
            }
            return Reply.ok("退订成功", null);
        });

        r.post("/product/compApp/v1/contracts/breach/{serialNumber}", "declares an own signed contract broken (违约)", c -> {
            JsonObject p = ProductRoutes.own(c, c.var("serialNumber"));
            if (!Json.str(p, "orderStatusCode").equals("SIGNED")) throw Reply.bad("只有已签约的合同可以违约");
            c.store().table("products").update(Json.lng(p, "id"), Json.obj("orderStatusCode", "BREACHED", "orderStatus", "已违约"));
            return Reply.ok("违约成功", null);
        });

        r.post("/product/compApp/v1/contracts/capacity/invitation/launch", "invites capacities for an own cargo contract {serialNumber (or psn), transports:[{serialNumber, tid}]}; data = {invitations}", c -> {
            long company = c.companyId();
            JsonObject body = c.json();
            String sn = Json.str(body, "serialNumber");
            JsonObject p = contract(c, sn);
            List<JsonObject> picked = Json.objects(Json.array(body, "transports"));
            if (picked.isEmpty()) throw Reply.bad("请选择运力");
            String psn = Json.str(p, "serialNumber");
            JsonArray made = new JsonArray();
            for (JsonObject pick : picked) {
                String tsn = Json.str(pick, "serialNumber");
                JsonObject t = c.store().table("transports").by("serialNumber", tsn).orElseThrow(() -> Reply.bad("运力不存在: " + tsn));
                if (Json.lng(t, "companyId") == company) throw Reply.bad("不能邀约自己发布的运力");
                if (invited(c, psn, tsn)) throw Reply.bad("已邀约过运力 " + tsn);
                JsonObject inv = TransportRoutes.contractOf(p, t, Json.has(pick, "tid") ? Json.lng(pick, "tid") : Json.lng(t, "tlId"));
                inv.remove("id");
                inv.addProperty("serialNumber", c.store().serial("I"));
                inv.addProperty("transportSerialNumber", tsn);
                inv.addProperty("tid", Json.has(pick, "tid") ? Json.lng(pick, "tid") : Json.lng(t, "tlId"));
                inv.addProperty("transportCompanyId", Json.lng(t, "companyId"));
                inv.addProperty("productSerialNumber", psn);
                inv.addProperty("productCompanyId", company);
                inv.addProperty("status", "1");
                inv.addProperty("orderStatus", "待确认");
                made.add(c.store().table("invitations").insert(inv));
            }
            return Reply.ok("邀约成功", Json.obj("invitations", made));
        });
    }

    /** The figures of a cargo source priced from {linePrice, num, trainNumber, unit, bespoke… and break… of breakInfo}: what the price route answers. */
    static JsonObject price(JsonObject q) {
        if (Json.num(q, "trainNumber").signum() <= 0) throw Reply.bad("请输入车次数量");
        return figures(q, Json.num(q, "num"));
    }

    /** The cost of [quantity] tonnes (or of the trips, unit 4) at linePrice, its bespoke and break cash and percent, and each per trip. */
    static JsonObject figures(JsonObject q, BigDecimal quantity) {
        BigDecimal trips = Json.num(q, "trainNumber");
        BigDecimal cost = Json.num(q, "linePrice").multiply(Json.integer(q, "unit") == 4 ? trips : quantity);
        JsonObject out = Json.obj("expectCost", Json.money(cost), "singleExpectCost", perTrip(cost, trips));
        for (String kind : new String[]{"bespoke", "break"}) {
            BigDecimal cash = Json.num(q, kind + "Cash");
            BigDecimal percent = Json.num(q, kind + "Percent");
            if (Json.integer(q, kind + "Type") == 2) cash = cost.multiply(percent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            else percent = cost.signum() == 0 ? BigDecimal.ZERO : cash.multiply(BigDecimal.valueOf(100)).divide(cost, 2, RoundingMode.HALF_UP);
            out.addProperty(kind + "Cash", Json.money(cash));
            out.addProperty(kind + "Percent", percent.stripTrailingZeros().toPlainString());
            out.addProperty("single" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1) + "Cash", perTrip(cash, trips));
        }
        return out;
    }

    private static String perTrip(BigDecimal amount, BigDecimal trips) {
        return trips.signum() == 0 ? "0" : Json.money(amount.divide(trips, 2, RoundingMode.HALF_UP));
    }

    /** An own published source, or else a held contract, by serialNumber or psn. */
    static JsonObject contract(Call c, String sn) {
        long company = c.companyId();
        for (String table : new String[]{"products", "inventories"}) {
            for (JsonObject o : c.store().table(table).where(x -> Json.lng(x, "companyId") == company
                    && !sn.isEmpty() && (Json.str(x, "psn").equals(sn) || Json.str(x, "serialNumber").equals(sn)))) return o;
        }
        throw Reply.bad("货源不存在");
    }

    /** Whether the cargo source [psn] has an open invitation to the capacity [tsn]. */
    static boolean invited(Call c, String psn, String tsn) {
        return !c.store().table("invitations").where(i -> Json.str(i, "transportSerialNumber").equals(tsn)
                && Json.str(i, "productSerialNumber").equals(psn) && Json.str(i, "status").equals("1")).isEmpty();
    }

    /** Whether every name of [filter] (split at commas and spaces) is one of the record's [key] names. */
    private static boolean onRoute(JsonObject o, String key, String filter) {
        List<String> names = Json.strings(Json.array(o, key));
        for (String part : filter.split("[,\\s]+")) if (!part.isEmpty() && !names.contains(part)) return false;
        return true;
    }

    /** A published source (attribute 2) or a held contract (attribute 1) as a row of the manage list. */
    /** Contract infos as the publish form reads them: each has contractAssignVo (null when none). Publish form. */
    static JsonArray asInfo(JsonArray infos) {
        JsonArray out = new JsonArray();
        for (JsonObject info : Json.objects(infos)) {
            JsonObject copy = Json.copy(info);
            if (!copy.has("contractAssignVo")) copy.add("contractAssignVo", com.google.gson.JsonNull.INSTANCE);
            out.add(copy);
        }
        return out;
    }

    private static JsonObject row(JsonObject p, int attribute) {
        String status = attribute == 1 ? "2" : Json.str(p, "status");
        String code = Json.has(p, "orderStatusCode") ? Json.str(p, "orderStatusCode") : attribute == 1 ? "DEALED" : code(status);
        String[] issueWays = {"", "整单", "拼单", "指派"};
        int issueWay = Math.max(0, Math.min(3, Json.integer(p, "issueWay")));
        return Json.obj("serialNumber", Json.str(p, "serialNumber"), "psn", Json.str(p, "psn"), "status", status,
                "contractAttribute", attribute, "contractAttributeName", attribute == 1 ? "承接" : "发布",
                "contractStatusCode", code, "contractStatus", Json.has(p, "orderStatus") ? Json.str(p, "orderStatus") : label(code),
                "loadAddressName", Json.array(p, "loadAddressName"), "unloadAddressName", Json.array(p, "unloadAddressName"),
                "mileage", Json.str(p, "mileage"), "transportType", Json.integer(p, "transportType"),
                "productNameName", Json.str(p, "productNameName"), "expectCost", Json.num(p, "expectCost"),
                "startTime", Json.str(p, "startTime"), "endTime", Json.str(p, "endTime"),
                "payDeadline", Json.str(p, "payDeadline").isEmpty() ? Json.str(p, "endTime") : Json.str(p, "payDeadline"),
                "signDeadline", Json.str(p, "signDeadline").isEmpty() ? Json.str(p, "endTime") : Json.str(p, "signDeadline"),
                "issueWay", issueWay, "issueWayName", issueWays[issueWay],
                "linePrice", Json.str(p, "linePrice"), "yuanDun", Json.str(p, "yuanDun"), "unitName", Json.integer(p, "unit") == 4 ? "车" : "吨",
                "remainTrainNum", Json.integer(p, "remainTrainNum"));
    }

    /** The contract status code of a stored source's status. */
    private static String code(String status) {
        switch (status) {
            case ProductRoutes.PUBLISHED: return "ISSUED";
            case ProductRoutes.IN_TRANSIT: return "DEALED";
            case "3": return "FINISHED";
            case ProductRoutes.OFF_SHELF: return "UNSOLD";
            default: return "NEW";
        }
    }

    private static String label(String code) {
        switch (code) {
            case "ISSUED": return "接单中";
            case "DEALED": return "交易中";
            case "SIGNED": return "已签约";
            case "FINISHED": return "已完成";
            case "UNSOLD": return "已下架";
            case "REJECTED": return "已驳回";
            default: return "待发布";
        }
    }
}
