/*
 * Checks buying a business card from the account balance through BuyCardActivity under
 * Robolectric, against a backend started for each test. setUp creates a 厂家 user. Each test funds
 * that user with WalletApp.give, starts the app signed in, and calls buy(), which opens the
 * purchase screen with its pay window up. One test pays with enough balance and goes on to Mine;
 * the other pays with too little and checks that nothing was recorded.
 */
package com.renlera.czx.wallet;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.BuyCardActivity;
import com.renlera.czx.activity.CreateBCardActivity;
import com.renlera.czx.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/** A business card bought for 108 from the balance. */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardOrderTest {

    private Backend backend;
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        user = WalletApp.user(backend, "13800000001", "厂家", "李老板");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void buysACardFromTheBalanceAndMineThenOpensItsCreation() {
        // 200 covers the purchase: 200 − 108 leaves the 92.0 asserted below.
        WalletApp.give(backend, user, 200);
        MainActivity main = WalletApp.start(backend, user);
        BuyCardActivity buy = buy();
        assertEquals("¥108.0", WalletApp.payWindowText(buy, R.id.pay_price));
        // Option 0 in the pay window pays from the balance.
        WalletApp.payWith(buy, 0);
        waitForToast("支付成功");
        assertTrue(buy.isFinishing());
        // A paid order goes straight on to creating the card.
        assertEquals(CreateBCardActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        assertEquals(92.0, WalletApp.balance(backend, user), 0.001);
        assertEquals("购买名片", backend.table("bill", "billId").all().get(0).get("remark").getAsString());

        // Mine › 名片: once the tab knows of the order, the card is created next.
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(4).select();
        // Checks mineFragment for null before reading its buyCard flag, both by reflection; the 名片
        // entry is tapped only once that flag is true.
        AppDriver.waitFor("card order", () -> ReflectionHelpers.getField(main, "mineFragment") != null
                && (boolean) ReflectionHelpers.getField(ReflectionHelpers.getField(main, "mineFragment"), "buyCard"));
        click(main.findViewById(R.id.mine_business_card));
        assertEquals(CreateBCardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShortBalanceIsRefused() {
        // 100 is below the 108 price, so the server refuses the payment.
        WalletApp.give(backend, user, 100);
        WalletApp.start(backend, user);
        BuyCardActivity buy = buy();
        WalletApp.payWith(buy, 0);
        waitForToast("账户余额不足");
        assertFalse(buy.isFinishing());
        // No order row exists, so the refusal recorded nothing.
        assertTrue(backend.table("businessCardOrder", "businessCardOrderId").all().isEmpty());
    }

    private static BuyCardActivity buy() {
        // No screen opens BuyCardActivity (Mine › 名片 opens the H5 purchase page), so it is opened here directly.
        BuyCardActivity buy = (BuyCardActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), BuyCardActivity.class));
        // Waits until userMoney, read by reflection, is set before submit opens the pay window.
        AppDriver.waitFor("balance", () -> ReflectionHelpers.getField(buy, "userMoney") != null);
        click(buy, R.id.submit_confirm);
        return buy;
    }
}
