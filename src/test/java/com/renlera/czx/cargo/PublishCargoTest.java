/*
 * Drives the publish form of PublishGoodsActivity through every step screen. It checks both the
 * form's summary fields and the cargo row the backend stores, and the form's refusals before
 * posting. Each step screen is started with nextForResult and its choice handed back with
 * giveBack; the step helper bundles open, fill, confirm and return. The smaller tests cover a
 * missing origin, a cost of only a point, two saved custom goods types, the paged staff list for a
 * target contact, and deleting saved truck lengths and types while one of each is chosen.
 */
package com.renlera.czx.cargo;

import static com.renlera.czx.AppDriver.giveBack;
import static com.renlera.czx.AppDriver.nextForResult;
import static com.renlera.czx.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.AddShippingOrderActivity;
import com.renlera.czx.activity.AddressOriginActivity;
import com.renlera.czx.activity.AddressTargetActivity;
import com.renlera.czx.activity.ChoiceCityAreaActivity;
import com.renlera.czx.activity.ChoiceStaffActivity;
import com.renlera.czx.activity.GoodsTypeActivity;
import com.renlera.czx.activity.MapPickActivity;
import com.renlera.czx.activity.PublishGoodsActivity;
import com.renlera.czx.activity.PublishGoodsRemarkActivity;
import com.renlera.czx.activity.PublishGoodsSuccessActivity;
import com.renlera.czx.model.KeyValue;
import com.renlera.photos.PhotosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A shipper publishes a cargo from Home through every step screen, with a remark and a linked order; the checks before posting. */
@RunWith(RobolectricTestRunner.class)
public class PublishCargoTest extends CargoTestBase {

