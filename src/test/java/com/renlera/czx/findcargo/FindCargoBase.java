package com.renlera.czx.findcargo;

import static com.renlera.czx.AppDriver.prefs;

import android.widget.AdapterView;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.response.UserInfo;

import org.junit.After;
import org.junit.Before;

import backend.Backend;

/**
 * What the find-cargo tests share: the backend stand-in, the session of another signed-in user,
 * the Home menu and a tap on a text.
 */
abstract class FindCargoBase {
    Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static void useSession(UserInfo user, String token) {
        prefs().setString("user_token", token);
        prefs().setJsonInfo("user_info", user);
    }

    /** Home › a menu entry (0 专线查询 … 3 特价揽货, 5 我要找货). */
    static <T extends android.app.Activity> T home(MainActivity main, int entry) {
        AdapterView<?> menu = main.findViewById(R.id.home_menu);
        menu.performItemClick(null, entry, entry);
        return AppDriver.next(main);
    }
}
