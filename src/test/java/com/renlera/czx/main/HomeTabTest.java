/*
 * Checks the Home tab, the bottom tab at index 0, after start-up. It covers the city label from a
 * location fix or from a saved city, the report of the fix to the user, and the
 * recommended-company grid. It also checks that the menu refuses entries a role may not use. Fixes
 * are fed through a system property, and each test signs in its own users with companies on the
 * backend inherited from MainTest.
 */
package com.renlera.czx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.CompanyHomeActivity;
import com.renlera.czx.activity.HomeMenuMoreActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.fragment.HomeFragment;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.utils.SharedPref;
import com.renlera.greendao.entity.City;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Home tab: city, menu with its role checks, recommended companies, location report. */
public class HomeTabTest extends MainTest {

    @Test
    public void firstFixSetsTheCityAndReportsTheLocation() {
        // A comma-separated fix: latitude, longitude, then province, city, district and street.
        System.setProperty("czx.location", "34.7466,113.6253,河南省,郑州市,金水区,花园路");
        JsonObject user = AppDriver.signIn(backend, "13800000011", "商户", "老王");
        MainSupport.company(backend, user, "王氏物流", "专线", 3);
        SharedPref pref = AppDriver.prefs();

        MainActivity main = MainSupport.startMain(backend);
        View home = MainSupport.<HomeFragment>tab(main, 0).getView();
        // The test polls the signed-in user's object until the location report fills in lat.
        AppDriver.waitFor("location report", () -> user.has("lat"));
        assertEquals("34.7466", user.get("lat").getAsString());
        assertEquals("113.6253", user.get("lng").getAsString());
        // The label shows the city without its 市 suffix, and the same name is saved in the
        // user_city preference.
        assertEquals("郑州", AppDriver.text(home, R.id.home_city));
        assertEquals("郑州", pref.getJsonInfo("user_city", City.class).getName());
    }

    @Test
    public void savedCityIsShownAndNoFixSaysSo() {
        JsonObject user = AppDriver.signIn(backend, "13800000012", "商户", "老王");
        MainSupport.company(backend, user, "王氏物流", "专线", 3);
        // A saved city and no location property: the label keeps the saved name, and a toast says
        // the fix failed.
        AppDriver.prefs().setJsonInfo("user_city", new City(1, 2, "上海"));

        MainActivity main = MainSupport.startMain(backend);
        View home = MainSupport.<HomeFragment>tab(main, 0).getView();
        assertEquals("上海", AppDriver.text(home, R.id.home_city));
        assertTrue(ShadowToast.showedToast("定位失败"));
    }

    @Test
    public void recommendedCompaniesOpenTheirPage() {
        JsonObject other = AppDriver.signIn(backend, "13800000014", "三方物流", "小刘");
        // Visit counts of 8 and 3 set the order, with the more visited company first.
        MainSupport.company(backend, other, "刘记三方", "三方物流", 8);
        JsonObject user = AppDriver.signIn(backend, "13800000013", "商户", "老王");
        MainSupport.company(backend, user, "王氏物流", "专线", 3);

        MainActivity main = MainSupport.startMain(backend);
        GridView grid = MainSupport.<HomeFragment>tab(main, 0).getView().findViewById(R.id.home_grid);
        // Both companies are recommended, including the user's own.
        AppDriver.waitFor("recommendations", () -> grid.getAdapter().getCount() == 2);
        // the most visited first
        assertEquals("刘记三方", AppDriver.text(grid.getAdapter().getView(0, null, grid), R.id.home_grid_title));
        assertEquals("王氏物流", AppDriver.text(grid.getAdapter().getView(1, null, grid), R.id.home_grid_title));

        // Tapping position 0 opens the company page and sets the shared Constants.company to that
        // company.
        grid.performItemClick(null, 0, 0);
        assertEquals(CompanyHomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("刘记三方", Constants.company.name);
    }

    @Test
    public void menuKeepsEachRoleToItsOwnEntries() {
        AppDriver.signIn(backend, "13800000015", "司机", "张师傅");
        MainActivity main = MainSupport.startMain(backend);
        GridView menu = MainSupport.<HomeFragment>tab(main, 0).getView().findViewById(R.id.home_menu);

        // Positions 4 and 1 are refused for a driver with a toast each, while position 7 still
        // opens the more-menu screen.
        menu.performItemClick(null, 4, 4);
        assertEquals("司机无法发货", ShadowToast.getTextOfLatestToast());
        menu.performItemClick(null, 1, 1);
        assertEquals("司机无法查询厂家", ShadowToast.getTextOfLatestToast());
        // Neither refused tap started an activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        menu.performItemClick(null, 7, 7);
        assertEquals(HomeMenuMoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Signing in another role while the same screen stays up changes the checks, so the role
        // is read at tap time, not at start-up.
        AppDriver.signIn(backend, "13800000016", "厂家", "小李");
        menu.performItemClick(null, 6, 6);
        assertEquals("厂家无法查询车辆", ShadowToast.getTextOfLatestToast());
    }
}
