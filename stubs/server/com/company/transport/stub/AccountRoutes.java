// Stand-in backend (stands in for the app's user service: sign-in by SMS code or password,
// profile, avatar, login password, licence info). The SMS part is a plain stand-in: the code it
// sends is the data file's sms.code, and it prints every code it sends.
package com.company.transport.stub;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Optional;

final class AccountRoutes {
    /** Sign-in path (the first commit names none; LoginViewModel posts here). */
    static final String LOGIN = "/user/compApp/v1/login";

    private AccountRoutes() {
    }

    static void register(Router r, StubBackend b) {
        r.post("/user/sendLogin/{phone}", "sends the sign-in SMS code (prints it), remembers it for the phone", c -> {
            String phone = checkPhone(c.var("phone"));
            String code = b.smsCode();
            c.store().table("sms").deleteWhere(o -> Json.str(o, "mobile").equals(phone));
            c.store().table("sms").insert(Json.obj("mobile", phone, "code", code, "createTime", Store.now()));
            System.out.println("[stub-sms] 验证码 " + code + " 已发送至 " + phone);
            return Reply.ok("验证码已发送", null);
        });

        r.post(LOGIN, "signs in: {mobile, smsCode} (code sent before) or {mobile, password}; data = user info + token", c -> {
            String phone = checkPhone(first(c, "mobile", "phone"));
            String code = first(c, "smsCode", "code");
            String password = c.param("password");
            JsonObject user;
            if (!code.isEmpty()) {
                checkCode(c, phone, code);
                user = c.store().table("users").by("mobile", phone).orElseThrow(() -> Reply.bad("该手机号未注册"));
                c.store().table("sms").deleteWhere(o -> Json.str(o, "mobile").equals(phone));
            } else if (!password.isEmpty()) {
                user = c.store().table("users").by("mobile", phone).orElseThrow(() -> Reply.bad("该手机号未注册"));
                String stored = Json.str(user, "password");
                if (stored.isEmpty()) throw Reply.bad("未设置登录密码，请使用验证码登录");
                if (!passwordMatches(stored, password)) throw Reply.bad("账号或密码错误");
            } else {
                throw Reply.bad("请输入验证码");
            }
            JsonObject info = info(c.store(), user);
            info.addProperty("token", b.issueToken(user));
            return Reply.ok("登录成功", info);
        });

        r.get("/user/compApp/v1/info", "the signed-in user's profile with company fields (UserData)",
                c -> Reply.ok(info(c.store(), c.user())));

        r.put("/user/compApp/v1/update/{headPortrait}", "sets the avatar to an uploaded file id; data = profile", c -> {
            JsonObject user = c.user();
            String fileId = c.var("headPortrait").trim();
            if (fileId.isEmpty()) throw Reply.bad("请上传头像");
            String url = OssRoutes.urlOf(c, fileId).orElseThrow(() -> Reply.bad("头像文件不存在"));
            JsonObject updated = c.store().table("users").update(Json.lng(user, "id"),
                    Json.obj("headPortrait", fileId, "headPortraitUrl", url)).orElseThrow();
            return Reply.ok("头像修改成功", info(c.store(), updated));
        });

        r.post("/user/compApp/v1/password/set", "sets the login password {password, againword[, code]}", c -> {
            JsonObject user = c.user();
            String password = c.param("password");
            String again = first(c, "againword", "againPassword");
            if (password.isEmpty()) throw Reply.bad("请输入密码");
            if (!again.isEmpty() && !again.equals(password)) throw Reply.bad("两次输入的密码不一致");
            String code = first(c, "code", "smsCode");
            if (!code.isEmpty()) checkCode(c, Json.str(user, "mobile"), code);
            c.store().table("users").update(Json.lng(user, "id"), Json.obj("password", password));
            return Reply.ok("密码设置成功", null);
        });

        // sign-in and account screens: register, reset, change, code for setting, cancellation
        r.post("/user/compApp/v1/register", "registers {mobile, smsCode, password} (code sent before) and signs in; data = user info + token", c -> {
            String phone = checkPhone(first(c, "mobile", "phone"));
            String code = first(c, "smsCode", "code");
            if (code.isEmpty()) throw Reply.bad("请输入验证码");
            checkCode(c, phone, code);
            if (c.store().table("users").by("mobile", phone).isPresent()) throw Reply.bad("该手机号已注册，请直接登录");
            JsonObject user = c.store().table("users").insert(Json.obj("mobile", phone, "username", "用户" + phone.substring(7),
                    "password", c.param("password"), "companyId", 0, "companyUserId", 0, "realnameState", 0, "licenseState", 0,
                    "status", 0, "relation", 0, "headPortrait", "", "state", "0", "createTime", Store.now()));
            c.store().table("sms").deleteWhere(o -> Json.str(o, "mobile").equals(phone));
            JsonObject info = info(c.store(), user);
            info.addProperty("token", b.issueToken(user));
            return Reply.ok("注册成功", info);
        });

        r.post("/user/compApp/v1/password/reset", "forgot password: {mobile, smsCode, password, confirmPwd} sets the password anew", c -> {
            String phone = checkPhone(first(c, "mobile", "phone"));
            String code = first(c, "smsCode", "code");
            if (code.isEmpty()) throw Reply.bad("请输入验证码");
            String password = c.param("password");
            if (password.isEmpty()) throw Reply.bad("请输入新密码");
            String confirm = c.param("confirmPwd");
            if (!confirm.isEmpty() && !confirm.equals(password)) throw Reply.bad("两次输入的密码不一致");
            checkCode(c, phone, code);
            JsonObject user = c.store().table("users").by("mobile", phone).orElseThrow(() -> Reply.bad("该手机号未注册"));
            c.store().table("users").update(Json.lng(user, "id"), Json.obj("password", password));
            c.store().table("sms").deleteWhere(o -> Json.str(o, "mobile").equals(phone));
            return Reply.ok("密码重置成功", null);
        });

        r.post("/user/compApp/v1/password/sendCode", "sends the code for setting the password to the signed-in user's phone (prints it)", c -> {
            String phone = Json.str(c.user(), "mobile");
            String code = b.smsCode();
            c.store().table("sms").deleteWhere(o -> Json.str(o, "mobile").equals(phone));
            c.store().table("sms").insert(Json.obj("mobile", phone, "code", code, "createTime", Store.now()));
            System.out.println("[stub-sms] 验证码 " + code + " 已发送至 " + phone);
            return Reply.ok("验证码已发送", null);
        });

        r.post("/user/compApp/v1/password/update", "changes the password {originalPassword, password, againword}", c -> {
            JsonObject user = c.user();
            String original = c.param("originalPassword");
            String password = c.param("password");
            String again = c.param("againword");
            if (original.isEmpty()) throw Reply.bad("请输入原密码");
            if (password.isEmpty()) throw Reply.bad("请输入新密码");
            if (!again.isEmpty() && !again.equals(password)) throw Reply.bad("两次输入的密码不一致");
            String stored = Json.str(user, "password");
            if (stored.isEmpty()) throw Reply.bad("未设置登录密码，请先设置密码");
            if (!passwordMatches(stored, original)) throw Reply.bad("原密码错误");
            c.store().table("users").update(Json.lng(user, "id"), Json.obj("password", password));
            return Reply.ok("密码修改成功", null);
        });

        r.post("/user/compApp/v1/cancellation", "files the signed-in user's request to cancel the account (one pending at a time)", c -> {
            JsonObject user = c.user();
            long userId = Json.lng(user, "id");
            if (!c.store().table("cancellations").where(o -> Json.lng(o, "userId") == userId && Json.integer(o, "state") == 0).isEmpty()) {
                throw Reply.bad("注销申请已提交，请等待审核");
            }
            c.store().table("cancellations").insert(Json.obj("userId", userId, "mobile", Json.str(user, "mobile"), "state", 0,
                    "createTime", Store.now()));
            return Reply.ok("注销申请已提交", null);
        });

        r.get("/user/compApp/v1/licenseInfo", "the user's real-name (ID card) licence: licenseType, photos, photosUrl, status, comment", c -> {
            JsonObject user = c.user();
            Optional<JsonObject> lic = c.store().table("licenses").whereNewestFirst(o -> Json.lng(o, "userId") == Json.lng(user, "id")).stream().findFirst();
            return Reply.ok(lic.orElse(Json.obj("userId", Json.lng(user, "id"), "licenseType", "001", "photos", "", "photosUrl", "",
                    "status", Json.integer(user, "realnameState") >= 3 ? 3 : 0, "comment", "")));
        });

        // certification: the real-name licence is submitted, reviewed (status 2) and, when
        // rejected (4) or expired (5), sent again under its id.
        r.post("/user/compApp/v1/license/save", "submits the real-name (ID card) licence for review {licenseType, photos \"face,back\", name, number, issueTime, deadline, fullAddress}; data = the licence", c -> {
            JsonObject user = c.user();
            long uid = Json.lng(user, "id");
            Optional<JsonObject> current = c.store().table("licenses").whereNewestFirst(o -> Json.lng(o, "userId") == uid).stream().findFirst();
            int state = current.map(o -> Json.integer(o, "status")).orElse(Json.integer(user, "realnameState") >= 3 ? 3 : 0);
            if (state == 1 || state == 2) throw Reply.bad("认证信息审核中,请勿重复提交");
            if (state == 3) throw Reply.bad("您已完成实名认证");
            if (current.isPresent()) throw Reply.bad("已提交过实名认证,请修改后重新提交");
            JsonObject licence = licenceFields(c);
            licence.addProperty("userId", uid);
            licence.addProperty("createTime", Store.now());
            JsonObject saved = c.store().table("licenses").insert(licence);
            c.store().table("users").update(uid, Json.obj("realnameState", 2));
            return Reply.ok("提交成功", saved);
        });

        r.put("/user/compApp/v1/license/update", "sends a rejected or expired real-name licence again {id, photos, number, deadline…}; data = the licence", c -> {
            JsonObject user = c.user();
            long uid = Json.lng(user, "id");
            long id = c.longParam("id", 0);
            JsonObject current = c.store().table("licenses").get(id).filter(o -> Json.lng(o, "userId") == uid)
                    .orElseThrow(() -> Reply.bad("认证信息不存在"));
            int state = Json.integer(current, "status");
            if (state != 4 && state != 5) throw Reply.bad("当前认证状态不能修改");
            JsonObject licence = licenceFields(c);
            licence.addProperty("updateTime", Store.now());
            JsonObject saved = c.store().table("licenses").update(id, licence).orElseThrow();
            c.store().table("users").update(uid, Json.obj("realnameState", 2));
            return Reply.ok("提交成功", saved);
        });
    }

