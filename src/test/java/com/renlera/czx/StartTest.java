/*
 * Drives SplashActivity under Robolectric against a Backend that is started before each test and
 * stopped after it, then checks the region tables the splash fills and the screen it opens next.
 * On a fresh run with no token, the province, city and district tables are filled, and after one
 * second of clock the splash opens WelcomeActivity with its three buttons. With a saved user_token
 * it opens MainActivity instead, and a second splash over the same database leaves the district
 * count as it was.
 */
package com.renlera.czx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.SplashActivity;
import com.renlera.czx.activity.WelcomeActivity;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.DaoSession;
import com.renlera.greendao.db.DbManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The program's start: SplashActivity loads the regions, then opens Welcome or Main. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void newUserGetsTheRegionsAndTheWelcomePages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DaoSession db = DbManager.getDaoSession(splash);
        // Districts are the condition waited on, so the province and city counts below are read
        // only once the district table has rows.
        AppDriver.waitFor("region tables", () -> db.getDistrictDao().count() > 0);
        assertEquals(9, db.getProvinceDao().count());
        assertEquals(14, db.getCityDao().count());
        // Exactly one city row has pinyin zhengzhou, so the load neither drops that city nor
        // stores it twice.
        assertEquals(1, db.getCityDao().queryBuilder().where(CityDao.Properties.Pinyin.eq("zhengzhou")).list().size());

        // Advancing 1000 ms of Robolectric's clock lets the splash's delayed step run, after which
        // it finishes and starts the next screen.
        AppDriver.advance(1000);
        WelcomeActivity welcome = AppDriver.next(splash);
        assertTrue(splash.isFinishing());
        assertEquals("注册", ((TextView) welcome.findViewById(R.id.btn_register)).getText().toString());
        assertEquals("登录", ((TextView) welcome.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("跳过", ((TextView) welcome.findViewById(R.id.btn_skip)).getText().toString());
    }

    @Test
    public void savedTokenOpensTheMainScreenAndRegionsAreNotLoadedTwice() {
        AppDriver.prefs().setString("user_token", "token");
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppDriver.waitFor("region tables", () -> DbManager.getDaoSession(first).getDistrictDao().count() > 0);
        long districts = DbManager.getDaoSession(first).getDistrictDao().count();

        // A second splash over the database the first one filled; its district count must equal
        // the first run's.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppDriver.advance(1000);
        // Runs any services the splash started, so a region load started there has done its work
        // before the counts are compared.
        AppDriver.runStartedServices();
        assertEquals(districts, DbManager.getDaoSession(splash).getDistrictDao().count());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
