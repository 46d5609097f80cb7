/*
 * Backend stand-in: the wallet and payment paths. State lives in tables:
 * "money" (moneyId; response.UserMoney's fields plus userId: one row per user, made with every
 * amount 0 when the user first asks; a test may give a user a balance by storing the row first),
 * "bill" (billId; response.WalletBill's fields plus userId and "account", the balance it was paid
 * from: 账户余额 or 专用余额, which GET /api/user/bills takes as its category), "redEnvelope"
 * (redEnvelopeId; response.RedEnvelope's fields plus specialFreightId and userId; the find-cargo
 * area shows it on the offer) and "businessCardOrder" (businessCardOrderId; userId, price,
 * payment, no, state 1 paid, addTime). Payout accounts are bound in the account area's
 * "thirdParty" rows {userId, providerId (ali_pay, wechat_pay, bank_card), providerUserId,
 * displayName}, which GET /api/user/third-parties (AccountRoutes) lists.
 * A payment from the balance (账户余额) goes through only when the balance covers the sum: the
 * balance is lowered, a bill recorded, and what was paid for comes into being: for a deposit (type
 * 定金) the shipping order of the orders area ("shippingOrder", its fields as OrderRoutes reads
 * them, waiting for loading) with the deposit in its "pay" rows; for freight (type 货款) a "pay"
 * row on the order, which is paid in full (payState 2, and ended, state 4, once received) when
 * its freight payments reach its price. WeChat Pay (微信支付) answers the order data WXPayEntryActivity
 * hands to the WeChat SDK (model.WxPay) and Alipay (支付宝) an order string at the top level of
 * the reply under "alipay"; neither payment service runs here, so nothing is paid or stored then.
 * The fees the app announces are taken from the balance the same way, as a bill with the item's key
 * under "item": SEE for a cargo's, company's or truck's details, STORE for a favourite or a known
 * driver's location; once per item, never for the caller's own, and refused (余额不足) when short.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import static backend.Backend.notEmpty;
import static backend.Backend.now;
import static backend.Backend.text;

class WalletRoutes {

    static final String BALANCE = "账户余额";
    /** The fee of a paid detail (the app's PAY_SEE), and of a favourite or a driver's location (PAY_STORE). */
    static final double SEE = 0.1;
    static final double STORE = 1.0;
    /** The providers a payout can go to. */
    static final List<String> PAYOUT = Arrays.asList("ali_pay", "wechat_pay", "bank_card");

    private static int serial;

    static void register(Backend backend) {
        Table money = backend.table("money", "moneyId");
        Table bills = backend.table("bill", "billId");
        Table thirdParties = backend.table("thirdParty", "thirdPartyId");
        Table orders = backend.table("shippingOrder", "shippingOrderId");
        Table pays = backend.table("pay", "payId");
        Table envelopes = backend.table("redEnvelope", "redEnvelopeId");
        Table cardOrders = backend.table("businessCardOrder", "businessCardOrderId");

        backend.route("GET", "/api/user/money", call -> Reply.ok(account(money, call)));

        // Withdrawing needs a payout account and something to withdraw.
        backend.route("GET", "/api/user/is/withdraw", call -> {
            if (thirdParties.where(row -> row.get("userId").getAsInt() == call.userId()
                    && PAYOUT.contains(text(row, "providerId"))).isEmpty()) {
                return Reply.fail("请先绑定提现账户");
            }
            JsonObject account = account(money, call);
            if (account.get("balance").getAsDouble() <= 0) {
                return Reply.fail("账户余额不足，无法提现");
            }
            return Reply.ok(account);
        });

        backend.route("GET", "/api/user/bills", call -> {
            String userId = notEmpty(call.param("userId")) ? call.param("userId") : String.valueOf(call.userId());
            String category = notEmpty(call.param("category")) ? call.param("category") : BALANCE;
            List<JsonObject> found = bills.where(row -> userId.equals(text(row, "userId")) && category.equals(text(row, "account")));
            Collections.reverse(found);
            return Reply.ok(call.page(found));
        });

        // One payout account per provider: binding again replaces it.
        backend.route("POST", "/api/third-party/bind-pay", call -> {
            JsonObject body = call.json();
            String providerId = text(body, "providerId");
            String providerUserId = text(body, "providerUserId");
            if (!PAYOUT.contains(providerId) || !notEmpty(providerUserId)) {
                return Reply.fail("绑定失败：账号有误");
            }
            for (JsonObject row : thirdParties.where(r -> r.get("userId").getAsInt() == call.userId() && providerId.equals(text(r, "providerId")))) {
                thirdParties.remove(row.get("thirdPartyId").getAsInt());
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", call.userId());
            row.addProperty("providerId", providerId);
            row.addProperty("providerUserId", providerUserId);
            row.addProperty("displayName", text(body, "displayName", null));
            return Reply.ok(thirdParties.insert(row), "绑定成功");
        });

        backend.route("POST", "/api/pay", call -> {
            JsonObject body = call.json();
            double price = number(body, "price");
            if ("货款".equals(text(body, "type"))) {
                JsonObject order = orders.get(id(body, "shippingOrderId"));
                if (order == null) {
                    return Reply.fail("运单不存在");
                }
                return pay(backend, call, text(body, "payment"), price, "支付运费", text(order, "no"), () -> {
                    JsonObject pay = payRow(order, "货款", text(body, "payment"), price);
                    pays.insert(pay);
                    order.addProperty("paiedPrice", round(number(order, "paiedPrice") + price));
                    double freight = 0;
                    for (JsonObject row : pays.where(r -> text(r, "shippingOrderId").equals(text(order, "shippingOrderId"))
                            && !"定金".equals(text(r, "type")) && r.get("state").getAsInt() == 1)) {
                        freight += number(row, "price");
                    }
                    if (freight >= number(order, "price") - 0.005) {
                        order.addProperty("payState", 2);
                        if (order.get("state").getAsInt() == 3) {
                            order.addProperty("state", 4);
                        }
                    }
                    order.addProperty("updateTime", now());
                    return pay;
                });
            }
            JsonObject cargo = backend.table("cargo", "cargoId").get(id(body, "cargoId"));
            if (cargo == null) {
                return Reply.fail("货源不存在");
            }
            String no = number("YD");
            return pay(backend, call, text(body, "payment"), price, "支付定金", no, () -> {
                JsonObject order = new JsonObject();
                order.addProperty("no", no);
                order.add("cargo", cargo.deepCopy());
                JsonObject company = backend.table("company", "companyId").get(id(body, "companyId"));
                if (cargo.has("company")) {
                    order.add("company", cargo.get("company").deepCopy());
                } else if (company != null) {
                    order.add("company", company.deepCopy());
                }
                order.add("user", AccountRoutes.userInfo(call.user));
                JsonObject trunk = backend.table("trunk", "trunkId").get(id(body, "trunkId"));
                JsonObject carrier = backend.table("company", "companyId").get(id(body, "shippingCompanyId"));
                if (trunk != null) {
                    order.add("trunk", TruckRoutes.trunkJson(backend, trunk));
                    JsonObject driver = TruckRoutes.mainDriver(backend.table("driver", "driverId"), trunk.get("userId").getAsInt());
                    if (driver != null) {
                        order.add("driver", driver.deepCopy());
                    }
                } else if (carrier != null) {
                    order.add("shippingCompany", carrier.deepCopy());
                }
                order.addProperty("price", number(body, "totalPrice"));
                order.addProperty("deposit", price);
                order.addProperty("paiedPrice", price);
                order.addProperty("state", 2);
                order.addProperty("deliveryState", 0);
                order.addProperty("payState", 1);
                order.addProperty("commentState", 0);
                order.addProperty("ifMonthlyStatement", "0");
                order.addProperty("ifMerge", "0");
                order.addProperty("addTime", now());
                order.addProperty("updateTime", now());
                orders.insert(order);
                pays.insert(payRow(order, "定金", text(body, "payment"), price));
                return order;
            });
        });

        // A random envelope's amount is its whole sum; an ordinary one's is each envelope's.
        backend.route("POST", "/api/redEnvelope", call -> {
            JsonObject body = call.json();
            JsonObject offer = backend.table("specialFreight", "specialFreightId").get(id(body, "specialFreightId"));
            if (offer == null) {
                return Reply.fail("特价揽货不存在");
            }
            int count = body.get("count").getAsInt();
            boolean random = body.get("ifRandom").getAsBoolean();
            double sum = round(random ? number(body, "amount") : number(body, "amount") * count);
            String no = number("HB");
            return pay(backend, call, text(body, "channel"), sum, "发红包", no, () -> {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("specialFreightId", offer.get("specialFreightId").getAsInt());
                envelope.addProperty("userId", call.userId());
                envelope.addProperty("orderNo", no);
                envelope.addProperty("channel", text(body, "channel"));
                envelope.addProperty("amount", sum);
                envelope.addProperty("count", count);
                envelope.addProperty("ifRandom", random);
                envelope.addProperty("body", text(body, "body"));
                envelope.addProperty("usedAmount", 0);
                envelope.addProperty("usedCount", 0);
                envelope.addProperty("state", 1);
                envelope.addProperty("addTime", now());
                envelope.addProperty("updateTime", now());
                return envelopes.insert(envelope);
            });
        });

        backend.route("POST", "/api/business-card-order", call -> {
            JsonObject body = call.json();
            double price = number(body, "price");
            String no = number("MP");
            return pay(backend, call, text(body, "payment"), price, "购买名片", no, () -> {
                JsonObject order = new JsonObject();
                order.addProperty("userId", call.userId());
                order.addProperty("no", no);
                order.addProperty("price", price);
                order.addProperty("payment", text(body, "payment"));
                order.addProperty("state", 1);
                order.addProperty("addTime", now());
                return cardOrders.insert(order);
            });
        });

        backend.route("GET", "/api/user/business-card-order", call -> {
            JsonObject order = cardOrders.first("userId", call.userId());
            return order == null ? Reply.noData("无名片订单") : Reply.ok(order);
        });
    }

    /**
     * Pays the sum the way chosen. From the balance: refused when the balance is short, else the
     * balance is lowered, the bill recorded and what was bought made (its row is the answer).
     * WeChat Pay and Alipay: the data their SDKs are started with.
     */
    private static Reply pay(Backend backend, Call call, String payment, double sum, String remark, String no,
                             Supplier<JsonObject> bought) {
        if (BALANCE.equals(payment)) {
            return debit(backend, call, sum, remark, no) == null ? Reply.fail("账户余额不足") : Reply.ok(bought.get(), "支付成功");
        }
        if ("微信支付".equals(payment)) {
            JsonObject wxPay = new JsonObject();
            wxPay.addProperty("appId", "wx0000000000000000");
            wxPay.addProperty("partnerId", "1000000000");
            wxPay.addProperty("prepayId", "wx" + no);
            wxPay.addProperty("nonceStr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            wxPay.addProperty("timeStamp", (int) (System.currentTimeMillis() / 1000));
            wxPay.addProperty("package", "Sign=WXPay");
            wxPay.addProperty("sign", Integer.toHexString((no + sum).hashCode()).toUpperCase(Locale.ROOT));
            return Reply.ok(wxPay);
        }
        if ("支付宝".equals(payment)) {
            String order = "out_trade_no=" + no + "&total_amount=" + String.format(Locale.ROOT, "%.2f", sum)
                    + "&subject=" + remark + "&method=alipay.trade.app.pay";
            JsonObject top = new JsonObject();
            top.addProperty("alipay", order);
            return Reply.topLevel(order, "成功", top);
        }
        return Reply.fail("请选择支付方式");
    }

    /**
     * Charges the caller the fee for an item (named by a key, such as the path of its details) from
     * the balance, once: null when nothing is owed (his own item, paid now or before), else the
     * refusal, which changes nothing.
     */
    static Reply fee(Backend backend, Call call, boolean own, double fee, String item, String remark) {
        if (own || !backend.table("bill", "billId").where(row -> row.get("userId").getAsInt() == call.userId()
                && item.equals(text(row, "item"))).isEmpty()) {
            return null;
        }
        JsonObject bill = debit(backend, call, fee, remark, number("XF"));
        if (bill == null) {
            return Reply.fail("余额不足");
        }
        bill.addProperty("item", item);
        return null;
    }

    /** Lowers the caller's balance by the sum and records the bill; null, changing nothing, when the balance is short. */
    private static JsonObject debit(Backend backend, Call call, double sum, String remark, String no) {
        JsonObject account = account(backend.table("money", "moneyId"), call);
        double balance = account.get("balance").getAsDouble();
        if (balance < sum - 0.005) {
            return null;
        }
        account.addProperty("balance", round(balance - sum));
        account.addProperty("used", round(number(account, "used") + sum));
        account.addProperty("updateTime", now());
        JsonObject bill = new JsonObject();
        bill.addProperty("userId", call.userId());
        bill.addProperty("account", BALANCE);
        bill.addProperty("type", "1");
        bill.addProperty("outlay", String.valueOf(sum));
        bill.addProperty("receive", "0");
        bill.addProperty("balance", String.valueOf(account.get("balance").getAsDouble()));
        bill.addProperty("no", no);
        bill.addProperty("payment", BALANCE);
        bill.addProperty("remark", remark);
        bill.addProperty("addTime", now());
        bill.addProperty("updateTime", now());
        return backend.table("bill", "billId").insert(bill);
    }

    /** The caller's money row, made with every amount 0 on first use. */
    private static synchronized JsonObject account(Table money, Call call) {
        JsonObject row = money.first("userId", call.userId());
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", call.userId());
            for (String field : new String[]{"balance", "used", "invoicing", "uninvoice", "frozen", "specialBalance",
                    "warningBalance", "specialUsed"}) {
                row.addProperty(field, 0.0);
            }
            row.addProperty("addTime", now());
            row.addProperty("updateTime", now());
            money.insert(row);
        }
        return row;
    }

    private static JsonObject payRow(JsonObject order, String type, String payment, double price) {
        JsonObject pay = new JsonObject();
        pay.addProperty("shippingOrderId", order.get("shippingOrderId").getAsInt());
        pay.addProperty("type", type);
        pay.addProperty("no", number("ZF"));
        pay.addProperty("payment", payment);
        pay.addProperty("price", price);
        pay.addProperty("totalPrice", number(order, "price"));
        pay.addProperty("state", 1);
        pay.addProperty("addTime", now());
        pay.addProperty("updateTime", now());
        return pay;
    }

    /** A new order number: the prefix, the time and a serial. */
    private static synchronized String number(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + String.format("%04d", ++serial % 10000);
    }

    private static double number(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? 0 : value.getAsDouble();
    }

    private static int id(JsonObject body, String field) {
        String value = text(body, field);
        return notEmpty(value) ? Integer.parseInt(value) : 0;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
