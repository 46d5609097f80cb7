package com.renlera.czx.order;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.findByText;
import static com.renlera.czx.AppDriver.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.DriverOrderActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.wallet.WalletApp;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The parties of an order as the other areas store them, and what a user does on the order screens. */
final class OrderApp {

    private OrderApp() {
    }

    /** A user with, as the other areas store them, a company (shippers) or a truck (drivers). */
    static final class Party {
        JsonObject user;
        JsonObject company;
        JsonObject trunk;
        JsonObject driver;

        int userId() {
            return user.get("userId").getAsInt();
        }
    }

    /** A registered user (the account area's row), with a verified company unless a driver. */
    static Party party(Backend backend, String mobile, String type, String nickname) {
        Party party = new Party();
        party.user = WalletApp.user(backend, mobile, type, nickname);
        party.company = WalletApp.company(backend, party.user);
        party.trunk = backend.table("trunk", "trunkId").first("userId", party.userId());
        party.driver = backend.table("driver", "driverId").first("userId", party.userId());
        return party;
    }

    /** A cargo of the shipper's company, as the cargo area stores one. */
    static JsonObject cargo(Backend backend, Party shipper, String from, String to) {
        JsonObject cargo = new JsonObject();
        cargo.addProperty("originAddress", from);
        cargo.addProperty("targetAddress", to);
        cargo.addProperty("deliveryType", "整车");
        cargo.addProperty("trunkLengths", "9.6米");
        cargo.addProperty("types", "普货");
        cargo.addProperty("weight", 20);
        cargo.addProperty("trunkTypes", "高栏");
        cargo.addProperty("state", 0);
        cargo.add("user", shipper.user);
        cargo.add("company", shipper.company);
        return backend.table("cargo", "cargoId").insert(cargo);
    }

    /**
     * The order that the carrier's deposit on the cargo creates (the wallet area's POST /api/pay):
     * waiting for loading, the deposit paid. A carrier with a company carries for it.
     */
    static JsonObject order(Backend backend, JsonObject cargo, Party carrier, String no) {
        JsonObject order = new JsonObject();
        order.addProperty("no", no);
        order.add("cargo", cargo);
        order.add("company", cargo.get("company"));
        order.add("user", carrier.user);
        if (carrier.trunk != null) {
            order.add("trunk", carrier.trunk);
            order.add("driver", carrier.driver);
        } else {
            order.add("shippingCompany", carrier.company);
        }
        order.addProperty("price", 3000.0);
        order.addProperty("deposit", 500.0);
        order.addProperty("paiedPrice", 500.0);
        order.addProperty("state", 2);
        order.addProperty("deliveryState", 0);
        order.addProperty("payState", 1);
        order.addProperty("commentState", 0);
        order.addProperty("ifMonthlyStatement", "0");
        order.addProperty("ifMerge", "0");
        order.addProperty("addTime", "2024-05-06 08:00:00");
        backend.table("shippingOrder", "shippingOrderId").insert(order);
        WalletApp.pay(backend, order, "定金", "账户余额", 500);
        return order;
    }

    /** From the program's start: Mine › the order card of the user's role › 我的运单. */
    static DriverOrderActivity dashboard(Backend backend, Party party) {
        return dashboard(WalletApp.start(backend, party.user), party);
    }

    /** Mine › the order card of the user's role › 我的运单, its counts loaded. */
    static DriverOrderActivity dashboard(MainActivity main, Party party) {
        TabLayout tabs = main.findViewById(R.id.main_tabLayout);
        tabs.getTabAt(4).select();
        AppDriver.waitFor("Mine tab", () -> main.findViewById(R.id.both_order) != null);
        String type = party.user.get("type").getAsString();
        click(main.findViewById("司机".equals(type) ? R.id.driver_order : "厂家".equals(type) ? R.id.boss_order : R.id.both_order));
        DriverOrderActivity dashboard = AppDriver.next(main);
        AppDriver.waitFor("counts", () -> !text(dashboard, R.id.boss_comment_number).isEmpty()
                || !text(dashboard, R.id.wait_comment_number).isEmpty());
        return dashboard;
    }

    /** Taps the dashboard's tile or entry and answers the list screen it opens. */
    static Activity tile(DriverOrderActivity dashboard, int id) {
        click(dashboard.findViewById(id));
        return AppDriver.next(dashboard);
    }

    /** The counts the dashboard shows in those views, e.g. "1 0 2". */
    static String counts(Activity dashboard, int... ids) {
        StringBuilder counts = new StringBuilder();
        for (int id : ids) {
            counts.append(counts.length() == 0 ? "" : " ").append(text(dashboard, id));
        }
        return counts.toString();
    }

    /** The rows the list of the pager's current tab shows once its request has answered. */
    static List<View> rows(Activity activity, int count) {
        ViewPager pager = activity.findViewById(R.id.publish_content);
        layout(pager);
        return rows(currentList(activity, pager), count);
    }

    static List<View> rows(RecyclerView list, int count) {
        AppDriver.waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
        layout(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** Taps the list screen's tab and answers the order numbers and states its rows show. */
    static String tab(Activity activity, int tab, int count) {
        ((TabLayout) activity.findViewById(R.id.publish_tabs)).getTabAt(tab).select();
        StringBuilder shown = new StringBuilder();
        for (View row : rows(activity, count)) {
            shown.append(shown.length() == 0 ? "" : ", ").append(text(row, R.id.order_no).replace("运单号：", ""))
                    .append(":").append(text(row, R.id.order_state));
        }
        return shown.toString();
    }

    /** Moves the order to where it stands in a test. */
    static JsonObject at(JsonObject order, int state, int deliveryState, int payState, int commentState) {
        order.addProperty("state", state);
        order.addProperty("deliveryState", deliveryState);
        order.addProperty("payState", payState);
        order.addProperty("commentState", commentState);
        return order;
    }

    private static RecyclerView currentList(Activity activity, ViewPager pager) {
        String tag = "android:switcher:" + R.id.publish_content + ":" + pager.getCurrentItem();
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.slip_recycler_view);
    }

    static void layout(View view) {
        AppDriver.advance(0);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1));
    }

    /** Answers the ConfirmDialog showing the question with 确定. */
    static void confirm(String question) {
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(question, ((TextView) findByText(box, question)).getText().toString());
        AppDriver.choose("确定");
    }
}
