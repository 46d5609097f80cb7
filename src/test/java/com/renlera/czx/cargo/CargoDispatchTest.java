/*
 * Tests 派单, which assigns a published cargo to the driver of the shipper's single known truck,
 * starting from a 发货记录 row and starting from 找车's 熟车 tab. Each test seeds cargo through the base
 * class's publish, which posts it to the backend and returns the cargo table's newest row. Screens
 * are reached with openRecords and AppDriver.next. Lists are read only after list has waited for
 * the exact row count and laid the RecyclerView out, so getChildAt returns real rows. The second
 * test closes one cargo directly in the table after the truck list has opened and before
 * dispatching.
 */
package com.renlera.czx.cargo;

import static com.renlera.czx.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.FindTrunksActivity;
import com.renlera.czx.activity.MyPublishCargoActivity;
import com.renlera.czx.activity.MyUseTrunkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A published cargo dispatched to a known truck's driver, from the record and from the driver's side. */
@RunWith(RobolectricTestRunner.class)
public class CargoDispatchTest extends CargoTestBase {

    @Test
    public void dispatchToKnownTruck() throws Exception {
        JsonObject cargo = publish("普通货源", false);
        // Tab index 1 holds open cargo, and list waits for exactly one row there.
        FragmentActivity records = openRecords(1);
        RecyclerView published = list(page(records, R.id.publish_content, 1), 1);
        assertEquals("派单", text(published.getChildAt(0), R.id.call_phone));
        published.getChildAt(0).findViewById(R.id.call_phone).performClick();
        MyUseTrunkActivity trunks = AppDriver.next(records);
        // The truck screen receives the cargo id as intent_object; with the extra missing, the
        // default 0 would not match the new id.
        assertEquals(cargo.get("cargoId").getAsInt(), trunks.getIntent().getIntExtra("intent_object", 0));
        RecyclerView regulars = list(trunks.getWindow().getDecorView(), 1);
        assertEquals("粤A12345", ((TextView) regulars.getChildAt(0).findViewById(R.id.trunk_no)).getText().toString());
        // Exactly one row, because signIn linked only one regular truck, 粤A12345, to this shipper
        // and company.
        assertEquals(1, regulars.getAdapter().getItemCount());
        regulars.getChildAt(0).findViewById(R.id.give_goods).performClick();
        AppDriver.waitFor("the dispatch", () -> ShadowToast.showedToast("已派单给他"));
        // Read from the object that publish returned, not from a fresh query, so this passes only
        // if the dispatch was written to that cargo's record.
        assertEquals(driver.get("userId").getAsInt(), cargo.getAsJsonObject("assignUser").get("userId").getAsInt());
        // A second openRecords reloads the list from the backend, so the row reflects the stored
        // assignment.
        View dispatched = list(page(openRecords(1), R.id.publish_content, 1), 1).getChildAt(0);
        assertEquals(View.VISIBLE, dispatched.findViewById(R.id.yipaidan).getVisibility());
        assertEquals("已派单", text(dispatched, R.id.yipaidan));
    }

    @Test
    public void dispatchFromKnownTrucksAndNotWhenClosed() throws Exception {
        // Sets where the phone reports to be; stopBackend clears the property after each test.
        System.setProperty("czx.location", GUANGZHOU);
        publish("普通货源", false);
        publish("普通货源", false);
        // 派单 on a cargo closed meanwhile (from another phone) is refused
        FragmentActivity records = openRecords(1);
        // Two open cargoes, so the list waits for two rows; the first row's 派单 is tapped.
        list(page(records, R.id.publish_content, 1), 2).getChildAt(0).findViewById(R.id.call_phone).performClick();
        MyUseTrunkActivity trunks = AppDriver.next(records);
        // Finds the very cargo the row handed to the truck screen, by the id in its intent.
        JsonObject closed = cargoes.get(trunks.getIntent().getIntExtra("intent_object", 0));
        // State -1 is the closed state, the same value the close test asserts; changing it after
        // the truck list opened plays a close from another phone.
        closed.addProperty("state", -1);
        RecyclerView regulars = list(trunks.getWindow().getDecorView(), 1);
        regulars.getChildAt(0).findViewById(R.id.give_goods).performClick();
        AppDriver.waitFor("the refusal", () -> ShadowToast.showedToast("货源已关闭"));
        // The refused dispatch stored no assignUser on the closed cargo.
        assertNull(closed.get("assignUser"));

        // 添加熟车 › 熟车 › 给他发货: my open cargo, dispatched to the driver
        located();
        // located runs first so the nearby tab of the screen opened here can read a saved
        // location.
        AppDriver.click(trunks, R.id.right_tv);
        FindTrunksActivity find = AppDriver.next(trunks);
        ((TabLayout) find.findViewById(R.id.friend_tabs)).getTabAt(2).select();
        AppDriver.advance(0);
        // Page 2 of news_viewPager lists the known truck as one row; its give_goods opens the
        // shipper's own cargo for that driver.
        list(page(find, R.id.news_viewPager, 2), 1).getChildAt(0).findViewById(R.id.give_goods).performClick();
        MyPublishCargoActivity mine = AppDriver.next(find);
        assertEquals(driver.get("userId").getAsInt(), mine.getIntent().getIntExtra("intent_object", 0));
        // One row, although two were published: the cargo closed above is not offered.
        RecyclerView cargo = list(mine.getWindow().getDecorView(), 1);
        cargo.getChildAt(0).findViewById(R.id.call_phone).performClick();
        AppDriver.waitFor("the dispatch", () -> ShadowToast.showedToast("已派单给他"));
        // first("state", 0) selects the cargo that stayed open, the one just dispatched.
        assertEquals(driver.get("userId").getAsInt(), cargoes.first("state", 0).getAsJsonObject("assignUser").get("userId").getAsInt());
    }
}

