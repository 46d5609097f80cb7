/*
 * Tests a driver's wallet screen: the balances and payout accounts it shows, the recharge and loan
 * pages it opens, what a withdrawal needs, binding Alipay and a bank card, and a failed WeChat
 * binding. Each test starts a fresh backend with one driver created by WalletApp.user. It then
 * signs in through WalletApp.start and opens the wallet once the balance reads as a number.
 * assertPage checks the pages that open in WebActivity, using the intent the wallet started.
 * Bindings are checked both in the wallet's labels and in the thirdParty table.
 */
package com.renlera.czx.wallet;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.type;
import static com.renlera.czx.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.BindAlipayActivity;
import com.renlera.czx.activity.BindCardActivity;
import com.renlera.czx.activity.MineWalletActivity;
import com.renlera.czx.activity.WebActivity;
import com.renlera.czx.model.WebBundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** My wallet, recharge, loans, withdraw, and the payout accounts. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private Backend backend;
    /**
     * A driver, so WalletApp.start also waits until the driver's truck is saved.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        user = WalletApp.user(backend, "13900000002", "司机", "张师傅");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void walletShowsTheBalancesAndWhichPayoutAccountsAreBound() {
        // give always adds specialBalance 50 and frozen 10, which is why those labels read 50.0
        // and 10.0.
        WalletApp.give(backend, user, 320.5);
        JsonObject weChat = new JsonObject();
        weChat.addProperty("userId", user.get("userId").getAsInt());
        // A wechat_pay row marks WeChat as bound; with no ali_pay row, Alipay shows as unbound.
        weChat.addProperty("providerId", "wechat_pay");
        weChat.addProperty("providerUserId", "openid-1");
        backend.table("thirdParty", "thirdPartyId").insert(weChat);
        MineWalletActivity wallet = WalletApp.wallet(WalletApp.start(backend, user));
        assertEquals("我的钱包", text(wallet, R.id.title));
        assertEquals("320.5", text(wallet, R.id.balance));
        assertEquals("50.0", text(wallet, R.id.specialBalance));
        assertEquals("10.0", text(wallet, R.id.frozen));
        // The bindings load after the balances, so the label is polled.
        AppDriver.waitFor("bindings", () -> "已绑定".equals(text(wallet, R.id.account_safe_wx)));
        assertEquals("未绑定", text(wallet, R.id.account_safe_alipay));
    }

    @Test
    public void newUserHasNothingAndRechargeAndLoansOpenTheirPages() {
        MineWalletActivity wallet = WalletApp.wallet(WalletApp.start(backend, user));
        // No money row is given, so both balances show 0.0.
        assertEquals("0.0", text(wallet, R.id.balance));
        assertEquals("0.0", text(wallet, R.id.specialBalance));

        click(wallet, R.id.wallet_value_in);
        // The recharge page's address ends with the user's id.
        assertPage(wallet, "余额充值", "https://h5.wallet-app.example/recharge/" + user.get("userId").getAsInt());
        click(wallet, R.id.wallet_borrow);
        assertPage(wallet, "物流贷款", "https://h5.wallet-app.example/loans");
    }

    @Test
    public void withdrawNeedsAPayoutAccountAndABalance() {
        MineWalletActivity wallet = WalletApp.wallet(WalletApp.start(backend, user));
        // With no payout account bound, withdrawing stops at a toast.
        click(wallet, R.id.wallet_value_out);
        waitForToast("请先绑定提现账户");

        bind(wallet, R.id.wallet_alipay, "张三", "zhangsan@example.com");
        click(wallet, R.id.wallet_value_out);
        // With an account bound but a zero balance, the wallet shows a toast and starts no screen.
        waitForToast("账户余额不足，无法提现");
        assertTrue(shadowOf(wallet).getNextStartedActivity() == null);

        // Sets the stored balance to 88 directly on the backend row, after which the same click
        // opens the withdraw page.
        backend.table("money", "moneyId").first("userId", user.get("userId").getAsInt()).addProperty("balance", 88.0);
        click(wallet, R.id.wallet_value_out);
        // The page opens after an asynchronous check, so the test peeks until an intent is
        // started; peeking does not take it off the list.
        AppDriver.waitFor("withdraw page", () -> shadowOf(wallet).peekNextStartedActivity() != null);
        assertPage(wallet, "提现", "https://withdraw-h5.easyapi.com/#/");
    }

    @Test
    public void bindsAlipayAndABankCardForPayouts() {
        MineWalletActivity wallet = WalletApp.wallet(WalletApp.start(backend, user));
        click(wallet, R.id.wallet_alipay);
        BindAlipayActivity alipay = AppDriver.next(wallet);
        assertEquals("绑定支付宝", text(alipay, R.id.title));
        // The fields are checked in order: the name first, then the account.
        click(alipay, R.id.bind_confirm);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(alipay, R.id.bind_name, "张三");
        click(alipay, R.id.bind_confirm);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        type(alipay, R.id.bind_account, "zhangsan@example.com");
        click(alipay, R.id.bind_confirm);
        waitForToast("绑定成功");
        assertTrue(alipay.isFinishing());

        // Back on the wallet the bindings are asked for again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(wallet);
        // Robolectric does not resume the wallet when the bind screen finishes, so onResume was
        // called by hand above before polling.
        AppDriver.waitFor("已绑定", () -> "已绑定".equals(text(wallet, R.id.account_safe_alipay)));
        assertEquals("未绑定", text(wallet, R.id.account_safe_wx));

        click(wallet, R.id.wallet_bankcard);
        BindCardActivity card = AppDriver.next(wallet);
        assertEquals("绑定银行卡", text(card, R.id.title));
        type(card, R.id.bind_name, "张三");
        click(card, R.id.bind_confirm);
        // The name alone is not enough; the card number is asked for next.
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        type(card, R.id.bind_account, "6222020000000000000");
        click(card, R.id.bind_confirm);
        waitForToast("绑定成功");

        List<JsonObject> rows = backend.table("thirdParty", "thirdPartyId").all();
        // One row per binding, in the order they were made: Alipay with its account, then the bank
        // card with the name as displayName.
        assertEquals(2, rows.size());
        assertEquals("ali_pay", rows.get(0).get("providerId").getAsString());
        assertEquals("zhangsan@example.com", rows.get(0).get("providerUserId").getAsString());
        assertEquals("bank_card", rows.get(1).get("providerId").getAsString());
        assertEquals("张三", rows.get(1).get("displayName").getAsString());
    }

    @Test
    public void bindingWeChatEndsWithTheSignInFailure() {
        MineWalletActivity wallet = WalletApp.wallet(WalletApp.start(backend, user));
        click(wallet, R.id.wallet_wechat);
        // The failure toast shows, the label stays unbound and no row is stored.
        waitForToast("失败：第三方平台不可用");
        assertEquals("未绑定", text(wallet, R.id.account_safe_wx));
        assertTrue(backend.table("thirdParty", "thirdPartyId").all().isEmpty());
    }

    /**
     * Fills the bind screen that the given wallet row opens and waits for the success toast.
     */
    private static void bind(MineWalletActivity wallet, int row, String name, String account) {
        click(wallet, row);
        Activity bind = AppDriver.next(wallet);
        type(bind, R.id.bind_name, name);
        type(bind, R.id.bind_account, account);
        click(bind, R.id.bind_confirm);
        waitForToast("绑定成功");
    }

    private static void assertPage(Activity from, String title, String url) {
        // getNextStartedActivity takes the intent off Robolectric's list, so a second call sees
        // the next screen started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebBundle page = intent.getParcelableExtra("intent_object");
        assertEquals(title, page.title);
        assertEquals(url, page.url);
        // The wallet stays open behind the web page.
        assertFalse(from.isFinishing());
    }
}
