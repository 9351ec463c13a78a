/*
 * Stand-in for the app's REST backend (the real server can't be had here): an in-memory server on
 * 127.0.0.1 for tests and local runs; not shipped with the app. The API it answers is the one the
 * app's service/*.java interfaces call (see Api.java), under /app-api/rest/api/v1/, always HTTP 200
 * with {code, message, result} (code 0 = success). Uploaded files are served at /files/<name>,
 * share links at /share/<type>/<id>.
 *
 * Video upload (stand-in for Tencent VOD, posted by ui.widget.videoupload.TXUGCPublish):
 *   POST /app-api/rest/api/v1/common/tencent/video/upload, multipart: text part "signature" (from
 *   GET common/tencent/video/signature), file part "video"; answers result {videoId, videoUrl}.
 *
 * Use from code: BackendServer.start() (port 0, sets the system property ixlevio.server.url that
 * RetrofitUtil.init reads), baseUrl(), smsCode(mobile) (no SMS gateway: codes are also printed to
 * System.out), setTokenLifetime(millis), appLogs(), pushDevices(userId), publishApp(versionNo, version, desc),
 * busy(), holdAnswers()/releaseAnswers(), stop() (a later start() begins with fresh state).
 * Reference data comes from seed.json beside this file (class path, else stubs/server/backend/).
 *
 * Alone, from the project root (prints the base URL and runs until killed):
 *   javac --release 17 -cp "<dependency class path>" -d /tmp/out-server stubs/server/backend/*.java
 *   java -cp "/tmp/out-server:<dependency class path>" backend.BackendServer
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    /** The two session codes, the same as the app's ProxyHandler uses. */
    public static final int TOKEN_EXPIRED = 401, NOT_LOGGED_IN = 402;
    /** Any other failure, and an unknown endpoint. */
    public static final int FAILED = 1, NO_SUCH_API = 404;
    static final String HOST = System.getProperty("ixlevio.server.host", "127.0.0.1");
    static final String API = "/app-api/rest/api/v1/";
    static final Gson GSON = new GsonBuilder().create();

    private static HttpServer server;
    private static Api api;
    static long tokenLifetime = 2 * 3600_000L;

    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(HOST, 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            routes.clear();
            api = new Api("http://" + HOST + ":" + server.getAddress().getPort() + "/");
            server.createContext("/", BackendServer::handle);
            server.start();
        }
        System.setProperty("ixlevio.server.url", baseUrl());
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static String baseUrl() {
        return api.root + API.substring(1);
    }

    /** The last SMS code issued for this mobile and not yet used, or null. */
    public static String smsCode(String mobile) {
        synchronized (api) {
            return api.sms.get(mobile);
        }
    }

    /** How long new access tokens stay valid (refresh tokens last 30 days). */
    public static void setTokenLifetime(long millis) {
        tokenLifetime = millis;
    }

    /** The reports the app has sent to common/appLog, oldest first. */
    public static List<Map<String, Object>> appLogs() {
        synchronized (api) {
            return new ArrayList<>(api.appLogs);
        }
    }

    /** The push channels ("deviceType:registration id") common/mobilePush holds for a user (0 = no user). */
    public static Set<String> pushDevices(int userId) {
        synchronized (api) {
            return new HashSet<>(api.devices.getOrDefault(userId, Set.of()));
        }
    }

    /** Publishes an app version (versionNo, name, description) at the generated package's link; returns the old number. */
    public static int publishApp(int versionNo, String version, String desc) {
        synchronized (api) {
            int old = api.seed.appVersion.versionNo;
            api.seed.appVersion.versionNo = versionNo;
            api.seed.appVersion.version = version;
            api.seed.appVersion.versionDesc = desc;
            return old;
        }
    }

    public static void main(String[] args) {
        System.out.println("[backend] listening at " + start());
    }

    // ---- requests -------------------------------------------------------------------------------

    record Upload(String name, byte[] bytes) {}

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(FAILED, message);
    }

    /** One request: path parameters, form fields / text parts, file parts, headers, the caller. */
    static final class Req {
        final Map<String, String> path = new HashMap<>();
        final Map<String, List<String>> form = new LinkedHashMap<>();
        final Map<String, List<Upload>> files = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        Api.User user;

        void add(String k, String v) {
            form.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        boolean has(String k) {
            return form.containsKey(k);
        }

        String f(String k) {
            List<String> v = form.get(k);
            return v == null ? null : v.get(0);
        }

        List<String> all(String k) {
            return form.getOrDefault(k, List.of());
        }

        int fi(String k, int def) {
            String v = f(k);
            return v == null || v.isBlank() ? def : (int) num(v, k);
        }

        double fd(String k, double def) {
            String v = f(k);
            return v == null || v.isBlank() ? def : num(v, k);
        }

        int pi(String k) {
            return (int) num(path.get(k), k);
        }

        String p(String k) {
            return path.get(k);
        }

        Upload file(String k) {
            List<Upload> v = files.get(k);
            return v == null ? null : v.get(0);
        }

        String header(String k) {
            return headers.get(k.toLowerCase());
        }

        static double num(String v, String k) {
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw fail("参数格式不正确：" + k);
            }
        }
    }

    interface H {
        Object handle(Req r) throws Exception;
    }

    record Route(String method, String[] pattern, boolean open, H h) {}

    private static final List<Route> routes = new ArrayList<>();

    /** Registers a route; "{x}" segments are path parameters; open routes need no token. */
    static void route(String method, String pattern, boolean open, H h) {
        routes.add(new Route(method, pattern.split("/"), open, h));
    }

    /** The matching route with the most literal segments (literals win over parameters). */
    private static Route match(String method, String[] seg, Req r) {
        Route best = null;
        int bestScore = -1;
        for (Route rt : routes) {
            if (!rt.method.equals(method) || rt.pattern.length != seg.length) continue;
            int score = 0;
            for (int i = 0; i < seg.length && score >= 0; i++) {
                if (rt.pattern[i].startsWith("{")) continue;
                score = rt.pattern[i].equals(seg[i]) ? score + 1 : -1;
            }
            if (score > bestScore) {
                best = rt;
                bestScore = score;
            }
        }
        if (best != null)
            for (int i = 0; i < seg.length; i++)
                if (best.pattern[i].startsWith("{")) r.path.put(best.pattern[i].replaceAll("[{}]", ""), seg[i]);
        return best;
    }

    private static void parseBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!b.find()) return;
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep), data = part.substring(sep + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                String name = attr(head, "name"), filename = attr(head, "filename");
                if (name == null) continue;
                byte[] bytes = data.getBytes(ISO_8859_1);
                if (filename == null) r.add(name, new String(bytes, UTF_8)); // text part, whatever its type
                else r.files.computeIfAbsent(name, x -> new ArrayList<>()).add(new Upload(filename, bytes));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded") && body.length > 0) {
            for (String kv : new String(body, UTF_8).split("&")) {
                String[] p = kv.split("=", 2);
                r.add(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(ISO_8859_1), UTF_8) : null;
    }

    // ---- responses ------------------------------------------------------------------------------

    private static final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    /** Requests being answered right now. */
    public static int busy() {
        return busy.get();
    }

    private static volatile java.util.concurrent.CountDownLatch held;

    /** Holds the answers back until released, as a network slower than the first frame would (at most 5 s). */
    public static void holdAnswers() {
        held = new java.util.concurrent.CountDownLatch(1);
    }

    public static void releaseAnswers() {
        if (held != null) held.countDown();
        held = null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        java.util.concurrent.CountDownLatch hold = held;
        try (ex) {
            if (hold != null) hold.await(5, java.util.concurrent.TimeUnit.SECONDS);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Upload u;
                synchronized (api) {
                    u = api.files.get(path.substring(7));
                }
                if (u == null) send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
                else send(ex, 200, contentType(u), u.bytes());
            } else if (path.startsWith("/share/")) {
                String page;
                synchronized (api) {
                    page = api.sharePage(path.substring(7).split("/"));
                }
                if (page == null) send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", page.getBytes(UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer(ex, path)).getBytes(UTF_8));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            busy.decrementAndGet();
        }
    }

    private static Map<String, Object> answer(HttpExchange ex, String path) {
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            Req r = new Req();
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
            parseBody(ex, r);
            String rest = path.startsWith(API) ? path.substring(API.length()) : null;
            Route rt = rest == null ? null : match(ex.getRequestMethod(), rest.split("/"), r);
            if (rt == null) throw new Fail(NO_SUCH_API, "接口不存在：" + ex.getRequestMethod() + " " + path);
            Object result;
            synchronized (api) {
                r.user = api.caller(r, rt.open);
                result = rt.h.handle(r);
            }
            env.put("code", 0);
            env.put("message", "ok");
            env.put("result", result);
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            env.put("code", FAILED);
            env.put("message", "服务器错误：" + e);
        }
        return env;
    }

    private static String contentType(Upload u) {
        String t = null;
        try {
            t = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(u.bytes()));
        } catch (IOException ignored) {
        }
        if (t == null) t = URLConnection.guessContentTypeFromName(u.name());
        return t == null ? "application/octet-stream" : t;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
