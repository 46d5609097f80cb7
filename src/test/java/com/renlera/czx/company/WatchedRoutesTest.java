/*
 * Drives the watched-routes part of the company Messages tab in Robolectric, against a backend
 * started afresh for each test. startBackend creates the owner and a company, and the tests
 * compare stored route rows with that company's id. The first test adds routes through
 * AddLinesActivity, answering its city pickers and checking each refusal toast. The second posts a
 * route through the API and inserts matching cargo, then checks the row, its link to cargo search
 * and deletion in edit mode.
 */
package com.renlera.czx.company;

import static com.renlera.czx.AppDriver.answer;
import static com.renlera.czx.AppDriver.call;
import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.place;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.company.CompanyApp.company;
import static com.renlera.czx.company.CompanyApp.layout;
import static com.renlera.czx.company.CompanyApp.next;
import static com.renlera.czx.company.CompanyApp.settle;
import static com.renlera.czx.company.CompanyApp.startInCompany;
import static com.renlera.czx.company.CompanyApp.tab;
import static com.renlera.czx.company.CompanyApp.toast;
import static com.renlera.czx.company.CompanyApp.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renlera.czx.R;
import com.renlera.czx.activity.AddLinesActivity;
import com.renlera.czx.activity.ChoiceBeginCityNoAllActivity;
import com.renlera.czx.activity.ChoiceEndCityNoAllActivity;
import com.renlera.czx.activity.FindGoodsActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.model.DistCell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Watching a route for cargo messages, the watched routes on the Messages tab. */
@RunWith(RobolectricTestRunner.class)
public class WatchedRoutesTest {
    private Backend backend;
    private JsonObject owner;
    private int companyId;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        owner = user(backend, "13600000001", "专线");
        // Kept as an int, but route rows hold it as a string, so the checks compare through
        // getAsString.
        companyId = company(backend, owner, "郑州-北京专线", null).get("companyId").getAsInt();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aRouteIsWatchedForEachDestination() {
        MainActivity main = startInCompany(backend, owner);
        tab(main, 2);
        click(main, R.id.add_lines);
        AddLinesActivity add = next(main, AddLinesActivity.class);
        // Pressing add before an origin is chosen is refused with a toast and the screen stays
        // open; the missing destination is refused the same way next.
        click(add, R.id.add_lines);
        toast("请选择出发地");
        click(add, R.id.begin_city);
        // answer plays back the picker's result; the origin cell carries province 9 and city 113,
        // and 113 must show up as originCityId in every stored row.
        answer(add, ChoiceBeginCityNoAllActivity.class, new Intent().putExtra("intent_object", place("9", "河南省", "113", "郑州")));
        click(add, R.id.add_lines);
        toast("请选择目的地");
        click(add, R.id.end_city);
        // Two destinations in one pick; the label shows the first one's province and city followed
        // by the count, here 北京市北京 and 2.
        ArrayList<DistCell> ends = new ArrayList<>();
        ends.add(place("1", "北京市", "101", "北京"));
        ends.add(place("2", "上海市", "102", "上海"));
        answer(add, ChoiceEndCityNoAllActivity.class, new Intent().putParcelableArrayListExtra("intent_object", ends));
        assertEquals("北京市北京等2个地区", text(add, R.id.end_city));

        // With both ends set, one press stores one route per destination and finishes the screen.
        click(add, R.id.add_lines);
        toast("添加路线成功");
        assertTrue(add.isFinishing());
        List<JsonObject> routes = backend.table("route", "routeId").all();
        // Two destinations give two rows; the later check expects the second row to hold the
        // second destination, city 102.
        assertEquals(2, routes.size());
        for (JsonObject route : routes) {
            // Type, origin city and company id are joined with spaces, so one comparison covers
            // all three for every row.
            assertEquals("货源消息 113 " + companyId, route.get("type").getAsString() + " "
                    + route.get("originCityId").getAsString() + " " + route.get("companyId").getAsString());
        }
        assertEquals("102", routes.get(1).get("targetCityId").getAsString());
    }

    @Test
    public void watchedRoutesShowTheirCargoOpenItAndAreDeleted() throws Exception {
        JsonObject route = new JsonObject();
        route.addProperty("type", "货源消息");
        route.addProperty("companyId", "" + companyId);
        // On the first pass there is no originCityId yet, so origin ids 9 and 113 are written; the
        // second pass sees it and writes target ids 1 and 101.
        for (String[] place : new String[][]{{"9", "113"}, {"1", "101"}}) {
            String side = route.has("originCityId") ? "target" : "origin";
            route.addProperty(side + "ProvinceId", place[0]);
            route.addProperty(side + "CityId", place[1]);
        }
        // Posted with a token issued for the owner, so the route is created by the server's own
        // path.
        call(backend, backend.issueToken(owner.get("username").getAsString()), "POST", "/api/route", route.toString());
        JsonObject cargo = new JsonObject();
        // An open cargo on the same two cities; it is what the row's count of 1 reflects.
        cargo.addProperty("state", 0);
        cargo.addProperty("originCityId", 113);
        cargo.addProperty("targetCityId", 101);
        backend.table("cargo", "cargoId").insert(cargo);

        MainActivity main = startInCompany(backend, owner);
        tab(main, 2);
        // The view tree is laid out before rows are read, so that getChildAt has views to return;
        // it is laid out again after edit mode is entered for the same reason.
        ListView list = (ListView) layout(main.getWindow().getDecorView()).findViewById(R.id.route_list);
        assertEquals(1, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("河南郑州—北京北京", ((TextView) row.findViewById(R.id.route_name)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.route_count)).getText().toString());

        // The row's click starts cargo search with two cells, origin first and destination second.
        list.performItemClick(row, 0, 0);
        Intent find = shadowOf(main).getNextStartedActivity();
        assertEquals(FindGoodsActivity.class.getName(), find.getComponent().getClassName());
        ArrayList<DistCell> cells = find.getParcelableArrayListExtra("intent_object");
        assertEquals("113 101", cells.get(0).cityId + " " + cells.get(1).cityId);

        // In edit mode, a tap on the route name selects it and edit_delete removes the selection.
        click(main, R.id.edit_route);
        layout(main.getWindow().getDecorView());
        list.getChildAt(0).findViewById(R.id.route_name).performClick();
        click(main, R.id.edit_delete);
        toast("删除成功");
        // Lets the refresh that follows the deletion finish before both the table and the list are
        // checked for emptiness.
        settle();
        assertTrue(backend.table("route", "routeId").all().isEmpty());
        assertEquals(0, list.getCount());
    }
}
