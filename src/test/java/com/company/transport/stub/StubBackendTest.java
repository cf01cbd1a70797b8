// Checks the stand-in backend (stubs/server, standing in for the app's servers) over HTTP: token rule,
// SMS sign-in, paging/filtering/CRUD on one collection, and the map distance from the places table.
package com.company.transport.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/** The rules of the stand-in backend that the app's tests rely on, checked over HTTP. */
public class StubBackendTest {
    private static final String PHONE = "13800000000";
    private final HttpClient http = HttpClient.newHttpClient();
    private StubBackend backend;

    @Before
    public void start() {
        backend = StubBackend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void endpointsThatNeedATokenAnswer401InTheAppsShape() throws Exception {
        JsonObject missing = call("GET", "/user/compApp/v1/info", null, null);
        assertEquals(401, missing.get("code").getAsInt());
        assertFalse(missing.get("message").getAsString().isEmpty());
        assertTrue(missing.has("data"));

        JsonObject unknown = call("GET", "/user/compApp/v1/info", "not-a-token", null);
        assertEquals(401, unknown.get("code").getAsInt());
    }

    @Test
    public void theDataFilesSmsCodeSignsInAndGivesAToken() throws Exception {
        JsonObject early = call("POST", AccountRoutes.LOGIN, null, "{\"mobile\":\"" + PHONE + "\",\"smsCode\":\"" + backend.smsCode() + "\"}");
        assertEquals("a code must be sent first", 400, early.get("code").getAsInt());

        assertEquals(200, call("POST", "/user/sendLogin/" + PHONE, null, "").get("code").getAsInt());
        JsonObject wrong = call("POST", AccountRoutes.LOGIN, null, "{\"mobile\":\"" + PHONE + "\",\"smsCode\":\"000000\"}");
        assertEquals(400, wrong.get("code").getAsInt());
        assertEquals("验证码错误", wrong.get("message").getAsString());

        JsonObject ok = call("POST", AccountRoutes.LOGIN, null, "{\"mobile\":\"" + PHONE + "\",\"smsCode\":\"" + backend.smsCode() + "\"}");
        assertEquals(200, ok.get("code").getAsInt());
        String token = ok.getAsJsonObject("data").get("token").getAsString();
        assertFalse(token.isEmpty());

        JsonObject info = call("GET", "/user/compApp/v1/info", token, null);
        assertEquals(200, info.get("code").getAsInt());
        assertEquals(PHONE, info.getAsJsonObject("data").get("mobile").getAsString());
        assertEquals("示例物流有限公司", info.getAsJsonObject("data").get("companyName").getAsString());
    }

    @Test
    public void carsAreCreatedListedPagedFilteredUpdatedAndDeleted() throws Exception {
        String token = backend.login(PHONE);
        JsonObject saved = call("POST", "/transportation/compApp/v1/save", token, car(0, "苏B00001", 2));
        assertEquals(saved.toString(), 200, saved.get("code").getAsInt());
        long id = saved.getAsJsonObject("data").get("id").getAsLong();

        JsonObject first = page(token, "{\"page\":1,\"pageSize\":2}");
        assertEquals(3, first.get("total").getAsInt());
        assertEquals(2, first.getAsJsonArray("records").size());
        assertEquals("newest first", "苏B00001", first.getAsJsonArray("records").get(0).getAsJsonObject().get("mark").getAsString());
        assertEquals(1, page(token, "{\"page\":2,\"pageSize\":2}").getAsJsonArray("records").size());

        JsonArray byMark = page(token, "{\"page\":1,\"pageSize\":10,\"mark\":\"B0000\"}").getAsJsonArray("records");
        assertEquals(1, byMark.size());
        assertEquals(id, byMark.get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(1, page(token, "{\"page\":1,\"pageSize\":10,\"relation\":2}").get("total").getAsInt());
        assertEquals(1, page(token, "{\"page\":1,\"pageSize\":10,\"licenseStatus\":2,\"mark\":\"苏B\"}").get("total").getAsInt());

        JsonObject duplicate = call("POST", "/transportation/compApp/v1/save", token, car(0, "苏B00001", 2));
        assertEquals(400, duplicate.get("code").getAsInt());
        JsonObject noType = call("POST", "/transportation/compApp/v1/save", token, "{\"transportation\":{\"category\":\"101\",\"load\":2},\"licenseVos\":[]}");
        assertEquals("请选择车辆类型", noType.get("message").getAsString());

        assertEquals(200, call("PUT", "/transportation/compApp/v1/update", token, car(id, "苏B00001", 3)).get("code").getAsInt());
        JsonObject one = call("POST", "/transportation/compApp/v1/one", token, "{\"transportationId\":" + id + "}");
        assertEquals(3, one.getAsJsonObject("data").getAsJsonObject("transportation").get("load").getAsInt());
        assertEquals(1, one.getAsJsonObject("data").getAsJsonArray("licenseVos").size());

        assertEquals(200, call("DELETE", "/transportation/compApp/v1/delete", token, "{\"transportationId\":" + id + "}").get("code").getAsInt());
        assertEquals(2, page(token, "{\"page\":1,\"pageSize\":10}").get("total").getAsInt());
        assertEquals(400, call("POST", "/transportation/compApp/v1/one", token, "{\"transportationId\":" + id + "}").get("code").getAsInt());

        backend.reset();
        assertEquals("reset forgets the session", 401, call("GET", "/user/compApp/v1/info", token, null).get("code").getAsInt());
    }

    @Test
    public void theMapServiceComputesDrivingDistanceFromThePlacesTable() throws Exception {
        JsonObject from = place("南京玄武物流园");
        JsonObject to = place("上海浦东物流园");
        String origin = from.get("lat").getAsDouble() + "," + from.get("lng").getAsDouble();
        String destination = to.get("lat").getAsDouble() + "," + to.get("lng").getAsDouble();
        JsonObject route = raw("GET", "/directionlite/v1/driving?origin=" + origin + "&destination=" + destination + "&ak=YOUR_BAIDU_MAP_AK");
        assertEquals(0, route.get("status").getAsInt());
        long meters = route.getAsJsonObject("result").getAsJsonArray("routes").get(0).getAsJsonObject().get("distance").getAsLong();
        double factor = backend.data().getAsJsonObject("map").get("roadFactor").getAsDouble();
        double expected = haversine(from.get("lat").getAsDouble(), from.get("lng").getAsDouble(),
                to.get("lat").getAsDouble(), to.get("lng").getAsDouble()) * factor;
        assertEquals(expected, meters, 2.0);
        assertTrue("Nanjing to Shanghai by road is a few hundred km", meters > 250_000 && meters < 400_000);

        JsonObject byName = raw("GET", "/directionlite/v1/driving?origin=" + enc("南京玄武物流园") + "&destination=" + enc("上海浦东物流园"));
        assertEquals(meters, byName.getAsJsonObject("result").getAsJsonArray("routes").get(0).getAsJsonObject().get("distance").getAsLong());

        JsonObject search = raw("GET", "/place/v2/search?query=" + enc("物流园") + "&region=" + enc("南京市") + "&output=json");
        assertEquals(1, search.getAsJsonArray("results").size());
    }

    private JsonObject page(String token, String body) throws Exception {
        JsonObject r = call("POST", "/transportation/compApp/v1/query/page", token, body);
        assertEquals(r.toString(), 200, r.get("code").getAsInt());
        return r.getAsJsonObject("data");
    }

    private static String car(long id, String mark, int load) {
        return "{\"transportation\":{" + (id > 0 ? "\"id\":" + id + "," : "") + "\"type\":\"001\",\"category\":\"101\",\"load\":" + load + "},"
                + "\"licenseVos\":[{\"licenseType\":\"008\",\"photos\":\"1,2\",\"mark\":\"" + mark + "\",\"holder\":\"测试\"}]}";
    }

    private JsonObject place(String name) {
        for (var e : backend.data().getAsJsonObject("map").getAsJsonArray("places")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        throw new AssertionError("no place " + name);
    }

    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(a));
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Calls the app's API and returns its "success" object. */
    private JsonObject call(String method, String path, String token, String body) throws Exception {
        JsonObject whole = send(method, path, token, body);
        assertTrue(whole.toString(), whole.has("success"));
        return whole.getAsJsonObject("success");
    }

    private JsonObject raw(String method, String path) throws Exception {
        return send(method, path, null, null);
    }

    private JsonObject send(String method, String path, String token, String body) throws Exception {
        HttpRequest.Builder req = HttpRequest.newBuilder(URI.create(backend.url() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8))
                .header("Content-Type", "application/json; charset=utf-8");
        if (token != null) req.header("jiujiutoken", token);
        HttpResponse<String> res = http.send(req.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        assertEquals(200, res.statusCode());
        return JsonParser.parseString(res.body()).getAsJsonObject();
    }
}
