/*
 * Robolectric tests of the shipper's truck screens, run against the in-process backend. Each test
 * first stores trucks with truck(...), then signs in a shipper with a funded wallet and drives the
 * app through the 我要找车 menu entry on Home. The tests then read results back from the views and
 * from the backend tables. List rows show plates masked after three characters, so "苏A12345" reads
 * "苏A1****". Paid steps open a dialog that confirmPaySee accepts. The backend and the System
 * property "czx.location" are shared state that a test sets before the app starts.
 */
package com.renlera.czx.trucks;

import static com.renlera.czx.AppDriver.call;
import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.findByText;
import static com.renlera.czx.AppDriver.row;
import static com.renlera.czx.AppDriver.signIn;
import static com.renlera.czx.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.DriverH5Activity;
import com.renlera.czx.activity.DriverHomeActivity;
import com.renlera.czx.activity.FindTrunksActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.YbSearchCarActivity;
import com.renlera.czx.activity.fragment.TrunkKnowFragment;
import com.renlera.czx.activity.fragment.TrunkNearFragment;
import com.renlera.czx.wallet.WalletApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A shipper's side: the truck list and its filters, nearby trucks, known trucks, search, detail. */
@RunWith(RobolectricTestRunner.class)
public class ShipperTruckTest extends TruckTests {
    /**
     * Route codes passed to truck(...) as a route's start and end; each test's expectations pair a
     * constant with the city picked in a filter, so NJ's truck is the one left after choosing 南京.
     */
    private static final String NJ = "5/106", WH = "7/110", BJ = "1/101", SH = "2/102", HZ = "8/111";
    /**
     * Defaults to 南京, the city the list tests expect Home to show.
     */
    private FindTrunksActivity findTrunks() {
        return findTrunks("南京");
    }

    /** Home › 我要找车 for a signed-in shipper after the start, once the Home tab has located him in that city. */
    private FindTrunksActivity findTrunks(String city) {
        // Signing in and funding the wallet happen before the app starts, so the first screen
        // already sees a signed-in shipper with a balance of 10.
        WalletApp.give(backend, signIn(backend, "13800000009", "商户", "李经理"), 10);
        MainActivity main = AppDriver.startWithRegions();
        // The null check is needed because home_city may not be inflated yet, and text() on a
        // missing view would fail. Waiting for the city keeps the menu tap from opening the truck
        // list before its origin is known.
        AppDriver.waitFor("located", () -> main.findViewById(R.id.home_city) != null && text(main, R.id.home_city).equals(city));
        // clickItem finds the menu cell by its label, not by position.
        clickItem((android.widget.AdapterView<?>) main.findViewById(R.id.home_menu), "我要找车");
        // Returns the activity that the menu tap started from main.
        return AppDriver.next(main);
    }

