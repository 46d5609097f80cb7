package com.renlera.czx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renlera.czx.activity.SplashActivity;
import com.renlera.greendao.db.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * The start command (see README): runs the app from its launcher with the backend stand-in,
 * follows the screens SplashActivity opens, logs in as a driver the stand-in knows (13800000000,
 * password 123456), located in Zhengzhou, and visits the five tabs, drawing each screen to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Numbers the files in the order they are taken: splash is 01, welcome 02 and login 03.
     */
    private static int shots;

    private static void shot(Activity screen, String name) throws Exception {
        // Runs pending main-looper work first so the drawn frame shows the latest layout and text.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + AppDriver.screenshot(screen, String.format("%02d-%s", ++shots, name)));
    }

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        // Set before the first activity is built and cleared in finally, so it holds for the whole
        // run and does not leak into later tests in the same JVM.
        System.setProperty("czx.location", "34.7466,113.6253,河南省,郑州市,金水区,花园路");
        try {
            JsonObject driver = new JsonObject();
            driver.addProperty("username", "13800000000");
            driver.addProperty("mobile", "13800000000");
            driver.addProperty("password", "123456");
            driver.addProperty("nickname", "演示司机");
            driver.addProperty("type", "司机");
            driver.addProperty("imToken", "13800000000");
            // The same row AppDriver.user builds, so the credentials typed below match it.
            backend.table("user", "userId").insert(driver);

            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shot(splash, "splash");
            AppDriver.waitFor("region tables", () -> DbManager.getDaoSession(splash).getDistrictDao().count() > 0);
            // The welcome screen is started by a delayed post, so the run lets 1000 ms pass only
            // once the regions exist.
            AppDriver.advance(1000);
            Activity welcome = AppDriver.next(splash);
            shot(welcome, "welcome");

            welcome.findViewById(R.id.btn_login).performClick();
            Activity login = AppDriver.next(welcome);
            ((TextView) login.findViewById(R.id.login_mobile)).setText("13800000000");
            ((TextView) login.findViewById(R.id.login_password)).setText("123456");
            shot(login, "login");
            login.findViewById(R.id.login_confirm).performClick();
            AppDriver.waitFor("log in", () -> shadowOf(login).peekNextStartedActivity() != null);
            Activity main = AppDriver.next(login);
            AppDriver.advance(500);
            TabLayout tabs = main.findViewById(R.id.main_tabLayout);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                tabs.getTabAt(i).select();
                // Gives each selected tab 500 ms of delayed posts before its shot; with five tabs
                // these are shots 04 to 08.
                AppDriver.advance(500);
                shot(main, "main-tab" + i);
            }
        } finally {
            System.clearProperty("czx.location");
            backend.stop();
        }
    }
}
