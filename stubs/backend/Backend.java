/*
 * Backend stand-in: the app's server is not part of this project, so this small HTTP server on
 * 127.0.0.1 (a free port) answers every path the app calls, computed from the request and from
 * in-memory state. start() also sets the czx.server system property, which points every request
 * of the app here. Replies use the envelope that com.renlera.lib.volley.VolleyCallBack parses:
 * {"code": "200", "message": "...", "content": ...}; code "-1" means the bearer token is unknown.
 * Each area of the app registers its paths in its own *Routes class; the helpers at the end read
 * the rows that every area shares.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class Backend {

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        Map<String, String> match(String method, String path) {
            String[] parts = path.split("/");
            if (!this.method.equals(method) || parts.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private static Backend running;

    public static final Gson GSON = new Gson();

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Table> tables = new ConcurrentHashMap<>();
    /** bearer token -> user name */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        StartRoutes.register(this);
        AccountRoutes.register(this);
        MainRoutes.register(this);
        ArticleRoutes.register(this);
        UploadRoutes.register(this);
        CargoRoutes.register(this);
        FindCargoRoutes.register(this);
        TruckRoutes.register(this);
        OrderRoutes.register(this);
        CompanyRoutes.register(this);
        CircleRoutes.register(this);
        WalletRoutes.register(this);
    }

    /** Starts a fresh server with empty state and points the app at it. */
    public static synchronized Backend start() throws IOException {
        if (running != null) {
            running.stop();
        }
        running = new Backend();
        running.server.start();
        System.setProperty("czx.server", running.url());
        return running;
    }

    public static synchronized Backend get() {
        return running;
    }

    public synchronized void stop() {
        server.stop(0);
        System.clearProperty("czx.server");
        if (running == this) {
            running = null;
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A table of rows, created on first use; idField is the id each row gets on insert. */
    public Table table(String name, String idField) {
        return tables.computeIfAbsent(name, n -> new Table(idField));
    }

    public String issueToken(String username) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, username);
        return token;
    }

    public void dropToken(String token) {
        tokens.remove(token);
    }

    /** A path that needs the bearer token of a known user. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** A path anyone may call. */
    public void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("500", "服务器错误：" + e);
        }
        exchange.getResponseHeaders().add("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod();
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").trim();
        byte[] body = readAll(exchange.getRequestBody());
        for (Route route : routes) {
            Map<String, String> pathParams = route.match(method, path);
            if (pathParams == null) {
                continue;
            }
            Call call = new Call(path, pathParams, exchange, body);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            String username = token == null ? null : tokens.get(token);
            if (username != null) {
                call.token = token;
                call.user = table("user", "userId").first("username", username);
            }
            if (!route.open && call.user == null) {
                return Reply.fail("-1", "登录已失效，请重新登录");
            }
            // A handler that answers null leaves the request to the next route of that path.
            Reply reply = route.handler.handle(call);
            if (reply != null) {
                return reply;
            }
        }
        return Reply.notFound(method + " " + path);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    static JsonObject envelope(String code, String message, Object content) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        if (content != null) {
            json.add("content", GSON.toJsonTree(content));
        }
        return json;
    }

    /** The time as the rows keep it. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A field as text; "" when it is absent, null or not a plain value. */
    static String text(JsonObject row, String key) {
        return text(row, key, "");
    }

    static String text(JsonObject row, String key, String fallback) {
        JsonElement element = row.get(key);
        return element == null || element.isJsonNull() || !element.isJsonPrimitive() ? fallback : element.getAsString();
    }

    /** A field as text, or null when it is absent, null or not a plain value. */
    static String textOrNull(JsonObject row, String key) {
        return text(row, key, null);
    }

    static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /** A list filter: an absent or empty one is no filter, else the value must equal it. */
    static boolean same(String filter, String value) {
        return !notEmpty(filter) || filter.equals(value);
    }

    /** A count kept as text or number; 0 when the field is absent or not a whole number. */
    static int count(JsonObject row, String field) {
        String value = text(row, field);
        return value.matches("\\d+") ? Integer.parseInt(value) : 0;
    }

    /**
     * A look at a card or cargo (the row's type; idField is its id on both rows): one visitor row per
     * viewer and subject, filled by firstLook on the first look (a later look only moves its time), and
     * the subject's count of viewers as its visitCount.
     */
    static void visited(Table visitors, String type, String idField, JsonObject subject, int viewer, Consumer<JsonObject> firstLook) {
        Predicate<JsonObject> ofSubject = row -> type.equals(text(row, "type")) && text(subject, idField).equals(text(row, idField));
        List<JsonObject> seen = visitors.where(row -> ofSubject.test(row) && text(row, "visitId").equals(String.valueOf(viewer)));
        JsonObject row = seen.isEmpty() ? new JsonObject() : seen.get(0);
        if (seen.isEmpty()) {
            row.addProperty("type", type);
            row.addProperty("visitId", viewer);
            row.addProperty(idField, subject.get(idField).getAsInt());
            firstLook.accept(row);
            row.addProperty("addTime", now());
        }
        row.addProperty("visitorTime", now());
        row.addProperty("updateTime", now());
        visitors.insert(row);
        subject.addProperty("visitCount", visitors.where(ofSubject).size());
    }

    /** Great-circle distance in km from the point to the row's lat and lng; MAX_VALUE when it has none. */
    static double distanceKm(JsonObject row, double lat, double lng) {
        if (!notEmpty(text(row, "lat")) || !notEmpty(text(row, "lng"))) {
            return Double.MAX_VALUE;
        }
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(Double.parseDouble(text(row, "lat")));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(text(row, "lng")) - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
