/*
 * Covers registration under Robolectric: from Welcome with a chosen role, after a WeChat sign-in
 * where the new account is bound to the WeChat id, and the refusal of a mobile that is already
 * registered. registerAs reaches the form from the app's start, and register fills in and submits
 * the form that all the tests share. Each test then checks toasts, preferences and the user and
 * thirdParty rows in the Backend started for it.
 */
package com.renlera.czx.account;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.prefs;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.type;
import static com.renlera.czx.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.RegisterActivity;
import com.renlera.czx.response.UserInfo;
import com.google.gson.JsonObject;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** A new user registers with a role, from the program's start or after a WeChat sign-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Fills the form, reading the code the SMS would bring, and registers. */
    private static void register(Activity register, String mobile) {
        // Fills the mobile first, then requests a code, then the password.
        type(register, R.id.register_mobile, mobile);
        click(register, R.id.register_get_code);
        waitForToast("验证码发送成功");
        type(register, R.id.register_password, "secret1");
        // With mobile and password filled but the code field still empty, confirm must stay off.
        assertFalse(register.findViewById(R.id.register_confirm).isEnabled());
        type(register, R.id.register_check, Accounts.code(mobile));
        click(register, R.id.register_confirm);
    }

    /** Welcome › 注册 › the role, from the program's start. */
    private static RegisterActivity registerAs(int role) {
        // The start reaches Welcome only without a saved user_token, which is why
        // registeredMobileIsRefused removes it first.
        Activity welcome = AppDriver.startFromSplash();
        click(welcome, R.id.btn_register);
        Activity roles = AppDriver.next(welcome);
        click(roles, role);
        return AppDriver.next(roles);
    }

    @Test
    public void newUserRegistersFromSplashAndReachesMain() {
        RegisterActivity register = registerAs(R.id.role_vender);
        // The role tapped sets this label (厂家 for role_vender) and the type stored with the new
        // user.
        assertEquals("注册身份：厂家", text(register, R.id.register_role));

        type(register, R.id.register_nickname, "老李");
        register(register, "13900000002");
        // Registering also logs in: the token is saved and Main is opened.
        AppDriver.waitFor("logged in", () -> !prefs().getString("user_token").isEmpty());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        MainActivity main = AppDriver.next(register);
        JsonObject user = Accounts.user("13900000002");
        assertEquals("厂家", user.get("type").getAsString());
        assertEquals("老李", user.get("nickname").getAsString());

        AppDriver.waitFor("profile cached", () -> prefs().getJsonInfo("user_info", UserInfo.class) != null);
        assertEquals("厂家", prefs().getJsonInfo("user_info", UserInfo.class).type);
        // among the toasts of the start (Home may report that locating failed)
        AppDriver.waitFor("no company", () -> ShadowToast.showedToast("该用户没有所属企业"));
        // The new user has no company; Main reports this with a toast but stays open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void registersAfterWechatSignInAndBindsIt() {
        Activity third = Accounts.thirdBinding(Accounts.login(), SHARE_MEDIA.WEIXIN, "wx-openid-9", "小张");
        assertTrue(text(third, R.id.third_binding_notice).endsWith("微信登录"));
        click(third, R.id.binding_no_account);
        Activity role = AppDriver.next(third);
        // role_specialline gives type 专线; the new WeChat row gets providerId wechat and the new
        // user's userId.
        click(role, R.id.role_specialline);
        Activity register = AppDriver.next(role);

        register(register, "13900000003");
        waitForToast("绑定成功");
        JsonObject user = Accounts.user("13900000003");
        assertEquals("专线", user.get("type").getAsString());
        JsonObject bound = backend.table("thirdParty", "thirdPartyId").first("providerUserId", "wx-openid-9");
        assertEquals(user.get("userId"), bound.get("userId"));
        assertEquals("wechat", bound.get("providerId").getAsString());
    }

    @Test
    public void registeredMobileIsRefused() {
        AppDriver.signIn(backend, "13900000004", "司机");
        // signIn leaves a token; removing it lets the start reach Welcome.
        prefs().removeKey("user_token");
        Activity register = registerAs(R.id.role_driver);
        register(register, "13900000004");
        waitForToast("该手机号已注册");
        // A refused registration stores no token.
        assertEquals("", prefs().getString("user_token"));
    }
}
