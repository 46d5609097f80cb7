/*
 * Drives login under Robolectric: by password from Welcome, by SMS code, and through QQ and WeChat
 * sign-ins that lead to account binding, plus the return to login when the saved token is unknown
 * to the backend. setUp starts a Backend, creates MOBILE as 商户 through signIn, and then removes
 * user_token and user_info. Each test therefore starts signed out while the user row still exists.
 * Results are checked in the shared preferences, the backend's tables and the activities the app
 * starts.
 */
package com.renlera.czx.account;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.prefs;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.type;
import static com.renlera.czx.AppDriver.waitForToast;
import static com.renlera.czx.account.Accounts.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.BindingActivity;
import com.renlera.czx.activity.LoginActivity;
import com.renlera.czx.activity.MainActivity;
import com.google.gson.JsonObject;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Logging in by password, by SMS code and through QQ/WeChat, and the forced re-login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The user created in setUp; after signIn its password is 123456, which the password test logs
     * in with.
     */
    private static final String MOBILE = "13800000001";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        AppDriver.signIn(backend, MOBILE, "商户");
        // signIn leaves the user logged in; removing the token and the cached profile makes the
        // start go through Welcome.
        prefs().removeKey("user_token");
        prefs().removeKey("user_info");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void logsInWithPasswordFromWelcome() {
        LoginActivity login = Accounts.login();
        assertEquals("登录", text(login, R.id.title));

        type(login, R.id.login_mobile, MOBILE);
        // Confirm stays disabled while there is a mobile but no password.
        assertFalse(login.findViewById(R.id.login_confirm).isEnabled());
        type(login, R.id.login_password, "wrong");
        click(login, R.id.login_confirm);
        waitForToast("手机号或密码错误");
        // A refused login stores no token.
        assertEquals("", prefs().getString("user_token"));

        type(login, R.id.login_password, "123456");
        click(login, R.id.login_confirm);
        // The token arrives with the login response, so the test waits for it before checking
        // login_mobile and the started MainActivity.
        AppDriver.waitFor("token saved", () -> !prefs().getString("user_token").isEmpty());
        assertEquals(MOBILE, prefs().getString("login_mobile"));
        assertStarted(MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void logsInWithSmsCode() {
        // A saved login_mobile prefills the login screen's mobile field.
        prefs().setString("login_mobile", MOBILE);
        LoginActivity login = Accounts.login();
        assertEquals(MOBILE, text(login, R.id.login_mobile));
        // Switching to code login hides the password field and relabels the switch as 密码登录.
        click(login, R.id.login_switch);
        assertEquals(View.GONE, login.findViewById(R.id.login_password).getVisibility());
        assertEquals("密码登录", text(login, R.id.login_switch));

        View getCode = login.findViewById(R.id.login_get_code);
        View confirm = login.findViewById(R.id.login_confirm);
        assertTrue(getCode.isEnabled());
        assertFalse(confirm.isEnabled());
        click(getCode);
        waitForToast("验证码发送成功");
        // Once the code is sent, the button counts down with text starting 重新获取 and stays
        // disabled.
        AppDriver.waitFor("countdown", () -> text(login, R.id.login_get_code).startsWith("重新获取"));
        assertFalse(getCode.isEnabled());

        // Picks a code that is surely wrong: 111111 when the real code is 000000, otherwise
        // 000000. For example, a real code of 482913 gives 000000, which the backend refuses.
        type(login, R.id.login_code_token, "000000".equals(Accounts.code(MOBILE)) ? "111111" : "000000");
        click(confirm);
        waitForToast("验证码错误");
        type(login, R.id.login_code_token, Accounts.code(MOBILE));
        click(confirm);
        AppDriver.waitFor("token saved", () -> !prefs().getString("user_token").isEmpty());
        assertStarted(MainActivity.class);
    }

    @Test
    public void signsInWithQqAndBindsTheAccount() throws Exception {
        LoginActivity login = Accounts.login();
        Activity third = Accounts.thirdBinding(login, SHARE_MEDIA.QQ, "qq-openid-1", "老王");
        // thirdBinding's tap first makes the SDK fail, so this toast is already shown when the
        // answer handed in opens ThirdBindingActivity.
        assertEquals("失败：第三方平台不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(text(third, R.id.third_binding_notice).endsWith("QQ登录"));
        assertEquals("老王", text(third, R.id.user_nickname));
        click(third, R.id.binding_has_account);
        BindingActivity binding = AppDriver.next(third);

        type(binding, R.id.register_mobile, MOBILE);
        click(binding, R.id.register_get_code);
        waitForToast("验证码发送成功");
        type(binding, R.id.register_check, Accounts.code(MOBILE));
        // BindingActivity drops a click within a second of the last one
        pause();
        click(binding, R.id.register_confirm);
        waitForToast("绑定成功");
        JsonObject bound = backend.table("thirdParty", "thirdPartyId").first("providerUserId", "qq-openid-1");
        assertEquals("qq", bound.get("providerId").getAsString());
        // The binding row points at MOBILE's existing user, so QQ is tied to that account and no
        // new user is made.
        assertEquals(Accounts.user(MOBILE).get("userId"), bound.get("userId"));
        assertStarted(MainActivity.class);
    }

    @Test
    public void codeButtonStaysOffUntilTheMobileHasElevenDigits() {
        Activity third = Accounts.thirdBinding(Accounts.login(), SHARE_MEDIA.WEIXIN, "wx-openid-1", "小王");
        click(third, R.id.binding_has_account);
        BindingActivity binding = AppDriver.next(third);
        View getCode = binding.findViewById(R.id.register_get_code);
        View confirm = binding.findViewById(R.id.register_confirm);
        // Seven digits and an empty field both leave the code button off; only eleven digits turn
        // it on, and confirm also needs a code.
        type(binding, R.id.register_mobile, "1380000");
        assertFalse(getCode.isEnabled());
        type(binding, R.id.register_mobile, "");
        assertFalse(getCode.isEnabled());
        type(binding, R.id.register_mobile, MOBILE);
        assertTrue(getCode.isEnabled());
        assertFalse(confirm.isEnabled());
        type(binding, R.id.register_check, "123456");
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void unknownTokenSendsMainBackToLogin() {
        // A token the backend does not know, with a company stored so that Main has one.
        prefs().setString("user_token", "no-such-token");
        prefs().setString("user_company", "{\"companyId\":1}");
        Activity main = AppDriver.startFromSplash();
        // Because a token is present, the splash still opens Main; only Main's request shows the
        // token is unknown, after which token and company are cleared and Login is started.
        assertTrue(main instanceof MainActivity);
        AppDriver.waitFor("token dropped", () -> prefs().getString("user_token").isEmpty());
        assertEquals("", prefs().getString("user_company"));
        assertStarted(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    private static void pause() {
        // Moves both Robolectric's clock and the wall clock 1100 ms, just past one second, so
        // BindingActivity's one-second click guard is passed on either clock.
        AppDriver.advance(1100);
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // Interruption becomes an unchecked failure, so pause needs no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
