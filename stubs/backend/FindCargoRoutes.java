/*
 * Backend stand-in: the find-cargo paths, on its own tables and on the cargo area's
 * "cargo" table (its rows as the cargo area keeps them, the publisher under "user"; read only, but
 * for the visit count of a viewed cargo).
 * - "quotation" (quotationId, cargoId, userId = the driver who quoted, price, addTime):
 *   POST /api/quotation, GET /api/quotations by userId (the driver's records) or cargoId (the
 *   shipper's), answered as QuotationItem.
 * - "visitor" (visitorId, type "cargo", visitId = the viewer's userId, cargoId, the cargo owner's
 *   userId and companyId, visitorTime): one row per viewer and cargo, stored when the cargo's H5
 *   page /cargo/{id}?userId= (what GoodsDetailH5Activity's WebView loads) is served to someone
 *   other than its owner; GET /api/visitors by visitId, cargoId, companyId, userId or trunkId,
 *   answered as VisitorItem.
 * - "call" (callId, userId = the caller, cargoId, calledUserId, callTime): stored by the page's
 *   拨打电话 link /cargo/{id}/call?userId=, which then turns to the tel: address;
 *   GET /api/calls by userId, cargoId or cargoIdNull=true (calls made about no cargo), as CallItem.
 * - "specialFreight" (specialFreightId, SpecialFreightRequest's fields, prices and lengths as whole
 *   numbers as SpecialFreight reads them, userId, state "0", addTime): POST /api/specialFreight,
 *   GET /api/specialFreights (offers whose endTime has not passed, newest first, with the owner,
 *   company, truck and any red envelope of the wallet area's "redEnvelope" table), and the H5
 *   page /specialFreight/{id}.
 * Lists are newest first, Call.PAGE_SIZE rows a page.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static backend.AccountRoutes.withUser;
import static backend.Backend.now;
import static backend.Backend.textOrNull;
import static backend.Reply.escape;

class FindCargoRoutes {

    static void register(Backend backend) {
        Table users = backend.table("user", "userId");
        Table cargoes = backend.table("cargo", "cargoId");
        Table quotations = backend.table("quotation", "quotationId");
        Table visitors = backend.table("visitor", "visitorId");
        Table calls = backend.table("call", "callId");
        Table specials = backend.table("specialFreight", "specialFreightId");

        backend.route("POST", "/api/quotation", call -> {
            JsonObject body = call.json();
            JsonObject cargo = body.has("cargoId") ? cargoes.get(body.get("cargoId").getAsInt()) : null;
            if (cargo == null) {
                return Reply.fail("货源不存在");
            }
            double price;
            try {
                price = Double.parseDouble(textOrNull(body, "price"));
            } catch (RuntimeException e) {
                return Reply.fail("请输入正确的报价");
            }
            JsonObject row = new JsonObject();
            row.addProperty("cargoId", cargo.get("cargoId").getAsInt());
            row.addProperty("userId", call.userId());
            row.addProperty("price", price);
            row.addProperty("addTime", now());
            quotations.insert(row);
            return Reply.ok(quotationJson(backend, row), "报价成功");
        });

        backend.route("GET", "/api/quotations", call -> {
            List<JsonObject> found = quotations.where(row -> same(row, "userId", call.param("userId"))
                    && same(row, "cargoId", call.param("cargoId")));
            JsonArray list = new JsonArray();
            for (JsonObject row : page(found, call)) {
                list.add(quotationJson(backend, row));
            }
            return Reply.ok(list);
        });

        backend.route("GET", "/api/visitors", call -> {
            List<JsonObject> found = visitors.where(row -> same(row, "visitId", call.param("visitId"))
                    && same(row, "type", call.param("type"))
                    && same(row, "cargoId", call.param("cargoId"))
                    && same(row, "userId", call.param("userId"))
                    && same(row, "companyId", call.param("companyId"))
                    && same(row, "trunkId", call.param("trunkId")));
            found.sort(Comparator.comparing((JsonObject row) -> textOrNull(row, "updateTime")));
            JsonArray list = new JsonArray();
            for (JsonObject row : page(found, call)) {
                list.add(withCargo(cargoes, withUser(users, row, "visitId", "visit"), row));
            }
            return Reply.ok(list);
        });

        backend.route("GET", "/api/calls", call -> {
            boolean noCargo = "true".equals(call.param("cargoIdNull"));
            List<JsonObject> found = calls.where(row -> same(row, "userId", call.param("userId"))
                    && same(row, "cargoId", call.param("cargoId"))
                    && (!noCargo || !row.has("cargoId")));
            JsonArray list = new JsonArray();
            for (JsonObject row : page(found, call)) {
                list.add(withCargo(cargoes, withUser(users, row), row));
            }
            return Reply.ok(list);
        });

        // The cargo's page in the app's WebView: a viewer other than the owner is recorded.
        backend.open("GET", "/cargo/{id}", call -> {
            JsonObject cargo = cargoes.get(call.pathInt("id"));
            if (cargo == null) {
                return Reply.html("货源详情", "<p>货源不存在</p>");
            }
            JsonObject viewer = call.param("userId") == null ? null : users.get(Integer.parseInt(call.param("userId")));
            JsonObject owner = owner(cargo);
            if (viewer != null && (owner == null || !textOrNull(viewer, "userId").equals(textOrNull(owner, "userId")))) {
                visited(visitors, cargo, viewer);
            }
            String from = textOrNull(cargo, "originAddress");
            String to = textOrNull(cargo, "targetAddress");
            StringBuilder body = new StringBuilder();
            body.append("<h3>").append(escape(from)).append(" → ").append(escape(to)).append("</h3>");
            body.append("<p>").append(escape(textOrNull(cargo, "types"))).append(" ")
                    .append(escape(textOrNull(cargo, "weight"))).append("吨 ")
                    .append(escape(textOrNull(cargo, "volume"))).append("方</p>");
            body.append("<p>车长车型：").append(escape(textOrNull(cargo, "trunkLengths"))).append(" ")
                    .append(escape(textOrNull(cargo, "trunkTypes"))).append("</p>");
            body.append("<p>装货时间：").append(escape(textOrNull(cargo, "loadingTime"))).append("</p>");
            body.append("<p>运费：").append(escape(textOrNull(cargo, "price"))).append("元</p>");
            body.append("<p>备注：").append(escape(textOrNull(cargo, "remark"))).append("</p>");
            if (owner != null) {
                body.append("<p>发货人：").append(escape(textOrNull(owner, "nickname"))).append("</p>");
            }
            body.append("<p><a href=\"/cargo/").append(textOrNull(cargo, "cargoId"));
            if (viewer != null) {
                body.append("/call?userId=").append(textOrNull(viewer, "userId"));
            } else {
                body.append("/call");
            }
            body.append("\">拨打电话</a></p>");
            return Reply.html("货源详情", body.toString());
        });

        // The page's 拨打电话: the call is recorded, then the page turns to the tel: address.
        backend.open("GET", "/cargo/{id}/call", call -> {
            JsonObject cargo = cargoes.get(call.pathInt("id"));
            if (cargo == null) {
                return Reply.html("拨打电话", "<p>货源不存在</p>");
            }
            JsonObject owner = owner(cargo);
            String phone = textOrNull(cargo, "originPhone");
            if (phone == null && owner != null) {
                phone = textOrNull(owner, "mobile");
            }
            JsonObject caller = call.param("userId") == null ? null : users.get(Integer.parseInt(call.param("userId")));
            if (caller != null) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", caller.get("userId").getAsInt());
                row.addProperty("cargoId", cargo.get("cargoId").getAsInt());
                if (owner != null) {
                    row.addProperty("calledUserId", owner.get("userId").getAsInt());
                }
                row.addProperty("callTime", now());
                row.addProperty("addTime", now());
                row.addProperty("updateTime", now());
                calls.insert(row);
            }
            String tel = "tel:" + (phone == null ? "" : phone);
            return Reply.html("拨打电话", "<meta http-equiv=\"refresh\" content=\"0; url=" + tel + "\">"
                    + "<p><a href=\"" + tel + "\">" + escape(phone) + "</a></p>");
        });

        backend.route("POST", "/api/specialFreight", call -> {
            JsonObject body = call.json();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"originCityId", "originAddress", "targetCityIds", "targetCityNames",
                    "endTime", "discount", "remark", "ifPickUpFee", "ifDeliveryFee", "ifSlottingFee",
                    "ifMonthlyStatement", "routes"}) {
                if (body.has(key)) {
                    row.add(key, body.get(key));
                }
            }
            // SpecialFreight reads these as whole numbers.
            for (String key : new String[]{"volumeCargo", "weightCargo", "trunkLength", "trunkCount"}) {
                row.addProperty(key, body.has(key) ? Math.round(body.get(key).getAsDouble()) : 0);
            }
            for (String key : new String[]{"companyId", "trunkId"}) {
                String value = textOrNull(body, key);
                if (value != null && !value.isEmpty()) {
                    row.addProperty(key, Integer.parseInt(value));
                }
            }
            row.addProperty("userId", call.userId());
            row.addProperty("state", "0");
            row.addProperty("addTime", now());
            row.addProperty("updateTime", now());
            specials.insert(row);
            return Reply.ok(specialJson(backend, row), "发布成功");
        });

        backend.route("GET", "/api/specialFreights", call -> {
            String now = now();
            List<JsonObject> found = specials.where(row -> (textOrNull(row, "endTime") == null || textOrNull(row, "endTime").compareTo(now) >= 0)
                    && same(row, "userId", call.param("userId"))
                    && same(row, "companyId", call.param("companyId")));
            JsonArray list = new JsonArray();
            for (JsonObject row : page(found, call)) {
                list.add(specialJson(backend, row));
            }
            return Reply.ok(list);
        });

        backend.open("GET", "/specialFreight/{id}", call -> {
            JsonObject row = specials.get(call.pathInt("id"));
            if (row == null) {
                return Reply.html("特价揽货", "<p>特价揽货不存在</p>");
            }
            JsonObject offer = specialJson(backend, row);
            StringBuilder body = new StringBuilder();
            if (offer.has("company")) {
                body.append("<h3>").append(escape(textOrNull(offer.getAsJsonObject("company"), "name"))).append("</h3>");
            }
            body.append("<p>").append(escape(textOrNull(offer, "originAddress"))).append(" → ")
                    .append(escape(textOrNull(offer, "targetCityNames"))).append("</p>");
            body.append("<p>泡货：").append(textOrNull(offer, "volumeCargo")).append("元/方</p>");
            body.append("<p>重货：").append(textOrNull(offer, "weightCargo")).append("元/吨</p>");
            body.append("<p>车位：").append(textOrNull(offer, "trunkLength")).append("米</p>");
            body.append("<p>车辆：").append(textOrNull(offer, "trunkCount")).append("辆</p>");
            body.append("<p>运费打折：").append(escape(textOrNull(offer, "discount"))).append("</p>");
            body.append("<p>有效期至：").append(escape(textOrNull(offer, "endTime"))).append("</p>");
            return Reply.html("特价揽货", body.toString());
        });
    }

    /** One row per viewer and cargo; a later view only moves its time. */
    private static void visited(Table visitors, JsonObject cargo, JsonObject viewer) {
        Backend.visited(visitors, "cargo", "cargoId", cargo, viewer.get("userId").getAsInt(), row -> {
            JsonObject owner = owner(cargo);
            if (owner != null) {
                row.add("userId", owner.get("userId"));
            }
            if (cargo.has("company") && cargo.get("company").isJsonObject()) {
                row.add("companyId", cargo.getAsJsonObject("company").get("companyId"));
            }
        });
    }

    private static JsonObject quotationJson(Backend backend, JsonObject row) {
        return withCargo(backend.table("cargo", "cargoId"), withUser(backend.table("user", "userId"), row), row);
    }

    /** The item with a copy of the row's cargo, when it names one that is there. */
    private static JsonObject withCargo(Table cargoes, JsonObject item, JsonObject row) {
        JsonObject cargo = row.has("cargoId") ? cargoes.get(row.get("cargoId").getAsInt()) : null;
        if (cargo != null) {
            item.add("cargo", cargo.deepCopy());
        }
        return item;
    }

    private static JsonObject specialJson(Backend backend, JsonObject row) {
        JsonObject item = withUser(backend.table("user", "userId"), row);
        if (row.has("companyId")) {
            JsonObject company = backend.table("company", "companyId").get(row.get("companyId").getAsInt());
            if (company != null) {
                item.add("company", company.deepCopy());
            }
        }
        if (row.has("trunkId")) {
            JsonObject trunk = backend.table("trunk", "trunkId").get(row.get("trunkId").getAsInt());
            if (trunk != null) {
                item.add("trunk", trunk.deepCopy());
            }
        }
        JsonObject envelope = backend.table("redEnvelope", "redEnvelopeId")
                .first("specialFreightId", row.get("specialFreightId").getAsInt());
        if (envelope != null) {
            item.add("redEnvelope", envelope.deepCopy());
        }
        return item;
    }

    /** The cargo's publisher, kept on the row as "user". */
    private static JsonObject owner(JsonObject cargo) {
        return cargo.has("user") && cargo.get("user").isJsonObject() ? cargo.getAsJsonObject("user") : null;
    }

    /** No filter, or the row's field equals it as text. */
    private static boolean same(JsonObject row, String field, String filter) {
        return Backend.same(filter, textOrNull(row, field));
    }

    /** Rows in the order stored (or last seen), turned newest first, then the asked page. */
    private static List<JsonObject> page(List<JsonObject> found, Call call) {
        Collections.reverse(found);
        return call.page(found);
    }

}
