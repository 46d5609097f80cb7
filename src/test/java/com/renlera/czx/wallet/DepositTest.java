/*
 * Drives a carrier's deposit payment under Robolectric against a backend started for each test.
 * setUp creates a 厂家 shipper and a 司机 carrier and inserts one cargo that names the shipper and a
 * company of theirs. Tests reach PayGoodsDepositActivity in one of two ways: from the cargo list
 * through depositFromTheCargo, or from a quote the carrier posts through deposit(). Both pass
 * through the cargo detail, where seeing a cargo takes 0.1 from the balance. paid() pays from the
 * balance and returns the success screen, and the tests then check backend rows, the voucher, the
 * bills list and the company page.
 */
package com.renlera.czx.wallet;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.prefs;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.type;
import static com.renlera.czx.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.CompanyHomeActivity;
import com.renlera.czx.activity.DriverOrderListActivity;
import com.renlera.czx.activity.FindGoodsActivity;
import com.renlera.czx.activity.FindGoodsRecordActivity;
import com.renlera.czx.activity.GoodsDetailH5Activity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.MineWalletActivity;
import com.renlera.czx.activity.PayGoodsDepositActivity;
import com.renlera.czx.activity.PaySuccessActivity;
import com.renlera.czx.activity.PayVoucherActivity;
import com.renlera.czx.activity.WalletBillsActivity;
import com.renlera.czx.activity.WebActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.WebBundle;
import com.renlera.czx.model.WxPay;
import com.renlera.czx.request.GivePriceRequest;
import com.renlera.czx.widget.ConfirmPayWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/** A carrier pays a deposit on a cargo, sees the voucher and the bill. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {

    private Backend backend;
    private JsonObject shipper;
    private JsonObject driver;
    /**
     * insert gives this object its cargoId, which the tests read back and which
     * afterPayingTheCompanyIsVisitedAgainAndItsFavouriteAsksToPay removes from its copy.
     */
    private JsonObject cargo;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        shipper = WalletApp.user(backend, "13800000001", "厂家", "李老板");
        driver = WalletApp.user(backend, "13900000002", "司机", "张师傅");
        cargo = new JsonObject();
        cargo.addProperty("category", "普通货源");
        cargo.addProperty("originAddress", "河南省郑州");
        cargo.addProperty("targetAddress", "江苏省南京");
        cargo.addProperty("trunkLengths", "9.6");
        cargo.addProperty("trunkTypes", "高栏");
        cargo.addProperty("types", "钢材");
        cargo.addProperty("weight", 20);
        cargo.addProperty("loadingCount", 1);
        cargo.addProperty("unloadingCount", 2);
        cargo.addProperty("payment", "到付");
        cargo.addProperty("state", 0);
        cargo.add("user", shipper);
        // The company's name, 李老板物流, is asserted on the order and on the company page later.
        cargo.add("company", WalletApp.company(backend, shipper));
        backend.table("cargo", "cargoId").insert(cargo);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void carrierPaysADepositFromTheBalanceAndSeesItOnTheVoucherAndTheBills() {
        WalletApp.give(backend, driver, 1000);
        MainActivity main = WalletApp.start(backend, driver);
        PayGoodsDepositActivity pay = depositFromTheCargo(main, 0);
        assertEquals("支付定金", text(pay, R.id.title));
        type(pay, R.id.done_price, "3000");
        type(pay, R.id.deposit_price, "500");
        click(pay, R.id.confirm_pay);
        assertEquals("¥500.0", WalletApp.payWindowText(pay, R.id.pay_price));
        // The balance shows 999.9 because opening the cargo detail took the 0.1 viewing fee from
        // the 1000.
        assertEquals("余额支付（可用余额 ¥999.9）", WalletApp.payWindowText(pay, R.id.balance));
        PaySuccessActivity success = paid(pay);

        // The order of the orders area, waiting for loading, with the deposit paid.
        assertEquals(499.9, WalletApp.balance(backend, driver), 0.001);
        JsonObject order = backend.table("shippingOrder", "shippingOrderId").all().get(0);
        assertEquals(cargo.get("cargoId").getAsInt(), order.getAsJsonObject("cargo").get("cargoId").getAsInt());
        assertEquals("李老板物流", order.getAsJsonObject("company").get("name").getAsString());
        assertEquals("豫A00002", order.getAsJsonObject("trunk").get("number").getAsString());
        assertEquals("张师傅", order.getAsJsonObject("driver").get("name").getAsString());
        assertEquals(3000.0, order.get("price").getAsDouble(), 0.001);
        assertEquals(500.0, order.get("deposit").getAsDouble(), 0.001);
        assertEquals(2, order.get("state").getAsInt());
        assertEquals(0, order.get("deliveryState").getAsInt());
        // The pay row ties the 定金 payment to the new order.
        JsonObject deposit = backend.table("pay", "payId").all().get(0);
        assertEquals("定金", deposit.get("type").getAsString());
        assertEquals(order.get("shippingOrderId").getAsInt(), deposit.get("shippingOrderId").getAsInt());

        // 查看电子凭证: the deal, the route, the goods and both parties.
        click(success, R.id.btnLine);
        PayVoucherActivity voucher = AppDriver.next(success);
        assertEquals("电子凭证", text(voucher, R.id.title));
        assertEquals("500元", text(voucher, R.id.information_price));
        assertEquals("3000元", text(voucher, R.id.done_price));
        assertEquals("河南省郑州", text(voucher, R.id.begin_city));
        assertEquals("江苏省南京", text(voucher, R.id.end_city));
        assertEquals("20.0吨", text(voucher, R.id.goods_heavy));
        // The load and unload counts and the payment term are joined: 1 load, 2 unloads, 到付.
        assertEquals("1装2卸/到付", text(voucher, R.id.remark));
        assertEquals("李老板", text(voucher, R.id.user_name));
        assertEquals("张师傅", text(voucher, R.id.take_name));
        click(voucher, R.id.confirm_pay);
        // The voucher's button leads to the carrier's order list.
        assertEquals(DriverOrderListActivity.class.getName(), shadowOf(voucher).getNextStartedActivity().getComponent().getClassName());

        // Mine › 钱包: the lowered balance, and the payment and the cargo's fee among the bills.
        MineWalletActivity wallet = WalletApp.wallet(main);
        assertEquals("499.9", text(wallet, R.id.balance));
        click(wallet, R.id.right_tv);
        WalletBillsActivity bills = AppDriver.next(wallet);
        assertEquals("账单", text(bills, R.id.title));
        RecyclerView list = bills(bills, 0);
        // Two bills: the viewing fee and the deposit.
        AppDriver.waitFor("bills", () -> list.getAdapter().getItemCount() == 2);
        // Row 1 is the earlier fee and row 0 the deposit, so the list shows the newest first.
        assertEquals("查看货源", AppDriver.text(AppDriver.row(list, 1), R.id.bill_event));
        assertEquals("0.1元", AppDriver.text(AppDriver.row(list, 1), R.id.bill_money));
        android.view.View row = AppDriver.row(list, 0);
        assertEquals("支付定金", AppDriver.text(row, R.id.bill_event));
        assertEquals("500.0元", AppDriver.text(row, R.id.bill_money));
        row.performClick();
        Intent detail = shadowOf(bills).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        WebBundle page = detail.getParcelableExtra("intent_object");
        assertEquals("账单详情", page.title);
        // The deposit is the second bill written, index 1 in the table, and the detail page's
        // address ends with its billId.
        int billId = backend.table("bill", "billId").all().get(1).get("billId").getAsInt();
        assertEquals("http://h5.freight-app.example/billDetail/" + billId, page.url);

        // 专用余额 has no bills.
        ((ViewPager) bills.findViewById(R.id.publish_content)).setCurrentItem(1);
        RecyclerView special = bills(bills, 1);
        AppDriver.waitFor("no special bills", () -> special.getAdapter().getItemCount() == 0);
    }

    @Test
    public void billsStayShownWhenTheNextPageFailsAndItLoadsOnTheNextScroll() {
        WalletApp.give(backend, driver, 1000);
        // Fifteen bills, more than the first page of 10, so a second page is needed.
        for (int i = 1; i <= 15; i++) {
            JsonObject bill = new JsonObject();
            bill.addProperty("userId", driver.get("userId").getAsInt());
            bill.addProperty("account", "账户余额");
            bill.addProperty("type", "1");
            bill.addProperty("outlay", String.valueOf(i));
            bill.addProperty("receive", "0");
            bill.addProperty("remark", "支付定金");
            bill.addProperty("addTime", "2026-12-01 08:00:00");
            backend.table("bill", "billId").insert(bill);
        }
        MainActivity main = WalletApp.start(backend, driver);
        MineWalletActivity wallet = WalletApp.wallet(main);
        click(wallet, R.id.right_tv);
        WalletBillsActivity bills = AppDriver.next(wallet);
        RecyclerView list = bills(bills, 0);
        // The first request brings 10 of the 15.
        AppDriver.waitFor("first page", () -> list.getAdapter().getItemCount() == 10);

        // The network is down while the next page loads: the bills shown stay.
        android.view.View layout = (android.view.View) list.getParent();
        // Nothing listens on port 1 there, so loading the next page fails to connect; switching
        // the property back makes later requests reach the backend.
        System.setProperty("czx.server", "http://127.0.0.1:1");
        // Scrolling far past the end asks for the next page.
        list.scrollBy(0, 100_000);
        // The 正在加载 footer hides once the load ends, here by failing.
        AppDriver.waitFor("failed load", () -> AppDriver.findByText(layout, "正在加载").getVisibility() == android.view.View.GONE);
        // Restored before the assertions so the next load reaches the backend.
        System.setProperty("czx.server", backend.url());
        assertEquals(10, list.getAdapter().getItemCount());

        // Back online, the next scroll to the end brings the rest.
        list.scrollBy(0, -100);
        // Scrolling up a little and then to the end again is a new scroll that reaches the end,
        // which asks for the page again.
        list.scrollBy(0, 100_000);
        AppDriver.waitFor("all bills", () -> list.getAdapter().getItemCount() == 15);
    }

    @Test
    public void depositNeedsAnAmountOfTenOrMoreAndABalanceThatCoversIt() {
        // 100 covers the viewing fee but not a deposit of 500.
        WalletApp.give(backend, driver, 100);
        PayGoodsDepositActivity pay = deposit();
        // The carrier's quote of 3000, posted by deposit(), fills the deal price.
        assertEquals("3000.0", text(pay, R.id.done_price));
        click(pay, R.id.confirm_pay);
        assertEquals("请输入定金金额", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.deposit_price, "9.5");
        click(pay, R.id.confirm_pay);
        // An empty amount and one below 10, such as 9.5, are refused on the screen before any pay
        // window opens.
        assertEquals("订金最低10元", ShadowToast.getTextOfLatestToast());

        // The server refuses what the balance does not cover, and its message is shown.
        type(pay, R.id.deposit_price, "500");
        click(pay, R.id.confirm_pay);
        // Option 0 pays from the balance; the refusal comes from the server, whose message is the
        // toast.
        WalletApp.payWith(pay, 0);
        waitForToast("账户余额不足");
        assertFalse(pay.isFinishing());
        // only the cargo's fee of 0.1 for seeing it was taken
        assertEquals(99.9, WalletApp.balance(backend, driver), 0.001);
        assertTrue(backend.table("shippingOrder", "shippingOrderId").all().isEmpty());
        // No deposit bill was written.
        assertNull(backend.table("bill", "billId").first("remark", "支付定金"));
    }

    @Test
    public void aDepositThatIsNotANumberIsRefused() {
        PayGoodsDepositActivity pay = deposit();
        type(pay, R.id.deposit_price, ".");
        click(pay, R.id.confirm_pay);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // confirmPayWindow stays null, so no pay window was built for an amount of '.'.
        assertNull(ReflectionHelpers.getField(pay, "confirmPayWindow"));
    }

    @Test
    public void theReopenedPayWindowShowsTheChangedDepositThatIsPaid() {
        WalletApp.give(backend, driver, 1000);
        PayGoodsDepositActivity pay = deposit();
        type(pay, R.id.deposit_price, "500");
        click(pay, R.id.confirm_pay);
        // The window built for 500 is read by reflection and cancelled.
        ConfirmPayWindow window = ReflectionHelpers.getField(pay, "confirmPayWindow");
        click(window.getContentView().findViewById(R.id.confirm_cancel));
        type(pay, R.id.deposit_price, "600");
        click(pay, R.id.confirm_pay);
        // The window shown after the change carries 600, not the cancelled 500.
        assertEquals("¥600.0", WalletApp.payWindowText(pay, R.id.pay_price));
        paid(pay);
        // 1000 − 0.1 − 600 = 399.9, so 600 was the amount charged.
        assertEquals(399.9, WalletApp.balance(backend, driver), 0.001);
    }

    @Test
    public void weChatPayAndAlipayEndUnpaidWithTheirMessages() {
        WalletApp.give(backend, driver, 1000);
        PayGoodsDepositActivity pay = deposit();
        type(pay, R.id.deposit_price, "500");
        click(pay, R.id.confirm_pay);

        // WeChat Pay: the order goes to the WeChat SDK, which finds no WeChat and answers -1.
        WxPay order = WalletApp.payByWeChat(pay);
        assertEquals("wx0000000000000000", order.appId);
        assertEquals("Sign=WXPay", order.packageValue);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Alipay: the order string goes to PayTask, which answers that the user cancelled.
        click(pay, R.id.confirm_pay);
        // Option 3 in the pay window is the order-string payment.
        WalletApp.payWith(pay, 3);
        waitForToast("用户取消");

        assertFalse(pay.isFinishing());
        // Only the 0.1 viewing fee left the balance; neither payment charged anything or made an
        // order.
        assertEquals(999.9, WalletApp.balance(backend, driver), 0.001);
        assertTrue(backend.table("shippingOrder", "shippingOrderId").all().isEmpty());
    }

    @Test
    public void afterPayingTheCompanyIsVisitedAgainAndItsFavouriteAsksToPay() {
        // A cargo that names no company has no company to visit; it is listed first.
        JsonObject bare = cargo.deepCopy();
        bare.remove("cargoId");
        // Dropping cargoId lets insert give the copy a new id, and dropping company leaves it
        // without a company.
        bare.remove("company");
        backend.table("cargo", "cargoId").insert(bare);
        WalletApp.give(backend, driver, 1000);
        MainActivity main = WalletApp.start(backend, driver);
        PayGoodsDepositActivity pay = depositFromTheCargo(main, 0);
        type(pay, R.id.deposit_price, "100");
        click(pay, R.id.confirm_pay);
        PaySuccessActivity other = paid(pay);
        click(other, R.id.btnAgain);
        // With no company, btnAgain starts nothing and the success screen stays open.
        assertNull(shadowOf(other).getNextStartedActivity());
        assertFalse(other.isFinishing());

        // 不再提示 on the cargo's pay-to-see notice does not also silence the pay-to-favourite one.
        assertTrue(prefs().getBoolean("not_notice"));
        // Position 1 is the original cargo, which has its company.
        pay = depositFromTheCargo(main, 1);
        type(pay, R.id.deposit_price, "100");
        click(pay, R.id.confirm_pay);
        PaySuccessActivity success = paid(pay);
        click(success, R.id.btnAgain);
        // This time btnAgain finishes the success screen and opens CompanyHomeActivity, with
        // Constants.company set to the shipper's company.
        assertTrue(success.isFinishing());
        CompanyHomeActivity home = AppDriver.next(success);
        assertEquals("李老板物流", Constants.company.name);
        click(home, R.id.home_unstore);
        // home_unstore opens a dialog with the pay-to-favourite text even though not_notice is
        // true.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        assertEquals(home.getString(R.string.pay_store_notice), AppDriver.text(notice.getWindow().getDecorView(), R.id.pay_message));
    }

    /** Home › 我要找货 › the cargo at the position › 付定金. */
    private PayGoodsDepositActivity depositFromTheCargo(MainActivity main, int position) {
        FindGoodsActivity find = find(main);
        // The row tap opens the GoodsDetailH5Activity that deposit(detail) continues from.
        AppDriver.row(list(find), position).performClick();
        return deposit(AppDriver.next(find));
    }

    /** 我要找货 › 找货记录 › the carrier's quote of 3000 on the cargo › 付定金, for the signed-in carrier. */
    private PayGoodsDepositActivity deposit() {
        MainActivity main = WalletApp.start(backend, driver);
        // Posts the quote of 3000 through the API with the token the signed-in app saved in
        // preferences, so 找货记录 lists it as the carrier's own.
        AppDriver.call(backend, prefs().getString("user_token"), "POST", "/api/quotation",
                new GivePriceRequest(cargo.get("cargoId").getAsInt(), "3000").toString());
        FindGoodsActivity find = find(main);
        click(find, R.id.right_tv);
        FindGoodsRecordActivity records = AppDriver.next(find);
        AppDriver.row(list(records), 0).performClick();
        return deposit(AppDriver.next(records));
    }

    /** Home › 我要找货. */
    private static FindGoodsActivity find(MainActivity main) {
        android.widget.AdapterView<?> menu = main.findViewById(R.id.home_menu);
        // No view is passed; the item click for position 5 opens FindGoodsActivity.
        menu.performItemClick(null, 5, 5);
        return AppDriver.next(main);
    }

    /** The list of the screen's first page. */
    private static RecyclerView list(AppCompatActivity screen) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so position
        // 0 is the first page.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.news_viewPager + ":0")
                .getView().findViewById(R.id.slip_recycler_view);
    }

    /** The cargo's detail › 确定 on the pay-to-see notice with 不再提示 ticked, while it shows › 付定金. */
    private static PayGoodsDepositActivity deposit(GoodsDetailH5Activity detail) {
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice can be absent, as on a later visit once not_notice is saved, so it is ticked
        // and confirmed only while it shows.
        if (notice != null && notice.isShowing()) {
            ((CheckBox) notice.findViewById(R.id.not_notice)).setChecked(true);
            notice.findViewById(R.id.confirm_ok).performClick();
        }
        click(detail, R.id.pay_deposit);
        PayGoodsDepositActivity pay = AppDriver.next(detail);
        // Waits until userMoney, read by reflection, is set before the tests open the pay window.
        AppDriver.waitFor("balance", () -> org.robolectric.util.ReflectionHelpers.getField(pay, "userMoney") != null);
        return pay;
    }

    /** Pays the deposit from the balance: the pay screen closes on the success screen. */
    private static PaySuccessActivity paid(PayGoodsDepositActivity pay) {
        WalletApp.payWith(pay, 0);
        // Waits for the pay screen to finish, then expects the success toast and takes the success
        // screen it started.
        AppDriver.waitFor("paid", pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        return AppDriver.next(pay);
    }

    private static RecyclerView bills(WalletBillsActivity bills, int tab) {
        // advance(0) runs before the page fragment for the tab is looked up by its switcher tag.
        AppDriver.advance(0);
        return bills.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.publish_content + ":" + tab)
                .getView().findViewById(R.id.slip_recycler_view);
    }
}
