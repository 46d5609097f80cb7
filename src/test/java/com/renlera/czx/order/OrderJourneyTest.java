/*
 * Follows order A through its whole life from both sides. The shipper confirms loading, the
 * carrier confirms unloading, the shipper confirms receipt, the freight is paid, and each side
 * rates the other. After each step, the four count badges on a dashboard are read in tile order
 * and compared as one space-joined string, so a move shows as one count falling and the next
 * rising. The backend's order and comment rows are checked directly after each step.
 */
package com.renlera.czx.order;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.waitForToast;
import static com.renlera.czx.order.OrderApp.confirm;
import static com.renlera.czx.order.OrderApp.counts;
import static com.renlera.czx.order.OrderApp.rows;
import static com.renlera.czx.order.OrderApp.tile;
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
import com.renlera.czx.wallet.WalletApp;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/**
 * A shipper and a carrier move one order from loading to receipt and
 * rating, each from the program's start, and both dashboards count it where it stands.
 */
public class OrderJourneyTest extends OrderTestBase {

    /**
     * These are the badges in tile order: pay, loading, tansport and comment for the shipper;
     * loading, unloading, pay and comment for the carrier.
     */
    private static final int[] SHIPPER = {R.id.boss_pay_number, R.id.boss_loading_number, R.id.boss_tansport_number, R.id.boss_comment_number};
    private static final int[] CARRIER = {R.id.wait_loading_number, R.id.wait_unloading_number, R.id.wait_pay_number, R.id.wait_comment_number};

    /** The one row of the list, tapped on the button that shows the label. */
    private void act(Activity list, String state, int button, String label) {
        View row = rows(list, 1).get(0);
        assertEquals("运单号：A", text(row, R.id.order_no));
        assertEquals(state, text(row, R.id.order_state));
        assertEquals(label, text(row, button));
        click(row.findViewById(button));
    }

    /**
     * The rate helper reuses act, so it also checks the row's number and its 待评价 state. It returns
     * the rating screen so that a caller can check its class.
     */
    private Activity rate(Activity list, String title, String words) {
        act(list, "待评价", R.id.order_btn3, "去评价");
        CommentDriverActivity rating = AppDriver.next(list);
        assertEquals(title, text(rating, R.id.title));
        ((EditText) rating.findViewById(R.id.comment_context)).setText(words);
        click(rating.findViewById(R.id.save_confirm));
        waitForToast("评论成功");
        return rating;
    }

    @Test
    public void shipperAndCarrierMoveOneOrderFromLoadingToRating() {
        DriverOrderActivity boss = OrderApp.dashboard(backend, shipper);
        assertEquals("我的运单", text(boss, R.id.title));
        assertEquals(View.GONE, boss.findViewById(R.id.driver_order).getVisibility());
        // At the start, order A counts under both loading and tansport on the shipper's side.
        assertEquals("0 1 1 0", counts(boss, SHIPPER));
        Activity list = tile(boss, R.id.boss_loading);
        assertEquals("我的发货单", text(list, R.id.title));
        assertEquals("郑州市金水区", text(rows(list, 1).get(0), R.id.begin_city));
        assertEquals("整车/9.6米/普货/20.0吨/高栏", text(rows(list, 1).get(0), R.id.order_info));
        act(list, "待装货", R.id.order_btn2, "确认装货");
        confirm("确认运单已装货？");
        waitForToast("确认装货成功");
        assertEquals(1, order.get("deliveryState").getAsInt());

        DriverOrderActivity driver = OrderApp.dashboard(backend, carrier);
        assertEquals(View.GONE, driver.findViewById(R.id.boss_order).getVisibility());
        assertEquals("0 1 0 0", counts(driver, CARRIER));
        list = tile(driver, R.id.wait_unloading);
        assertEquals("我的承运单", text(list, R.id.title));
        act(list, "运输中", R.id.order_btn3, "确认卸货");
        confirm("确认运单已卸货？");
        waitForToast("确认卸货成功");
        assertEquals(2, order.get("deliveryState").getAsInt());

        MainActivity main = WalletApp.start(backend, shipper.user);
        list = tile(OrderApp.dashboard(main, shipper), R.id.boss_tansport);
        act(list, "运输中", R.id.order_btn2, "确认收货");
        confirm("确认运单已收货？");
        waitForToast("确认收货成功");
        assertEquals(3, order.get("state").getAsInt());
        // After receipt, the shipper's count moves to its pay tile and the carrier's to its own
        // pay tile.
        assertEquals("1 0 0 0", counts(OrderApp.dashboard(main, shipper), SHIPPER));
        assertEquals("0 0 1 0", counts(OrderApp.dashboard(backend, carrier), CARRIER));

        // the freight paid, as the wallet area's POST /api/pay records it
        WalletApp.pay(backend, order, "运费", "账户余额", 2500);
        // The order row is set by hand to the same four values as order E in OrderListTest, which
        // both sides list as awaiting a rating, and its paid price is written in.
        OrderApp.at(order, 4, 3, 2, 0).addProperty("paiedPrice", 3000.0);

        main = WalletApp.start(backend, shipper.user);
        DriverOrderActivity done = OrderApp.dashboard(main, shipper);
        assertEquals("0 0 0 1", counts(done, SHIPPER));
        rate(tile(done, R.id.boss_comment), "给司机评价", "准时送达");
        // The shipper's rating leaves commentState at 3; the carrier's rating, below, leaves it at
        // 1.
        assertEquals(3, order.get("commentState").getAsInt());
        assertEquals("0 0 0 0", counts(OrderApp.dashboard(main, shipper), SHIPPER));

        main = WalletApp.start(backend, carrier.user);
        DriverOrderActivity rated = OrderApp.dashboard(main, carrier);
        assertEquals("0 0 0 1", counts(rated, CARRIER));
        // The carrier's rating screen is a CommentBossActivity, reached through the same helper.
        assertEquals(CommentBossActivity.class, rate(tile(rated, R.id.wait_comment), "给货主评价", "装货快").getClass());
        assertEquals(1, order.get("commentState").getAsInt());
        assertEquals("0 0 0 0", counts(OrderApp.dashboard(main, carrier), CARRIER));

        List<JsonObject> comments = backend.table("comment", "commentId").all();
        // The shipper's comment comes first, typed 发货 with score 3. The carrier's comment comes
        // second and carries his user id, the shipper company's id and his driver id.
        assertEquals("发货 3", comments.get(0).get("type").getAsString() + " " + comments.get(0).get("score").getAsString());
        JsonObject back = comments.get(1);
        assertEquals("承运", back.get("type").getAsString());
        assertEquals(carrier.userId(), back.getAsJsonObject("user").get("userId").getAsInt());
        assertEquals(shipper.company.get("companyId").getAsString(), back.get("companyId").getAsString());
        assertEquals(carrier.driver.get("driverId").getAsString(), back.get("driverId").getAsString());
    }
}
