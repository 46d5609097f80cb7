/*
 * Exercises finding cargo as a driver and the shipper's view of what drivers did, in Robolectric
 * against the backend started by FindCargoBase. signInBoth signs in the shipper and then the
 * driver, so the driver's session is the one left in prefs; tests that act as the shipper switch
 * with useSession. Cargo is created through the API by publish with the shipper's token. Screens
 * are reached from Home through home(...), and pager pages are found by fragment tag and popups
 * through private fields. Loads are asynchronous, so each check first polls an adapter count or a
 * loaded URL with waitFor.
 */
package com.renlera.czx.findcargo;

import static com.renlera.czx.AppDriver.call;
import static com.renlera.czx.AppDriver.prefs;
import static com.renlera.czx.AppDriver.row;
import static com.renlera.czx.AppDriver.scrollToEnd;
import static com.renlera.czx.AppDriver.signIn;
import static com.renlera.czx.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.AssignCargoActivity;
import com.renlera.czx.activity.FindGoodsActivity;
import com.renlera.czx.activity.FindGoodsRecordActivity;
import com.renlera.czx.activity.GoodsDetailH5Activity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.MyGoodsDetailH5Activity;
import com.renlera.czx.activity.PublishGoodsActivity;
import com.renlera.czx.activity.SearchActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.request.GivePriceRequest;
import com.renlera.czx.request.PublishGoodsRequest;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.wallet.WalletApp;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

/** A driver finds cargo, opens it behind the pay-to-see notice and quotes on it. */
@RunWith(RobolectricTestRunner.class)
public class FindCargoTest extends FindCargoBase {
    private UserInfo shipper;
    /**
     * Each token is read right after its sign-in, because prefs hold only the latest session.
     */
    private String shipperToken;
    private UserInfo driver;
    private String driverToken;

    @Before
    public void signInBoth() {
        shipper = signIn(backend, "13800000001", "厂家");
        shipperToken = prefs().getString("user_token");
        // Signed in last on purpose, so every test runs as the driver unless it switches sessions.
        driver = signIn(backend, "13900000002", "司机");
        driverToken = prefs().getString("user_token");
    }

    @Test
    public void driverFindsPublishedCargoByTabRouteAndTruck() {
        // Two ordinary cargos and one short-haul cargo; tab 0 of the search lists the ordinary
        // ones and tab 1 lists the short-haul one.
        publish("普通货源", 9, 113, "河南省郑州", 5, 106, "江苏省南京", "9.6", "郑州钢材");
        publish("普通货源", 8, 111, "浙江省杭州", 7, 110, "湖北省武汉", "17.5", "杭州纺织");
        publish("短驳货源", 9, 113, "河南省郑州", 9, 114, "河南省洛阳", "4.2", "短途建材");

        // Home entry 5 opens cargo search.
        FindGoodsActivity find = home(AppDriver.startWithRegions(), 5);
        RecyclerView all = list(find, 0);
        AppDriver.waitFor("全国 list", () -> all.getAdapter().getItemCount() == 2);
        // Position 0 is expected to hold the later of the two ordinary cargos published.
        assertEquals("杭州纺织", remark(all, 0));
        RecyclerView shortHaul = list(find, 1);
        AppDriver.waitFor("短驳 list", () -> shortHaul.getAdapter().getItemCount() == 1);
        assertEquals("短途建材", remark(shortHaul, 0));

        // Origin 河南省 › 郑州 in the popup: only the cargo from 郑州 stays.
        Fragment page = page(find, 0);
        AppDriver.click(page.getView().findViewById(R.id.begin_city));
        // The popup is read from the page's field only after begin_city has been clicked, so it
        // exists by then.
        AdapterView<?> grid = popupGrid(page, "beginCityPopWindow", R.id.grid_cell);
        // Both clicks land on the same grid: the first picks a province, the grid then lists its
        // cities, and the second is expected to pick 郑州.
        grid.performItemClick(null, 9, 0);
        grid.performItemClick(null, 1, 0);
        assertEquals("郑州", text(page.getView(), R.id.title_begin));
        AppDriver.waitFor("route filter", () -> all.getAdapter().getItemCount() == 1);
        assertEquals("郑州钢材", remark(all, 0));

        // A 17.5 m truck: nothing from 郑州; origin back to 全国: the cargo from 杭州.
        AppDriver.click(page.getView().findViewById(R.id.order_by));
        AdapterView<?> lengths = popupGrid(page, "trunkTypeWindow", R.id.trunk_length);
        // Each truck length is looked up by item; for the cell equal to "17.5", a view is built
        // with no convertView and its root is clicked to toggle that length.
        for (int i = 0; i < lengths.getCount(); i++) {
            if ("17.5".equals(lengths.getItemAtPosition(i))) {
                lengths.getAdapter().getView(i, null, lengths).findViewById(R.id.rootView).performClick();
            }
        }
        // Confirming applies the length. The 郑州 cargo allows only 9.6 m and the short-haul one is
        // on the other tab, so the list empties.
        AppDriver.click(((android.widget.PopupWindow) ReflectionHelpers.getField(page, "trunkTypeWindow")).getContentView()
                .findViewById(R.id.submit_confirm));
        AppDriver.waitFor("truck filter", () -> all.getAdapter().getItemCount() == 0);
        AppDriver.click(page.getView().findViewById(R.id.begin_city));
        AdapterView<?> provinces = popupGrid(page, "beginCityPopWindow", R.id.grid_cell);
        ((android.widget.RadioButton) ReflectionHelpers.getField(ReflectionHelpers.getField(page, "beginCityPopWindow"), "province")).setChecked(true);
        provinces.performItemClick(null, 0, 0);
        AppDriver.waitFor("全国 with 17.5 m", () -> all.getAdapter().getItemCount() == 1);
        assertEquals("杭州纺织", remark(all, 0));
    }

