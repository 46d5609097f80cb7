package com.renlera.czx;

import android.app.Activity;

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
 * follows the screens SplashActivity opens and draws each one to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Activity splash = screen;
            AppDriver.screenshot(screen, "01-splash");
            AppDriver.waitFor("region tables", () -> DbManager.getDaoSession(splash).getDistrictDao().count() > 0);
            AppDriver.advance(1000);
            screen = AppDriver.next(screen);
            System.out.println("screen: " + AppDriver.screenshot(screen, "02-" + screen.getClass().getSimpleName()));
        } finally {
            backend.stop();
        }
    }
}