    /** The licence fields of a save or update: both photos uploaded, the number and the deadline read. */
    static JsonObject licenceFields(Call c) {
        String[] photos = c.param("photos").split(",");
        if (photos.length != 2 || photos[0].isBlank() || photos[1].isBlank()
                || OssRoutes.fileById(c, photos[0]).isEmpty() || OssRoutes.fileById(c, photos[1]).isEmpty()) {
            throw Reply.bad("请上传身份证人像面和国徽面");
        }
        String number = c.param("number").trim();
        if (number.isEmpty()) throw Reply.bad("身份证号不能为空");
        String deadline = c.param("deadline").trim();
        if (deadline.isEmpty()) throw Reply.bad("身份证有效期不能为空");
        String type = c.param("licenseType").trim();
        return Json.obj("licenseType", type.isEmpty() ? "001" : type, "photos", photos[0].trim() + "," + photos[1].trim(),
                "photosUrl", OssRoutes.urlsOf(c, c.param("photos")), "status", 2, "comment", "",
                "name", c.param("name").trim(), "number", number, "issueTime", c.param("issueTime").trim(),
                "deadline", deadline, "fullAddress", c.param("fullAddress").trim());
    }

    /** The profile the app reads (UserData plus what it keeps in its preferences). */
    static JsonObject info(Store store, JsonObject user) {
        JsonObject company = store.table("companies").get(Json.lng(user, "companyId")).orElse(new JsonObject());
        JsonObject o = Json.copy(user);
        o.remove("password");
        o.addProperty("userId", Json.lng(user, "id"));
        o.addProperty("isPassword", !Json.str(user, "password").isEmpty());
        o.addProperty("passwordState", Json.str(user, "password").isEmpty() ? 0 : 1);
        o.addProperty("headPortraitUrl", Json.str(user, "headPortraitUrl"));
        o.addProperty("companyId", Json.lng(user, "companyId"));
        o.addProperty("companyName", Json.str(company, "companyName"));
        o.addProperty("companyType", Json.integer(company, "companyType"));
        o.addProperty("companyState", Json.integer(company, "companyState"));
        o.addProperty("transportState", Json.integer(company, "transportState"));
        o.addProperty("companyAuthState", Json.integer(company, "transportState"));
        o.addProperty("orderReceivingState", Json.integer(user, "orderReceivingState"));
        o.addProperty("transportAgreeState", Json.integer(user, "transportAgreeState"));
        return o;
    }

