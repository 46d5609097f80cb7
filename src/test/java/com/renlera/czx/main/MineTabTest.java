/*
 * Checks the Mine tab for a shipper and for a verified driver, and the customer service screen it
 * leads to. Tests seed users, companies, orders and business cards into backend tables, start the
 * main screen, and read tab index 4. The opened helper taps an entry and pops the next started
 * intent, so each entry check sees only what its own tap started. Values that come from requests,
 * such as the order counts, the verify label and the card, are awaited with AppDriver.waitFor
 * before the other checks run.
 */
package com.renlera.czx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.CompanyDetailH5Activity;
import com.renlera.czx.activity.DriverOrderActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.MessageCenterActivity;
import com.renlera.czx.activity.MineDynamicActivity;
import com.renlera.czx.activity.MineStarActivity;
import com.renlera.czx.activity.MineWalletActivity;
import com.renlera.czx.activity.ServiceCenterActivity;
import com.renlera.czx.activity.SettingActivity;
import com.renlera.czx.activity.UserInfoActivity;
import com.renlera.czx.activity.WebBusinessCardActivity;
import com.renlera.czx.activity.fragment.MineFragment;
import com.renlera.czx.model.WebBundle;
import com.renlera.czx.response.Company;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab: profile, verify state and role, order counts, business card, its entries; customer service. */
public class MineTabTest extends MainTest {

