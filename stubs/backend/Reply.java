/*
 * Backend stand-in: a reply in the app's envelope {"code", "message", "content"}, or raw bytes.
 */
package backend;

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

    /** Success with content (a JsonElement or any object Gson can write). */
    public static Reply ok(Object content) {
        return json(200, "200", "成功", content);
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
}
