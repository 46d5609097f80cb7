/*
 * Robolectric tests cover the shipper's side: searching manufacturers, logistics companies and
 * lines from Home, opening a company page behind a confirm dialog, and keeping and listing
 * favorites. Each test seeds companies through the local company() helper, which registers an
 * owner and company and then saves a showcase over the API. line() supplies that showcase for
 * companies with one main route. A shipper with a wallet balance is created fresh for every test.
 */
package com.renlera.czx.company;

import static com.renlera.czx.AppDriver.call;
import static com.renlera.czx.AppDriver.choose;
import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.company.CompanyApp.company;
import static com.renlera.czx.company.CompanyApp.next;
import static com.renlera.czx.company.CompanyApp.popup;
import static com.renlera.czx.company.CompanyApp.rows;
import static com.renlera.czx.company.CompanyApp.settle;
import static com.renlera.czx.company.CompanyApp.start;
import static com.renlera.czx.company.CompanyApp.tab;
import static com.renlera.czx.company.CompanyApp.tapItem;
import static com.renlera.czx.company.CompanyApp.tapRow;
import static com.renlera.czx.company.CompanyApp.toast;
import static com.renlera.czx.company.CompanyApp.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.renlera.czx.R;
import com.renlera.czx.activity.CompanyHomeActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.MineStarActivity;
import com.renlera.czx.activity.SearchCompanyActivity;
import com.renlera.czx.activity.SearchLinesActivity;
import com.renlera.czx.activity.SearchLogisticsActivity;
import com.renlera.czx.activity.YbSearchLineActivity;
import com.renlera.czx.activity.fragment.StarCompanyFragment;
import com.renlera.czx.wallet.WalletApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

/** Searches from Home, a company's page and favorite, my favorites. */
@RunWith(RobolectricTestRunner.class)
public class CompanySearchTest {
    private Backend backend;
    private JsonObject shipper;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        shipper = user(backend, "13900000001", "商户");
        // Puts 10 in the shipper's wallet before any search; the tests that open a company page
        // confirm a dialog first.
        WalletApp.give(backend, shipper, 10);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** A verified company of a new owner, with its showcase saved as CompanyShowActivity saves it. */
    private int company(String mobile, String category, String name, String showcase) throws Exception {
        // Registers a new owner for each company, then PUTs the showcase JSON with that owner's
        // token as the showcase screen would.
        JsonObject owner = user(backend, mobile, category);
        int id = CompanyApp.company(backend, owner, name, null).get("companyId").getAsInt();
        call(backend, backend.issueToken(owner.get("username").getAsString()), "PUT", "/api/company/" + id, showcase);
        return id;
    }

    /**
     * Showcase JSON for one main route from city 113 in province 9 to the given target. For
     * example, line("1", "101", "北京") gives targetProvinceId 1, targetCityId 101 and
     * routeDescription "北京".
     */
    private static String line(String target, String targetId, String targetName) {
        return "{\"routeDescription\":\"" + targetName + "\",\"deliveryProvinceId\":\"9\",\"deliveryCityId\":\"113\",\"routes\":[{\"type\":\"主营\","
                + "\"originProvinceId\":\"9\",\"originCityId\":\"113\",\"targetProvinceId\":\"" + target + "\",\"targetCityId\":\""
                + targetId + "\",\"targetCityName\":\"" + targetName + "\"}]}";
    }

    /**
     * Taps the Home menu item carrying the given label and returns the screen it opens, settled so
     * the first search has loaded.
     */
    private <T extends android.app.Activity> T fromHome(MainActivity main, String menu, Class<T> screen) {
        tapItem(main.getWindow().getDecorView(), R.id.home_menu, menu);
        T found = next(main, screen);
        settle();
        return found;
    }

