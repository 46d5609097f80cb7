package com.renlera.czx.order;

import static com.renlera.czx.account.Accounts.click;
import static com.renlera.czx.account.Accounts.waitForToast;
import static com.renlera.czx.order.OrderApp.confirm;
import static com.renlera.czx.order.OrderApp.rows;
import static com.renlera.czx.order.OrderApp.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.CommentBossActivity;
import com.renlera.czx.activity.CommentDriverActivity;
import com.renlera.czx.activity.DriverOrderActivity;
import com.renlera.czx.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

/**
 * D1, D2, D4, D5, D8, D9: a shipper and a carrier move one order from loading to receipt and
 * rating, each from the program's start, and both dashboards count it where it stands.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJourneyTest {

    private Backend backend;
    private OrderApp.Party shipper;
    private OrderApp.Party carrier;
    private JsonObject order;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        shipper = OrderApp.party(backend, "13900000001", "厂家", "王厂长");
        carrier = OrderApp.party(backend, "13900000002", "司机", "李师傅");
        order = OrderApp.order(backend, OrderApp.cargo(backend, shipper, "郑州市金水区", "上海市浦东新区"), carrier, "YD0001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void shipperAndCarrierMoveOneOrderFromLoadingToRating() {
        DriverOrderActivity boss = OrderApp.dashboard(backend, shipper);
        assertEquals("我的运单", text(boss, R.id.title));
        assertEquals(View.GONE, boss.findViewById(R.id.driver_order).getVisibility());
        assertEquals("1", text(boss, R.id.boss_loading_number));
        assertEquals("0", text(boss, R.id.boss_pay_number));
        click(boss.findViewById(R.id.boss_loading));
        Activity list = AppDriver.next(boss);
        assertEquals("我的发货单", text(list, R.id.title));
        View row = rows(list, 1).get(0);
        assertEquals("待装货", text(row, R.id.order_state));
        assertEquals("郑州市金水区", text(row, R.id.begin_city));
        assertEquals("整车/9.6米/普货/20.0吨/高栏", text(row, R.id.order_info));
        click(row.findViewById(R.id.order_btn2));
        confirm("确认运单已装货？");
        waitForToast("确认装货成功");
        assertEquals(1, order.get("deliveryState").getAsInt());

        DriverOrderActivity driver = OrderApp.dashboard(backend, carrier);
        assertEquals(View.GONE, driver.findViewById(R.id.boss_order).getVisibility());
        assertEquals("0", text(driver, R.id.wait_loading_number));
        assertEquals("1", text(driver, R.id.wait_unloading_number));
        click(driver.findViewById(R.id.wait_unloading));
        list = AppDriver.next(driver);
        assertEquals("我的承运单", text(list, R.id.title));
        row = rows(list, 1).get(0);
        assertEquals("运输中", text(row, R.id.order_state));
        click(row.findViewById(R.id.order_btn3));
        confirm("确认运单已卸货？");
        waitForToast("确认卸货成功");
        assertEquals(2, order.get("deliveryState").getAsInt());

        MainActivity main = OrderApp.start(backend, shipper);
        DriverOrderActivity moving = OrderApp.dashboard(main, shipper);
        assertEquals("1", text(moving, R.id.boss_tansport_number));
        click(moving.findViewById(R.id.boss_tansport));
        list = AppDriver.next(moving);
        row = rows(list, 1).get(0);
        assertEquals("运输中", text(row, R.id.order_state));
        click(row.findViewById(R.id.order_btn2));
        confirm("确认运单已收货？");
        waitForToast("确认收货成功");
        assertEquals(3, order.get("state").getAsInt());
        assertEquals("1", text(OrderApp.dashboard(main, shipper), R.id.boss_pay_number));
        assertEquals("1", text(OrderApp.dashboard(backend, carrier), R.id.wait_pay_number));

        // the freight paid, as the wallet area's POST /api/pay records it
        OrderApp.pay(backend, order, "运费", 2500);
        order.addProperty("paiedPrice", 3000.0);
        order.addProperty("payState", 2);
        order.addProperty("state", 4);

        main = OrderApp.start(backend, shipper);
        DriverOrderActivity done = OrderApp.dashboard(main, shipper);
        assertEquals("0", text(done, R.id.boss_pay_number));
        assertEquals("1", text(done, R.id.boss_comment_number));
        click(done.findViewById(R.id.boss_comment));
        list = AppDriver.next(done);
        row = rows(list, 1).get(0);
        assertEquals("待评价", text(row, R.id.order_state));
        click(row.findViewById(R.id.order_btn3));
        CommentDriverActivity rating = AppDriver.next(list);
        assertEquals("给司机评价", text(rating, R.id.title));
        ((EditText) rating.findViewById(R.id.comment_context)).setText("准时送达");
        click(rating.findViewById(R.id.save_confirm));
        waitForToast("评论成功");
        assertEquals(3, order.get("commentState").getAsInt());
        assertEquals("0", text(OrderApp.dashboard(main, shipper), R.id.boss_comment_number));

        main = OrderApp.start(backend, carrier);
        DriverOrderActivity rated = OrderApp.dashboard(main, carrier);
        assertEquals("1", text(rated, R.id.wait_comment_number));
        click(rated.findViewById(R.id.wait_comment));
        list = AppDriver.next(rated);
        click(rows(list, 1).get(0).findViewById(R.id.order_btn3));
        CommentBossActivity back = AppDriver.next(list);
        assertEquals("给货主评价", text(back, R.id.title));
        ((EditText) back.findViewById(R.id.comment_context)).setText("装货快");
        click(back.findViewById(R.id.save_confirm));
        waitForToast("评论成功");
        assertEquals(1, order.get("commentState").getAsInt());
        assertEquals("0", text(OrderApp.dashboard(main, carrier), R.id.wait_comment_number));

        List<JsonObject> comments = backend.table("comment", "commentId").all();
        assertEquals("发货", comments.get(0).get("type").getAsString());
        assertEquals("3", comments.get(0).get("score").getAsString());
        assertEquals("承运", comments.get(1).get("type").getAsString());
        assertEquals(carrier.userId(), comments.get(1).getAsJsonObject("user").get("userId").getAsInt());
    }
}
