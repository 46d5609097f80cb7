/*
 * Drives a shipper's payment of the rest of a received order's freight through the app's screens,
 * under Robolectric, against a backend started fresh for the test. setUp puts a shipper, a driver
 * and one shipping order into the backend tables, along with two payments already on that order.
 * The test walks from the main screen through the Mine tab to the order list and opens the pay
 * screen from the order's only row. It checks the amounts shown there, then the offline and the
 * balance paths, then the money, pay and bill rows the backend holds afterwards.
 */
package com.renlera.czx.wallet;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.BossOrderListActivity;
import com.renlera.czx.activity.DriverOrderActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.PayShippingOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.Backend;

/** The shipper pays the rest of the freight of a received order. */
@RunWith(RobolectricTestRunner.class)
public class FreightTest {

    /**
     * Started in setUp and stopped in tearDown; the test reads its tables directly to check what
     * the app wrote.
     */
    private Backend backend;
    private JsonObject shipper;
    /**
     * The same object that is inserted into shippingOrder: the last asserts read payState and
     * state from it, so they pass only if the backend updates this inserted row itself.
     */
    private JsonObject order;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        shipper = WalletApp.user(backend, "13800000001", "厂家", "李老板");
        JsonObject driver = WalletApp.user(backend, "13900000002", "司机", "张师傅");
        // The order as the deposit made it and the orders area moved it: received, 3000 freight,
        // of which 1000 were paid offline.
        JsonObject cargo = new JsonObject();
        cargo.addProperty("originAddress", "河南省郑州");
        cargo.addProperty("targetAddress", "江苏省南京");
        cargo.add("user", shipper);
        order = new JsonObject();
        order.addProperty("no", "YD20240506000001");
        // insert returns the stored row, and that row is nested in the order as its cargo.
        order.add("cargo", backend.table("cargo", "cargoId").insert(cargo));
        order.add("company", WalletApp.company(backend, shipper));
        order.add("user", driver);
        // WalletApp.user gave the driver a truck, which is found here by the driver's userId.
        order.add("trunk", backend.table("trunk", "trunkId").first("userId", driver.get("userId").getAsInt()));
        order.addProperty("price", 3000.0);
        order.addProperty("deposit", 500.0);
        // 1500 is the sum of the two payments recorded at the end of setUp, 500 + 1000.
        order.addProperty("paiedPrice", 1500.0);
        // After the payment the test expects payState 2 and state 4 in place of these values.
        order.addProperty("state", 3);
        order.addProperty("deliveryState", 3);
        order.addProperty("payState", 1);
        order.addProperty("commentState", 0);
        backend.table("shippingOrder", "shippingOrderId").insert(order);
        // These are the first two rows of the pay table, so the row the app adds for this payment
        // is expected at index 2.
        WalletApp.pay(backend, order, "定金", "账户余额", 500);
        WalletApp.pay(backend, order, "货款", "线下", 1000);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void shipperPaysTheRestOfTheFreightOnlineFromTheBalance() {
        // 5000 on the balance; paying the 2000 due leaves 5000 − 2000 = 3000, as asserted at the
        // end.
        WalletApp.give(backend, shipper, 5000);
        MainActivity main = WalletApp.start(backend, shipper);
        DriverOrderActivity orders = WalletApp.mine(main, R.id.boss_order, DriverOrderActivity.class);
        click(orders, R.id.boss_pay);
        BossOrderListActivity list = AppDriver.next(orders);
        ViewPager pager = list.findViewById(R.id.publish_content);
        AppDriver.advance(0);
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position, so
        // the fragment shown by the pager is found this way.
        RecyclerView rows = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.publish_content + ":" + pager.getCurrentItem())
                .getView().findViewById(R.id.slip_recycler_view);
        // The list fills asynchronously, so the test polls until the one seeded order is there.
        AppDriver.waitFor("the received order", () -> rows.getAdapter().getItemCount() == 1);
        click(AppDriver.row(rows, 0).findViewById(R.id.order_btn3));
        PayShippingOrderActivity pay = AppDriver.next(list);

        assertEquals("支付运费", text(pay, R.id.title));
        assertEquals("运单：YD20240506000001", text(pay, R.id.order_no));
        assertEquals("¥3000.0", text(pay, R.id.transport_price));
        AppDriver.waitFor("payments", () -> "合计：¥2000.0".equals(text(pay, R.id.haspay_total)));
        assertEquals("应付金额2000.0元", text(pay, R.id.release_pay));
        // One row in the payment list, although setUp recorded two payments.
        assertEquals(1, ((ListView) pay.findViewById(R.id.pay_list)).getAdapter().getCount());

        // With no amount entered, submitting only shows a toast.
        click(pay, R.id.submit_confirm);
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        // all_pay fills the amount field with the whole 2000 due.
        click(pay, R.id.all_pay);
        // (the rows of the payment list have a pay_price of their own)
        assertEquals("2000.0", ReflectionHelpers.<EditText>getField(pay, "payPrice").getText().toString());
        // Offline (the first choice) is settled outside the app: no pay window.
        click(pay, R.id.submit_confirm);
        // A null field means the screen never built its pay window.
        assertNull(ReflectionHelpers.getField(pay, "confirmPayWindow"));

        click(pay, R.id.type_online);
        // With online chosen, submitting opens the pay window, which shows the 5000 balance.
        click(pay, R.id.submit_confirm);
        assertEquals("余额支付（可用余额 ¥5000.0）", WalletApp.payWindowText(pay, R.id.balance));
        // Way 0 picks the balance row of the pay window.
        WalletApp.payWith(pay, 0);
        waitForToast("支付成功");
        assertTrue(pay.isFinishing());

        assertEquals(3000.0, WalletApp.balance(backend, shipper), 0.001);
        assertEquals(2, order.get("payState").getAsInt());
        assertEquals(4, order.get("state").getAsInt());
        List<JsonObject> pays = backend.table("pay", "payId").all();
        // Two seeded payments plus the one just made.
        assertEquals(3, pays.size());
        assertEquals("货款", pays.get(2).get("type").getAsString());
        assertEquals(2000.0, pays.get(2).get("price").getAsDouble(), 0.001);
        // setUp writes no bill, so the first bill is the one this payment created.
        assertEquals("支付运费", backend.table("bill", "billId").all().get(0).get("remark").getAsString());
    }

    /** A payment on the order, as this area records one. */
}
