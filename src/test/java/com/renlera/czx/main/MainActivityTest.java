/*
 * Checks what MainActivity does when it starts and when back is pressed. Start-up caches the
 * profile, the IM token and the professions in SharedPref, replaces a stale cached company with
 * the backend's, and sends the push client id; for a driver it also saves the truck. Back has to
 * be pressed twice to finish the activity.
 */
package com.renlera.czx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.renlera.czx.AppDriver;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.SharedPref;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The start-up of MainActivity, and leaving it. */
public class MainActivityTest extends MainTest {

    @Test
    public void startUpCachesTheProfileAndRefreshesTheCompany() {
        JsonObject user = AppDriver.signIn(backend, "13800000001", "商户", "老王");
        JsonObject company = MainSupport.company(backend, user, "王氏物流", "专线", 3);
        SharedPref pref = AppDriver.prefs();
        Company stale = new Company();
        stale.companyId = company.get("companyId").getAsInt();
        stale.name = "旧名字";
        // A cached company with the right id but an old name, which start-up must overwrite.
        pref.setJsonInfo("user_company", stale);

        MainActivity main = MainSupport.startMain(backend);
        AppDriver.waitFor("company refreshed", () -> "王氏物流".equals(pref.getJsonInfo("user_company", Company.class).name));
        // The professions are cached as a string that must include an entry the backend holds.
        AppDriver.waitFor("professions", () -> pref.getString("professions").contains("机械设备"));
        assertEquals("老王", pref.getJsonInfo("user_info", UserInfo.class).nickname);
        // In this setup im_token equals the user's mobile number.
        assertEquals("13800000001", pref.getString("im_token"));
        // the push service's client id, sent with PUT /api/account
        AppDriver.waitFor("client id", () -> user.has("clientId"));
        assertEquals(pref.getString("gt_clientid"), user.get("clientId").getAsString());
        // Start-up stays on MainActivity and launches no other screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void driverStartUpSavesTheTruck() {
        JsonObject user = AppDriver.signIn(backend, "13800000003", "司机", "张师傅");
        MainSupport.truck(backend, user, "豫A12345");
        SharedPref pref = AppDriver.prefs();

        MainSupport.startMain(backend);
        AppDriver.waitFor("truck", () -> pref.getJsonInfo("user_trunk", TrunkInfo.class) != null);
        // The saved TrunkInfo carries the truck's plate as its number.
        assertEquals("豫A12345", pref.getJsonInfo("user_trunk", TrunkInfo.class).number);
    }

    @Test
    public void backTwiceLeavesTheApp() {
        JsonObject user = AppDriver.signIn(backend, "13800000005", "商户", "老孙");
        MainSupport.company(backend, user, "孙记", "三方物流", 0);
        MainActivity main = MainSupport.startMain(backend);

        // The first back press only shows the exit prompt toast; a second press right after
        // finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
