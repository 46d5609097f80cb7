/*
 * Runs a driver's truck screens end to end on top of TruckTests, whose backend, truck seeding and
 * UI helpers the tests use. signedInWithTruck seeds a driver with a truck and writes the token and
 * user JSON into the preferences, so the app starts as that driver. truckPage then opens the truck
 * page or the verification from Messages or Mine, and pickPhoto supplies images through the
 * gallery picker. Each test checks the toasts and texts on screen, then the rows the backend
 * stored.
 */
package com.renlera.czx.trucks;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.clickPosition;
import static com.renlera.czx.AppDriver.deviceImages;
import static com.renlera.czx.AppDriver.findByText;
import static com.renlera.czx.AppDriver.giveBack;
import static com.renlera.czx.AppDriver.nextForResult;
import static com.renlera.czx.AppDriver.page;
import static com.renlera.czx.AppDriver.row;
import static com.renlera.czx.AppDriver.signIn;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.AddOtherDriverActivity;
import com.renlera.czx.activity.ChoiceCityAreaActivity;
import com.renlera.czx.activity.ChoiceEndCityActivity;
import com.renlera.czx.activity.DriverIdentifyActivity;
import com.renlera.czx.activity.DriverIdentifySingleActivity;
import com.renlera.czx.activity.DriverIdentifySingleUpdateActivity;
import com.renlera.czx.activity.DriverSettingActivity;
import com.renlera.czx.activity.EdittextActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.OtherDriversActivity;
import com.renlera.czx.activity.TrunkDetailH5Activity;
import com.renlera.czx.activity.TrunkLinesActivity;
import com.renlera.czx.activity.TrunkTypeModelSjrzActivity;
import com.renlera.czx.circle.Circle;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.utils.SharedPref;
import com.renlera.photos.PhotosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A driver's side: the verification checks and screens, the truck's settings, routes, co-drivers, cancelling empty. */
@RunWith(RobolectricTestRunner.class)
public class DriverTruckTest extends TruckTests {
    /** The driver of a verified truck, signed in. */
    private JsonObject signedInWithTruck(String type, String... routes) throws Exception {
        // The type and routes go to TruckTests.truck; the returned object carries the "user" JSON
        // and the "trunkId" that later tests read.
        JsonObject truck = truck(backend, "13900000001", "张师傅", "苏A12345", 9.6, "32.05", "118.80", type, routes);
        SharedPref pref = AppDriver.prefs();
        // A backend-issued token and the user JSON in the preferences make the start proceed as
        // this driver.
        pref.setString("user_token", backend.issueToken("13900000001"));
        pref.setString("user_info", truck.get("user").toString());
        return truck;
    }

    /**
     * After the start, once MainActivity keeps my truck if I have one: Main › Messages › 车辆状态
     * (tab 2) or Main › Mine › 车辆设置 (tab 4), my truck's page or, with no truck, the verification.
     */
    private <T extends Activity> T truckPage(int tab, int entry) throws Exception {
        MainActivity main = AppDriver.startWithRegions();
        // Waits until either the backend has no truck or MainActivity has stored one in
        // "user_trunk", so the entry clicked below is not decided before the truck is known.
        AppDriver.waitFor("my truck", () -> backend.table("trunk", "trunkId").all().isEmpty()
                || new SharedPref(main).getJsonInfo("user_trunk", TrunkInfo.class) != null);
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(tab).select();
        // The entry view exists only once the chosen tab's page is built.
        AppDriver.waitFor("tab", () -> main.findViewById(entry) != null);
        click(main, entry);
        return AppDriver.next(main);
    }

    private void pickPhoto(Activity screen, int slot, int image) throws Exception {
        // The slot offers a choice dialog; "图库选择" opens the gallery picker, and the image at the
        // given position in photos_grid is returned to screen.
        click(screen, slot);
        AppDriver.choose("图库选择");
        PhotosActivity picker = nextForResult(screen);
        clickPosition((AdapterView<?>) picker.findViewById(R.id.photos_grid), image);
        giveBack(screen, picker);
    }

