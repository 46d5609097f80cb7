/*
 * Checks each side's dashboard counts and order-list tabs when orders stand in many states, then
 * checks paging. The setup moves orders B to G of the same cargo and carrier into fixed states. It
 * also adds order X between two other parties, which neither side should see. Each tab is read as
 * number:state pairs, newest first, so a missing order or a wrong label shows up in the string.
 * Two tests scroll long lists to check that pages of 10 load in turn. They also check that a
 * reload, after leaving the screen or after a cancel, starts again at the first page and still
 * reaches every order.
 */
package com.renlera.czx.order;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.scrollToEnd;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.order.OrderApp.at;
import static com.renlera.czx.order.OrderApp.counts;
import static com.renlera.czx.order.OrderApp.tab;
import static com.renlera.czx.order.OrderApp.tile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.BossOrderListActivity;
import com.renlera.czx.activity.DriverOrderActivity;
import com.renlera.czx.activity.DriverOrderListActivity;
import com.renlera.czx.activity.PayShippingOrderActivity;
import com.renlera.czx.comm.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

/** Each side's dashboard counts and lists by state, over orders standing everywhere. */
public class OrderListTest extends OrderTestBase {

    @Before
    public void ordersEverywhere() {
        at(OrderApp.order(backend, cargo, carrier, "B"), 2, 1, 1, 0);
        at(OrderApp.order(backend, cargo, carrier, "C"), 2, 2, 1, 0);
        at(OrderApp.order(backend, cargo, carrier, "D"), 3, 3, 1, 0);
        at(OrderApp.order(backend, cargo, carrier, "E"), 4, 3, 2, 0);
        at(OrderApp.order(backend, cargo, carrier, "F"), 4, 3, 2, 3);
        at(OrderApp.order(backend, cargo, carrier, "G"), 4, 3, 2, 2);
        OrderApp.Party other = OrderApp.party(backend, "13900000013", "厂家", "赵厂长");
        // Order X has a different shipper and driver, so the seven rows, A to G, in each side's
        // full tab show that it is filtered out.
        OrderApp.order(backend, OrderApp.cargo(backend, other, "郑州", "北京"), OrderApp.party(backend, "13900000014", "司机", "周师傅"), "X");
    }

