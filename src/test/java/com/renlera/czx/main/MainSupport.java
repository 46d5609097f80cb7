package com.renlera.czx.main;

import android.support.v4.app.Fragment;

import com.renlera.czx.AppDriver;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.utils.SharedPref;
import com.google.gson.JsonObject;

import backend.Backend;

/** A user's company or truck as the backend stand-in holds them, and the program's start up to MainActivity. */
final class MainSupport {

    private MainSupport() {
    }

    /** A verified company of the user, as the company area stores one. */
    static JsonObject company(Backend backend, JsonObject owner, String name, String category, int visits) {
        JsonObject company = AppDriver.company(backend, owner.get("userId").getAsInt(), name, category);
        company.addProperty("fullname", name + "有限公司");
        company.addProperty("visitCount", "" + visits);
        company.addProperty("routeDescription", "郑州-上海");
        return company;
    }

    /** A verified truck of the driver, who is its main driver. */
    static JsonObject truck(Backend backend, JsonObject owner, String number) {
        JsonObject trunk = AppDriver.truck(backend, owner, number);
        trunk.addProperty("ifEmpty", false);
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
