/*
 * Backend stand-in: the cargo paths. The "cargo" table holds each published cargo in the shape the
 * app reads it (model.FindGoodsItem: origin and target names and ids, the publisher as "user", the
 * contact as "linkmanUser", the company, "assignUser" once dispatched, "state" 0 published or -1
 * closed), answering publish, the lists and counts with their filters (owner, company, state,
 * frequent, dispatched driver, and the driver's search by category, route, truck and keyword),
 * one cargo, close and dispatch. The goods types are a catalogue seeded here. Views, quotes and
 * calls are the find-cargo area's (FindCargoRoutes).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static backend.Backend.notEmpty;
import static backend.Backend.now;
import static backend.Backend.same;
import static backend.Backend.textOrNull;

class CargoRoutes {

    private static final String[] SCALARS = {"category", "deliveryType", "price", "quantity", "weight", "length",
            "width", "height", "volume", "trunkTypes", "trunkLengths", "loadingCount", "loadingTime", "loadingType",
            "unloadingCount", "unloadingTime", "unloadingType", "imgs", "payment", "payRemark", "remark", "ifOften",
            "ifRival", "types", "invoiceType", "shippingOrderIds", "cargoItems"};

    static void register(Backend backend) {
        Table cargoes = backend.table("cargo", "cargoId");
        Table users = backend.table("user", "userId");
        Table types = backend.table("cargo_type", "cargoTypeId");
        for (String name : new String[]{"普货", "设备", "建材", "食品", "日用品", "家具", "化工", "蔬菜水果", "电子产品", "纺织"}) {
            JsonObject type = new JsonObject();
            type.addProperty("name", name);
            types.insert(type);
        }

        backend.route("GET", "/api/cargo/types", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject type : types.all()) {
                list.add(type.get("name"));
            }
            return Reply.ok(list);
        });

        backend.route("POST", "/api/cargo", call -> {
            JsonObject body = call.json();
            if (textOrNull(body, "originAddress") == null) {
                return Reply.fail("请选择出发地");
            }
            if (textOrNull(body, "targetAddress") == null) {
                return Reply.fail("请选择目的地");
            }
            JsonObject row = new JsonObject();
            for (String field : SCALARS) {
                if (body.has(field) && !body.get(field).isJsonNull()) {
                    row.add(field, body.get(field));
                }
            }
            row.addProperty("ifRepeat", String.valueOf(body.has("ifRepeat") && body.get("ifRepeat").getAsBoolean()));
            for (String side : new String[]{"origin", "target"}) {
                row.addProperty(side + "ProvinceId", number(textOrNull(body, side + "ProvinceId")));
                row.addProperty(side + "CityId", number(textOrNull(body, side + "CityId")));
                row.addProperty(side + "DistrictId", textOrNull(body, side + "DistrictId"));
                row.addProperty(side + "Province", textOrNull(body, side + "ProvinceName"));
                row.addProperty(side + "City", textOrNull(body, side + "CityName"));
                row.addProperty(side + "District", textOrNull(body, side + "DistrictName"));
                for (String field : new String[]{"Lat", "Lng", "Name", "Phone", "Address"}) {
                    if (body.has(side + field) && !body.get(side + field).isJsonNull()) {
                        row.add(side + field, body.get(side + field));
                    }
                }
            }
            row.add("user", AccountRoutes.userInfo(call.user));
            JsonObject linkman = body.has("linkmanUserId") ? users.get(body.get("linkmanUserId").getAsInt()) : null;
            row.add("linkmanUser", AccountRoutes.userInfo(linkman == null ? call.user : linkman));
            int companyId = body.has("companyId") ? body.get("companyId").getAsInt() : 0;
            JsonObject company = backend.table("company", "companyId").get(companyId);
            if (company != null) {
                row.add("company", company);
            }
            row.addProperty("state", 0);
            row.addProperty("visitCount", "0");
            row.addProperty("favoriteCount", "0");
            row.addProperty("shareCount", "0");
            row.addProperty("addTime", now());
            row.addProperty("updateTime", now());
            return Reply.ok(cargoes.insert(row), "发布成功");
        });

        backend.route("GET", "/api/cargoes", call -> {
            return Reply.ok(call.page(find(cargoes, call)));
        });

        backend.route("GET", "/api/cargoes-count", call -> Reply.ok(find(cargoes, call).size()));

        backend.route("GET", "/api/cargo/{id}", call -> {
            JsonObject row = cargoes.get(call.pathInt("id"));
            if (row == null) {
                return Reply.fail("货源不存在");
            }
            Reply refused = WalletRoutes.fee(backend, call, mine(backend, call, row) || userId(row, "assignUser") == call.userId(),
                    WalletRoutes.SEE, call.path, "查看货源");
            return refused != null ? refused : Reply.ok(row);
        });

        backend.route("POST", "/api/cargo/{id}/state", call -> {
            JsonObject row = cargoes.get(call.pathInt("id"));
            if (row == null) {
                return Reply.fail("货源不存在");
            }
            if (!mine(backend, call, row)) {
                return Reply.fail("只能操作自己发布的货源");
            }
            row.addProperty("state", call.json().get("state").getAsInt());
            row.addProperty("updateTime", now());
            return Reply.ok(row, "操作成功");
        });

        backend.route("POST", "/api/cargo/{id}/assign", call -> {
            JsonObject row = cargoes.get(call.pathInt("id"));
            if (row == null) {
                return Reply.fail("货源不存在");
            }
            if (!mine(backend, call, row)) {
                return Reply.fail("只能操作自己发布的货源");
            }
            if (row.get("state").getAsInt() != 0) {
                return Reply.fail("货源已关闭");
            }
            JsonElement assignUserId = call.json().get("assignUserId");
            JsonObject driver = assignUserId == null ? null : users.get(assignUserId.getAsInt());
            if (driver == null) {
                return Reply.fail("司机不存在");
            }
            row.add("assignUser", AccountRoutes.userInfo(driver));
            row.addProperty("updateTime", now());
            return Reply.ok(row, "派单成功");
        });
    }

    /**
     * The cargo matching the filters of the list and count paths, newest first. An absent or empty
     * filter is no filter.
     */
    static List<JsonObject> find(Table cargoes, Call call) {
        String userType = param(call, "userType");
        String q = param(call, "q");
        String trunkLengths = param(call, "trunkLengths");
        String trunkTypes = param(call, "trunkTypes");
        int me = call.userId();
        List<JsonObject> found = cargoes.where(row ->
                same(call.param("companyId"), row.has("company") ? textOrNull(row.getAsJsonObject("company"), "companyId") : null)
                        && same(call.param("userId"), String.valueOf(userId(row, "user")))
                        && same(call.param("assignUserId"), String.valueOf(userId(row, "assignUser")))
                        && same(call.param("state"), textOrNull(row, "state"))
                        && same(call.param("ifOften"), String.valueOf(row.has("ifOften") && row.get("ifOften").getAsBoolean()))
                        && same(call.param("category"), textOrNull(row, "category"))
                        // 隐藏同行: a cargo published with ifRival false is not shown to other shippers
                        && (userType == null || "司机".equals(userType) || me == userId(row, "user")
                        || !row.has("ifRival") || row.get("ifRival").getAsBoolean())
                        && same(call.param("originProvinceId"), textOrNull(row, "originProvinceId"))
                        && same(call.param("originCityId"), textOrNull(row, "originCityId"))
                        && same(call.param("targetProvinceId"), textOrNull(row, "targetProvinceId"))
                        && same(call.param("targetCityId"), textOrNull(row, "targetCityId"))
                        && (q == null || contains(row, q, "originAddress", "targetAddress", "originCity", "targetCity", "types", "remark"))
                        && same(call.param("deliveryType"), textOrNull(row, "deliveryType"))
                        && anyOf(trunkLengths, textOrNull(row, "trunkLengths"))
                        && anyOf(trunkTypes, textOrNull(row, "trunkTypes")));
        Collections.reverse(found);
        return found;
    }

    /** Whether the caller published the cargo or belongs to the company it was published for. */
    private static boolean mine(Backend backend, Call call, JsonObject row) {
        int me = call.userId();
        if (me == userId(row, "user")) {
            return true;
        }
        if (!row.has("company")) {
            return false;
        }
        int companyId = row.getAsJsonObject("company").get("companyId").getAsInt();
        return !backend.table("userCompany", "userCompanyId").where(link -> link.has("userId")
                && link.get("userId").getAsInt() == me && link.get("companyId").getAsInt() == companyId).isEmpty();
    }

    /** A truck filter: any chosen value among the cargo's; "不限" or a cargo that names none match. */
    private static boolean anyOf(String wanted, String values) {
        if (wanted == null || values == null || values.isEmpty() || "不限".equals(values)) {
            return true;
        }
        List<String> have = Arrays.asList(values.split(","));
        List<String> chosen = new ArrayList<>(Arrays.asList(wanted.split(",")));
        if (chosen.contains("不限")) {
            return true;
        }
        chosen.retainAll(have);
        return !chosen.isEmpty();
    }

    private static boolean contains(JsonObject row, String q, String... fields) {
        for (String field : fields) {
            String value = textOrNull(row, field);
            if (value != null && value.contains(q)) {
                return true;
            }
        }
        return false;
    }

    private static int userId(JsonObject row, String field) {
        JsonElement user = row.get(field);
        return user == null || !user.isJsonObject() ? 0 : user.getAsJsonObject().get("userId").getAsInt();
    }

    private static String param(Call call, String name) {
        String value = call.param(name);
        return notEmpty(value) ? value : null;
    }

    private static int number(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
