// Stand-in backend (stands in for Aliyun OSS and the app's OSS/OCR services): hands out upload
// settings whose endpoint is this server, stores the uploaded bytes, registers them by id through
// the upload callback and serves them back by id. OCR is a plain stand-in answering with the
// data file's ocr values.
package com.company.transport.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.Optional;

final class OssRoutes {
    private OssRoutes() {
    }

    static void register(Router r, StubBackend b) {
        r.get("/datacenter/oss/info", "upload settings (OSSData): endpoint = this server, bucketName, STS stand-in keys", c -> {
            c.user();
            JsonObject oss = Json.child(b.data(), "oss");
            return Reply.ok(Json.obj(
                    "endpoint", b.url(),
                    "bucketName", Json.str(oss, "bucket"),
                    "accessKeyId", Json.str(oss, "accessKeyId"),
                    "accessKeySecret", Json.str(oss, "accessKeySecret"),
                    "securityToken", Json.str(oss, "securityToken"),
                    "expiration", "2099-12-31T00:00:00Z",
                    "uploadFilePath", ""));
        });

        r.put("/{object*}", "OSS PutObject (path style /bucket/key or virtual host): stores the bytes; with x-oss-callback runs the callback and answers its reply", c -> {
            // The bucket is always the configured one, whatever host or path the request names. No
            // Authorization signature is checked, unlike OSS.
            String bucket = bucketOf(c, b);
            String path = c.var("object");
            String key = path.startsWith(bucket + "/") ? path.substring(bucket.length() + 1) : path;
            if (key.isEmpty()) throw Reply.bad("object key 为空");
            c.store().putBlob(bucket + "/" + key, c.body);
            String contentType = c.header("content-type");
            c.store().table("objects").deleteWhere(o -> Json.str(o, "bucket").equals(bucket) && Json.str(o, "object").equals(key));
            c.store().table("objects").insert(Json.obj("bucket", bucket, "object", key, "contentType", contentType, "size", c.body.length));
            String etag = "\"" + md5(c.body).toUpperCase() + "\"";
            String callback = c.header("x-oss-callback");
            if (callback.isEmpty()) return Reply.bytes(200, "text/plain", new byte[0]).header("ETag", etag);
            // OSS posts the callback body to callbackUrl; this stub instead registers the file
            // in-process, taking the login token from the URL's jiujiutoken query parameter.
            JsonObject cb = Json.parse(new String(Base64.getDecoder().decode(callback), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject vars = new JsonObject();
            if (!c.header("x-oss-callback-var").isEmpty()) {
                JsonElement v = Json.parse(new String(Base64.getDecoder().decode(c.header("x-oss-callback-var")), StandardCharsets.UTF_8));
                if (v.isJsonObject()) vars = v.getAsJsonObject();
            }
            String body = Json.str(cb, "callbackBody")
                    .replace("${bucket}", bucket).replace("${object}", key)
                    .replace("${mimeType}", contentType).replace("${size}", String.valueOf(c.body.length))
                    .replace("${etag}", etag);
            for (Map.Entry<String, JsonElement> e : vars.entrySet()) body = body.replace("${" + e.getKey() + "}", e.getValue().getAsString());
            String callbackUrl = Json.str(cb, "callbackUrl");
            String token = Call.parseQuery(callbackUrl.contains("?") ? callbackUrl.substring(callbackUrl.indexOf('?') + 1) : "").getOrDefault("jiujiutoken", "");
            JsonObject params = Json.parse(body).isJsonObject() ? Json.parse(body).getAsJsonObject() : Json.obj("bucket", bucket, "object", key);
            Reply reply;
            try {
                reply = Reply.ok(registerFile(c, token, params));
            } catch (Reply.Failure f) {
                // A failed registration is answered with its own code here, whereas OSS itself
                // answers 203 with CallbackFailed when a callback fails.
                reply = Reply.fail(f.code(), f.getMessage());
            }
            return reply.header("ETag", etag);
        });

        r.post("/datacenter/oss/callback", "OSS upload callback {bucket,object,mimeType,objectAcl} (token in ?jiujiutoken=): registers the stored object; data = {id,url}",
                c -> Reply.ok(registerFile(c, c.token(), c.json())));

        r.get("/datacenter/oss/metadata/{id}", "URL of an uploaded file by id (data is the URL string)", c -> {
            c.user();
            return Reply.ok(urlOf(c, c.var("id")).orElseThrow(() -> Reply.bad("文件不存在")));
        });

        r.get("/datacenter/oss/file/{id}", "the bytes of an uploaded file by id (no token: public-read)", c -> {
            JsonObject file = fileById(c, c.var("id")).orElseThrow(() -> new Reply.Failure(404, "文件不存在"));
            byte[] bytes = c.store().blob(Json.str(file, "bucket") + "/" + Json.str(file, "object"));
            if (bytes == null) throw new Reply.Failure(404, "文件不存在");
            String type = Json.str(file, "mimeType");
            return Reply.bytes(200, type.isEmpty() ? "application/octet-stream" : type, bytes);
        });

        r.get("/{bucket}/{object*}", "an uploaded object by bucket and key (public-read)", c -> {
            byte[] bytes = c.store().blob(c.var("bucket") + "/" + c.var("object"));
            if (bytes == null) {
                System.err.println("[stub-backend] no route or object for " + c);
                return Reply.app(404, "接口不存在: " + c.method + " " + c.path, null);
            }
            // The type is always octet-stream, whereas OSS returns the Content-Type stored with
            // the object.
            return Reply.bytes(200, "application/octet-stream", bytes);
        });

        r.post("/datacenter/ocr/drivingLicense", "OCR of a vehicle's driving licence {imageData, side: face|back} (plain stand-in: the data file's ocr.drivingLicense)", c -> {
            c.user();
            if (c.param("imageData").isEmpty()) throw Reply.bad("请上传行驶证图片");
            String side = c.param("side").equals("back") ? "back" : "face";
            return Reply.ok(Json.child(Json.child(Json.child(b.data(), "ocr"), "drivingLicense"), side).deepCopy());
        });

        r.post("/datacenter/ocr/businessLicense", "OCR of a business licence {imageData} (plain stand-in: the data file's ocr.businessLicense)", c -> {
            c.user();
            if (c.param("imageData").isEmpty()) throw Reply.bad("请上传营业执照图片");
            return Reply.ok(Json.child(Json.child(b.data(), "ocr"), "businessLicense").deepCopy());
        });

        // certification
        r.post("/datacenter/ocr/idCard", "OCR of one ID card side {imageData, side face|back} (plain stand-in: the data file's ocr.idCard.face/back)", c -> {
            c.user();
            if (c.param("imageData").isEmpty()) throw Reply.bad("请上传身份证照片");
            String side = c.param("side");
            if (!side.equals("face") && !side.equals("back")) throw Reply.bad("请指明身份证的人像面或国徽面");
            return Reply.ok(Json.child(Json.child(Json.child(b.data(), "ocr"), "idCard"), side).deepCopy());
        });
    }

    /** Registers an uploaded object as a file record (same object again → same id). */
    static JsonObject registerFile(Call c, String token, JsonObject params) {
        if (token.isEmpty()) throw new Reply.Failure(401, "请先登录");
        JsonObject user = c.backend().userForToken(token).orElseThrow(() -> new Reply.Failure(401, "登录已失效，请重新登录"));
        String bucket = Json.str(params, "bucket");
        String object = Json.str(params, "object");
        if (bucket.isEmpty() || object.isEmpty()) throw Reply.bad("缺少 bucket 或 object");
        byte[] bytes = c.store().blob(bucket + "/" + object);
        if (bytes == null) throw Reply.bad("文件未上传");
        Store.Table files = c.store().table("files");
        Optional<JsonObject> known = files.where(o -> Json.str(o, "bucket").equals(bucket) && Json.str(o, "object").equals(object)).stream().findFirst();
        JsonObject file = known.orElseGet(() -> {
            String mime = Json.str(params, "mimeType");
            JsonObject f = files.insert(Json.obj("bucket", bucket, "object", object, "mimeType", mime.startsWith(".") ? mimeOf(mime) : mime,
                    "ext", mime.startsWith(".") ? mime : "", "objectAcl", Json.integer(params, "objectAcl"), "size", bytes.length,
                    "userId", Json.lng(user, "id"), "createTime", Store.now()));
            return files.update(Json.lng(f, "id"), Json.obj("url", fileUrl(c, Json.lng(f, "id")))).orElseThrow();
        });
        return Json.obj("id", String.valueOf(Json.lng(file, "id")), "url", Json.str(file, "url"));
    }

    static Optional<JsonObject> fileById(Call c, String id) {
        try {
            return c.store().table("files").get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }

    /** The URL of an uploaded file id. */
    static Optional<String> urlOf(Call c, String id) {
        return fileById(c, id).map(f -> fileUrl(c, Json.lng(f, "id")));
    }

    /** Comma-separated file ids → comma-separated URLs (unknown ids are left out). */
    static String urlsOf(Call c, String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : (ids == null ? "" : ids).split(",")) {
            if (id.isBlank()) continue;
            Optional<String> u = urlOf(c, id);
            if (u.isEmpty()) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(u.get());
        }
        return sb.toString();
    }

    private static String fileUrl(Call c, long id) {
        return c.backend().url() + "/datacenter/oss/file/" + id;
    }

    /** The one bucket of the stand-in (path-style keys start with it; virtual-host keys do not). */
    private static String bucketOf(Call c, StubBackend b) {
        return Json.str(Json.child(b.data(), "oss"), "bucket");
    }

    private static String mimeOf(String ext) {
        switch (ext.toLowerCase()) {
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".png": return "image/png";
            case ".gif": return "image/gif";
            case ".webp": return "image/webp";
            case ".pdf": return "application/pdf";
            default: return "application/octet-stream";
        }
    }

    static String md5(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            return "";
        }
    }
}
