package com.renlera.czx.company;

import static com.renlera.czx.AppDriver.call;
import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.giveBack;
import static com.renlera.czx.AppDriver.prefs;
import static com.renlera.czx.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.MyApplication;
import com.renlera.czx.R;
import com.renlera.czx.activity.CompanyDetailH5Activity;
import com.renlera.czx.activity.EdittextActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.SelectCompanyActivity;
import com.renlera.czx.utils.QiniuUpload;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** What the company tests do as a user: sign up, start the app, tap, pick, and read what shows. */
final class CompanyApp {

    private CompanyApp() {
    }

    /** A registered user of the role (signed in until another one is). */
    static JsonObject user(Backend backend, String mobile, String type) {
        AppDriver.signIn(backend, mobile, type);
        return backend.table("user", "userId").first("username", mobile);
    }

    /** The program's start with the user's saved token: Splash loads the regions, then Main. */
    static MainActivity start(Backend backend, JsonObject user) {
        prefs().setString("user_token", backend.issueToken(user.get("username").getAsString()));
        MainActivity main = AppDriver.startWithRegions();
        AppDriver.waitFor("profile and industries", () -> !prefs().getString("professions").isEmpty());
        settle();
        return main;
    }

    /** The start of a member of a company: Main asks which company, and the user picks the first. */
    static MainActivity startInCompany(Backend backend, JsonObject user) {
        MainActivity main = start(backend, user);
        SelectCompanyActivity select = next(main, SelectCompanyActivity.class);
        settle();
        tapRow(select, R.id.slip_recycler_view, 0);
        return main;
    }

    /** Mine › 我的企业 of a member of a company, from the program's start. */
    static CompanyDetailH5Activity myCompany(Backend backend, JsonObject user) {
        MainActivity main = startInCompany(backend, user);
        tab(main, 4);
        click(main, R.id.mine_company_set);
        return next(main, CompanyDetailH5Activity.class);
    }

    /** A verified company of the user, through POST /api/company as the verification screen sends it. */
    static JsonObject company(Backend backend, JsonObject owner, String fullname, String licence) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("businessLicenseImg", licence);
        body.addProperty("fullname", fullname);
        body.addProperty("category", owner.get("type").getAsString());
        body.addProperty("creditCode", "91410100MA44");
        body.addProperty("businessLicenseAddress", "郑州市金水区");
        body.addProperty("bankName", "工商银行");
        body.addProperty("bankAccount", "6222020200001");
        return call(backend, backend.issueToken(owner.get("username").getAsString()), "POST", "/api/company", body.toString()).getAsJsonObject("content");
    }

    /** Lets the main looper run until every request the app sent has been answered. */
    static void settle() {
        AppDriver.waitFor("requests", () -> {
            int[] inFlight = {0};
            MyApplication.getInstance().getRequestQueue().cancelAll(request -> ++inFlight[0] < 0);
            return inFlight[0] == 0;
        });
    }

    static void tab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(position).select();
        settle();
    }

    /** Taps the cell of a grid or list whose text is the given one. */
    static void tapItem(View root, int listId, String text) {
        AdapterView<?> list = root.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View cell = list.getAdapter().getView(i, null, list);
            if (AppDriver.findByText(cell, text) != null) {
                list.performItemClick(cell, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** The rows a list shows, laid out on a phone-sized screen, each as its texts joined by spaces. */
    static List<String> rows(Activity activity, int id) {
        return rows(activity.getWindow().getDecorView(), id);
    }

    static List<String> rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)).trim());
        }
        return rows;
    }

    /** Lays a view out on a phone-sized screen, so that its lists make their rows. */
    static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Taps the view showing the text anywhere on the screen (or the row or cell it sits in). */
    static void tap(Activity activity, String text) {
        View view = AppDriver.findByText(layout(activity.getWindow().getDecorView()), text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The popup window on top, laid out; taps the cell or button showing the text in it. */
    static void popup(String text) {
        View content = layout(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        View view = AppDriver.findByText(content, text);
        assertNotNull("no " + text + " in the popup", view);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
        settle();
    }

    /** Comes back to a screen that stayed open below another, as Android resumes it. */
    static void resume(Activity activity) {
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
        settle();
    }

    /** Swipes a row of a swipe-menu list open and taps its 删除. */
    static void swipeDelete(Activity activity, int id, int position) {
        rows(activity, id);
        SwipeMenuLayout row = (SwipeMenuLayout) ((RecyclerView) activity.findViewById(id)).findViewHolderForAdapterPosition(position).itemView;
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        View menu = AppDriver.findByText(row, "删除");
        while (!menu.hasOnClickListeners()) {
            menu = (View) menu.getParent();
        }
        menu.performClick();
        settle();
    }

    static void tapRow(Activity activity, int id, int position) {
        rows(activity, id);
        ((RecyclerView) activity.findViewById(id)).findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Waits until the screen has shown the toast (another may have followed it). */
    static void toast(String text) {
        AppDriver.waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** The screen started last from the given one, after checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        T next = AppDriver.next(from);
        assertEquals(type, next.getClass());
        return next;
    }

    /** Types a value into the one-field editor that the screen opened, saves it and goes back. */
    static void edit(Activity from, String value) {
        EdittextActivity editor = next(from, EdittextActivity.class);
        type(editor, R.id.edittext_value, value);
        click(editor, R.id.right_tv);
        giveBack(from, editor);
        settle();
    }

    /** A file uploaded to Qiniu as the screens upload one; answers its address. */
    static String upload(Backend backend, JsonObject user, String path) throws Exception {
        String auth = backend.issueToken(user.get("username").getAsString());
        String token = call(backend, auth, "GET", "/api/qiniu/upToken", null).getAsJsonObject("content").get("upToken").getAsString();
        String key = call(backend, auth, "GET", "/api/qiniu/key", null).getAsJsonObject("content").get("key").getAsString();
        boolean[] done = {false};
        QiniuUpload.getInstance().UploadImage(path, key, token, (k, info, response) -> done[0] = info.isOK());
        AppDriver.waitFor("upload", () -> done[0]);
        return "http://images.example/" + key;
    }

    /** A picture file on the device, as the photo picker hands it back. */
    static String picture(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file.getPath();
    }
}
