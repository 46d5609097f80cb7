/*
 * Tests 重新发布, which copies a past cargo from the 常发货源 tab back into the publish form, and the
 * buttons of the success page shown after a post. republish walks the real screens but builds
 * PublishGoodsActivity with an explicit ActivityController. This lets it pause the form while 发货记录
 * is in front and resume it once that screen finishes. It returns the intent that started the
 * success page, whose id extra is the new cargo's id. followUpAfterPublishing opens that page from
 * the intent and checks which screen, with which extras, each button starts.
 */
package com.renlera.czx.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.FindTrunksActivity;
import com.renlera.czx.activity.MyUseTrunkActivity;
import com.renlera.czx.activity.PublishGoodsActivity;
import com.renlera.czx.activity.PublishGoodsSuccessActivity;
import com.renlera.czx.activity.SearchLinesActivity;
import com.renlera.czx.model.DistCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Republish a previous cargo from the record, and the follow-ups of the success page. */
@RunWith(RobolectricTestRunner.class)
public class CargoRepublishTest extends CargoTestBase {

    @Test
    public void republishPrefillsTheForm() throws Exception {
        // often is true so the cargo is listed on tab 0, the 常发货源 list that republish reads.
        publish("大件货源", true);
        Intent success = republish();
        // Two rows: the seeded cargo and the one the prefilled form posted, which is the second.
        assertEquals(2, cargoes.all().size());
        JsonObject again = cargoes.all().get(1);
        assertEquals(again.get("cargoId").getAsInt(), success.getIntExtra("id", 0));
        assertEquals("大件货源", again.get("category").getAsString());
        assertEquals("江苏省南京玄武区中山路2号", again.get("targetAddress").getAsString());
        // These values were never typed; they reach the new row only by being copied from the old
        // cargo through the form.
        assertEquals(106, again.get("targetCityId").getAsInt());
        assertEquals("设备", again.get("types").getAsString());
        assertEquals("到付", again.get("payment").getAsString());
    }

    @Test
    public void followUpAfterPublishing() throws Exception {
        System.setProperty("czx.location", GUANGZHOU);
        publish("普通货源", true);
        // the known truck runs Guangzhou to Nanjing, another truck has no route
        JsonObject route = new JsonObject();
        // The route ties to the known truck by the trunkId found under its plate number.
        route.addProperty("trunkId", backend.table("trunk", "trunkId").first("number", "粤A12345").get("trunkId").getAsInt());
        route.addProperty("type", "主营");
        // Field names and values alternate, so the loop adds a pair per step; 104 to 106 are the
        // same city ids publish uses for origin and target.
        String[] ids = {"originProvinceId", "4", "originCityId", "104", "targetProvinceId", "5", "targetCityId", "106"};
        for (int i = 0; i < ids.length; i += 2) {
            route.addProperty(ids[i], ids[i + 1]);
        }
        backend.table("route", "routeId").insert(route);
        // A second driver whose truck has no route, so the truck search must leave it out.
        AppDriver.truck(backend, AppDriver.user(backend, "13900000003", "司机", "王司机"), "苏B67890");
        Intent intent = republish();
        PublishGoodsSuccessActivity success = (PublishGoodsSuccessActivity) AppDriver.open(intent);
        int id = intent.getIntExtra("id", 0);

        success.findViewById(R.id.btnOrder).performClick();
        // getNextStartedActivity only reports the start, so each button's target is checked
        // without opening it.
        Intent started = shadowOf(success).getNextStartedActivity();
        assertEquals(MyUseTrunkActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra("intent_object", 0));
        success.findViewById(R.id.btnLine).performClick();
        started = shadowOf(success).getNextStartedActivity();
        assertEquals(SearchLinesActivity.class.getName(), started.getComponent().getClassName());
        // SearchLinesActivity receives the cargo's origin and target city ids, 104 and 106.
        assertEquals(104, started.getIntExtra("originCityId", 0));
        assertEquals(106, started.getIntExtra("targetCityId", 0));
        located();
        success.findViewById(R.id.btnCar).performClick();
        FindTrunksActivity trucks = AppDriver.next(success);
        // intent_object is a list of DistCell; index 1 is the target city, 106.
        DistCell target = trucks.getIntent().<DistCell>getParcelableArrayListExtra("intent_object").get(1);
        assertEquals("106", target.cityId);
        RecyclerView onRoute = list(page(trucks, R.id.news_viewPager, 0), 1);
        // One row, shown with its plate masked, is the truck with the route; the routeless 苏B67890
        // is not listed.
        assertEquals("粤A1****", ((TextView) onRoute.getChildAt(0).findViewById(R.id.trunk_no)).getText().toString());
        success.findViewById(R.id.btnAgain).performClick();
        assertEquals(PublishGoodsActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        success.findViewById(R.id.btnShare).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        success.findViewById(R.id.returnHomeBt).performClick();
        // returnHomeBt finishes the success page rather than starting a screen.
        assertTrue(success.isFinishing());
    }

    /** Home › 我要发货 › 发货记录 › 常发货源 › 重新发布, back on the form, 确认发货. */
    private Intent republish() {
        // tapPublish only records the start, so the form is built here from the intent
        // MainActivity started.
        com.renlera.czx.activity.MainActivity main = tapPublish();
        ActivityController<PublishGoodsActivity> controller = org.robolectric.Robolectric.buildActivity(
                PublishGoodsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        PublishGoodsActivity publish = controller.get();
        publish.findViewById(R.id.right_tv).performClick();
        // The form is paused while the record screen is in front; the resume below runs once that
        // screen has finished, and the prefilled target is read only after it.
        controller.pause();
        FragmentActivity records = AppDriver.next(publish);
        RecyclerView often = list(page(records, R.id.publish_content, 0), 1);
        often.getChildAt(0).findViewById(R.id.again).performClick();
        // 重新发布 finishes the record screen at once, returning to the form.
        assertTrue(records.isFinishing());
        controller.resume();
        AppDriver.advance(0);
        android.support.v4.view.ViewPager pager = publish.findViewById(R.id.publish_content);
        // The form is read on the page the pager now shows, not on page 0.
        View form = page(publish, R.id.publish_content, pager.getCurrentItem());
        assertEquals("江苏省南京玄武区中山路2号", ((TextView) form.findViewById(R.id.goods_end)).getText().toString());
        form.findViewById(R.id.confirm_publish).performClick();
        AppDriver.choose("确定");
        // started passes over any earlier starts and waits for the success page.
        return started(publish, PublishGoodsSuccessActivity.class);
    }
}
