/*
 * Backend stand-in: one request as a route sees it (path parameters, query and form parameters,
 * JSON body, and the user whose bearer token came with it).
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Call {
    /** Rows per page of every list. */
    public static final int PAGE_SIZE = 10;

    public final String path;
    public final Map<String, String> pathParams;
    /** query parameters, and the form fields of a form-encoded body */
    public final Map<String, String> params;
    public final byte[] body;
    private final HttpExchange exchange;
    /** the signed-in user's row, or null */
    public JsonObject user;
    public String token;

    Call(String path, Map<String, String> pathParams, HttpExchange exchange, byte[] body) throws IOException {
        this.path = path;
        this.pathParams = pathParams;
        this.exchange = exchange;
        this.body = body;
        this.params = Backend.parseQuery(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(Backend.parseQuery(text()));
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public JsonObject json() {
        return new JsonParser().parse(text()).getAsJsonObject();
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int defaultValue) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
    }

    public int pathInt(String name) {
        return Integer.parseInt(pathParams.get(name));
    }

    /** The asked 0-based page ("page", the first when absent) of the rows, PAGE_SIZE rows a page. */
    public <T> List<T> page(List<T> rows) {
        return page(rows, PAGE_SIZE);
    }

    public <T> List<T> page(List<T> rows, int size) {
        int from = Math.min(rows.size(), intParam("page", 0) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The signed-in user's id. */
    public int userId() {
        return user.get("userId").getAsInt();
    }

    public String username() {
        return user == null ? null : user.get("username").getAsString();
    }
}
