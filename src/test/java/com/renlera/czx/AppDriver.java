package com.renlera.czx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlera.czx.activity.SplashActivity;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.SharedPref;
import com.renlera.greendao.db.DbManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Plays Android's part for the tests and the start command: runs the services the app starts,
 * opens the activities it starts, lets the main looper run while requests are in flight, and
 * draws screens to PNG files; and the steps the tests share: the start from SplashActivity,
 * reading a text, typing, a click, finding a view or a list's row, a dialog's choice, handing a
 * result back, waiting for a toast, the rows other areas store (users, companies, trucks),
 * signing in, calling the backend stand-in and filling the device's media store.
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

    /** Opens the activity that the screen started for a result (plain starts are passed over). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T nextForResult(Activity from) {
        ShadowActivity.IntentForResult pending;
        do {
            pending = shadowOf(from).getNextStartedActivityForResult();
            assertNotNull("nothing started for a result from " + from.getClass().getSimpleName(), pending);
        } while (pending.requestCode < 0);
        Intent started;
        do {
            started = shadowOf(from).getNextStartedActivity();
        } while (started != null && !started.filterEquals(pending.intent));
        return (T) open(pending.intent);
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

    /** Types the text into the field with the id on the screen. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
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

    /** Taps the item at the position of the list or grid, with the view its adapter makes for it. */
    public static void clickPosition(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The list's row at the position, laid out as the list shows it, once the list holds that many rows. */
    public static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * Swipes the list from its top to its last row, as a user does; a SlipLoadLayout around it then
     * asks for the next page.
     */
    public static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, -100_000);
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result the finished screen set (RESULT_OK) back to the one that started it for a result, as Android does. */
    public static Intent giveBack(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(finished).getResultCode());
        Intent result = shadowOf(finished).getResultIntent();
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), result);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /** Answers the screen of the type that the activity started last for a result, with RESULT_OK and the data, as that screen would. */
    public static void answer(Activity from, Class<?> started, Intent data) {
        shadowOf(from).getNextStartedActivity();
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(started.getName(), intent.getComponent().getClassName());
        shadowOf(from).receiveResult(intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing the text in the dialog on top: a menu's item, or a question's 确定. */
    public static void choose(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog, toast: " + ShadowToast.getTextOfLatestToast(), dialog);
        View view = findByText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", view);
        click(view);
    }

    /** Runs the main looper until the latest toast shows the text. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The app's saved settings and session, as SharedPref keeps them. */
    public static SharedPref prefs() {
        return new SharedPref(RuntimeEnvironment.getApplication());
    }

    /** A user of the role (司机, 厂家, ...) as the account area stores one: the row the backend stand-in keeps. */
    public static JsonObject user(Backend backend, String mobile, String type, String nickname) {
        JsonObject row = new JsonObject();
        row.addProperty("username", mobile);
        row.addProperty("mobile", mobile);
        row.addProperty("password", "123456");
        row.addProperty("nickname", nickname);
        row.addProperty("type", type);
        row.addProperty("imToken", mobile);
        return backend.table("user", "userId").insert(row);
    }

    /** A verified company of the category, its owner the user, as the company area stores one; answers the company's row. */
    public static JsonObject company(Backend backend, int ownerId, String name, String category) {
        JsonObject company = new JsonObject();
        company.addProperty("name", name);
        company.addProperty("category", category);
        company.addProperty("ifCompany", "2");
        company.addProperty("userId", ownerId);
        backend.table("company", "companyId").insert(company);
        JsonObject link = new JsonObject();
        link.addProperty("userId", ownerId);
        link.addProperty("companyId", company.get("companyId").getAsInt());
        link.addProperty("type", "所有者");
        backend.table("userCompany", "userCompanyId").insert(link);
        return company;
    }

    /** A verified truck with the number, the user its main driver; answers the truck's row. */
    public static JsonObject truck(Backend backend, JsonObject owner, String number) {
        JsonObject trunk = new JsonObject();
        trunk.addProperty("number", number);
        trunk.addProperty("userId", owner.get("userId").getAsInt());
        backend.table("trunk", "trunkId").insert(trunk);
        JsonObject driver = new JsonObject();
        driver.addProperty("userId", owner.get("userId").getAsInt());
        driver.addProperty("trunkId", trunk.get("trunkId").getAsInt());
        driver.addProperty("type", "主驾驶");
        driver.addProperty("name", owner.get("nickname").getAsString());
        backend.table("driver", "driverId").insert(driver);
        return trunk;
    }

    /**
     * A user of the given role (司机, 厂家, ...) known to the backend stand-in and signed in as the
     * app keeps a session: the token under user_token and the profile under user_info.
     */
    public static UserInfo signIn(Backend backend, String mobile, String type) {
        return new Gson().fromJson(signIn(backend, mobile, type, "用户" + mobile.substring(mobile.length() - 4)), UserInfo.class);
    }

    /** The same with the user's nickname; answers the user's row. The user signed in last is the one the app sees. */
    public static JsonObject signIn(Backend backend, String mobile, String type, String nickname) {
        return signIn(backend, user(backend, mobile, type, nickname));
    }

    /** The session the app keeps once the user of the row has signed in; answers the row. */
    public static JsonObject signIn(Backend backend, JsonObject user) {
        prefs().setString("user_token", backend.issueToken(user.get("username").getAsString()));
        prefs().setJsonInfo("user_info", new Gson().fromJson(user, UserInfo.class));
        return user;
    }

    /** A request to the backend stand-in as the app sends it, with the bearer token unless it is null; answers the envelope. */
    public static JsonObject call(Backend backend, String token, String method, String path, String body) {
        return new Gson().fromJson(send(backend, token, method, path, body), JsonObject.class);
    }

    /** The page the backend stand-in serves for an address of the app (or a path), as a WebView gets it. */
    public static String page(Backend backend, String url) {
        return send(backend, null, "GET", url.startsWith("/") ? url : url.substring(url.indexOf('/', url.indexOf("://") + 3)), null);
    }

    private static String send(Backend backend, String token, String method, String path, String body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            http.setRequestMethod(method);
            if (token != null) {
                http.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (Scanner scanner = new Scanner(http.getInputStream(), "UTF-8")) {
                return scanner.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A region as the region pickers hand one back. */
    public static DistCell place(String provinceId, String province, String cityId, String city) {
        DistCell cell = new DistCell();
        cell.provinceId = provinceId;
        cell.province = province;
        cell.cityId = cityId;
        cell.city = city;
        cell.address = province + city;
        return cell;
    }

    /** Image files on the device, listed by the media store the photo picker reads. */
    public static List<String> deviceImages(String... names) throws IOException {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        List<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(dcim, name);
            Files.write(file.toPath(), ("image bytes of " + name).getBytes(StandardCharsets.UTF_8));
            paths.add(file.getPath());
        }
        mediaStore(paths, new ArrayList<>());
        return paths;
    }

    /** The device's media store, holding the files: their paths (DATA) and ids (_ID, from 1), images or videos as asked. */
    public static void mediaStore(List<String> images, List<String> videos) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID});
                List<String> paths = uri.getPath().contains("video") ? videos : images;
                for (int i = 0; i < paths.size(); i++) {
                    cursor.addRow(new Object[]{paths.get(i), i + 1L});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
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