    static String checkPhone(String phone) {
        String p = phone == null ? "" : phone.trim();
        if (p.isEmpty()) throw Reply.bad("请输入手机号");
        if (!p.matches("1\\d{10}")) throw Reply.bad("请输入正确的手机号");
        return p;
    }

    /** The code must have been sent to this phone and be the data file's code. */
    static void checkCode(Call c, String phone, String code) {
        JsonObject sent = c.store().table("sms").by("mobile", phone).orElseThrow(() -> Reply.bad("请先获取验证码"));
        if (!Json.str(sent, "code").equals(code.trim())) throw Reply.bad("验证码错误");
    }

    /**
     * The app encrypts passwords with an encrypt() whose algorithm is lost; the stand-in accepts
     * the stored text itself or its MD5 (hex), SHA-256 (hex) or Base64 form.
     */
    static boolean passwordMatches(String stored, String given) {
        if (stored.equals(given)) return true;
        return given.equalsIgnoreCase(hex("MD5", stored)) || given.equalsIgnoreCase(hex("SHA-256", stored))
                || given.equals(Base64.getEncoder().encodeToString(stored.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(String algorithm, String s) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + (d.length * 2) + "x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    static String first(Call c, String... names) {
        for (String n : names) {
            String v = c.param(n).trim();
            if (!v.isEmpty()) return v;
        }
        return "";
    }
}