    /**
     * Precondition: the preceding click must have shown the pay dialog; otherwise getLatestDialog
     * returns null or an older dialog.
     */
    private void confirmPaySee() throws Exception {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok));
    }

    /** Every truck, then the trucks from one origin and from another, and a length; a call. */
    @Test
    public void truckListFollowsTheChosenOriginAndLength() throws Exception {
        // Two trucks with different origins and lengths: 9.6 m from NJ, 13 m from BJ, both ending
        // at WH.
        truck(backend, "13900000001", "张师傅", "苏A12345", 9.6, "32.05", "118.80", "空车", NJ, WH);
        truck(backend, "13900000002", "王师傅", "京B67890", 13, "39.90", "116.40", "主营", BJ, WH);
        FindTrunksActivity find = findTrunks();
        RecyclerView list = find.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("every truck", () -> list.getAdapter().getItemCount() == 2);
        click(find, R.id.from_city);
        // The same grid first lists provinces and then, after a province is tapped, its cities.
        clickItem((android.widget.AdapterView<?>) popup().getContentView().findViewById(R.id.grid_cell), "江苏");
        clickItem((android.widget.AdapterView<?>) popup().getContentView().findViewById(R.id.grid_cell), "南京");
        AppDriver.waitFor("trucks from Nanjing", () -> list.getAdapter().getItemCount() == 1
                && text(row(list, 0), R.id.trunk_no).equals("苏A1****"));

        // Reopening the popup shows the last province's cities. Checking the province button makes
        // the grid list provinces again, so 北京 is tapped twice: once as the province, once as its
        // city.
        click(find, R.id.from_city);
        ((android.widget.RadioButton) popup().getContentView().findViewById(R.id.province)).setChecked(true);
        clickItem((android.widget.AdapterView<?>) popup().getContentView().findViewById(R.id.grid_cell), "北京");
        clickItem((android.widget.AdapterView<?>) popup().getContentView().findViewById(R.id.grid_cell), "北京");
        AppDriver.waitFor("trucks from Beijing", () -> list.getAdapter().getItemCount() == 1
                && text(row(list, 0), R.id.trunk_no).equals("京B6****"));

        click(find, R.id.trunk_type);
        tapCell((android.widget.AdapterView<?>) popup().getContentView().findViewById(R.id.trunk_length), "9.6");
        click(popup().getContentView().findViewById(R.id.submit_confirm));
        // The length filter combines with the Beijing origin: the only truck from Beijing is 13 m,
        // so 9.6 leaves nothing.
        AppDriver.waitFor("no 9.6 m truck from Beijing", () -> list.getAdapter().getItemCount() == 0);
        click(find, R.id.trunk_type);
        tapCell((android.widget.AdapterView<?>) popup().getContentView().findViewById(R.id.trunk_length), "13");
        click(popup().getContentView().findViewById(R.id.submit_confirm));
        AppDriver.waitFor("the 13 m truck", () -> list.getAdapter().getItemCount() == 1);

        // The call button dials the driver's full phone number, even though the plate in the same
        // row is masked.
        click(row(list, 0).findViewById(R.id.btnCall));
        Intent dial = shadowOf(find).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
    }

    /** More trucks than a page; back from another screen, the list shows its first page again, each truck once. */
    @Test
    public void truckListShowsItsFirstPageOnceWhenComingBack() throws Exception {
        // Twelve trucks, i = 10..21, give 11-digit phones 13900000010..13900000021 and distinct
        // plates. A first page of 10 plus a second of 2 makes 12.
        for (int i = 10; i < 22; i++) {
            truck(backend, "139000000" + i, "师傅" + i, "苏A123" + i, 9.6, "32.05", "118.80", "空车", NJ, WH);
        }
        FindTrunksActivity find = findTrunks();
        RecyclerView list = find.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        // A scroll far past the end reaches the last row and asks for the next page.
        list.scrollBy(0, 100_000);
        AppDriver.waitFor("second page", () -> list.getAdapter().getItemCount() == 12);

        backTo(find);
        // Waiting for the count to leave 12 ensures the reload has happened before the assertion.
        // Expecting exactly 10 then shows the list was replaced, not appended to.
        AppDriver.waitFor("reload", () -> list.getAdapter().getItemCount() != 12);
        assertEquals(10, list.getAdapter().getItemCount());
        // A small scroll up first, so the next long scroll reaches the end anew and pages again;
        // 12, not 14, means no truck is shown twice.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100_000);
        AppDriver.waitFor("second page again", () -> list.getAdapter().getItemCount() == 12);
    }

    /**
     * Nearby trucks as markers; a marker's window, its detail, an origin in another
     * province and back, and a truck gone meanwhile.
     */
    @Test
    public void nearbyTrucksShowOnTheMapAndOpenFromTheirWindow() throws Exception {
        // Fixes the device position in Hangzhou; findTrunks("杭州") below waits for Home to show
        // that city.
        System.setProperty("czx.location", "30.27,120.15,浙江省,杭州市,西湖区,文三路");
        // Only this truck both starts at HZ and stands near the fixed position. 王's truck shares
        // the origin but sits near Beijing, and 赵's starts at NJ, so the first wait expects one
        // marker.
        JsonObject near = truck(backend, "13900000001", "张师傅", "浙A12345", 9.6, "30.28", "120.16", "空车", HZ, WH);
        truck(backend, "13900000002", "王师傅", "京B67890", 13, "39.90", "116.40", "空车", HZ, SH);
        truck(backend, "13900000003", "赵师傅", "苏A24680", 13, "30.87", "120.09", "空车", NJ, WH);
        FindTrunksActivity find = findTrunks("杭州");
        ((TabLayout) find.findViewById(R.id.friend_tabs)).getTabAt(1).select();
        View nearby = fragmentView(find, TrunkNearFragment.class);
        MapView map = nearby.findViewById(R.id.trunk_mapview);
        // The test counts the map's child views as markers, and a tapped marker's window as an
        // extra child.
        AppDriver.waitFor("one marker near Hangzhou", () -> map.getChildCount() == 1);

        // 出发地 南京 (a city of another province), then back to 杭州.
        String[][] origins = {{"江苏", "南京", "苏A2****"}, {"浙江", "杭州", "浙A1****"}};
        for (String[] origin : origins) {
            // Keeping the old marker lets the wait tell a fresh marker from the old one, since
            // both origins leave a count of one.
            View before = map.getChildAt(0);
            click(nearby.findViewById(R.id.from_city));
            ((android.widget.RadioButton) popup().getContentView().findViewById(R.id.province)).setChecked(true);
            clickItem((android.widget.AdapterView<?>) popup().getContentView().findViewById(R.id.grid_cell), origin[0]);
            clickItem((android.widget.AdapterView<?>) popup().getContentView().findViewById(R.id.grid_cell), origin[1]);
            AppDriver.waitFor("a marker from " + origin[1], () -> map.getChildCount() == 1 && map.getChildAt(0) != before);
            click(map.getChildAt(0));
            // Tapping the marker adds its info window as child 1; its plate is the one expected
            // for that origin.
            assertEquals(origin[2], text(map.getChildAt(1), R.id.trunk_number));
        }
        // After the loop the origin is 杭州 again, so this window belongs to the 浙A12345 truck.
        View window = map.getChildAt(1);
        assertEquals("常驻地址：南京玄武区", text(window, R.id.trunk_address));
        click(window.findViewById(R.id.confirm_ok));
        confirmPaySee();
        // The detail starts only after the paid request returns. peek leaves the intent in place
        // so that next() can take it.
        AppDriver.waitFor("detail", () -> shadowOf(find).peekNextStartedActivity() != null);
        DriverH5Activity detail = AppDriver.next(find);
        assertEquals("车源详情", text(detail, R.id.title));

        // Lengths: the map shows only the trucks found (9.6 m), and nothing when none is (9.6 off, 13 m).
        String[][] taps = {{"9.6"}, {"9.6", "13"}};
        for (int i = 0; i < taps.length; i++) {
            click(nearby.findViewById(R.id.trunk_type));
            for (String length : taps[i]) {
                tapCell((android.widget.AdapterView<?>) popup().getContentView().findViewById(R.id.trunk_length), length);
            }
            click(popup().getContentView().findViewById(R.id.submit_confirm));
            // i = 0 taps 9.6 and expects the 9.6 m truck's marker: 1. i = 1 taps 9.6 again,
            // turning it off, plus 13; the 13 m truck from HZ is far away, so it expects 0.
            int markers = 1 - i;
            AppDriver.waitFor(markers + " marker", () -> map.getChildCount() == markers);
        }

        // The truck is removed after its window was shown. The same window's button then opens the
        // pay dialog again, and the request fails with the toast below.
        backend.table("trunk", "trunkId").remove(near.get("trunkId").getAsInt());
        click(window.findViewById(R.id.confirm_ok));
        confirmPaySee();
        AppDriver.waitForToast("车辆不存在");
    }

    /** Locating failed: the nearby page still opens, with the trucks found. */
    @Test
    public void nearbyTrucksShowWithoutALocation() throws Exception {
        // With no position set, Home never shows a city, so the test opens the menu without
        // waiting for one.
        System.clearProperty("czx.location");
        truck(backend, "13900000001", "张师傅", "苏A12345", 9.6, "32.05", "118.80", "空车", NJ, WH);
        WalletApp.give(backend, signIn(backend, "13800000009", "商户", "李经理"), 10);
        MainActivity main = AppDriver.startWithRegions();
        clickItem((android.widget.AdapterView<?>) main.findViewById(R.id.home_menu), "我要找车");
        FindTrunksActivity find = AppDriver.next(main);
        ((TabLayout) find.findViewById(R.id.friend_tabs)).getTabAt(1).select();
        MapView map = fragmentView(find, TrunkNearFragment.class).findViewById(R.id.trunk_mapview);
        // The NJ truck still gets its marker even though the device has no position.
        AppDriver.waitFor("the truck's marker", () -> map.getChildCount() == 1);
    }

    /** Known trucks listed, searched, located (paid), deleted by swipe, and on the map. */
    @Test
    public void knownTrucksAreSearchedLocatedDeletedAndMapped() throws Exception {
        JsonObject a = truck(backend, "13900000001", "张师傅", "苏A12345", 9.6, "32.05", "118.80", null);
        JsonObject b = truck(backend, "13900000002", "王师傅", "鄂C24680", 13, "30.59", "114.30", null);
        FindTrunksActivity find = findTrunks();
        // Both trucks are added as known trucks through the API after the screen is open. The
        // known tab loads its list only when selected, so it sees both.
        for (JsonObject truck : new JsonObject[]{a, b}) {
            call(backend, backend.issueToken("13800000009"), "POST", "/api/regular", "{\"trunkId\":" + truck.get("trunkId") + "}");
        }
        ((TabLayout) find.findViewById(R.id.friend_tabs)).getTabAt(2).select();
        View page = fragmentView(find, TrunkKnowFragment.class);
        RecyclerView list = page.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("known trucks", () -> list.getAdapter().getItemCount() == 2);

        EditText search = page.findViewById(R.id.inputSearch);
        search.setText("鄂C");
        // The search runs on the keyboard's search action, not on typing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitFor("found", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("鄂C2****", text(row(list, 0), R.id.trunk_no));

        click(row(list, 0).findViewById(R.id.get_location));
        // Locating a truck is paid; the dialog shows the location price message.
        assertEquals(find.getString(R.string.pay_store_location), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.pay_message));
        confirmPaySee();
        AppDriver.waitForToast("请求定位成功");
        // The location request is recorded for the driver of truck b, the only row left by the 鄂C
        // search.
        assertEquals(b.getAsJsonObject("user").get("userId"), backend.table("driver_location_request", "requestId").all().get(0).get("userId"));

        swipeDelete(list, 0);
        // The list stays filtered by 鄂C, so deleting its one row empties it.
        AppDriver.waitFor("deleted", () -> list.getAdapter().getItemCount() == 0);
        assertToast("删除成功");
        // Clearing the search before toggling to the map lets truck a, the remaining known truck,
        // show as the only marker. The backend keeps one regular row.
        search.setText("");
        click(page.findViewById(R.id.btnToggle));
        MapView map = page.findViewById(R.id.trunk_mapview);
        AppDriver.waitFor("the other truck on the map", () -> map.getChildCount() == 1);
        assertEquals(1, backend.table("regular", "regularId").all().size());
    }

    /** Search by keyword, keep a truck once, open it behind the notice, its native page and favourite. */
    @Test
    public void searchKeepsATruckOnceAndOpensItsPages() throws Exception {
        truck(backend, "13900000001", "张师傅", "苏A12345", 9.6, "32.05", "118.80", "主营", NJ, WH);
        truck(backend, "13900000002", "王师傅", "京B67890", 13, "39.90", "116.40", "主营", BJ, SH);
        FindTrunksActivity find = findTrunks();
        click(find, R.id.right_iv);
        YbSearchCarActivity search = AppDriver.next(find);
        EditText input = search.findViewById(R.id.switchcity_input);
        input.setText("苏A");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("found", () -> list.getAdapter().getItemCount() == 1);

        // Starring the same truck twice keeps it once: the second tap gets the already-known
        // message.
        click(row(list, 0).findViewById(R.id.add_star));
        AppDriver.waitForToast("添加成功");
        click(row(list, 0).findViewById(R.id.add_star));
        AppDriver.waitForToast("该车辆已是您的熟车");

        click(row(list, 0));
        confirmPaySee();
        AppDriver.waitFor("detail", () -> shadowOf(search).peekNextStartedActivity() != null);
        DriverH5Activity detail = AppDriver.next(search);
        click(detail, R.id.driver_home);
        DriverHomeActivity home = AppDriver.next(detail);
        // The driver home page shows the truck's 9.6 m length, and its NJ→WH route as "江苏南京—湖北武汉".
        assertEquals("高栏车 9.6米 30.0吨", text(home, R.id.driver_car_info));
        assertTrue(((android.widget.CheckBox) home.findViewById(R.id.checkbox_jsz)).isChecked());
        android.widget.ListView routes = home.findViewById(R.id.main_routes);
        AppDriver.waitFor("main routes", () -> routes.getAdapter().getCount() == 1);
        assertNotNull(findByText(routes.getAdapter().getView(0, null, routes), "江苏南京—湖北武汉"));

        click(home, R.id.home_star);
        // Favouriting from the driver home is paid too; after the confirmation the favourite row
        // has type 车辆.
        assertEquals(home.getString(R.string.pay_store_notice), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.pay_message));
        confirmPaySee();
        AppDriver.waitForToast("收藏成功");
        assertEquals("车辆", backend.table("favorite", "favoriteId").all().get(0).get("type").getAsString());
    }
}
