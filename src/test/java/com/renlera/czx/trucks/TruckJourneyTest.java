/*
 * One end-to-end test in which both sides use the same backend. A driver without a truck is sent
 * from the Messages tab's 发布空车 to verification, where he enters a plate, a model, a weight and
 * four photos; the truck row is then checked in the backend. Back on Messages he publishes an
 * empty return route. A shipper then starts the app again, finds that one truck with a masked
 * plate, pays to open its web page, stars it, and sees it under the known trucks tab.
 */
package com.renlera.czx.trucks;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.clickPosition;
import static com.renlera.czx.AppDriver.deviceImages;
import static com.renlera.czx.AppDriver.giveBack;
import static com.renlera.czx.AppDriver.nextForResult;
import static com.renlera.czx.AppDriver.page;
import static com.renlera.czx.AppDriver.row;
import static com.renlera.czx.AppDriver.signIn;
import static com.renlera.czx.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.ChoiceBeginCityActivity;
import com.renlera.czx.activity.ChoiceEndCityActivity;
import com.renlera.czx.activity.DriverH5Activity;
import com.renlera.czx.activity.DriverIdentifySingleActivity;
import com.renlera.czx.activity.FindTrunksActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.PublishEmptyCarActivity;
import com.renlera.czx.activity.TrunkTypeModelSjrzActivity;
import com.renlera.czx.activity.fragment.TrunkKnowFragment;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.utils.SharedPref;
import com.renlera.czx.wallet.WalletApp;
import com.renlera.photos.PhotosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A driver verifies a truck and publishes it empty; a shipper finds it, opens it and keeps it. */
@RunWith(RobolectricTestRunner.class)
public class TruckJourneyTest extends TruckTests {
    @Test
    public void driverVerifiesAndPublishesEmptyThenShipperFindsOpensAndKeepsIt() throws Exception {
        // Four images are placed on the device; slot i later picks picker position i, so each
        // photo slot gets a different image.
        List<String> images = deviceImages("license.jpg", "driving.jpg", "together.jpg", "permit.jpg");
        signIn(backend, "13900000001", "司机", "张师傅");
        MainActivity main = AppDriver.startWithRegions();
        TabLayout tabs = main.findViewById(R.id.main_tabLayout);

        // Messages › 发布空车 with no truck yet asks for the verification first.
        tabs.getTabAt(2).select();
        AppDriver.waitFor("messages tab", () -> main.findViewById(R.id.publish_empty) != null);
        // With no truck yet, the tap shows a toast and opens verification instead of the publish
        // screen.
        click(main, R.id.publish_empty);
        assertToast("请先进行司机认证");
        DriverIdentifySingleActivity verify = AppDriver.next(main);
        click(verify, R.id.car_province_et);
        // The province prefix is chosen apart from the plate keys. The plate field shows only
        // A12345, but the backend stores 苏A12345.
        clickItem((AdapterView<?>) popup().getContentView().findViewById(R.id.pop_sort), "苏");
        click(verify, R.id.car_car_num_et);
        GridView keys = popup().getContentView().findViewById(R.id.car_number_keys);
        for (String key : new String[]{"A", "1", "2", "3", "4", "5"}) {
            clickItem(keys, key);
        }
        popup().getContentView().findViewById(R.id.car_number_submit).performClick();
        assertEquals("A12345", text(verify, R.id.car_car_num_et));

        click(verify, R.id.publish_track_type);
        // nextForResult and giveBack hand the model screen's choice back to verification.
        TrunkTypeModelSjrzActivity model = nextForResult(verify);
        tapCell((AdapterView<?>) model.findViewById(R.id.trunk_length), "9.6");
        tapCell((AdapterView<?>) model.findViewById(R.id.trunk_type), "高栏车");
        click(model, R.id.submit_confirm);
        giveBack(verify, model);
        ((EditText) verify.findViewById(R.id.driver_car_weight)).setText("30");

        int[] slots = {R.id.driver_running_face, R.id.driver_card_face, R.id.driver_car_person, R.id.transport_certficate_img};
        for (int i = 0; i < slots.length; i++) {
            click(verify, slots[i]);
            // Chooses the gallery entry of the photo source chooser before the picker opens.
            AppDriver.choose("图库选择");
            PhotosActivity picker = nextForResult(verify);
            clickPosition((AdapterView<?>) picker.findViewById(R.id.photos_grid), i);
            giveBack(verify, picker);
        }
        click(verify, R.id.submit_confirm);
        // Verification finishes only after the upload succeeds. The toast and the backend row are
        // checked after that.
        AppDriver.waitFor("verification", verify::isFinishing);
        assertToast("提交成功");
        JsonObject truck = backend.table("trunk", "trunkId").all().get(0);
        assertEquals("苏A12345", truck.get("number").getAsString());
        assertEquals(9.6, truck.get("length").getAsDouble(), 0);
        assertEquals("高栏车", truck.get("type").getAsString());
        assertTrue(truck.get("drivingImg").getAsString().startsWith("http"));

        // Back on Messages the truck is known; 发布空车 with dates, a start, a destination and a tag.
        backTo(main);
        // Both the button label and the stored user_trunk must be there. Without user_trunk the
        // next tap could send the driver to verification again.
        AppDriver.waitFor("the driver's truck", () -> text(main, R.id.publish_empty).equals("发布空车")
                && new SharedPref(main).getJsonInfo("user_trunk", TrunkInfo.class) != null);
        click(main, R.id.publish_empty);
        PublishEmptyCarActivity empty = AppDriver.next(main);
        // Each date dialog is accepted with its preset date.
        for (int id : new int[]{R.id.empty_start, R.id.empty_end}) {
            click(empty, id);
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        }
        click(empty, R.id.begin_city);
        ChoiceBeginCityActivity begin = nextForResult(empty);
        for (String cell : new String[]{"江苏", "南京", "玄武区"}) {
            clickItem((AdapterView<?>) begin.findViewById(R.id.begin_grid_cell), cell);
        }
        giveBack(empty, begin);
        click(empty, R.id.end_city);
        ChoiceEndCityActivity end = nextForResult(empty);
        // 全境 picks the whole of 武汉 as the destination. Unlike the start screen, this one needs
        // confirm_ok.
        for (String cell : new String[]{"湖北", "武汉", "全境"}) {
            clickItem((AdapterView<?>) end.findViewById(R.id.begin_grid_cell), cell);
        }
        click(end, R.id.confirm_ok);
        giveBack(empty, end);
        ((CheckBox) empty.findViewById(R.id.trunk_back)).setChecked(true);
        click(empty, R.id.confirm_publish);
        AppDriver.waitFor("publishing", empty::isFinishing);
        assertToast("发布成功");
        JsonObject route = backend.table("route", "routeId").all().get(0);
        assertEquals("空车", route.get("type").getAsString());
        assertEquals("玄武区", route.get("originDistrictName").getAsString());
        assertEquals("武汉", route.get("targetCityName").getAsString());

        // A shipper finds the empty truck, opens it behind the notice and keeps it.
        WalletApp.give(backend, signIn(backend, "13800000002", "商户", "李经理"), 1);
        MainActivity shipper = AppDriver.startWithRegions();
        GridView menu = shipper.findViewById(R.id.home_menu);
        // clickItem needs the menu's cells loaded, so the test waits for a non-empty adapter.
        AppDriver.waitFor("home menu", () -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
        clickItem(menu, "我要找车");
        FindTrunksActivity find = AppDriver.next(shipper);
        RecyclerView list = find.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("trucks", () -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("苏A1****", text(row, R.id.trunk_no));
        // The row combines the return tag with the route's cities.
        assertEquals("返程车 求南京到武汉", text(row, R.id.trunk_mark));

        click(row);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok));
        AppDriver.waitFor("truck page", () -> shadowOf(find).peekNextStartedActivity() != null);
        DriverH5Activity detail = AppDriver.next(find);
        // The full plate appears only on the paid web page, fetched from the backend at the URL
        // the WebView loaded.
        String url = shadowOf((android.webkit.WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(page(backend, url).contains("苏A12345"));

        // The star button sits on the row found before the detail opened.
        click(row.findViewById(R.id.add_star));
        AppDriver.waitForToast("添加成功");
        ((TabLayout) find.findViewById(R.id.friend_tabs)).getTabAt(2).select();
        RecyclerView known = fragmentView(find, TrunkKnowFragment.class).findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("known trucks", () -> known.getAdapter().getItemCount() == 1);
        // The starred truck appears under the known trucks tab, masked like the main list.
        assertEquals("苏A1****", text(row(known, 0), R.id.trunk_no));
    }
}