    @Test
    public void publishFromHome() throws Exception {
        // openPublish passes through the splash and Home › 我要发货 before returning the form screen.
        PublishGoodsActivity publish = openPublish();
        // Page 0 of the form pager; the cargo it posts is stored as 普通货源.
        View form = page(publish, R.id.publish_content, 0);
        // the company's delivery address is the default origin
        assertEquals("广东省广州天河区天河路1号", text(form, R.id.goods_begin));

        // origin: only the detail is changed (the province id must survive the round trip)
        form.findViewById(R.id.publish_begin_city).performClick();
        AddressOriginActivity origin = nextForResult(publish);
        origin.findViewById(R.id.address_detail).performClick();
        MapPickActivity map = nextForResult(origin);
        ((TextView) map.findViewById(R.id.map_keyword)).setText("天河路8号");
        // Runs the main looper so the typed keyword takes effect before the map is tapped.
        AppDriver.advance(0);
        // The tapped spot is where the map opened; the originLat assertion below expects the
        // centre of 天河区, so only the address detail changes.
        map.findViewById(R.id.map_view).performClick();
        map.findViewById(R.id.right_tv).performClick();
        giveBack(origin, map);
        assertEquals("天河路8号", text(origin.getWindow().getDecorView(), R.id.edit_detail));
        origin.findViewById(R.id.right_tv).performClick();
        // Only the detail changed, so originProvinceId must still be 4 in the posted cargo.
        giveBack(publish, origin);

        form.findViewById(R.id.publish_end_city).performClick();
        AddressTargetActivity target = nextForResult(publish);
        target.findViewById(R.id.address_dist).performClick();
        ChoiceCityAreaActivity area = nextForResult(target);
        // Each name taps the first cell whose name starts with it and stops there; the grid is
        // fetched again on each pass because it shows province, then city, then district.
        for (String name : new String[]{"江苏", "南京", "玄武区"}) {
            AdapterView<?> grid = area.findViewById(R.id.grid_cell);
            for (int i = 0; i < grid.getCount(); i++) {
                if (((KeyValue) grid.getItemAtPosition(i)).name.startsWith(name)) {
                    grid.performItemClick(null, i, i);
                    break;
                }
            }
        }
        giveBack(target, area);
        // part of the district typed: it shows as a suggestion under the detail field
        ((TextView) target.findViewById(R.id.edit_detail)).setText("玄武");
        // Moves the looper 100 ms on so the typed text has produced suggestions before they are
        // read.
        AppDriver.advance(100);
        RecyclerView suggestions = target.findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals("玄武区", ((TextView) suggestions.getChildAt(0)).getText().toString());
        ((TextView) target.findViewById(R.id.edit_detail)).setText("中山路2号");
        ((TextView) target.findViewById(R.id.receipt_name)).setText("王收货");
        ((TextView) target.findViewById(R.id.receipt_phone)).setText("13700000003");
        target.findViewById(R.id.right_tv).performClick();
        giveBack(publish, target);
        // The form joins the names picked in the grid, 江苏 and 南京, without a 省 suffix, then
        // district and detail.
        assertEquals("江苏南京玄武区中山路2号", text(form, R.id.goods_end));

        // Accepting the truck type screen unchanged gives the 整车 delivery type asserted on the
        // stored cargo.
        step(publish, form, R.id.publish_track_type, null, R.id.submit_confirm);
        form.findViewById(R.id.publish_goods_type).performClick();
        GoodsTypeActivity goodsType = nextForResult(publish);
        AdapterView<?> types = goodsType.findViewById(R.id.goods_types);
        // The wait needs more than one type, so position 1 exists when its cell view is built and
        // clicked.
        AppDriver.waitFor("goods types", () -> types.getCount() > 1);
        types.getAdapter().getView(1, null, types).performClick();
        goodsType.findViewById(R.id.submit_confirm).performClick();
        giveBack(publish, goodsType);
        step(publish, form, R.id.publish_goods_weight, a -> ((TextView) a.findViewById(R.id.goods_heavy)).setText("12.5"), R.id.submit_confirm);
        step(publish, form, R.id.publish_load_time, null, R.id.submit_confirm);
        // check ticks the radio whose label matches; these choices show as pay_type and pay_paper
        // and are stored as payment and invoiceType 1.
        step(publish, form, R.id.publish_pay_type, a -> check(a, R.id.pay_types, "到付"), R.id.right_tv);
        step(publish, form, R.id.publish_pay_paper, a -> check(a, R.id.invoice_types, "平台发票"), R.id.right_tv);
        // 备注 with a photo from the device, uploaded; reopened, it keeps the photo and waits for the user
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.deviceImages("goods.jpg");
        form.findViewById(R.id.publish_remark_info).performClick();
        PublishGoodsRemarkActivity remark = nextForResult(publish);
        remark.findViewById(R.id.usually_word4).performClick();
        ((GridView) remark.findViewById(R.id.goods_photos)).performItemClick(null, 0, 0);
        AppDriver.choose("图库选择");
        PhotosActivity picker = nextForResult(remark);
        GridView device = picker.findViewById(R.id.photos_grid);
        // The click carries a built cell view, so the picker selects the image at position 0.
        device.performItemClick(device.getAdapter().getView(0, null, device), 0, 0);
        picker.findViewById(R.id.photos_done).performClick();
        giveBack(remark, picker);
        remark.findViewById(R.id.submit_confirm).performClick();
        // The remark screen finishes only after the photo upload, hence the wait on isFinishing.
        AppDriver.waitFor("the photo's upload", remark::isFinishing);
        giveBack(publish, remark);
        // Reopened, the remark screen must stay open by itself; the fill asserts that before
        // submit returns it again.
        step(publish, form, R.id.publish_remark_info, a -> assertFalse(a.isFinishing()), R.id.submit_confirm);
        // 添加运单: an order the company carries, waiting for loading (the orders area's row)
        JsonObject carried = new JsonObject();
        carried.addProperty("no", "YD0001");
        carried.add("cargo", new JsonObject());
        carried.add("shippingCompany", company);
        carried.addProperty("state", 2);
        carried.addProperty("deliveryState", 0);
        // insert assigns shippingOrderId, later compared with the cargo's shippingOrderIds.
        backend.table("shippingOrder", "shippingOrderId").insert(carried);
        form.findViewById(R.id.add_myorder).performClick();
        AddShippingOrderActivity orders = nextForResult(publish);
        // Tapping order_no on the single row selects that order before right_tv confirms it.
        list(orders.getWindow().getDecorView(), 1).getChildAt(0).findViewById(R.id.order_no).performClick();
        orders.findViewById(R.id.right_tv).performClick();
        giveBack(publish, orders);
        assertEquals("YD0001", ((android.widget.ListView) form.findViewById(R.id.myorder_list)).getItemAtPosition(0));
        assertEquals("到付", text(form, R.id.pay_type));
        assertEquals("平台发票", text(form, R.id.pay_paper));
        ((TextView) form.findViewById(R.id.goods_move_cost)).setText("3000");

        form.findViewById(R.id.confirm_publish).performClick();
        AppDriver.choose("确定");
        // started passes over earlier starts, such as the step screens, and waits for the success
        // page.
        Intent success = started(publish, PublishGoodsSuccessActivity.class);
        assertTrue(ShadowToast.showedToast("发布成功"));

        // The only cargo posted, so index 0.
        JsonObject cargo = cargoes.all().get(0);
        assertEquals(success.getIntExtra("id", 0), cargo.get("cargoId").getAsInt());
        assertEquals("普通货源", cargo.get("category").getAsString());
        // Province and city names as picked in the grid, followed by the detail set from the map
        // keyword.
        assertEquals("广东广州天河区天河路8号", cargo.get("originAddress").getAsString());
        assertEquals(4, cargo.get("originProvinceId").getAsInt());
        // the spot tapped on the map: where it opened, the centre of 天河区
        assertEquals(23.1246, cargo.get("originLat").getAsDouble(), 0.0001);
        assertEquals("江苏", cargo.get("targetProvince").getAsString());
        assertEquals(106, cargo.get("targetCityId").getAsInt());
        assertEquals("王收货", cargo.get("targetName").getAsString());
        assertEquals("整车", cargo.get("deliveryType").getAsString());
        assertTrue(cargo.get("types").getAsString().length() > 0);
        assertEquals(12.5, cargo.get("weight").getAsDouble(), 0.001);
        assertEquals("到付", cargo.get("payment").getAsString());
        assertEquals(1, cargo.get("invoiceType").getAsInt());
        assertEquals(3000, cargo.get("price").getAsDouble(), 0.001);
        assertTrue(cargo.get("remark").getAsString().contains("需要雨布"));
        // The pattern allows no comma, so exactly one uploaded image URL is stored.
        assertTrue(cargo.get("imgs").getAsString().matches("http://images\\.app\\.example/[^,]+"));
        // A single linked order gives a shippingOrderIds string equal to that one id.
        assertEquals(carried.get("shippingOrderId").getAsString(), cargo.get("shippingOrderIds").getAsString());
        // State 0 is an open cargo, the value the dispatch tests filter on.
        assertEquals(0, cargo.get("state").getAsInt());
        assertEquals("张发货", cargo.getAsJsonObject("user").get("nickname").getAsString());
    }

