/*
 * Backend stand-in: the company and line paths. State lives in shared tables:
 * "company" (companyId; response.Company's fields plus userId, the owner, and parentId for a
 * branch; each row also carries its owner as "user", its industries as "professions" and its
 * 主营/辐射 lines as "routes"), "userCompany" (userCompanyId; response.CompanyUser's fields plus
 * userId and companyId: who belongs to which company, type 所有者 for the one who verified it,
 * 员工 for staff), "route" (shared with the truck area: a company's lines with companyId as text,
 * and the watched routes of type 货源消息 with userId, trunkId or companyId), "album" and "photo"
 * (response.AlbumItem and PhotoItem plus companyId / albumId) and "favorite" (favoriteId; userId,
 * companyId or trunkId, type: the company's category or 车辆). The industries are the main area's
 * "profession" catalogue.
 * A verification (POST /api/company) is accepted at once: there is no reviewer here, so the
 * company is stored as verified (ifCompany "2") with its owner's userCompany row. Reading a
 * licence (POST /api/company/get-company-info-by-img) answers the details of a company verified
 * with the same picture (same stored file hash), or an error. GET /company/{id} is the company's
 * H5 page.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Backend.count;
import static backend.Backend.distanceKm;
import static backend.Backend.notEmpty;
import static backend.Backend.now;
import static backend.Backend.text;
import static backend.Reply.escape;

class CompanyRoutes {

    /** Fields of PUT /api/company/{id} that are not copied as they come. */
    private static final String[] DELIVERY_IDS = {"deliveryProvinceId", "deliveryCityId", "deliveryDistrictId"};

    static void register(Backend backend) {
        Table companies = backend.table("company", "companyId");
        Table links = backend.table("userCompany", "userCompanyId");
        Table routes = backend.table("route", "routeId");
        Table albums = backend.table("album", "albumId");
        Table photos = backend.table("photo", "photoId");
        Table favorites = backend.table("favorite", "favoriteId");
        Table users = backend.table("user", "userId");

        // Search of verified companies by category, with the filters of the search screens.
        backend.route("GET", "/api/companies", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : companies.all()) {
                JsonObject company = companyJson(backend, row, call.user);
                if (!row.has("parentId") && text(row, "category").equals(call.param("category"))
                        && matches(company, call.params)) {
                    found.add(company);
                }
            }
            String sort = call.param("sort");
            if (notEmpty(call.param("lat")) && notEmpty(call.param("lng"))) {
                double lat = Double.parseDouble(call.param("lat"));
                double lng = Double.parseDouble(call.param("lng"));
                for (JsonObject company : found) {
                    company.addProperty("distance", distanceKm(company, lat, lng));
                }
                found.sort(Comparator.comparingDouble(c -> c.get("distance").getAsDouble()));
            } else if ("visitCount,desc".equals(sort)) {
                found.sort((a, b) -> Integer.compare(count(b, "visitCount"), count(a, "visitCount")));
            } else {
                found.sort((a, b) -> "topTime,desc".equals(sort) && !text(a, "ifTop").equals(text(b, "ifTop"))
                        ? ("1".equals(text(a, "ifTop")) ? -1 : 1)
                        : Integer.compare(b.get("companyId").getAsInt(), a.get("companyId").getAsInt()));
            }
            return orNoData(call.page(found), "暂无企业");
        });

        // A company's details, as the pay-to-see step asks for them: charged, then counted as a view.
        backend.route("GET", "/api/company/{id}", call -> {
            JsonObject row = companies.get(call.pathInt("id"));
            if (row == null) {
                return Reply.fail("企业不存在");
            }
            Reply refused = WalletRoutes.fee(backend, call, own(links, call, row), WalletRoutes.SEE, call.path, "查看企业");
            if (refused != null) {
                return refused;
            }
            row.addProperty("visitCount", String.valueOf(count(row, "visitCount") + 1));
            return Reply.ok(companyJson(backend, row, call.user));
        });

        // Verification (CompanyVerifyRequest), or a new branch (CompanyEditRequest with parentId).
        backend.route("POST", "/api/company", call -> {
            JsonObject body = call.json();
            JsonObject row = new JsonObject();
            row.addProperty("userId", call.userId());
            row.addProperty("visitCount", "0");
            row.addProperty("shareCount", "0");
            row.addProperty("favoriteCount", "0");
            row.addProperty("deliveredSize", "0");
            row.addProperty("completedSize", "0");
            row.addProperty("ifTop", "0");
            row.addProperty("addTime", now());
            companies.insert(row);
            apply(backend, row, body);
            if (body.has("parentId")) {
                row.addProperty("parentId", Integer.parseInt(text(body, "parentId")));
                return Reply.ok(row, "添加成功");
            }
            if (!notEmpty(text(row, "category"))) {
                row.addProperty("category", text(call.user, "type"));
            }
            if (!notEmpty(text(row, "name"))) {
                row.addProperty("name", text(row, "fullname"));
            }
            row.addProperty("linkman", text(call.user, "nickname", text(call.user, "username")));
            row.addProperty("mobile", text(call.user, "mobile", text(call.user, "username")));
            row.addProperty("ifCompany", "2");
            row.addProperty("state", 1);
            JsonObject link = new JsonObject();
            link.addProperty("userId", call.userId());
            link.addProperty("companyId", row.get("companyId").getAsInt());
            link.addProperty("type", "所有者");
            link.addProperty("name", text(call.user, "nickname"));
            link.addProperty("addTime", now());
            link.addProperty("updateTime", now());
            links.insert(link);
            return Reply.ok(companyJson(backend, row, call.user), "提交成功");
        });

        // Showcase, verification update or branch edit: the fields sent replace the stored ones.
        backend.route("PUT", "/api/company/{id}", call -> {
            JsonObject row = companies.get(call.pathInt("id"));
            if (row == null) {
                return Reply.fail("企业不存在");
            }
            apply(backend, row, call.json());
            return Reply.ok(companyJson(backend, row, call.user), "保存成功");
        });

        backend.route("DELETE", "/api/company/{id}", call -> {
            JsonObject row = companies.remove(call.pathInt("id"));
            if (row == null) {
                return Reply.fail("企业不存在");
            }
            String id = text(row, "companyId");
            for (JsonObject route : routes.where(r -> id.equals(text(r, "companyId")))) {
                routes.remove(route.get("routeId").getAsInt());
            }
            return Reply.ok(row.get("companyId"), "删除成功");
        });

        backend.route("POST", "/api/company/get-company-info-by-img", call -> {
            String hash = fileHash(backend, text(call.json(), "businessLicenseImg"));
            for (JsonObject row : companies.all()) {
                if (hash != null && hash.equals(fileHash(backend, text(row, "businessLicenseImg")))) {
                    JsonObject info = new JsonObject();
                    info.addProperty("name", text(row, "fullname"));
                    info.addProperty("fullname", text(row, "fullname"));
                    info.addProperty("creditCode", text(row, "creditCode"));
                    info.addProperty("businessLicenseAddress", text(row, "businessLicenseAddress"));
                    return Reply.ok(info);
                }
            }
            return Reply.fail("无法识别营业执照，请重新上传");
        });

        // The caller's place in one company (response.CompanyUser).
        backend.route("GET", "/api/user/company", call -> {
            String companyId = call.param("companyId");
            for (JsonObject link : links.where(r -> text(r, "companyId").equals(companyId))) {
                if (link.get("userId").getAsInt() == call.userId()) {
                    return Reply.ok(staffJson(backend, link));
                }
            }
            return Reply.fail("您不是该企业的成员");
        });

        backend.route("GET", "/api/companies/company", call -> {
            String parentId = call.param("parentId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : companies.where(r -> text(r, "parentId").equals(parentId))) {
                found.add(companyJson(backend, row, call.user));
            }
            return orNoData(call.page(found), "暂无分公司");
        });

        backend.route("GET", "/api/company/{id}/branches", call -> {
            String parentId = call.pathParams.get("id");
            JsonArray content = new JsonArray();
            for (JsonObject row : companies.where(r -> text(r, "parentId").equals(parentId))) {
                JsonObject branch = companyJson(backend, row, call.user);
                branch.addProperty("companyBranchId", row.get("companyId").getAsInt());
                JsonObject parent = companies.get(Integer.parseInt(parentId));
                if (parent != null) {
                    branch.add("company", companyJson(backend, parent, call.user));
                }
                content.add(branch);
            }
            return Reply.ok(content);
        });

        // Staff of a company other than the caller (response.CompanyStaff).
        backend.route("GET", "/api/company/{id}/users", call -> {
            String companyId = call.pathParams.get("id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject link : links.where(r -> text(r, "companyId").equals(companyId))) {
                if (link.get("userId").getAsInt() != call.userId()) {
                    found.add(staffJson(backend, link));
                }
            }
            return orNoData(call.page(found), "暂无员工");
        });

        backend.route("POST", "/api/company/{id}/user", call -> {
            JsonObject body = call.json();
            int companyId = call.pathInt("id");
            int userId = body.get("userId").getAsInt();
            if (companies.get(companyId) == null) {
                return Reply.fail("企业不存在");
            }
            if (users.get(userId) == null) {
                return Reply.fail("用户不存在");
            }
            for (JsonObject link : links.where(r -> r.get("companyId").getAsInt() == companyId)) {
                if (link.get("userId").getAsInt() == userId) {
                    return Reply.fail("该用户已是企业员工");
                }
            }
            JsonObject link = new JsonObject();
            link.addProperty("userId", userId);
            link.addProperty("companyId", companyId);
            link.addProperty("type", text(body, "type", "员工"));
            link.addProperty("name", text(body, "name"));
            link.addProperty("mobile", text(body, "mobile"));
            link.addProperty("addTime", now());
            link.addProperty("updateTime", now());
            links.insert(link);
            return Reply.ok(staffJson(backend, link), "添加成功");
        });

        backend.route("DELETE", "/api/userCompany/{id}", call -> {
            JsonObject link = links.remove(call.pathInt("id"));
            return link == null ? Reply.fail("员工不存在") : Reply.ok(link.get("userCompanyId"), "删除成功");
        });

        backend.route("GET", "/api/albums", call -> {
            String companyId = call.param("companyId");
            JsonArray content = new JsonArray();
            for (JsonObject album : albums.where(r -> text(r, "companyId").equals(companyId))) {
                JsonObject item = album.deepCopy();
                String albumId = text(album, "albumId");
                List<JsonObject> inside = photos.where(p -> text(p, "albumId").equals(albumId));
                item.addProperty("photoSize", inside.size());
                item.addProperty("count", String.valueOf(inside.size()));
                item.addProperty("img", inside.isEmpty() ? "" : text(inside.get(0), "img"));
                content.add(item);
            }
            return content.size() == 0 ? Reply.noData("暂无相册") : Reply.ok(content);
        });

        backend.route("POST", "/api/album", call -> {
            JsonObject body = call.json();
            if (!notEmpty(text(body, "name"))) {
                return Reply.fail("相册名称必须输入");
            }
            JsonObject album = copy(body);
            album.addProperty("userId", call.userId());
            album.addProperty("addTime", now());
            album.addProperty("updateTime", now());
            return Reply.ok(albums.insert(album), "相册创建成功");
        });

        backend.route("GET", "/api/photos", call -> {
            String albumId = call.param("albumId");
            List<JsonObject> found = photos.where(r -> text(r, "albumId").equals(albumId));
            return found.isEmpty() ? Reply.noData("暂无照片") : Reply.ok(found);
        });

        backend.route("POST", "/api/photo", call -> {
            JsonObject photo = copy(call.json());
            if (albums.get(photo.get("albumId").getAsInt()) == null) {
                return Reply.fail("相册不存在");
            }
            photo.addProperty("userId", call.userId());
            photo.addProperty("addTime", now());
            return Reply.ok(photos.insert(photo), "上传成功");
        });

        // A company (type: its category) or a truck (type 车辆) kept by the caller.
        backend.route("POST", "/api/favorite", call -> {
            JsonObject body = call.json();
            String key = notEmpty(text(body, "companyId")) ? "companyId" : "trunkId";
            String id = text(body, key);
            JsonObject target = "companyId".equals(key) ? companies.get(Integer.parseInt(id))
                    : backend.table("trunk", "trunkId").get(Integer.parseInt(id));
            if (target == null) {
                return Reply.fail("收藏对象不存在");
            }
            if (findFavorite(favorites, call.user, key, id) != null) {
                return Reply.fail("您已收藏");
            }
            boolean own = "companyId".equals(key) ? own(links, call, target) : target.get("userId").getAsInt() == call.userId();
            Reply refused = WalletRoutes.fee(backend, call, own, WalletRoutes.STORE, "favorite/" + key + "/" + id, "收藏");
            if (refused != null) {
                return refused;
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", call.userId());
            row.addProperty(key, Integer.parseInt(id));
            row.addProperty("type", text(body, "type", "companyId".equals(key) ? text(target, "category") : "车辆"));
            row.addProperty("addTime", now());
            row.addProperty("updateTime", now());
            favorites.insert(row);
            target.addProperty("favoriteCount", String.valueOf(count(target, "favoriteCount") + 1));
            return Reply.ok(favoriteJson(backend, row, call.user), "收藏成功");
        });

        backend.route("POST", "/api/favorite-delete", call -> {
            JsonObject body = call.json();
            String key = notEmpty(text(body, "companyId")) ? "companyId" : "trunkId";
            JsonObject row = findFavorite(favorites, call.user, key, text(body, key));
            if (row == null) {
                return Reply.fail("您还没有收藏");
            }
            favorites.remove(row.get("favoriteId").getAsInt());
            JsonObject company = "companyId".equals(key) ? companies.get(row.get("companyId").getAsInt()) : null;
            if (company != null) {
                company.addProperty("favoriteCount", String.valueOf(Math.max(0, count(company, "favoriteCount") - 1)));
            }
            return Reply.ok(row.get("favoriteId"), "取消成功");
        });

        backend.route("GET", "/api/user/favorites", call -> {
            String userId = notEmpty(call.param("userId")) ? call.param("userId") : text(call.user, "userId");
            String type = call.param("type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : favorites.where(r -> text(r, "userId").equals(userId) && text(r, "type").equals(type))) {
                JsonObject item = favoriteJson(backend, row, call.user);
                if (item.has("company") || item.has("trunk")) {
                    found.add(0, item);
                }
            }
            return orNoData(call.page(found), "暂无收藏");
        });

        // A watched route (RouteBean, type 货源消息) of the caller's truck or company.
        backend.route("POST", "/api/route", call -> {
            JsonObject row = copy(call.json());
            row.addProperty("userId", call.userId());
            row.addProperty("addTime", now());
            routes.insert(row);
            row.addProperty("routeId", text(row, "routeId"));
            return Reply.ok(row, "添加路线成功");
        });

        backend.route("GET", "/api/special/routes", call -> {
            String type = call.param("type");
            String trunkId = call.param("trunkId");
            String companyId = call.param("companyId");
            JsonArray content = new JsonArray();
            for (JsonObject row : routes.where(r -> text(r, "type").equals(type))) {
                boolean mine = notEmpty(trunkId) ? trunkId.equals(text(row, "trunkId"))
                        : notEmpty(companyId) ? companyId.equals(text(row, "companyId"))
                        : text(row, "userId").equals(text(call.user, "userId"));
                if (mine) {
                    JsonObject route = row.deepCopy();
                    route.addProperty("cargoCount", cargoCount(backend, row));
                    content.add(route);
                }
            }
            return content.size() == 0 ? Reply.noData("暂无关注线路") : Reply.ok(content);
        });

        backend.route("DELETE", "/api/route/{id}", call -> {
            JsonObject row = routes.remove(call.pathInt("id"));
            return row == null ? Reply.fail("路线不存在") : Reply.ok(row.get("routeId"), "删除成功");
        });

        backend.open("GET", "/company/{id}", call -> {
            JsonObject row = companies.get(call.pathInt("id"));
            if (row == null) {
                return Reply.html("企业主页", "<p>企业不存在</p>");
            }
            JsonObject company = companyJson(backend, row, null);
            StringBuilder body = new StringBuilder();
            body.append("<h3>").append(escape(text(company, "name"))).append("</h3>");
            body.append("<p>").append(escape(text(company, "category"))).append(" ")
                    .append(escape(text(company, "fullname"))).append("</p>");
            body.append("<p>联系人：").append(escape(text(company, "linkman"))).append(" <a href=\"tel:")
                    .append(escape(text(company, "mobile"))).append("\">").append(escape(text(company, "mobile"))).append("</a></p>");
            body.append("<p>地址：").append(escape(text(company, "address"))).append("</p>");
            if (notEmpty(text(company, "mainBusiness"))) {
                body.append("<p>主营产品：").append(escape(text(company, "mainBusiness"))).append("</p>");
            }
            for (JsonElement element : company.getAsJsonArray("routes")) {
                JsonObject route = element.getAsJsonObject();
                body.append("<p>").append(escape(text(route, "type"))).append("：")
                        .append(escape(text(route, "originCityName"))).append(" → ")
                        .append(escape(text(route, "targetCityName"))).append("</p>");
            }
            for (JsonElement element : company.getAsJsonArray("professions")) {
                body.append("<p>行业：").append(escape(text(element.getAsJsonObject(), "name"))).append("</p>");
            }
            return Reply.html("企业主页", body.toString());
        });
    }

    /**
     * Copies what a POST or PUT sends onto the row: plain fields as they come, the delivery region
     * ids as numbers (a region never picked arrives as "null"), the industries from professionIds
     * and, when "routes" is sent, the company's 主营/辐射 lines in place of the old ones.
     */
    private static void apply(Backend backend, JsonObject row, JsonObject body) {
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (entry.getValue().isJsonPrimitive() && !"routes".equals(entry.getKey()) && !"parentId".equals(entry.getKey())) {
                row.add(entry.getKey(), entry.getValue());
            }
        }
        for (String field : DELIVERY_IDS) {
            if (body.has(field)) {
                String value = text(body, field);
                if (value.matches("\\d+")) {
                    row.addProperty(field, Integer.parseInt(value));
                } else {
                    row.remove(field);
                }
            }
        }
        row.addProperty("updateTime", now());
        if (body.has("routes") && body.get("routes").isJsonArray()) {
            Table routes = backend.table("route", "routeId");
            String companyId = text(row, "companyId");
            for (JsonObject route : routes.where(r -> companyId.equals(text(r, "companyId"))
                    && ("主营".equals(text(r, "type")) || "辐射".equals(text(r, "type"))))) {
                routes.remove(route.get("routeId").getAsInt());
            }
            for (JsonElement element : body.getAsJsonArray("routes")) {
                JsonObject route = copy(element.getAsJsonObject());
                route.addProperty("companyId", companyId);
                route.addProperty("addTime", now());
                routes.insert(route);
                route.addProperty("routeId", text(route, "routeId"));
            }
        }
        refresh(backend, row);
    }

    /** Keeps the owner, the industries and the lines on the row, where every area reads them. */
    private static void refresh(Backend backend, JsonObject row) {
        JsonObject owner = row.has("userId") ? backend.table("user", "userId").get(row.get("userId").getAsInt()) : null;
        if (owner != null) {
            row.add("user", AccountRoutes.userInfo(owner));
        }
        JsonArray professions = new JsonArray();
        Table catalogue = backend.table("profession", "professionId");
        for (String id : text(row, "professionIds").split(",")) {
            JsonObject profession = id.trim().matches("\\d+") ? catalogue.get(Integer.parseInt(id.trim())) : null;
            if (profession != null) {
                professions.add(profession);
            }
        }
        row.add("professions", professions);
        String companyId = text(row, "companyId");
        JsonArray lines = new JsonArray();
        for (JsonObject route : backend.table("route", "routeId").where(r -> companyId.equals(text(r, "companyId"))
                && ("主营".equals(text(r, "type")) || "辐射".equals(text(r, "type"))))) {
            lines.add(route);
        }
        row.add("routes", lines);
    }

    /** The company as response.Company for the caller: whether the caller keeps it as a favorite. */
    static JsonObject companyJson(Backend backend, JsonObject row, JsonObject caller) {
        refresh(backend, row);
        JsonObject company = row.deepCopy();
        company.addProperty("ifFavorite", caller != null && findFavorite(backend.table("favorite", "favoriteId"),
                caller, "companyId", text(row, "companyId")) != null);
        return company;
    }

    static JsonObject staffJson(Backend backend, JsonObject link) {
        JsonObject staff = link.deepCopy();
        JsonObject user = backend.table("user", "userId").get(link.get("userId").getAsInt());
        if (user != null) {
            staff.add("user", AccountRoutes.userInfo(user));
        }
        JsonObject company = backend.table("company", "companyId").get(link.get("companyId").getAsInt());
        if (company != null) {
            staff.add("company", companyJson(backend, company, user));
        }
        return staff;
    }

    /** A favorite as response.FavoriteItem: the company or the truck, and its owner as "user". */
    private static JsonObject favoriteJson(Backend backend, JsonObject row, JsonObject caller) {
        JsonObject item = row.deepCopy();
        if (row.has("companyId")) {
            JsonObject company = backend.table("company", "companyId").get(row.get("companyId").getAsInt());
            if (company != null) {
                item.add("company", companyJson(backend, company, caller));
                item.add("user", item.getAsJsonObject("company").get("user"));
            }
        } else {
            JsonObject trunk = backend.table("trunk", "trunkId").get(row.get("trunkId").getAsInt());
            if (trunk != null) {
                JsonObject trunkInfo = TruckRoutes.trunkJson(backend, trunk);
                trunkInfo.addProperty("ifFavorite", true);
                item.add("trunk", trunkInfo);
                item.add("user", trunkInfo.get("user"));
            }
        }
        return item;
    }

    private static JsonObject findFavorite(Table favorites, JsonObject user, String key, String id) {
        for (JsonObject row : favorites.where(r -> text(r, "userId").equals(text(user, "userId")))) {
            if (notEmpty(id) && id.equals(text(row, key))) {
                return row;
            }
        }
        return null;
    }

    /** Whether the company passes the region, industry and keyword filters that were sent. */
    private static boolean matches(JsonObject company, Map<String, String> params) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement element : company.getAsJsonArray("routes")) {
            lines.add(element.getAsJsonObject());
        }
        for (String side : new String[]{"origin", "target"}) {
            String province = params.get(side + "ProvinceId");
            String city = params.get(side + "CityId");
            if (!notEmpty(province) && !notEmpty(city)) {
                continue;
            }
            boolean found = "origin".equals(side) && same(company, "delivery", province, city);
            for (JsonObject line : lines) {
                found |= same(line, side, province, city);
            }
            if (!found) {
                return false;
            }
        }
        String professionIds = notEmpty(params.get("professionIdStrs")) ? params.get("professionIdStrs") : params.get("professionId");
        if (notEmpty(professionIds)) {
            List<String> wanted = Arrays.asList(professionIds.split(","));
            boolean found = false;
            for (JsonElement element : company.getAsJsonArray("professions")) {
                found |= wanted.contains(text(element.getAsJsonObject(), "professionId"));
            }
            if (!found) {
                return false;
            }
        }
        String q = params.get("q");
        if (notEmpty(q)) {
            for (String field : new String[]{"name", "fullname", "mainBusiness", "routeDescription", "routeDescription2", "address"}) {
                if (text(company, field).contains(q)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /** Whether a place (prefix delivery/origin/target) lies in the province and city asked for. */
    private static boolean same(JsonObject row, String prefix, String province, String city) {
        return (!notEmpty(province) || province.equals(text(row, prefix + "ProvinceId")))
                && (!notEmpty(city) || city.equals(text(row, prefix + "CityId")));
    }

    /** Published cargo on a watched route: same origin and target city (or province when no city). */
    private static int cargoCount(Backend backend, JsonObject route) {
        int n = 0;
        for (JsonObject cargo : backend.table("cargo", "cargoId").all()) {
            if ("0".equals(text(cargo, "state"))
                    && place(cargo, route, "origin") && place(cargo, route, "target")) {
                n++;
            }
        }
        return n;
    }

    private static boolean place(JsonObject cargo, JsonObject route, String side) {
        String city = text(route, side + "CityId");
        return notEmpty(city) ? city.equals(text(cargo, side + "CityId"))
                : text(route, side + "ProvinceId").equals(text(cargo, side + "ProvinceId"));
    }

    /** The hash of the stored upload behind a file address (its path is the upload key), or null. */
    private static String fileHash(Backend backend, String url) {
        int slash = url.indexOf('/', url.indexOf("//") + 2);
        if (url.indexOf("//") < 0 || slash < 0) {
            return null;
        }
        JsonObject file = backend.table("qiniu_file", "fileId").first("key", url.substring(slash + 1));
        return file == null ? null : text(file, "hash");
    }

    /** Whether the caller owns the company or belongs to it. */
    private static boolean own(Table links, Call call, JsonObject company) {
        String me = String.valueOf(call.userId());
        return me.equals(text(company, "userId")) || !links.where(r -> me.equals(text(r, "userId"))
                && text(r, "companyId").equals(text(company, "companyId"))).isEmpty();
    }

    /** One page of a list; an empty page is the no-data reply. */
    private static Reply orNoData(List<JsonObject> page, String empty) {
        return page.isEmpty() ? Reply.noData(empty) : Reply.ok(page);
    }

    /** The fields of a request body that carry a value. */
    private static JsonObject copy(JsonObject body) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (!entry.getValue().isJsonNull()) {
                row.add(entry.getKey(), entry.getValue());
            }
        }
        return row;
    }
}
