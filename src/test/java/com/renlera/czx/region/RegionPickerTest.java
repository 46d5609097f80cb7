/*
 * Walks the region pickers the way a user reaches them: from MainActivity's Home menu, its city
 * label or its Messages tab. Before that, startWithRegions has the splash fill the region tables
 * from the backend. tap finds a grid cell by its shown name, and nextForResult and giveBack carry
 * each picker's result back to the screen that opened it. The tests then read the returned
 * DistCell ids, the labels and the history preferences. Every test signs in a driver and fixes the
 * located position through the "czx.location" system property in start; stop clears it and stops
 * the backend.
 */
package com.renlera.czx.region;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.giveBack;
import static com.renlera.czx.AppDriver.nextForResult;
import static com.renlera.czx.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.AddLinesActivity;
import com.renlera.czx.activity.AddressOriginActivity;
import com.renlera.czx.activity.ChoiceBeginCityNoAllActivity;
import com.renlera.czx.activity.ChoiceBeginCityActivity;
import com.renlera.czx.activity.ChoiceCityAreaActivity;
import com.renlera.czx.activity.ChoiceEndCityActivity;
import com.renlera.czx.activity.ChoiceEndCityNoAllActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.PublishEmptyCarActivity;
import com.renlera.czx.activity.PublishGoodsActivity;
import com.renlera.czx.activity.PublishSpecialOfferActivity;
import com.renlera.czx.activity.SearchCompanyActivity;
import com.renlera.czx.activity.SpecialOfferActivity;
import com.renlera.czx.activity.SplashActivity;
import com.renlera.czx.activity.SwitchCityActivity;
import com.renlera.czx.activity.SwitchCityNewActivity;
import com.renlera.czx.comm.DefaultData;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.model.KeyValue;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.utils.SharedPref;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Backend;

