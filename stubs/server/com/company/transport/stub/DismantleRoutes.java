// Stand-in backend (stands in for the app's dismantle service, product/compApp/v1/contracts/*): the
// contracts a company holds and may dismantle (拆转), seeded under "inventories"; the sub-contracts
// dismantled from them are kept under "subContracts" ({companyId, psn, serialNumber, state, stateName,
// contractInfoVo}).
package com.company.transport.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import java.util.List;

final class DismantleRoutes {
    private DismantleRoutes() {
    }

    static void register(Router r, StubBackend b) {
        r.get("/product/compApp/v1/contracts/inventory", "contracts of the company that can be dismantled, paged (query page/pageSize), newest first → [Inventory]", c -> {
            long company = c.companyId();
            List<JsonObject> list = c.store().table("inventories").whereNewestFirst(o -> Json.lng(o, "companyId") == company
                    && Json.integer(o, "remainTrainNum") > 0);
            return Reply.ok(Paging.slice(list, c));
        });

        r.post("/product/compApp/v1/contracts/inventory/unsubscribe/{serialNumber}", "gives a held contract back (退订): it leaves the company's dismantle list", c -> {
            long company = c.companyId();
            String serialNumber = c.var("serialNumber");
            int removed = c.store().table("inventories").deleteWhere(o -> Json.lng(o, "companyId") == company
                    && Json.str(o, "serialNumber").equals(serialNumber));
            if (removed == 0) throw Reply.bad("合同不存在");
            return Reply.ok("退订成功", null);
        });
    
        r.get("/product/compApp/v1/contracts/dismantle/{serialNumber}", "a held contract by psn (query) as the dismantle form reads it {remainTrainNum, remainProductNum, contractInfoVo:[{products, transport, transportLines, deductions, breakInfo, issue, contractAssignVo}], subContractInfoVos:[{serialNumber, stateName, contractInfoVo}]}", c -> {
            JsonObject inv = inventory(c, c.param("psn"));
            JsonArray subs = new JsonArray();
            for (JsonObject sub : c.store().table("subContracts").where(o -> Json.str(o, "psn").equals(Json.str(inv, "psn")))) subs.add(sub);
            return Reply.ok(Json.obj("remainTrainNum", Json.integer(inv, "remainTrainNum"), "remainProductNum", Json.dbl(inv, "remainProductNum"),
                    "contractInfoVo", Json.arr(List.of(contractInfo(inv))), "subContractInfoVos", subs));
        });

        r.post("/product/compApp/v1/contracts/dismantle/cost", "prices trainNumber trips of linePrice {linePrice, serialNumber (carries the tonnes of those trips), trainNumber, unit (4: per trip), bespokeType/breakType (1 cash, 2 percent), bespokeCash, bespokePercent, breakCash, breakPercent} → {expectCost, bespokeCash, bespokePercent, breakCash, breakPercent (whole percents), single*, productNum}", c -> {
            JsonObject q = c.json();
            BigDecimal tonnes = Json.num(q, "serialNumber");
            JsonObject out = SourceRoutes.figures(q, tonnes);
            // the form's percent fields take whole numbers
            for (String k : new String[]{"bespokePercent", "breakPercent"}) out.addProperty(k, Json.num(out, k).setScale(0, RoundingMode.HALF_UP).toPlainString());
            out.addProperty("productNum", tonnes.stripTrailingZeros().toPlainString());
            return Reply.ok(out);
        });

        r.get("/product/compApp/v1/contracts/assignees", "the company's drivers (type 0) and fleets (type 1) to assign an order to; teamId > 0 gives the drivers of that fleet → {records:[{id, type, relation, name, number, names, agentType, agentName}]}", c -> {
            long company = c.companyId();
            long teamId = c.longParam("teamId", 0);
            List<JsonObject> records = new ArrayList<>();
            List<JsonObject> teams = c.store().table("teams").where(t -> Json.lng(t, "companyId") == company);
            for (JsonObject u : c.store().table("users").where(u -> Json.lng(u, "companyId") == company && Json.strings(Json.array(u, "duties")).contains("7"))) {
                if (teamId > 0 && teams.stream().noneMatch(t -> Json.lng(t, "id") == teamId && Json.array(t, "userIds").contains(Json.of(Json.lng(u, "id"))))) continue;
                records.add(Json.obj("id", Json.lng(u, "id"), "type", 0, "relation", Json.integer(u, "relation"), "name", Json.str(u, "username"),
                        "number", 1, "agentType", 1, "agentName", Json.str(u, "username")));
            }
            if (teamId <= 0) for (JsonObject t : teams) {
                List<String> names = new ArrayList<>();
                for (long id : Json.array(t, "userIds").asList().stream().mapToLong(e -> e.getAsLong()).toArray()) {
                    c.store().table("users").get(id).ifPresent(u -> names.add(Json.str(u, "username")));
                }
                records.add(Json.obj("id", Json.lng(t, "id"), "type", 1, "relation", Json.integer(t, "isVirtual") == 1 ? 2 : 1, "name", Json.str(t, "name"),
                        "names", Json.arr(names.stream().map(Json::of).toList()), "agentType", 2, "agentName", Json.str(t, "name")));
            }
            return Reply.ok(Json.obj("records", Paging.slice(records, c)));
        });

        r.post("/product/compApp/v1/contracts/dismantle", "dismantles part of a held contract into a published sub-contract {serialNumber, psn, contractInfoVo:[…]} (serialNumber of a sub-contract: edits it) → {serialNumber}", c -> dismantle(c, false));
        r.post("/product/compApp/v1/contracts/dismantle/save", "the same, kept unpublished", c -> dismantle(c, true));
    }