    /**
     * Pops the next started intent after the tap and returns null when the tap started no
     * activity; otherwise it returns the class name of the started component.
     */
    private String opened(MainActivity main, View mine, int entry) {
        AppDriver.click(mine.findViewById(entry));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void profileAndEntriesOfAShipper() {
        JsonObject user = AppDriver.signIn(backend, "13800000061", "商户", "老王");
        JsonObject company = MainSupport.company(backend, user, "王氏物流", "专线", 3);
        AppDriver.prefs().setJsonInfo("user_company", new Gson().fromJson(company, Company.class));
        // the company carries two orders and ships one, as the orders area stores them
        for (String side : new String[]{"shippingCompany", "shippingCompany", "company"}) {
            // Each order embeds the whole company object under the side key and sits at state 2
            // with deliveryState 0; two rows name it as shippingCompany and one as company, which
            // the counts below show as "2" and "1".
            JsonObject order = new JsonObject();
            order.add(side, company);
            order.addProperty("state", 2);
            order.addProperty("deliveryState", 0);
            backend.table("shippingOrder", "shippingOrderId").insert(order);
        }
        MainActivity main = MainSupport.startMain(backend);
        View mine = MainSupport.<MineFragment>tab(main, 4).getView();

        // The carried count is awaited first; the other profile fields are read once it shows.
        AppDriver.waitFor("order counts", () -> "2".equals(AppDriver.text(mine, R.id.cyd_tv)));
        assertEquals("1", AppDriver.text(mine, R.id.fhd_tv));
        assertEquals("老王", AppDriver.text(mine, R.id.mine_name));
        assertEquals("商户", AppDriver.text(mine, R.id.mine_type));
        // Nothing marks this user verified, so the label reads unverified; a shipper sees
        // both_order but not the truck settings.
        assertEquals("未认证", AppDriver.text(mine, R.id.mine_auth));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.both_order).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.mine_car_set).getVisibility());

        assertEquals(UserInfoActivity.class.getName(), opened(main, mine, R.id.user_info));
        assertEquals(MessageCenterActivity.class.getName(), opened(main, mine, R.id.mine_message));
        assertEquals(MineWalletActivity.class.getName(), opened(main, mine, R.id.mine_wallet));
        assertEquals(SettingActivity.class.getName(), opened(main, mine, R.id.mine_setting));
        assertEquals(MineStarActivity.class.getName(), opened(main, mine, R.id.mine_star));
        assertEquals(DriverOrderActivity.class.getName(), opened(main, mine, R.id.both_order));
        assertEquals(ServiceCenterActivity.class.getName(), opened(main, mine, R.id.mine_service));
        assertEquals(MineDynamicActivity.class.getName(), opened(main, mine, R.id.mine_dynamic));
        // old_entry starts no screen, so opened returns null.
        assertNull(opened(main, mine, R.id.old_entry));
        // the company is known once GET /api/user/company has answered
        AppDriver.waitFor("company", () -> CompanyDetailH5Activity.class.getName().equals(opened(main, mine, R.id.mine_company_set)));

        // With no card row for this user, the card entry starts a web page whose WebBundle extra
        // carries the purchase title and a URL ending in the user's id.
        AppDriver.click(mine.findViewById(R.id.mine_business_card));
        WebBundle buy = shadowOf(main).getNextStartedActivity().getParcelableExtra("intent_object");
        assertEquals("购买名片", buy.title);
        assertEquals("http://h5.service.example/payCard/" + user.get("userId").getAsInt(), buy.url);
    }

    @Test
    public void driverVerifiedStateAndCardShow() {
        JsonObject user = AppDriver.signIn(backend, "13800000062", "司机", "张师傅");
        // Setting verify on the signed-in user's object before the main screen starts is what the
        // verified label below is checked against.
        user.addProperty("verify", true);
        // a card bought and made (the wallet and circle areas' rows)
        JsonObject bought = new JsonObject();
        bought.add("userId", user.get("userId"));
        backend.table("businessCardOrder", "businessCardOrderId").insert(bought);
        JsonObject card = new JsonObject();
        card.add("userId", user.get("userId"));
        card.addProperty("name", "张师傅");
        backend.table("businessCard", "businessCardId").insert(card);
        MainActivity main = MainSupport.startMain(backend);
        View mine = MainSupport.<MineFragment>tab(main, 4).getView();
        AppDriver.waitFor("profile", () -> "已认证".equals(AppDriver.text(mine, R.id.mine_auth)));
        // A verified driver sees no mine_flag, sees the driver order card and the truck settings,
        // and does not see the company settings.
        assertEquals(View.GONE, mine.findViewById(R.id.mine_flag).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.driver_order).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_car_set).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.mine_company_set).getVisibility());
        // 名片 opens my card once GET /api/user/business-card has answered
        Intent[] opened = new Intent[1];
        // Each try taps the card entry and pops the intent that tap started; the loop repeats
        // until the started screen is WebBusinessCardActivity. The one-slot array lets the lambda
        // hand that last intent out.
        AppDriver.waitFor("card", () -> {
            AppDriver.click(mine.findViewById(R.id.mine_business_card));
            opened[0] = shadowOf(main).getNextStartedActivity();
            return WebBusinessCardActivity.class.getName().equals(opened[0].getComponent().getClassName());
        });
        // The card screen receives the card's id as the int extra intent_object; 0 is only the
        // default used when the extra is missing.
        assertEquals(card.get("businessCardId").getAsInt(), opened[0].getIntExtra("intent_object", 0));
    }

    @Test
    public void customerServiceDialsAndCopies() {
        AppDriver.signIn(backend, "13800000063", "商户", "老王");
        MainActivity main = MainSupport.startMain(backend);
        View mine = MainSupport.<MineFragment>tab(main, 4).getView();
        AppDriver.click(mine.findViewById(R.id.mine_service));
        ServiceCenterActivity service = AppDriver.next(main);
        assertEquals("客服中心", AppDriver.text(service.getWindow().getDecorView(), R.id.title));

        // The hotline entry starts an ACTION_DIAL intent with a tel: URI, which opens the dialer
        // without placing the call.
        AppDriver.click(service.findViewById(R.id.kfrx_tv));
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000000", dial.getDataString());

        // The QQ and WeChat entries each put their number on the clipboard as the primary clip,
        // replacing the one before, and toast what was copied.
        ClipboardManager clip = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        AppDriver.click(service.findViewById(R.id.kfqq_tv));
        assertEquals("100000000", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("QQ号码：100000000已复制", ShadowToast.getTextOfLatestToast());
        AppDriver.click(service.findViewById(R.id.wxgzh_tv));
        assertEquals("wx_service_example", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信号：wx_service_example已复制", ShadowToast.getTextOfLatestToast());
    }
}