    @Test
    public void missingOriginIsNotPosted() throws Exception {
        // Without an address the company gives no default origin; the changed company must be
        // saved again in prefs before the form opens.
        company.remove("address");
        new com.renlera.czx.utils.SharedPref(RuntimeEnvironment.getApplication()).setJsonInfo("user_company",
                new com.google.gson.Gson().fromJson(company, com.renlera.czx.response.Company.class));
        PublishGoodsActivity publish = openPublish();
        View form = page(publish, R.id.publish_content, 0);
        assertEquals("", text(form, R.id.goods_begin));
        form.findViewById(R.id.confirm_publish).performClick();
        // The origin check refuses before any request, so the cargo table stays empty.
        assertTrue(ShadowToast.showedToast("请选择出发地"));
        assertTrue(cargoes.all().isEmpty());
    }

    @Test
    public void aCostOfOnlyAPointIsRefused() throws Exception {
        PublishGoodsActivity publish = openPublish();
        View form = page(publish, R.id.publish_content, 0);
        ((TextView) form.findViewById(R.id.goods_move_cost)).setText(".");
        form.findViewById(R.id.confirm_publish).performClick();
        assertTrue(ShadowToast.showedToast("请输入正确的运费"));
        assertTrue(cargoes.all().isEmpty());
    }

    @Test
    public void aCustomGoodsTypeEndingAnotherKeepsBoth() throws Exception {
        PublishGoodsActivity publish = openPublish();
        View form = page(publish, R.id.publish_content, 0);
        form.findViewById(R.id.publish_goods_type).performClick();
        GoodsTypeActivity goodsType = nextForResult(publish);
        AdapterView<?> types = goodsType.findViewById(R.id.goods_types);
        AppDriver.waitFor("goods types", () -> types.getCount() > 1);
        // 货物 is the tail of 大件货物; each pass taps the last cell's rootView to open value_input and
        // saves one custom value.
        for (String custom : new String[]{"大件货物", "货物"}) {
            types.getAdapter().getView(types.getCount() - 1, null, types).findViewById(R.id.rootView).performClick();
            ((TextView) goodsType.findViewById(R.id.value_input)).setText(custom);
            goodsType.findViewById(R.id.value_save).performClick();
            AppDriver.advance(0);
        }
        // Both values are kept in the comma-terminated pref, so the shorter one was not taken as
        // already present.
        assertEquals("大件货物,货物,", AppDriver.prefs().getString("goods_type"));
        assertEquals(2, ((AdapterView<?>) goodsType.findViewById(R.id.goods_customs)).getCount());
    }

