package com.renlera.czx.wallet;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.prefs;
import static com.renlera.czx.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.MineWalletActivity;
import com.renlera.czx.response.Company;
import com.renlera.czx.model.WxPay;
import com.renlera.czx.widget.ConfirmPayWindow;
import com.renlera.czx.wxapi.WXPayEntryActivity;

import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/** The users of the wallet tests as the other areas store them, and what they do on the pay screens. */
public final class WalletApp {

    private WalletApp() {
    }

    /**
     * A registered user (the account area's row): a driver with a truck, or anyone else with a
     * verified company.
     */
    public static JsonObject user(Backend backend, String mobile, String type, String nickname) {
        JsonObject user = AppDriver.user(backend, mobile, type, nickname);
        if ("司机".equals(type)) {
            AppDriver.truck(backend, user, "豫A" + mobile.substring(6));
        } else {
            AppDriver.company(backend, user.get("userId").getAsInt(), nickname + "物流", type);
        }
        return user;
    }

    public static JsonObject company(Backend backend, JsonObject user) {
        return backend.table("company", "companyId").first("userId", user.get("userId").getAsInt());
    }

    /** The money the user has, as a test may give it through the stand-in's state. */
    public static void give(Backend backend, JsonObject user, double balance) {
        JsonObject money = new JsonObject();
        money.addProperty("userId", user.get("userId").getAsInt());
        money.addProperty("balance", balance);
        money.addProperty("specialBalance", 50.0);
        money.addProperty("frozen", 10.0);
        backend.table("money", "moneyId").insert(money);
    }

    /** A payment on the order, as the pay screens record one. */
    public static void pay(Backend backend, JsonObject order, String type, String payment, double price) {
        JsonObject pay = new JsonObject();
        pay.addProperty("shippingOrderId", order.get("shippingOrderId").getAsInt());
        pay.addProperty("type", type);
        pay.addProperty("payment", payment);
        pay.addProperty("price", price);
        pay.addProperty("state", 1);
        backend.table("pay", "payId").insert(pay);
    }

    public static double balance(Backend backend, JsonObject user) {
        return backend.table("money", "moneyId").first("userId", user.get("userId").getAsInt()).get("balance").getAsDouble();
    }

    /**
     * The program's start for a user with a saved session (token, profile, and a member's chosen
     * company, none kept from another user): Splash, then Main once the profile, and a driver's
     * truck, are loaded.
     */
    public static MainActivity start(Backend backend, JsonObject user) {
        AppDriver.signIn(backend, user);
        prefs().removeKey("user_trunk");
        prefs().removeKey("user_company");
        JsonObject company = company(backend, user);
        if (company != null) {
            prefs().setJsonInfo("user_company", new Gson().fromJson(company, Company.class));
        }
        MainActivity main = AppDriver.startFromSplash();
        boolean driver = "司机".equals(user.get("type").getAsString());
        AppDriver.waitFor("profile", () -> !prefs().getString("im_token").isEmpty()
                && (!driver || !prefs().getString("user_trunk").isEmpty()));
        return main;
    }

    /** Mine › a row of the Mine tab, which opens the screen of the given type. */
    static <T extends Activity> T mine(MainActivity main, int row, Class<T> screen) {
        TabLayout tabs = main.findViewById(R.id.main_tabLayout);
        tabs.getTabAt(4).select();
        AppDriver.waitFor("Mine tab", () -> main.findViewById(row) != null);
        AppDriver.advance(0);
        click(main.findViewById(row));
        return screen.cast(AppDriver.next(main));
    }

    /** Mine › 钱包, its balances loaded. */
    static MineWalletActivity wallet(MainActivity main) {
        MineWalletActivity wallet = mine(main, R.id.mine_wallet, MineWalletActivity.class);
        AppDriver.waitFor("balances", () -> AppDriver.text(wallet, R.id.balance).matches("[0-9.]+"));
        return wallet;
    }

    /** The pay window the screen opened: picks a way to pay (0 balance, 2 WeChat, 3 Alipay). */
    static void payWith(Activity screen, int way) {
        ConfirmPayWindow window = ReflectionHelpers.getField(screen, "confirmPayWindow");
        View row = window.getContentView().findViewById(way == 0 ? R.id.balance : way == 2 ? R.id.pay_wechat : R.id.pay_alipay);
        click(row);
    }

    /**
     * Pays through the pay window with WeChat Pay: the screen starts WXPayEntryActivity with the
     * order, which hands the WeChat SDK's answer back to the screen. Returns the order.
     */
    static WxPay payByWeChat(Activity screen) {
        payWith(screen, 2);
        AppDriver.waitFor("WeChat Pay", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent request = shadowOf(screen).getNextStartedActivity();
        Activity weChat = AppDriver.open(request);
        assertTrue(weChat instanceof WXPayEntryActivity);
        assertTrue(weChat.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(weChat).getResultCode());
        shadowOf(screen).receiveResult(request, shadowOf(weChat).getResultCode(), shadowOf(weChat).getResultIntent());
        return request.getParcelableExtra("req");
    }

    static String payWindowText(Activity screen, int id) {
        ConfirmPayWindow window = ReflectionHelpers.getField(screen, "confirmPayWindow");
        return text(window.getContentView(), id);
    }
}