    /** The checks of the verification run in order, plate first; the plate keyboard types and deletes. */
    @Test
    public void verificationChecksPlateTypeLengthWeightAndImagesInOrder() throws Exception {
        signIn(backend, "13900000001", "司机", "张师傅");
        DriverIdentifySingleActivity verify = truckPage(4, R.id.mine_car_set);
        // With nothing filled in, the first check is the plate.
        click(verify, R.id.submit_confirm);
        assertToast("请输入车牌号码");

        click(verify, R.id.car_province_et);
        clickItem((AdapterView<?>) popup().getContentView().findViewById(R.id.pop_sort), "苏");
        click(verify, R.id.car_car_num_et);
        GridView keys = popup().getContentView().findViewById(R.id.car_number_keys);
        clickItem(keys, "A");
        clickItem(keys, "1");
        // Typing A and 1 and then deleting leaves "A", so delete removes only the last character.
        click(popup().getContentView().findViewById(R.id.car_number_delete));
        assertEquals("A", text(verify, R.id.car_car_num_et));
        // Submitting the plate closes the keyboard popup.
        click(popup().getContentView().findViewById(R.id.car_number_submit));
        assertFalse(popup().isShowing());
        click(verify, R.id.submit_confirm);
        assertToast("请输入车型");

        click(verify, R.id.publish_track_type);
        TrunkTypeModelSjrzActivity model = nextForResult(verify);
        // Choosing only a type still fails on the length, so both are needed before the weight is
        // checked.
        tapCell((AdapterView<?>) model.findViewById(R.id.trunk_type), "厢车");
        click(model, R.id.submit_confirm);
        giveBack(verify, model);
        click(verify, R.id.submit_confirm);
        assertToast("请输入车长");

        click(verify, R.id.publish_track_type);
        model = nextForResult(verify);
        tapCell((AdapterView<?>) model.findViewById(R.id.trunk_length), "6.8");
        click(model, R.id.submit_confirm);
        giveBack(verify, model);
        // The shown value is the length, then the type, each followed by a newline.
        assertEquals("6.8\n厢车\n", text(verify, R.id.track_type));
        click(verify, R.id.submit_confirm);
        assertToast("请输入车辆载重");

        ((EditText) verify.findViewById(R.id.driver_car_weight)).setText("10");
        click(verify, R.id.submit_confirm);
        assertToast("请上传车辆行驶证");
        // Every check failed before any request, so no truck row was created.
        assertTrue(backend.table("trunk", "trunkId").all().isEmpty());
    }

    /** Deleting a saved type and a saved length listed before the chosen ones keeps the chosen ones. */
    @Test
    public void deletingSavedEntriesKeepsTheChosenTypeAndLength() throws Exception {
        signIn(backend, "13900000001", "司机", "张师傅");
        // Saved entries are comma lists ending in a comma, listed ahead of the chosen ones.
        AppDriver.prefs().setString("trunk_type", "冷柜车,危险品车,");
        AppDriver.prefs().setString("trunk_length", "18,20,");
        DriverIdentifySingleActivity verify = truckPage(4, R.id.mine_car_set);
        click(verify, R.id.publish_track_type);
        TrunkTypeModelSjrzActivity model = nextForResult(verify);
        AdapterView<?> types = model.findViewById(R.id.trunk_type);
        AdapterView<?> lengths = model.findViewById(R.id.trunk_length);
        tapCell(types, "危险品车");
        tapCell(lengths, "20");
        click(model, R.id.btnEditType);
        // 冷柜车 stands before 危险品车, so deleting it moves the chosen type one place forward. The
        // result still shows 20 and 危险品车, so the choice follows the entry and not its old
        // position.
        tapCell(types, "冷柜车");
        click(model, R.id.btnEditLength);
        tapCell(lengths, "18");
        click(model, R.id.submit_confirm);
        giveBack(verify, model);
        assertEquals("20\n危险品车\n", text(verify, R.id.track_type));
    }

