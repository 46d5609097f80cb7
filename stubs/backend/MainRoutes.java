/*
 * Backend stand-in: the paths of the main screen and its tabs — recommended companies on Home,
 * the location report, the global search, the service menu, the professions list, the message
 * center (reminds and notifications), and a plain stand-in for the hosted ad service that the
 * Services tab calls (GET /api/ad/token, then GET /deliveries per ad slot).
 * Catalogues that no screen of the app can create are seeded in register(): the service menu
 * ("service_menu"), the professions ("profession") and the ad slots' banners ("ad_banner").
 * Notifications are rows of the "notification" table (notificationRecordId; the owner's username,
 * category, title, content, img, model, modelVal, state "0" unread / "1" read, addTime and
 * updateTime as "yyyy-MM-dd HH:mm:ss"), as the server's other parts would send them.
 * Recommendations and search results are computed from the shared "company", "trunk", "cargo",
 * "user" and "friend" tables that other areas fill (a found user's ifMyFriend is whether the caller
 * and that user are friends).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import static backend.Backend.count;
import static backend.Backend.now;
import static backend.CircleRoutes.contains;

class MainRoutes {

    /** Companies on Home's recommendation grid (three rows of three). */
    static final int RECOMMENDS = 9;

    static void register(Backend backend) {
        Table menu = backend.table("service_menu", "menuId");
        service(menu, "物流商城", "web", "https://h5.freight.example/mall");
        service(menu, "违章查询", "web", "https://h5.freight.example/violation");
        service(menu, "物流贷款", "web", "https://h5.freight.example/loans");
        service(menu, "货运保险", "unimp", "pages/insurance/index");
        service(menu, "油卡优惠", "miniprogram",
                "{\"appId\":\"wx0000000000000000\",\"userName\":\"gh_000000000000\",\"path\":\"pages/index/index\"}");

        Table professions = backend.table("profession", "professionId");
        String[] names = {"机械设备", "化工原料", "建材", "食品饮料", "纺织服装", "电子电器", "汽车配件", "农副产品", "家具", "医药"};
        for (int i = 0; i < names.length; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("name", names[i]);
            row.addProperty("sequence", i + 1);
            row.addProperty("addTime", now());
            row.addProperty("updateTime", now());
            professions.insert(row);
        }

        Table banners = backend.table("ad_banner", "bannerId");
        banner(banners, "58", "冷链专线", "/ad/58-1.png");
        banner(banners, "58", "新用户发货立减", "/ad/58-2.png");
        banner(banners, "58", "司机招募", "/ad/58-3.png");
        banner(banners, "59", "ETC办理", "/ad/59-1.png");
        banner(banners, "60", "车辆保险", "/ad/60-1.png");
        Table adTokens = backend.table("ad_token", "tokenId");

        backend.open("GET", "/page/services", call -> Reply.ok(menu.all()));

        backend.route("GET", "/api/professions", call -> Reply.ok(professions.all()));

        backend.open("GET", "/api/ad/token", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("token", UUID.randomUUID().toString());
            adTokens.insert(row);
            return Reply.ok(row.get("token").getAsString());
        });

        backend.open("GET", "/deliveries", call -> {
            if (adTokens.first("token", call.param("accessToken")) == null) {
                return Reply.fail("401", "accessToken无效");
            }
            String slot = call.param("slotId");
            return Reply.ok(banners.where(row -> row.get("slotId").getAsString().equals(slot)));
        });

        backend.route("GET", "/api/recommends", call -> {
            // The most visited companies (not their branches).
            List<JsonObject> companies = backend.table("company", "companyId").where(row -> !row.has("parentId"));
            companies.sort((a, b) -> Integer.compare(count(b, "visitCount"), count(a, "visitCount")));
            JsonArray content = new JsonArray();
            for (JsonObject company : companies.subList(0, Math.min(RECOMMENDS, companies.size()))) {
                JsonObject item = new JsonObject();
                item.addProperty("recommendId", company.get("companyId").getAsInt());
                item.add("company", CompanyRoutes.companyJson(backend, company, call.user));
                item.addProperty("type", "人气");
                item.addProperty("recommendTime", now());
                content.add(item);
            }
            return Reply.ok(content);
        });

        backend.route("POST", "/api/account/change-location", call -> {
            JsonObject body = call.json();
            call.user.addProperty("lat", body.get("lat").getAsString());
            call.user.addProperty("lng", body.get("lng").getAsString());
            call.user.addProperty("updateTime", now());
            if (body.has("companyId")) {
                JsonObject company = backend.table("company", "companyId").get(body.get("companyId").getAsInt());
                if (company != null) {
                    company.addProperty("lat", body.get("lat").getAsString());
                    company.addProperty("lng", body.get("lng").getAsString());
                }
            }
            return Reply.ok(AccountRoutes.userInfo(call.user));
        });

        backend.route("GET", "/api/search", call -> {
            String keyword = call.param("keyword");
            JsonObject content = new JsonObject();
            content.add("companies", matching(backend.table("company", "companyId").where(row -> !row.has("parentId")),
                    keyword, row -> CompanyRoutes.companyJson(backend, row, call.user)));
            content.add("trunks", matching(backend.table("trunk", "trunkId").all(), keyword, row -> TruckRoutes.trunkJson(backend, row)));
            content.add("cargoes", matching(backend.table("cargo", "cargoId").all(), keyword, row -> row));
            Table friends = backend.table("friend", "friendId");
            JsonArray users = new JsonArray();
            for (JsonObject user : backend.table("user", "userId").all()) {
                if (!user.get("username").getAsString().equals(call.username())
                        && (contains(user, "username", keyword) || contains(user, "nickname", keyword)
                        || contains(user, "realname", keyword))) {
                    users.add(searchUser(user, CircleRoutes.isFriend(friends, call.userId(), user.get("userId").getAsInt())));
                }
            }
            content.add("users", users);
            return Reply.ok(content);
        });

        Table notifications = backend.table("notification", "notificationRecordId");

        backend.route("GET", "/api/mine-reminds", call -> {
            // One remind per category: its newest notification and how many are unread.
            Map<String, JsonObject> reminds = new LinkedHashMap<>();
            List<JsonObject> mine = notifications.where(row -> row.get("username").getAsString().equals(call.username()));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject row = mine.get(i);
                String category = row.get("category").getAsString();
                JsonObject remind = reminds.get(category);
                if (remind == null) {
                    remind = new JsonObject();
                    remind.addProperty("remindId", row.get("notificationRecordId").getAsString());
                    remind.addProperty("category", category);
                    remind.addProperty("news", row.get("title").getAsString());
                    remind.addProperty("img", row.has("img") ? row.get("img").getAsString() : null);
                    remind.addProperty("remindCount", 0);
                    remind.addProperty("addTime", row.get("addTime").getAsString());
                    remind.addProperty("updateTime", row.get("updateTime").getAsString());
                    reminds.put(category, remind);
                }
                if ("0".equals(row.get("state").getAsString())) {
                    remind.addProperty("remindCount", remind.get("remindCount").getAsInt() + 1);
                }
            }
            return Reply.ok(new ArrayList<>(reminds.values()));
        });

        backend.route("GET", "/api/mine-notifications", call -> {
            String category = call.param("category");
            List<JsonObject> found = notifications.where(row -> row.get("username").getAsString().equals(call.username())
                    && row.get("category").getAsString().equals(category));
            // Newest first; a listed notification counts as read from then on.
            Collections.reverse(found);
            JsonArray content = new JsonArray();
            for (JsonObject row : call.page(found)) {
                content.add(row.deepCopy());
                row.addProperty("state", "1");
            }
            return Reply.ok(content);
        });
    }

    private static void service(Table menu, String title, String model, String val) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("model", model);
        row.addProperty("val", val);
        menu.insert(row);
    }

    private static void banner(Table banners, String slotId, String name, String img) {
        JsonObject row = new JsonObject();
        row.addProperty("slotId", slotId);
        row.addProperty("name", name);
        row.addProperty("img", "http://cdn.freight.example" + img);
        row.addProperty("model", "web");
        banners.insert(row);
    }

    private static JsonObject searchUser(JsonObject user, boolean friend) {
        JsonObject dto = new JsonObject();
        for (String field : new String[]{"userId", "username", "nickname", "realname", "intro", "photo", "imToken"}) {
            if (user.has(field)) {
                dto.add(field, user.get(field));
            }
        }
        dto.addProperty("ifMyFriend", friend);
        return dto;
    }

    /** Rows one of whose own text fields holds the keyword, each as the app reads it. */
    private static JsonArray matching(List<JsonObject> rows, String keyword, Function<JsonObject, JsonObject> as) {
        JsonArray found = new JsonArray();
        for (JsonObject row : rows) {
            for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                        && value.getAsString().contains(keyword)) {
                    found.add(as.apply(row));
                    break;
                }
            }
        }
        return found;
    }
}
