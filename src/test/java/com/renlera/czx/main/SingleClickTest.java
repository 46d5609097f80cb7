/*
 * Checks the one-second single-click window on the Messages tab's watched routes. A route tied to
 * the signed-in company is seeded; two immediate taps must start its cargo search once, and a tap
 * after the clock moves 1000 ms must start it again.
 */
package com.renlera.czx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.FindGoodsActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.fragment.MessageFragment;
import com.renlera.czx.response.Company;

import org.junit.Test;

/** The library's SingleClick rule on the Messages tab: a second tap on a route within a second is dropped. */
public class SingleClickTest extends MainTest {

    @Test
    public void repeatedTapOnAWatchedRouteOpensItsCargoOnce() {
        JsonObject user = AppDriver.signIn(backend, "13800000043", "商户", "李老板");
        JsonObject company = MainSupport.company(backend, user, "李氏物流", "专线", 1);
        AppDriver.prefs().setJsonInfo("user_company", new Gson().fromJson(company, Company.class));
        // The route carries the company's id, so it is listed on this company's Messages tab.
        JsonObject route = new JsonObject();
        route.addProperty("type", "货源消息");
        route.addProperty("companyId", company.get("companyId").getAsString());
        backend.table("route", "routeId").insert(route);
        MainActivity main = MainSupport.startMain(backend);
        View messages = MainSupport.<MessageFragment>tab(main, 2).getView();
        ListView routes = messages.findViewById(R.id.route_list);
        AppDriver.waitFor("routes", () -> routes.getAdapter() != null && routes.getAdapter().getCount() == 1);

        // Two taps with no time between them start one FindGoodsActivity; the null pop that
        // follows shows the second tap was dropped.
        routes.performItemClick(routes, 0, 0);
        routes.performItemClick(routes, 0, 0);
        assertEquals(FindGoodsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Advancing the clock by 1000 ms closes the window, so the third tap starts the screen
        // again.
        AppDriver.advance(1000);
        routes.performItemClick(routes, 0, 0);
        assertEquals(FindGoodsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
