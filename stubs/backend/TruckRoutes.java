/*
 * Backend stand-in: the truck and driver paths. State lives in shared tables:
 * "trunk" (trunkId; TrunkInfo's fields plus userId, the owner), "route" (routeId; RouteBean's
 * fields, trunkId or companyId as text, type 主营/辐射/空车 for a truck's routes), "driver"
 * (driverId; DriverItem's fields plus userId and trunkId, type 主驾驶 or 副驾驶), "regular"
 * (regularId; a known truck: userId, companyId, trunkId) and "driver_location_request"
 * (requestId; a shipper asking where a known driver is). The list marks the trucks the caller
 * keeps in the company area's "favorite" table (trunkId). A truck is answered as TrunkInfo: its row
 * with the owner's user row under "user", the main driver under "driver", its routes, and the
 * owner's last reported position when the truck has none of its own. GET /trunk/{id} is the
 * truck's H5 page.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.distanceKm;
import static backend.Backend.notEmpty;
import static backend.Backend.now;
import static backend.Backend.text;
import static backend.Reply.escape;

class TruckRoutes {

    /** How far a truck may be from the shipper to show on the nearby map. */
    static final double NEAR_KM = 200;

    /** A truck's own routes (the route table also holds the watched routes of type 货源消息). */
    static final List<String> TRUNK_ROUTE_TYPES = Arrays.asList("主营", "辐射", "空车");

    /** Verification fields a POST or PUT of DriverVerifyRequest may set. */
    private static final String[] VERIFY_FIELDS = {"number", "trailerNumber", "type", "vehicleImg",
            "trailerVehicleImg", "drivingImg", "photoImg", "roadTransportNumber", "roadTransportNumberImg"};

    static void register(Backend backend) {
        Table trunks = backend.table("trunk", "trunkId");
        Table routes = backend.table("route", "routeId");
        Table drivers = backend.table("driver", "driverId");
        Table regulars = backend.table("regular", "regularId");
        Table locates = backend.table("driver_location_request", "requestId");

        backend.route("GET", "/api/trunks", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : trunks.all()) {
                JsonObject trunk = trunkJson(backend, row);
                trunk.addProperty("ifFavorite", backend.table("favorite", "favoriteId").where(f ->
                        text(f, "userId").equals(text(call.user, "userId")) && text(f, "trunkId").equals(text(row, "trunkId"))).size() > 0);
                if (matches(backend, trunk, call)) {
                    found.add(trunk);
                }
            }
            String lng = call.param("lng");
            String lat = call.param("lat");
            if (notEmpty(lng) && notEmpty(lat)) {
                double x = Double.parseDouble(lng);
                double y = Double.parseDouble(lat);
                found.removeIf(t -> distanceKm(t, y, x) > NEAR_KM);
                found.sort(Comparator.comparingDouble(t -> distanceKm(t, y, x)));
            } else {
                found.sort(Comparator.comparing((JsonObject t) -> text(t, "updateTime")).reversed());
            }
            return Reply.ok(page(found, call));
        });

        backend.route("GET", "/api/trunk/{id}", call -> {
            JsonObject row = trunks.get(call.pathInt("id"));
            if (row == null) {
                return Reply.fail("车辆不存在");
            }
            Reply refused = WalletRoutes.fee(backend, call, row.get("userId").getAsInt() == call.userId(), WalletRoutes.SEE, call.path, "查看车源");
            return refused != null ? refused : Reply.ok(trunkJson(backend, row));
        });

        backend.route("POST", "/api/trunk", call -> {
            JsonObject body = call.json();
            int userId = call.userId();
            JsonObject driver = mainDriver(drivers, userId);
            JsonObject row = driver == null ? null : trunks.get(driver.get("trunkId").getAsInt());
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("state", "0");
                row.addProperty("ifEmpty", false);
                row.addProperty("addTime", now());
            }
            applyVerification(row, body, call.user);
            trunks.insert(row);
            if (driver == null) {
                driver = new JsonObject();
                driver.addProperty("type", "主驾驶");
                driver.addProperty("userId", userId);
                driver.addProperty("trunkId", row.get("trunkId").getAsInt());
                driver.addProperty("name", name(call.user));
                driver.addProperty("mobile", text(call.user, "mobile", text(call.user, "username")));
                driver.addProperty("addTime", now());
                driver.addProperty("updateTime", now());
                drivers.insert(driver);
            }
            return Reply.ok(trunkJson(backend, row));
        });

        backend.route("PUT", "/api/trunk/{id}", call -> {
            JsonObject row = trunks.get(call.pathInt("id"));
            if (row == null) {
                return Reply.fail("车辆不存在");
            }
            if (row.get("userId").getAsInt() != call.userId()) {
                return Reply.fail("只能修改自己的车辆");
            }
            JsonObject body = call.json();
            if (body.has("ifEmpty")) {
                applyEdit(routes, row, body);
            } else {
                applyVerification(row, body, call.user);
            }
            return Reply.ok(trunkJson(backend, row));
        });

        backend.route("POST", "/api/trunk/{id}/empty", call -> {
            JsonObject row = trunks.get(call.pathInt("id"));
            if (row == null) {
                return Reply.fail("车辆不存在");
            }
            if (row.get("userId").getAsInt() != call.userId()) {
                return Reply.fail("只能修改自己的车辆");
            }
            applyEdit(routes, row, call.json());
            return Reply.ok(trunkJson(backend, row));
        });

        // The truck's H5 page (车源详情 and 车辆设置 load it in their WebView).
        backend.open("GET", "/trunk/{id}", call -> {
            JsonObject row = trunks.get(call.pathInt("id"));
            if (row == null) {
                return Reply.html("车源详情", "<p>车辆不存在</p>");
            }
            JsonObject trunk = trunkJson(backend, row);
            StringBuilder body = new StringBuilder();
            body.append("<h3>").append(escape(text(trunk, "number"))).append("</h3>");
            body.append("<p>").append(escape(text(trunk, "type"))).append(" ")
                    .append(escape(text(trunk, "length"))).append("米 ")
                    .append(escape(text(trunk, "weight"))).append("吨</p>");
            if (trunk.has("driver")) {
                body.append("<p>司机：").append(escape(text(trunk.getAsJsonObject("driver"), "name"))).append("</p>");
            }
            body.append("<p>常驻地址：").append(escape(text(trunk, "location"))).append("</p>");
            if ("true".equals(text(trunk, "ifEmpty"))) {
                body.append("<p>空车：").append(escape(text(trunk, "startTime"))).append(" 至 ")
                        .append(escape(text(trunk, "endTime"))).append(" ").append(escape(text(trunk, "tags"))).append("</p>");
            }
            for (JsonElement element : trunk.getAsJsonArray("routes")) {
                JsonObject route = element.getAsJsonObject();
                body.append("<p>").append(escape(text(route, "type"))).append("：")
                        .append(escape(text(route, "originCityName"))).append(" → ")
                        .append(escape(text(route, "targetCityName"))).append("</p>");
            }
            return Reply.html("车源详情", body.toString());
        });

        // The signed-in user's place on a truck (main driver first), with the truck.
        backend.route("GET", "/api/user/driver", call -> {
            int userId = call.userId();
            JsonObject driver = mainDriver(drivers, userId);
            if (driver == null) {
                driver = drivers.first("userId", userId);
            }
            if (driver == null) {
                return Reply.noData("还没有认证车辆");
            }
            return Reply.ok(driverJson(backend, driver));
        });

        // The regular routes of a truck, as the route settings screen edits them.
        backend.route("GET", "/api/routes/{id}", call -> {
            String trunkId = call.pathParams.get("id");
            JsonArray content = new JsonArray();
            for (JsonObject route : routes.where(r -> trunkId.equals(text(r, "trunkId")))) {
                String type = text(route, "type");
                if ("主营".equals(type) || "辐射".equals(type)) {
                    content.add(route);
                }
            }
            return content.size() == 0 ? Reply.noData("暂无路线") : Reply.ok(content);
        });

        // Routes of a truck or a company, filtered by every one of these parameters that is given.
        backend.route("GET", "/api/routes", call -> {
            JsonArray content = new JsonArray();
            for (JsonObject route : routes.all()) {
                boolean keep = true;
                for (String key : new String[]{"trunkId", "companyId", "type"}) {
                    String value = call.param(key);
                    if (notEmpty(value) && !value.equals(text(route, key))) {
                        keep = false;
                    }
                }
                if (keep) {
                    content.add(route);
                }
            }
            return Reply.ok(content);
        });

        backend.route("GET", "/api/regulars", call -> {
            String userId = call.param("userId") != null ? call.param("userId") : text(call.user, "userId");
            String companyId = call.param("companyId");
            String q = call.param("q");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : regulars.all()) {
                boolean mine = userId.equals(text(row, "userId"))
                        || (notEmpty(companyId) && !"0".equals(companyId) && companyId.equals(text(row, "companyId")));
                JsonObject trunkRow = trunks.get(row.get("trunkId").getAsInt());
                if (!mine || trunkRow == null) {
                    continue;
                }
                JsonObject trunk = trunkJson(backend, trunkRow);
                if (notEmpty(q) && !mentions(trunk, q)) {
                    continue;
                }
                found.add(regularJson(backend, row, trunk));
            }
            return Reply.ok(page(found, call));
        });

        backend.route("POST", "/api/regular", call -> {
            JsonObject body = call.json();
            int trunkId = body.get("trunkId").getAsInt();
            JsonObject trunkRow = trunks.get(trunkId);
            if (trunkRow == null) {
                return Reply.fail("车辆不存在");
            }
            String userId = text(call.user, "userId");
            for (JsonObject row : regulars.where(r -> userId.equals(text(r, "userId")))) {
                if (row.get("trunkId").getAsInt() == trunkId) {
                    return Reply.fail("该车辆已是您的熟车");
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", call.userId());
            row.addProperty("companyId", body.has("companyId") ? body.get("companyId").getAsInt() : 0);
            row.addProperty("trunkId", trunkId);
            row.addProperty("addTime", now());
            row.addProperty("updateTime", now());
            regulars.insert(row);
            return Reply.ok(regularJson(backend, row, trunkJson(backend, trunkRow)));
        });

        backend.route("DELETE", "/api/regular/{id}", call -> {
            JsonObject row = regulars.get(call.pathInt("id"));
            if (row == null || row.get("userId").getAsInt() != call.userId()) {
                return Reply.fail("熟车不存在");
            }
            regulars.remove(call.pathInt("id"));
            return Reply.ok(row.get("regularId"));
        });

        // A shipper asks to locate a driver; the request is kept for the driver's side to answer.
        backend.route("GET", "/api/location/{id}/get-driver-location", call -> {
            JsonObject driverUser = backend.table("user", "userId").get(call.pathInt("id"));
            if (driverUser == null) {
                return Reply.fail("司机不存在");
            }
            Reply refused = WalletRoutes.fee(backend, call, call.pathInt("id") == call.userId(), WalletRoutes.STORE, call.path, "获取司机位置");
            if (refused != null) {
                return refused;
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", call.pathInt("id"));
            row.addProperty("askedBy", call.userId());
            row.addProperty("addTime", now());
            return Reply.ok(locates.insert(row));
        });

        backend.route("GET", "/api/drivers", call -> {
            String trunkId = call.param("trunkId");
            String type = call.param("type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : drivers.all()) {
                if ((!notEmpty(trunkId) || trunkId.equals(text(row, "trunkId")))
                        && (!notEmpty(type) || type.equals(text(row, "type")))) {
                    found.add(driverJson(backend, row));
                }
            }
            return Reply.ok(page(found, call));
        });

        backend.route("POST", "/api/driver", call -> {
            JsonObject body = call.json();
            JsonObject trunkRow = trunks.get(body.get("trunkId").getAsInt());
            if (trunkRow == null || trunkRow.get("userId").getAsInt() != call.userId()) {
                return Reply.fail("只能给自己的车辆添加副驾驶");
            }
            int userId = body.get("userId").getAsInt();
            for (JsonObject row : drivers.where(r -> text(r, "trunkId").equals(text(trunkRow, "trunkId")))) {
                if (row.get("userId").getAsInt() == userId) {
                    return Reply.fail("该司机已在这辆车上");
                }
            }
            JsonObject row = body.deepCopy();
            row.addProperty("type", "副驾驶");
            row.addProperty("addTime", now());
            row.addProperty("updateTime", now());
            drivers.insert(row);
            return Reply.ok(driverJson(backend, row));
        });

        backend.route("DELETE", "/api/driver/{id}", call -> {
            JsonObject row = drivers.get(call.pathInt("id"));
            if (row == null) {
                return Reply.fail("司机不存在");
            }
            JsonObject trunkRow = trunks.get(row.get("trunkId").getAsInt());
            if (trunkRow == null || trunkRow.get("userId").getAsInt() != call.userId()) {
                return Reply.fail("只能删除自己车辆的副驾驶");
            }
            if ("主驾驶".equals(text(row, "type"))) {
                return Reply.fail("主驾驶不能删除");
            }
            drivers.remove(call.pathInt("id"));
            return Reply.ok(row.get("driverId"));
        });
    }

    /** A truck as TrunkInfo: the row with its owner, main driver, routes and position. */
    static JsonObject trunkJson(Backend backend, JsonObject row) {
        JsonObject trunk = row.deepCopy();
        JsonObject owner = backend.table("user", "userId").get(row.get("userId").getAsInt());
        if (owner != null) {
            trunk.add("user", AccountRoutes.userInfo(owner));
            if (!notEmpty(text(trunk, "lat")) && notEmpty(text(owner, "lat")) && notEmpty(text(owner, "lng"))) {
                trunk.addProperty("lat", text(owner, "lat"));
                trunk.addProperty("lng", text(owner, "lng"));
            }
            trunk.addProperty("ifRealname", owner.has("verify") && owner.get("verify").getAsBoolean() ? "1" : "0");
        }
        JsonObject driver = mainDriver(backend.table("driver", "driverId"), row.get("userId").getAsInt());
        if (driver != null) {
            JsonObject contact = new JsonObject();
            contact.addProperty("driverId", driver.get("driverId").getAsInt());
            contact.addProperty("type", text(driver, "type"));
            contact.addProperty("name", text(driver, "name"));
            contact.addProperty("mobile", text(driver, "mobile"));
            trunk.add("driver", contact);
        }
        String trunkId = text(row, "trunkId");
        JsonArray routes = new JsonArray();
        for (JsonObject route : backend.table("route", "routeId").where(r -> trunkId.equals(text(r, "trunkId")))) {
            if (TRUNK_ROUTE_TYPES.contains(text(route, "type"))) {
                routes.add(route);
            }
        }
        trunk.add("routes", routes);
        return trunk;
    }

    static JsonObject driverJson(Backend backend, JsonObject row) {
        JsonObject driver = row.deepCopy();
        JsonObject trunkRow = backend.table("trunk", "trunkId").get(row.get("trunkId").getAsInt());
        if (trunkRow != null) {
            driver.add("trunk", trunkJson(backend, trunkRow));
        }
        JsonObject user = backend.table("user", "userId").get(row.get("userId").getAsInt());
        if (user != null) {
            driver.add("user", AccountRoutes.userInfo(user));
        }
        return driver;
    }

    static JsonObject regularJson(Backend backend, JsonObject row, JsonObject trunk) {
        JsonObject item = new JsonObject();
        item.addProperty("regularId", row.get("regularId").getAsInt());
        item.add("trunk", trunk);
        if (trunk.has("user")) {
            item.add("user", trunk.get("user"));
        }
        JsonObject company = backend.table("company", "companyId").get(row.get("companyId").getAsInt());
        if (company != null) {
            item.add("company", company);
        }
        item.addProperty("addTime", text(row, "addTime"));
        item.addProperty("updateTime", text(row, "updateTime"));
        return item;
    }

    static JsonObject mainDriver(Table drivers, int userId) {
        for (JsonObject row : drivers.where(r -> "主驾驶".equals(text(r, "type")))) {
            if (row.get("userId").getAsInt() == userId) {
                return row;
            }
        }
        return null;
    }

    private static void applyVerification(JsonObject row, JsonObject body, JsonObject user) {
        for (String field : VERIFY_FIELDS) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                row.add(field, body.get(field));
            }
        }
        for (String field : new String[]{"length", "weight"}) {
            if (body.has(field) && body.get(field).getAsDouble() > 0) {
                row.addProperty(field, body.get(field).getAsDouble());
            }
        }
        row.addProperty("ifVehicle", notEmpty(text(row, "vehicleImg")) ? "1" : "0");
        row.addProperty("ifDriving", notEmpty(text(row, "drivingImg")) ? "1" : "0");
        row.addProperty("ifPhoto", notEmpty(text(row, "photoImg")));
        row.addProperty("updateTime", now());
    }

    /** TrunkEditRequest: empty state, dates, tags, location, and the routes of the named types. */
    private static void applyEdit(Table routes, JsonObject row, JsonObject body) {
        row.addProperty("ifEmpty", body.get("ifEmpty").getAsBoolean());
        for (String field : new String[]{"startTime", "endTime", "tags", "location"}) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                row.add(field, body.get(field));
            }
        }
        if (body.has("routeTypes") && !body.get("routeTypes").isJsonNull()) {
            List<String> types = Arrays.asList(body.get("routeTypes").getAsString().split(","));
            String trunkId = text(row, "trunkId");
            for (JsonObject route : routes.where(r -> trunkId.equals(text(r, "trunkId")) && types.contains(text(r, "type")))) {
                routes.remove(route.get("routeId").getAsInt());
            }
            if (body.has("routes")) {
                for (JsonElement element : body.getAsJsonArray("routes")) {
                    JsonObject route = element.getAsJsonObject().deepCopy();
                    route.remove("routeId");
                    route.addProperty("trunkId", trunkId);
                    routes.insert(route);
                }
            }
        }
        row.addProperty("updateTime", now());
    }

    /** The list filters of GET /api/trunks: keyword, truck type and length, origin and target. */
    private static boolean matches(Backend backend, JsonObject trunk, Call call) {
        String q = call.param("q");
        if (notEmpty(q) && !mentions(trunk, q)) {
            return false;
        }
        String type = call.param("type");
        if (notEmpty(type) && !Arrays.asList(type.split(",")).contains(text(trunk, "type"))) {
            return false;
        }
        String length = call.param("length");
        if (notEmpty(length)) {
            boolean any = false;
            for (String value : length.split(",")) {
                if (trunk.has("length") && Double.parseDouble(value) == trunk.get("length").getAsDouble()) {
                    any = true;
                }
            }
            if (!any) {
                return false;
            }
        }
        String[] keys = {"originProvinceId", "originCityId", "targetProvinceId", "targetCityId"};
        boolean filtered = false;
        for (String key : keys) {
            filtered |= notEmpty(call.param(key));
        }
        if (!filtered) {
            return true;
        }
        for (JsonElement element : trunk.getAsJsonArray("routes")) {
            JsonObject route = element.getAsJsonObject();
            boolean all = true;
            // Each side (origin, target) is keyed on its city when one is given; the province that
            // comes along with it may be another's (the nearby tab keeps the located province).
            for (int side = 0; side < keys.length; side += 2) {
                String key = notEmpty(call.param(keys[side + 1])) ? keys[side + 1] : keys[side];
                String value = call.param(key);
                if (notEmpty(value) && !value.equals(text(route, key))) {
                    all = false;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** Whether the keyword appears in the plate, type, place, driver or a route's cities. */
    private static boolean mentions(JsonObject trunk, String q) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"number", "trailerNumber", "type", "location", "tags"}) {
            text.append(text(trunk, key)).append(' ');
        }
        if (trunk.has("user")) {
            JsonObject user = trunk.getAsJsonObject("user");
            for (String key : new String[]{"nickname", "realname", "mobile", "username"}) {
                text.append(text(user, key)).append(' ');
            }
        }
        if (trunk.has("driver")) {
            text.append(text(trunk.getAsJsonObject("driver"), "name")).append(' ');
        }
        for (JsonElement element : trunk.getAsJsonArray("routes")) {
            JsonObject route = element.getAsJsonObject();
            for (String key : new String[]{"originProvinceName", "originCityName", "targetProvinceName", "targetCityName"}) {
                text.append(text(route, key)).append(' ');
            }
        }
        return text.toString().contains(q);
    }

    /** The asked page of the rows; without a page parameter, all of them. */
    private static List<JsonObject> page(List<JsonObject> found, Call call) {
        return notEmpty(call.param("page")) ? call.page(found) : found;
    }

    private static String name(JsonObject user) {
        String name = text(user, "realname");
        return notEmpty(name) ? name : text(user, "nickname", text(user, "username"));
    }
}
