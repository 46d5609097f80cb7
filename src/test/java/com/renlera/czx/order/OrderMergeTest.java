/*
 * Sets up a logistics party that carries orders L1 to L3 of the shipper's cargo and ships L4, on
 * its own cargo, with the base carrier. The test reads both sections of its dashboard, then merges
 * from the carrier-side list. A tap opens the order picker for a result, the picker is built from
 * that intent, two rows are picked, and the picker's result is handed back to the list by hand. L2
 * and L3 then point at L1 in the backend, and L1's detail lists them as children.
 */
package com.renlera.czx.order;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.waitForToast;
import static com.renlera.czx.order.OrderApp.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.AddShippingOrderActivity;
import com.renlera.czx.activity.DriverOrderActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.OrderDetailActivity;
import com.renlera.czx.wallet.WalletApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** For a logistics company that both ships and carries: its two sections, and a merge. */
public class OrderMergeTest extends OrderTestBase {

    private OrderApp.Party logistics;
    private JsonObject l1;
    private JsonObject l2;
    private JsonObject l3;

    @Before
    public void aLogisticsCompany() {
        logistics = OrderApp.party(backend, "13900000041", "三方物流", "顺达");
        l1 = OrderApp.order(backend, cargo, logistics, "L1");
        l2 = OrderApp.order(backend, cargo, logistics, "L2");
        l3 = OrderApp.order(backend, cargo, logistics, "L3");
        OrderApp.order(backend, OrderApp.cargo(backend, logistics, "郑州", "广州"), carrier, "L4");
    }

    @Test
    public void aLogisticsCompanyMergesTheOrdersItCarries() {
        MainActivity main = WalletApp.start(backend, logistics.user);
        DriverOrderActivity dashboard = OrderApp.dashboard(main, logistics);
        // Mine's card counts what it carries and what it ships
        AppDriver.waitFor("Mine's counts", () -> "3".equals(text(main, R.id.cyd_tv)));
        assertEquals("1", text(main, R.id.fhd_tv));
        assertEquals("我的承运单", text(dashboard, R.id.my_orderlist));
        assertEquals("我的发货单", text(dashboard, R.id.my_bossorderlist));
        assertEquals(dashboard.getString(R.string.wait_get_bill), text(dashboard, R.id.wait_back));
        // Three orders wait for loading in the carrier section, and one, L4, waits in the shipper
        // section.
        assertEquals("3 1", OrderApp.counts(dashboard, R.id.wait_loading_number, R.id.boss_loading_number));

        assertEquals("L4:待装货", tab(OrderApp.tile(dashboard, R.id.my_bossorderlist), 0, 1));
        Activity list = OrderApp.tile(dashboard, R.id.my_orderlist);
        assertEquals("我的承运单", text(list, R.id.title));
        assertEquals("L3:待装货, L2:待装货, L1:待装货", tab(list, 0, 3));

        // The list runs newest first, so row 2 is L1, the order the others are merged into.
        click(OrderApp.rows(list, 3).get(2).findViewById(R.id.order_btn4));
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        AddShippingOrderActivity picker = (AddShippingOrderActivity) AppDriver.open(asked.intent);
        assertEquals("添加运单", text(picker, R.id.title));
        List<View> rows = OrderApp.rows((RecyclerView) picker.findViewById(R.id.slip_recycler_view), 3);
        click(rows.get(0).findViewById(R.id.order_no));
        click(rows.get(1).findViewById(R.id.order_no));
        click(picker.findViewById(R.id.right_tv));
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are passed to the list directly. The main looper is
        // then idled so the list's handling and its backend call finish before the toast is
        // awaited.
        shadowOf(list).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        waitForToast("合并运单成功");
        // L2 and L3 both name L1's id as their originalId, and L1 is flagged with ifMerge 1.
        assertEquals(l1.get("shippingOrderId"), l2.get("originalId"));
        assertEquals(l1.get("shippingOrderId"), l3.get("originalId"));
        assertEquals("1", l1.get("ifMerge").getAsString());

        // merged orders are no longer offered for merging; the order lists them as its children
        click(OrderApp.rows(list, 3).get(2));
        OrderDetailActivity detail = AppDriver.next(list);
        // Unlike a plain carrier's detail, this one shows the merge button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_btn4).getVisibility());
        List<View> children = OrderApp.rows((RecyclerView) detail.findViewById(R.id.slip_recycler_view_zx), 2);
        assertEquals("L2", text(children.get(0), R.id.pay_price));
        assertEquals("L3", text(children.get(1), R.id.pay_price));
        click(detail.findViewById(R.id.order_btn4));
        AddShippingOrderActivity again = (AddShippingOrderActivity) AppDriver.open(shadowOf(detail).getNextStartedActivityForResult().intent);
        List<View> left = OrderApp.rows((RecyclerView) again.findViewById(R.id.slip_recycler_view), 1);
        // The second picker, opened from the detail, has a single row, L1.
        assertEquals("运单号：L1", text(left.get(0), R.id.order_no));
    }
}
