package com.renlera.czx.cargo;

import static com.renlera.czx.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.MyPublishCargoActivity;
import com.renlera.czx.activity.MyUseTrunkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** B7: a published cargo dispatched to a known truck's driver, from the record and from the driver's side. */
@RunWith(RobolectricTestRunner.class)
public class CargoDispatchTest extends CargoTestBase {

    @Test
    public void dispatchToKnownTruck() throws Exception {
        JsonObject cargo = publish("普通货源", false);
        FragmentActivity records = openRecords(1);
        RecyclerView published = list(page(records, R.id.publish_content, 1), 1);
        assertEquals("派单", text(published.getChildAt(0), R.id.call_phone));
        published.getChildAt(0).findViewById(R.id.call_phone).performClick();
        MyUseTrunkActivity trunks = AppDriver.next(records);
        assertEquals(cargo.get("cargoId").getAsInt(), trunks.getIntent().getIntExtra("intent_object", 0));
        RecyclerView regulars = list(trunks.getWindow().getDecorView(), 1);
        assertEquals("粤A12345", ((TextView) regulars.getChildAt(0).findViewById(R.id.trunk_no)).getText().toString());
        assertEquals(1, regulars.getAdapter().getItemCount());
        regulars.getChildAt(0).findViewById(R.id.give_goods).performClick();
        AppDriver.waitFor("the dispatch", () -> ShadowToast.showedToast("已派单给他"));
        assertEquals(driver.get("userId").getAsInt(), cargo.getAsJsonObject("assignUser").get("userId").getAsInt());
        View dispatched = list(page(openRecords(1), R.id.publish_content, 1), 1).getChildAt(0);
        assertEquals(View.VISIBLE, dispatched.findViewById(R.id.yipaidan).getVisibility());
        assertEquals("已派单", text(dispatched, R.id.yipaidan));
    }

    @Test
    public void dispatchFromDriverPageAndNotWhenClosed() throws Exception {
        JsonObject open = publish("普通货源", false);
        JsonObject closed = publish("普通货源", false);
        closed.addProperty("state", -1);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_object", driver.get("userId").getAsInt());
        Activity mine = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MyPublishCargoActivity.class).putExtras(bundle));
        RecyclerView cargo = list(mine.getWindow().getDecorView(), 1);
        cargo.getChildAt(0).findViewById(R.id.call_phone).performClick();
        AppDriver.waitFor("the dispatch", () -> ShadowToast.showedToast("已派单给他"));
        assertEquals(driver.get("userId").getAsInt(), open.getAsJsonObject("assignUser").get("userId").getAsInt());

        // a closed cargo cannot be dispatched
        bundle.putInt("intent_object", closed.get("cargoId").getAsInt());
        MyUseTrunkActivity trunks = (MyUseTrunkActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MyUseTrunkActivity.class).putExtras(bundle));
        RecyclerView regulars = list(trunks.getWindow().getDecorView(), 1);
        regulars.getChildAt(0).findViewById(R.id.give_goods).performClick();
        AppDriver.waitFor("the refusal", () -> ShadowToast.showedToast("货源已关闭"));
        assertNull(closed.get("assignUser"));
    }
}

