package com.renlera.czx.wallet;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.account.Accounts.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.MineWalletActivity;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.UserInfo;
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
    static JsonObject user(Backend backend, String mobile, String type, String nickname) {
        JsonObject user = new JsonObject();
        user.addProperty("username", mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", nickname);
        user.addProperty("type", type);
        user.addProperty("imToken", mobile);
        backend.table("user", "userId").insert(user);
        int userId = user.get("userId").getAsInt();
        if ("司机".equals(type)) {
            JsonObject trunk = new JsonObject();
            trunk.addProperty("number", "豫A" + mobile.substring(6));
            trunk.addProperty("userId", userId);
            backend.table("trunk", "trunkId").insert(trunk);
            JsonObject driver = new JsonObject();
            driver.addProperty("userId", userId);
            driver.addProperty("trunkId", trunk.get("trunkId").getAsInt());
            driver.addProperty("type", "主驾驶");
            driver.addProperty("name", nickname);
            backend.table("driver", "driverId").insert(driver);
        } else {
            JsonObject company = new JsonObject();
            company.addProperty("name", nickname + "物流");
            company.addProperty("category", type);
            company.addProperty("ifCompany", "2");
            company.addProperty("userId", userId);
            backend.table("company", "companyId").insert(company);
            JsonObject link = new JsonObject();
            link.addProperty("userId", userId);
            link.addProperty("companyId", company.get("companyId").getAsInt());
            link.addProperty("type", "所有者");
            backend.table("userCompany", "userCompanyId").insert(link);
        }
        return user;
    }

    static JsonObject company(Backend backend, JsonObject user) {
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

    public static double balance(Backend backend, JsonObject user) {
        return backend.table("money", "moneyId").first("userId", user.get("userId").getAsInt()).get("balance").getAsDouble();
    }

    /**
     * The program's start for a user with a saved session (token, profile, and a member's chosen
     * company): Splash, then Main once the profile, and a driver's truck, are loaded.
     */
    static MainActivity start(Backend backend, JsonObject user) {
        prefs().setString("user_token", backend.issueToken(user.get("username").getAsString()));
        prefs().setJsonInfo("user_info", new Gson().fromJson(user, UserInfo.class));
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

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
