package com.renlera.czx.trucks;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.findByText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * What the truck tests share: the backend stand-in and the device's place for each test, and
 * acting on lists, popups and results.
 */
public abstract class TruckTests {

    /** Where the device is (the Baidu location stand-in reports it). */
    static final String NANJING = "32.04,118.79,江苏省,南京市,玄武区,中山路";

    Backend backend;

    @Before
    public void startBackend() throws Exception {
        // ButterKnife's debounce lets a tap through only once the looper has run after the
        // previous one; a test's looper is dropped when it ends, so the flag is set as a new
        // session finds it.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        backend = Backend.start();
        System.setProperty("czx.location", NANJING);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("czx.location");
    }

    /**
     * A driver (at lat,lng) with a verified truck, as the verification stores it, and its routes
     * ("provinceId/cityId" of origin then target, ...) as the route and empty-truck screens send them.
     */
    static JsonObject truck(Backend backend, String mobile, String name, String number, double length,
                            String lat, String lng, String type, String... routes) throws Exception {
        JsonObject driver = AppDriver.user(backend, mobile, "司机", name);
        driver.addProperty("lat", lat);
        driver.addProperty("lng", lng);
        JsonObject verify = new JsonObject();
        verify.addProperty("number", number);
        verify.addProperty("type", "高栏车");
        verify.addProperty("length", length);
        verify.addProperty("weight", 30);
        verify.addProperty("vehicleImg", "http://files.example/v");
        verify.addProperty("drivingImg", "http://files.example/d");
        verify.addProperty("photoImg", "http://files.example/p");
        verify.addProperty("roadTransportNumber", "http://files.example/r");
        JsonObject truck = AppDriver.call(backend, backend.issueToken(mobile), "POST", "/api/trunk", verify.toString()).getAsJsonObject("content");
        if (type != null) {
            JsonObject edit = new JsonObject();
            edit.addProperty("ifEmpty", "空车".equals(type));
            edit.addProperty("routeTypes", type);
            edit.addProperty("location", "南京玄武区");
            edit.addProperty("tags", "急走");
            JsonArray list = new JsonArray();
            for (int i = 0; i < routes.length; i += 2) {
                JsonObject route = new JsonObject();
                route.addProperty("type", type);
                route.addProperty("originProvinceId", routes[i].split("/")[0]);
                route.addProperty("originCityId", routes[i].split("/")[1]);
                route.addProperty("targetProvinceId", routes[i + 1].split("/")[0]);
                route.addProperty("targetCityId", routes[i + 1].split("/")[1]);
                list.add(route);
            }
            edit.add("routes", list);
            truck = AppDriver.call(backend, backend.issueToken(mobile), "PUT", "/api/trunk/" + truck.get("trunkId").getAsInt(), edit.toString())
                    .getAsJsonObject("content");
        }
        return truck;
    }

    /** The view of the screen's fragment of that class. */
    static View fragmentView(android.support.v4.app.FragmentActivity screen, Class<?> type) {
        for (android.support.v4.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The user comes back to a screen: it pauses and resumes, with its fragments. */
    static void backTo(Activity screen) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void clickItem(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, (ViewGroup) list);
            if (findByText(view, text) != null || text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(view, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            all.append(new com.google.gson.Gson().toJson(list.getAdapter().getItem(i))).append(",");
        }
        throw new AssertionError("no item " + text + " in " + all);
    }

    /** Taps a cell whose own view handles the tap (the grids of TrunkTypeModelSjrzActivity). */
    static void tapCell(AdapterView<?> grid, String text) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(grid.getAdapter().getItem(i)))) {
                grid.getAdapter().getView(i, null, (ViewGroup) grid).findViewById(com.renlera.czx.R.id.rootView).performClick();
                return;
            }
        }
        throw new AssertionError("no cell " + text);
    }

    /** Swipes a row of a swipe-menu list open and taps its 删除. */
    static void swipeDelete(RecyclerView list, int position) throws Exception {
        com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout row = (com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout) AppDriver.row(list, position);
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        click((View) findByText(row, "删除").getParent());
    }

    static void assertToast(String expected) {
        assertEquals(expected, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
