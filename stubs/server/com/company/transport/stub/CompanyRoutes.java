// Stand-in backend (stands in for the app's company service, company/compApp/v1/*): company
// information, logo and contact phone, and invitations of people into the company.
package com.company.transport.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Optional;

final class CompanyRoutes {
    private CompanyRoutes() {
    }

    static void register(Router r, StubBackend b) {
        r.get("/company/compApp/v1/info/{companyId}", "company information (name, logo, phone, credit code, licenseVos 005/006, taxVos)", c -> {
            JsonObject company = own(c, c.varLong("companyId"));
            return Reply.ok(view(c, company));
        });

        r.post("/company/compApp/v1/update/logo/phone", "changes the company logo (file id) and/or contact phone, or sends a licence not uploaded yet for review {companyId, logo?, phone?, licenseVos?:[{licenseType 005|006, photos}]}", c -> {
            JsonObject company = own(c, c.longParam("companyId", 0));
            JsonObject patch = new JsonObject();
            if (c.hasParam("logo")) {
                // the app sends the uploaded logo's URL (a file id is taken too); logo is what it shows
                String logo = c.param("logo").trim();
                String url = logo.isEmpty() ? "" : uploadedUrl(c, logo).orElseThrow(() -> Reply.bad("企业头像文件不存在"));
                patch.addProperty("logo", url);
                patch.addProperty("logoUrl", url);
            }
            if (c.hasParam("phone")) {
                String phone = c.param("phone").trim();
                if (phone.isEmpty()) throw Reply.bad("请输入联系电话");
                if (phone.length() > 13 || !phone.matches("[0-9]+")) throw Reply.bad("联系电话格式不正确");
                patch.addProperty("phone", phone);
                patch.addProperty("consumerServicePhone", phone);
            }
            JsonElement given = c.jsonParam("licenseVos");
            if (given.isJsonArray() && given.getAsJsonArray().size() > 0) {
                JsonArray licenses = Json.array(company, "licenseVos").deepCopy();
                for (JsonObject l : Json.objects(given.getAsJsonArray())) {
                    JsonObject sent = licence(c, l);
                    int at = 0;
                    while (at < licenses.size() && !Json.str(licenses.get(at).getAsJsonObject(), "licenseType").equals(Json.str(sent, "licenseType"))) at++;
                    int status = at < licenses.size() ? Json.integer(licenses.get(at).getAsJsonObject(), "status") : 0;
                    if (status == 1 || status == 2) throw Reply.bad("证照审核中,请耐心等待");
                    if (status == 3) throw Reply.bad("证照已认证,无需重复上传");
                    if (at < licenses.size()) licenses.set(at, sent);
                    else licenses.add(sent);
                }
                patch.add("licenseVos", licenses);
            }
            if (patch.size() == 0) throw Reply.bad("没有要修改的内容");
            JsonObject updated = c.store().table("companies").update(Json.lng(company, "id"), patch).orElseThrow();
            return Reply.ok("修改成功", view(c, updated));
        });

        // certification
        r.post("/company/compApp/v1/register", "registers the signed-in user's company for review {name, creditCode, legalPerson, fullAddress, businessScope, phone, licenseVos:[{licenseType 005|006, photos}]}", c -> {
            JsonObject user = c.user();
            long current = Json.lng(user, "companyId");
            Optional<JsonObject> mine = current > 0 ? c.store().table("companies").get(current) : Optional.empty();
            if (mine.isPresent()) {
                int state = Json.integer(mine.get(), "transportState");
                if (state == 3) throw Reply.bad("企业已认证,无需重复提交");
                if (state == 5) throw Reply.bad("企业认证审核中,请耐心等待");
            }
            String name = c.param("name").trim();
            if (name.isEmpty()) throw Reply.bad("请输入企业名称");
            String creditCode = c.param("creditCode").trim();
            if (creditCode.isEmpty()) throw Reply.bad("请输入统一社会信用代码");
            if (!c.store().table("companies").where(o -> Json.str(o, "creditCode").equals(creditCode) && Json.lng(o, "id") != current).isEmpty()) {
                throw Reply.bad("该企业已注册");
            }
            String phone = c.param("phone").trim();
            if (!phone.isEmpty() && (phone.length() > 13 || !phone.matches("[0-9]+"))) throw Reply.bad("联系电话格式不正确");
            JsonArray licenses = new JsonArray();
            boolean businessLicense = false;
            JsonElement given = c.jsonParam("licenseVos");
            for (JsonObject l : given.isJsonArray() ? Json.objects(given.getAsJsonArray()) : List.<JsonObject>of()) {
                JsonObject sent = licence(c, l);
                businessLicense |= Json.str(sent, "licenseType").equals("005");
                licenses.add(sent);
            }
            if (!businessLicense) throw Reply.bad("请上传营业执照");
            // the road-transport licence may follow later (去上传 of the company information)
            if (Json.objects(licenses).stream().noneMatch(o -> Json.str(o, "licenseType").equals("006"))) licenses.add(Json.obj("licenseType", "006", "photos", "", "photosUrl", "", "status", 0, "comment", ""));
            JsonObject fields = Json.obj("name", name, "companyName", name, "creditCode", creditCode,
                    "legalPerson", c.param("legalPerson").trim(), "fullAddress", c.param("fullAddress").trim(),
                    "businessScope", c.param("businessScope").trim(), "phone", phone, "consumerServicePhone", phone,
                    "companyType", 1, "companyState", 5, "transportState", 5, "status", 5, "licenseAgentStatus", 0,
                    "myRole", "管理员", "taxVos", new JsonArray(), "licenseVos", licenses, "registerTime", Store.now());
            JsonObject company;
            if (mine.isPresent()) {
                company = c.store().table("companies").update(current, fields).orElseThrow();
            } else {
                JsonObject made = c.store().table("companies").insert(fields);
                company = c.store().table("companies").update(Json.lng(made, "id"), Json.obj("companyId", Json.lng(made, "id"), "logo", "", "logoUrl", "")).orElseThrow();
                c.store().table("users").update(Json.lng(user, "id"), Json.obj("companyId", Json.lng(company, "id")));
            }
            return Reply.ok("提交成功", view(c, company));
        });

        r.post("/company/compApp/v1/companyUser/add/push", "invites a person by mobile (or userId) into the company {mobile, relation 1|2, duties}", c -> {
            JsonObject me = c.user();
            long company = Json.lng(me, "companyId");
            String mobile = AccountRoutes.first(c, "mobile", "phone");
            long userId = c.longParam("userId", 0);
            if (mobile.isEmpty() && userId <= 0) throw Reply.bad("请输入手机号");
            JsonObject user = (userId > 0 ? c.store().table("users").get(userId) : c.store().table("users").by("mobile", mobile))
                    .orElseThrow(() -> Reply.bad("该手机号未注册"));
            if (Json.lng(user, "companyId") == company) throw Reply.bad("该用户已是企业成员");
            int relation = c.intParam("relation", 1);
            if (relation != 1 && relation != 2) throw Reply.bad("请选择人员关系");
            JsonArray duties = duties(c);
            if (duties.size() == 0) throw Reply.bad("请选择职务");
            if (relation == 2) {
                for (JsonElement d : duties) if (!d.getAsString().equals("7")) throw Reply.bad("外协人员只能选择司机职务");
            }
            long uid = Json.lng(user, "id");
            if (!c.store().table("companyUsers").where(o -> Json.lng(o, "userId") == uid && Json.lng(o, "companyId") == company
                    && Json.str(o, "state").equals("pending")).isEmpty()) {
                throw Reply.bad("已邀请该用户，请等待对方确认");
            }
            JsonObject invite = c.store().table("companyUsers").insert(Json.obj("userId", uid, "companyId", company, "relation", relation,
                    "duties", duties, "state", "pending", "inviterId", Json.lng(me, "id"), "createTime", Store.now()));
            JsonObject comp = c.store().table("companies").get(company).orElse(new JsonObject());
            c.store().table("messages").insert(Json.obj("userId", uid, "notifyType", 1, "state", 0, "title", "企业邀请",
                    "content", Json.str(comp, "companyName") + " 邀请您加入企业", "createTime", Store.now(), "receiveTime", Store.now()));
            return Reply.ok("邀请成功", invite);
        });

        // Company members: duties, the member list and search, a member's profile and relation.
        r.get("/company/compApp/v1/companyUser/duties", "the duty dictionary [{label, value}]", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : c.store().table("duties").all()) out.add(Json.obj("label", Json.str(d, "label"), "value", Json.integer(d, "value")));
            return Reply.ok(out);
        });

        // invitation QR code: the company's invitation code, given once and kept on the company
        r.get("/company/compApp/v1/inviteCode", "the invitation code of the signed-in user's company {code}", c -> {
            JsonObject company = own(c, c.companyId());
            String code = Json.str(company, "inviteCode");
            if (code.isEmpty()) {
                code = String.format("YQ%06d", Json.lng(company, "id"));
                c.store().table("companies").update(Json.lng(company, "id"), Json.obj("inviteCode", code));
            }
            return Reply.ok(Json.obj("code", code));
        });

        r.get("/company/compApp/v1/companyUser/find/{mobile}", "a registered person by mobile, to be invited {id, name, phone, relation}", c -> {
            c.user();
            JsonObject u = c.store().table("users").by("mobile", c.var("mobile")).orElseThrow(() -> Reply.bad("该手机号未注册"));
            return Reply.ok(Json.obj("id", Json.lng(u, "id"), "name", Json.str(u, "username"), "phone", Json.str(u, "mobile"), "relation", Json.integer(u, "relation")));
        });

        r.get("/transportation/compApp/v1/transportPlan", "the transport plan of a car (?mark=plate) or of a driver (?userId): {transportationInfo, transportInfo:[…]} from the carrier orders", c -> {
            long company = c.companyId();
            String mark = c.param("mark").trim();
            long userId = c.longParam("userId", 0);
            java.util.List<JsonObject> own = c.store().table("cars").where(o -> Json.lng(o, "companyId") == company);
            JsonObject car = own.stream().filter(o -> mark.isEmpty()
                    ? Json.strings(Json.array(o, "userIds")).contains(String.valueOf(userId)) : Json.str(o, "mark").equals(mark))
                    .findFirst().orElseThrow(() -> Reply.bad("未找到车辆"));
            JsonArray drivers = Json.array(car, "userIds");
            long driverId = userId > 0 ? userId : (drivers.size() > 0 ? drivers.get(0).getAsLong() : 0);
            JsonObject driver = c.store().table("users").get(driverId).orElse(new JsonObject());
            JsonArray plan = new JsonArray();
            for (JsonObject o : c.store().table("carriers").where(o -> Json.lng(o, "companyId") == company && (Json.str(o, "plateNumber").equals(Json.str(car, "mark"))
                    || (userId > 0 && Json.str(o, "mobile").equals(Json.str(driver, "mobile")))))) {
                plan.add(Json.obj("serialNumber", Json.str(o, "executeDriverSn"), "loadAddressName", String.join(" ", Json.strings(Json.array(o, "loadAddressName"))),
                        "unloadAddressName", String.join(" ", Json.strings(Json.array(o, "unloadAddressName"))),
                        "expectedShippingTime", Json.str(o, "expectedShippingTime"), "shippingTime", Json.str(o, "shippingTime"), "isComplete", Json.integer(o, "isComplete")));
            }
            JsonObject info = Json.obj("mark", Json.str(car, "mark"), "transportationType", Json.str(car, "transportationType"),
                    "transportationCategory", Json.str(car, "transportationCategory"), "load", Json.str(car, "load"), "driverName", Json.str(driver, "username"));
            return Reply.ok(Json.obj("transportationInfo", info, "transportInfo", plan));
        });

        r.post("/company/compApp/v1/companyUser/page", "the company's members, paged {page, pageSize, keyword, role (csv duty ids), relation 0|1|2} → [User]", c -> {
            long company = c.companyId();
            String keyword = c.param("keyword").trim();
            java.util.Set<String> roles = new java.util.HashSet<>();
            for (String d : c.param("role").split(",")) if (!d.isBlank()) roles.add(d.trim());
            int relation = c.intParam("relation", 0);
            java.util.List<JsonObject> all = c.store().table("users").where(u -> Json.lng(u, "companyId") == company
                    && (relation == 0 || Json.integer(u, "relation") == relation)
                    && (keyword.isEmpty() || Json.str(u, "username").contains(keyword) || Json.str(u, "mobile").contains(keyword))
                    && (roles.isEmpty() || Json.strings(Json.array(u, "duties")).stream().anyMatch(roles::contains)));
            JsonArray out = new JsonArray();
            for (JsonElement u : Paging.slice(all, c)) out.add(member(c, u.getAsJsonObject()));
            return Reply.ok(out);
        });

        // Editing a member: profile with bound cars, relation and duties, remove; a member's cars.
        r.get("/company/compApp/v1/companyUser/info/{userId}", "a member's profile with the cars bound to them {userId, firstName, mobile, companyHeadPortrait, transportationUserCompAppVo:[BindCar]}", c -> {
            JsonObject u = colleague(c, c.varLong("userId"));
            long uid = Json.lng(u, "id");
            JsonArray cars = new JsonArray();
            for (JsonObject car : c.store().table("cars").where(o -> Json.lng(o, "companyId") == c.companyId() && CarRoutes.boundTo(o, uid))) {
                JsonObject row = CarRoutes.row(car);
                row.addProperty("isDefault", Json.lng(car, "id") == Json.lng(u, "defaultTransportationId") ? 1 : 0);
                cars.add(row);
            }
            return Reply.ok(Json.obj("userId", uid, "firstName", Json.str(u, "username"), "mobile", Json.str(u, "mobile"),
                    "companyHeadPortrait", Json.str(u, "headPortrait"), "transportationUserCompAppVo", cars));
        });

        r.get("/company/compApp/v1/companyUser/relation/{userId}", "a member's relation and duty ids {relation 1|2, roleVos:[int]}", c -> {
            JsonObject u = colleague(c, c.varLong("userId"));
            JsonArray roles = new JsonArray();
            for (String d : Json.strings(Json.array(u, "duties"))) roles.add(Integer.parseInt(d));
            return Reply.ok(Json.obj("relation", Json.integer(u, "relation"), "roleVos", roles));
        });

        r.post("/company/compApp/v1/companyUser/relation/save", "changes a member's relation and duties {companyUserId, userId, relation 1|2, duties:[int]}", c -> {
            JsonObject u = colleague(c, c.longParam("userId", 0));
            if (c.longParam("companyUserId", 0) != Json.lng(u, "companyUserId")) throw Reply.bad("人员不存在");
            int relation = c.intParam("relation", 0);
            if (relation != 1 && relation != 2) throw Reply.bad("请选择人员关系");
            JsonArray duties = duties(c);
            if (duties.size() == 0) throw Reply.bad("请选择职务");
            if (relation == 2) {
                for (JsonElement d : duties) if (!d.getAsString().equals("7")) throw Reply.bad("外协人员只能选择司机职务");
            }
            c.store().table("users").update(Json.lng(u, "id"), Json.obj("relation", relation, "duties", duties));
            return Reply.ok("保存成功", null);
        });

        r.delete("/company/compApp/v1/companyUser/remove/{userId}", "removes a member from the company and unbinds their cars", c -> {
            JsonObject u = colleague(c, c.varLong("userId"));
            long uid = Json.lng(u, "id");
            if (uid == c.userId()) throw Reply.bad("不能移除自己");
            for (JsonObject car : c.store().table("cars").where(o -> Json.lng(o, "companyId") == c.companyId() && CarRoutes.boundTo(o, uid))) {
                JsonArray ids = new JsonArray();
                for (JsonElement e : Json.array(car, "userIds")) if (e.getAsLong() != uid) ids.add(e);
                c.store().table("cars").update(Json.lng(car, "id"), Json.obj("userIds", ids));
            }
            c.store().table("users").update(uid, Json.obj("companyId", 0, "companyUserId", 0, "relation", 0, "duties", new JsonArray(), "defaultTransportationId", 0));
            return Reply.ok("移除成功", null);
        });

        r.post("/transportation/compApp/v1/user/bind", "binds a company car to a member {userId, transportId}", c -> {
            JsonObject u = colleague(c, c.longParam("userId", 0));
            JsonObject car = CarRoutes.own(c, c.longParam("transportId", 0));
            if (CarRoutes.boundTo(car, Json.lng(u, "id"))) throw Reply.bad("该车辆已绑定此人员");
            JsonArray ids = Json.array(car, "userIds").deepCopy();
            ids.add(Json.lng(u, "id"));
            c.store().table("cars").update(Json.lng(car, "id"), Json.obj("userIds", ids));
            return Reply.ok("绑定成功", null);
        });

        r.post("/transportation/compApp/v1/user/default", "makes one of a member's bound cars their default {userId, transportId}", c -> {
            JsonObject u = colleague(c, c.longParam("userId", 0));
            JsonObject car = CarRoutes.own(c, c.longParam("transportId", 0));
            if (!CarRoutes.boundTo(car, Json.lng(u, "id"))) throw Reply.bad("该车辆未绑定此人员");
            c.store().table("users").update(Json.lng(u, "id"), Json.obj("defaultTransportationId", Json.lng(car, "id")));
            return Reply.ok("设置成功", null);
        });
    }

    /** A member as the member list shows it (entity User). */
    static JsonObject member(Call c, JsonObject u) {
        JsonArray roles = new JsonArray();
        for (String d : Json.strings(Json.array(u, "duties"))) {
            JsonObject duty = c.store().table("duties").by("value", Integer.parseInt(d)).orElse(Json.obj("label", d));
            roles.add(Json.obj("value", Integer.parseInt(d), "label", Json.str(duty, "label")));
        }
        return Json.obj("id", Json.lng(u, "companyUserId"), "userId", Json.lng(u, "id"), "mobile", Json.str(u, "mobile"),
                "name", Json.str(u, "username"), "roleVoList", roles, "headPortraitURL", Json.str(u, "headPortrait"),
                "state", Json.str(u, "state"), "companyId", String.valueOf(Json.lng(u, "companyId")), "relation", Json.integer(u, "relation"));
    }

    /** A member of the signed-in user's company by user id, or 400. */
    static JsonObject colleague(Call c, long userId) {
        long company = c.companyId();
        return c.store().table("users").get(userId).filter(u -> company > 0 && Json.lng(u, "companyId") == company)
                .orElseThrow(() -> Reply.bad("人员不存在"));
    }

    /** A company licence as sent {licenseType 005|006, photos (file ids)}, held for review (status 2). */
    private static JsonObject licence(Call c, JsonObject l) {
        String type = Json.str(l, "licenseType");
        if (!type.equals("005") && !type.equals("006")) throw Reply.bad("证照类型错误: " + type);
        String photos = Json.str(l, "photos");
        String urls = OssRoutes.urlsOf(c, photos);
        if (urls.isEmpty()) throw Reply.bad("证照图片不存在");
        return Json.obj("licenseType", type, "photos", photos, "photosUrl", urls, "status", 2, "comment", "");
    }

    /** The URL of an uploaded file given by its id or by its URL. */
    static Optional<String> uploadedUrl(Call c, String idOrUrl) {
        if (!idOrUrl.startsWith("http")) return OssRoutes.urlOf(c, idOrUrl);
        String id = idOrUrl.substring(idOrUrl.lastIndexOf('/') + 1);
        return OssRoutes.urlOf(c, id).filter(u -> u.equals(idOrUrl));
    }

    /** The signed-in user's own company (another company id answers 400). */
    static JsonObject own(Call c, long companyId) {
        long mine = c.companyId();
        if (companyId != mine) throw Reply.bad("无权查看或修改该企业信息");
        return c.store().table("companies").get(companyId).orElseThrow(() -> Reply.bad("企业不存在"));
    }

    static JsonObject view(Call c, JsonObject company) {
        JsonObject o = Json.copy(company);
        o.addProperty("companyId", Json.lng(company, "id"));
        if (!Json.has(o, "taxVos")) o.add("taxVos", new JsonArray());
        if (!Json.has(o, "licenseVos")) o.add("licenseVos", new JsonArray());
        return o;
    }

    private static JsonArray duties(Call c) {
        JsonArray out = new JsonArray();
        for (String key : new String[]{"duties", "dutyIds", "duty"}) {
            JsonElement e = c.jsonParam(key);
            if (e.isJsonArray()) {
                for (JsonElement d : e.getAsJsonArray()) out.add(d.getAsString());
            } else if (!c.param(key).isEmpty()) {
                for (String d : c.param(key).split(",")) if (!d.isBlank()) out.add(d.trim());
            }
            if (out.size() > 0) break;
        }
        return out;
    }
}
