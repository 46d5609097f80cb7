package com.renlera.czx.trucks;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.findByText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlera.czx.AppDriver;
import com.renlera.czx.upload.UploadPhotosTest;
import com.renlera.czx.utils.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import backend.Backend;

/**
 * What the truck tests share: the backend stand-in and the device's place for each test, signing
 * in, and acting on lists, popups and results.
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

    /** A user as the account area stores one. */
    static JsonObject user(Backend backend, String mobile, String nickname, String type) {
        JsonObject user = new JsonObject();
        user.addProperty("username", mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", nickname);
        user.addProperty("type", type);
        user.addProperty("imToken", mobile);
        return backend.table("user", "userId").insert(user);
    }

    /** A new user, signed in the way the app keeps a session. */
    static JsonObject signIn(Backend backend, String mobile, String nickname, String type) {
        JsonObject user = user(backend, mobile, nickname, type);
        SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());
        pref.setString("user_token", backend.issueToken(mobile));
        pref.setString("user_info", user.toString());
        return user;
    }

    /** A request to the backend stand-in as the given user; the reply's content. */
    static JsonElement api(Backend backend, String mobile, String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Bearer " + backend.issueToken(mobile));
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.getOutputStream().write(body.getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject().get("content");
        }
    }

    /**
     * A driver (at lat,lng) with a verified truck, as the verification stores it, and its routes
     * ("provinceId/cityId" of origin then target, ...) as the route and empty-truck screens send them.
     */
    static JsonObject truck(Backend backend, String mobile, String name, String number, double length,
                            String lat, String lng, String type, String... routes) throws Exception {
        JsonObject driver = user(backend, mobile, name, "司机");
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
        JsonObject truck = api(backend, mobile, "POST", "/api/trunk", verify.toString()).getAsJsonObject();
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
            truck = api(backend, mobile, "PUT", "/api/trunk/" + truck.get("trunkId").getAsInt(), edit.toString()).getAsJsonObject();
        }
        return truck;
    }

    private static ShadowActivity.IntentForResult pending;

    /** Opens the activity that the screen started for a result (plain starts are passed over). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T nextForResult(Activity from) {
        do {
            pending = shadowOf(from).getNextStartedActivityForResult();
            assertNotNull("nothing started for a result from " + from.getClass().getSimpleName(), pending);
        } while (pending.requestCode < 0);
        Intent started;
        do {
            started = shadowOf(from).getNextStartedActivity();
        } while (started != null && !started.filterEquals(pending.intent));
        return (T) AppDriver.open(pending.intent);
    }

    /** Hands the finished screen's result to the one that started it, as Android does. */
    static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(pending.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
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

    static void clickPosition(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, (ViewGroup) list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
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
        com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout row = (com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout) row(list, position);
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        click((View) findByText(row, "删除").getParent());
    }

    /** The row of a recycler list, laid out as the list shows it. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The page the backend stand-in serves for an address of the app. */
    static String page(Backend backend, String url) throws Exception {
        String path = url.substring(url.indexOf('/', url.indexOf("://") + 3));
        try (InputStream in = new URL(backend.url() + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Image files on the device, listed by the media store the photo picker reads. */
    public static List<String> deviceImages(String... names) throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        List<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(dcim, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(("image bytes of " + name).getBytes("UTF-8"));
            }
            paths.add(file.getPath());
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new UploadPhotosTest.MediaStoreOf(paths, new ArrayList<>()));
        return paths;
    }

    static void assertToast(String expected) {
        assertEquals(expected, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
