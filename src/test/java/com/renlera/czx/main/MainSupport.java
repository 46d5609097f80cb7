package com.renlera.czx.main;

import android.support.v4.app.Fragment;

import com.renlera.czx.AppDriver;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.SharedPref;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** A signed-in user as the backend stand-in holds it, and the program's start up to MainActivity. */
final class MainSupport {

    private MainSupport() {
    }

    /**
     * Signs a user in as AppDriver.signIn does, with a nickname, and returns the user's row. The
     * user signed in last is the one the app sees.
     */
    static JsonObject signIn(Backend backend, String mobile, String type, String nickname) {
        AppDriver.signIn(backend, mobile, type);
        JsonObject user = backend.table("user", "userId").first("username", mobile);
        user.addProperty("nickname", nickname);
        pref().setJsonInfo("user_info", new Gson().fromJson(user, UserInfo.class));
        return user;
    }

    static SharedPref pref() {
        return new SharedPref(RuntimeEnvironment.getApplication());
    }

    /** A verified company of the user, as the company area stores one. */
    static JsonObject company(Backend backend, JsonObject owner, String name, String category, int visits) {
        JsonObject company = new JsonObject();
        company.addProperty("name", name);
        company.addProperty("fullname", name + "有限公司");
        company.addProperty("category", category);
        company.addProperty("visitCount", "" + visits);
        company.addProperty("routeDescription", "郑州-上海");
        company.addProperty("ifCompany", "2");
        company.addProperty("userId", owner.get("userId").getAsInt());
        backend.table("company", "companyId").insert(company);
        JsonObject link = new JsonObject();
        link.addProperty("userId", owner.get("userId").getAsInt());
        link.addProperty("companyId", company.get("companyId").getAsInt());
        link.addProperty("type", "所有者");
        backend.table("userCompany", "userCompanyId").insert(link);
        return company;
    }

    /** A verified truck of the driver, who is its main driver. */
    static JsonObject truck(Backend backend, JsonObject owner, String number) {
        JsonObject trunk = new JsonObject();
        trunk.addProperty("number", number);
        trunk.addProperty("userId", owner.get("userId").getAsInt());
        trunk.addProperty("ifEmpty", false);
        backend.table("trunk", "trunkId").insert(trunk);
        JsonObject driver = new JsonObject();
        driver.addProperty("userId", owner.get("userId").getAsInt());
        driver.addProperty("trunkId", trunk.get("trunkId").getAsInt());
        driver.addProperty("type", "主驾驶");
        backend.table("driver", "driverId").insert(driver);
        return trunk;
    }

    /** Starts the app from its launcher and follows it to MainActivity, its profile loaded. */
    static MainActivity startMain(Backend backend) {
        MainActivity main = AppDriver.startWithRegions();
        SharedPref pref = new SharedPref(main);
        AppDriver.waitFor("profile", () -> pref.getString("im_token").length() > 0);
        return main;
    }

    /** Selects a bottom tab and returns its fragment once its view is up. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(MainActivity main, int index) {
        main.runOnUiThread(() -> ((android.support.design.widget.TabLayout) main.findViewById(com.renlera.czx.R.id.main_tabLayout)).getTabAt(index).select());
        AppDriver.waitFor("tab " + index, () -> tabFragment(main, index) != null && tabFragment(main, index).getView() != null);
        return (T) tabFragment(main, index);
    }

    private static Fragment tabFragment(MainActivity main, int index) {
        String title = main.getResources().getStringArray(com.renlera.czx.R.array.main_tab_array)[index];
        return main.getSupportFragmentManager().findFragmentByTag(title);
    }
}
