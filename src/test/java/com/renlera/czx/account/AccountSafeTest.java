/*
 * Exercises the account-safety screens under Robolectric: resetting a forgotten password,
 * rebinding the mobile, changing the password in a dialog, unbinding QQ and WeChat, and the
 * settings page's links and logout. setUp starts a Backend, signs MOBILE in as 三方物流 and stores
 * login_mobile, so each test begins signed in with a known number. Each test then checks both the
 * toasts and screens the app shows and the rows left in the backend's user, captcha and thirdParty
 * tables.
 */
package com.renlera.czx.account;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.prefs;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.type;
import static com.renlera.czx.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.AccountSafeActivity;
import com.renlera.czx.activity.LoginActivity;
import com.renlera.czx.activity.LosePassActivity;
import com.renlera.czx.activity.NewMobileActivity;
import com.renlera.czx.activity.SettingActivity;
import com.renlera.czx.activity.WebActivity;
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.model.WebBundle;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Reset and change the password, change the mobile, QQ/WeChat bindings, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {

    /**
     * The user signed in by setUp; tests look up its user row and its SMS code by this value.
     */
    private static final String MOBILE = "13700000001";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        AppDriver.signIn(backend, MOBILE, "三方物流");
        // Saving login_mobile makes the reset screen come up prefilled with MOBILE, as
        // resetsAForgottenPassword asserts.
        prefs().setString("login_mobile", MOBILE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Mine › 设置 › 账户安全. */
    private static AccountSafeActivity safe() {
        // Reaches the account-safety screen through the Mine tab and settings, so the whole
        // navigation from the start runs before each use.
        SettingActivity setting = Accounts.settings();
        click(setting, R.id.setting_account_safe);
        return AppDriver.next(setting);
    }

    @Test
    public void resetsAForgottenPassword() {
        // Without a token the start leads through Welcome to Login instead of Main.
        prefs().removeKey("user_token");
        LoginActivity login = Accounts.login();
        click(login, R.id.login_lose_pass);
        LosePassActivity lose = AppDriver.next(login);
        assertEquals(MOBILE, text(lose, R.id.losepass_mobile));
        click(lose, R.id.losepass_get_code);
        waitForToast("验证码发送成功");
        // The code is read from the backend's captcha table, which holds the code the SMS would
        // carry.
        type(lose, R.id.losepass_token, Accounts.code(MOBILE));
        type(lose, R.id.losepass_password, "newpass");
        // The repeat "newpas" differs from "newpass", so the first confirm is refused locally with
        // the mismatch toast; the second confirm, with matching values, goes through and finishes
        // the screen.
        type(lose, R.id.losepass_password_again, "newpas");
        click(lose, R.id.losepass_confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(lose, R.id.losepass_password_again, "newpass");
        click(lose, R.id.losepass_confirm);
        waitForToast("密码重置成功，请重新登录");
        assertTrue(lose.isFinishing());
        // The stored row now holds the new password, which shows the reset reached the backend.
        assertEquals("newpass", Accounts.user(MOBILE).get("password").getAsString());
    }

    @Test
    public void changesTheBoundMobileAndLogsOut() {
        AccountSafeActivity safe = safe();
        assertEquals(MOBILE, text(safe, R.id.account_safe_mobile));
        click(safe, R.id.account_rl_mobile);
        NewMobileActivity newMobile = AppDriver.next(safe);
        // Rebinding to 13700000009: on success the row for the old username is gone and a row with
        // the new mobile exists.
        type(newMobile, R.id.login_code_mobile, "13700000009");
        click(newMobile, R.id.login_get_code);
        waitForToast("验证码发送成功");
        type(newMobile, R.id.login_code_token, Accounts.code("13700000009"));
        click(newMobile, R.id.submit_confirm);
        waitForToast("换绑成功,请重新登录");
        // The token is cleared but login_mobile takes the new number, so the login screen opened
        // next is prefilled with it.
        assertEquals("", prefs().getString("user_token"));
        assertEquals("13700000009", prefs().getString("login_mobile"));
        assertNull(Accounts.user(MOBILE));
        assertEquals("13700000009", Accounts.user("13700000009").get("mobile").getAsString());
        LoginActivity login = AppDriver.next(newMobile);
        assertEquals("13700000009", text(login, R.id.login_mobile));
    }

    @Test
    public void changesThePassword() {
        AccountSafeActivity safe = safe();
        click(safe, R.id.account_rl_pass);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.change_old_pass)).setText("wrong");
        ((EditText) dialog.findViewById(R.id.change_new_pass)).setText("secret2");
        // Only the old and new passwords are filled, so the empty repeat fails to match; the
        // mismatch toast shows and the dialog stays open for another try.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.change_new_pass_again)).setText("secret2");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // "wrong" passes the local match check, but the backend refuses it as the old password.
        waitForToast("原密码错误");

        click(safe, R.id.account_rl_pass);
        // A fresh dialog is opened; 123456 is the password MOBILE has after signIn, the same one
        // LoginTest logs in with.
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.change_old_pass)).setText("123456");
        ((EditText) dialog.findViewById(R.id.change_new_pass)).setText("secret2");
        ((EditText) dialog.findViewById(R.id.change_new_pass_again)).setText("secret2");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("密码修改成功");
        assertEquals("secret2", Accounts.user(MOBILE).get("password").getAsString());
    }

    @Test
    public void showsAndUnbindsQqAndWechat() {
        // A QQ binding row is put straight into thirdParty before the screen opens, so the screen
        // must show 已绑定 for QQ and 未绑定 for WeChat.
        JsonObject qq = new JsonObject();
        qq.addProperty("userId", Accounts.user(MOBILE).get("userId").getAsInt());
        qq.addProperty("providerId", "qq");
        qq.addProperty("providerUserId", "qq-openid-2");
        backend.table("thirdParty", "thirdPartyId").insert(qq);

        AccountSafeActivity safe = safe();
        AppDriver.waitFor("bindings shown", () -> "已绑定".equals(text(safe, R.id.account_safe_qq)));
        assertEquals("未绑定", text(safe, R.id.account_safe_wx));
        // Binding WeChat goes through the third-party SDK, which fails in these tests with this
        // toast.
        click(safe, R.id.account_rl_wechat);
        waitForToast("失败：第三方平台不可用");

        click(safe, R.id.account_rl_qq);
        // Unbinding asks for confirmation; choosing 确定 sends the request, after which the row
        // leaves thirdParty and the label returns to 未绑定.
        AppDriver.choose("确定");
        waitForToast("解绑成功");
        AppDriver.waitFor("qq unbound", () -> "未绑定".equals(text(safe, R.id.account_safe_qq)));
        assertNull(backend.table("thirdParty", "thirdPartyId").first("providerUserId", "qq-openid-2"));
    }

    @Test
    public void settingsOpenPagesAndLogOut() {
        SettingActivity setting = Accounts.settings();
        assertEquals("设置", text(setting, R.id.title));
        click(setting, R.id.setting_faq);
        // The FAQ row starts WebActivity, carrying a WebBundle under intent_object whose url is
        // HttpConfig.H5_FAQ_URL.
        Intent faq = org.robolectric.Shadows.shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(HttpConfig.H5_FAQ_URL, ((WebBundle) faq.getParcelableExtra("intent_object")).url);
        click(setting, R.id.setting_account_safe);
        assertTrue(AppDriver.next(setting) instanceof AccountSafeActivity);

        // A company is stored first, so the logout can be seen to clear user_company along with
        // user_token.
        prefs().setString("user_company", "{\"companyId\":3}");
        click(setting, R.id.setting_logout);
        assertEquals("", prefs().getString("user_token"));
        assertEquals("", prefs().getString("user_company"));
        // Logout finishes the settings screen and opens LoginActivity.
        assertTrue(setting.isFinishing());
        assertTrue(AppDriver.next(setting) instanceof LoginActivity);
    }
}
