// Stand-in backend (stands in for the app's cargo-source service, product/compApp/v1/*): the
// trade hall's cargo sources, publishing (drafts and contracts), taking and joining a source,
// off-shelf and delete, follows, carrier orders and their ratings, pickups, workbench counts.
package com.company.transport.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

final class ProductRoutes {
    static final String PUBLISHED = "1";
    static final String IN_TRANSIT = "2";
    static final String OFF_SHELF = "4";

    private ProductRoutes() {
    }

    static void register(Router r, StubBackend b) {
        r.post("/product/compApp/v1/hall/contracts/products", "trade hall cargo sources, paged (query page/pageSize), filtered by {loadAddress, unloadAddress} → [Product]", c -> {
            String load = c.param("loadAddress");
            String unload = c.param("unloadAddress");
            List<JsonObject> list = c.store().table("products").whereNewestFirst(o -> Json.str(o, "status").equals(PUBLISHED)
                    && Json.integer(o, "remainTrainNum") > 0
                    && DatacenterRoutes.inRegion(b, o, "loadAddress", "loadAddressName", load)
                    && DatacenterRoutes.inRegion(b, o, "unloadAddress", "unloadAddressName", unload));
            list.replaceAll(ProductRoutes::withSecondsLeft);
            return Reply.ok(Paging.slice(list, c));
        });

        r.get("/product/compApp/v1/hall/contract", "one cargo source with its contract for the detail ?serialNumber=<TP_PRODUCT…>&psn=<TP_CONTINUE…, or empty> (dateBack = seconds left, isFocus of the user)", c -> {
            long user = c.userId();
            String sn = c.param("serialNumber");
            String psn = c.param("psn");
            JsonObject p = c.store().table("products").where(o -> (!sn.isEmpty() && Json.str(o, "serialNumber").equals(sn))
                    || (!psn.isEmpty() && Json.str(o, "psn").equals(psn))).stream().findFirst().orElseThrow(() -> Reply.bad("货源不存在"));
            boolean followed = !c.store().table("follows").where(f -> Json.lng(f, "userId") == user && Json.str(f, "kind").equals("product")
                    && Json.str(f, "serialNumber").equals(Json.str(p, "serialNumber"))).isEmpty();
            return Reply.ok(detail(p, followed));
        });

        r.get("/product/compApp/v1/home/data", "workbench badges {msgCount (unread messages), transportCount, transportInviteCount}", c -> {
            long user = c.userId();
            long company = c.companyId();
            int unread = c.store().table("messages").where(m -> Json.lng(m, "userId") == user && Json.integer(m, "state") == 0).size();
            List<JsonObject> invites = c.store().table("invitations").where(i -> Json.lng(i, "transportCompanyId") == company
                    && Json.str(i, "status").equals("1"));
            long capacities = invites.stream().map(i -> Json.str(i, "transportSerialNumber")).distinct().count();
            return Reply.ok(Json.obj("msgCount", unread, "transportCount", capacities, "transportInviteCount", invites.size()));
        });

        r.post("/product/compApp/v1/contracts/product/carriers", "carrier orders of the company, paged (query), searched by {querySearch} → [Carry]", c -> {
            long company = c.companyId();
            List<JsonObject> list = c.store().table("carriers").whereNewestFirst(o -> Json.lng(o, "companyId") == company
                    && Paging.search(c.param("querySearch"), "originSn", "executeDriverSn", "executeDriver", "plateNumber", "mobile").test(o));
            return Reply.ok(Paging.slice(list, c));
        });

        r.get("/product/compApp/v1/contracts/product/carrier/{serialNumber}", "one carrier order by executeDriverSn", c ->
                Reply.ok(carrier(c, c.var("serialNumber"))));

        r.post("/product/compApp/v1/contracts/product/comment", "rates a finished carrier order {serialNumber, content, score 1-5}", c -> {
            JsonObject carry = carrier(c, c.param("serialNumber"));
            int score = c.intParam("score", 0);
            if (score < 1 || score > 5) throw Reply.bad("请选择评分");
            if (Json.integer(carry, "isComplete") != 1) throw Reply.bad("运输未完成，暂不能评价");
            if (Json.bool(carry, "isComment")) throw Reply.bad("该运单已评价");
            c.store().table("comments").insert(Json.obj("serialNumber", Json.str(carry, "executeDriverSn"), "score", score,
                    "content", c.param("content"), "userId", c.userId(), "createTime", Store.now()));
            c.store().table("carriers").update(Json.lng(carry, "id"), Json.obj("isComment", true, "score", score));
            return Reply.ok("评价成功", null);
        });

        r.get("/product/compApp/v1/contracts/product/pickUpGoods", "pickups of the company, paged, searched by ?serialNumber= → [pickup]", c -> {
            long company = c.companyId();
            List<JsonObject> list = c.store().table("pickups").whereNewestFirst(o -> Json.lng(o, "companyId") == company
                    && Paging.search(c.param("serialNumber"), "originSn", "loadingPlace", "unloadingPlace").test(o));
            list.replaceAll(o -> {
                JsonObject row = Json.copy(o);
                row.addProperty("serialNumber", Json.str(o, "originSn"));
                row.addProperty("count", Json.array(o, "pickUpGoodsInfoCompAppListVos").size());
                return row;
            });
            return Reply.ok(Paging.slice(list, c));
        });

        r.get("/product/compApp/v1/contracts/product/pickUpGoods/info", "one pickup by ?serialNumber= (originSn) with pickUpGoodsInfoCompAppListVos", c -> {
            long company = c.companyId();
            String sn = c.param("serialNumber");
            return Reply.ok(c.store().table("pickups").where(o -> Json.lng(o, "companyId") == company && Json.str(o, "originSn").equals(sn))
                    .stream().findFirst().orElseThrow(() -> Reply.bad("提货信息不存在")));
        });

        r.get("/product/compApp/v1/getTemporaryProduct", "the user's saved publishing draft (an object; {} when none)", c -> {
            long user = c.userId();
            return Reply.ok(c.store().table("drafts").by("userId", user).map(d -> {
                JsonArray saved = Json.array(d, "data");
                JsonObject o = saved.size() > 0 && saved.get(0).isJsonObject() ? saved.get(0).getAsJsonObject() : new JsonObject();
                o.addProperty("step", Json.integer(d, "step"));
                o.add("info", Json.arr(List.of(Json.obj("contractInfoVo", SourceRoutes.asInfo(Json.array(o, "contractInfoVo")))))); // the form reads info[0]
                return o;
            }).orElse(new JsonObject()));
        });

        r.post("/product/compApp/v1/saveTemporaryProduct", "saves the publishing draft (?step=n, body = [contract]) for the user", c -> {
            long user = c.userId();
            int step = c.intParam("step", -1);
            if (step < 0) throw Reply.bad("步骤参数错误");
            JsonArray body = c.jsonArray();
            if (body.size() == 0) throw Reply.bad("草稿内容不能为空");
            c.store().table("drafts").deleteWhere(d -> Json.lng(d, "userId") == user);
            c.store().table("drafts").insert(Json.obj("userId", user, "step", step, "data", body, "updateTime", Store.now()));
            return Reply.ok("保存成功", null);
        });

        r.post("/product/compApp/v1/contract", "publishes cargo sources (?operationType=1&companyId=, body = [contract]); data = [{serialNumber,psn}]", c -> {
            JsonObject me = c.user();
            long company = Json.lng(me, "companyId");
            if (c.hasParam("companyId") && c.longParam("companyId", 0) != company) throw Reply.bad("企业信息不一致");
            JsonArray body = c.jsonArray();
            if (body.size() == 0) throw Reply.bad("货源信息不能为空");
            List<JsonObject> built = new ArrayList<>();
            for (JsonElement e : body) {
                if (!e.isJsonObject()) throw Reply.bad("货源信息格式错误");
                built.add(fromContract(c, b, me, e.getAsJsonObject()));
            }
            JsonArray out = new JsonArray();
            for (JsonObject p : built) {
                JsonObject saved;
                if (Json.lng(p, "id") > 0) saved = c.store().table("products").replace(Json.lng(p, "id"), p).orElseThrow();
                else saved = c.store().table("products").insert(p);
                out.add(Json.obj("serialNumber", Json.str(saved, "serialNumber"), "psn", Json.str(saved, "psn")));
            }
            c.store().table("drafts").deleteWhere(d -> Json.lng(d, "userId") == Json.lng(me, "id"));
            return Reply.ok("发布成功", out);
        });

        r.delete("/product/compApp/v1/contract/{serialNumber}", "deletes an own cargo source that has no orders", c -> {
            JsonObject p = own(c, c.var("serialNumber"));
            String sn = Json.str(p, "serialNumber");
            if (!c.store().table("orders").where(o -> Json.str(o, "productSerialNumber").equals(sn)).isEmpty()) {
                throw Reply.bad("该货源已有订单，不能删除");
            }
            c.store().table("products").delete(Json.lng(p, "id"));
            c.store().table("follows").deleteWhere(f -> Json.str(f, "serialNumber").equals(sn));
            return Reply.ok("删除成功", null);
        });

        r.any("/product/compApp/v1/offShelf/{serialNumber}", "takes an own cargo source off the shelf (status 4)", c -> {
            JsonObject p = own(c, c.var("serialNumber"));
            if (Json.str(p, "status").equals(OFF_SHELF)) throw Reply.bad("该货源已下架");
            c.store().table("products").update(Json.lng(p, "id"), Json.obj("status", OFF_SHELF));
            return Reply.ok("下架成功", null);
        });

        r.post("/product/compApp/v1/contracts/thumbs", "follows (event 1) or unfollows (event 2) cargo sources {serialNumbers:[…], event}", c -> {
            List<String> sns = new ArrayList<>();
            for (JsonElement e : Json.array(c.json(), "serialNumbers")) {
                sns.add(e.isJsonObject() ? Json.str(e.getAsJsonObject(), "serialNumber") : e.getAsString());
            }
            return Reply.ok(follow(c, "product", sns, new ArrayList<>(), c.intParam("event", 1)));
        });

        // follows: the cargo sources the user follows
        r.get("/product/compApp/v1/contracts/follows", "the cargo sources the user follows, newest follow first, paged ?page=&pageSize= → [Product]", c ->
                Reply.ok(Paging.slice(followedRows(c, "product"), c)));

        r.post("/product/compApp/v1/contracts/receive", "takes a whole cargo source {productSerialNumber, startTime, endTime}; data = order", c ->
                Reply.ok("接单成功", take(c, false)));

        r.post("/product/compApp/v1/contracts/joinDelegation", "joins a group cargo source {productSerialNumber, startTime, endTime, trainNumber}; data = order, with data.data = the source to show again", c -> {
            JsonObject order = take(c, true);
            order.addProperty("data", Json.str(order, "productSerialNumber"));
            return Reply.ok("拼单成功", order);
        });

        r.get("/product/compApp/v1/contracts/capacity/invitation", "capacities to invite for an own cargo source ?serialNumber=<psn> (not yet invited) → {records:[TransportInvite]} with labels", c -> {
            long company = c.companyId();
            JsonObject p = SourceRoutes.contract(c, c.param("serialNumber"));
            List<JsonObject> caps = c.store().table("transports").whereNewestFirst(t -> Json.lng(t, "companyId") != company
                    && Json.str(t, "status").equals(PUBLISHED)
                    && !SourceRoutes.invited(c, Json.str(p, "serialNumber"), Json.str(t, "serialNumber")));
            return Reply.ok(Json.obj("records", TransportRoutes.inviteRows(p, caps)));
        });
    }