    @Test
    public void targetContactFromStaffList() throws Exception {
        // Eleven staff; "1370000001" + i gives 13700000010 to 13700000019 for i 0 to 9 and
        // 137000000110 for i 10.
        for (int i = 0; i < 11; i++) {
            JsonObject staff = new JsonObject();
            staff.addProperty("username", "1370000001" + i);
            staff.addProperty("mobile", "1370000001" + i);
            staff.addProperty("nickname", "员工" + i);
            backend.table("user", "userId").insert(staff);
            JsonObject link = new JsonObject();
            link.addProperty("userId", staff.get("userId").getAsInt());
            link.addProperty("companyId", company.get("companyId").getAsInt());
            backend.table("userCompany", "userCompanyId").insert(link);
        }
        PublishGoodsActivity publish = openPublish();
        View form = page(publish, R.id.publish_content, 0);
        form.findViewById(R.id.publish_end_city).performClick();
        AddressTargetActivity target = nextForResult(publish);
        target.findViewById(R.id.address_contact).performClick();
        ChoiceStaffActivity staff = nextForResult(target);
        // the first page (the user and ten staff) and, on a scroll to its end, the second (one more): the user is listed once
        RecyclerView first = staff.findViewById(R.id.slip_recycler_view);
        // The first page holds 11 rows before any scroll.
        AppDriver.waitFor("the first page", () -> first.getAdapter().getItemCount() == 11);
        // A scroll far past the end makes the list load its next page.
        first.scrollBy(0, 100_000);
        // Twelve rows in all, the user once and the eleven staff.
        RecyclerView rows = list(staff.getWindow().getDecorView(), 12);
        // Row 1 follows the user in row 0 and is staff 0, whose mobile 13700000010 is asserted
        // below.
        rows.getChildAt(1).performClick();
        giveBack(target, staff);
        // the chosen contact is the one returned
        assertEquals("13700000010", text(target.getWindow().getDecorView(), R.id.receipt_phone));
        target.findViewById(R.id.right_tv).performClick();
        // A contact alone is not enough: with no district picked, saving the target is refused.
        assertTrue(ShadowToast.showedToast("请选择行政区域"));
    }

    @Test
    public void deletingSavedEntriesKeepsTheChosenLengthAndType() throws Exception {
        // Saved lengths and types are comma-terminated lists in prefs.
        AppDriver.prefs().setString("trunk_length", "18,20,22,");
        AppDriver.prefs().setString("trunk_type", "冷柜车,危险品车,");
        PublishGoodsActivity publish = openPublish();
        View form = page(publish, R.id.publish_content, 0);
        AppDriver.click(form.findViewById(R.id.publish_track_type));
        Activity model = nextForResult(publish);
        AdapterView<?> lengths = model.findViewById(R.id.trunk_length);
        AdapterView<?> types = model.findViewById(R.id.trunk_type);
        // 22 and 危险品车 are chosen first, so the deletions below must leave the choice intact.
        tapCell(lengths, "22", R.id.rootView);
        tapCell(types, "危险品车", R.id.city_name);
        // btnEditLength toggles edit mode; in it, a tap on 18 deletes it, and a second tap leaves
        // edit mode.
        AppDriver.click(model, R.id.btnEditLength);
        tapCell(lengths, "18", R.id.rootView);
        AppDriver.click(model, R.id.btnEditLength);
        AppDriver.click(model, R.id.btnEditType);
        tapCell(types, "冷柜车", R.id.rootView);
        AppDriver.click(model, R.id.btnEditType);
        AppDriver.click(model, R.id.submit_confirm);
        giveBack(publish, model);
        // track_type shows delivery type, length and truck type on separate lines.
        assertEquals("整车\n22\n危险品车", text(form, R.id.track_type));
    }

    /** Taps the part of the grid's cell with the text that handles the tap (the type grid's name, outside edit mode). */
    private static void tapCell(AdapterView<?> grid, String text, int part) {
        // Matches the cell text exactly, builds that cell's view through the adapter and clicks
        // the given part; no match fails the test.
        for (int i = 0; i < grid.getCount(); i++) {
            if (text.equals(grid.getItemAtPosition(i))) {
                grid.getAdapter().getView(i, null, grid).findViewById(part).performClick();
                return;
            }
        }
        throw new AssertionError("no cell " + text);
    }

    /**
     * Fills a step screen before its confirm button is tapped.
     */
    interface Fill {
        void on(Activity step);
    }

    /** Opens a step screen from the form, fills it, taps its button and hands the result back. */
    private void step(Activity host, View form, int opener, Fill fill, int button) {
        form.findViewById(opener).performClick();
        Activity step = nextForResult(host);
        // A null fill accepts the step screen as it opens, so no looper turn is needed before the
        // tap.
        if (fill != null) {
            fill.on(step);
            // ButterKnife drops a second click until the main looper has run
            AppDriver.advance(0);
        }
        step.findViewById(button).performClick();
        giveBack(host, step);
    }

    /**
     * Checks every radio button in the group whose text equals the label, leaving the others as
     * they were.
     */
    private static void check(Activity step, int group, String label) {
        RadioGroup radios = step.findViewById(group);
        for (int i = 0; i < radios.getChildCount(); i++) {
            RadioButton button = (RadioButton) radios.getChildAt(i);
            if (label.equals(button.getText().toString())) {
                button.setChecked(true);
            }
        }
    }
}

