package com.renlera.czx;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlera.czx.activity.SplashActivity;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.SharedPref;
import com.renlera.greendao.db.DbManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Plays Android's part for the tests and the start command: runs the services the app starts,
 * opens the activities it starts, lets the main looper run while requests are in flight, and
 * draws screens to PNG files; and the steps the tests share: the start from SplashActivity,
 * reading a text, a click, finding a view by its text and waiting for a toast.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Runs the main looper (and any started services) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets delayed posts that are due within the given time run. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Creates and starts each service the app has asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The activity that the given one started last, opened and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        return (T) open(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app from its launcher and waits until SplashActivity has filled the region tables. */
    public static SplashActivity loadRegions() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("region tables", () -> DbManager.getDaoSession(splash).getDistrictDao().count() > 0);
        return splash;
    }

    /** The program's start once the regions are loaded: the screen SplashActivity opens after its pause. */
    public static <T extends Activity> T startWithRegions() {
        SplashActivity splash = loadRegions();
        advance(1000);
        return next(splash);
    }

    /** The program's start without waiting for the regions: the screen SplashActivity opens after its pause. */
    public static <T extends Activity> T startFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(1000);
        return next(splash);
    }

    /** The text of the TextView with the id under the view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with the id on the screen. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Clicks the view and lets the main looper run: ButterKnife ignores every click after one
     * until its re-enabling post has run.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The first view under root (itself included) that is a TextView showing the text, or null. */
    public static View findByText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the latest toast shows the text. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A user of the given role (司机, 厂家, ...) known to the backend stand-in and signed in as the
     * app keeps a session: the token under user_token and the profile under user_info.
     */
    public static UserInfo signIn(Backend backend, String mobile, String type) {
        JsonObject row = new JsonObject();
        row.addProperty("username", mobile);
        row.addProperty("mobile", mobile);
        row.addProperty("password", "123456");
        row.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        row.addProperty("type", type);
        row.addProperty("imToken", mobile);
        backend.table("user", "userId").insert(row);
        SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());
        pref.setString("user_token", backend.issueToken(mobile));
        UserInfo info = new Gson().fromJson(row, UserInfo.class);
        pref.setJsonInfo("user_info", info);
        return info;
    }

    /** Draws the activity's window into target/screens/name.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