/** The region pickers over the tables that SplashActivity fills from the backend. */
@RunWith(RobolectricTestRunner.class)
public class RegionPickerTest {
    private Backend backend;
    private SharedPref pref;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        // The located position is given as coordinates followed by province, city, district and
        // street names, matching the 郑州 and 河南省郑州市金水区 the tests expect.
        System.setProperty("czx.location", "34.7466,113.6253,河南省,郑州市,金水区,花园路");
        pref = AppDriver.prefs();
        AppDriver.signIn(backend, "13800000006", "司机");
    }

    @After
    public void stop() {
        // Cleared so the position set in start does not carry into other tests run in the same
        // JVM.
        System.clearProperty("czx.location");
        backend.stop();
    }

    /**
     * Matches on the text a cell shows, which depends on the adapter's item type: a KeyValue's
     * name, a City's name, or toString for plain strings. The first match is clicked with position
     * and id both i, and a name with no cell fails the test, naming it.
     */
    private static void tap(AdapterView<?> grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            String shown = item instanceof KeyValue ? ((KeyValue) item).name
                    : item instanceof City ? ((City) item).getName() : String.valueOf(item);
            if (name.equals(shown)) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        fail("no cell " + name);
    }

    /** The program's start, then Home's menu entry of the name. */
    private static <T extends Activity> T home(String item) {
        MainActivity main = AppDriver.startWithRegions();
        tap(main.findViewById(R.id.home_menu), item);
        return AppDriver.next(main);
    }

    /** Messages › the button with the id. */
    private static <T extends Activity> T fromMessages(MainActivity main, int id) {
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(2).select();
        // advance(0) runs the work posted by selecting tab 2, so the Messages views exist before
        // the click.
        AppDriver.advance(0);
        click(main, id);
        return AppDriver.next(main);
    }

    /** As a driver with a truck, from the program's start: Messages › 发布空车. */
    private PublishEmptyCarActivity publishEmpty() {
        // Gives the user signed in by start, found by username, a truck with plate 豫A12345.
        AppDriver.truck(backend, backend.table("user", "userId").first("username", "13800000006"), "豫A12345");
        MainActivity main = AppDriver.startWithRegions();
        // Waits until the start has stored the truck in "user_trunk", so Messages is opened with
        // the truck already known.
        AppDriver.waitFor("the driver's truck", () -> pref.getJsonInfo("user_trunk", TrunkInfo.class) != null);
        return fromMessages(main, R.id.publish_empty);
    }

    private static String chip(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not yet laid out, which
        // is why callers run advance(0) before reading a chip.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cell_name)).getText().toString();
    }

    @Test
    public void switchingTheCityFromHomeSavesItAsTheUserCity() {
        MainActivity main = AppDriver.startWithRegions();
        AppDriver.waitFor("located city", () -> "郑州".equals(text(main, R.id.home_city)));
        // The located 郑州 is saved as the user city with cid 113; picking 广州 below saves cid 104.
        assertEquals(113, pref.getJsonInfo("user_city", City.class).getCid());

        click(main, R.id.home_city);
        SwitchCityNewActivity switcher = nextForResult(main);
        AdapterView<?> located = switcher.findViewById(R.id.location_city);
        assertEquals("郑州", located.getAdapter().getItem(0));
        AdapterView<?> provinces = switcher.findViewById(R.id.grid_cell);
        assertEquals(9, provinces.getAdapter().getCount());

        ((EditText) switcher.findViewById(R.id.switchcity_input)).setText("guang");
        // The input "guang" filters the cities to one result, 广州; clicking it finishes the
        // switcher with the name as "intent_object".
        AdapterView<?> found = switcher.findViewById(R.id.city_result);
        assertEquals(1, found.getAdapter().getCount());
        TextView row = (TextView) found.getAdapter().getView(0, null, found).findViewById(R.id.city_name);
        assertEquals("广州", row.getText().toString());
        found.performItemClick(null, 0, 0);
        assertEquals("广州", giveBack(main, switcher).getStringExtra("intent_object"));
        assertEquals("广州", text(main, R.id.home_city));
        assertEquals(104, pref.getJsonInfo("user_city", City.class).getCid());
        // The city history is a comma list ending in a comma, "广州," after one pick.
        assertEquals("广州,", pref.getString("history_cities"));
    }

    @Test
    public void pickingTheOriginAndSeveralDestinations() {
        SpecialOfferActivity offers = home("特价揽货");
        click(offers, R.id.right_tv);
        PublishSpecialOfferActivity publish = AppDriver.next(offers);

        click(publish, R.id.publish_begin_city);
        ChoiceBeginCityActivity begin = nextForResult(publish);
        AdapterView<?> grid = begin.findViewById(R.id.begin_grid_cell);
        // Three taps go province, city, district; the district tap finishes the picker, and the
        // ids come back as 9/113/1053.
        tap(grid, "河南");
        tap(grid, "郑州");
        tap(grid, "金水区");
        DistCell origin = giveBack(publish, begin).getParcelableExtra("intent_object");
        assertEquals("9/113/1053", origin.provinceId + "/" + origin.cityId + "/" + origin.districtId);
        assertEquals("郑州金水区", text(publish, R.id.special_offer_begin));

        click(publish, R.id.publish_end_city);
        ChoiceEndCityActivity end = nextForResult(publish);
        grid = end.findViewById(R.id.begin_grid_cell);
        tap(grid, "北京");
        tap(grid, "北京");
        tap(grid, "北京");
        // Picking 北京 again once it is added is refused with this toast, and the list keeps a
        // single 北京, as the count of 2 below shows.
        assertEquals("已添加该目的地", ShadowToast.getTextOfLatestToast());
        // begin_province returns the grid to the province level for the next destination.
        click(end, R.id.begin_province);
        tap(grid, "广东");
        tap(grid, "广州");
        RecyclerView chosen = end.findViewById(R.id.choice_list);
        AppDriver.advance(0);
        assertEquals(2, chosen.getAdapter().getItemCount());
        // The chosen list puts the newest pick first: 广东广州 before 北京. The returned order 广州、北京
        // then gives the target ids "104,101".
        assertEquals("广东广州", chip(chosen, 0));
        click(end, R.id.confirm_ok);
        ArrayList<DistCell> ends = giveBack(publish, end).getParcelableArrayListExtra("intent_object");
        assertEquals(2, ends.size());
        assertEquals("广州、北京", text(publish, R.id.special_offer_end));
        assertEquals("104,101", publish.specialFreightRequest.targetCityIds);
        // A city-mode pick names no district.
        assertEquals("104", publish.specialFreightRequest.routes.get(0).targetCityId);
        assertNull(publish.specialFreightRequest.routes.get(0).targetDistrictId);
    }

    @Test
    public void routePickersStopAtTheCityWithoutWholeAreaCells() {
        AddLinesActivity lines = fromMessages(AppDriver.startWithRegions(), R.id.add_lines);
        click(lines, R.id.begin_city);
        ChoiceBeginCityNoAllActivity begin = nextForResult(lines);
        // The no-all variant hides begin_area, and 浙江 opens on just its 2 cities, without a
        // whole-province cell.
        assertEquals(View.GONE, begin.findViewById(R.id.begin_area).getVisibility());
        AdapterView<?> grid = begin.findViewById(R.id.begin_grid_cell);
        tap(grid, "浙江");
        assertEquals(2, grid.getAdapter().getCount());
        tap(grid, "宁波");
        DistCell origin = giveBack(lines, begin).getParcelableExtra("intent_object");
        // Picking a city finishes at once, so the district id is null: 8/112/null.
        assertEquals("8/112/null", origin.provinceId + "/" + origin.cityId + "/" + origin.districtId);

        click(lines, R.id.end_city);
        ChoiceEndCityNoAllActivity end = nextForResult(lines);
        grid = end.findViewById(R.id.begin_grid_cell);
        tap(grid, "湖北");
        tap(grid, "武汉");
        click(end, R.id.begin_province);
        tap(grid, "安徽");
        tap(grid, "合肥");
        click(end, R.id.confirm_ok);
        giveBack(lines, end);
        // The label names the newest destination, 安徽合肥, plus the count. endDists keeps that order,
        // so entry 0 is 合肥, with city id 109 and no district.
        assertEquals("安徽合肥等2个地区", text(lines, R.id.end_city));
        assertEquals("109", lines.endDists.get(0).cityId);
        assertNull(lines.endDists.get(0).districtId);
    }

    @Test
    public void pickingProvinceCityAndDistrict() {
        // Signs in a second user, a 厂家, whose Home menu offers 我要发货.
        AppDriver.signIn(backend, "13700000001", "厂家");
        PublishGoodsActivity publish = home("我要发货");
        click(publish, R.id.publish_begin_city);
        AddressOriginActivity origin = nextForResult(publish);

        click(origin, R.id.address_dist);
        ChoiceCityAreaActivity area = nextForResult(origin);
        assertEquals("选择区域", text(area, R.id.title));
        AdapterView<?> grid = area.findViewById(R.id.grid_cell);
        // The grid starts with 9 province cells; 江苏 then shows 3 cells, and the three taps return
        // 5/107/1030.
        assertEquals(9, grid.getAdapter().getCount());
        tap(grid, "江苏");
        assertEquals(3, grid.getAdapter().getCount());
        tap(grid, "无锡");
        tap(grid, "滨湖区");
        DistCell picked = giveBack(origin, area).getParcelableExtra("intent_object");
        assertEquals("5/107/1030", picked.provinceId + "/" + picked.cityId + "/" + picked.districtId);
        assertEquals("江苏无锡滨湖区", text(origin, R.id.dist_name));
    }

    @Test
    public void originFromTheLocationOrTheHistoryOfAtMostSix() {
        // Six old history entries, 旧1 to 旧6 with province ids 1 to 6, are stored as JSON before
        // the start.
        ArrayList<DistCell> saved = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            DistCell old = new DistCell();
            old.provinceId = "" + i;
            old.address = "旧" + i;
            saved.add(old);
        }
        pref.setString("history_begin_cities", new Gson().toJson(saved));
        PublishEmptyCarActivity publish = publishEmpty();

        click(publish, R.id.begin_city);
        ChoiceBeginCityActivity begin = nextForResult(publish);
        assertEquals("当前定位：河南省郑州市金水区", text(begin, R.id.begin_location));
        click(begin, R.id.begin_location);
        // The location row finishes with the located ids and is not added to the history, since
        // the next visit still lists six entries with 旧1 first.
        DistCell located = giveBack(publish, begin).getParcelableExtra("intent_object");
        assertEquals("9/113/1053", located.provinceId + "/" + located.cityId + "/" + located.districtId);
        assertEquals("河南省郑州市金水区", text(publish, R.id.begin_city));

        click(publish, R.id.begin_city);
        begin = nextForResult(publish);
        RecyclerView history = begin.findViewById(R.id.history_list);
        assertEquals(6, history.getAdapter().getItemCount());
        assertEquals("旧1", chip(history, 0));
        AdapterView<?> grid = begin.findViewById(R.id.begin_grid_cell);
        tap(grid, "浙江");
        // 全境 picks the whole province, so the returned cell holds province 8 and a null city id.
        tap(grid, "全境");
        giveBack(publish, begin);
        assertEquals("浙江", text(publish, R.id.begin_city));
        ArrayList<DistCell> now = new Gson().fromJson(pref.getString("history_begin_cities"),
                new TypeToken<ArrayList<DistCell>>() {
                }.getType());
        // The new pick goes first and the list stays at six, so 旧6 is dropped and the last entry
        // is 旧5, with province "5".
        assertEquals(6, now.size());
        assertEquals("8", now.get(0).provinceId);
        assertNull(now.get(0).cityId);
        assertEquals("5", now.get(5).provinceId);

        click(publish, R.id.begin_city);
        begin = nextForResult(publish);
        history = begin.findViewById(R.id.history_list);
        // Row 1 now holds 旧1, the old first entry, and clicking it returns that cell.
        history.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("旧1", ((DistCell) giveBack(publish, begin).getParcelableExtra("intent_object")).address);

        click(publish, R.id.begin_city);
        begin = nextForResult(publish);
        // Clearing hides the history section and stores an empty string, not an empty JSON list.
        click(begin, R.id.begincity_history_clear);
        assertEquals(View.GONE, begin.findViewById(R.id.begincity_history).getVisibility());
        assertEquals("", pref.getString("history_begin_cities"));
    }

    @Test
    public void destinationsAreAddedRemovedAndTakenFromHistory() {
        PublishEmptyCarActivity publish = publishEmpty();
        click(publish, R.id.end_city);
        ChoiceEndCityActivity end = nextForResult(publish);
        // With no destination history the section is hidden. Confirming with nothing chosen only
        // shows a toast and leaves the picker open.
        assertEquals(View.GONE, end.findViewById(R.id.begincity_history).getVisibility());
        click(end, R.id.confirm_ok);
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        assertTrue(!end.isFinishing());

        AdapterView<?> grid = end.findViewById(R.id.begin_grid_cell);
        tap(grid, "河南");
        // 全境 adds 河南全境 and leaves the grid on 河南's cities, so 郑州 and 金水区 can follow as a second
        // destination.
        tap(grid, "全境");
        tap(grid, "郑州");
        tap(grid, "金水区");
        RecyclerView chosen = end.findViewById(R.id.choice_list);
        RecyclerView history = end.findViewById(R.id.history_list);
        AppDriver.advance(0);
        assertEquals("郑州金水区", chip(chosen, 0));
        assertEquals("河南全境", chip(chosen, 1));
        // Each pick also goes into the history, hence two rows.
        assertEquals(2, history.getAdapter().getItemCount());

        // Clicking a chosen row removes it; clicking history row 0 then adds 郑州金水区 back.
        chosen.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.advance(0);
        assertEquals(1, chosen.getAdapter().getItemCount());
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.advance(0);
        assertEquals("郑州金水区", chip(chosen, 0));
        click(end, R.id.confirm_ok);
        ArrayList<DistCell> ends = giveBack(publish, end).getParcelableArrayListExtra("intent_object");
        assertEquals("9/113/1053", ends.get(0).provinceId + "/" + ends.get(0).cityId + "/" + ends.get(0).districtId);
        // A whole-province destination comes back with null city and district ids.
        assertEquals("9/null/null", ends.get(1).provinceId + "/" + ends.get(1).cityId + "/" + ends.get(1).districtId);
        assertEquals("郑州金水区等2个地区", text(publish, R.id.end_city));
    }

    @Test
    public void popupOffersTheWholeCountryAProvinceOrACity() {
        AppDriver.signIn(backend, "13700000001", "厂家");
        SearchCompanyActivity search = home("厂家查询");
        String[] picks = {"全国", "河南>河南全境", "河南>洛阳"};
        for (String pick : picks) {
            click(search, R.id.begin_city);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            // The popup is reused and opens at the level it was left at.
            popup.getContentView().findViewById(R.id.province).performClick();
            AdapterView<?> grid = popup.getContentView().findViewById(R.id.grid_cell);
            // The province level has 10 cells, and 全国 picks the whole country in one tap.
            assertEquals(10, grid.getAdapter().getCount());
            for (String cell : pick.split(">")) {
                tap(grid, cell);
            }
            assertTrue(!popup.isShowing());
            // The label is the last part of the pick. For "全国", indexOf returns -1, so the
            // substring starts at 0 and the whole word is expected.
            assertEquals(pick.substring(pick.indexOf('>') + 1), text(search, R.id.title_begin));
        }
    }

    @Test
    public void switchingByHistoryOrByProvinceAndCity() {
        // The city history is stored oldest first and shown newest first, so 上海 comes before 北京.
        pref.setString("history_cities", "北京,上海,");
        MainActivity main = AppDriver.startWithRegions();
        AppDriver.waitFor("located city", () -> "郑州".equals(text(main, R.id.home_city)));
        click(main, R.id.home_city);
        SwitchCityNewActivity switcher = nextForResult(main);
        AdapterView<?> history = switcher.findViewById(R.id.history_cities);
        assertEquals("上海", history.getAdapter().getItem(0));
        assertEquals("北京", history.getAdapter().getItem(1));
        AdapterView<?> hot = switcher.findViewById(R.id.hot_cities);
        assertEquals(DefaultData.hotCities.size(), hot.getAdapter().getCount());

        AdapterView<?> grid = switcher.findViewById(R.id.grid_cell);
        tap(grid, "江苏");
        assertEquals(3, grid.getAdapter().getCount());
        tap(grid, "苏州");
        giveBack(main, switcher);
        assertEquals("苏州", text(main, R.id.home_city));
        assertEquals(108, pref.getJsonInfo("user_city", City.class).getCid());
        // A new pick is appended at the end of the stored list.
        assertEquals("北京,上海,苏州,", pref.getString("history_cities"));
    }

    /** SwitchCityActivity, the A to Z variant, is opened by no screen; it is started here directly. */
    @Test
    public void letterBarJumpsToTheInitialAndNamesTheFirstVisibleCity() {
        // loadRegions fills the region tables without the start screen, since this activity is
        // started on its own.
        AppDriver.loadRegions();
        SwitchCityActivity switcher = Robolectric.buildActivity(SwitchCityActivity.class).setup().get();
        RecyclerView list = switcher.findViewById(R.id.slip_recycler_view);
        View bar = switcher.findViewById(R.id.letter_navi);
        // 定位, 历史, 热门, A..Z: N is entry 16 of 29.
        float y = bar.getHeight() * 16.5f / 29;
        // The touch lands in the middle of entry 16's band, half an entry from either neighbour;
        // the event has down and event time 0, x 1 and meta state 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        AppDriver.advance(0);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        TextView row = list.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.city_name);
        // The first visible row's city is looked up by name in the city table, so its stored
        // initial can be compared with the letter shown in letter_notice.
        City shown = DbManager.getDaoSession(switcher).getCityDao().queryBuilder()
                .where(CityDao.Properties.Name.eq(row.getText().toString())).unique();
        assertEquals(shown.getInitial(), text(switcher, R.id.letter_notice));
    }
}
