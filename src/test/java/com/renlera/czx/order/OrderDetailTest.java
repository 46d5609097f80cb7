/*
 * Opens order A's detail screen from a dashboard tile, as the shipper or as the carrier, and
 * checks what it shows and what its buttons do. The shared setup pays the freight twice and marks
 * one payment unpaid, so both tests see a partly paid order. The detail helper reaches the screen
 * as a user would and waits for the payment block. The web helper reads the pages behind the
 * detail's links. The confirmOn helper taps a button, answers the dialog and expects the screen to
 * close.
 */
package com.renlera.czx.order;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.waitForToast;
import static com.renlera.czx.order.OrderApp.confirm;
import static com.renlera.czx.order.OrderApp.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.BossOrderDetailActivity;
import com.renlera.czx.activity.OrderDetailActivity;
import com.renlera.czx.activity.PayShippingOrderActivity;
import com.renlera.czx.activity.WebActivity;
import com.renlera.czx.wallet.WalletApp;

import org.junit.Before;
import org.junit.Test;

/** Each side opens the order from its list; its payments, pages and the actions there. */
public class OrderDetailTest extends OrderTestBase {

    @Before
    public void freightPartlyPaid() {
        WalletApp.pay(backend, order, "运费", "账户余额", 1000);
        WalletApp.pay(backend, order, "运费", "账户余额", 200);
        // This sets the third pay row to state 0. With the deposit left out, the total below
        // counts the 1000 payment and not the 200 one, while both payments are still listed.
        backend.table("pay", "payId").all().get(2).addProperty("state", 0);
    }

    /** The dashboard tile's list, its one row tapped. */
    private <T extends Activity> T detail(OrderApp.Party party, int tile) {
        Activity list = tile(OrderApp.dashboard(backend, party), tile);
        click(OrderApp.rows(list, 1).get(0));
        T detail = AppDriver.next(list);
        // Payments arrive after the screen opens, so this waits for the total line before any
        // caller asserts on it.
        AppDriver.waitFor("payments", () -> text(detail, R.id.haspay_total).startsWith("实付"));
        return detail;
    }

    private String web(Activity detail, int link, String title) throws Exception {
        click(detail.findViewById(link));
        WebActivity web = AppDriver.next(detail);
        assertEquals(title, text(web, R.id.title));
        // The WebView does not render here, so the page text comes from asking the backend for the
        // URL the view last loaded.
        return AppDriver.page(backend, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Taps the detail's button and answers its question; the detail says so and closes. */
    private static void confirmOn(Activity detail, int button, String question, String toast) {
        click(detail.findViewById(button));
        confirm(question);
        waitForToast(toast);
        // The finishing flag shows that the detail closes itself after the action rather than
        // staying on the old state.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theShipperSeesTheOrderAndEachSideMovesItOnThere() throws Exception {
        BossOrderDetailActivity detail = detail(shipper, R.id.boss_loading);
        assertEquals("运单详情", text(detail, R.id.title));
        assertEquals("货物待装货", text(detail, R.id.order_state));
        assertEquals("李师傅", text(detail, R.id.user_name));
        assertEquals("豫A00002", text(detail, R.id.user_company));
        assertEquals("郑州市金水区", text(detail, R.id.begin_city));
        assertEquals("整车/9.6米/普货/20.0吨/高栏", text(detail, R.id.cargo_info));
        assertEquals("订单编号：A", text(detail, R.id.order_no));
        // the deposit is left out; the unpaid freight is listed but not counted
        assertEquals("实付：¥1000.0", text(detail, R.id.haspay_total));
        assertEquals(2, ((ListView) detail.findViewById(R.id.pay_list)).getAdapter().getCount());

        String waybill = web(detail, R.id.show_voucher, "电子运单");
        assertTrue(waybill, waybill.contains("运单号：A") && waybill.contains("发货方：王厂长物流")
                && waybill.contains("承运方：李师傅 豫A00002"));
        assertTrue(web(detail, R.id.show_goods_detail, "货物明细").contains("货物：普货"));

        confirmOn(detail, R.id.order_btn2, "确认运单已装货？", "确认装货成功");
        assertEquals(1, order.get("deliveryState").getAsInt());

        // on its way, the carrier's detail confirms unloading; then the shipper's pays or confirms receipt
        OrderDetailActivity carried = detail(carrier, R.id.wait_unloading);
        assertEquals("确认卸货", text(carried, R.id.order_btn3));
        confirmOn(carried, R.id.order_btn3, "确认运单已卸货？", "确认卸货成功");
        assertEquals(2, order.get("deliveryState").getAsInt());

        BossOrderDetailActivity unloaded = detail(shipper, R.id.boss_tansport);
        click(unloaded.findViewById(R.id.order_btn3));
        // The payment button is only checked to start the payment screen; that screen is not
        // opened.
        assertEquals(PayShippingOrderActivity.class.getName(), shadowOf(unloaded).getNextStartedActivity().getComponent().getClassName());
        confirmOn(unloaded, R.id.order_btn2, "确认运单已收货？", "确认收货成功");
        assertEquals(3, order.get("state").getAsInt());
    }

    @Test
    public void theCarrierSeesTheOrderAndCancelsItThere() {
        OrderDetailActivity detail = detail(carrier, R.id.wait_loading);
        assertEquals("货物待装货", text(detail, R.id.order_state));
        assertEquals("豫A00002", text(detail, R.id.user_company));
        // The button that opens the order picker for a merge in OrderMergeTest is hidden for a
        // plain carrier.
        assertEquals(View.GONE, detail.findViewById(R.id.order_btn4).getVisibility());
        assertEquals("取消", text(detail, R.id.order_btn3));

        // The carrier's detail now says so and closes, as the shipper's does
        confirmOn(detail, R.id.order_btn3, "确认取消运单？", "取消成功");
        assertEquals(-1, order.get("state").getAsInt());
    }
}