    /** The truck's settings: a new weight and one new photo; the stored photos stay. */
    @Test
    public void settingsShowTheTruckAndAnUpdateKeepsTheStoredPhotos() throws Exception {
        // One device image is offered to the picker for the single photo changed below.
        List<String> images = deviceImages("new-driving.jpg");
        JsonObject truck = signedInWithTruck("主营", "5/106", "7/110");
        TrunkDetailH5Activity page = truckPage(2, R.id.show_state);
        assertEquals("车辆设置", text(page, R.id.title));
        // The page loaded by the truck screen is fetched from the backend and must mention the
        // plate.
        assertTrue(page(backend, shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl()).contains("苏A12345"));

        click(page, R.id.trunk_info);
        DriverSettingActivity settings = AppDriver.next(page);
        android.widget.ListView routes = settings.findViewById(R.id.main_routes);
        // Routes load asynchronously; the two routes seeded with type 主营 show as one row here.
        AppDriver.waitFor("routes", () -> routes.getAdapter().getCount() == 1);
        assertEquals("张师傅", text(settings, R.id.driver_name));
        assertEquals("苏A12345", text(settings, R.id.driver_car_no));
        // Type 高栏车 and weight 30.0 come from the seeded truck, beside the 9.6 length given above.
        assertEquals("高栏车 9.6米 30.0吨", text(settings, R.id.driver_car_info));
        assertTrue(((android.widget.CheckBox) settings.findViewById(R.id.checkbox_xsz)).isChecked());
        assertEquals(View.GONE, settings.findViewById(R.id.other_routes).getVisibility());

        assertEquals("修改", text(settings, R.id.right_tv));
        click(settings, R.id.right_tv);
        DriverIdentifySingleUpdateActivity update = AppDriver.next(settings);
        // The plate field shows the number without the province character 苏.
        assertEquals("A12345", text(update, R.id.car_car_num_et));
        ((EditText) update.findViewById(R.id.driver_car_weight)).setText("25");
        pickPhoto(update, R.id.driver_card_face, 0);
        click(update, R.id.submit_confirm);
        AppDriver.waitFor("update", update::isFinishing);
        assertToast("提交成功");
        JsonObject stored = backend.table("trunk", "trunkId").all().get(0);
        // Only the new weight and one photo changed: vehicleImg keeps its stored URL, drivingImg
        // no longer holds the old one, and a single file upload is recorded.
        assertEquals(25, stored.get("weight").getAsDouble(), 0);
        assertEquals("http://files.example/v", stored.get("vehicleImg").getAsString());
        assertFalse(stored.get("drivingImg").getAsString().equals("http://files.example/d"));
        assertEquals(1, backend.table("qiniu_file", "fileId").all().size());
    }

