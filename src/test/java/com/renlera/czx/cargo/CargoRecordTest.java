/*
 * Tests the 发货记录 screen: its three tabs, opening a row's detail, closing a cargo and copying its
 * share link. Each test first posts cargo straight to the backend with publish. Tab 0 lists cargo
 * posted with often set, tab 1 open cargo and tab 2 closed cargo, as the row counts waited for
 * show. Consider a run of three cargoes, one often and one closed: they give 1, 2 and 1 rows.
 */
package com.renlera.czx.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.MyGoodsDetailH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** History and detail, close, share: Home › 我要发货 › 发货记录. */
@RunWith(RobolectricTestRunner.class)
public class CargoRecordTest extends CargoTestBase {

    @Test
    public void historyTabsAndDetail() throws Exception {
        publish("普通货源", true);
        publish("大件货源", false);
        // Setting state -1 on the returned row closes it, so it counts only on tab 2.
        publish("短驳货源", false).addProperty("state", -1);
        FragmentActivity records = openRecords(0);
        RecyclerView oftenList = list(page(records, R.id.publish_content, 0), 1);
        // goods_describe is slash-separated; its third part is the types value 设备 from publish's
        // body.
        assertEquals("设备", rowText(oftenList, 0, R.id.goods_describe).split("/")[2]);
        showTab(records, 1);
        list(page(records, R.id.publish_content, 1), 2);
        showTab(records, 2);
        list(page(records, R.id.publish_content, 2), 1);

        // A tap on the row itself, not on one of its buttons, opens the H5 detail screen.
        oftenList.getChildAt(0).performClick();
        assertTrue(AppDriver.next(records) instanceof MyGoodsDetailH5Activity);
    }

    @Test
    public void closePublishedCargo() throws Exception {
        JsonObject cargo = publish("普通货源", false);
        FragmentActivity records = openRecords(1);
        RecyclerView published = list(page(records, R.id.publish_content, 1), 1);
        View again = published.getChildAt(0).findViewById(R.id.again);
        assertEquals("关闭发布", ((TextView) again).getText().toString());
        again.performClick();
        // Confirms the dialog that 关闭发布 raises before the close request is made.
        AppDriver.choose("确定");
        AppDriver.waitFor("the close", () -> ShadowToast.showedToast("货源已关闭"));
        assertEquals(-1, cargo.get("state").getAsInt());
        // The reloaded open tab must reach zero rows, so the closed cargo has left it.
        list(page(records, R.id.publish_content, 1), 0);
    }

    @Test
    public void shareCargoLink() throws Exception {
        JsonObject cargo = publish("普通货源", false);
        FragmentActivity records = openRecords(1);
        RecyclerView published = list(page(records, R.id.publish_content, 1), 1);
        published.getChildAt(0).findViewById(R.id.share).performClick();
        // btnFriend2 in the share dialog copies the link; the expected text is the fixed h5 prefix
        // followed by the cargo id.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFriend2).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://h5.shipper.example/myCargo/" + cargo.get("cargoId").getAsInt(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("链接复制成功"));
    }

    /**
     * Running the main looper after setCurrentItem lets the pager create the tab's fragment before
     * page looks it up by tag.
     */
    private static void showTab(FragmentActivity activity, int tab) {
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.publish_content)).setCurrentItem(tab);
        AppDriver.advance(0);
    }

    /**
     * Valid only after list has laid the RecyclerView out; before that, getChildAt returns null.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}

