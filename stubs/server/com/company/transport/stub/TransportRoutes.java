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

        r.get("/transport/compApp/v1/transportCapacity/{serialNumber}", "one capacity by serialNumber as published {orderStatusKey, transportInfoVos:[{…, transportLines, splitProfit}], teamInfo{name, overallLoad, teamTransportation, tramUsers}, eventVoList, isFocus}", c -> {
            c.user();
            JsonObject t = c.store().table("transports").by("serialNumber", c.var("serialNumber")).orElseThrow(() -> Reply.bad("运力不存在"));
            return Reply.ok(capacityDetail(c, t));
        });

        // capacity: publishing and managing own capacities, the hall detail, invitations
        r.post("/transport/compApp/v1/transportCapacity", "publishes a capacity, or saves the edit of an own one {serialNumber?, transportInfoVos:[{…, transportLines:[…], splitProfit}]}; data = {serialNumber}", c -> {
            long company = c.companyId();
            JsonArray infos = Json.array(c.json(), "transportInfoVos");
            if (infos.size() == 0 || !infos.get(0).isJsonObject()) throw Reply.bad("运力信息不能为空");
            JsonObject info = infos.get(0).getAsJsonObject().deepCopy();
            JsonObject team = c.store().table("teams").get(Json.lng(info, "agentId")).filter(x -> Json.lng(x, "companyId") == company)
                    .orElseThrow(() -> Reply.bad("请选择车队"));
            double bespoke = Json.dbl(info, "bespokePercent");
            double breakP = Json.dbl(info, "breakPercent");
            if (bespoke < 1 || bespoke > 10) throw Reply.bad("预约金比例范围1~10%");
            if (breakP < 1 || breakP > 50) throw Reply.bad("保证金比例范围1~50%");
            if (breakP < bespoke) throw Reply.bad("保证金比例必须大于等于预约金比例");
            JsonArray lines = Json.array(info, "transportLines");
            if (lines.size() == 0) throw Reply.bad("请添加线路");
            String sn = Json.str(c.json(), "serialNumber");
            JsonObject old = sn.isEmpty() ? null : c.store().table("transports").by("serialNumber", sn)
                    .filter(x -> Json.lng(x, "companyId") == company).orElseThrow(() -> Reply.bad("运力不存在"));
            if (old != null && List.of("SIGNED", "DEALED").contains(statusKey(old))) throw Reply.bad("该运力已成交，不能编辑");
            long tlId = 0;
            for (JsonObject t : c.store().table("transports").all()) {
                tlId = Math.max(tlId, Json.lng(t, "tlId"));
                for (JsonObject l : Json.objects(Json.array(t, "transportLines"))) tlId = Math.max(tlId, Json.lng(l, "tlId"));
            }
            BigDecimal cost = BigDecimal.ZERO, bespokeCash = BigDecimal.ZERO, breakCash = BigDecimal.ZERO;
            for (JsonObject line : Json.objects(lines)) {
                if (Json.str(line, "loadAddressName").isEmpty() || Json.str(line, "unloadAddressName").isEmpty()) throw Reply.bad("请选择装卸地");
                if (Json.num(line, "linePrice").signum() <= 0) throw Reply.bad("请输入运价");
                line.add("loadAddressName", names(line, "loadAddressName"));
                line.add("unloadAddressName", names(line, "unloadAddressName"));
                line.addProperty("loadAddress", lastCode(Json.str(line, "loadAddress")));
                line.addProperty("unloadAddress", lastCode(Json.str(line, "unloadAddress")));
                if (!Json.has(line, "tlId") || Json.lng(line, "tlId") == 0) line.addProperty("tlId", ++tlId);
                cost = cost.add(Json.num(line, "expectCost"));
                bespokeCash = bespokeCash.add(Json.num(line, "bespokeCash"));
                breakCash = breakCash.add(Json.num(line, "breakCash"));
            }
            JsonObject first = lines.get(0).getAsJsonObject();
            JsonObject companyRow = c.store().table("companies").get(company).orElse(new JsonObject());
            JsonObject record = Json.obj("companyId", company, "serialNumber", old == null ? c.store().serial("Y") : sn, "tlId", Json.lng(first, "tlId"),
                    "status", ProductRoutes.PUBLISHED, "orderStatusKey", "ISSUED", "agentType", 2, "teamId", Json.lng(team, "id"),
                    "loadAddress", Json.str(first, "loadAddress"), "unloadAddress", Json.str(first, "unloadAddress"),
                    "loadAddressName", Json.array(first, "loadAddressName"), "unloadAddressName", Json.array(first, "unloadAddressName"),
                    "mileage", Json.str(first, "mileage"), "number", Json.integer(info, "agentNumber"), "load", Json.num(info, "overallLoad"),
                    "expectCost", Json.money(cost), "yuanChe", Json.str(first, "yuanChe"), "yuanDun", Json.str(first, "yuanDun"),
                    "bespokeCash", Json.money(bespokeCash), "breakCash", Json.money(breakCash),
                    "transportStartTime", Json.str(info, "transportStartTime"), "transportEndTime", Json.str(info, "transportEndTime"),
                    "bespokeEndTime", Json.str(info, "bespokeEndTime"),
                    "dateBack", Store.millis(Json.str(info, "bespokeEndTime")),
                    "issueName", Json.str(companyRow, "name"), "issueHeadPortrait", "",
                    "issueStar", 5, "invitationNum", old == null ? 0 : Json.integer(old, "invitationNum"), "transportLines", lines);
            info.add("transportLines", lines);
            JsonArray saved = new JsonArray();
            saved.add(info);
            record.add("transportInfoVos", saved);
            if (old == null) c.store().table("transports").insert(record);
            else c.store().table("transports").replace(Json.lng(old, "id"), record);
            return Reply.ok(old == null ? "发布成功" : "修改成功", Json.obj("serialNumber", Json.str(record, "serialNumber")));
        });

        r.post("/transport/compApp/v1/transportCapacity/page", "the company's own capacities, paged {page, pageSize, status (dictionary 011; \"\"/0 all), loadAddress, unloadAddress} → {records}", c -> {
            long company = c.companyId();
            String status = c.param("status").trim();
            String load = c.param("loadAddress");
            String unload = c.param("unloadAddress");
            List<JsonObject> list = c.store().table("transports").whereNewestFirst(o -> Json.lng(o, "companyId") == company
                    && (status.isEmpty() || status.equals("0") || Json.str(o, "status").equals(status))
                    && DatacenterRoutes.inRegion(b, o, "loadAddress", "loadAddressName", load)
                    && DatacenterRoutes.inRegion(b, o, "unloadAddress", "unloadAddressName", unload));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : list) {
                JsonObject row = Json.copy(o);
                row.remove("transportInfoVos");
                String key = statusKey(o);
                row.addProperty("contractStatusCode", key);
                row.addProperty("contractStatus", statusLabel(key));
                row.addProperty("invitationStatus", Json.integer(o, "invitationNum") > 0 ? "已邀约" : "待邀约");
                row.addProperty("signDeadline", Json.str(o, "bespokeEndTime").isEmpty() ? "暂无" : Json.str(o, "bespokeEndTime"));
                if (!Json.has(row, "yuanDun")) row.add("yuanDun", com.google.gson.JsonNull.INSTANCE);
                rows.add(row);
            }
            return Reply.ok(Paging.records(rows, c.intParam("page", 1), Math.max(1, c.intParam("pageSize", 10))));
        });

        r.delete("/transport/compApp/v1/transportCapacity/{serialNumber}", "deletes an own capacity that is not published or dealt", c -> {
            JsonObject t = ownCapacity(c, c.var("serialNumber"));
            if (!List.of("NEW", "REJECTED", "UNSOLD").contains(statusKey(t))) throw Reply.bad("该运力不能删除");
            c.store().table("transports").delete(Json.lng(t, "id"));
            return Reply.ok("删除成功", null);
        });

        r.post("/transport/compApp/v1/transportCapacity/unsubscribe/{serialNumber}", "takes an own published or dealt capacity off sale (UNSOLD)", c -> {
            JsonObject t = ownCapacity(c, c.var("serialNumber"));
            if (!List.of("ISSUED", "DEALED").contains(statusKey(t))) throw Reply.bad("该运力不能退订");
            c.store().table("transports").update(Json.lng(t, "id"), Json.obj("orderStatusKey", "UNSOLD", "status", ProductRoutes.OFF_SHELF));
            return Reply.ok("退订成功", null);
        });

        r.put("/transport/compApp/v1/transportCapacity/issue/{serialNumber}", "publishes an own new, rejected or unsold capacity again (ISSUED)", c -> {
            JsonObject t = ownCapacity(c, c.var("serialNumber"));
            if (!List.of("NEW", "REJECTED", "UNSOLD").contains(statusKey(t))) throw Reply.bad("该运力已发布");
            c.store().table("transports").update(Json.lng(t, "id"), Json.obj("orderStatusKey", "ISSUED", "status", ProductRoutes.PUBLISHED));
            return Reply.ok("发布成功", null);
        });

        r.get("/transport/compApp/v1/hall/transportCapacity/{serialNumber}/{tlId}", "a capacity of the trade hall with its line tlId: figures, dateback (s to the bespoke end), isFocus, issuer, car or fleet drivers", c -> {
            JsonObject t = c.store().table("transports").by("serialNumber", c.var("serialNumber")).orElseThrow(() -> Reply.bad("运力不存在"));
            JsonObject o = Json.copy(t);
            o.remove("transportInfoVos");
            long tlId = c.varLong("tlId");
            for (JsonObject line : Json.objects(Json.array(t, "transportLines"))) {
                if (Json.lng(line, "tlId") == tlId) for (String k : line.keySet()) o.add(k, line.get(k));
            }
            String end = Json.str(t, "bespokeEndTime").isEmpty() ? Json.str(t, "transportEndTime") : Json.str(t, "bespokeEndTime");
            o.addProperty("dateback", Math.max(0, secondsUntil(end)));
            o.addProperty("isFocus", followed(c, Json.str(t, "serialNumber")) ? 1 : 0);
            if (Json.integer(t, "agentType") == 2) {
                o.add("teamInfo", teamInfo(c, t));
            } else {
                o.add("transportationInfo", Json.obj("mark", Json.str(t, "mark"), "icon", "", "transportationType", Json.str(t, "transportationType"),
                        "transportationCategory", Json.str(t, "transportationCategory"), "load", Json.num(t, "load")));
            }
            return Reply.ok(o);
        });

        r.get("/transport/compApp/v1/contracts/invitations", "invitations an own capacity received ?serialNumber=&page=&pageSize=, newest first → {records}", c -> {
            JsonObject t = ownCapacity(c, c.param("serialNumber"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject inv : c.store().table("invitations").whereNewestFirst(i -> Json.str(i, "transportSerialNumber").equals(Json.str(t, "serialNumber")))) {
                JsonObject row = Json.copy(inv);
                row.addProperty("issueName", Json.str(c.store().table("companies").get(Json.lng(inv, "productCompanyId")).orElse(new JsonObject()), "name"));
                list.add(row);
            }
            return Reply.ok(Paging.records(list, c.intParam("page", 1), Math.max(1, c.intParam("pageSize", 10))));
        });

        r.get("/transport/compApp/v1/hall/invitation/products", "own published cargo sources that can invite capacity ?serialNumber= (not yet invited with) → {records:[SourceInvite]}", c -> {
            long company = c.companyId();
            String tsn = c.param("serialNumber");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : c.store().table("products").whereNewestFirst(p -> Json.lng(p, "companyId") == company && Json.str(p, "status").equals(ProductRoutes.PUBLISHED))) {
                boolean invited = !c.store().table("invitations").where(i -> Json.str(i, "transportSerialNumber").equals(tsn)
                        && Json.str(i, "productSerialNumber").equals(Json.str(p, "serialNumber"))).isEmpty();
                if (invited) continue;
                rows.add(Json.obj("serialNumber", Json.str(p, "serialNumber"), "psn", Json.str(p, "psn"),
                        "loadAddressName", Json.array(p, "loadAddressName"), "unloadAddressName", Json.array(p, "unloadAddressName"),
                        "productNameName", Json.str(p, "productNameName"), "totalProductNum", Json.str(p, "totalProductNum"),
                        "totalTrainNum", Json.integer(p, "totalTrainNum"), "linePrice", Json.str(p, "linePrice"), "expectCost", Json.str(p, "expectCost"),
                        "startTime", Json.str(p, "startTime"), "endTime", Json.str(p, "endTime"), "selected", false));
            }
            return Reply.ok(Paging.records(rows, 1, 100));
        });

        r.get("/transport/compApp/v1/contract", "one invitation contract ?serialNumber= (or the newest one of a capacity of that serialNumber; seen by either side)", c -> {
            long company = c.companyId();
            String sn = c.param("serialNumber");
            JsonObject inv = c.store().table("invitations").by("serialNumber", sn)
                    .or(() -> c.store().table("invitations").whereNewestFirst(i -> Json.str(i, "transportSerialNumber").equals(sn)).stream().findFirst())
                    .filter(i -> Json.lng(i, "transportCompanyId") == company || Json.lng(i, "productCompanyId") == company)
                    .orElseThrow(() -> Reply.bad("合同不存在"));
            // the capacity's owner may unsubscribe it once dealt (RETURNED) and read the contract once signed (SIGNED)
            JsonObject out = Json.copy(inv);
            JsonArray events = new JsonArray();
            c.store().table("transports").by("serialNumber", Json.str(inv, "transportSerialNumber"))
                    .filter(t -> Json.lng(t, "companyId") == company)
                    .map(t -> statusKey(t))
                    .filter(k -> k.equals("DEALED") || k.equals("SIGNED"))
                    .ifPresent(k -> events.add(Json.obj("key", k.equals("DEALED") ? "RETURNED" : "SIGNED")));
            out.add("eventVoList", events);
            return Reply.ok(out);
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
                JsonObject p = c.store().table("products").where(o -> Json.str(o, "serialNumber").equals(sn) || !sn.isEmpty() && Json.str(o, "psn").equals(sn))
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
                JsonObject inv = contractOf(p, t, c.longParam("tid", Json.lng(t, "tlId")));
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

        // follows: the capacities the user follows
        r.get("/transport/compApp/v1/contracts/follows", "the capacities the user follows, newest follow first, paged ?page=&pageSize= → [Transport]", c ->
                Reply.ok(Paging.slice(ProductRoutes.followedRows(c, "transport"), c)));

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

    // capacity: the helpers of the capacity routes

    /** NEW, ISSUED, SIGNED, DEALED, UNSOLD or REJECTED (seeded rows: from their status). */
    static String statusKey(JsonObject t) {
        String key = Json.str(t, "orderStatusKey");
        if (!key.isEmpty()) return key;
        switch (Json.str(t, "status")) {
            case ProductRoutes.PUBLISHED: return "ISSUED";
            case ProductRoutes.IN_TRANSIT: return "SIGNED";
            case ProductRoutes.OFF_SHELF: return "UNSOLD";
            default: return "NEW";
        }
    }

    static String statusLabel(String key) {
        switch (key) {
            case "ISSUED": return "待接单";
            case "SIGNED": return "已签约";
            case "DEALED": return "已成交";
            case "UNSOLD": return "已下架";
            case "REJECTED": return "已驳回";
            default: return "待发布";
        }
    }

    static JsonObject ownCapacity(Call c, String sn) {
        long company = c.companyId();
        return c.store().table("transports").by("serialNumber", sn).filter(t -> Json.lng(t, "companyId") == company)
                .orElseThrow(() -> Reply.bad("运力不存在"));
    }

    static boolean followed(Call c, String sn) {
        return !c.store().table("follows").where(f -> Json.lng(f, "userId") == c.userId()
                && Json.str(f, "kind").equals("transport") && Json.str(f, "serialNumber").equals(sn)).isEmpty();
    }

    /** The fleet of a capacity: name, overall load, its drivers and their cars. */
    static JsonObject teamInfo(Call c, JsonObject t) {
        JsonObject out = Json.obj("name", "", "overallLoad", "0", "teamTransportation", new JsonArray(), "tramUsers", new JsonArray());
        c.store().table("teams").get(Json.lng(t, "teamId")).ifPresent(team -> {
            List<JsonObject> drivers = FleetRoutes.drivers(c, team);
            BigDecimal load = BigDecimal.ZERO;
            JsonArray cars = new JsonArray();
            for (JsonObject d : drivers) {
                load = load.add(Json.num(d, "load"));
                if (!Json.str(d, "mark").isEmpty()) cars.add(Json.obj("mark", Json.str(d, "mark"), "load", Json.num(d, "load")));
            }
            out.addProperty("id", Json.lng(team, "id"));
            out.addProperty("name", Json.str(team, "name"));
            out.addProperty("isVirtual", Json.integer(team, "isVirtual"));
            out.addProperty("overallLoad", load.stripTrailingZeros().toPlainString());
            out.add("teamTransportation", cars);
            out.add("tramUsers", Json.arr(drivers));
        });
        return out;
    }

    /** An own capacity as the publish form and the owner's detail read it. */
    static JsonObject capacityDetail(Call c, JsonObject t) {
        JsonObject info;
        JsonArray infos = Json.array(t, "transportInfoVos");
        if (infos.size() > 0) {
            info = infos.get(0).getAsJsonObject().deepCopy();
        } else {
            info = Json.obj("bespokeEndTime", Json.str(t, "bespokeEndTime").isEmpty() ? Json.str(t, "transportEndTime") : Json.str(t, "bespokeEndTime"),
                    "transportStartTime", Json.str(t, "transportStartTime"), "transportEndTime", Json.str(t, "transportEndTime"),
                    "agentType", Json.integer(t, "agentType"), "agentId", Json.lng(t, "teamId"), "agentNumber", Json.integer(t, "number"));
            JsonArray lines = new JsonArray();
            for (JsonObject l : Json.objects(Json.array(t, "transportLines"))) {
                JsonObject line = l.deepCopy();
                line.add("breakInfo", Json.obj("bespokePercent", "5", "breakPercent", "10", "bespokeCash", Json.str(t, "bespokeCash"), "breakCash", Json.str(t, "breakCash")));
                lines.add(line);
            }
            info.add("transportLines", lines);
        }
        String key = statusKey(t);
        JsonArray events = new JsonArray();
        List<String> keys = switch (key) {
            case "DEALED" -> List.of("RETURNED");
            case "SIGNED" -> List.of("SIGNED");
            case "NEW", "REJECTED", "UNSOLD" -> List.of("DELETE", "ISSUED");
            default -> List.of();
        };
        for (String k : keys) events.add(Json.obj("key", k));
        JsonArray wrapped = new JsonArray();
        wrapped.add(info);
        return Json.obj("serialNumber", Json.str(t, "serialNumber"), "orderStatusKey", key, "orderStatus", statusLabel(key),
                "rejectReasons", Json.str(t, "rejectReasons"), "isFocus", followed(c, Json.str(t, "serialNumber")) ? 1 : 0,
                "follow", followed(c, Json.str(t, "serialNumber")), "eventVoList", events, "transportInfoVos", wrapped, "teamInfo", teamInfo(c, t));
    }

    /** "江苏省 南京市 玄武区" (as the form keeps it) or an array, as an array of names. */
    static JsonArray names(JsonObject line, String key) {
        if (line.has(key) && line.get(key).isJsonArray()) return line.getAsJsonArray(key);
        JsonArray out = new JsonArray();
        for (String part : Json.str(line, key).trim().split("[ ,]+")) if (!part.isEmpty()) out.add(part);
        return out;
    }

    /** The area code of a picked path "320000,320100,320102". */
    static String lastCode(String codes) {
        String[] parts = codes.split(",");
        return parts[parts.length - 1].trim();
    }

    /** Seconds from now to "yyyy-MM-dd HH:mm:ss" (or a date), negative when past. */
    static long secondsUntil(String time) {
        try {
            String t = time.length() == 10 ? time + " 23:59:59" : time;
            java.time.LocalDateTime end = java.time.LocalDateTime.parse(t, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            return java.time.Duration.between(java.time.LocalDateTime.now(), end).getSeconds();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * A cargo source as the contract of its invitation to capacity t's line tid (the source's publish
     * body, or one built from its fields), priced at the capacity's 运价 per car over the source's trains.
     */
    static JsonObject contractOf(JsonObject p, JsonObject t, long tid) {
        JsonObject base = Json.copy(p);
        JsonObject contract = Json.child(p, "contract");
        base.remove("contract");
        if (contract.size() > 0) return priced(Json.merge(base, contract), p, t, tid);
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
        return priced(base, p, t, tid);
    }

    /** Puts the figures of the contract's first info: 运价 (元/车), per car-km, 预计运费 = 运价 × trains. */
    private static JsonObject priced(JsonObject contract, JsonObject p, JsonObject t, long tid) {
        JsonArray infos = Json.array(contract, "contractInfoVo");
        if (infos.size() == 0 || !infos.get(0).isJsonObject()) return contract;
        JsonObject info = infos.get(0).getAsJsonObject();
        JsonObject capacityLine = t;
        for (JsonObject l : Json.objects(Json.array(t, "transportLines"))) if (Json.lng(l, "tlId") == tid) capacityLine = l;
        BigDecimal perCar = Json.num(capacityLine, "yuanChe");
        if (perCar.signum() == 0) perCar = Json.num(capacityLine, "linePrice");
        JsonObject line = Json.child(info, "transportLines");
        JsonObject transport = Json.child(info, "transport");
        int trains = Json.integer(transport, "trainNumber") > 0 ? Json.integer(transport, "trainNumber") : Json.integer(p, "totalTrainNum");
        BigDecimal mileage = Json.num(line, "mileage").signum() > 0 ? Json.num(line, "mileage") : Json.num(p, "mileage");
        line.addProperty("linePrice", Json.money(perCar));
        line.addProperty("preLinePrice", Json.money(mileage.signum() > 0 ? perCar.divide(mileage, 2, RoundingMode.HALF_UP) : BigDecimal.ZERO));
        line.addProperty("expectCost", Json.money(perCar.multiply(BigDecimal.valueOf(trains))));
        info.add("transportLines", line);
        for (JsonObject product : Json.objects(Json.array(info, "products"))) product.addProperty("unitName", "车");
        return contract;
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
