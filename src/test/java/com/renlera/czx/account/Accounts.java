package com.renlera.czx.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlera.czx.AppDriver;
import com.renlera.czx.activity.ThirdBindingActivity;
import com.renlera.czx.request.ThirdLoginRequest;
import com.google.gson.JsonObject;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

/** What the account tests read from the backend stand-in, and small helpers for acting on screens. */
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

    /** A screen opened as the app opens it, without extras. */
    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Bundle());
    }

    public static <T extends Activity> T open(Class<T> type, Bundle extras) {
        return type.cast(AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras)));
    }

    /** ThirdBindingActivity as LoginActivity opens it once QQ or WeChat has signed the user in. */
    public static Activity thirdBinding(String providerId, String uid, String name) {
        Map<String, String> userMap = new HashMap<>();
        userMap.put("uid", uid);
        userMap.put("name", name);
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_object", new ThirdLoginRequest(providerId, userMap));
        return open(ThirdBindingActivity.class, bundle);
    }

    /** The next activity the app started is of this type (it is not opened). */
    public static Intent assertStarted(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Assert.assertNotNull("nothing started", intent);
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