    @Test
    public void manufacturersAreFoundByIndustryAndOpenedBehindThePayNotice() throws Exception {
        int crane = company("13700000001", "厂家", "郑州重型机械有限公司", "{\"professionIds\":\"1\",\"mainBusiness\":\"起重机\"}");
        company("13700000002", "厂家", "洛阳建材厂", "{\"professionIds\":\"3\"}");
        company("13700000003", "三方物流", "中原物流有限公司", "{}");
        SearchCompanyActivity search = fromHome(start(backend, shipper), "厂家查询", SearchCompanyActivity.class);
        // Two rows: the two manufacturers, while the logistics company is left out.
        assertEquals(2, rows(search, R.id.slip_recycler_view).size());

        click(search, R.id.end_city);
        // Filters by the 机械设备 industry, which the test expects to match only the company saved
        // with professionIds 1.
        popup("机械设备");
        popup("确定");
        List<String> found = rows(search, R.id.slip_recycler_view);
        assertEquals(1, found.size());
        // The row must show both the company's name and its main product, taken from mainBusiness.
        assertTrue(found.get(0), found.get(0).contains("郑州重型机械有限公司") && found.get(0).contains("主营产品：起重机"));

        tapRow(search, R.id.slip_recycler_view, 0);
        // Opening a company from the results goes through a confirm dialog first.
        choose("确定");
        settle();
        CompanyHomeActivity home = next(search, CompanyHomeActivity.class);
        String url = shadowOf((WebView) home.findViewById(R.id.company_web)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/company/" + crane + "?userId=" + shipper.get("userId").getAsInt()));
        // Opening the page once raises the company's visitCount to 1.
        assertEquals("1", backend.table("company", "companyId").get(crane).get("visitCount").getAsString());
    }

    @Test
    public void logisticsAreFoundByDestination() throws Exception {
        company("13700000011", "三方物流", "中原物流有限公司", line("1", "101", "北京"));
        company("13700000012", "三方物流", "申城物流有限公司", line("2", "102", "上海"));
        SearchLogisticsActivity search = fromHome(start(backend, shipper), "三方物流查询", SearchLogisticsActivity.class);
        assertEquals(2, rows(search, R.id.slip_recycler_view).size());

        click(search, R.id.end_city);
        // Picks 北京 twice, once as province and once as city, keeping the company whose route
        // targets 101.
        popup("北京");
        popup("北京");
        List<String> found = rows(search, R.id.slip_recycler_view);
        assertEquals(1, found.size());
        assertTrue(found.get(0), found.get(0).contains("中原物流有限公司") && found.get(0).contains("直达线路：北京"));
    }

    @Test
    public void linesAreFoundByKeyword() throws Exception {
        company("13700000021", "专线", "郑州-北京专线", line("1", "101", "北京"));
        company("13700000022", "专线", "郑州-上海专线", line("2", "102", "上海"));
        SearchLinesActivity search = fromHome(start(backend, shipper), "专线查询", SearchLinesActivity.class);
        assertEquals(2, rows(search, R.id.slip_recycler_view).size());

        click(search, R.id.right_search);
        YbSearchLineActivity byName = next(search, YbSearchLineActivity.class);
        EditText input = byName.findViewById(R.id.switchcity_input);
        input.setText("上海");
        // Sends the keyboard's search action, as pressing search on the soft keyboard does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        List<String> found = rows(byName, R.id.slip_recycler_view);
        assertEquals(1, found.size());
        assertTrue(found.get(0), found.get(0).contains("郑州-上海专线"));
    }

    @Test
    public void aCompanyIsKeptAsFavoriteAndDropped() throws Exception {
        int id = company("13700000031", "专线", "郑州-北京专线", line("1", "101", "北京"));
        SearchLinesActivity search = fromHome(start(backend, shipper), "专线查询", SearchLinesActivity.class);
        tapRow(search, R.id.slip_recycler_view, 0);
        choose("确定");
        settle();
        CompanyHomeActivity home = next(search, CompanyHomeActivity.class);
        // Of the two toggle views, home_store shows the favorite state and home_unstore the other,
        // so only home_unstore is visible at first.
        assertEquals(View.GONE, home.findViewById(R.id.home_store).getVisibility());

        click(home, R.id.home_unstore);
        choose("确定");
        toast("收藏成功");
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_store).getVisibility());
        JsonObject favorite = backend.table("favorite", "favoriteId").all().get(0);
        // Company id and type are joined into one string, so one assertion checks that the
        // favorite records both.
        assertEquals(id + " 专线", favorite.get("companyId").getAsInt() + " " + favorite.get("type").getAsString());

        click(home, R.id.home_store);
        choose("确定");
        toast("取消成功");
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_unstore).getVisibility());
        // Dropping the favorite deletes its row rather than leaving it marked.
        assertTrue(backend.table("favorite", "favoriteId").all().isEmpty());
    }

    @Test
    public void myFavoritesAreListedByKind() throws Exception {
        int line = company("13700000041", "专线", "郑州-北京专线", line("1", "101", "北京"));
        int factory = company("13700000042", "厂家", "郑州重型机械有限公司", "{}");
        // Posts one line favorite and one manufacturer favorite over the API with the shipper's
        // token, so the list screen has one of each kind.
        for (String favorite : new String[]{"{\"companyId\":\"" + line + "\",\"type\":\"专线\"}", "{\"companyId\":\"" + factory + "\",\"type\":\"厂家\"}"}) {
            call(backend, backend.issueToken(shipper.get("username").getAsString()), "POST", "/api/favorite", favorite);
        }
        MainActivity main = start(backend, shipper);
        // Tab 4 is where the entry to my favorites sits.
        tab(main, 4);
        click(main, R.id.mine_star);
        MineStarActivity stars = next(main, MineStarActivity.class);
        settle();
        List<String> lines = rows(stars, R.id.slip_recycler_view);
        // The first tab lists only the line favorite.
        assertEquals(1, lines.size());
        assertTrue(lines.get(0), lines.get(0).contains("郑州-北京专线"));

        ((TabLayout) stars.findViewById(R.id.extend_tabs)).getTabAt(2).select();
        settle();
        View factories = null;
        for (Fragment fragment : stars.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StarCompanyFragment) {
                factories = fragment.getView();
            }
        }
        List<String> found = rows(factories, R.id.slip_recycler_view);
        assertEquals(1, found.size());
        assertTrue(found.get(0), found.get(0).contains("郑州重型机械有限公司"));
    }
}
