package com.renlera.czx.findcargo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.comm.ServerAddress;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import backend.Backend;

/**
 * What the find-cargo tests share: the backend stand-in, users signed in as the app keeps a
 * session, the Home menu and rows, and the backend's paths called as the app (or a WebView)
 * calls them.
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

    /** A user of the role known to the backend, signed in: user_token and user_info. */
    UserInfo signIn(String mobile, String type) {
        return AppDriver.signIn(backend, mobile, type);
    }

    static void useSession(UserInfo user, String token) {
        pref().setString("user_token", token);
        pref().setJsonInfo("user_info", user);
    }

    static SharedPref pref() {
        return new SharedPref(RuntimeEnvironment.getApplication());
    }

    /** Home › a menu entry (0 专线查询 … 3 特价揽货, 5 我要找货). */
    static <T extends android.app.Activity> T home(MainActivity main, int entry) {
        AdapterView<?> menu = main.findViewById(R.id.home_menu);
        menu.performItemClick(null, entry, entry);
        return AppDriver.next(main);
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A page (or a link of it) as a WebView would get it (Robolectric's loads nothing). */
    String browse(String url) {
        String path = url.startsWith("/") ? url : ServerAddress.rewrite(url).substring(backend.url().length());
        return call("GET", path, null, null).get("html").getAsString();
    }

    /** A path of the backend stand-in; a page comes back under "html". */
    JsonObject call(String method, String path, String token, String body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            http.setRequestMethod(method);
            if (token != null) {
                http.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (Scanner scanner = new Scanner(http.getInputStream(), "UTF-8")) {
                String text = scanner.useDelimiter("\\A").next();
                if (path.startsWith("/api")) {
                    return new Gson().fromJson(text, JsonObject.class);
                }
                JsonObject page = new JsonObject();
                page.addProperty("html", text);
                return page;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
