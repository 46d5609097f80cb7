package com.renlera.czx.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.LoginActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.SettingActivity;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

/** What the account tests read from the backend stand-in, and the ways to the account screens from the program's start. */
public final class Accounts {

    private Accounts() {
    }

    /** The SMS code the backend stand-in last sent to the mobile. */
    public static String code(String mobile) {
        return Backend.get().table("captcha", "captchaId").first("mobile", mobile).get("code").getAsString();
    }

    /** The stored user row. */
    public static JsonObject user(String mobile) {
        return Backend.get().table("user", "userId").first("username", mobile);
    }

    /** The program's start for a signed-out user: Splash, then Welcome › 登录. */
    public static LoginActivity login() {
        Activity welcome = AppDriver.startFromSplash();
        AppDriver.click(welcome, R.id.btn_login);
        return AppDriver.next(welcome);
    }

    /** The Mine tab. */
    public static MainActivity mine(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(4).select();
        AppDriver.waitFor("Mine tab", () -> main.findViewById(R.id.user_info) != null);
        return main;
    }

    /** Mine › 设置, from the program's start. */
    public static SettingActivity settings() {
        MainActivity main = mine(AppDriver.startFromSplash());
        AppDriver.click(main, R.id.mine_setting);
        return AppDriver.next(main);
    }

    /**
     * ThirdBindingActivity as LoginActivity opens it once QQ or WeChat has signed the user in: a tap
     * on the platform's button, and the platform's answer handed to the screen's listener (the SDK's
     * stand-in can sign no one in, and fails first).
     */
    public static Activity thirdBinding(LoginActivity login, SHARE_MEDIA platform, String uid, String name) {
        AppDriver.click(login, platform == SHARE_MEDIA.QQ ? R.id.login_qq : R.id.login_wechat);
        Map<String, String> userMap = new HashMap<>();
        userMap.put("uid", uid);
        userMap.put("name", name);
        ReflectionHelpers.<UMAuthListener>getField(login, "authListener").onComplete(platform, 2, userMap);
        return AppDriver.next(login);
    }

    /** The next activity the app started is of this type (it is not opened). */
    public static Intent assertStarted(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Assert.assertNotNull("nothing started", intent);
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
