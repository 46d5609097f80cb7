/*
 * Backend stand-in: the upload paths. The app's server hands out Qiniu upload tokens and keys
 * (GET /api/qiniu/upToken, GET /api/qiniu/key); the Qiniu SDK then posts each file as Qiniu's
 * form upload does (multipart fields token, key, file to the upload host's root, which
 * QiniuUpload points here under czx.server), and the stored file is served at /<key> on any
 * host, as the screens' file addresses (HttpConfig.QINIU_URL + key, http://files.example/ + key,
 * ...) ask for it. Stored files are rows of the "qiniu_file" table (key, hash, mimeType, fsize,
 * data in base64).
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class UploadRoutes {

    /** Keys are issued under this folder, so that their files have a path of their own. */
    static final String KEY_FOLDER = "upload";

    static void register(Backend backend) {
        Table tokens = backend.table("qiniu_token", "tokenId");
        Table files = backend.table("qiniu_file", "fileId");

        backend.open("GET", "/api/qiniu/upToken", call -> {
            // Qiniu's token form, access key:signature:policy, which the SDK parses before it uploads.
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "czx");
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            String token = "czx:" + UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject row = new JsonObject();
            row.addProperty("token", token);
            tokens.insert(row);
            JsonObject content = new JsonObject();
            content.addProperty("upToken", token);
            return Reply.ok(content);
        });

        backend.open("GET", "/api/qiniu/key", call -> {
            JsonObject content = new JsonObject();
            content.addProperty("key", KEY_FOLDER + "/" + UUID.randomUUID().toString().replace("-", ""));
            return Reply.ok(content);
        });

        // Qiniu's form upload: answers {"hash", "key"} as Qiniu does.
        backend.open("POST", "/", call -> {
            Map<String, Part> parts = multipart(call);
            Part token = parts.get("token");
            if (token == null || tokens.first("token", token.text()) == null) {
                return Reply.bytes(401, "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8), "application/json");
            }
            Part file = parts.get("file");
            String hash = etag(file.data);
            String key = parts.containsKey("key") ? parts.get("key").text() : hash;
            JsonObject row = files.first("key", key);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("key", key);
            }
            row.addProperty("hash", hash);
            row.addProperty("mimeType", file.contentType);
            row.addProperty("fsize", file.data.length);
            row.addProperty("data", Base64.getEncoder().encodeToString(file.data));
            files.insert(row);
            JsonObject answer = new JsonObject();
            answer.addProperty("hash", hash);
            answer.addProperty("key", key);
            return Reply.bytes(answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        });

        backend.open("GET", "/" + KEY_FOLDER + "/{name}", call -> {
            JsonObject row = files.first("key", KEY_FOLDER + "/" + call.pathParams.get("name"));
            if (row == null) {
                return Reply.notFound(call.path);
            }
            return Reply.bytes(Base64.getDecoder().decode(row.get("data").getAsString()),
                    row.get("mimeType").getAsString());
        });
    }

    static class Part {
        String contentType = "application/octet-stream";
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, Part> multipart(Call call) {
        String type = call.header("Content-Type");
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] body = call.body;
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        // The first delimiter has no line break before it.
        int start = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) + delimiter.length - 2;
        while (start + 1 < body.length && !(body[start] == '-' && body[start + 1] == '-')) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = indexOf(body, delimiter, headersEnd + 4);
            Part part = new Part();
            part.data = Arrays.copyOfRange(body, headersEnd + 4, end);
            String name = null;
            for (String header : new String(body, start + 2, headersEnd - start - 2, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = header.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    int at = header.indexOf("name=\"") + 6;
                    name = header.substring(at, header.indexOf('"', at));
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = header.substring(13).trim();
                }
            }
            parts.put(name, part);
            start = end + delimiter.length;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    /** Qiniu's hash of the bytes: SHA-1 of the data, or of the SHA-1s of its 4 MB blocks. */
    static String etag(byte[] data) throws Exception {
        int block = 4 * 1024 * 1024;
        byte[] tag;
        if (data.length <= block) {
            tag = concat((byte) 0x16, MessageDigest.getInstance("SHA-1").digest(data));
        } else {
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            for (int at = 0; at < data.length; at += block) {
                all.update(MessageDigest.getInstance("SHA-1").digest(
                        Arrays.copyOfRange(data, at, Math.min(data.length, at + block))));
            }
            tag = concat((byte) 0x96, all.digest());
        }
        return Base64.getUrlEncoder().encodeToString(tag);
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] out = new byte[rest.length + 1];
        out[0] = first;
        System.arraycopy(rest, 0, out, 1, rest.length);
        return out;
    }
}