    @Test
    public void detailAsksToPayUntilToldNotToAndShowsTheCargoPage() {
        int cargoId = publish("普通货源", 9, 113, "河南省郑州", 5, 106, "江苏省南京", "9.6", "郑州钢材");
        FindGoodsActivity find = home(AppDriver.startWithRegions(), 5);
        RecyclerView all = list(find, 0);
        AppDriver.waitFor("list", () -> all.getAdapter().getItemCount() == 1);

        // 取消 on the notice leaves the detail unseen.
        row(all, 0).performClick();
        GoodsDetailH5Activity detail = AppDriver.next(find);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.pay_see_notice), text(notice.getWindow().getDecorView(), R.id.pay_message));
        // Cancelling finishes the detail without the cargo being fetched.
        notice.findViewById(R.id.confirm_cancel).performClick();
        assertTrue(detail.isFinishing());

        // 确定 with no money for the fee: the server refuses, its message shows and the detail closes.
        detail = openDetail(find, all, false);
        AppDriver.waitForToast("余额不足");
        assertTrue(detail.isFinishing());
        JsonObject money = backend.table("money", "moneyId").first("userId", driver.userId);
        // Edits the money row that the end of the test reads again: 1.0 before the view, and 0.9
        // after a fee of 0.1.
        money.addProperty("balance", 1.0);

        // 不再提示 and 确定: the cargo is fetched, then its page is shown; the view is stored.
        detail = openDetail(find, all, true);
        assertTrue(prefs().getBoolean("not_notice"));
        String url = loadedUrl(detail);
        assertEquals("http://h5.freight.example/cargo/" + cargoId + "?userId=" + driver.userId, url);
        assertTrue(AppDriver.page(backend, url).contains("郑州钢材"));
        assertEquals(1, backend.table("visitor", "visitorId").all().size());

        // The next time there is no notice.
        Dialog before = ShadowDialog.getLatestDialog();
        row(all, 0).performClick();
        detail = AppDriver.next(find);
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertEquals(url, loadedUrl(detail));
        // The fee was taken once, as one bill.
        assertEquals(0.9, money.get("balance").getAsDouble(), 0.001);
        assertEquals(1, backend.table("bill", "billId").all().size());
    }

    @Test
    public void cargoFoundBySearchOpensAsItself() {
        publish("普通货源", 8, 111, "浙江省杭州", 7, 110, "湖北省武汉", "17.5", "杭州纺织");
        int cargoId = publish("普通货源", 9, 113, "河南省郑州", 5, 106, "江苏省南京", "9.6", "郑州钢材");
        // Gives the driver a balance so that the notice's 确定 goes through.
        WalletApp.give(backend, backend.table("user", "userId").get(driver.userId), 1);
        MainActivity main = AppDriver.startWithRegions();
        AppDriver.click(main.findViewById(R.id.right_iv));
        SearchActivity search = AppDriver.next(main);
        EditText input = search.findViewById(R.id.switchcity_input);
        input.setText("钢材");
        // The search action queries 钢材, which matches the remark of only one of the two cargos.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.slip_recycler_view_hy);
        AppDriver.waitFor("cargo found", () -> found.getAdapter().getItemCount() == 1);
        GoodsDetailH5Activity detail = openDetail(search, found, false);
        assertEquals("http://h5.freight.example/cargo/" + cargoId + "?userId=" + driver.userId, loadedUrl(detail));
        // The detail records the opened cargo in Constants.findGoodsItem, shared static state, and
        // it must be the searched cargo.
        assertEquals(cargoId, Constants.findGoodsItem.cargoId);
    }

    @Test
    public void ownCargoOpensWithoutTheNoticeAndIsNoView() {
        int cargoId = publish("普通货源", 9, 113, "河南省郑州", 5, 106, "江苏省南京", "9.6", "郑州钢材");
        // As the publisher, the shipper opens the cargo with no notice, and loading his own page
        // records no visitor.
        useSession(shipper, shipperToken);
        FindGoodsActivity find = home(AppDriver.startWithRegions(), 5);
        RecyclerView all = list(find, 0);
        AppDriver.waitFor("list", () -> all.getAdapter().getItemCount() == 1);
        row(all, 0).performClick();
        GoodsDetailH5Activity detail = AppDriver.next(find);
        assertNull(ShadowDialog.getLatestDialog());
        String url = loadedUrl(detail);
        assertEquals("http://h5.freight.example/cargo/" + cargoId + "?userId=" + shipper.userId, url);
        AppDriver.page(backend, url);
        assertTrue(backend.table("visitor", "visitorId").all().isEmpty());
    }

    @Test
    public void driverQuotesOnFoundCargoAndTheShipperSeesQuoteCallAndView() {
        int cargoId = publish("普通货源", 9, 113, "河南省郑州", 5, 106, "江苏省南京", "9.6", "郑州钢材");
        WalletApp.give(backend, backend.table("user", "userId").get(driver.userId), 1);
        FindGoodsActivity find = home(AppDriver.startWithRegions(), 5);
        RecyclerView all = list(find, 0);
        AppDriver.waitFor("list", () -> all.getAdapter().getItemCount() == 1);
        GoodsDetailH5Activity detail = openDetail(find, all, false);

        // The page's 拨打电话 is recorded, then the page turns to the dialer.
        String callLink = AppDriver.page(backend, loadedUrl(detail)).replaceAll("(?s).*href=\"([^\"]*call[^\"]*)\".*", "$1");
        String tel = AppDriver.page(backend, callLink).replaceAll("(?s).*href=\"(tel:[^\"]*)\".*", "$1");
        assertEquals("tel:" + shipper.mobile, tel);
        WebView web = detail.findViewById(R.id.cargo_web);
        // The WebViewClient must claim tel: URLs and start ACTION_DIAL with the same number.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tel));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(tel, dial.getDataString());

        // 报价: empty is refused in the dialog, a price is posted.
        AppDriver.click(detail.findViewById(R.id.give_price));
        Dialog price = ShadowDialog.getLatestDialog();
        // An empty price is refused with a toast and the dialog stays open; only then is 3000
        // entered and posted.
        price.findViewById(R.id.edittext_ok).performClick();
        assertEquals("请输入您的报价", ShadowToast.getTextOfLatestToast());
        assertTrue(price.isShowing());
        ((EditText) price.findViewById(R.id.edittext_value)).setText("3000");
        price.findViewById(R.id.edittext_ok).performClick();
        AppDriver.waitForToast("报价成功");
        JsonObject quote = backend.table("quotation", "quotationId").all().get(0);
        assertEquals(cargoId, quote.get("cargoId").getAsInt());
        assertEquals(driver.userId, quote.get("userId").getAsInt());

        // The shipper opens the cargo from Home › 我要发货 › 发货记录 › 发布中: 已报价, 已来电 and 浏览过 name the driver.
        useSession(shipper, shipperToken);
        // Home entry 4 opens the shipper's publish screen, and right_tv opens his records; page 1
        // of publish_content is the 发布中 list.
        PublishGoodsActivity publish = home(AppDriver.startWithRegions(), 4);
        AppDriver.click(publish, R.id.right_tv);
        AppCompatActivity records = AppDriver.next(publish);
        ((ViewPager) records.findViewById(R.id.publish_content)).setCurrentItem(1);
        // Runs pending main-looper work so the selected page's fragment exists before it is looked
        // up by tag.
        AppDriver.advance(0);
        row(page(records, R.id.publish_content, 1).getView().findViewById(R.id.slip_recycler_view), 0).performClick();
        MyGoodsDetailH5Activity own = AppDriver.next(records);
        ViewPager tabs = own.findViewById(R.id.goods_content);
        // Each of the three tabs (quotes, calls and views) must list exactly one row naming the
        // driver.
        for (int i = 0; i < 3; i++) {
            tabs.setCurrentItem(i);
            AppDriver.waitFor("tab " + i, () -> true);
            RecyclerView rows = page(own, R.id.goods_content, tabs.getCurrentItem()).getView().findViewById(R.id.slip_recycler_view);
            AppDriver.waitFor("rows of tab " + i, () -> rows.getAdapter().getItemCount() == 1);
            assertEquals(driver.nickname, text(row(rows, 0), R.id.user_name));
        }
        tabs.setCurrentItem(0);
        RecyclerView quotes = page(own, R.id.goods_content, 0).getView().findViewById(R.id.slip_recycler_view);
        // The posted "3000" comes back as a number and is shown with one decimal.
        assertEquals("¥3000.0", text(row(quotes, 0), R.id.cargo_price));
    }

    @Test
    public void cargoDispatchedToTheDriverIsCountedListedAndFree() {
        int cargoId = publish("普通货源", 9, 113, "河南省郑州", 5, 106, "江苏省南京", "9.6", "郑州钢材");
        publish("普通货源", 8, 111, "浙江省杭州", 7, 110, "湖北省武汉", "17.5", "杭州纺织");
        // Only the first cargo is assigned, so both the count and the dispatched list must show 1.
        call(backend, shipperToken, "POST", "/api/cargo/" + cargoId + "/assign", "{\"assignUserId\":" + driver.userId + "}");

        MainActivity main = AppDriver.startWithRegions();
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(2).select();
        AppDriver.waitFor("派单货源 count", () -> "1".equals(text(main.getWindow().getDecorView(), R.id.assign_count)));
        AppDriver.click(main.findViewById(R.id.assign_cargo));
        AssignCargoActivity assigned = AppDriver.next(main);
        RecyclerView rows = assigned.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("dispatched list", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("郑州钢材", remark(rows, 0));
        row(rows, 0).performClick();
        GoodsDetailH5Activity detail = AppDriver.next(assigned);
        // Dispatched cargo opens with no pay notice.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("http://h5.freight.example/cargo/" + cargoId + "?userId=" + driver.userId, loadedUrl(detail));
    }

    @Test
    public void driverReviewsHisQuotesCallsAndViews() {
        int cargoId = publish("普通货源", 9, 113, "河南省郑州", 5, 106, "江苏省南京", "9.6", "郑州钢材");
        // What the driver did before, through the same paths: a quote, a look at the page, a call
        // from it, and a call to a truck owner made elsewhere (no cargo).
        call(backend, driverToken, "POST", "/api/quotation", new GivePriceRequest(cargoId, "2800").toString());
        String page = AppDriver.page(backend, "http://h5.freight.example/cargo/" + cargoId + "?userId=" + driver.userId);
        AppDriver.page(backend, page.replaceAll("(?s).*href=\"([^\"]*call[^\"]*)\".*", "$1"));
        JsonObject other = new JsonObject();
        other.addProperty("userId", driver.userId);
        other.addProperty("calledUserId", shipper.userId);
        other.addProperty("callTime", "2024-05-01 10:00:00");
        backend.table("call", "callId").insert(other);

        FindGoodsActivity find = home(AppDriver.startWithRegions(), 5);
        AppDriver.click(find.findViewById(R.id.right_tv));
        FindGoodsRecordActivity records = AppDriver.next(find);
        RecyclerView quotes = list(records, 0);
        AppDriver.waitFor("报价记录", () -> quotes.getAdapter().getItemCount() == 1);
        // The quote of "2800" is shown as a number with one decimal between label text.
        assertEquals("报价2800.0元", text(row(quotes, 0), R.id.cargo_price));
        row(quotes, 0).performClick();
        Intent open = shadowOf(records).getNextStartedActivity();
        // A quote row hands the next screen the cargo id as modelVal and the quoted price as text.
        assertEquals(cargoId, open.getIntExtra("modelVal", 0));
        assertEquals("2800.0", open.getStringExtra("quotation"));

        RecyclerView calls = list(records, 1);
        AppDriver.waitFor("通话记录", () -> calls.getAdapter().getItemCount() == 1);
        // The test expects one call row, carrying the time of the inserted call.
        assertEquals("2024-05-01 10:00:00", text(row(calls, 0), R.id.quotation_time));
        ((ViewPager) records.findViewById(R.id.news_viewPager)).setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView views = list(records, 2);
        AppDriver.waitFor("浏览记录", () -> views.getAdapter().getItemCount() == 1);
        assertEquals("郑州钢材", remark(views, 0));
        // Joins the fields fixed in publish: length 9.6, goods 普货, weight 12 shown as 12.0 吨,
        // truck 高栏.
        assertEquals("9.6/普货/12.0吨/高栏", text(row(views, 0), R.id.goods_describe));
    }

    @Test
    public void driverComesBackToHisQuotesAfterLoadingMore() {
        // Twelve quotes give a first page of 10; scrolling to the end loads the remaining 2.
        FindGoodsRecordActivity records = twelveQuotes();
        RecyclerView quotes = list(records, 0);
        scrollToEnd(quotes);
        AppDriver.waitFor("second page", () -> quotes.getAdapter().getItemCount() == 12);

        // Back on the records (from a quote's cargo, say) the first page is shown afresh, and the
        // second page follows it again, once.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(records);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(records);
        AppDriver.waitFor("first page again", () -> quotes.getAdapter().getItemCount() == 10);
        scrollToEnd(quotes);
        AppDriver.waitFor("second page again", () -> quotes.getAdapter().getItemCount() == 12);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            // Each position is scrolled into view so its row is bound. Twelve distinct prices
            // prove that no quote was listed twice after the reload.
            quotes.scrollToPosition(i);
            shown.add(text(row(quotes, i), R.id.cargo_price));
        }
        assertEquals(12, shown.size());
    }

    @Test
    public void driverKeepsHisQuotesWhenTheNextPageFailsToLoad() {
        FindGoodsRecordActivity records = twelveQuotes();
        RecyclerView quotes = list(records, 0);

        // The network is down while the next page is asked for: the first page stays.
        System.setProperty("czx.server", "http://127.0.0.1:1");
        scrollToEnd(quotes);
        View loading = AppDriver.findByText((View) quotes.getParent(), "正在加载");
        AppDriver.waitFor("the failed page", () -> loading.getVisibility() == View.GONE);
        System.setProperty("czx.server", backend.url());
        // The failed load leaves the first 10 rows in place.
        assertEquals(10, quotes.getAdapter().getItemCount());

        // Once it is back, the same page is asked for again.
        scrollToEnd(quotes);
        AppDriver.waitFor("second page", () -> quotes.getAdapter().getItemCount() == 12);
        // The retried page brings the two oldest quotes; the list is newest first, so 2812 sits at
        // row 0 and 2801 at row 11.
        assertEquals("报价2801.0元", text(row(quotes, 11), R.id.cargo_price));
    }

    /** 我要找货 › 记录 of a driver who quoted 2801 to 2812 on a cargo, its first page of quotes shown. */
    private FindGoodsRecordActivity twelveQuotes() {
        int cargoId = publish("普通货源", 9, 113, "河南省郑州", 5, 106, "江苏省南京", "9.6", "郑州钢材");
        // Posts 2801 through 2812, twelve quotes, each a separate call with the driver's token.
        for (int price = 2801; price <= 2812; price++) {
            call(backend, driverToken, "POST", "/api/quotation", new GivePriceRequest(cargoId, "" + price).toString());
        }
        FindGoodsActivity find = home(AppDriver.startWithRegions(), 5);
        AppDriver.click(find.findViewById(R.id.right_tv));
        FindGoodsRecordActivity records = AppDriver.next(find);
        RecyclerView quotes = list(records, 0);
        // Only 10 rows arrive at first, and the newest quote, 2812, is on top.
        AppDriver.waitFor("报价记录", () -> quotes.getAdapter().getItemCount() == 10);
        assertEquals("报价2812.0元", text(row(quotes, 0), R.id.cargo_price));
        return records;
    }

    // --- screens ---

    /** A row of the list opens the cargo's detail; the pay-to-see notice is confirmed. */
    private GoodsDetailH5Activity openDetail(Activity from, RecyclerView list, boolean notAgain) {
        // Assumes the notice is shown, so it must not be used for cargo the viewer published or
        // had dispatched to him.
        row(list, 0).performClick();
        GoodsDetailH5Activity detail = AppDriver.next(from);
        Dialog notice = ShadowDialog.getLatestDialog();
        ((CheckBox) notice.findViewById(R.id.not_notice)).setChecked(notAgain);
        notice.findViewById(R.id.confirm_ok).performClick();
        return detail;
    }

    /** What the detail's WebView was told to load, once the cargo has been fetched. */
    private static String loadedUrl(Activity detail) {
        WebView web = detail.findViewById(R.id.cargo_web);
        // The URL is set only after the cargo fetch, so the test polls until the WebView has one.
        AppDriver.waitFor("the cargo page", () -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static Fragment page(AppCompatActivity activity, int index) {
        return page(activity, R.id.news_viewPager, index);
    }

    private static Fragment page(AppCompatActivity activity, int pager, int index) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". A page the
        // pager has not created yet gives null, which is why callers idle the looper after
        // setCurrentItem.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + index);
    }

    private static RecyclerView list(AppCompatActivity activity, int index) {
        return page(activity, index).getView().findViewById(R.id.slip_recycler_view);
    }

    private static AdapterView<?> popupGrid(Fragment page, String field, int grid) {
        // The popup is read from a private field of the fragment and exists only after its button
        // has been clicked.
        android.widget.PopupWindow popup = ReflectionHelpers.getField(page, field);
        return popup.getContentView().findViewById(grid);
    }

    private static String remark(RecyclerView list, int position) {
        return text(row(list, position), R.id.goods_remark);
    }

    // --- the shipper's side, through the backend's own paths ---

    /** A cargo as PublishGoodsFragment posts it, published by the shipper. */
    private int publish(String category, int op, int oc, String from, int tp, int tc, String to, String lengths, String remark) {
        // Only route, lengths and remark vary. Truck type, goods, weight 12 and price 3500 are the
        // same for every cargo, and the describe line checked in the records reflects them.
        PublishGoodsRequest request = new PublishGoodsRequest();
        request.category = category;
        request.originProvinceId = "" + op;
        request.originCityId = "" + oc;
        request.originAddress = from;
        request.targetProvinceId = "" + tp;
        request.targetCityId = "" + tc;
        request.targetAddress = to;
        request.trunkLengths = lengths;
        request.trunkTypes = "高栏";
        request.types = "普货";
        request.weight = 12;
        request.price = 3500;
        request.remark = remark;
        // The id comes from the response's content object, the same id the detail URLs and table
        // rows refer to.
        return call(backend, shipperToken, "POST", "/api/cargo", request.toString()).getAsJsonObject("content").get("cargoId").getAsInt();
    }
}
