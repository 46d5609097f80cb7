package com.renlera.czx.cargo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.PublishGoodsActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.Company;

import org.junit.After;
import org.junit.Before;

import java.util.List;

import backend.Backend;
import backend.Table;

/**
 * A shipper of a verified company in Guangzhou, signed in as the app keeps it, with one known
 * truck whose driver is in the user table; and the helpers that walk the app from its start.
 */
public abstract class CargoTestBase {
    /** Where the phone is, for the tests that set czx.location (the Baidu location stand-in reports it). */
    protected static final String GUANGZHOU = "23.13,113.32,广东省,广州市,天河区,天河路";

    protected Backend backend;
    protected Table cargoes;
    protected JsonObject shipper;
    protected JsonObject company;
    protected JsonObject driver;

    @Before
    public void signIn() throws Exception {
        // ButterKnife drops clicks while its shared flag waits for a main-looper turn; a test that
        // ended right after a click leaves it down for the next one.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        backend = Backend.start();
        cargoes = backend.table("cargo", "cargoId");
        shipper = AppDriver.user(backend, "13800000001", "厂家", "张发货");
        driver = AppDriver.user(backend, "13900000002", "司机", "李司机");
        company = new JsonObject();
        company.addProperty("name", "广货物流");
        company.addProperty("ifCompany", "2");
        company.addProperty("address", "广东省广州天河区天河路1号");
        company.addProperty("lat", "23.13");
        company.addProperty("lng", "113.32");
        company.addProperty("deliveryProvinceId", 4);
        company.addProperty("deliveryProvinceName", "广东省");
        company.addProperty("deliveryCityId", 104);
        company.addProperty("deliveryCityName", "广州");
        company.addProperty("deliveryDistrictId", 1017);
        company.addProperty("deliveryDistrictName", "天河区");
        backend.table("company", "companyId").insert(company);
        JsonObject link = new JsonObject();
        link.addProperty("userId", shipper.get("userId").getAsInt());
        link.addProperty("companyId", company.get("companyId").getAsInt());
        backend.table("userCompany", "userCompanyId").insert(link);
        JsonObject trunk = new JsonObject();
        trunk.addProperty("userId", driver.get("userId").getAsInt());
        trunk.addProperty("number", "粤A12345");
        backend.table("trunk", "trunkId").insert(trunk);
        JsonObject regular = new JsonObject();
        regular.addProperty("userId", shipper.get("userId").getAsInt());
        regular.addProperty("companyId", company.get("companyId").getAsInt());
        regular.addProperty("trunkId", trunk.get("trunkId").getAsInt());
        backend.table("regular", "regularId").insert(regular);

        AppDriver.signIn(backend, shipper);
        AppDriver.prefs().setJsonInfo("user_company", new Gson().fromJson(company, Company.class));
    }

    @After
    public void stopBackend() {
        Constants.isRepeat = false;
        Constants.findGoodsItem = null;
        System.clearProperty("czx.location");
        backend.stop();
    }

    /** The program's start: the splash screen, then the main screen on its Home tab. */
    protected MainActivity startApp() {
        MainActivity main = AppDriver.startWithRegions();
        AppDriver.waitFor("the home menu", () -> main.findViewById(R.id.home_menu) != null);
        return main;
    }

    /** From the program's start, taps Home › 我要发货. */
    protected MainActivity tapPublish() {
        MainActivity main = startApp();
        AdapterView<?> menu = main.findViewById(R.id.home_menu);
        for (int i = 0; i < menu.getCount(); i++) {
            if ("我要发货".equals(menu.getItemAtPosition(i))) {
                menu.performItemClick(null, i, i);
            }
        }
        return main;
    }

    /** Home › 我要发货. */
    protected PublishGoodsActivity openPublish() {
        return AppDriver.next(tapPublish());
    }

    /** Home › 我要发货 › 发货记录, on the tab of the given index. */
    protected FragmentActivity openRecords(int tab) {
        PublishGoodsActivity publish = openPublish();
        publish.findViewById(R.id.right_tv).performClick();
        FragmentActivity records = AppDriver.next(publish);
        ((android.support.v4.view.ViewPager) records.findViewById(R.id.publish_content)).setCurrentItem(tab);
        AppDriver.advance(0);
        return records;
    }

    /** Waits until the Home tab has saved where the phone is: 找车's nearby tab reads it. */
    protected void located() {
        AppDriver.waitFor("located", () -> !AppDriver.prefs().getString("baidu_location").isEmpty());
    }

    /** Waits for the host to start a screen of the type, passing over the steps it started before. */
    protected Intent started(Activity host, Class<?> type) {
        Intent[] found = new Intent[1];
        AppDriver.waitFor(type.getSimpleName(), () -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(host).getNextStartedActivity()) != null) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The view of the pager's page at the position (FragmentPagerAdapter tags its pages). */
    protected View page(FragmentActivity activity, int pagerId, int position) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        assertNotNull("page " + position, fragment);
        return fragment.getView();
    }

    /** The rows a list shows, once the reply has come. */
    protected RecyclerView list(View page, int count) {
        RecyclerView list = page.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("exactly " + count + " rows", () -> list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** A cargo published as the app posts it, from Guangzhou to Nanjing. */
    protected JsonObject publish(String category, boolean often) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("category", category);
        body.addProperty("companyId", company.get("companyId").getAsInt());
        body.addProperty("linkmanUserId", shipper.get("userId").getAsInt());
        body.addProperty("originAddress", "广东省广州天河区天河路1号");
        body.addProperty("originProvinceId", "4");
        body.addProperty("originProvinceName", "广东省");
        body.addProperty("originCityId", "104");
        body.addProperty("originCityName", "广州");
        body.addProperty("originDistrictId", "1017");
        body.addProperty("originDistrictName", "天河区");
        body.addProperty("originName", "张发货");
        body.addProperty("originPhone", "13800000001");
        body.addProperty("targetAddress", "江苏省南京玄武区中山路2号");
        body.addProperty("targetProvinceId", "5");
        body.addProperty("targetProvinceName", "江苏省");
        body.addProperty("targetCityId", "106");
        body.addProperty("targetCityName", "南京");
        body.addProperty("targetDistrictId", "1023");
        body.addProperty("targetDistrictName", "玄武区");
        body.addProperty("deliveryType", "整车");
        body.addProperty("trunkLengths", "9.6米");
        body.addProperty("types", "设备");
        body.addProperty("weight", 12.5);
        body.addProperty("length", 6.0);
        body.addProperty("width", 2.4);
        body.addProperty("height", 2.5);
        body.addProperty("payment", "到付");
        body.addProperty("invoiceType", 1);
        body.addProperty("remark", "需要雨布");
        body.addProperty("ifOften", often);
        body.addProperty("ifRival", true);
        AppDriver.call(backend, backend.issueToken("13800000001"), "POST", "/api/cargo", body.toString());
        List<JsonObject> all = cargoes.all();
        return all.get(all.size() - 1);
    }
}
