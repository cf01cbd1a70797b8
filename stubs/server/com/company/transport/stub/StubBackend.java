// Stand-in backend (stands in for the app's remote servers: api.example, api.transport.example,
// api.freight.example, server.example, service.example, backend.example, gateway.example,
// transport.example, contract(.transport).example and api.map.baidu.com). A small HTTP server on
// 127.0.0.1 that does the work on an in-memory store seeded from backend-data.json beside it.
package com.company.transport.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start()}, point the app's HTTP client at {@link #url()} (keeping path and
 * query), {@link #reset()} between tests, {@link #stop()} at the end. Routes live in the *Routes
 * classes of this package, one per area; {@link #routes()} lists them all.
 *
 * <p>Settings (system properties): {@code stub.data} = path of another data file;
 * {@code stub.log=true} prints every request; {@code stub.appVersion} = the version the version
 * check reports (default: the data file's app.latestVersion, and when that is empty the app's own
 * version, so no update is offered).
 */
public final class StubBackend {
    public static final String DATA_FILE = "backend-data.json";

    private final Store store = new Store();
    private final Router router = new Router();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;
    private JsonObject data;
    private volatile String latestVersion;

    private StubBackend() {
        AccountRoutes.register(router, this);
        DatacenterRoutes.register(router, this);
        OssRoutes.register(router, this);
        CarRoutes.register(router, this);
        FleetRoutes.register(router, this);
        CompanyRoutes.register(router, this);
        ProductRoutes.register(router, this);
        TransportRoutes.register(router, this);
        MessageRoutes.register(router, this);
        WalletRoutes.register(router, this);
        MapRoutes.register(router, this);
        DismantleRoutes.register(router, this); // dismantle
        SourceRoutes.register(router, this); // cargo-source manage and invitations
    }

    /** Starts on 127.0.0.1 with an ephemeral port, seeded from the data file. */
    public static StubBackend start() {
        return start(0);
    }

    /** Starts on 127.0.0.1:{@code port} (0 = any free port). */
    public static StubBackend start(int port) {
        StubBackend b = new StubBackend();
        b.reset();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend cannot listen on 127.0.0.1:" + port, e);
        }
        b.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    /** "http://127.0.0.1:PORT" */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    /** Empties the store and seeds it again from the data file (sessions and sent codes go too). */
    public synchronized void reset() {
        data = loadData();
        store.clear();
        store.seed(Json.child(data, "collections"));
        latestVersion = System.getProperty("stub.appVersion", Json.str(Json.child(data, "app"), "latestVersion"));
    }

    public Store store() {
        return store;
    }

    /** The data file as loaded (dictionaries, regions, places, app, sms, oss, ocr, collections). */
    public JsonObject data() {
        return data;
    }

    /** Every registered route, "METHOD /pattern → what it does". */
    public List<Router.Route> routes() {
        return router.routes();
    }

    /** The version the version check reports; "" = the version the app sends (no update). */
    public String latestVersion() {
        return latestVersion == null ? "" : latestVersion;
    }

    /** Makes the version check report {@code version} (null or "" = the app's own version). */
    public void setLatestVersion(String version) {
        latestVersion = version == null ? "" : version;
    }

    /** The sign-in code that the SMS stand-in sends and accepts. */
    public String smsCode() {
        return Json.str(Json.child(data, "sms"), "code");
    }

    /** Signs the user with this phone in without the SMS step and returns a token (for tests). */
    public String login(String phone) {
        JsonObject user = store.table("users").by("mobile", phone)
                .orElseThrow(() -> new IllegalArgumentException("no user with phone " + phone));
        return issueToken(user);
    }

    /** A new token for the user, stored in "sessions". */
    public String issueToken(JsonObject user) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        String token = sb.toString();
        store.table("sessions").insert(Json.obj("token", token, "userId", Json.lng(user, "id"), "createTime", Store.now()));
        return token;
    }

    public Optional<JsonObject> userForToken(String token) {
        return store.table("sessions").by("token", token)
                .flatMap(s -> store.table("users").get(Json.lng(s, "userId")));
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Call call = null;
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            call = new Call(this, ex.getRequestMethod(), Router.normalize(ex.getRequestURI().getRawPath() == null ? "/"
                    : java.net.URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), StandardCharsets.UTF_8)),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
            reply = router.dispatch(call);
        } catch (Reply.Failure f) {
            reply = Reply.fail(f.code(), f.getMessage());
        } catch (Exception | Error e) {
            System.err.println("[stub-backend] " + call + " failed: " + e);
            e.printStackTrace();
            reply = Reply.fail(500, "服务器内部错误: " + e.getMessage());
        }
        if (Boolean.getBoolean("stub.log")) {
            System.out.println("[stub-backend] " + call + " -> " + (reply.contentType.startsWith("application/json") ? reply.text() : reply.body.length + " bytes"));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private static JsonObject loadData() {
        String text = null;
        try {
            String custom = System.getProperty("stub.data", "");
            if (!custom.isEmpty()) {
                text = Files.readString(Paths.get(custom), StandardCharsets.UTF_8);
            } else {
                try (InputStream in = StubBackend.class.getResourceAsStream(DATA_FILE)) {
                    if (in != null) text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                if (text == null) {
                    Path beside = Paths.get("stubs", "server", "com", "company", "transport", "stub", DATA_FILE);
                    if (Files.exists(beside)) text = Files.readString(beside, StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in backend's data file", e);
        }
        if (text == null) {
            throw new IllegalStateException("stand-in backend data file " + DATA_FILE
                    + " is neither on the classpath nor at stubs/server/com/company/transport/stub/ (set -Dstub.data=PATH)");
        }
        return Json.parse(text).getAsJsonObject();
    }

    /** Runs the stand-in alone: prints its URL and routes, serves until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubBackend b = start(port);
        System.out.println("stand-in backend at " + b.url());
        for (Router.Route r : b.routes()) System.out.println("  " + r);
        Thread.currentThread().join();
    }
}
