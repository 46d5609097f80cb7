/*
 * Backend stand-in: the paths of the app's start — the region list SplashActivity loads
 * (served from area.json beside this file: real provinces, cities and districts).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class StartRoutes {

    static void register(Backend backend) {
        backend.open("GET", "/area/all", call -> Reply.ok(regions()));
    }

    public static JsonElement regions() throws Exception {
        try (Reader reader = new InputStreamReader(StartRoutes.class.getResourceAsStream("area.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        }
    }
}
