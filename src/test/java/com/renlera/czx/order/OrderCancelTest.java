/*
 * Drives a cancel from each side's order list. The shipper's cancel goes through and sets the
 * order's state to -1. The carrier's cancel is refused because the backend row was marked loaded
 * after his list was drawn. Both tests start from order A, which the base class sets up, and read
 * the outcome from its backend row.
 */
package com.renlera.czx.order;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.waitForToast;
import static com.renlera.czx.order.OrderApp.confirm;
import static com.renlera.czx.order.OrderApp.tab;
import static com.renlera.czx.order.OrderApp.tile;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;

import org.junit.Test;

/** Either side cancels an order from its list until it is loaded. */
public class OrderCancelTest extends OrderTestBase {

    @Test
    public void theShipperCancelsAnOrderWaitingForLoading() {
        Activity list = tile(OrderApp.dashboard(backend, shipper), R.id.boss_loading);
        View row = OrderApp.rows(list, 1).get(0);
        assertEquals("取消", text(row, R.id.order_btn3));
        click(row.findViewById(R.id.order_btn3));
        confirm("确认取消运单？");
        waitForToast("取消成功");
        assertEquals(-1, order.get("state").getAsInt());
        // the list reloads without it; 全部 still shows it, with no state and no action
        RecyclerView waiting = (RecyclerView) row.getParent();
        AppDriver.waitFor("order gone", () -> waiting.getAdapter().getItemCount() == 0);
        assertEquals("A:", tab(list, 0, 1));
        assertEquals(View.INVISIBLE, OrderApp.rows(list, 1).get(0).findViewById(R.id.order_btn3).getVisibility());
    }

    @Test
    public void theCarrierCannotCancelOnceTheShipperHasLoaded() {
        Activity list = tile(OrderApp.dashboard(backend, carrier), R.id.wait_loading);
        View row = OrderApp.rows(list, 1).get(0);
        // meanwhile the shipper confirms loading on his own phone
        order.addProperty("deliveryState", 1);
        click(row.findViewById(R.id.order_btn3));
        confirm("确认取消运单？");
        waitForToast("运单已装货，不能取消");
        assertEquals(2, order.get("state").getAsInt());
    }
}
