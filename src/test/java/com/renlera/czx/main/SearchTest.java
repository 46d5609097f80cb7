/*
 * Covers the global search opened from the Home tab and Home's more menu, run as a shipper who has
 * no company. setUp seeds a line company, a third-party company and a driver whose truck location
 * contains the search word, then signs in the shipper last and starts the main screen once for
 * each test. The search helper opens the search screen from Home and fires the keyboard's search
 * action on the input, and rows counts one result list. Later taps are checked through toasts,
 * preferences, dialogs and started intents.
 */
package com.renlera.czx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.DriverH5Activity;
import com.renlera.czx.activity.HomeMenuMoreActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.SearchActivity;
import com.renlera.czx.activity.SearchCompanyActivity;
import com.renlera.czx.activity.fragment.HomeFragment;
import com.renlera.czx.utils.SharedPref;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The global search from Home, and Home's "more" menu. */
public class SearchTest extends MainTest {
    private MainActivity main;

    @Before
    public void setUp() {
        JsonObject line = AppDriver.signIn(backend, "13800000022", "专线", "物流小张");
        MainSupport.company(backend, line, "张记物流", "专线", 1);
        MainSupport.company(backend, AppDriver.signIn(backend, "13800000023", "三方物流", "小刘"), "刘家物流", "三方物流", 1);
        JsonObject driver = AppDriver.signIn(backend, "13800000024", "司机", "张师傅");
        // The truck's location contains the keyword used below, so a search can match the truck by
        // place.
        MainSupport.truck(backend, driver, "豫A12345").addProperty("location", "郑州物流园");
        AppDriver.signIn(backend, "13800000021", "商户", "老王");
        main = MainSupport.startMain(backend);
    }

    /**
     * Taps the Home tab's right_iv icon, takes the SearchActivity it starts, then sets the keyword
     * and sends IME_ACTION_SEARCH, the same path as pressing search on the keyboard.
     */
    private SearchActivity search(String keyword) {
        AppDriver.click(MainSupport.<HomeFragment>tab(main, 0).getView().findViewById(R.id.right_iv));
        SearchActivity search = AppDriver.next(main);
        EditText input = search.findViewById(R.id.switchcity_input);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    private static int rows(SearchActivity search, int list) {
        return ((RecyclerView) search.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void searchShowsCompaniesTrucksAndPeopleByKind() {
        SearchActivity search = search("物流");
        // allcity_view turns visible once results arrive. The word occurs in both company names,
        // the truck's location and one nickname, so each of the four lists shows one row while
        // cj_ll, hy_ll and the type grid stay hidden.
        AppDriver.waitFor("results", () -> search.findViewById(R.id.allcity_view).getVisibility() == View.VISIBLE);
        assertEquals(1, rows(search, R.id.slip_recycler_view_zx));
        assertEquals(1, rows(search, R.id.slip_recycler_view_sc));
        assertEquals(1, rows(search, R.id.slip_recycler_view_cy));
        assertEquals(1, rows(search, R.id.slip_recycler_view_rm));
        assertEquals(View.GONE, search.findViewById(R.id.cj_ll).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.hy_ll).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.search_type_gv).getVisibility());
    }

    @Test
    public void emptyKeywordAndNoResultSaySo() {
        SearchActivity search = search("");
        // An empty keyword only toasts a prompt, and the same screen takes the next keyword.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        EditText input = search.findViewById(R.id.switchcity_input);
        input.setText("不存在的词");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword that matches nothing toasts no data and brings the type grid back.
        AppDriver.waitFor("no result", () -> ShadowToast.showedToast("暂无数据"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_type_gv).getVisibility());
    }

    @Test
    public void truckDetailOptOutIsKeptForTrucksOnly() {
        SearchActivity search = search("豫A");
        RecyclerView trucks = search.findViewById(R.id.slip_recycler_view_cy);
        AppDriver.waitFor("truck row", () -> trucks.findViewHolderForAdapterPosition(0) != null);
        AppDriver.click(trucks.findViewHolderForAdapterPosition(0).itemView);
        // Tapping a truck row raises a confirm dialog; ticking not_notice and confirming opens the
        // truck page and stores the opt-out under not_notice_trunk only, leaving the general
        // not_notice key false.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.not_notice)).setChecked(true);
        AppDriver.click(dialog.findViewById(R.id.confirm_ok));
        assertEquals(DriverH5Activity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        SharedPref pref = new SharedPref(search);
        assertTrue(pref.getBoolean("not_notice_trunk"));
        assertFalse(pref.getBoolean("not_notice"));
        // The second tap goes straight to the truck page; the latest dialog is still the first
        // one, so no new dialog was shown.
        AppDriver.click(trucks.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(DriverH5Activity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void moreMenuListsTheServicesAndChecksTheCompany() {
        GridView menu = MainSupport.<HomeFragment>tab(main, 0).getView().findViewById(R.id.home_menu);
        // Position 7 of the Home menu opens the more screen, whose services grid fills from a
        // request with five items.
        menu.performItemClick(null, 7, 7);
        HomeMenuMoreActivity more = AppDriver.next(main);
        GridView services = more.findViewById(R.id.menu_services);
        AppDriver.waitFor("services", () -> services.getAdapter().getCount() == 5);
        assertEquals("物流商城", AppDriver.text(services.getAdapter().getView(0, null, services), R.id.home_menu_name));

        GridView goods = more.findViewById(R.id.menu_forgoods);
        // Item 2 of the goods grid toasts that the company is unverified and starts nothing: the
        // first intent popped afterwards is the enterprise search, and the next pop is null.
        goods.performItemClick(null, 2, 2);
        assertEquals("企业未认证", ShadowToast.getTextOfLatestToast());
        ((GridView) more.findViewById(R.id.menu_enterprise)).performItemClick(null, 1, 1);
        assertEquals(SearchCompanyActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(more).getNextStartedActivity());
    }
}
