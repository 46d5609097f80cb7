/*
 * Backend stand-in: a reply in the app's envelope {"code", "message", "content"} (with extra
 * top-level fields where the screens read them there), an H5 page, or raw bytes.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class Reply {
    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    private static Reply json(int status, String code, String message, Object content) {
        return new Reply(status, "application/json; charset=utf-8",
                Backend.envelope(code, message, content).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Success with content (a JsonElement or any object Gson can write); an empty list is the no-data message. */
    public static Reply ok(Object content) {
        JsonElement tree = Backend.GSON.toJsonTree(content);
        return json(200, "200", tree.isJsonArray() && tree.getAsJsonArray().size() == 0 ? "暂无数据" : "成功", content);
    }

    public static Reply ok(Object content, String message) {
        return json(200, "200", message, content);
    }

    /** Success without content: the app's no-data path. */
    public static Reply noData(String message) {
        return json(200, "200", message, null);
    }

    /** A refusal with the message the screen shows. */
    public static Reply fail(String message) {
        return json(200, "400", message, null);
    }

    public static Reply fail(String code, String message) {
        return json(200, code, message, null);
    }

    static Reply notFound(String what) {
        return json(404, "404", "没有这个接口：" + what, null);
    }

    public static Reply bytes(byte[] data, String contentType) {
        return new Reply(200, contentType, data);
    }

    public static Reply bytes(int status, byte[] data, String contentType) {
        return new Reply(status, contentType, data);
    }

    /** JSON written as it is, such as an envelope with fields of its own. */
    public static Reply json(JsonObject json) {
        return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Success with content, and with each of the fields at the top level of the envelope too. */
    public static Reply topLevel(Object content, String message, JsonObject fields) {
        JsonObject envelope = Backend.envelope("200", message, content);
        for (String key : fields.keySet()) {
            envelope.add(key, fields.get(key));
        }
        return json(envelope);
    }

    /** An H5 page with the title and the body's HTML. */
    public static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
        return bytes(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** Text made safe inside HTML and its quoted attributes; null is "". */
    public static String escape(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
