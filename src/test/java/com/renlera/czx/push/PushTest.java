/*
 * Drives GtuiIntentService directly with a message intent carrying a JSON payload, then reads back
 * what the NotificationManager was given. Each test starts its own Backend in start and stops it
 * in stop, so rows inserted in one test do not reach the next. The first test follows a cargo push
 * from its notification to the detail page and the URL that page loads. The second sets the sound
 * preference and lets SplashActivity copy it into MyApplication.openSound. It then checks which
 * notification channel each push creates.
 */
package com.renlera.czx.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.MyApplication;
import com.renlera.czx.R;
import com.renlera.czx.activity.GoodsDetailH5Activity;
import com.renlera.czx.activity.SplashActivity;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.service.GtuiIntentService;
import com.renlera.czx.utils.SharedPref;
import com.renlera.czx.wallet.WalletApp;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.Backend;

/** A pushed cargo becomes a notification that opens that cargo; the sound setting applies. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Backend backend;
    private Context app;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Sends the payload as UTF-8 bytes under "payload", beside fixed task and message ids. It
     * returns every notification posted so far, so a second call in the same test also returns the
     * first call's notification.
     */
    private List<Notification> push(String payload) {
        Intent intent = new Intent(app, GtuiIntentService.class).setAction(PushManager.ACTION_MESSAGE).putExtra("taskid", "task")
                .putExtra("messageid", "message").putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
        // create and startCommand run onCreate and onStartCommand synchronously, with flags 0 and
        // start id 1, so the notification exists once this returns.
        Robolectric.buildService(GtuiIntentService.class, intent).create().startCommand(0, 1);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushedCargoOpensThatCargo() {
        UserInfo driver = AppDriver.signIn(backend, "13800000001", "司机");
        WalletApp.give(backend, backend.table("user", "userId").get(driver.userId), 1);
        new SharedPref(app).setBoolean("not_notice", true);
        JsonObject cargo = new JsonObject();
        cargo.addProperty("cargoId", 7);
        cargo.addProperty("goodsName", "钢材");
        backend.table("cargo", "cargoId").insert(cargo);

        // modelVal "7" names the cargo row inserted above, and the payload title is expected
        // unchanged as the notification title.
        List<Notification> shown = push("{\"title\":\"郑州到北京 钢材\",\"description\":\"30吨\",\"model\":\"cargo\",\"modelVal\":\"7\"}");
        assertEquals(1, shown.size());
        assertEquals("郑州到北京 钢材", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        // The content intent is a PendingIntent; its saved Intent is the one a tap would start,
        // and AppDriver.open launches it as an activity.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(GoodsDetailH5Activity.class.getName(), tap.getComponent().getClassName());
        GoodsDetailH5Activity detail = (GoodsDetailH5Activity) AppDriver.open(tap);
        WebView page = detail.findViewById(R.id.cargo_web);
        // The page loads asynchronously, so the URL is polled until the WebView has loaded one.
        AppDriver.waitFor("cargo page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // The expected URL joins the cargo id 7 from the payload with the signed-in driver's
        // userId.
        assertEquals("http://h5.freight.example/cargo/7?userId=" + driver.userId, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void soundSettingOfTheMessagesTabDecidesTheCargoSound() {
        new SharedPref(app).setString("notice_sound", "0");
        // Running the splash and advancing 1000 ms lets it copy the "notice_sound" preference into
        // MyApplication.openSound, which the next assertion checks.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppDriver.advance(1000);
        assertEquals("0", MyApplication.openSound);
        push("{\"title\":\"t\",\"description\":\"d\",\"model\":\"cargo\",\"modelVal\":\"1\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channel ids end with the openSound value: with "0" the push creates "cargo0", whose
        // sound is null.
        NotificationChannel silent = manager.getNotificationChannel("cargo0");
        assertNull(silent.getSound());

        // Only the static field changes here while the preference stays "0", so a "cargo1" channel
        // shows that the push follows openSound.
        MyApplication.openSound = "1";
        push("{\"title\":\"t\",\"description\":\"d\",\"model\":\"cargo\",\"modelVal\":\"2\"}");
        NotificationChannel loud = manager.getNotificationChannel("cargo1");
        // The channel's sound is a resource URI whose last path segment is the id of
        // R.raw.notice_sound.
        assertTrue(loud.getSound().toString().endsWith("/" + R.raw.notice_sound));
    }
}
