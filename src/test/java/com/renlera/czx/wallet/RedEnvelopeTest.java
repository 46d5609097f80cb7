/*
 * Tests how a company sends a red envelope on its special offer through the app's screens, with a
 * fresh backend for each test. setUp creates a third-party logistics owner and gives its company a
 * route description, then adds one offer of that company that has no envelope yet. sendRedBag
 * opens the send screen from that offer and waits until the screen has loaded the balance. The
 * tests cover an ordinary envelope paid from the balance, the limits on amount and count, the
 * server refusing an empty balance, a count that is not a number, and WeChat Pay ending unpaid.
 * Each test checks the redEnvelope, bill and money tables directly.
 */
package com.renlera.czx.wallet;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.type;
import static com.renlera.czx.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.SendRedBagActivity;
import com.renlera.czx.activity.SpecialOfferActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** A company sends a red envelope on its special offer. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {

    private Backend backend;
    private JsonObject owner;
    /**
     * Kept so the stored envelope can be checked against this offer.
     */
    private int offerId;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        owner = WalletApp.user(backend, "13700000003", "三方物流", "顺达");
        JsonObject company = WalletApp.company(backend, owner);
        // The company row is changed after it was stored; the send screen's default remark joins
        // the company name, which WalletApp.user builds as nickname + "物流", with this route: "顺达物流
        // 郑州-南京专线".
        company.addProperty("routeDescription", "郑州-南京专线");
        // The offer as the find-cargo area stores it, with no envelope yet: the list shows its
        // owner the envelope flag, which opens 发红包.
        JsonObject offer = new JsonObject();
        offer.addProperty("userId", owner.get("userId").getAsInt());
        offer.addProperty("companyId", company.get("companyId").getAsInt());
        offer.addProperty("originAddress", "河南省郑州");
        offer.addProperty("targetCityNames", "南京");
        // Stored as the string "0", not a number.
        offer.addProperty("state", "0");
        offerId = backend.table("specialFreight", "specialFreightId").insert(offer).get("specialFreightId").getAsInt();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void sendsAnOrdinaryEnvelopePaidFromTheBalance() {
        // 100 on the balance; an envelope totalling 20 leaves 100 − 20 = 80.
        WalletApp.give(backend, owner, 100);
        SendRedBagActivity send = sendRedBag();
        assertEquals("发红包", text(send, R.id.title));
        assertEquals("顺达物流 郑州-南京专线", text(send, R.id.redbag_remark));
        // The screen starts on the lucky envelope, as the next test shows, so one click switches
        // it to ordinary.
        click(send, R.id.redbag_change);
        assertEquals("当前为普通红包", text(send, R.id.redbag_recent));
        type(send, R.id.redbag_count, "10");
        type(send, R.id.redbag_amount, "2");
        // For ordinary envelopes the total is count × amount: 10 × 2 = ¥20.00.
        assertEquals("¥20.00", text(send, R.id.redbag_total));
        // With the remark cleared, the envelope is stored with the body "恭喜发财".
        type(send, R.id.redbag_remark, "");
        click(send, R.id.send_redbag);
        assertEquals("¥2.0", WalletApp.payWindowText(send, R.id.pay_price));
        WalletApp.payWith(send, 0);
        waitForToast("支付成功");
        assertTrue(send.isFinishing());

        JsonObject sent = backend.table("redEnvelope", "redEnvelopeId").all().get(0);
        assertEquals(offerId, sent.get("specialFreightId").getAsInt());
        assertEquals(20.0, sent.get("amount").getAsDouble(), 0.001);
        assertEquals(10, sent.get("count").getAsInt());
        // false because the ordinary envelope was chosen above.
        assertFalse(sent.get("ifRandom").getAsBoolean());
        assertEquals("恭喜发财", sent.get("body").getAsString());
        assertEquals(80.0, WalletApp.balance(backend, owner), 0.001);
        assertEquals("发红包", backend.table("bill", "billId").all().get(0).get("remark").getAsString());
    }

    @Test
    public void amountAndCountHaveTheirLimits() {
        SendRedBagActivity send = sendRedBag();
        // The lucky envelope is the default.
        assertEquals("当前为拼手气红包", text(send, R.id.redbag_recent));
        // Three decimals are not accepted: typing 1.234 leaves the field empty.
        type(send, R.id.redbag_amount, "1.234");
        assertEquals("", text(send, R.id.redbag_amount));
        type(send, R.id.redbag_count, "10");
        // 200.01 is just over the 200 limit on the amount.
        type(send, R.id.redbag_amount, "200.01");
        click(send, R.id.send_redbag);
        assertEquals("红包金额不能大于200元", ShadowToast.getTextOfLatestToast());
        type(send, R.id.redbag_amount, "200");
        // 101 is just over the limit of 100 envelopes.
        type(send, R.id.redbag_count, "101");
        click(send, R.id.send_redbag);
        assertEquals("红包个数不能大于100", ShadowToast.getTextOfLatestToast());
        // For lucky envelopes the amount is the total: 0.5 / 51 ≈ 0.0098 per envelope, below the
        // 0.01 minimum.
        type(send, R.id.redbag_amount, "0.5");
        type(send, R.id.redbag_count, "51");
        click(send, R.id.send_redbag);
        assertEquals("单个红包金额不可低于0.01元", ShadowToast.getTextOfLatestToast());

        // A new user's balance is 0: the server refuses it.
        type(send, R.id.redbag_count, "50");
        // 0.5 / 50 = 0.01 per envelope, exactly the minimum, and the total shown is the amount
        // itself.
        assertEquals("¥0.50", text(send, R.id.redbag_total));
        click(send, R.id.send_redbag);
        // The pay window opens and the balance is chosen, but no envelope is stored when the
        // server refuses.
        WalletApp.payWith(send, 0);
        waitForToast("账户余额不足");
        assertTrue(backend.table("redEnvelope", "redEnvelopeId").all().isEmpty());
    }

    @Test
    public void aCountThatIsNotANumberIsRefused() {
        SendRedBagActivity send = sendRedBag();
        type(send, R.id.redbag_amount, "10");
        // A lone "." can't be read as a number of envelopes.
        type(send, R.id.redbag_count, ".");
        click(send, R.id.send_redbag);
        assertEquals("请输入正确的红包个数", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.table("redEnvelope", "redEnvelopeId").all().isEmpty());
    }

    @Test
    public void weChatPayEndsUnpaidWithItsMessage() {
        SendRedBagActivity send = sendRedBag();
        type(send, R.id.redbag_count, "5");
        type(send, R.id.redbag_amount, "10");
        click(send, R.id.send_redbag);
        // The envelope screen now reads the answer.
        WalletApp.payByWeChat(send);
        // The failure toast shows, the screen stays open and nothing is stored.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        assertTrue(backend.table("redEnvelope", "redEnvelopeId").all().isEmpty());
    }

    /** Home › 特价揽货 › the envelope flag of the company's offer. */
    private SendRedBagActivity sendRedBag() {
        MainActivity main = WalletApp.start(backend, owner);
        AdapterView<?> menu = main.findViewById(R.id.home_menu);
        // Position 3 of the home menu, passed as both position and id, opens the special offers.
        menu.performItemClick(null, 3, 3);
        SpecialOfferActivity offers = AppDriver.next(main);
        RecyclerView list = offers.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("offers", () -> list.getAdapter().getItemCount() == 1);
        AppDriver.row(list, 0).findViewById(R.id.redbag_flag).performClick();
        SendRedBagActivity send = AppDriver.next(offers);
        // userMoney is set once the screen has loaded the user's balance, so the tests send only
        // after that.
        AppDriver.waitFor("balance", () -> org.robolectric.util.ReflectionHelpers.getField(send, "userMoney") != null);
        return send;
    }
}
