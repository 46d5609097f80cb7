/*
 * Backend stand-in: the shipping-order paths. State lives in shared tables:
 * "shippingOrder" (shippingOrderId; the fields of response.ShippingOrder: "cargo" the cargo row,
 * "company" the shipper's company, "user" the carrier who paid the deposit, "trunk" and "driver"
 * the carrier's truck and driver, or "shippingCompany" when a company carries; no, price, deposit,
 * paiedPrice, the states below, addTime, updateTime; plus "originalId", the order it was merged
 * into), "pay" (payId; response.OrderPay's fields plus shippingOrderId) and "comment" (commentId;
 * a rating: CommentDriverRequest's fields plus the rater as "user").
 * An order comes into being when the carrier pays a deposit on a cargo (the wallet area): state 2,
 * deliveryState 0, payState 1, commentState 0. The shipper confirms loading (deliveryState 1), the
 * carrier unloading (2), the shipper receipt (3), which ends the order (state 4) when the freight is
 * paid in full (payState 2) and else leaves it waiting for the freight (state 3, until the wallet
 * area's payment ends it). Cancelling is possible before loading (state -1). commentState: 0 none,
 * 3 the shipper has rated the carrier (type 发货), 2 the carrier has rated the shipper (type
 * 承运), 1 both. Lists and counts use the filters of the screens, the counts those of the tab each
 * dashboard tile opens. GET /list/{id} (电子运单) and /cargoDetail/{id} (货物明细) are the order's H5
 * pages.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import static backend.Backend.notEmpty;
import static backend.Backend.now;
import static backend.Backend.same;
import static backend.Backend.text;

class OrderRoutes {

    static void register(Backend backend) {
        Table orders = backend.table("shippingOrder", "shippingOrderId");
        Table pays = backend.table("pay", "payId");
        Table comments = backend.table("comment", "commentId");

        backend.route("GET", "/api/shippingOrders", call -> {
            List<JsonObject> found = orders.where(row -> matches(row, call));
            Collections.reverse(found);
            return Reply.ok(call.page(found));
        });

        // The counts of DriverOrderActivity (the carrier's by trunkId or shippingCompanyId = the
        // companyId sent, the shipper's by companyId) and MineFragment's totals, read at the top
        // level of the reply.
        backend.route("GET", "/api/order-number", call -> {
            String trunkId = call.param("trunkId");
            String companyId = call.param("companyId");
            List<JsonObject> carried = orders.where(row -> notEmpty(trunkId) && trunkId.equals(id(row, "trunk", "trunkId"))
                    || notEmpty(companyId) && companyId.equals(id(row, "shippingCompany", "companyId")));
            List<JsonObject> shipped = orders.where(row -> notEmpty(companyId) && companyId.equals(id(row, "company", "companyId")));
            JsonObject counts = new JsonObject();
            counts.addProperty("shippingOrderNumber", carried.size());
            counts.addProperty("shippingOrderDaiZhangHuoNumber", count(carried, 2, "0", null));
            counts.addProperty("shippingOrderDaiXieHuoNumber", count(carried, 2, "1", null));
            counts.addProperty("shippingOrderDaiShouKuanNumber", count(carried, 3, "3", null));
            counts.addProperty("shippingOrderDaiPingJiaNumber", count(carried, 4, null, "0,3"));
            counts.addProperty("companyOrderNumber", shipped.size());
            counts.addProperty("companyOrderDaiFuKuanNumber", count(shipped, 3, "3", null));
            counts.addProperty("companyOrderDaiZhuangHuoNumber", count(shipped, 2, "0", null));
            counts.addProperty("companyOrderYunShuZhongNumber", count(shipped, 2, null, null));
            counts.addProperty("companyOrderDaiPingJiaNumber", count(shipped, 4, null, "0,2"));
            return Reply.topLevel(counts, "成功", counts);
        });

        backend.route("POST", "/api/shippingOrder/{id}/loading", call ->
                move(orders, call, row -> state(row) == 2 && delivery(row) == 0, "运单不在待装货状态", row -> row.addProperty("deliveryState", 1)));

        backend.route("POST", "/api/shippingOrder/{id}/unloading", call ->
                move(orders, call, row -> state(row) == 2 && delivery(row) == 1, "运单不在运输中", row -> row.addProperty("deliveryState", 2)));

        backend.route("POST", "/api/shippingOrder/{id}/confirm", call ->
                move(orders, call, row -> state(row) == 2 && (delivery(row) == 1 || delivery(row) == 2), "运单还没有发货", row -> {
                    row.addProperty("deliveryState", 3);
                    row.addProperty("state", row.get("payState").getAsInt() == 2 ? 4 : 3);
                }));

        backend.route("POST", "/api/shippingOrder/{id}/cancel", call ->
                move(orders, call, row -> state(row) == 2 && delivery(row) == 0, "运单已装货，不能取消", row -> row.addProperty("state", -1)));

        // The orders picked on AddShippingOrderActivity ("11,15") become children of this one.
        backend.route("POST", "/api/shippingOrder/{id}/merge", call -> {
            JsonObject parent = orders.get(call.pathInt("id"));
            if (parent == null) {
                return Reply.fail("运单不存在");
            }
            for (String id : text(call.json(), "shippingOrderIds").split(",")) {
                JsonObject child = orders.get(Integer.parseInt(id.trim()));
                if (child == null || child == parent) {
                    continue;
                }
                child.addProperty("originalId", parent.get("shippingOrderId").getAsInt());
                child.addProperty("updateTime", now());
            }
            parent.addProperty("ifMerge", "1");
            parent.addProperty("updateTime", now());
            return Reply.ok(parent, "合并成功");
        });

        backend.route("GET", "/api/shippingOrder/{id}/get-son", call -> {
            int id = call.pathInt("id");
            JsonArray content = new JsonArray();
            for (JsonObject child : orders.where(row -> row.has("originalId") && row.get("originalId").getAsInt() == id)) {
                content.add(child);
            }
            return Reply.ok(content);
        });

        backend.route("GET", "/api/paies", call -> {
            String orderId = call.param("shippingOrderId");
            JsonArray content = new JsonArray();
            for (JsonObject pay : pays.where(row -> text(row, "shippingOrderId").equals(orderId))) {
                content.add(pay);
            }
            return Reply.ok(content);
        });

        // A rating of the other side of a finished order. Comments on posts (a topicId and no
        // shippingOrderId) are left to the next route of this path.
        backend.route("POST", "/api/comment", call -> {
            JsonObject body = call.json();
            if (!notEmpty(text(body, "shippingOrderId"))) {
                return null;
            }
            JsonObject order = orders.get(Integer.parseInt(text(body, "shippingOrderId")));
            if (order == null) {
                return Reply.fail("运单不存在");
            }
            if (state(order) != 4) {
                return Reply.fail("运单完成后才能评价");
            }
            boolean shipper = "发货".equals(text(body, "type"));
            int done = shipper ? 3 : 2;
            int commentState = order.get("commentState").getAsInt();
            if (commentState == done || commentState == 1) {
                return Reply.fail("已经评价过了");
            }
            order.addProperty("commentState", commentState == 0 ? done : 1);
            order.addProperty("updateTime", now());
            JsonObject comment = body.deepCopy();
            comment.add("user", AccountRoutes.userInfo(call.user));
            comment.addProperty("addTime", now());
            return Reply.ok(comments.insert(comment), "评论成功");
        });

        // The order's pages that the detail screens open in WebActivity.
        backend.open("GET", "/list/{id}", call -> {
            JsonObject order = orders.get(call.pathInt("id"));
            if (order == null) {
                return Reply.html("电子运单", "<p>运单不存在</p>");
            }
            JsonObject cargo = order.getAsJsonObject("cargo");
            String carrier = order.has("trunk") ? text(order.getAsJsonObject("driver"), "name") + " "
                    + text(order.getAsJsonObject("trunk"), "number") : text(order.getAsJsonObject("shippingCompany"), "name");
            return Reply.html("电子运单", "<h3>运单号：" + text(order, "no") + "</h3>"
                    + "<p>发货方：" + text(order.getAsJsonObject("company"), "name") + "</p>"
                    + "<p>承运方：" + carrier + "</p>"
                    + "<p>" + text(cargo, "originAddress") + " → " + text(cargo, "targetAddress") + "</p>"
                    + "<p>运费：" + text(order, "price") + " 定金：" + text(order, "deposit") + " 已付：" + text(order, "paiedPrice") + "</p>"
                    + "<p>下单时间：" + text(order, "addTime") + "</p>");
        });

        backend.open("GET", "/cargoDetail/{id}", call -> {
            JsonObject order = orders.get(call.pathInt("id"));
            if (order == null) {
                return Reply.html("货物明细", "<p>运单不存在</p>");
            }
            JsonObject cargo = order.getAsJsonObject("cargo");
            StringBuilder body = new StringBuilder();
            for (String[] field : new String[][]{{"types", "货物"}, {"deliveryType", "用车类型"}, {"weight", "重量（吨）"},
                    {"volume", "体积（方）"}, {"trunkLengths", "车长"}, {"trunkTypes", "车型"}, {"loadingTime", "装货时间"}, {"remark", "备注"}}) {
                if (notEmpty(text(cargo, field[0]))) {
                    body.append("<p>").append(field[1]).append("：").append(text(cargo, field[0])).append("</p>");
                }
            }
            return Reply.html("货物明细", body.toString());
        });
    }

    /** The list filters: an absent or empty filter is no filter. */
    private static boolean matches(JsonObject row, Call call) {
        String commentStateIn = call.param("commentStateIn");
        return same(call.param("companyId"), id(row, "company", "companyId"))
                && same(call.param("trunkId"), id(row, "trunk", "trunkId"))
                && same(call.param("shippingCompanyId"), id(row, "shippingCompany", "companyId"))
                && same(call.param("state"), text(row, "state"))
                && same(call.param("deliveryState"), text(row, "deliveryState"))
                && (!notEmpty(commentStateIn) || Arrays.asList(commentStateIn.split(",")).contains(text(row, "commentState")))
                && (!"true".equals(call.param("isOriginalIdNull")) || !row.has("originalId"));
    }

    private static int count(List<JsonObject> rows, int state, String deliveryState, String commentStateIn) {
        int n = 0;
        for (JsonObject row : rows) {
            if (state(row) == state && same(deliveryState, text(row, "deliveryState"))
                    && (commentStateIn == null || Arrays.asList(commentStateIn.split(",")).contains(text(row, "commentState")))) {
                n++;
            }
        }
        return n;
    }

    /** Moves the order on when it stands where the step may start, and answers it. */
    private static Reply move(Table orders, Call call, Predicate<JsonObject> ready, String refusal, Consumer<JsonObject> change) {
        JsonObject row = orders.get(call.pathInt("id"));
        if (row == null) {
            return Reply.fail("运单不存在");
        }
        if (!ready.test(row)) {
            return Reply.fail(refusal);
        }
        change.accept(row);
        row.addProperty("updateTime", now());
        return Reply.ok(row, "操作成功");
    }

    private static String id(JsonObject row, String object, String field) {
        JsonElement element = row.get(object);
        return element == null || !element.isJsonObject() ? "" : text(element.getAsJsonObject(), field);
    }

    private static int state(JsonObject row) {
        return row.get("state").getAsInt();
    }

    private static int delivery(JsonObject row) {
        return row.get("deliveryState").getAsInt();
    }
}
