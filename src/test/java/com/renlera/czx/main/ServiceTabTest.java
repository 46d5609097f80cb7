/*
 * Tests the Services tab at index 3, and the web page it opens, for a shipper with a company. The
 * banner pager, the service menu, the side ad and the article list all fill from requests, so each
 * is awaited before use. Clicks are then checked by their toast or by the WebActivity they start,
 * whose title and last loaded URL are read through the helpers.
 */
package com.renlera.czx.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.WebActivity;
import com.renlera.czx.activity.fragment.ServiceFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Services tab (ads, service menu, articles with load more) and reading a web page. */
public class ServiceTabTest extends MainTest {
    private MainActivity main;
    private View service;

    @Before
    public void setUp() {
        JsonObject user = AppDriver.signIn(backend, "13800000031", "商户", "老王");
        MainSupport.company(backend, user, "王氏物流", "专线", 3);
        main = MainSupport.startMain(backend);
        service = MainSupport.<ServiceFragment>tab(main, 3).getView();
    }

    /**
     * Returns the WebActivity most recently started from the main screen.
     */
    private static WebActivity web(MainActivity from) {
        return AppDriver.next(from);
    }

    private static String loaded(WebActivity web) {
        // Robolectric's WebView shadow records the last URL given to the WebView, which is the
        // page actually requested.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void adsAndServiceMenuComeFromTheirHosts() {
        // The banner's pager is the first child of content_banner.
        ViewPager banner = (ViewPager) ((ViewGroup) service.findViewById(R.id.content_banner)).getChildAt(0);
        AppDriver.waitFor("banners", () -> banner.getAdapter().getCount() == 3);
        GridView menu = service.findViewById(R.id.service_menu);
        AppDriver.waitFor("menu", () -> menu.getAdapter().getCount() == 5);
        // The side ad gets its click listener only after its data arrives, so the wait is on the
        // listener.
        AppDriver.waitFor("side ad", () -> service.findViewById(R.id.left_banner).hasOnClickListeners());
        AppDriver.click(service.findViewById(R.id.left_banner));
        assertEquals("该功能正在开发中，敬请期待！", ShadowToast.getTextOfLatestToast());

        // Menu item 0 toasts the same not-ready message as the side ad, item 3 reports the mini
        // program is unavailable, and item 2 opens the loans page in the web screen.
        menu.performItemClick(null, 0, 0);
        assertEquals("该功能正在开发中，敬请期待！", ShadowToast.getTextOfLatestToast());
        menu.performItemClick(null, 3, 3);
        assertEquals("小程序不可用", ShadowToast.getTextOfLatestToast());
        menu.performItemClick(null, 2, 2);
        WebActivity web = web(main);
        assertEquals("物流贷款", AppDriver.text(web.getWindow().getDecorView(), R.id.title));
        assertEquals("https://h5.freight.example/loans", loaded(web));
    }

    @Test
    public void scrollingToTheEndAddsTheNextArticles() {
        ListView news = service.findViewById(R.id.service_news);
        // the first page holds the five seeded articles; twenty more are stored after it
        AppDriver.waitFor("first page", () -> news.getAdapter().getCount() == 5);
        // Twenty more shown articles in category 13, each with an empty url, are stored after the
        // first page has loaded.
        for (int i = 0; i < 20; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("title", "行业资讯" + i);
            row.addProperty("url", "");
            row.addProperty("articleCategoryId", "13");
            row.addProperty("ifShow", true);
            row.addProperty("addTime", "2024-02-01 09:00:00");
            backend.table("article", "id").insert(row);
        }
        NestedScrollView scroll = service.findViewById(R.id.ns_service);
        // Scrolling to the child's measured height minus the view's own height puts the view at
        // its bottom, which loads the next page and grows the list from 5 to 10.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        AppDriver.waitFor("second page", () -> news.getAdapter().getCount() == 10);

        // Scrolling back to the top first makes the next bottom scroll a new change; this time the
        // end toast shows and the list stays at ten.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        AppDriver.waitFor("end", () -> ShadowToast.showedToast("没有更多资讯了"));
        assertEquals(10, news.getAdapter().getCount());
    }

    @Test
    public void articlesAndLinksOpenInTheWebPage() {
        ListView news = service.findViewById(R.id.service_news);
        AppDriver.waitFor("articles", () -> news.getAdapter().getCount() == 5);
        // Position 1 opens the article detail page for the article whose id is 2.
        news.performItemClick(null, 1, 1);
        WebActivity web = web(main);
        assertEquals("文章详情", AppDriver.text(web.getWindow().getDecorView(), R.id.title));
        assertEquals("https://h5.service.example/articleDetail/2", loaded(web));

        shadowOf((WebView) web.findViewById(R.id.web_view)).getWebViewClient()
                .shouldOverrideUrlLoading(web.findViewById(R.id.web_view), "tel:13800000000");
        // Passing a tel: link to the page's WebViewClient starts a dial intent for that number.
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }
}