    /** My truck taken off meanwhile (from another phone), the settings start the full verification: typed plate, both sides of each licence. */
    @Test
    public void fullVerificationUploadsBothSidesOfEachLicence() throws Exception {
        // Seven images, one for each photo slot filled below.
        deviceImages("1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "6.jpg", "7.jpg");
        JsonObject truck = signedInWithTruck(null);
        TrunkDetailH5Activity page = truckPage(4, R.id.mine_car_set);
        // The truck is removed on the backend after the truck page has opened, so only the
        // settings screen finds it gone.
        backend.table("trunk", "trunkId").remove(truck.get("trunkId").getAsInt());
        click(page, R.id.trunk_info);
        DriverSettingActivity settings = AppDriver.next(page);
        AppDriver.waitFor("no truck", () -> settings.findViewById(R.id.driver_empty).getVisibility() == View.VISIBLE);
        click(settings, R.id.right_tv);
        DriverIdentifyActivity verify = AppDriver.next(settings);
        // Each pair is a value and the id name of its field, resolved through getIdentifier.
        String[][] fields = {{"苏A12345", "driver_car_code"}, {"苏B6789挂", "driver_hang_code"}, {"厢车", "driver_car_type"},
                {"6.8", "driver_car_length"}, {"10", "driver_car_weight"}};
        for (String[] field : fields) {
            ((EditText) verify.findViewById(verify.getResources().getIdentifier(field[1], "id", verify.getPackageName()))).setText(field[0]);
        }
        int[] slots = {R.id.driver_running_face, R.id.driver_running_back, R.id.driver_hang_face, R.id.driver_hang_back,
                R.id.driver_card_face, R.id.driver_card_back};
        for (int i = 0; i < slots.length; i++) {
            pickPhoto(verify, slots[i], i);
        }
        // After the six licence photos, the person-with-truck photo is still missing.
        click(verify, R.id.submit_confirm);
        assertToast("请上传人车合照");
        pickPhoto(verify, R.id.driver_car_person, 6);
        click(verify, R.id.submit_confirm);
        AppDriver.waitFor("verification", verify::isFinishing);
        assertToast("提交成功");
        JsonObject stored = backend.table("trunk", "trunkId").all().get(0);
        assertEquals("苏B6789挂", stored.get("trailerNumber").getAsString());
        // vehicleImg holds both sides as a comma list of two URLs.
        assertEquals(2, stored.get("vehicleImg").getAsString().split(",").length);
    }

    /** Messages shows 取消空车 for an empty truck; confirming takes the empty routes away. */
    @Test
    public void cancellingAnEmptyTruckFromMessages() throws Exception {
        // A truck seeded with type 空车 makes the Messages button read 取消空车.
        signedInWithTruck("空车", "5/106", "7/110");
        MainActivity main = AppDriver.startWithRegions();
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(2).select();
        AppDriver.waitFor("empty truck", () -> main.findViewById(R.id.publish_empty) != null
                && text(main, R.id.publish_empty).equals("取消空车"));
        click(main, R.id.publish_empty);
        AppDriver.choose("确定");
        // Confirming in the dialog switches the button back to 发布空车. It also clears ifEmpty and
        // removes every route row.
        AppDriver.waitFor("cancelled", () -> text(main, R.id.publish_empty).equals("发布空车"));
        assertToast("取消空车成功");
        assertFalse(backend.table("trunk", "trunkId").all().get(0).get("ifEmpty").getAsBoolean());
        assertTrue(backend.table("route", "routeId").all().isEmpty());
    }

    /** With EdittextActivity: the checks, a resident address with its detail, a main line; saved and shown again. */
    @Test
    public void routesAreSetWithAnAddressDetailAndShownAgain() throws Exception {
        JsonObject truck = signedInWithTruck(null);
        TrunkDetailH5Activity page = truckPage(4, R.id.mine_car_set);
        click(page, R.id.edit_route);
        TrunkLinesActivity lines = AppDriver.next(page);
        // A truck with no routes opens with the 暂无路线 toast. Saving then checks the resident
        // address first, then the lines.
        AppDriver.waitForToast("暂无路线");
        click(lines, R.id.save_confirm);
        assertToast("请选择常驻地址");

        click(lines, R.id.edit_company_begin_address);
        ChoiceCityAreaActivity area = nextForResult(lines);
        for (String cell : new String[]{"江苏", "南京", "玄武区"}) {
            clickItem((AdapterView<?>) area.findViewById(R.id.grid_cell), cell);
        }
        giveBack(lines, area);
        click(lines, R.id.save_confirm);
        assertToast("请选择常跑线路");

        click(lines, R.id.edit_company_address_detail);
        EdittextActivity edit = nextForResult(lines);
        assertEquals("详细地址", text(edit, R.id.title));
        EditText field = edit.findViewById(R.id.edittext_value);
        assertEquals("请输入详细地址", field.getHint().toString());
        // with no input type or length set (888 and 0), the field stays as it is
        assertEquals(new EditText(edit).getInputType(), field.getInputType());
        assertEquals(0, field.getFilters().length);
        field.setText("中山路1号");
        click(edit, R.id.right_tv);
        giveBack(lines, edit);
        assertEquals("中山路1号", text(lines, R.id.company_address_detail));

        click(lines, R.id.edit_company_lines_dir);
        ChoiceEndCityActivity end = nextForResult(lines);
        for (String cell : new String[]{"湖北", "武汉"}) {
            clickItem((AdapterView<?>) end.findViewById(R.id.begin_grid_cell), cell);
        }
        click(end, R.id.confirm_ok);
        giveBack(lines, end);
        click(lines, R.id.save_confirm);
        AppDriver.waitFor("saved", lines::isFinishing);
        assertToast("保存成功");
        JsonObject stored = backend.table("trunk", "trunkId").all().get(0);
        String address = text(lines, R.id.company_begin_address);
        // The stored location is the picked address text followed by the detail, with nothing
        // between them.
        assertEquals(address + "中山路1号", stored.get("location").getAsString());
        JsonObject route = backend.table("route", "routeId").all().get(0);
        assertEquals("主营", route.get("type").getAsString());
        // Saved as a 主营 route to the picked 武汉, city id 110.
        assertEquals("110", route.get("targetCityId").getAsString());

        // Opened again right away from the same page, it shows what was saved.
        click(page, R.id.edit_route);
        TrunkLinesActivity again = AppDriver.next(page);
        AppDriver.waitFor("routes shown", () -> !text(again, R.id.company_lines_dir).isEmpty());
        assertEquals(address, text(again, R.id.company_begin_address));
        assertEquals("中山路1号", text(again, R.id.company_address_detail));
    }

    /** Co-drivers added from my friends who drive, listed and deleted by swipe; a refused delete shows the server's words. */
    @Test
    public void coDriversAreAddedListedAndDeleted() throws Exception {
        signedInWithTruck(null);
        // 钱老板 is a friend but not a driver, so only the two driver friends are offered.
        user(backend, "13900000005", "商户", "钱老板");
        Circle.friends(backend, "13900000001", "13900000005");
        for (String[] friend : new String[][]{{"13900000003", "李师傅"}, {"13900000004", "赵师傅"}}) {
            user(backend, friend[0], "司机", friend[1]);
            Circle.friends(backend, "13900000001", friend[0]);
        }
        TrunkDetailH5Activity page = truckPage(4, R.id.mine_car_set);
        click(page, R.id.add_driver);
        OtherDriversActivity drivers = AppDriver.next(page);
        click(drivers, R.id.right_tv);
        AddOtherDriverActivity add = AppDriver.next(drivers);
        assertEquals("添加副驾驶", text(add, R.id.title));
        RecyclerView friends = add.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("friends who drive", () -> friends.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            // The toast record is reset before each add, so waitForToast waits for that add's own
            // toast.
            ShadowToast.reset();
            click(row(friends, i).findViewById(R.id.add_driver));
            AppDriver.waitForToast("添加成功");
        }
        // Adding the same friend again is refused with the backend's message.
        click(row(friends, 0).findViewById(R.id.add_driver));
        AppDriver.waitForToast("该司机已在这辆车上");

        backTo(drivers);
        RecyclerView list = drivers.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("co-drivers", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(findByText(row(list, 0), "李师傅") != null);
        // The co-driver row keeps the friend's mobile.
        assertEquals("13900000003", backend.table("driver", "driverId").first("name", "李师傅").get("mobile").getAsString());

        // The first one has left the truck meanwhile (from another phone).
        backend.table("driver", "driverId").remove(backend.table("driver", "driverId").first("name", "李师傅").get("driverId").getAsInt());
        // Deleting the co-driver already removed on the backend fails, and the server's message is
        // shown.
        swipeDelete(list, 0);
        AppDriver.waitForToast("司机不存在");
        swipeDelete(list, 1);
        // Only 赵师傅 is swiped here, yet the count falls to zero, not one; the one driver row left
        // is the 主驾驶.
        AppDriver.waitFor("deleted", () -> list.getAdapter().getItemCount() == 0);
        assertToast("删除成功");
        assertEquals("主驾驶", backend.table("driver", "driverId").all().get(0).get("type").getAsString());
    }

    /** Back on the co-drivers after their second page, the list starts again at the first page, no row twice. */
    @Test
    public void coDriversAreNotRepeatedOnReturn() throws Exception {
        JsonObject truck = signedInWithTruck(null);
        String token = backend.issueToken("13900000001");
        for (int i = 10; i < 22; i++) {
            JsonObject body = new JsonObject();
            body.addProperty("trunkId", truck.get("trunkId").getAsInt());
            // Mobiles run from 13900000010 to 13900000021: twelve co-drivers added through the API
            // with the driver's token.
            body.addProperty("userId", user(backend, "139000000" + i, "司机", "司机" + i).get("userId").getAsInt());
            body.addProperty("name", "司机" + i);
            body.addProperty("mobile", "139000000" + i);
            AppDriver.call(backend, token, "POST", "/api/driver", body.toString());
        }
        TrunkDetailH5Activity page = truckPage(4, R.id.mine_car_set);
        click(page, R.id.add_driver);
        OtherDriversActivity drivers = AppDriver.next(page);
        RecyclerView list = drivers.findViewById(R.id.slip_recycler_view);
        // A page holds ten rows; scrolling far down loads the remaining two.
        AppDriver.waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100_000);
        AppDriver.waitFor("second page", () -> list.getAdapter().getItemCount() == 12);

        backTo(drivers);
        // Returning reloads the list. 10 rather than 22 shows it started again from page one
        // instead of appending.
        AppDriver.waitFor("list loaded again", () -> list.getAdapter().getItemCount() != 12);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        AppDriver.advance(100);
        list.scrollBy(0, 100_000);
        // After scrolling back to the top, paging again reaches exactly 12, so the second page is
        // fetched once more and not skipped or doubled.
        AppDriver.waitFor("second page again", () -> list.getAdapter().getItemCount() == 12);
    }
}