    /** The record with dateBack (the stored deadline, epoch ms) as the seconds left, as the lists and the detail count down. */
    static JsonObject withSecondsLeft(JsonObject o) {
        JsonObject row = Json.copy(o);
        row.addProperty("dateBack", (Json.lng(o, "dateBack") - System.currentTimeMillis()) / 1000);
        return row;
    }

    /** Status of a stored source → {orderStatusCode, orderStatus} as the detail shows them. */
    private static String[] status(JsonObject p) {
        switch (Json.str(p, "status")) {
            case PUBLISHED: return new String[]{"ISSUED", "接单中"};
            case IN_TRANSIT: return new String[]{"DEALING", "交易中"};
            case OFF_SHELF: return new String[]{"UNSOLD", "已下架"};
            default: return new String[]{"NEW", "待发布"};
        }
    }

    /**
     * A source as SourceMoreActivity reads it: its own fields, those of its contract (the publish
     * body: vehicles, costs, deductions, description), the dates of its timeline and its status.
     */
    static JsonObject detail(JsonObject p, boolean followed) {
        JsonObject d = withSecondsLeft(p);
        d.remove("contract");
        JsonArray infos = Json.array(Json.child(p, "contract"), "contractInfoVo");
        JsonObject info = infos.size() > 0 && infos.get(0).isJsonObject() ? infos.get(0).getAsJsonObject() : new JsonObject();
        JsonObject transport = Json.child(info, "transport");
        JsonObject breakInfo = Json.child(info, "breakInfo");
        for (String k : new String[]{"vehicleTypeName", "vehicleVarietyName", "specialRequireName", "loadCost", "unloadCost", "poundBill", "description"}) {
            if (!Json.has(d, k) && Json.has(transport, k)) d.add(k, transport.get(k).deepCopy());
            if (!Json.has(d, k) && Json.has(info, k)) d.add(k, info.get(k).deepCopy());
        }
        if (!Json.has(d, "breakCash")) d.addProperty("breakCash", Json.str(breakInfo, "breakCash").isEmpty() ? "0" : Json.str(breakInfo, "breakCash"));
        if (!Json.has(d, "deductions")) d.add("deductions", Json.array(info, "deductions"));
        if (!Json.has(d, "loadFullAddress")) d.addProperty("loadFullAddress", String.join("", Json.strings(Json.array(p, "loadAddressName"))));
        if (!Json.has(d, "unloadFullAddress")) d.addProperty("unloadFullAddress", String.join("", Json.strings(Json.array(p, "unloadAddressName"))));
        // A group source (拼单) is paid per car.
        int trains = Math.max(1, Json.integer(p, "totalTrainNum"));
        d.addProperty("singleBespokeCash", Json.money(Json.num(d, "bespokeCash").divide(BigDecimal.valueOf(trains), 2, RoundingMode.HALF_UP)));
        d.addProperty("singleBreakCash", Json.money(Json.num(d, "breakCash").divide(BigDecimal.valueOf(trains), 2, RoundingMode.HALF_UP)));
        // A record may carry its own contract status (e.g. REJECTED with rejectReasons, SIGNED).
        String[] st = status(p);
        if (!Json.has(p, "orderStatusCode")) d.addProperty("orderStatusCode", st[0]);
        if (!Json.has(p, "orderStatus")) d.addProperty("orderStatus", st[1]);
        if (!Json.has(d, "eventVoList")) d.add("eventVoList", new JsonArray());
        d.addProperty("logo", Json.str(p, "issueHeadPortrait"));
        d.addProperty("score", Json.num(p, "issueStar"));
        d.addProperty("isFocus", followed ? 1 : 0);
        // The timeline: published, order and sign deadlines, transport start and end, payment.
        JsonArray dates = new JsonArray();
        String deadline = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Json.lng(p, "dateBack")));
        String[][] steps = {{"发布", Json.str(p, "updateTime").isEmpty() ? Json.str(p, "startTime") : Json.str(p, "updateTime")},
                {"接单截止", deadline}, {"签约截止", Json.str(p, "signDeadline").isEmpty() ? deadline : Json.str(p, "signDeadline")},
                {"运输开始", Json.str(p, "startTime")}, {"运输结束", Json.str(p, "endTime")},
                {"付款截止", Json.str(p, "payDeadline").isEmpty() ? Json.str(p, "endTime") : Json.str(p, "payDeadline")}};
        for (String[] step : steps) if (step[1].length() >= 10) dates.add(Json.obj("label", step[0], "date", step[1]));
        d.add("contractDateVos", dates);
        return d;
    }

    /** An own cargo source by serialNumber (or psn). */
    static JsonObject own(Call c, String sn) {
        long company = c.companyId();
        return c.store().table("products").where(o -> Json.lng(o, "companyId") == company
                && !sn.isEmpty() && (Json.str(o, "serialNumber").equals(sn) || Json.str(o, "psn").equals(sn))).stream().findFirst()
                .orElseThrow(() -> Reply.bad("货源不存在"));
    }

    static JsonObject carrier(Call c, String sn) {
        long company = c.companyId();
        return c.store().table("carriers").where(o -> Json.lng(o, "companyId") == company && Json.str(o, "executeDriverSn").equals(sn))
                .stream().findFirst().orElseThrow(() -> Reply.bad("承运单不存在"));
    }

    /** Follow/unfollow for "product" or "transport" records; returns how many changed. */
    static JsonObject follow(Call c, String kind, List<String> sns, List<Long> tids, int event) {
        long user = c.userId();
        if (sns.isEmpty()) throw Reply.bad(event == 2 ? "请选择要取消关注的内容" : "请选择要关注的内容");
        String table = kind.equals("product") ? "products" : "transports";
        int changed = 0;
        for (int i = 0; i < sns.size(); i++) {
            String sn = sns.get(i);
            long tid = i < tids.size() ? tids.get(i) : 0;
            if (event == 2) {
                changed += c.store().table("follows").deleteWhere(f -> Json.lng(f, "userId") == user && Json.str(f, "kind").equals(kind)
                        && Json.str(f, "serialNumber").equals(sn));
            } else if (event == 1) {
                if (c.store().table(table).by("serialNumber", sn).isEmpty()) throw Reply.bad(kind.equals("product") ? "货源不存在" : "运力不存在");
                boolean known = !c.store().table("follows").where(f -> Json.lng(f, "userId") == user && Json.str(f, "kind").equals(kind)
                        && Json.str(f, "serialNumber").equals(sn)).isEmpty();
                if (!known) {
                    c.store().table("follows").insert(Json.obj("userId", user, "kind", kind, "serialNumber", sn, "tid", tid, "createTime", Store.now()));
                    changed++;
                }
            } else {
                throw Reply.bad("操作类型错误");
            }
        }
        if (changed == 0 && event == 2) throw Reply.bad("未找到关注记录");
        return Json.obj("changed", changed);
    }

    /** The followed "product" or "transport" records of the user, newest follow first, as list rows (dateBack = seconds left). */
    static List<JsonObject> followedRows(Call c, String kind) {
        long user = c.userId();
        String table = kind.equals("product") ? "products" : "transports";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : c.store().table("follows").whereNewestFirst(f -> Json.lng(f, "userId") == user && Json.str(f, "kind").equals(kind))) {
            c.store().table(table).by("serialNumber", Json.str(f, "serialNumber")).ifPresent(o -> rows.add(withSecondsLeft(o)));
        }
        return rows;
    }

    /** receive (all remaining trains) or joinDelegation (trainNumber of them). */
    private static JsonObject take(Call c, boolean join) {
        JsonObject me = c.user();
        long company = Json.lng(me, "companyId");
        String sn = c.param("productSerialNumber");
        if (sn.isEmpty()) throw Reply.bad("请选择货源");
        JsonObject p = c.store().table("products").by("serialNumber", sn).orElseThrow(() -> Reply.bad("货源不存在"));
        if (Json.str(p, "status").equals(OFF_SHELF)) throw Reply.bad("该货源已下架");
        if (!Json.str(p, "status").equals(PUBLISHED)) throw Reply.bad("该货源已停止接单");
        if (Json.lng(p, "companyId") == company) throw Reply.bad("不能接自己发布的货源");
        if (c.param("startTime").isEmpty() || c.param("endTime").isEmpty()) throw Reply.bad("请选择交易时间");
        if (c.param("startTime").compareTo(c.param("endTime")) > 0) throw Reply.bad("开始时间不能晚于结束时间");
        int remain = Json.integer(p, "remainTrainNum");
        if (remain <= 0) throw Reply.bad("该货源已无剩余车次");
        int trains;
        if (join) {
            if (Json.integer(p, "issueWay") != 2) throw Reply.bad("该货源不支持拼单");
            trains = c.intParam("trainNumber", 0);
            if (trains <= 0) throw Reply.bad("请输入车次数量");
            if (trains > remain) throw Reply.bad("车次数量超出剩余车次");
        } else {
            if (Json.integer(p, "issueWay") == 2) throw Reply.bad("该货源需参与拼单");
            trains = remain;
        }
        int totalTrains = Math.max(1, Json.integer(p, "totalTrainNum"));
        BigDecimal perTrain = Json.num(p, "totalProductNum").divide(BigDecimal.valueOf(totalTrains), 2, RoundingMode.HALF_UP);
        BigDecimal products = Json.num(p, "remainProductNum").subtract(perTrain.multiply(BigDecimal.valueOf(trains))).max(BigDecimal.ZERO);
        int left = remain - trains;
        c.store().table("products").update(Json.lng(p, "id"), Json.obj("remainTrainNum", left,
                "remainProductNum", left == 0 ? BigDecimal.ZERO : products.stripTrailingZeros(),
                "offeredNum", Json.integer(p, "offeredNum") + 1, "status", left == 0 ? IN_TRANSIT : PUBLISHED));
        JsonObject order = c.store().table("orders").insert(Json.obj("serialNumber", c.store().serial("O"), "productSerialNumber", sn,
                "psn", Json.str(p, "psn"), "companyId", company, "issuerCompanyId", Json.lng(p, "companyId"), "trainNumber", trains,
                "startTime", c.param("startTime"), "endTime", c.param("endTime"), "way", join ? "joinDelegation" : "receive",
                "status", "1", "createTime", Store.now()));
        for (JsonObject issuer : c.store().table("users").where(u -> Json.lng(u, "companyId") == Json.lng(p, "companyId"))) {
            c.store().table("messages").insert(Json.obj("userId", Json.lng(issuer, "id"), "notifyType", 1, "state", 0, "title", "订单提醒",
                    "content", "货源 " + sn + " 已被接单 " + trains + " 车次", "orderId", sn, "createTime", Store.now(), "receiveTime", Store.now()));
        }
        return order;
    }

    /** Builds the stored cargo source from one element of the publish body. */
    private static JsonObject fromContract(Call c, StubBackend b, JsonObject me, JsonObject el) {
        long company = Json.lng(me, "companyId");
        JsonArray infos = Json.array(el, "contractInfoVo");
        JsonObject ci = infos.size() > 0 && infos.get(0).isJsonObject() ? infos.get(0).getAsJsonObject() : el;
        JsonObject line = ci.has("transportLines") && ci.get("transportLines").isJsonArray()
                ? Json.objects(ci.getAsJsonArray("transportLines")).stream().findFirst().orElse(new JsonObject())
                : Json.child(ci, "transportLines");
        JsonObject transport = Json.child(ci, "transport");
        JsonObject issue = Json.child(ci, "issue");
        JsonObject breakInfo = Json.child(ci, "breakInfo");
        JsonArray productList = Json.array(ci, "products");
        JsonObject product = productList.size() > 0 && productList.get(0).isJsonObject() ? productList.get(0).getAsJsonObject() : new JsonObject();
        JsonArray load = names(line, "loadAddressName");
        JsonArray unload = names(line, "unloadAddressName");
        if (load.size() == 0) throw Reply.bad("请选择装货地址");
        if (unload.size() == 0) throw Reply.bad("请选择卸货地址");
        int trains = Json.integer(transport, "trainNumber");
        if (trains <= 0) throw Reply.bad("请输入车次数量");
        BigDecimal num = Json.num(product, "num");
        if (num.signum() <= 0) throw Reply.bad("请输入货物数量");

        String sn = Json.str(el, "serialNumber");
        JsonObject old = sn.isEmpty() ? null : c.store().table("products").by("serialNumber", sn).orElse(null);
        if (old != null && Json.lng(old, "companyId") != company) throw Reply.bad("无权修改该货源");
        if (old != null && !c.store().table("orders").where(o -> Json.str(o, "productSerialNumber").equals(sn)).isEmpty()) {
            throw Reply.bad("该货源已有订单，不能修改");
        }
        JsonObject company1 = c.store().table("companies").get(company).orElse(new JsonObject());
        JsonObject p = old == null ? new JsonObject() : Json.copy(old);
        p.addProperty("companyId", company);
        p.addProperty("serialNumber", old == null ? c.store().serial("TP_PRODUCT") : sn);
        p.addProperty("psn", old != null ? Json.str(old, "psn") : Json.str(el, "psn"));
        p.addProperty("status", PUBLISHED);
        p.addProperty("issueWay", Json.has(issue, "issueWay") ? Json.integer(issue, "issueWay") : 1);
        p.addProperty("loadAddress", Json.str(line, "loadAddress"));
        p.addProperty("unloadAddress", Json.str(line, "unloadAddress"));
        p.add("loadAddressName", load);
        p.add("unloadAddressName", unload);
        p.addProperty("loadFullAddress", Json.str(line, "loadFullAddress"));
        p.addProperty("unloadFullAddress", Json.str(line, "unloadFullAddress"));
        p.addProperty("mileage", Json.str(line, "mileage"));
        p.addProperty("transportType", Json.has(line, "transportType") ? Json.integer(line, "transportType") : 1);
        p.addProperty("totalTrainNum", trains);
        p.addProperty("remainTrainNum", trains);
        p.addProperty("totalProductNum", num);
        p.addProperty("remainProductNum", num);
        p.addProperty("unit", Json.has(product, "unit") ? Json.integer(product, "unit") : 1);
        // the totals as the price route gives them from what the form sends; yuanDun is the price per tonne-kilometre
        BigDecimal linePrice = Json.num(line, "linePrice");
        BigDecimal mileage = Json.num(line, "mileage");
        JsonObject figures = SourceRoutes.price(Json.merge(Json.copy(breakInfo), Json.obj("linePrice", linePrice, "num", num,
                "trainNumber", trains, "unit", Json.integer(product, "unit"))));
        p.addProperty("linePrice", linePrice);
        p.addProperty("expectCost", Json.str(figures, "expectCost"));
        p.addProperty("yuanDun", mileage.signum() == 0 ? "0" : linePrice.divide(mileage, 4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        p.addProperty("bespokeCash", Json.str(figures, "bespokeCash"));
        // the form sends the codes of the category and the name: their labels in the dictionaries
        String name = first(product, "productNameName", "productName", "name");
        p.addProperty("productNameName", CarRoutes.label(Json.array(Json.child(b.data(), "productNames"), Json.str(product, "productType")), name).orElse(name));
        String type = first(product, "productTypeName", "productType", "type");
        p.addProperty("productTypeName", CarRoutes.label(Json.array(b.data(), "productCategories"), type).orElse(type));
        p.addProperty("startTime", Json.str(line, "startTime"));
        p.addProperty("endTime", Json.str(line, "endTime"));
        p.addProperty("signDeadline", Json.str(issue, "signDeadline"));
        // the 接单截止 the form sends (three days when none)
        String deadline = Json.str(issue, "orderDeadline");
        p.addProperty("dateBack", deadline.isEmpty() ? System.currentTimeMillis() + 3L * 24 * 3600 * 1000 : Store.millis(deadline));
        p.addProperty("issueName", Json.str(company1, "companyName"));
        p.addProperty("issueHeadPortrait", Json.str(company1, "logoUrl"));
        p.addProperty("issueStar", 5);
        if (!p.has("offeredNum")) p.addProperty("offeredNum", 0);
        // the form sends the codes of the vehicle types (dictionary 001) and varieties: their names, as the detail shows them
        JsonArray types = Json.array(Json.child(b.data(), "dictionaries"), "001");
        transport.add("vehicleTypeName", labels(Json.str(transport, "vehicleType"), code -> CarRoutes.label(types, code)));
        transport.add("vehicleVarietyName", labels(Json.str(transport, "vehicleVariety"),
                code -> CarRoutes.category(b, code).map(item -> Json.str(item, "name"))));
        p.add("contract", Json.copy(el));
        p.addProperty("updateTime", Store.now());
        return p;
    }

    private static JsonArray names(JsonObject line, String key) {
        if (!Json.has(line, key)) return new JsonArray();
        JsonElement e = line.get(key);
        JsonArray out = new JsonArray();
        if (e.isJsonArray()) {
            for (String s : Json.strings(e.getAsJsonArray())) if (!s.isBlank()) out.add(s);
        } else {
            for (String s : e.getAsString().split(" ")) if (!s.isBlank()) out.add(s);
        }
        return out;
    }

    /** The names of comma-separated codes, each as its lookup gives it (the code itself where none). */
    private static JsonArray labels(String codes, java.util.function.Function<String, java.util.Optional<String>> name) {
        JsonArray out = new JsonArray();
        for (String code : codes.split(",")) if (!code.isBlank()) out.add(name.apply(code).orElse(code));
        return out;
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) if (!Json.str(o, k).isEmpty()) return Json.str(o, k);
        return "";
    }
}