    private static JsonObject inventory(Call c, String psn) {
        long company = c.companyId();
        return c.store().table("inventories").where(o -> Json.lng(o, "companyId") == company && Json.str(o, "psn").equals(psn))
                .stream().findFirst().orElseThrow(() -> Reply.bad("合同不存在"));
    }

    /** The contract as the form reads it: what is left of it, its line, its prices and deadlines. */
    private static JsonObject contractInfo(JsonObject inv) {
        JsonObject line = Json.obj("loadAddressName", inv.get("loadAddressName"), "unloadAddressName", inv.get("unloadAddressName"));
        for (String k : new String[]{"loadFullAddress", "unloadFullAddress", "mileage", "linePrice", "preLinePrice", "yuanDun", "expectCost", "startTime", "endTime"}) {
            line.add(k, inv.get(k));
        }
        String sign = Json.str(inv, "signDeadline");
        return Json.obj("products", Json.arr(List.of(Json.obj("num", Json.dbl(inv, "remainProductNum"), "unit", Json.integer(inv, "unit")))),
                "transport", Json.obj("trainNumber", Json.integer(inv, "remainTrainNum")),
                "transportLines", line, "deductions", new JsonArray(),
                "breakInfo", Json.obj("bespokeType", "1", "bespokeCash", Json.str(inv, "bespokeCash"), "breakType", "1"),
                "issue", Json.obj("issueWay", "1", "signDeadline", sign, "payDeadline", sign.length() >= 10 ? sign.substring(0, 10) + " 00:00:00" : sign),
                "contractAssignVo", null);
    }

    /** Takes the trips and tonnes of the sub-contract off what is left of the contract (giving back those of the version it replaces). */
    private static Reply dismantle(Call c, boolean save) {
        JsonObject q = c.json();
        JsonObject inv = inventory(c, Json.str(q, "psn"));
        JsonArray vos = Json.array(q, "contractInfoVo");
        if (vos.size() == 0 || !vos.get(0).isJsonObject()) throw Reply.bad("拆转信息不能为空");
        JsonObject vo = vos.get(0).getAsJsonObject();
        int trips = Json.integer(Json.child(vo, "transport"), "trainNumber");
        double tonnes = Json.dbl(Json.objects(Json.array(vo, "products")).stream().findFirst().orElse(new JsonObject()), "num");
        String serial = Json.str(q, "serialNumber");
        JsonObject old = c.store().table("subContracts").by("serialNumber", serial).filter(o -> Json.str(o, "psn").equals(Json.str(inv, "psn"))).orElse(null);
        int oldTrips = old == null ? 0 : Json.integer(old, "trainNumber");
        double oldTonnes = old == null ? 0 : Json.dbl(old, "productNum");
        int left = Json.integer(inv, "remainTrainNum") + oldTrips;
        if (trips <= 0 || trips > left) throw Reply.bad("邀约车次必须小于剩余车次并且大于0");
        if (Json.str(Json.child(vo, "issue"), "orderDeadline").isEmpty()) throw Reply.bad("请选择接单截止时间");
        c.store().table("inventories").update(Json.lng(inv, "id"), Json.obj("remainTrainNum", left - trips,
                "remainProductNum", Math.max(0, Json.dbl(inv, "remainProductNum") + oldTonnes - tonnes), "divideState", 2, "divideStateName", "部分拆转"));
        JsonObject sub = Json.obj("companyId", c.companyId(), "psn", Json.str(inv, "psn"),
                "serialNumber", old == null ? c.store().serial("TP_PRODUCT") : serial, "state", save ? "0" : "1", "stateName", save ? "未发布" : "已发布",
                "trainNumber", trips, "productNum", tonnes, "contractInfoVo", Json.arr(List.of(vo)));
        if (old == null) sub = c.store().table("subContracts").insert(sub);
        else c.store().table("subContracts").replace(Json.lng(old, "id"), Json.merge(sub, Json.obj("id", Json.lng(old, "id"))));
        return Reply.ok(save ? "保存成功" : "拆转成功", Json.obj("serialNumber", Json.str(sub, "serialNumber")));
    }
}