    @Test
    public void theShipperSeesHisOrdersByState() {
        DriverOrderActivity dashboard = OrderApp.dashboard(backend, shipper);
        // Each count matches its tab below: pay has D, loading has A, tansport has C, B and A, and
        // comment has G and E, which gives 1 1 3 2.
        assertEquals("1 1 3 2", counts(dashboard, R.id.boss_pay_number, R.id.boss_loading_number, R.id.boss_tansport_number, R.id.boss_comment_number));

        Activity list = tile(dashboard, R.id.boss_pay);
        assertEquals(BossOrderListActivity.class, list.getClass());
        assertEquals("D:待付款", tab(list, 1, 1));
        // F and G differ from E only in their last value, and each shows no label on one side: F
        // here, G on the carrier's list.
        assertEquals("G:待评价, F:, E:待评价, D:待付款, C:运输中, B:已发货, A:待装货", tab(list, 0, 7));
        assertEquals("A:待装货", tab(list, 2, 1));
        assertEquals("C:运输中, B:已发货, A:待装货", tab(list, 3, 3));
        assertEquals("G:待评价, E:待评价", tab(list, 4, 2));

        // 支付货款 opens the wallet area's freight payment for the order
        tab(list, 1, 1);
        click(OrderApp.rows(list, 1).get(0).findViewById(R.id.order_btn3));
        assertEquals(PayShippingOrderActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The tap leaves order D in the shared Constants.shippingOrder field.
        assertEquals("D", Constants.shippingOrder.no);
    }

    @Test
    public void theCarrierSeesHisOrdersByState() {
        DriverOrderActivity dashboard = OrderApp.dashboard(backend, carrier);
        // Carrier counts: loading has A, unloading has B, pay has D, and comment has F and E.
        assertEquals("1 1 1 2", counts(dashboard, R.id.wait_loading_number, R.id.wait_unloading_number, R.id.wait_pay_number, R.id.wait_comment_number));
        // A plain carrier's tile carries the wait_give_bill label, whereas the logistics company
        // in OrderMergeTest gets wait_get_bill.
        assertEquals(dashboard.getString(R.string.wait_give_bill), text(dashboard, R.id.wait_back));

        Activity list = tile(dashboard, R.id.my_orderlist);
        assertEquals(DriverOrderListActivity.class, list.getClass());
        assertEquals("我的承运单", text(list, R.id.title));
        assertEquals("G:, F:待评价, E:待评价, D:, C:, B:运输中, A:待装货", tab(list, 0, 7));
        assertEquals("A:待装货", tab(list, 1, 1));
        // only the buttons the row handles show: 取消 and 合并运单
        View loading = OrderApp.rows(list, 1).get(0);
        assertEquals(View.GONE, loading.findViewById(R.id.order_btn1).getVisibility());
        assertEquals(View.GONE, loading.findViewById(R.id.order_btn2).getVisibility());
        assertEquals("B:运输中", tab(list, 2, 1));
        assertEquals("D:", tab(list, 3, 1));
        assertEquals("F:待评价, E:待评价", tab(list, 4, 2));
    }

    @Test
    public void theCarrierReachesHisLaterOrdersAgainAfterComingBackToTheList() {
        // Six more orders bring the carrier's list to 13: one full page of 10 and a second page of
        // 3.
        for (String no : new String[]{"H", "I", "J", "K", "L", "M"}) {
            OrderApp.order(backend, cargo, carrier, no);
        }
        Activity list = tile(OrderApp.dashboard(backend, carrier), R.id.my_orderlist);
        View tab = ((FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.publish_content + ":0").getView();
        RecyclerView orders = tab.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("first page", () -> orders.getAdapter().getItemCount() == 10);
        orders.scrollBy(0, 100_000);
        AppDriver.waitFor("second page", () -> orders.getAdapter().getItemCount() == 13);
        orders.scrollBy(0, 100_000);
        // A third scroll finds no more orders, and the list's footer shows its end text.
        AppDriver.waitFor("the end", () -> AppDriver.findByText(tab, "没有更多了") != null);

        // Back from another screen the list starts again at its first page, and pages on.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(list);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(list);
        AppDriver.waitFor("first page again", () -> orders.getAdapter().getItemCount() == 10);
        orders.scrollBy(0, -100);
        orders.scrollBy(0, 100_000);
        AppDriver.waitFor("second page again", () -> orders.getAdapter().getItemCount() == 13);
    }

    @Test
    public void theShipperStillReachesEveryOrderAfterCancellingOne() {
        for (int i = 1; i <= 11; i++) {
            OrderApp.order(backend, cargo, carrier, "W" + i);
        }
        Activity list = tile(OrderApp.dashboard(backend, shipper), R.id.boss_pay);
        // Tab 2 holds A and W1 to W11, twelve loading orders, so it first shows 10 of them.
        tab(list, 2, 10);
        RecyclerView rows = (RecyclerView) OrderApp.rows(list, 10).get(0).getParent();
        scrollToEnd(rows);
        AppDriver.waitFor("second page", () -> rows.getAdapter().getItemCount() == 12);
        // the end of the list: the next page is empty
        scrollToEnd(rows);
        AppDriver.waitFor("the end of the list", () -> AppDriver.findByText((View) rows.getParent(), "没有更多了") != null);

        // the newest order is cancelled; the list starts again from its first page
        rows.scrollToPosition(0);
        click(AppDriver.row(rows, 0).findViewById(R.id.order_btn3));
        OrderApp.confirm("确认取消运单？");
        AppDriver.waitForToast("取消成功");
        // Eleven orders are left after the cancel: 10 on the first page and 1 on the second. The
        // last row is A, the oldest.
        AppDriver.waitFor("first page again", () -> rows.getAdapter().getItemCount() == 10);
        scrollToEnd(rows);
        AppDriver.waitFor("the rest", () -> rows.getAdapter().getItemCount() == 11);
        assertEquals("运单号：A", text(AppDriver.row(rows, 10), R.id.order_no));
    }
}
